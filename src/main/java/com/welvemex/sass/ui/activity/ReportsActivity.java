/*
 * Report screen that shows report rows in a vertical RecyclerView, a date label and buttons for
 * back, choosing a date and printing. After base setup, initOthers registers this screen on
 * EventBus, builds the date formatter, fills the views and asks the injected presenter for the
 * first load. A ReportsEvent delivered on the main thread updates the label and reloads the report
 * for that event's date. dispatchViewUpdate reacts only to state 3, by telling the presenter to
 * refresh. The EventBus registration is removed in onDestroy.
 */
package com.welvemex.sass.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.callback.event.ReportsEvent;
import com.welvemex.sass.presenter.ReportsPresentersImpl;
import com.welvemex.sass.ui.iView.ReportsView;
import com.welvemex.sass.ui.widget.CalendarPopup;
import com.welvemex.sass.ui.widget.LinearLayoutManagerWrapper;
import com.welvemex.sass.util.ToastManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报表页
 */
public class ReportsActivity extends BaseActivityWrapper<ReportsPresentersImpl> implements ReportsView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rel_save)
    RelativeLayout relSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.rl_report)
    RecyclerView rlReport;
    @BindView(R.id.v_titileview)
    RelativeLayout rl_title;
    @BindView(R.id.tv_time)
    TextView tvTime;

    SimpleDateFormat sf;

    @Override
    protected void initInject() {
        // Fills presenter, which initView and initData both use, so injection must be done before
        // initOthers runs.
        getActivityComponent().inject(this);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // This registration is paired with the unregister in onDestroy. A ReportsEvent posted
        // before this line does not reach this screen.
        EventBus.getDefault().register(this);
        // The formatter is created here and used by both the event handler and initView; neither
        // may run before this point.
        sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The first load passes no date, unlike the event handler, which passes the date taken
        // from the event.
        presenter.loadData(ReportsActivity.this);
    }

    /*
       传入需要的时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadReportData(ReportsEvent reportsEvent) {
        if (reportsEvent != null) {
            // The label is formatted from getDate() while the load uses getmDate(), and both
            // values come from the same event. With the pattern "yyyy-MM-dd", the label shows a
            // four-digit year, a two-digit month and a two-digit day separated by hyphens.
            tvTime.setText("统计时间 : " + sf.format(reportsEvent.getDate()));
            presenter.loadData(this, reportsEvent.getmDate());
            presenter.setSelectDate(reportsEvent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The label starts at the current date so that it has a value before any event arrives.
        String nowDate = sf.format(new Date());
        tvTime.setText("统计时间 : " + nowDate);
        tvTitle.setText(getString(R.string.report));
        // The text is emptied and replaced by a calendar icon, so the save area serves as the date
        // picker button handled in onClick.
        tvSave.setText("");
        tvSave.setBackgroundResource(R.mipmap.btn_calender_empty);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        linearLayoutManagerWrapper.setOrientation(LinearLayoutManager.VERTICAL);
        rlReport.setLayoutManager(linearLayoutManagerWrapper);
        // The presenter owns the adapter, so list contents change through the presenter rather
        // than in this class.
        rlReport.setAdapter(presenter.getAdapter(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means unregister is called only for a subscriber that is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void dispatchViewUpdate(int viewState) {
        // Only state 3 is handled; any other value is ignored.
        switch (viewState) {
            case 3:
                presenter.notifyUpdate();//刷新ui
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastManager.showShortToast(msg);
    }

    @OnClick({R.id.rel_back, R.id.rel_save, R.id.btn_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_save:
                // A new popup is created on each click and shown anchored to the title bar view.
                CalendarPopup mCalendarPopup = new CalendarPopup(ReportsActivity.this);
                mCalendarPopup.show(rl_title);
                break;
            case R.id.btn_print:
                presenter.printReports();
                break;
        }
    }
}
