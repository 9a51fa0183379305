/*
 * Wraps a MaterialCalendarView in a PopupWindow for picking a day. The constructor inflates
 * popup_calendar, binds the widget, preselects today and installs this object as the date
 * listener, day decorator and month-title formatter. show drops the popup below an anchor view,
 * and choosing a day posts a ReportsEvent on the default EventBus and closes the popup.
 */
package com.welvemex.sass.ui.widget;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.event.ReportsEvent;
import com.welvemex.sass.ui.activity.ReportsActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

//D: 描述:date选择的封装,使用的material控件

public class CalendarPopup implements OnDateSelectedListener,DayViewDecorator,TitleFormatter {
    private ReportsActivity mContext;
    private PopupWindow popupWindow;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;

    public CalendarPopup(ReportsActivity context) {
        this.mContext=context;
        // initView must run first: initEvent uses popupWindow and widget, which exist only after
        // initView inflates and binds them.
        initView();
        initEvent();
    }

    private void initEvent() {
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        widget.setOnDateChangedListener(this);
        widget.addDecorator(this);
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_calendar, null);
        ButterKnife.bind(this, contentView);
        // The last argument makes the popup focusable; the width fills the parent and the height
        // wraps the calendar.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.popwindow_bg));

        //获取当前日期
        Date date = new Date(System.currentTimeMillis());

        widget.setSelectedDate(date);   //选中当前日期
        // The month header text comes from format below.
        widget.setTitleFormatter(this);
    }

    public void show(View view){
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }
    }

    public void dismiss(){
        // Checking isShowing lets dismiss be called whether or not the popup is open.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Formats the picked day as an eight-digit yyyyMMdd string; the event carries both this
        // string and the Date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String format = sdf.format(date.getDate());
        EventBus.getDefault().post(new ReportsEvent(format,date.getDate()));
        dismiss();
    }

    /**
     * 限定日期
     * @param day
     * @return
     */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Date date = day.getDate();

        return false;
    }

    /**
     * 将日期设为不可选
     * @param view
     */
    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }


    @Override
    public CharSequence format(CalendarDay day) {
        // The header shows the year followed by 年, two spaces, then the month number without a
        // leading zero and 月.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年  M月");
        String format = sdf1.format(day.getDate());
        return format;
    }
}
