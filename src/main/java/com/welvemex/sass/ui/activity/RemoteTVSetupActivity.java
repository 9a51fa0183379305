/*
 * Settings screen for a remote display. It loads saved parameters from shared preferences into
 * switches, a marquee field, a carousel interval and a style choice, and turns each user change
 * into a TransferRequest queued on SocketTransManger under a numeric type code. Results come back
 * as TvParamSetEvent on the main thread through EventBus. onEventMainThread routes them by the
 * same code to a handler that saves the new value as JSON on success or resets the widget on
 * failure. The master switch only stores a preference and shows or hides the settings; it sends no
 * request.
 */
package com.welvemex.sass.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivity;
import com.welvemex.sass.callback.event.TvParamSetEvent;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.http.trans.DeviceSearcher;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.model.transfer.TransferData;
import com.welvemex.sass.model.transfer.TransferRequest;
import com.welvemex.sass.model.transfer.param.TvParamBean;
import com.welvemex.sass.ui.dialog.NoticeDialog;
import com.welvemex.sass.ui.widget.ConfirmTVDevicePopup;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.InputUtil;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description :远程控制大屏设置Activity
 */

public class RemoteTVSetupActivity extends BaseActivity {


    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.toggle_master_switch)
    CheckBox mToggleMasterSwitch;
    @BindView(R.id.edit_marquee)
    EditText mEditMarquee;
    @BindView(R.id.btn_marquee_save)
    TextView mBtnMarqueeSave;
    @BindView(R.id.toggle_img_switch)
    CheckBox mToggleImgSwitch;
    @BindView(R.id.edit_min)
    EditText mEditMin;
    @BindView(R.id.edit_second)
    EditText mEditSecond;
    @BindView(R.id.tv_save_interval)
    TextView mTvSaveInterval;
    @BindView(R.id.toggle_video_switch)
    CheckBox mToggleVideoSwitch;
    @BindView(R.id.lin_container)
    LinearLayout mLinContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Created in initData. getTvParamBean and setTvSwitchParamBean both use it, so it must exist
     * before either runs.
     */
    private Gson mGson;
    /**
     * Holds the loaded or last confirmed parameters, and handlers change it only on a successful
     * result. The image and video failure paths restore their checkboxes from it.
     */
    private TvParamBean mTvParamBean;
    @BindView(R.id.rel_interval)
    RelativeLayout mRelInterval;
    @BindView(R.id.ll_style)
    LinearLayout mLlStyle;

    @BindView(R.id.rb_style_0)
    RadioButton mRbStyle0;
    @BindView(R.id.rb_style_1)
    RadioButton mRbStyle1;
    @BindView(R.id.iv_style)
    ImageView mIvStyle;
    @BindView(R.id.toggle_table_hidden)
    CheckBox mToggleTableHidden;
    @BindView(R.id.rel_table_hidden)
    RelativeLayout mRelTableHidden;
    @BindView(R.id.toggle_display_table_name)
    CheckBox mToggleDisplayTableName;
    @BindView(R.id.rel_display_table_name)
    RelativeLayout mRelTableDisplayTableName;

    /**
     * Order matters here: setContentView must come before ButterKnife.bind so the ids resolve, and
     * initData must come before initView because initView reads mTvParamBean. The isRegistered
     * check avoids the exception EventBus throws when the same subscriber registers twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_remote_tvsetup);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);


        initData();
        initView();
        initEvent();
        // 搜索到非本地保存的设备时，提示替换
        DeviceSearcher.search(SassApplication.getInstance().getTvIpPortBean().getIp(), beans -> runOnUiThread(() -> {
            // The search result is posted to the UI thread before any view is touched. The
            // finishing check keeps the popup from opening over a closing activity, and mTvTitle
            // serves as its anchor.
            if (!isFinishing()) new ConfirmTVDevicePopup(this, beans).show(mTvTitle);
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this activity and from delivering results to a
        // destroyed screen.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each toggle case reads the checkbox after the tap has already flipped it, so the value sent
     * is the newly requested one. The toggle cases only queue a request; the stored bean changes
     * when the result event arrives.
     */
    @OnClick({R.id.rel_back, R.id.rel_save, R.id.toggle_master_switch,
            R.id.btn_marquee_save, R.id.toggle_img_switch, R.id.toggle_video_switch,R.id.tv_save_interval,
            R.id.toggle_table_hidden,R.id.toggle_display_table_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;

            case R.id.rel_save:
                startActivity(new Intent(this,TVParamActivity.class));
                break;

            case R.id.toggle_master_switch:
                processMasterSwitch((CheckBox) view);
                break;


            case R.id.btn_marquee_save:
                handleMarqueeMsgTask();
                break;

            //开关切换
            case R.id.toggle_img_switch:
                processImageSwitch((CheckBox) view);
                break;
            case R.id.toggle_video_switch:
                processVideoSwitch((CheckBox) view);
                break;

            case R.id.tv_save_interval:
                processCarsouselInterval();
                break;
            case R.id.toggle_table_hidden:
                processTableHidden(((CheckBox) view).isChecked());
                break;
            case R.id.toggle_display_table_name:
                processDisplayTableName(((CheckBox) view).isChecked());
            default:
                break;
        }
    }

    /**
     * Fires on every state change, including the setChecked calls made when a request fails or a
     * tap is refused, so the interval row follows the image checkbox.
     */
    @OnCheckedChanged({R.id.toggle_img_switch})
    public void onCheckedChagned(CompoundButton view, boolean checked) {
        //切换时间间隔
        mRelInterval.setVisibility(checked ? View.VISIBLE : View.GONE);
    }


    /**
     * Callers pass true only when both the video and picture carousels are off.
     */
    private void updateStyleVisibility(boolean visble){
        //切换风格选择的显示
        mLlStyle.setVisibility(visble ? View.VISIBLE : View.GONE);
    }
    /**
     * Each field gets its own watcher instance, so each keeps its own previous text.
     */
    private void initEvent() {
        //时间间隔切换处理
        mEditMin.addTextChangedListener(new IntervalTextWatcher(mEditMin));
        mEditSecond.addTextChangedListener(new IntervalTextWatcher(mEditSecond));
    }





    //任务结果处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TvParamSetEvent event) {

        // The toast reports the transport result for every type. The switch below then applies or
        // reverts the specific setting.
        if (event.isResult()) {
            ToastManager.showShortToast("保存成功，可在显示器查看");
        } else {
            ToastManager.showShortToast("保存失败，请检查网络是否正常");
        }

        // The cases use the codes passed to addTransferRequet: 20 image, 21 video, 22 marquee, 23
        // interval, 24 style, 25 table hidden, 26 table name. The instanceof checks skip events
        // whose data is not of the expected type.
        switch (event.getTask().getTransferType()) {
            //图片开关
            case 20:
                if (event.getTask().getData() instanceof TransferData.ImageSwitchData) {
                    handleImageSwitchResult((TransferData.ImageSwitchData) event.getTask().getData(), event.isResult());
                }
                break;

            //视频开关
            case 21:
                if (event.getTask().getData() instanceof TransferData.VideoSwitchData) {
                    handleVideoSwitchTransferResult((TransferData.VideoSwitchData) event.getTask().getData(), event.isResult());
                }
                break;


            //走马灯
            case 22:
                // Marquee text is not kept in the bean. On success the field is cleared and the
                // keyboard hidden; on failure the text stays for a retry.
                if (event.isResult()) {
                    mEditMarquee.setText("");
                    InputUtil.hideInput(mEditMarquee);
                }

                break;

            //图片轮播间隔
            case 23:
                if (event.getTask().getData() instanceof TransferData.CarouselIntervalData)
                    handleCarsouselIntervalTask((TransferData.CarouselIntervalData) event.getTask().getData(),
                            event.isResult());
                break;


            //风格改变
            case 24:
                if(event.getTask().getData() instanceof TransferData.StyleData)
                    handleStyleTask((TransferData.StyleData) event.getTask().getData(), event.isResult());
                break;

            //是否隐藏台桌
            case 25:
                if(event.getTask().getData() instanceof TransferData.TableHiddenData)
                    handleTableHiddenTask((TransferData.TableHiddenData) event.getTask().getData(), event.isResult());

            //是否显示台桌名
            case 26:
                if(event.getTask().getData() instanceof TransferData.DisplayTableNameData)
                    handleDisplayTableNameTask((TransferData.DisplayTableNameData) event.getTask().getData(), event.isResult());
                break;

        }
    }



    private void initData() {
        mGson = new Gson();
        // Loads the bean once here; later calls return the cached instance.
        getTvParamBean();
    }

    private void initView() {
        //设置标题
        mTvTitle.setText(R.string.option_split_screen_secreen);
        mTvSave.setText(R.string.option_settings);

        // The master switch reads as off when no preference has been written.
        boolean masterOpen = SPUtils.getBooleanFromSP("REMOTE_TV_SWITCH", false);


        //开关
        mLinContainer.setVisibility(masterOpen ? View.VISIBLE : View.GONE);
        mRelSave.setVisibility(masterOpen ? View.VISIBLE : View.INVISIBLE);
        mToggleMasterSwitch.setChecked(masterOpen);


        //初始化轮播图和视屏轮播的开关
        mToggleImgSwitch.setChecked(mTvParamBean.isPictureOpen());
        mToggleVideoSwitch.setChecked(mTvParamBean.isVideoOpen());

        mRelInterval.setVisibility(mTvParamBean.isPictureOpen() ? View.VISIBLE : View.GONE);
        updateStyleVisibility(!mTvParamBean.isVideoOpen() && !mTvParamBean.isPictureOpen());



        // Any style other than 0 is shown as style 1.
        if(mTvParamBean.getStyle() == 0){
            mRbStyle0.setChecked(true);
            mIvStyle.setImageResource(R.mipmap.ic_tv_style_0);
        }else{
            mRbStyle1.setChecked(true);
            mIvStyle.setImageResource(R.mipmap.ic_tv_style_1);
        }



        // The click sends the stored style as the original and the tapped style as the target. The
        // tap has already checked this RadioButton, and handleStyleTask re-checks the original one
        // if the request fails.
        mRbStyle0.setOnClickListener((v) -> {
            TransferData.StyleData styleData = new TransferData.StyleData(mTvParamBean.getStyle(), 0);
            addTransferRequet(styleData, 24);
        });
        mRbStyle1.setOnClickListener((v)->{
            TransferData.StyleData styleData = new TransferData.StyleData(mTvParamBean.getStyle(), 1);
            addTransferRequet(styleData, 24);
        });


        //设置图片轮播间隔
        mEditMin.setText(mTvParamBean.getMinTime() == 0 ? "0" : ""+mTvParamBean.getMinTime());
        // A stored second value of 0 is shown as 30, matching the 30-second fallback that
        // processCarsouselInterval sends when both fields add up to zero.
        mEditSecond.setText(mTvParamBean.getSecondTime() == 0 ? "30" : ""+mTvParamBean.getSecondTime());

        //设置是否隐藏台桌和显示桌名
        mToggleTableHidden.setChecked(getTvParamBean().isTableHidden());
        mToggleDisplayTableName.setChecked(getTvParamBean().isDisplayTableName());

    }



    /**
     * The first call parses the TV_PARAM preference with Gson. If that yields null, a default
     * TvParamBean is created, so the returned bean is never null. mGson must be set before the
     * first call.
     */
    public TvParamBean getTvParamBean(){
        if(mTvParamBean == null){
           mTvParamBean = mGson.fromJson(SPUtils.getStringFromSP("TV_PARAM", ""),
                   TvParamBean.class);
        }
        if(mTvParamBean == null){
            mTvParamBean = new TvParamBean();
        }
        return mTvParamBean;
    }

    /**
     * Writes the whole bean as JSON under TV_PARAM, replacing the previous value. The
     * getTvParamBean call ensures there is a bean to write.
     */
    public void setTvSwitchParamBean(){
        getTvParamBean();
        SPUtils.writeStringToSP("TV_PARAM", mGson.toJson(mTvParamBean));
    }


    //大开关
    private void processMasterSwitch(CheckBox cb) {
        // Saved and applied to visibility at once; no request goes to the display.
        boolean result = cb.isChecked();
        SPUtils.writeBooleanToSP("REMOTE_TV_SWITCH", result);
        mLinContainer.setVisibility(result ? View.VISIBLE : View.GONE);
        mRelSave.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    //上传图片开关
    private void processImageSwitch(CheckBox cb) {
        // checked is the state after the tap. If video is on, the tap is undone. For example, with
        // video on and images off, tapping images gives checked true, which is set back to false.
        // Otherwise the new state is sent as type 20, and the bean waits for the result.
        boolean checked = cb.isChecked();
        if (mToggleVideoSwitch.isChecked()) {
            ToastManager.showShortToast("照片和视频不能同时开启");
            cb.setChecked(!checked);
        } else {
            TransferData.ImageSwitchData switchData =
                    new TransferData.ImageSwitchData(cb.isChecked());
            addTransferRequet(switchData, 20);
        }
    }

    //上传视频开关
    private void processVideoSwitch(CheckBox cb) {
        boolean checked = cb.isChecked();
        // Mirror of processImageSwitch with the roles swapped: a refused tap is undone, and the
        // type 21 request goes out only when images are off.
        if (mToggleImgSwitch.isChecked()) {
            ToastManager.showShortToast("照片和视频不能同时开启");
            cb.setChecked(!checked);
        } else {
            TransferData.VideoSwitchData switchData =
                    new TransferData.VideoSwitchData(cb.isChecked());
            addTransferRequet(switchData, 21);
        }
    }

    //设置图片轮播间隔
    private void processCarsouselInterval() {

        // The minute field is scaled to seconds. The seconds field's fallback argument is 30 only
        // when the minutes came out as 0.
        int min = CommonTools.getIntFromStr(mEditMin.getText().toString().trim(),
                0) * 60;
        int second = CommonTools.getIntFromStr(mEditSecond.getText().toString().trim(), min == 0 ? 30 : 0);

        // A zero total is replaced by 30. For example, 2 minutes and 15 seconds give 120 + 15 =
        // 135, and 0 and 0 give 0, which is sent as 30. The request carries the total, the minute
        // part in seconds and the seconds.
        int total = min + second == 0 ? 30 : min + second;
        TransferData.CarouselIntervalData data = new TransferData.CarouselIntervalData(total, min, second);

        addTransferRequet(data, 23);

    }

    //走马灯
    private void handleMarqueeMsgTask() {
        // For empty text, a NoticeDialog first warns that the display will then show no marquee.
        // Only the dialog's onSuccess dispatches the request and closes it.
        if (TextUtils.isEmpty(mEditMarquee.getText().toString().trim())) {
            new NoticeDialog(this, "保存后，显示器中没有走马灯显示") {
                @Override
                public void onSuccess(Dialog dialog) {
                    dispatchMarqueeTask();
                    dialog.dismiss();
                }
            }.show();
        } else {
            dispatchMarqueeTask();
        }
    }

    //是否隐藏台桌
    private void processTableHidden(boolean hidden){
        TransferData.TableHiddenData tableHiddenData = new TransferData.TableHiddenData(hidden);
        addTransferRequet(tableHiddenData, 25);
    }

    //是否显示桌名
    private void processDisplayTableName(boolean displayTableName){
        TransferData.DisplayTableNameData displayTableNameData = new TransferData.DisplayTableNameData(displayTableName);
        addTransferRequet(displayTableNameData, 26);
    }


    //提交数据
    public void dispatchMarqueeTask() {
        //走马灯上传
        TransferData.MarqueeMsgData marqueeMsgData = new TransferData.MarqueeMsgData(mEditMarquee.getText().toString().trim());
        addTransferRequet(marqueeMsgData, 22);
    }
    //图片开关
    private void handleImageSwitchResult(TransferData.ImageSwitchData data, boolean result){
        // On failure the checkbox is reset from the bean, which still holds the last confirmed
        // value. The style panel is recomputed either way.
        if(result){
            mTvParamBean.setPictureOpen(data.isImageSwitch());
            setTvSwitchParamBean();

        }else{
            //不成功, 设置回原值
            mToggleImgSwitch.setChecked(mTvParamBean.isPictureOpen());
        }
        updateStyleVisibility(!mTvParamBean.isVideoOpen() && !mTvParamBean.isPictureOpen());
    }

    //视频开关
    private void handleVideoSwitchTransferResult(TransferData.VideoSwitchData data, boolean result){
        if(result){
            mTvParamBean.setVideoOpen(data.isVideoSwitch());
            setTvSwitchParamBean();

        }else{
            //不成功, 设置回原值
            mToggleVideoSwitch.setChecked(mTvParamBean.isVideoOpen());
        }
        updateStyleVisibility(!mTvParamBean.isVideoOpen() && !mTvParamBean.isPictureOpen());
    }

    //图片轮播间隔
    private void handleCarsouselIntervalTask(TransferData.CarouselIntervalData data, boolean result){
        // getSecond1 is divided by 60 to recover minutes, so it is treated as the minute part in
        // seconds. For example, 120 and 15 store 2 and 15, while a zero total stores 30 seconds.
        // Nothing is reverted on failure, and the fields keep the typed text.
        if(result){
            mTvParamBean.setMinTime(data.getSecond1()/60);
            mTvParamBean.setSecondTime(data.getSecond1() + data.getSecond2() == 0 ? 30 : data.getSecond2());
            setTvSwitchParamBean();
            InputUtil.hideInput(mEditMarquee);
        }
    }

    //风格变化
    private void handleStyleTask(TransferData.StyleData data, boolean result){
        // On failure the radio button of the original style is re-checked, undoing the tap. The
        // preview image and the bean change only on success.
        if(result){
            mIvStyle.setImageResource(data.getChangeStyle() == 0 ? R.mipmap.ic_tv_style_0 : R.mipmap.ic_tv_style_1);
            mTvParamBean.setStyle(data.getChangeStyle());
            setTvSwitchParamBean();
        }else{
            if(data.getOriginalStyle() == 0){
                mRbStyle0.setChecked(true);
            }else{
                mRbStyle1.setChecked(true);
            }
        }
    }

    //台桌隐藏
    private void handleTableHiddenTask(TransferData.TableHiddenData data, boolean result){
        if(result){
            mTvParamBean.setTableHidden(data.isHidden());
            setTvSwitchParamBean();
        }else{
            // A failure sets the checkbox back to the opposite of the requested value.
            mToggleTableHidden.setChecked(!data.isHidden());
        }
    }

    //显示台桌名称
    private void handleDisplayTableNameTask(TransferData.DisplayTableNameData data, boolean result){
        if(result){
            mTvParamBean.setDisplayTableName(data.isDisplayTableName());
            setTvSwitchParamBean();
        }else{
            // Same revert as for table hiding: the checkbox returns to the opposite of what was
            // sent.
            mToggleDisplayTableName.setChecked(!data.isDisplayTableName());
        }
    }


    ///////////////////////////////////////////添加任务///////////////////////////////////////////////
    private void addTransferRequet(TransferData.Data data, int tranferType){
        TransferRequest<TransferData.Data> request = new TransferRequest<>();
        // Each request gets a fresh UUID key, so repeated taps queue separate tasks. The type code
        // set here is what onEventMainThread switches on.
        request.setUniqueKey(CommonTools.getUUID());
        request.setTransferType(tranferType);
        request.setData(data);
        SocketTransManger.getInstance().addTransferTask(request);
    }


    //时间间隔处理
    private class IntervalTextWatcher implements TextWatcher {
        private EditText mEditText;
        /**
         * Text before the latest edit, captured in beforeTextChanged so afterTextChanged can
         * compare it with the new text.
         */
        private String mTmpContent;

        public IntervalTextWatcher(EditText editText) {
            mEditText = editText;
            mTmpContent = "";
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mTmpContent = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入第二个数字， 判断是否大于60
            if (mTmpContent.length() == 1 && s.length() == 2) {
                // Only the step from one digit to two is checked, to keep the value at most 60. A
                // first digit above 6 means any two-digit result exceeds 60, so the edit is
                // undone: 7 then 5 gives 75, which is reverted to 7. With a first digit of 6, 65
                // becomes 60 and 60 stays.
                if (CommonTools.getIntFromStr(mTmpContent, 0) > 6) {
                    // setText re-enters this watcher, but the stored previous text then has two
                    // characters, so the check does not run again.
                    mEditText.setText(mTmpContent);
                    // setText leaves the cursor at the start, so it is moved to the end to keep
                    // typing in order.
                    mEditText.setSelection(mEditText.getText().toString().length());
                } else if (CommonTools.getIntFromStr(mTmpContent, 0) == 6) {
                    if (CommonTools.getIntFromStr(s.toString(), 60) > 60) {
                        mEditText.setText("60");
                        mEditText.setSelection(mEditText.getText().toString().length());
                    }
                }
            }

        }
    }

}
