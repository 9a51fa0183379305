/*
 * Base activity for the newer views. If the subclass implements HasPresenter, its presenter
 * follows onResume, onPause and onDestroy. The BaseNewView messages and errors are shown as a
 * MessageDialog with one button.
 */
package com.welvemex.sass.base.newbase.ui.activity;

import com.welvemex.sass.base.BaseActivity;
import com.welvemex.sass.base.newbase.presenter.Presenter;
import com.welvemex.sass.base.newbase.ui.BaseNewView;
import com.welvemex.sass.base.newbase.ui.HasPresenter;
import com.welvemex.sass.base.newbase.ui.dialog.MessageDialog;

public class BaseNewActivity extends BaseActivity implements BaseNewView {

    @Override
    protected void onResume() {
        super.onResume();
        Presenter p = getNewPresenter();
        // Resumes the presenter after the activity itself has resumed.
        if (p != null) p.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Presenter p = getNewPresenter();
        // Pauses the presenter after super.onPause.
        if (p != null) p.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Presenter p = getNewPresenter();
        // Unsubscribes the presenter's work after the activity is torn down.
        if (p != null) p.destroy();
    }

    private Presenter getNewPresenter() {
        // The presenter is looked up again on each call, so one set after onCreate is still found;
        // activities without HasPresenter get null and skip the call.
        return this instanceof HasPresenter ? ((HasPresenter<?>) this).getPresenter() : null;
    }

    @Override
    public void showMessage(int titleResId, int messageResId) {
        // The cancel button is hidden, so the dialog has one button.
        new MessageDialog.Builder(this).setTitle(titleResId).setMessage(messageResId).setCancelBtnVisible(false).show();
    }

    @Override
    public void showMessage(String title, String msg) {
        new MessageDialog.Builder(this).setTitle(title).setMessage(msg).setCancelBtnVisible(false).show();
    }

    @Override
    public void showMessage(int titleResId, String msg) {
        new MessageDialog.Builder(this).setTitle(titleResId).setMessage(msg).setCancelBtnVisible(false).show();
    }

    @Override
    public void showError(int titleResId, int messageResId) {
        // Errors use the same dialog as messages; no separate error style is shown.
        showMessage(titleResId, messageResId);
    }

    @Override
    public void showError(int titleResId, String msg) {
        showMessage(titleResId, msg);
    }

    @Override
    public void showError(String title, String msg) {
        showMessage(title, msg);
    }

    @Override
    public void finishView() {
        // Lets a presenter close the screen through the view interface.
        finish();
    }
}
