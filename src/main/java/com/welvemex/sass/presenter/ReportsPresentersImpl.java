/*
 * Fetches report rows for a date and batch through NetManagerWrapper and collects them into a list
 * that the ReportAdapter also uses. The view receives update code 3 when the fetch completes. The
 * same list can be printed on one of four printer kinds, selected by the stored printer_type
 * value. setSelectDate records the statistics time that is printed with the report. After release,
 * neither loading nor printing may be used.
 */
package com.welvemex.sass.presenter;

import android.content.Context;

import com.welvemex.sass.callback.event.ReportsEvent;
import com.welvemex.sass.model.entity.PrintReportContentWrapper;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
import com.welvemex.sass.model.http.printer.wifi.WIFIPrinterManager;
import com.welvemex.sass.model.newentity.ReportsBean;
import com.welvemex.sass.presenter.ipresenter.ReportsPresenter;
import com.welvemex.sass.ui.adapter.ReportAdapter;
import com.welvemex.sass.ui.iView.ReportsView;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.TransformToRequestParam;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;
import com.prolificinteractive.materialcalendarview.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class ReportsPresentersImpl extends BasePresenterImpl<ReportsView> implements ReportsPresenter {

    /**
     * The ReportAdapter holds this same list object. loadData clears and refills it rather than
     * replacing it, so the adapter always sees the current rows.
     */
    private List<ReportsBean> dataSource = new ArrayList<>();
    private ReportAdapter mAdapter;
    private NetManagerWrapper netManager;
    /**
     * Set only by setSelectDate. It stays null until that is called, and printReports passes it to
     * the printer as it is.
     */
    private Date dates;

    @Inject
    public ReportsPresentersImpl(NetManagerWrapper netManager) {
        this.netManager = netManager;
    }

    public void setSelectDate(ReportsEvent reportsEvent) {
        this.dates = reportsEvent.getDate();
    }

    public void loadData(Context mContext) {
        // Today's date as an eight-digit string in year, month, day order, used as the report
        // date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar date = CalendarUtils.getInstance();
        long currentTime = date.getTimeInMillis();
        loadData(mContext, simpleDateFormat.format(currentTime));
    }

    public void loadData(Context mContext, String date) {
        // An empty batch string is sent when the caller gives no batch.
        loadData(mContext, date, "");
    }

    //加载数据
    public void loadData(Context mContext, String date, String batch) {
        // The list is emptied before the request, so until the response arrives the adapter shows
        // no rows if it is refreshed.
        if (dataSource != null) {
            dataSource.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("batch", batch);
        Subscription subscription = netManager.getReportsData(TransformToRequestParam.transformToJson(params))
                .map(new HttpResultFuc<List<ReportsBean>>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<List<ReportsBean>>(mContext) {

                    @Override
                    public void onNext(List<ReportsBean> reportsBeen) {
                        // Appends the rows to the shared list. The adapter shows them only after
                        // notifyUpdate calls notifyDataSetChanged.
                        dataSource.addAll(reportsBeen);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Update code 3 is sent only after a successful completion.
                        view.dispatchViewUpdate(3);
                    }
                });
        addSubscriber(subscription);
    }

    public ReportAdapter getAdapter(Context mContext) {
        if (mAdapter == null) {
            // Built once around dataSource. Creating it before or after loadData both work,
            // because the list object never changes until release.
            mAdapter = new ReportAdapter(mContext, dataSource);
        }
        return mAdapter;
    }

    //更新显示
    public void notifyUpdate() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //打印报表
    public void printReports() {
        // A stored value of 0, 1, 2 or 3 selects Bluetooth, WiFi, Sunmi or Weipos printing. If
        // nothing is stored, the default is 0, which means Bluetooth. Any other value prints
        // nothing.
        int printType = SPUtils.getIntFromSP("printer_type", 0);
        // The wrapper is built from the current dataSource, so the report holds whatever the last
        // load put there.
        PrintReportContentWrapper printReportContentWrapper = new PrintReportContentWrapper(dataSource);
        printReportContentWrapper.setStatisticsTime(dates);
        switch (printType) {
            case 0://蓝牙打印
                BTManager.getBTManager().printReport(printReportContentWrapper);
                break;
            case 1://WiFi打印
                WIFIPrinterManager.getWIFIPrinterManager().addPrintTask(printReportContentWrapper);
                break;
            case 2://商米打印
                SunmiManager.getSunmiManager().printReport(printReportContentWrapper);
                break;
            case 3://维易打印
                WeiposPrinterManager.getInstance().printReport(printReportContentWrapper);
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        super.release();
        // The list is cleared before the field is set to null, and the adapter still holds that
        // list. Any later loadData or printReports call finds null fields.
        dataSource.clear();
        dataSource = null;
        mAdapter = null;
        netManager = null;
    }

}
