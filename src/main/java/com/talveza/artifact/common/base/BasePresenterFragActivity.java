package com.talveza.artifact.common.base;

/**
 * Base of the screens with a presenter that host fragments (getSupportFragmentManager()).
 */
public abstract class BasePresenterFragActivity<P extends BasePresenter> extends BasePresenterActivity<P> {
}
