/*
 * Base fragment on RxLifecycle. onCreateView inflates the layout without attaching it, binds
 * ButterKnife fields to that view and calls initView, so initView runs again whenever the view is
 * recreated. onResume forwards to onFragmentResume, an empty hook for work on each return.
 * getHostActivity gives null while the fragment is detached.
 */
package com.pelveria.sdosdpsdkkkkk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Inflates getLayoutId(), binds the annotated views, then hands over to initView.
 * onFragmentResume runs on every resume.
 */
public abstract class BaseFragment extends RxFragment {

    public abstract int getLayoutId();

    public abstract Object createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    public void onFragmentResume() {
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
