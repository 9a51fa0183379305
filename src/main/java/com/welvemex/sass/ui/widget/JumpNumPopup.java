/*
 * Shows a full-screen popup where the user edits the number of the entity the adapter currently
 * holds, and writes the number back on confirm. The constructor inflates the layout, binds the
 * views, builds the PopupWindow and wires the clicks. show places the popup at the top of the
 * anchor's window and preloads the editor from the adapter's held entity. Confirming copies the
 * trimmed text into that entity's edit field, calls handleItemNum and dismisses; tapping the
 * background frame dismisses without writing anything.
 */
package com.welvemex.sass.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.adapter.ItemFixnoListAdapter;
import com.welvemex.sass.util.ToastManager;

/**
 * 类描述: 插队号输入框
 *
 */
public class JumpNumPopup {

    @BindView(R.id.edit_jump_num)
    EditText mEditJumpNum;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.fra_bg)
    FrameLayout mFraBg;


    private PopupWindow mQueueJumpPopup;
    private ItemFixnoListAdapter mAdapter;
    private Context mContext;

    public JumpNumPopup(Context context, ItemFixnoListAdapter adapter) {
        this.mContext = context;
        mAdapter = adapter;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_queue_jump, null);
        // Binding has to happen before initData, which attaches listeners to the bound fields.
        ButterKnife.bind(this, contentView);

        // The popup fills the whole window and is focusable, so the edit text can take keyboard
        // input and the frame covers the screen.
        mQueueJumpPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mQueueJumpPopup.setTouchable(true);
        // Returning false lets every touch reach the popup's own views.
        mQueueJumpPopup.setTouchInterceptor((View v, MotionEvent event) -> {
            return false;
        });

        mQueueJumpPopup.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.popwindow_bg));
        initData();
    }

    private void initData() {
        mBtnSure.setOnClickListener((View v) -> {
            // Whitespace-only input counts as empty: "  " trims to "", so only a toast is shown
            // and the popup stays open.
            if (mEditJumpNum.getText().toString().trim().equals("")) {
                ToastManager.showShortToast("固定排号不能为空");
            } else {
                // The entity's text is updated before handleItemNum, so that call runs with the
                // new value in place.
                mAdapter.getQueueJumpTmpEntity().getEdit().setText(mEditJumpNum.getText().toString().trim());
                mAdapter.handleItemNum();
                mQueueJumpPopup.dismiss();
            }

        });

        mFraBg.setOnClickListener((View v) -> {
            mQueueJumpPopup.dismiss();
        });
    }

    public void show(View view) {
        mQueueJumpPopup.showAtLocation(view, Gravity.TOP, 0, 0);
        // The adapter must already hold an entity. The editor is refilled from it on every show,
        // so an unconfirmed edit from an earlier opening is discarded.
        mEditJumpNum.setText(mAdapter.getQueueJumpTmpEntity().getEdit().getText().toString().trim());
        // Puts the cursor after the last character; the text was just set already trimmed, so the
        // lengths match.
        mEditJumpNum.setSelection(mEditJumpNum.getText().toString().trim().length());
    }
}
