/*
 * Binds a list of voice template rows to a list view and handles taps on each row's listen, select
 * and edit areas. The in-memory list mVoicetmps backs getCount, getItem and every click handler.
 * The checked and listening flags are changed only on those objects, and the checked flag reaches
 * the LitePal database only when updateTmpDB is called. removeTmp deletes from the database and
 * then replaces the list with a fresh query. Custom voice rows (tmpType 2) depend on the
 * IS_CUS_VOICE_VALID flag in shared preferences; while it is false, tapping them shows a download
 * or reason toast instead of playing or selecting.
 */
package com.welvemex.sass.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.entity.VoiceEntity;
import com.welvemex.sass.model.entity.VoiceItemEntity;
import com.welvemex.sass.model.helper.CusVoiceManager;
import com.welvemex.sass.model.voice.CusVoiceQueue;
import com.welvemex.sass.model.voice.VoicePool;
import com.welvemex.sass.model.voice.VoiceQueue;
import com.welvemex.sass.ui.activity.VoiceTmpActivity;
import com.welvemex.sass.ui.dialog.VoiceTmpModDialog;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 语音模板Adapter
 */

public class VoiceTmpAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private LayoutInflater mLayoutInflater;
    /**
     * Host activity, used for inflation, for creating the edit dialog and for the isFinishing
     * check before showing it.
     */
    private VoiceTmpActivity mContext;
    /**
     * Row being bound right now; each initializeViews call overwrites it, so the click lambdas
     * read getItem(position) instead of this field.
     */
    private VoiceTmpModel mVoiceTmpModel;
    private VoiceTmpModDialog mVoiceTmpModDialog;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    /**
     * Backing list: setVoiceTmps and removeTmp replace it, and addVoiceTmp appends to it.
     */
    private List<VoiceTmpModel> mVoicetmps = new ArrayList<>();
    private CusVoiceManager mCusVoiceManager;
    /**
     * Keeps the caller's list by reference, so addVoiceTmp also grows that list until it is
     * replaced.
     */
    public VoiceTmpAdapter(VoiceTmpActivity context, List<VoiceTmpModel> voiceTmps) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mVoicetmps = voiceTmps;
        this.mCusVoiceManager = new CusVoiceManager();
    }

    /**
     * 设置话术
     *
     * @param voicetmps
     */
    @SuppressWarnings("unchecked")
    public void setVoiceTmps(ArrayList<VoiceTmpModel> voicetmps) {
        // Works on a shallow clone, so later add or remove calls on this adapter do not resize the
        // caller's list; the VoiceTmpModel objects themselves stay shared.
        mVoicetmps = (List<VoiceTmpModel>) voicetmps.clone();
        notifyDataSetChanged();
    }

    /**
     * 添加话术
     *
     * @param voicetmp
     */
    public void addVoiceTmp(VoiceTmpModel voicetmp) {
        mVoicetmps.add(voicetmp);
        notifyDataSetChanged();
    }

    /**
     * 更新话术数据库
     */
    public void updateTmpDB() {
        for (VoiceTmpModel tmp : mVoicetmps) {
            // Reloads each row by id and copies over only part1, part2 and checked, so other
            // stored columns keep their database values.
            VoiceTmpModel t = DataSupport.find(VoiceTmpModel.class, tmp.getId());
            t.setPart1(tmp.getPart1());
            t.setPart2(tmp.getPart2());
            t.setChecked(tmp.isChecked());
            t.save();
        }
    }

    /**
     * 删除一个话术
     *
     * @param tmp
     */
    public void removeTmp(VoiceTmpModel tmp) {
        // Runs in order: delete the row, clear every checked row, then check the first tmpType 0
        // row. Any exception, such as get(0) on an empty result, silently skips the remaining
        // steps.
        try {
            DataSupport.delete(VoiceTmpModel.class, tmp.getId());
            //设置默认风格为选中
            for (VoiceTmpModel c : DataSupport.where("isChecked = ?", "1").find(VoiceTmpModel.class)) { c.setChecked(false); c.save(); }
            VoiceTmpModel t = DataSupport.where("tmpType = ?", "0").find(VoiceTmpModel.class).get(0);
            t.setChecked(true);
            t.save();
        } catch (Exception e) {
        }
        mVoicetmps.remove(tmp);
        // Reloads from the database so the list reflects the new checked flags; the result is a
        // new list, separate from the one passed to the constructor.
        mVoicetmps = DataSupport.findAll(VoiceTmpModel.class);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVoicetmps.size();
    }

    @Override
    public VoiceTmpModel getItem(int position) {
        return mVoicetmps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row and attaches a ViewHolder only when there is no view to recycle; recycled
        // rows are just rebound.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_voicetmp_list, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    /**
     * 初始化数据
     *
     * @param vh
     * @param position
     */
    private void initializeViews(ViewHolder vh, int position) {
        //可编辑标记显隐
        vh.tv_edit.setVisibility(position >= 3 ? View.VISIBLE : View.GONE);
        // Positions 0 to 2 hide the edit label and show the mark text; from position 3 on, the
        // label shows and the mark is INVISIBLE, so it still takes up layout space.
        mVoiceTmpModel = getItem(position);
        //设置话术分类
        vh.tvVoiceTemp.setText(mVoiceTmpModel.getPart1() + "A1" + mVoiceTmpModel.getPart2());//默认话术A1
        //设置显示话术描述
        vh.tvDefMark.setVisibility(position >= 3 ? View.INVISIBLE : View.VISIBLE);//详细介绍语是否显示
        //设置默认风格标记
        if (mVoiceTmpModel.getTmpType() == 0) {//默认风格
            vh.tvDefMark.setText("(默认风格)");
        } else if (mVoiceTmpModel.getTmpType() == 1) {//不可改变
            vh.tvDefMark.setText("(不可修改)");
        } else if (mVoiceTmpModel.getTmpType() == 2) { //自定义语音
            // Custom voice rows swap the part1 + "A1" + part2 text for a fixed label, and the mark
            // shows the tip from getTmp3TipString.
            vh.tvDefMark.setText("(" + getTmp3TipString() + ")");
            vh.tvVoiceTemp.setText("自定义语音");
        }
        //试听控制
        if (mVoiceTmpModel.isListening()) {
            // The pressed icon follows the listening flag that the audition click sets.
            vh.imgvAudition.setBackgroundResource(R.mipmap.btn_listen_pre);
        } else {
            vh.imgvAudition.setBackgroundResource(R.mipmap.btn_listen_nor);
        }
        // Clears listening on every row and sets it on the tapped one, so after the final
        // notifyDataSetChanged only that row shows the pressed icon.
        vh.relAudition.setOnClickListener(view -> {
            //全部设置为not listening
            for (VoiceTmpModel tmp : mVoicetmps) {
                tmp.setListening(false);
            }
            getItem(position).setListening(true);
            if (getItem(position).getTmpType() != 3) {
                if (getItem(position).getTmpType() == 2) {
                    // A custom voice plays only while the file flag is true: part1, "a", "1" and
                    // part2 are queued, with null parts sent as empty text.
                    if (isCusFileValid()) {
                        //把两段话术插入到正常话术间播放
                        CusVoiceQueue.getInstance().addVoice(new VoiceEntity(new VoiceItemEntity(0,  getItem(position).getPart1()==null?"":getItem(position).getPart1(), 2),
                                new VoiceItemEntity(0, "a", 0),
                                new VoiceItemEntity(0, "1", 1),
                                new VoiceItemEntity(0, getItem(position).getPart2()==null?"":getItem(position).getPart2(), 2)));
                        CusVoiceQueue.getInstance().playVoice();
                    } else {
                        // The download is looked up by its full URL. If its state is 2, the URL is
                        // copied to the clipboard with a toast; otherwise the stored reason is
                        // shown, unless it is empty.
                        DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(CusVoiceManager.RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                        if(info!=null&&info.getState() == 2){
                            CommonTools.putTextIntoClip(SassApplication.getAppContext(), CusVoiceManager.RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                            ToastManager.showShortToast("文件下载中，请稍候重试\n\n"+"已复制资源路径，您可以粘贴到浏览器查看是否可用");
                        }else {
                            String msg = SPUtils.getStringFromSP("CUS_VOICE_INVALID_REASON", "");
                            if (!msg.equals("")) {
                                ToastManager.showShortToast(msg);
                            }
                        }
                    }
                } else {
                    // Other types below 3 queue "a" and "1", followed by "end" for tmpType 0 or
                    // empty text for any other type.
                    VoiceQueue.getInstance().addVoice(new VoiceEntity(new VoiceItemEntity(0,"a", 0),
                            new VoiceItemEntity(0,"1", 1),
                            new VoiceItemEntity(0,getItem(position).getTmpType()==0?"end":"",2)));
                    VoiceQueue.getInstance().playVoice();
                }
            } else {
                // tmpType 3 joins part1 and "A1" + part2 with a comma; for example, "X" and "Y"
                // give "X,A1Y".
                VoicePool.getInstance().play(getItem(position).getPart1() + "," + "A1"
                        + getItem(position).getPart2());
            }
            notifyDataSetChanged();
        });
        //选中标记
        if (mVoiceTmpModel.isChecked()) {
            vh.imgvTmpChecked.setBackgroundResource(R.mipmap.btn_radio_pre);
        } else {
            vh.imgvTmpChecked.setBackgroundResource(R.mipmap.btn_radio_nor);
        }
        // Both the radio area and onItemClick go through updateCheckedItem.
        vh.relTmpChecked.setOnClickListener(view -> updateCheckedItem(position));

        vh.rel_edit.setOnClickListener(view -> {
            // A new dialog for the tapped row is built on every tap and shown only while the
            // activity is not finishing.
            mVoiceTmpModDialog = new VoiceTmpModDialog(mContext, getItem(position));
            if (!mContext.isFinishing()) {
                mVoiceTmpModDialog.show();
            }
        });
    }

    /**
     * 生成tmp3提示信息
     *
     * @return
     */
    private String getTmp3TipString() {
        String s;
        // When the file is valid, the CUS_VOICE_INVALID_REASON value is parsed as epoch
        // milliseconds and formatted. A non-numeric value, including the empty default, falls back
        // to the current time.
        if(isCusFileValid()){
            String time = SPUtils.getStringFromSP("CUS_VOICE_INVALID_REASON", "");
            try {
                s = mFormat.format(Long.parseLong(time));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                s = mFormat.format(new Date());
            }
        }else{
            // When the file is not valid, an empty audio path gives the upload prompt; any other
            // path gives the unavailable text.
            s =(TextUtils.isEmpty(SassApplication.getInstance().getSassEntity().getAudioPath()))?"请到商户中心上传文件":"文件不可用";
        }
        return s;
    }

    /**
     * 选中当前条目
     *
     * @param position
     */
    private void updateCheckedItem(int position) {
        // A tmpType 2 row cannot become checked while the custom file flag is false. Any other
        // row, or a tmpType 2 row with a valid file, becomes the only checked row.
        if(!isCusFileValid()&&getItem(position).getTmpType()== 2){
            DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(CusVoiceManager.RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
            if(info!=null&&info.getState() == 2){
                CommonTools.putTextIntoClip(SassApplication.getAppContext(), CusVoiceManager.RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                ToastManager.showShortToast("文件下载中，请稍候重试\n\n"+"已复制资源路径，您可以粘贴到浏览器查看是否可用");
            }else {
                String msg = SPUtils.getStringFromSP("CUS_VOICE_INVALID_REASON", "");
                if (!msg.equals("")) {
                    ToastManager.showShortToast(msg);
                }
            }
        }else {
            //全部设置为not seleced
            for (VoiceTmpModel model : mVoicetmps) {
                model.setChecked(false);
            }
            getItem(position).setChecked(true);

            // Only the in-memory rows change here; updateTmpDB writes the checked flags to the
            // database.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        updateCheckedItem(position);
    }
    /**
     * Holds the child views of one inflated row, so getView can rebind without calling
     * findViewById again.
     */
    protected class ViewHolder {
        private View line;
        private RelativeLayout relVoice;
        private RelativeLayout relTmpChecked;
        private RelativeLayout relAudition;
        private RelativeLayout rel_edit;

        private ImageView imgvTmpChecked;
        private ImageView imgvAudition;
        private TextView tv_edit;
        private TextView tvVoiceTemp;
        private TextView tvDefMark;

        public ViewHolder(View view) {
            relVoice = (RelativeLayout) view.findViewById(R.id.rel_voice);
            relTmpChecked = (RelativeLayout) view
                    .findViewById(R.id.rel_tmp_checked);
            relAudition = (RelativeLayout) view.findViewById(R.id.rel_audition);
            rel_edit = (RelativeLayout) view.findViewById(R.id.rel_edit);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);

            tvVoiceTemp = (TextView) view.findViewById(R.id.tv_voice_temp);
            tvDefMark = (TextView) view.findViewById(R.id.tv_def_mark);

            imgvTmpChecked = (ImageView) view
                    .findViewById(R.id.imgv_tmp_checked);
            imgvAudition = (ImageView) view.findViewById(R.id.imgv_audition);

            line = view.findViewById(R.id.line);
        }

    }

    /**
     * 自定义语音文件是否可用
     * @return
     */
    private boolean isCusFileValid(){
        // Reads the flag with a default of false, so while it is unset the custom voice is treated
        // as not valid.
        return SPUtils.getBooleanFromSP("IS_CUS_VOICE_VALID",false);
    }
}
