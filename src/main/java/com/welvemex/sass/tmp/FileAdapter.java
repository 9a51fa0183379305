/*
 * Backs a RecyclerView of file thumbnails, each shown as a square item whose side is the baseLen
 * passed to the constructor. Glide loads each FileModel's path into the item image, and a check
 * icon reflects the model's checked flag. A tap on an item hands the model at that position to the
 * registered OnClickListener.
 */
package com.welvemex.sass.tmp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvemex.sass.R;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FileModel>  mFileModels  = new ArrayList<>();
    private Activity         mContext;
    private int              mBaseLen;
    private OnClickListener  mOnClickListener;

    public FileAdapter(Activity context, int baseLen) {
        mContext = context;
        mBaseLen = baseLen;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Stores the caller's list itself and does not notify the RecyclerView, so the caller must
     * call a notify method before the change shows.
     */
    public void setFileModels(List<FileModel> fileModels) {
        mFileModels = fileModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_lst, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds FileViewHolder, so this check always passes.
        if (holder instanceof FileViewHolder) {
            initItem((FileViewHolder) holder, position, getItem(position));
        }
    }

    private void initItem(FileViewHolder vh, int position, FileModel model) {
        // thumbnail(0.5f) shows a half-resolution pass first, the white placeholder fills the
        // square until an image arrives, and centerCrop fills the square while keeping the aspect
        // ratio.
        Glide.with(mContext)
                .load(model.getFilePath())
                .centerCrop()
                .thumbnail(0.5f)
                .placeholder(R.color.white)
                .into(vh.mIvFile);
        vh.mIvCheck.setImageResource(model.isChecked() ? R.mipmap.icon_chk_checked : R.mipmap.icon_chk_unchecked);
    }

    private FileModel getItem(int position) {
        return mFileModels.get(position);
    }

    @Override
    public int getItemCount() {
        return mFileModels.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_file)
        ImageView      mIvFile;
        @BindView(R.id.iv_check)
        ImageView      mIvCheck;
        @BindView(R.id.fra_check)
        FrameLayout    mFraCheck;
        @BindView(R.id.rel_root)
        RelativeLayout mRelRoot;

        public FileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Forces the root into a baseLen by baseLen square; for example, baseLen 240 gives a
            // 240x240 pixel item.
            ViewGroup.LayoutParams layoutParams = mRelRoot.getLayoutParams();
            layoutParams.width = mBaseLen;
            layoutParams.height = mBaseLen;
            mRelRoot.setLayoutParams(layoutParams);
        }

        @OnClick(R.id.rel_root)
        public void onClick(View view) {
            if (mOnClickListener != null) {
                // The model is looked up at click time from the current layout position, not
                // captured when the item was bound.
                mOnClickListener.onItemClick(getItem(getLayoutPosition()));
            }
        }
    }

    public interface OnClickListener {
        void onItemClick(FileModel model);
    }
}
