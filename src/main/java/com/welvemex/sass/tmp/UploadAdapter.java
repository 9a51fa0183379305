/*
 * Shows files queued for upload in a RecyclerView, one row per FileModel, and reports taps on a
 * row's buttons to a listener. The caller fills mModels through addModels and delete, and must
 * refresh the view itself. onBindViewHolder draws each row from the model at its position: a
 * thumbnail, the name, progress, a state label, and which buttons apply. UpViewHolder.onCLick
 * looks the model up again at click time and passes it to the OnClickListener, if one is set.
 */
package com.welvemex.sass.tmp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvemex.sass.R;

import java.util.ArrayList;
import java.util.List;

public class UploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Live backing list; getModels returns it directly, so changes made through that reference
     * show up on the next bind.
     */
    private List<FileModel> mModels = new ArrayList<>();
    private OnClickListener mOnClickListener;
    private Activity mContext;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Appends without notifying the RecyclerView, so new rows appear only after the caller calls a
     * notify method.
     */
    public void addModels(List<FileModel> models) {
        mModels.addAll(models);
    }

    public List<FileModel> getModels() {
        return mModels;
    }

    /**
     * Matches by file path, not identity, and removes only the first match; the break also stops
     * iteration over a list that was just changed, which would otherwise throw
     * ConcurrentModificationException.
     */
    public void delete(FileModel model) {
        for (FileModel file : mModels) {
            if (file.getFilePath().equals(model.getFilePath())) {
                mModels.remove(file);
                break;
            }
        }
    }

    public UploadAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every row uses the same layout and viewType is ignored; attachToRoot is false because
        // the RecyclerView adds the row itself.
        View contentView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.childitem_file_upload, parent, false);
        holder = new UpViewHolder(contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true here, since onCreateViewHolder creates only UpViewHolder.
        if (holder instanceof UpViewHolder) {
            initItem((UpViewHolder) holder, position, getitem(position));
        }
    }

    private void initItem(UpViewHolder vh, int position, FileModel model) {
        // Loads the file at its path, centre-cropped, first showing a copy at 30% size, with plain
        // white until either image is ready.
        Glide.with(mContext)
                .load(model.getFilePath())
                .centerCrop()
                .thumbnail(0.3f)
                .placeholder(R.color.white)
                .into(vh.mIvImg);
        vh.mTvName.setText(model.getFileName());
        vh.mPbLoading.setProgress(model.getProgress());
        vh.mTvState.setText(getState(model));
        // State 2 is the failed state (see getState) and is the only one that shows the re-upload
        // overlay.
        if (model.getState() == 2) {
            vh.mFraReupload.setVisibility(View.VISIBLE);
        } else {
            vh.mFraReupload.setVisibility(View.GONE);
        }
        // Paths ending in .mp4 get the delete button instead of the go arrow; the test is case
        // sensitive, so a path ending in .MP4 takes the else branch.
        if (model.getFilePath().endsWith(".mp4")) {
            vh.mBtnDel.setVisibility(View.VISIBLE);
            vh.mIvGo.setVisibility(View.GONE);
        } else {
            vh.mBtnDel.setVisibility(View.GONE);
            vh.mIvGo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Maps the state code to a label: 2 error, 3 complete, 1 uploading, and 0 or any other value
     * waiting.
     */
    private String getState(FileModel bean) {
        return bean.getState() == 2 ? "上传错误" :
                bean.getState() == 3 ? "上传完成" :
                        bean.getState() == 1 ? "上传中..." :
                                bean.getState() == 0 ? "等待中..." : "等待中...";
    }

    //得到Item内容
    private FileModel getitem(int position) {
        // Throws IndexOutOfBoundsException for a position outside mModels.
        FileModel item = mModels.get(position);
        return item;
    }


    @Override
    public int getItemCount() {
        return mModels.size();
    }


    /**
     * Non-static so that onCLick can reach the adapter's listener and getitem.
     */
    public class UpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.fra_reupload)
        FrameLayout mFraReupload;
        @BindView(R.id.fra_img)
        FrameLayout mFraImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.pb_loading)
        ProgressBar mPbLoading;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.iv_go)
        ImageView mIvGo;
        @BindView(R.id.btn_del)
        TextView mBtnDel;
        @BindView(R.id.fra_go)
        FrameLayout mFraGo;
        @BindView(R.id.rel_root)
        RelativeLayout mRelRoot;

        public UpViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is read: it fills every @BindView field from itemView,
            // attaches onCLick to the three listed views, and fails if a required id is missing
            // from the layout.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.fra_reupload, R.id.fra_go, R.id.btn_del})
        public void onCLick(View view) {
            // The view id picks the callback. getLayoutPosition fetches the row's current model
            // when the tap happens rather than a model captured at bind time. With no listener
            // set, taps do nothing.
            switch (view.getId()) {
                case R.id.fra_reupload:
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemReup(getitem(getLayoutPosition()));
                    }
                    break;
                case R.id.fra_go:
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemGo(getitem(getLayoutPosition()));
                    }
                    break;
                case R.id.btn_del:
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemDel(getitem(getLayoutPosition()));
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks for the re-upload, go and delete taps on a row, each given that row's model.
     */
    public interface OnClickListener {
        void onItemReup(FileModel bean);

        void onItemGo(FileModel bean);

        void onItemDel(FileModel bean);
    }
}
