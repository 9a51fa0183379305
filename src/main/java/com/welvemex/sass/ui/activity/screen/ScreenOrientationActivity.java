/*
 * Screen that asks the user for portrait or landscape and then moves on to LoginActivity. onCreate
 * goes straight to login when SystemUtils.provideScreenChoice is false or Config records an
 * earlier choice. Otherwise it scales the title and both option rows to fit. Tapping a row opens
 * ScreenDialog, and confirming stores the orientation and the chosen flag in Config before
 * leaving.
 */
package com.welvemex.sass.ui.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.newbase.ui.activity.BaseNewActivity;
import com.welvemex.sass.ui.activity.LoginActivity;
import com.welvemex.sass.util.DensityUtil;
import com.welvemex.sass.util.SystemUtils;
import com.nineoldandroids.view.ViewHelper;

public class ScreenOrientationActivity extends BaseNewActivity {
    @BindView(R.id.gl_h_center)
    Guideline mGlHCenter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_portrait)
    LinearLayout mLlPortrait;
    @BindView(R.id.ll_landscape)
    LinearLayout mLlLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_orientation);
        ButterKnife.bind(this);
        // Either condition skips the choice, so the screen is shown only when a choice is offered
        // and none has been stored yet.
        if (!SystemUtils.provideScreenChoice(this) || Config.getInstance().isHasChooseOrientation()) {
            skip();
        } else {
            zoomScale();
        }
    }

    @OnClick(R.id.ll_landscape)
    void onLandscanpeCLick(View v) {
        show(true);//横屏
    }

    @OnClick(R.id.ll_portrait)
    void onPortraitCLick(View v) {
        show(false);//竖屏
    }

    private void show(boolean landscape) {
        ScreenDialog dialog = new ScreenDialog(this, landscape);
        // The lambda uses the captured landscape rather than landscape1; both hold the same value
        // because the dialog was built with it.
        dialog.setListener((landscape1) -> {
            Config.getInstance().setLandscape(landscape);
            Config.getInstance().setHasChooseOrientation(true);
            skip();
        });
        dialog.show();
    }

    private void skip() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes this screen from the back stack, so Back from login does not return here.
        finish();
    }

    /**
     * Shrinks the title and both rows to one shared scale when the content width, DensityUtil's
     * pixel value for 500, is more than 80% of the screen's short side.
     */
    private void zoomScale() {
        final int dpWidth = DensityUtil.dip2px(this, 500);
        final int shortSide = Math.min(SystemUtils.getScreenHeight(this), SystemUtils.getScreenWidth(this));
        final int longSide = Math.max(SystemUtils.getScreenHeight(this), SystemUtils.getScreenWidth(this));
        if (dpWidth > shortSide * 0.8) {
            final float target;
            float rate = shortSide / (float)longSide;
            // A ratio above 0.5625 gives a target of 62% of the short side, and otherwise 75%. For
            // example, 1080 by 1920 has a ratio of exactly 0.5625, so the target is 810; with a
            // content width of 1500 the scale is 810 / 1500 = 0.54.
            if (rate > 0.5625) {
                target = (float) shortSide * 0.62f;
            } else {
                target = (float) shortSide * 0.75f;
            }
            final float scale = target / dpWidth;
            ViewHelper.setScaleX(mTvTitle, scale);
            ViewHelper.setScaleY(mTvTitle, scale);
            ViewHelper.setScaleX(mLlPortrait, scale);
            ViewHelper.setScaleY(mLlPortrait, scale);
            ViewHelper.setScaleX(mLlLandscape, scale);
            ViewHelper.setScaleY(mLlLandscape, scale);
        }
    }

}
