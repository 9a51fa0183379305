/*
 * Shows one tab per queue page with a table-type name and a number, and refreshes the numbers when
 * queue data is cleared or a queue changes state. setViewPager must be called once the pager has
 * its pages. It attaches the strip, tags each tab with its type and name, fills the numbers, and
 * only then subscribes to events, so no event can refresh tabs before their tags exist.
 */
package com.welvemex.sass.ui.widget.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.main.ClearAllDataEvent;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.welvemex.sass.callback.event.main.QueueModelStateChangeEvent;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.ui.widget.SlidingTabLayout;
import com.welvemex.sass.util.DBUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TableTypeView extends MainBaseView {

    @BindView(R.id.tl_tab)
    SlidingTabLayout mTlTab;

    public TableTypeView(Context context) {
        this(context, null);
    }

    public TableTypeView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_table_type);
    }

    /**
     * Call once: initTabLayout matches the original single-letter titles, which
     * updateWaitingNumber then overwrites.
     */
    public void setViewPager(ViewPager viewPager) {
        mTlTab.setViewPager(viewPager);
        initTabLayout();
        registerEventBus();
    }

    /**
     * 更新tab标题
     */
    private void initTabLayout() {
        LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();
        int length = mTlTab.getTabCount();
        String tabName;
        // Each title starts as its type letter; the tag keeps the letter and display name as
        // "A-Name", and a null name becomes the text "null".
        for (int i = 0; i < length; i++) {
            TextView tabView = mTlTab.getTitleView(i);
            tabName = String.valueOf(tabView.getText());
            if ("E".equals(tabName)) {
                String application = sassEntity.getTableTypeName_userDefined();
                tabView.setTag(tabName + "-" + application);
            } else if ("A".equals(tabName)) {
                String application = sassEntity.getTableTypeName_A();
                tabView.setTag(tabName + "-" + application);
            } else if ("B".equals(tabName)) {
                String application = sassEntity.getTableTypeName_B();
                tabView.setTag(tabName + "-" + application);
            } else if ("C".equals(tabName)) {
                String application = sassEntity.getTableTypeName_C();
                tabView.setTag(tabName + "-" + application);
            } else if ("D".equals(tabName)) {
                String application = sassEntity.getTableTypeName_D();
                tabView.setTag(tabName + "-" + application);
            } else if ("F".equals(tabName)) {
                String application = sassEntity.getTableTypeName_F();
                tabView.setTag(tabName + "-" + application);
            } else if ("G".equals(tabName)) {
                String application = sassEntity.getTableTypeName_G();
                tabView.setTag(tabName + "-" + application);
            } else if ("H".equals(tabName)) {
                // The H tab stores just the letter, so updateWaitingNumber skips it, and it gets a
                // fixed title instead of a count.
                tabView.setTag(tabName);
                tabView.setText("历史");
            }
        }

        // Counts are filled only after every tab has its tag, since the next method reads tags,
        // not titles.
        updateWaitingNumber();
    }

    private void updateWaitingNumber() {
        int tabCount = mTlTab.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tabView = mTlTab.getTitleView(i);
            String tabName = String.valueOf(tabView.getTag());
            // Limit -1 keeps empty parts, so "A-" still yields two parts; a name containing a dash
            // shows only its first segment.
            String[] split = tabName.split("-", -1);
            if (!"H".equals(split[0])) {
                // Takes the second dash-separated part of the database string; e.g. "12-5" shows
                // the name, a line break and 5.
                String currentNo = DBUtils.getInstance().getCurrentNoAndWaitingNo(split[0]).split("-")[1];
                tabView.setText(split[1] + "\r\n" + currentNo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainBaseEvent event) {
        int eventType = event.getEventType();
        switch (eventType) {
            // Each case refreshes counts only when the type code matches the event's class; other
            // codes are ignored.
            case 2000:
                if (event instanceof ClearAllDataEvent) {
                    updateWaitingNumber();
                }
                break;
            case 4000:
                if (event instanceof QueueModelStateChangeEvent) {
                    updateWaitingNumber();
                }
                break;
            default:
                break;
        }
    }
}
