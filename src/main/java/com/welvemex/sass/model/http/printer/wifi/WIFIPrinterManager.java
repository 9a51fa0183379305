/*
 * Queues print jobs of any type and prints them one at a time on the saved network printer.
 * addPrintTask appends a job and, if none is running, sets the busy flag and hands the head of the
 * list to a background task. That task opens a fresh WifiPort, prints entity or report jobs, then
 * calls handleNext, which removes the job, clears the flag and starts the next job. mPrintLst and
 * mExcute are the shared state and change only under this object's lock.
 */
package com.welvemex.sass.model.http.printer.wifi;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.welvemex.sass.model.entity.PrintContentEntity;
import com.welvemex.sass.model.entity.PrintReportContentWrapper;
import com.welvemex.sass.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护一个打印任务列表，逐个连接WIFI打印机进行打印。
 */

public class WIFIPrinterManager {

    private static final String TAG = WIFIPrinterManager.class.getSimpleName();
    private static WIFIPrinterManager mWIFIPrinterManager;
    /**
     * Pending jobs in arrival order; the head stays in the list while it prints and is removed
     * only by handleNext.
     */
    private List<Object> mPrintLst = new ArrayList<>();
    /**
     * True while a job is in flight, so a further addPrintTask only queues instead of starting a
     * parallel print.
     */
    private boolean mExcute;

    private WIFIPrinterManager() {
    }

    public static WIFIPrinterManager getWIFIPrinterManager() {
        if (mWIFIPrinterManager == null) {
            synchronized (WIFIPrinterManager.class) {
                if (mWIFIPrinterManager == null) {
                    mWIFIPrinterManager = new WIFIPrinterManager();
                }
            }
        }
        return mWIFIPrinterManager;
    }

    public synchronized void setExcute(boolean excute) {
        this.mExcute = excute;
    }

    /**
     * 当前选择的是WIFI打印机且已保存打印机地址时视为已连接
     */
    public boolean isConnected() {
        int printType = SPUtils.getIntFromSP("printer_type", 0);
        return printType == 1 && !TextUtils.isEmpty(SPUtils.getStringFromSP("wifi_printer_ads", ""));
    }


    /**
     * Opens and at once closes a connection to the given host and returns whether it connected;
     * unlike the no-argument connect, it never clears the saved address.
     */
    public boolean tastPortValid(String host) {
        WifiPort port = new WifiPort();
        try {
            return port.conn2WIFIPrinter(host);
        } finally {
            port.close();
        }
    }

    /*********************打印逻辑**************************************/

    public synchronized void addPrintTask(Object object) {
        mPrintLst.add(object);
        checkPrintCondition();
    }

    private void checkPrintCondition() {
        if (!mExcute) {
            setExcute(true);
            dispatchPrintTask();
        }
    }

    private void dispatchPrintTask() {
        if (!mPrintLst.isEmpty()) {
            handlePrintTask(mPrintLst.get(0));
        } else {
            setExcute(false);
        }
    }

    private void handlePrintTask(final Object obj) {

        AsyncTask.execute(() -> {
            WifiPort port = new WifiPort();
            boolean connResult = port.conn2WIFIPrinter();
            if (connResult) {
                if (obj instanceof PrintContentEntity) {
                    handleNext(obj, port.printContent((PrintContentEntity) obj));
                } else if (obj instanceof PrintReportContentWrapper) {
                    handleNext(obj, port.printReport((PrintReportContentWrapper) obj));
                } else {
                    // Jobs of other types are not printed but still leave the queue, so later jobs
                    // can run.
                    handleNext(obj, true);
                }
            } else {
                handleNext(obj, false);
            }
        });
    }

    /**
     * @param result true打印成功，false打印失败
     */
    private synchronized void handleNext(Object obj, boolean result) {
        // The job leaves the list whether or not it printed, so nothing is retried; after release,
        // remove finds nothing and the empty list ends the chain with mExcute false.
        mPrintLst.remove(obj);
        setExcute(false);
        checkPrintCondition();
    }

    /**
     * 清空待打印列表
     */
    public synchronized void release() {
        // A job already printing is not stopped; its handleNext then finds the list empty.
        mPrintLst.clear();
    }
}
