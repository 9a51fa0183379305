/*
 * Lists receipt templates in a ListView, showing each template's place (top or bottom), its
 * content and a used checkbox. Checkbox taps change only the in-memory models; updateTmpDB later
 * writes each model's checked flag back to its LitePal row by id. The delete button removes the
 * database row and, only if exactly one row was deleted, the list entry, then asks the hosting
 * ReceiptTmpActivity to rebuild its print content. The edit button opens ReceiptModActivity for a
 * result with the chosen template.
 */
package com.welvemex.sass.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvemex.sass.R;
import com.welvemex.sass.model.ReceiptTmpModel;
import com.welvemex.sass.ui.activity.ReceiptModActivity;
import com.welvemex.sass.ui.activity.ReceiptTmpActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Description:小票模板适配器
 */

public class ReceiptTmpAdapter extends BaseAdapter {
    private List<ReceiptTmpModel> mReceiptTmpModels = new ArrayList<>();
    private LayoutInflater        mLayoutInflater;
    private ReceiptTmpActivity    mContext;
    private ReceiptTmpModel   mReceiptTmpModel;

    public ReceiptTmpAdapter(ReceiptTmpActivity context, List<ReceiptTmpModel> receipttmps) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so additions and removals here also change that
        // list.
        mReceiptTmpModels = receipttmps;
    }

    public void setReceiptTmps(List<ReceiptTmpModel> receipttmps) {
        mReceiptTmpModels = receipttmps;
        notifyDataSetChanged();
    }

    public void addReceiptTmp(ReceiptTmpModel voicetmp) {
        mReceiptTmpModels.add(voicetmp);
        notifyDataSetChanged();
    }

    /**
     * Reloads each template by id, copies only the checked flag onto it and saves it, so other
     * in-memory changes are not persisted here. Costs one find and one save per item.
     */
    public void updateTmpDB() {
        for (ReceiptTmpModel tmp : mReceiptTmpModels) {
            ReceiptTmpModel t = DataSupport.find(ReceiptTmpModel.class, tmp.getId());
            t.setChecked(tmp.isChecked());
            t.save();
        }
    }

    @Override
    public int getCount() {
        return mReceiptTmpModels.size();
    }

    @Override
    public ReceiptTmpModel getItem(int position) {
        return mReceiptTmpModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is given. Its holder is stored in the tag
        // so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_receipttmp_list, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        initializeViews((ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(ViewHolder vh, final int position) {
        mReceiptTmpModel = getItem(position);

        // Both branches set the text and the checked state, so a recycled row keeps nothing from
        // its previous item.
        if (mReceiptTmpModel.isIntop()) {
            vh.tvPosition.setText("上方");
        } else {
            vh.tvPosition.setText("下方");
        }

        vh.tvContent.setText(mReceiptTmpModel.getContent());

        if (mReceiptTmpModel.isChecked()) {
            vh.ckUsed.setChecked(true);
        } else {
            vh.ckUsed.setChecked(false);
        }

        // Changes only the model; the database is updated later by updateTmpDB.
        vh.ckUsed.setOnClickListener(v -> mReceiptTmpModels.get(position).setChecked(((CheckBox) v).isChecked()));

        vh.btReceiptDel.setOnClickListener(v -> {
            ReceiptTmpModel model = mReceiptTmpModels.get(position);

            // The list entry is removed only when the database reports one deleted row, so a
            // failed delete leaves the row shown.
            if (ReceiptTmpModel.delete(ReceiptTmpModel.class, mReceiptTmpModels.get(position).getId()) == 1) {
                mReceiptTmpModels.remove(mReceiptTmpModels.get(position));
                notifyDataSetChanged();
                mContext.initPrintContent();
            }
        });

        vh.btReceiptMod.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ReceiptModActivity.class);
            intent.putExtra("receipt_tmp", mReceiptTmpModels.get(position));
            // Code 29 is sent both as an extra and as the request code that comes back to
            // ReceiptTmpActivity with the result.
            intent.putExtra("request_code", 29);
            mContext.startActivityForResult(intent, 29);
        });
    }

    /**
     * Caches the five child views of one row so each inflated row is looked up only once.
     */
    protected class ViewHolder {
        private TextView tvPosition;
        private TextView tvContent;
        private CheckBox ckUsed;
        private Button   btReceiptDel;
        private Button   btReceiptMod;

        public ViewHolder(View view) {
            this.tvPosition  = (TextView) view.findViewById(R.id.tv_position);
            this.tvContent   = (TextView) view.findViewById(R.id.tv_content);
            this.ckUsed      = (CheckBox) view.findViewById(R.id.ck_used);
            this.btReceiptDel = (Button) view.findViewById(R.id.bt_receipt_del);
            this.btReceiptMod = (Button) view.findViewById(R.id.bt_receipt_mod);
        }
    }
}
