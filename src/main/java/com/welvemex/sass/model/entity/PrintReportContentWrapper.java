/*
 * Wraps a list of ReportsBean records so a printed statistics report can pull its pieces: the shop
 * name from the application's shared entity, a statistics date or today's date as yyyy-MM-dd text,
 * and report figures looked up by key. Lookup runs in two steps. getTableType picks the record
 * whose table code matches one of the letter constants, then filterReprotData takes such a record
 * and picks the report entry whose type matches an item constant. The only state is the list
 * passed to the constructor and the optional statistics date.
 */
package com.welvemex.sass.model.entity;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.newentity.ReportsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PrintReportContentWrapper {

    private static final String TAG = PrintReportContentWrapper.class.getSimpleName();
    private String shopName;
    /**
     * Statistics date; it stays null until setStatisticsTime is called, and while it is null
     * getStatisticsTime uses the current date.
     */
    private Date printTime;
    private List<ReportsBean> reportsBeen;
    /**
     * Table-type codes that getTableType compares with ReportsBean.getTableType.
     */
    public static final  String SMALL_TABLE = "A";
    public static final  String BIGPLUS_TABLE = "D";
    public static final  String BIG_TABLE = "C";
    public static final  String MIDDLE_TABLE = "B";
    public static final  String OTHER_TABLE = "E";
    public static final  String TOTAL_TABLE = "TOTAL";

    //用餐item
    public static final  String EAT = "dining";
    //过号item
    public static final  String SUM = "sum";
    //订台item
    public static final  String BOOK = "book";
    //外卖item
    public static final  String ONLINE = "online";
    public static final  String SHOP = "shop";


    public PrintReportContentWrapper(List<ReportsBean> beanList) {
        this.reportsBeen = beanList;
    }
    /**
     * 获取店名
     *
     * @return 店名
     */
    public String getShopName() {
        return SassApplication.getInstance().getSassEntity().getShopName();
    }


    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 统计日期
     *
     * @return 统计日期
     */
    public String getStatisticsTime() {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(printTime == null ? new Date() : printTime);
    }


    public String getPrintTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Always the current date; unlike getStatisticsTime, it ignores any date set through
        // setStatisticsTime.
        return format.format(new Date());
    }
    /**
     * 传入统计日期
     *
     * @param printTime 统计日期
     */
    public void setStatisticsTime(Date printTime) {
        this.printTime = printTime;
    }

    /**
     * 根据桌位类型获取ReportsBean
     */
    public ReportsBean getTableType(final String type){

        final ReportsBean  tableTypeBean = new ReportsBean();

       // With no scheduler, the stream runs synchronously on the calling thread, so the copy below
       // is filled before the return check. Only entries with the requested code and a non-empty
       // report list pass the filter. If several pass, each overwrites the copy and the last one
       // wins.
       Observable.from(reportsBeen).filter(new Func1<ReportsBean, Boolean>() {
            @Override
            public Boolean call(ReportsBean reportsBean) {
                return reportsBean.getTableType().equals(type) && reportsBean.getReport() !=null && (!reportsBean.getReport().isEmpty());
            }
        }).subscribe(new Action1<ReportsBean>() {
            @Override
            public void call(ReportsBean reportsBean) {
                 tableTypeBean.setTableType(reportsBean.getTableType());
                 tableTypeBean.setReport(reportsBean.getReport());
            }
        });
        // The copy's type is set only by a match, so an unknown code or an empty report gives null
        // here; callers must check for null before passing the result to filterReprotData.
        return tableTypeBean.getTableType() != null && tableTypeBean.getTableType().equals(type) ?tableTypeBean : null;
    }

    /**
     * 按条件筛选出数据
     */
    public ReportsBean.ReportBean filterReprotData(final String conditionEatOrBook,ReportsBean afterFiltBean){
        final ReportsBean.ReportBean reportBeanAfterFilt = new ReportsBean.ReportBean();

         // afterFiltBean must be non-null, such as a non-null result of getTableType; its report
         // list is read as it is.
         List<ReportsBean.ReportBean> reports  = afterFiltBean.getReport();

        Observable.from(reports).flatMap(new Func1<ReportsBean.ReportBean, Observable<ReportsBean.ReportBean>>() {
            @Override
            public Observable<ReportsBean.ReportBean> call(ReportsBean.ReportBean reportBean) {
                return Observable.just(reportBean);
            }
        }).filter(new Func1<ReportsBean.ReportBean, Boolean>() {
            @Override
            public Boolean call(ReportsBean.ReportBean report) {
                // The type is compared with item constants such as EAT or BOOK; an entry whose
                // type is null makes equals throw.
                return report.getType().equals(conditionEatOrBook);
            }
        }).subscribe(new Action1<ReportsBean.ReportBean>() {
            @Override
            public void call(ReportsBean.ReportBean conditionBean) {
                if (conditionBean != null) {
                    reportBeanAfterFilt.setAvgWaitTime(conditionBean.getAvgWaitTime());
                    reportBeanAfterFilt.setCount(conditionBean.getCount());
                    reportBeanAfterFilt.setPerson(conditionBean.getPerson());
                    reportBeanAfterFilt.setType(conditionBean.getType());
                }
            }
        });
        // Never null: with no matching entry all fields stay unset, and with several matches the
        // last one's values remain.
        return reportBeanAfterFilt;
    }

}
