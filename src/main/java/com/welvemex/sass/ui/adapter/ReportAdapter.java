/*
 * Shows one row per ReportsBean in a RecyclerView, each row covering one table type: its name, the
 * total and dining counts with headcounts, the booking loss percentage and the average wait. Each
 * bind reads the bean at its position and maps the table type code to a display name. It pulls the
 * "sum" and "dining" entries out of the bean's report list through filterReprotData, which copies
 * the matching entry into a new ReportBean. The adapter keeps the caller's list and one
 * NumberFormat that every bind reuses.
 */
package com.welvemex.sass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.newentity.ReportsBean;

import java.text.NumberFormat;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_table)
        TextView tvTable;
        @BindView(R.id.tv_numCount)
        TextView tvNumCount;
        @BindView(R.id.tv_seat)
        TextView tvSeat;
        @BindView(R.id.tv_lost)
        TextView tvLost;
        @BindView(R.id.tv_wait)
        TextView tvWait;
        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private LayoutInflater inflater;
    private Context mContext;
    private List<ReportsBean> dataSource;
    //报表数据的 type 字段取值
    private static final String SUM = "sum";
    private static final String EAT = "dining";
    private static final String SHOP = "shop";
    private static final String BOOK = "book";
    private static final String ONLINE = "online";
    //数字格式化
    private NumberFormat format;

    /**
     * The list is stored as given, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public ReportAdapter(Context mContext, List<ReportsBean> reportsBean) {
        this.mContext = mContext;
        this.dataSource = reportsBean;
        inflater = LayoutInflater.from(mContext);
        format = NumberFormat.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_report,parent,false);
        ReportViewHolder viewHolder = new ReportViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // Only ReportViewHolder instances are filled, and any other holder is left untouched.
       if (holder instanceof ReportViewHolder){
           ReportViewHolder viewHolder = (ReportViewHolder)holder;
           bindData(viewHolder,position);
       }
    }

    private void bindData(ReportViewHolder viewHolder, int position) {

        ReportsBean dataBean = dataSource.get(position);
        String tableName = "";
        // A type code not listed below leaves tableName empty, so the row shows a blank table
        // name.
        switch (dataBean.getTableType()){
            case "A":
                tableName = "小桌";
                break;
            case "B":
                tableName = "中桌";
                break;
            case "C":
                tableName = "大桌";
                break;
            case "D":
                tableName = "特大桌";
                break;
            case "E":
                // For type E the name comes from the application-wide settings entity, and the
                // fixed label is used when that name is null or empty.
                if (SassApplication.getInstance().getSassEntity().getTableTypeName_userDefined() ==
                        null || SassApplication.getInstance().getSassEntity().
                        getTableTypeName_userDefined().equals("")){
                    tableName = "自定义桌台";
                }else{
                    tableName = SassApplication.getInstance().getSassEntity().
                            getTableTypeName_userDefined();
                }
                break;
            case "TOTAL":
                tableName = "总计";
                break;
        }
        //设置桌型
        viewHolder.tvTable.setText(tableName);
        //设置人位数和顾客量
        viewHolder.tvNumCount.setText(
                filterReprotData(SUM,dataBean).getCount()+"\r\n("+
                filterReprotData(SUM,dataBean).getPerson()+"人)"
        );
        //设置占位就餐用来计算就餐人数
        viewHolder.tvSeat.setText(
                filterReprotData(EAT,dataBean).getCount()+"\r\n("+
                filterReprotData(EAT,dataBean).getPerson()+"人)"
        );
        //计算预定流失率
        if (filterReprotData(SUM,dataBean).getCount()>0){
            format.setMaximumFractionDigits(2);
            String prec =  format.format(
                    (float)(filterReprotData(SUM,dataBean).getCount()-filterReprotData(EAT,dataBean).getCount())
                    /filterReprotData(SUM,dataBean).getCount()*100);
            viewHolder.tvLost.setText(prec+"%");
        }else{
            viewHolder.tvLost.setText("0%");
        }

        //设置平均等待时长
        viewHolder.tvWait.setText(filterReprotData(SUM,dataBean).getAvgWaitTime()+"分钟");
    }

    //数据源过滤器
    private ReportsBean.ReportBean filterReprotData(String type,ReportsBean dataBean) {
        // A one-element array lets the subscriber lambda write the result, and this fresh
        // ReportBean comes back untouched when no entry has the requested type. Observable.from
        // over a list runs synchronously here, with no scheduler, so every match is copied before
        // the return below. When several entries share a type, the last one wins, because each
        // overwrites the same fields.
        final ReportsBean.ReportBean[] afterFilterData = {new ReportsBean.ReportBean()};
        List<ReportsBean.ReportBean> reports = dataBean.getReport();
        // The flatMap wraps each element in Observable.just, so every report entry reaches the
        // filter unchanged.
        Observable.from(reports).flatMap(new Func1<ReportsBean.ReportBean,
                Observable<ReportsBean.ReportBean>>() {
            @Override
            public Observable<ReportsBean.ReportBean> call(ReportsBean.ReportBean beans) {
                return Observable.just(beans);
            }
        }).filter(reportBean -> reportBean.getType().equals(type)).subscribe(
                bean -> {
                    if (bean != null){
                        //复制匹配项的各字段
                        afterFilterData[0].setAvgWaitTime(bean.getAvgWaitTime());
                        afterFilterData[0].setCount(bean.getCount());
                        afterFilterData[0].setPerson(bean.getPerson());
                        afterFilterData[0].setType(bean.getType());
                    }
                }
        );
        return afterFilterData[0];
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so a null dataSource is not dereferenced here.
        return dataSource==null || dataSource.isEmpty()? 0:dataSource.size();
    }
}
