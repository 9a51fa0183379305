/*
 * Shows one picture full screen from a name and path passed in the intent, and lets the user ask
 * for that file to be deleted. Setup runs through initOthers: it registers for events, reads the
 * extras, and fills the title and image. Tapping the save area, relabelled as delete, opens a
 * confirmation dialog, and confirming queues a delete request with the socket transfer manager.
 * The outcome arrives later as a TvParamSetEvent on the main thread; only a successful file-delete
 * result closes the screen.
 */
package com.welvemex.sass.tmp.largepic;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.callback.event.TvParamSetEvent;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.model.transfer.TransferData;
import com.welvemex.sass.tmp.FileModel;
import com.welvemex.sass.ui.dialog.NoticeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LargePicActivity extends BaseActivityWrapper<LargePicPresenterImpl> implements LargePicView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.iv_large)
    ImageView mIvLarge;

    private String mName;
    private String mPath;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_large_pic;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void dispatchViewUpdate(int viewState) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @OnClick({R.id.rel_save, R.id.rel_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_save:
                // The dialog text warns that after deletion the display will no longer show this
                // picture.
                NoticeDialog dialog = new NoticeDialog(this, "删除后，显示器中将不再显示该图片") {
                    @Override
                    public void onSuccess(Dialog dialog) {
                        // Only the confirm path sends the request; closing the dialog any other
                        // way deletes nothing.
                        LargePicActivity.this.deletefile();
                        dialog.dismiss();
                    }
                };
                dialog.show();
                break;
            case R.id.rel_back:
                finish();
                break;
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initOthers from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收文件删除结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TvParamSetEvent event) {
        // Only transfer type 40 carrying FileDelData is acted on. Other types, and type 40 with a
        // different payload, are ignored.
        switch (event.getTask().getTransferType()) {
            case 40:
                if (event.getTask().getData() instanceof TransferData.FileDelData)
                    handleFileDeleteTask((TransferData.FileDelData) event.getTask().getData(), event.isResult());
                break;
        }
    }

    private void initData() {
        mName = getIntent().getStringExtra("tmp_file_name");
        mPath = getIntent().getStringExtra("tmp_file_path");
        // A missing or empty name gives an empty title.
        mTvTitle.setText(TextUtils.isEmpty(mName) ? "" : mName);
        mTvSave.setText("删除");
        // With no path the image view is left as the layout defines it. With a path, Glide loads
        // the picture center-cropped and shows white until it arrives.
        if (!TextUtils.isEmpty(mPath)) {
            Glide.with(this).load(mPath).centerCrop().placeholder(R.color.white).into(mIvLarge );
        }
    }

    /**
     * 删除文件
     */
    private void deletefile() {
        // The request carries only the name and path read from the intent; either may be null if
        // its extra was absent.
        FileModel fileModel = new FileModel();
        fileModel.setFileName(mName);
        fileModel.setFilePath(mPath);
        SocketTransManger.getInstance().addDelete(fileModel);
    }

    /**
     * 文件删除
     */
    private void handleFileDeleteTask(TransferData.FileDelData data, boolean result) {
        // Only result is checked; data is not compared with this screen's file, and on a failed
        // result the screen stays open.
        if (result) {
            finish();
        }
    }
}
