/*
 * Builds the main queue pager from the login entity's active table types. It creates one queue
 * fragment per active type plus a final H fragment, registers each on the event bus and hands all
 * of them to one pager adapter. The constructor inflates the layout through the superclass and
 * then builds the pages, so the pager is ready to fetch for a tab strip once construction
 * finishes.
 */
package com.welvemex.sass.ui.widget.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import butterknife.BindView;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.adapter.VPQueueAdapter;
import com.welvemex.sass.ui.fragment.BaseQueueFragment;
import com.welvemex.sass.ui.fragment.QueueFragment;
import com.welvemex.sass.ui.fragment.QueueHFragment;

import java.util.ArrayList;
import java.util.List;

public class QueueVpView extends MainBaseView{

    @BindView(R.id.vp_queues)
    ViewPager mVpQueues;

    /**
     * Parallel to mQueueFragmentList: entry i is the type letter recorded for page i.
     */
    private List<String> mQueueTypeList = new ArrayList<>();
    private List<Fragment> mQueueFragmentList = new ArrayList<>();

    public QueueVpView(Context context) {
        this(context, null);
    }

    public QueueVpView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_queue_vp);
        // Runs after super returns because it needs mVpQueues to be bound by then.
        initQueuesFragmentView();
    }

    public ViewPager getViewPager(){
        return mVpQueues;
    }

    private void initQueuesFragmentView() {
        LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();
        // A user-defined table type replaces the lettered types: only the E fragment is created
        // and the other flags are not read.
        if (sassEntity.getIsActiveTableType_userDefined() == 1) {
            QueueFragment queueEFragment = (QueueFragment) BaseQueueFragment.newInstance("E");
            queueEFragment.registerEventBus();
            mQueueFragmentList.add(queueEFragment);
            mQueueTypeList.add("A");
        } else {
            // Each flag equal to 1 adds a page, in fixed order A, B, C, D, F, G; e.g. A=1 and C=1
            // with the rest 0 give pages A, C, then H.
            if (sassEntity.getIsActiveTableType_A() == 1) {
                QueueFragment queueAFragment = (QueueFragment) BaseQueueFragment.newInstance("A");
                queueAFragment.registerEventBus();
                mQueueFragmentList.add(queueAFragment);
                mQueueTypeList.add("A");
            }
            if (sassEntity.getIsActiveTableType_B() == 1) {
                QueueFragment queueBFragment = (QueueFragment) BaseQueueFragment.newInstance("B");
                queueBFragment.registerEventBus();
                mQueueFragmentList.add(queueBFragment);
                mQueueTypeList.add("B");
            }
            if (sassEntity.getIsActiveTableType_C() == 1) {
                QueueFragment queueCFragment = (QueueFragment) BaseQueueFragment.newInstance("C");
                queueCFragment.registerEventBus();
                mQueueFragmentList.add(queueCFragment);
                mQueueTypeList.add("C");
            }
            if (sassEntity.getIsActiveTableType_D() == 1) {
                QueueFragment queueDFragment = (QueueFragment) BaseQueueFragment.newInstance("D");
                queueDFragment.registerEventBus();
                mQueueFragmentList.add(queueDFragment);
                mQueueTypeList.add("D");
            }
            if (sassEntity.getIsActiveTableType_F() == 1) {
                QueueFragment queueFFragment = (QueueFragment) BaseQueueFragment.newInstance("F");
                queueFFragment.registerEventBus();
                mQueueFragmentList.add(queueFFragment);
                mQueueTypeList.add("F");
            }
            if (sassEntity.getIsActiveTableType_G() == 1) {
                QueueFragment queueGFragment = (QueueFragment) BaseQueueFragment.newInstance("G");
                queueGFragment.registerEventBus();
                mQueueFragmentList.add(queueGFragment);
                mQueueTypeList.add("G");
            }
        }

        // The H page is appended in every case, so the pager always has at least one page and H is
        // last.
        QueueHFragment queueHFragment = (QueueHFragment) BaseQueueFragment.newInstance("H");
        queueHFragment.registerEventBus();
        mQueueFragmentList.add(queueHFragment);
        mQueueTypeList.add("H");

        // The context must be a MainActivity, whose fragment manager owns the pages; any other
        // context fails this cast.
        mVpQueues.setAdapter(new VPQueueAdapter(((MainActivity) mContext).getSupportFragmentManager(), mQueueFragmentList));
        // The limit equals the page count, so the pager keeps every page alive; with pages A, C, H
        // the limit is 3.
        mVpQueues.setOffscreenPageLimit(mQueueFragmentList.size());
    }
}
