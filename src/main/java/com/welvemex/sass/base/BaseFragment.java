/*
 * Base MVP fragment. onCreate injects the presenter, and onCreateView inflates the layout, binds
 * it with ButterKnife and attaches the presenter. onDestroyView unbinds the views, and onDestroy
 * releases the presenter.
 */
package com.welvemex.sass.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvemex.sass.di.components.DaggerFragmentComponent;
import com.welvemex.sass.di.components.FragmentComponent;
import com.welvemex.sass.di.modules.FragmentModule;
import com.welvemex.sass.presenter.BasePresenterImpl;
import com.welvemex.sass.ui.iView.BaseView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<T extends BasePresenterImpl> extends Fragment {
    @Inject
    protected T mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses; set from onAttach onward.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView uses mPresenter.
        initInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The cast requires every subclass to implement BaseView, or this throws
        // ClassCastException. Attach runs again each time the view is recreated.
        mPresenter.attach((BaseView) this);
        return view;
    }

    public abstract int getLayoutId();

    protected abstract void initInject();

    protected FragmentComponent getFragmentComponent() {
        // Unlike the activity's component, a new component is built on every call.
        return DaggerFragmentComponent.builder()
                .appComponent(SassApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are unbound here; the presenter stays until onDestroy.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }
}
