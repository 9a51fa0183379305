/*
 * Shows a full-width dropdown of voice prompts read from the shared config and reports the tapped
 * prompt to a listener. The constructor picks a layout by orientation, binds its views, makes the
 * blank area close the window and fills the list. Dismissing the window unbinds those views.
 * Callers set the listener, then call show with an anchor view.
 */
package com.welvemex.sass.ui.widget.main;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.ui.activity.prompt.VoicePromptModel;
import com.welvemex.sass.util.SystemUtils;

import java.util.List;

public class PromptSelectPopup extends PopupWindow implements PopupWindow.OnDismissListener {

    @BindView(R.id.fl_space)
    FrameLayout mFlSpace;

    @BindView(R.id.lv_prompts)
    ListView mLvPrompts;

    private Unbinder mUnbinder;
    private OnPromptSelectListener mListener;

    public PromptSelectPopup(Context context) {
        super(context);
        // Focusable plus outside-touchable lets a touch outside the window close it, and the blank
        // frame does the same for taps inside the content.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setOnDismissListener(this);

        // Both layouts must contain fl_space and lv_prompts, since binding requires those two ids.
        int layoutId = SystemUtils.isLandscape() ?
                R.layout.popup_prompt_select_sunmi_t1 :
                R.layout.popup_prompt_select;

        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);

        ///////////////////////////////////////////////////////////////////////////
        // initialize view
        ///////////////////////////////////////////////////////////////////////////

        mFlSpace.setOnClickListener(v -> dismiss());

        // 配置提示音列表
        List<VoicePromptModel.Prompt> prompts =
                Config.getInstance().getPromptModel().getPrompts();
        // With a null or empty list no adapter is set, so the popup opens with an empty list.
        if (prompts != null && !prompts.isEmpty()) {
            mLvPrompts.setAdapter(new SelectAdapter(prompts));
            // The lambda reads the same list the adapter shows, so position maps straight to a
            // prompt; e.g. tapping the third row sends prompts.get(2).
            mLvPrompts.setOnItemClickListener((parent, view, position, id) -> {
                // Without a listener the tap does nothing and the popup stays open.
                if (mListener != null) {
                    mListener.onSelect(prompts.get(position));
                    dismiss();
                }
            });
        }
    }

    public void setListener(OnPromptSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss() {
        // The unbinder throws if it was already cleared, so the binding covers a single dismissal.
        mUnbinder.unbind();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    ///////////////////////////////////////////////////////////////////////////
    // subclass
    ///////////////////////////////////////////////////////////////////////////

    private static class SelectAdapter extends BaseAdapter {

        /**
         * Holds the caller's list as given, so rows follow its order and size.
         */
        private final List<VoicePromptModel.Prompt> mPrompts;

        public SelectAdapter(List<VoicePromptModel.Prompt> prompts) {
            mPrompts = prompts;
        }

        @Override
        public int getCount() {
            return mPrompts.size();
        }

        @Override
        public VoicePromptModel.Prompt getItem(int position) {
            return mPrompts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only fresh rows are inflated and given a holder; recycled rows reuse the holder in
            // their tag, so only the text is reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_prompt_select, null);

                convertView.setTag(new ViewHolder(convertView));
            }

            initializeViews(getItem(position), (ViewHolder) convertView.getTag());
            return convertView;
        }

        private void initializeViews(VoicePromptModel.Prompt prompt, ViewHolder holder) {
            holder.tvName.setText(prompt.getFileName());
        }

        protected class ViewHolder {
            private TextView tvName;
            public ViewHolder(View view) {
                tvName = (TextView) view.findViewById(R.id.tv_name);
            }
        }
    }

    public interface OnPromptSelectListener {
        void onSelect(VoicePromptModel.Prompt prompt);
    }
}
