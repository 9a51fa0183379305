/*
 * Lets the user edit receipt print settings: shop name, bottom tip, support text and the QR code
 * switch, with a read-only line for the logo address and its download state. onCreate binds the
 * views and then runs init, which creates the presenter, sets the title bar, fills the logo line
 * and has the presenter render the stored model. As PrintTempView, the activity is where the
 * presenter reads the edited values back. Both back paths ask the presenter whether anything
 * differs from the stored model and, if so, offer to save before leaving.
 */
package com.welvemex.sass.ui.activity.temp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.newbase.ui.HasPresenter;
import com.welvemex.sass.base.newbase.ui.activity.BaseNewActivity;
import com.welvemex.sass.base.newbase.ui.dialog.MessageDialog;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;
import com.welvemex.sass.util.ToastManager;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadService;

import java.io.File;

/**
 * 打印模版管理
 */
public class PrintTempActivity extends BaseNewActivity
        implements PrintTempView, HasPresenter<PrintTempPresenter> {

    private static final String TAG = PrintTempActivity.class.getSimpleName();
    /**
     * Set in initPresenter; it is null until init runs, so the back and save handlers rely on
     * onCreate having completed.
     */
    private PrintTempPresenter mPresenter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_logo)
    TextView mTvLogo;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.edit_shop_name)
    EditText mEditShopName;
    @BindView(R.id.edit_tip)
    EditText mEditTip;
    @BindView(R.id.edit_support)
    EditText mEditSupport;
    @BindView(R.id.icv_qrcode_toggle)
    ItemCheckView mIcvQrcodeToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_temp);
        // Must come before init, because init writes straight into the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public PrintTempPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onBackPressed() {

        // If the fields differ from the stored model, the dialog's cancel button leaves through
        // finishView and its positive button saves through the presenter; if nothing differs, the
        // screen closes at once.
        if (mPresenter.isChange()) {

            new MessageDialog.Builder(this).setTitle("操作提示").setMessage("设置已修改，是否进行保存？")
                    .setCancelButton(dialog -> { finishView();})
                    .setPositiveButton(dialog -> { mPresenter.save();}).create().show();
        } else {
            finish();
        }
    }

    /**
     * Title-bar back icon; it follows the same check-and-prompt path as the system back key.
     */
    @OnClick(R.id.iv_title_left)
    void onBackClick(View view) {

        if (mPresenter.isChange()) {

            new MessageDialog.Builder(this).setTitle("操作提示").setMessage("设置已修改，是否进行保存？")
                    .setCancelButton(dialog -> { finishView();})
                    .setPositiveButton(dialog -> { mPresenter.save();}).create().show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.tv_title_right)
    void onSaveClick(View view) {

        // save reads the current field values, so it has to run before the view is finished.
        mPresenter.save();
        finishView();
    }

    /**
     * Outside online mode the toggle is forced off whatever the model holds. A blank shop name is
     * replaced by the app entity's shop name, while a blank tip or support text leaves the field
     * as the layout set it.
     */
    @Override
    public void renderInfo(PrintTempModel model) {

        // 10001: networked mode, the only one that can print the QR code
        if (SassApplication.getInstance().getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_ONLINE) {
            mIcvQrcodeToggle.setChecked(model.isQrcodeSwitch());
        } else {
            mIcvQrcodeToggle.setChecked(false);
        }

        if (!TextUtils.isEmpty(model.getShopName())) {
            mEditShopName.setText(model.getShopName());
        } else {
            mEditShopName.setText(SassApplication.getInstance().getSassEntity().getShopName());
        }
        if (!TextUtils.isEmpty(model.getTip())) {
            mEditTip.setText(model.getTip());
        }

        if (!TextUtils.isEmpty(model.getSupport())) {
            mEditSupport.setText(model.getSupport());
        }
    }

    /**
     * The trimmed text is what save stores and what isChange compares, so padding the stored value
     * with spaces does not count as a change.
     */
    @Override
    public String getShopName() {
        return mEditShopName.getText().toString().trim();
    }

    @Override
    public String getTip() {
        return mEditTip.getText().toString().trim();
    }

    @Override
    public String getSupport() {
        return mEditSupport.getText().toString().trim();
    }

    /**
     * Read by the presenter in both save and isChange.
     */
    @Override
    public boolean isOpen() {
        return mIcvQrcodeToggle.isChecked();
    }

    /**
     * The toggle is flipped by hand here; outside online mode it stays as it is and a toast is
     * shown instead.
     */
    @OnClick(R.id.icv_qrcode_toggle)
    void onQrcodeClick(View view) {
        if (SassApplication.getInstance().getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_ONLINE) {
            mIcvQrcodeToggle.setChecked(!mIcvQrcodeToggle.isChecked());
        } else {
            ToastManager.showShortToast("单机模式不支持打印二维码");
        }
    }

    /**
     * The order matters: the presenter must exist before mPresenter.init renders into the views,
     * and the title and logo line do not depend on it.
     */
    private void init() {
        initPresenter();
        initTitle();
        initLogoPath();
        mPresenter.init();
    }

    private void initPresenter() {
        mPresenter = new PrintTempPresenter();
        mPresenter.setView(this);
    }

    private void initTitle() {
        mTvTitle.setText("打印小票设置");
        mTvTitleRight.setText("保存");
        mTvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Builds two lines, the logo address and then a download status, looking up the download
     * record keyed by that address. A finished record reports the saved file path, or a failure
     * note if the file is gone. Any other known state appends a status label, and an unlisted
     * state leaves the second line ending at its colon.
     */
    private void initLogoPath() {
        StringBuilder logoDir = new StringBuilder();
        String logoPath = getGlobalAppConfig().getBillLogo();
        logoDir.append("Logo地址：").append(logoPath).append("\n");
        logoDir.append("Logo下载：");
        DownloadInfo downloadInfo = DownloadService.getDownloadManager().getDownloadInfo(logoPath);
        if (downloadInfo == null) {
            logoDir.append("未获取到下载信息");
        } else if (downloadInfo.getState() == 4) {
            // 4: download finished
            if (!new File(downloadInfo.getTargetPath()).exists()) {
                logoDir.append("保存本地失败");
            } else {
                logoDir.append(downloadInfo.getTargetPath());
            }
        } else {
            switch (downloadInfo.getState()) {
                case 0:
                    logoDir.append("等待中");
                    break;
                case 1:
                    logoDir.append("等待中");
                    break;
                case 2:
                    logoDir.append("下载中");
                    break;
                case 3:
                    logoDir.append("暂停");
                    break;
                case 4:
                    logoDir.append("已完成");
                    break;
                case 5:
                    logoDir.append("错误");
                    break;
                default:
                    break;
            }
        }
        mTvLogo.setText(logoDir.toString());
    }
}
