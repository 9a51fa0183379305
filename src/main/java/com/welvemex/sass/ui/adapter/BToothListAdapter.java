/*
 * Feeds a list view of Bluetooth devices, one row per device showing its name and address, or a
 * single placeholder row with the no-paired-device text when the list is empty. Rows are recycled
 * through a ViewHolder stored as the view tag. initializeViews picks the text colours: a row gets
 * the success colour only when its address equals the value saved under bluetooth_mac_ads and
 * BTManager reports a connection. Neither addDevice nor setDevicesList calls notifyDataSetChanged,
 * so the caller has to do that after changing the list.
 */
package com.welvemex.sass.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.sass.R;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BToothListAdapter extends BaseAdapter {

    /**
     * setDevicesList replaces this list with the caller's own list rather than copying it, so
     * later changes to that list show through here.
     */
    private  List<BluetoothDevice> mBToothLists = new ArrayList<>();
    /**
     * Re-read from storage for every device row that is bound; it is not cached between rows.
     */
    private String ads;
    private Context mContext;
    private String noDevices;
    private LayoutInflater layoutInflater;

    public BToothListAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        // Resolved once at construction and used both as the row text and as getItem's value when
        // there are no devices.
        noDevices = mContext.getString(R.string.no_paired_device);
    }

    public void addDevice(BluetoothDevice bDevice) {
            mBToothLists.add(bDevice);
    }

    public void setDevicesList(ArrayList<BluetoothDevice> BDevicesLists) {
        mBToothLists = BDevicesLists;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder is drawn; with 3 devices it returns
        // 3.
        return mBToothLists.size() == 0 ? 1 : mBToothLists.size();
    }

    @Override
    public Object getItem(int i) {
        // With no devices any position returns the placeholder String, so callers can't assume a
        // BluetoothDevice comes back.
        return mBToothLists.size() == 0 ? noDevices : mBToothLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    private class ViewHolder {
        private RelativeLayout relDeviceItem;
        private ImageView imgvDevice;
        private TextView tvDeviceName;
        private TextView tvDeviceAds;
        private View line2;

        private ViewHolder(View view) {
            relDeviceItem = view.findViewById(R.id.rel_device_item);
            imgvDevice = view.findViewById(R.id.imgv_device);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            tvDeviceAds = view.findViewById(R.id.tv_device_ads);
            line2 = view.findViewById(R.id.line2);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view==null){
            view = layoutInflater.inflate(R.layout.item_btooth_list,viewGroup,false);
            // The holder is created once per inflated view and found again through the tag when
            // the view is recycled.
            view.setTag(new ViewHolder(view));
        }
        ViewHolder vh = (ViewHolder) view.getTag();
        initializeViews(vh,i);
        return view;
    }
    private void initializeViews(ViewHolder vh, int position) {
        // Hiding the address and icon matters because a recycled view may still show them from a
        // device row; the device branch sets both VISIBLE again.
        if (mBToothLists.size() == 0) {
            /** No devices **/
            vh.tvDeviceName.setText(noDevices);
            vh.tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            vh.tvDeviceAds.setVisibility(View.GONE);
            vh.imgvDevice.setVisibility(View.GONE);

        } else {
            String deviceName = mBToothLists.get(position).getName();
            // getName may return null, in which case a fixed label is shown.
            vh.tvDeviceName.setText(deviceName == null ? "unknown device" : deviceName);
            vh.tvDeviceAds.setText(mBToothLists.get(position).getAddress());
            vh.imgvDevice.setVisibility(View.VISIBLE);
            vh.tvDeviceAds.setVisibility(View.VISIBLE);
            ads = SPUtils.getStringFromSP("bluetooth_mac_ads","");
            // Both colours are set in each branch so a recycled row never keeps the highlight of
            // the device it showed before.
            if (ads.equals(mBToothLists.get(position).getAddress())&& BTManager.getBTManager().isConnected()){
                vh.tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.suc_text));
                vh.tvDeviceAds.setTextColor(mContext.getResources().getColor(R.color.suc_text));

            }else {
                vh.tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                vh.tvDeviceAds.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }
        }
    }
}
