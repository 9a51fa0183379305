/*
 * Lists voice prompt files with a check box each, and keeps mCheckLst, the prompts currently
 * checked, capped at five. renderData supplies the list and seeds the checked set. Each row's
 * onCheckClick updates both the prompt's check flag and mCheckLst. Callers read the selection
 * through getCheckLst and test its bounds with isOverChecked and isLessChecked.
 */
package com.welvemex.sass.ui.activity.prompt;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class PromptFileAdapter extends RecyclerView.Adapter<PromptFileAdapter.ViewHolder> {

    private List<VoicePromptModel.Prompt> mPrompts;
    /**
     * Returned directly by getCheckLst, so callers see later changes made by clicks.
     */
    private List<VoicePromptModel.Prompt> mCheckLst;

    public PromptFileAdapter() {
        mPrompts = new ArrayList<>();
        mCheckLst = new ArrayList<>();
    }

    public List<VoicePromptModel.Prompt> getCheckLst() {
        return mCheckLst;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prompt_file, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VoicePromptModel.Prompt prompt = mPrompts.get(position);
        holder.mTvFileName.setText(prompt.getFileName());
        holder.mItemCheck.setChecked(prompt.isCheck());
    }

    @Override
    public int getItemCount() {
        return mPrompts == null ? 0 : mPrompts.size();
    }

    public void renderData(List<VoicePromptModel.Prompt> prompts) {
        if (prompts != null) {
            // The list is kept by reference, not copied. Checked prompts are appended to mCheckLst
            // without clearing what it already holds, and a null argument leaves everything
            // unchanged.
            mPrompts = prompts;
            for (VoicePromptModel.Prompt prompt : prompts) {
                if (prompt.isCheck()) {
                    mCheckLst.add(prompt);
                }
            }
            notifyDataSetChanged();
        }
    }

    public boolean isOverChecked() {
        // True once five or more prompts are checked, which stops another one being checked.
        return mCheckLst.size() >= 5;
    }

    public boolean isLessChecked() {
        // True when no prompt is checked.
        return mCheckLst.size() <= 0;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_file_name)
        TextView mTvFileName;

        @BindView(R.id.item_check)
        CheckBox mItemCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }

        @OnClick(R.id.item_check)
        void onCheckClick(View v) {
            if (v instanceof CheckBox) {
                CheckBox button = (CheckBox) v;
                // The click has already toggled the box, so this is its new state.
                boolean currentCheck = button.isChecked();
                VoicePromptModel.Prompt currentPrompt = mPrompts.get(getLayoutPosition());
                // Example: with five prompts checked, checking a sixth shows a toast and unchecks
                // the box again, while the prompt's flag and mCheckLst stay unchanged.
                if (currentCheck && isOverChecked()) {
                    ToastManager.showShortToast("最多选中5个语音文件");
                    button.setChecked(false);
                } else {
                    currentPrompt.setCheck(currentCheck);
                    if (currentCheck) {
                        mCheckLst.add(currentPrompt);
                    } else {
                        // Removes the first element equal to this prompt.
                        mCheckLst.remove(currentPrompt);
                    }
                }
            }
        }
    }
}
