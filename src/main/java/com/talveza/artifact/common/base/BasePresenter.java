package com.talveza.artifact.common.base;

import android.content.Context;

/**
 * Base of the presenters: keeps the screen's context; the screen calls detachView() when it is
 * destroyed so that late network results no longer reach it.
 */
public class BasePresenter {
    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    protected void detachView() {
    }
}
