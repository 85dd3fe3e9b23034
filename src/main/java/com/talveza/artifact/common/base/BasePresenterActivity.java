package com.talveza.artifact.common.base;

/**
 * A BaseActivity with a presenter: mPresenter = setPresenter() before initView(), detached when
 * the screen is destroyed.
 */
public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    protected abstract P setPresenter();

    @Override
    void createPresenter() {
        mPresenter = setPresenter();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
