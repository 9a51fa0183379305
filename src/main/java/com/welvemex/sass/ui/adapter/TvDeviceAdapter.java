/*
 * Lists discovered devices as a single-choice set of checkboxes in a ListView. setObjects swaps in
 * a new list and refreshes the view. getView reuses rows through a ViewHolder stored in the row's
 * tag, and a row's checkbox is checked only when its position equals chkPos. Clicking a row stores
 * its position in chkPos and redraws the list, so only that row shows as checked, and getPos
 * reports that position.
 */
package com.welvemex.sass.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.welvemex.sass.R;
import com.welvemex.sass.model.http.trans.DeviceSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple {@link BaseAdapter} subclass.
 */
public class TvDeviceAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<DeviceSearcher.DeviceBean> objects = new ArrayList<>();
    private ListView mListView;
    private Context context;
    /**
     * Starts at 0, so the first device counts as selected until a row is clicked, which is also
     * the value getPos returns before any click.
     */
    private int chkPos;

    public TvDeviceAdapter(Context context, ListView mListView) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.mListView = mListView;
    }

    public void setObjects(List<DeviceSearcher.DeviceBean> list) {
        objects = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public DeviceSearcher.DeviceBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_tv_device, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceSearcher.DeviceBean object = getItem(position);

        initializeViews(object, holder, position);

        return convertView;
    }

    private void initializeViews(DeviceSearcher.DeviceBean object, ViewHolder holder, final int pos) {

        holder.tvDetail.setText(object.getBrandName() + " " + object.getDeviceName() + "\r\n" + object.getIp());
        // The checked state is set on every bind because a recycled row keeps the state of the
        // position it showed before.
        holder.tvDetail.setChecked(pos == chkPos);

        // The listener is replaced on each bind so that it captures this row's current position,
        // not the position the row was first created for.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkPos = pos;
                notifyDataSetChanged();
            }
        });
    }

    public int getPos() {
        return chkPos;
    }

    protected class ViewHolder {

        private CheckBox tvDetail;

        public ViewHolder(View view) {
            tvDetail = (CheckBox) view.findViewById(R.id.chk_detail);
        }
    }

}
