/*
 * Base for RxLifecycle-aware screens. onCreate stores the activity as context, sets the layout,
 * binds ButterKnife fields and only then calls initView, so bound views are ready there.
 * getPresenter is left to subclasses and is not called here.
 */
package com.pelveria.sdosdpsdkkkkk.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Sets the content from getLayoutId(), binds the annotated views, then hands over to initView.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected Context context;

    public abstract int getLayoutId();

    public abstract Object getPresenter();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }
}
