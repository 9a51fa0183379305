/*
 * Base MVP activity. onCreate sets the layout, binds views with ButterKnife, lets the subclass
 * inject the presenter, attaches this view to it, and then runs initOthers. onDestroy releases the
 * presenter. Subclasses inject through the ActivityComponent that getActivityComponent builds
 * once.
 */
package com.welvemex.sass.base;

import android.os.Bundle;

import com.welvemex.sass.di.components.ActivityComponent;
import com.welvemex.sass.di.components.DaggerActivityComponent;
import com.welvemex.sass.di.modules.ActivityModule;
import com.welvemex.sass.presenter.BasePresenterImpl;
import com.welvemex.sass.ui.iView.BaseView;

import javax.inject.Inject;

import butterknife.ButterKnife;

public abstract class BaseActivityWrapper<T extends BasePresenterImpl> extends BaseActivity implements BaseView {
    @Inject
    public T presenter;
    private ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Runs after setContentView so that the bound views exist.
        ButterKnife.bind(this);
        initInject();
        // initInject must have filled presenter by this point, or attach fails on null.
        presenter.attach(this);
        initOthers();
    }

    protected abstract int setLayoutId();

    protected abstract void initInject();

    protected void initOthers() {
    }

    protected ActivityComponent getActivityComponent() {
        // Built on first use and then reused for the life of the activity.
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .appComponent(SassApplication.getInstance().getAppComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return mActivityComponent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, once per activity.
        presenter.release();
    }
}
