/*
 * Shows a titled message with a cancel button and a positive button, using a fixed theme and
 * layout. The setters only record the title, message, cancel rules, button visibility and click
 * callbacks in fields. onCreate reads those fields once and applies them to the views, so they
 * must be set before the dialog is first created, usually through show. The nested Builder
 * collects the same settings, copies them into a new dialog in create, and show creates and
 * displays the dialog in one call.
 */
package com.welvemex.sass.base.newbase.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvemex.sass.R;

public class MessageDialog extends Dialog {
	private static final String LOG_TAG = MessageDialog.class
			.getSimpleName();
	
	private CharSequence mTitle;
	private CharSequence mMessage;
	private boolean mCanceled = true;
	private boolean mCanceledOnTouchOutSide = true;
	private boolean mIsCancelBtnVisible = true;
	private boolean mIsPositiveBtnVisible = true;
	
	private OnClickListener mPositiveClickListener;
	private OnClickListener mCancelClickListener;

	public MessageDialog(Context context) {
		super(context, R.style.common_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_message);
		
		// The cancel rules from the setters take effect only here; with the defaults, both the
		// back key and outside taps close the dialog.
		setCancelable(mCanceled);
		setCanceledOnTouchOutside(mCanceledOnTouchOutSide);	
		
		TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_header_title);
		// A null title or message leaves whatever text the layout defines.
		if(mTitle!=null){
			tvTitle.setText(mTitle);
		}
		TextView tvMessage = (TextView) findViewById(R.id.tv_message);
		if (mMessage != null) {
			tvMessage.setText(mMessage);
		}
		
		Button btnCancel = (Button) findViewById(R.id.btn_dialog_negative);
		btnCancel.setVisibility(mIsCancelBtnVisible ? View.VISIBLE : View.GONE);
		// Hiding the cancel button also sets the divider view to GONE, so the divider disappears
		// with it.
		if(!mIsCancelBtnVisible){
			findViewById(R.id.devider).setVisibility(View.GONE);
		}
		// With no callback the button just dismisses the dialog. Once a callback is set it
		// replaces dismissal, so the callback must dismiss the dialog itself if the dialog should
		// close.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCancelClickListener != null) {
					mCancelClickListener.onClick(MessageDialog.this);
				} else {
					dismiss();
				}
			}
		});
		
		Button btnPositive = (Button) findViewById(R.id.btn_dialog_positive);
		// Unlike the cancel button, a hidden positive button is INVISIBLE, so it still takes up
		// its layout space.
		btnPositive.setVisibility(mIsPositiveBtnVisible ? View.VISIBLE
				: View.INVISIBLE);
		btnPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPositiveClickListener != null) {
					mPositiveClickListener.onClick(MessageDialog.this);
				} else {
					dismiss();
				}
			}
		});
	}
	
	public void setCanceled(boolean canceled) {
		mCanceled = canceled;
    }
	
	public void setCanceledOnTouchOutSide(boolean canceledOnTouchOutSide) {
		mCanceledOnTouchOutSide = canceledOnTouchOutSide;
    }
	
	@Override
	public void setTitle(int titleId) {
    	mTitle = getContext().getString(titleId);
    }
	
	public void setTitle(String title) {
		mTitle = title;
    }
	
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
    }

	public void setMessage(int messageId) {
		mMessage = getContext().getString(messageId);
    }
	
	public void setMessage(String message) {
		mMessage = message;
    }
	
	public void setMessage(CharSequence message) {
		mMessage = message;
    }
	
	public void setPositiveBtnVisible(boolean isPositiveBtnVisible) {
		mIsPositiveBtnVisible = isPositiveBtnVisible;
    }
	
	public void setCancelBtnVisible(boolean isCancelBtnVisible) {
		mIsCancelBtnVisible = isCancelBtnVisible;
    }

	
	public void setPositiveClickListener(OnClickListener listener) {
		mPositiveClickListener = listener;
	}

	public void setCancelClickListener(OnClickListener listener) {
		mCancelClickListener = listener;
	}
	
	/**
	 * Callback type for both buttons; it is handed the dialog so it can dismiss or read it.
	 */
	public interface OnClickListener {
		public void onClick(MessageDialog dialog);
	}

	/**
	 * The defaults match the dialog's own, so an option left unset keeps the dialog's behavior.
	 */
	public static class Builder {

		private Context mContext;
		private CharSequence mTitle;
		private CharSequence mMessage;
		private boolean mCanceled = true;
		private boolean mCanceledOnTouchOutSide = true;
		private boolean mIsCancelBtnVisible = true;
		private boolean mIsPositiveBtnVisible = true;
		
		private OnClickListener mPositiveClickListener;
		private OnClickListener mCancelClickListener;

		public Builder(Context context) {
			mContext = context;
		}
		
		public Builder setTitle(int titleId) {
			// getText keeps any styling in the resource, whereas the dialog's own resource setters
			// use getString.
			mTitle = mContext.getText(titleId);
			return this;
		}
		
		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}
		
		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
	    }

		public Builder setMessage(int messageId) {
			mMessage = mContext.getText(messageId);
			return this;
	    }
		
		public Builder setMessage(String message) {
			mMessage = message;
			return this;
	    }
		
		public Builder setMessage(CharSequence message) {
			mMessage = message;
			return this;
	    }
		
		public Builder setCanceled(boolean canceled) {
			mCanceled = canceled;
			return this;
	    }
		
		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutSide) {
			mCanceledOnTouchOutSide = canceledOnTouchOutSide;
			return this;
	    }
		
		/**
		 * Sets the same field as setPositiveClickListener, so whichever is called last wins;
		 * setCancelButton pairs the same way with setCancelClickListener.
		 */
		public Builder setPositiveButton(OnClickListener listener) {
			mPositiveClickListener = listener;
			return this;
		}

		public Builder setPositiveBtnVisible(boolean isPositiveBtnVisible) {
			mIsPositiveBtnVisible = isPositiveBtnVisible;
			return this;
	    }

		public Builder setCancelButton(OnClickListener listener) {
			mCancelClickListener = listener;
			return this;
		}
		
		public Builder setCancelBtnVisible(boolean isCancelBtnVisible) {
			mIsCancelBtnVisible = isCancelBtnVisible;
			return this;
	    }
		
		public Builder setPositiveClickListener(OnClickListener listener) {
			mPositiveClickListener = listener;
			return this;
		}

		public Builder setCancelClickListener(OnClickListener listener) {
			mCancelClickListener = listener;
			return this;
		}
		
		/**
		 * Copies every option into a new dialog without showing it; mTitle is typed CharSequence,
		 * so it goes to the CharSequence overload.
		 */
		public MessageDialog create() {
			MessageDialog dialog = new MessageDialog(mContext);
			dialog.setTitle(mTitle);
			dialog.setMessage(mMessage);
			dialog.setCanceled(mCanceled);
			dialog.setCanceledOnTouchOutSide(mCanceledOnTouchOutSide);
			dialog.setPositiveBtnVisible(mIsPositiveBtnVisible);
			dialog.setCancelBtnVisible(mIsCancelBtnVisible);
			dialog.setCancelClickListener(mCancelClickListener);
			dialog.setPositiveClickListener(mPositiveClickListener);
			return dialog;
		}
		
		public MessageDialog show(){
            final MessageDialog dialog = create();
            dialog.show();
            return dialog;    
		}
	}

}
