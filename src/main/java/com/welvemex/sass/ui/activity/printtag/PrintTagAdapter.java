/*
 * Shows a list of print tags in a RecyclerView with one extra footer row after the tags, which
 * carries an add button. Data rows show the tag text and have edit and delete buttons. Edit,
 * delete and add are reported to an optional OnEditListener, and a deleted tag is also removed
 * from the list here. setTags stores the given list without copying, so add and delete change the
 * caller's list.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;

import java.util.List;

public class PrintTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnEditListener {
        void onEdit(PrintTag tag);

        void onDel(PrintTag tag);

        void onAdd();
    }

    private final int TYPE_DATA = 0;
    private final int TYPE_FOOTER = 1;

    private List<PrintTag> mTags;
    private OnEditListener mListener;

    public PrintTagAdapter() {
    }

    public List<PrintTag> getTags() {
        return mTags;
    }

    @Override
    public int getItemCount() {
        // The footer is counted too, so a null or empty list still gives one row, the add footer.
        return getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index getDataCount(). With three tags, positions 0 to 2 are data rows
        // and position 3 is the footer.
        return position == getDataCount() ? TYPE_FOOTER : TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_DATA ? new DataViewHolder(inflater.inflate(R.layout.item_printtag_data, parent, false)) : new FooterViewHolder(inflater.inflate(R.layout.item_printtag_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).mTvTag.setText(mTags.get(position).getTag());
        }
    }

    private int getDataCount() {
        // A list that was never set counts as zero tags.
        return mTags == null ? 0 : mTags.size();
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    public void setTags(List<PrintTag> tags) {
        mTags = tags;
        notifyDataSetChanged();
    }

    private void delete(int position) {
        mTags.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Needs setTags to have been given a non-null list first. The inserted position is found again
     * with indexOf after appending.
     */
    public void add(PrintTag tag) {
        mTags.add(tag);
        notifyItemInserted(mTags.indexOf(tag));
    }

    public void change(PrintTag tag) {
        notifyItemChanged(mTags.indexOf(tag));
    }

    public boolean isOverSize() {
        // True once five or more tags are held; the footer is not counted.
        return getDataCount() >= 5;
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView mTvTag;

        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_edit)
        void onEditClick(View v) {
            if (mListener != null) {
                mListener.onEdit(mTags.get(getLayoutPosition()));
            }
        }

        @OnClick(R.id.btn_del)
        void onDelClick(View v) {
            // The listener receives the tag before it is removed. delete then removes it whether
            // or not a listener is set.
            if (mListener != null) {
                mListener.onDel(mTags.get(getLayoutPosition()));
            }
            delete(getLayoutPosition());
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.fl_add)
        void onAddClick(View v) {
            if (mListener != null) {
                mListener.onAdd();
            }
        }
    }
}
