package com.talveza.artifact.common.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talveza.artifact.common.manager.AppLoadingManager;

import butterknife.ButterKnife;

/**
 * Base of the tab fragments: inflates getLayoutRes() (with the loading cover when
 * enableLoading()), binds ButterKnife, creates mPresenter and calls initView(). lazyLoad() runs
 * when the fragment becomes visible: on its first resume while not hidden, and each time it is
 * shown again after being hidden; isVisible tells whether it is shown.
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends Fragment {
    protected FragmentActivity context;
    protected Resources rs;
    protected P mPresenter;
    protected AppLoadingManager loadingManager;
    protected boolean isVisible;
    private boolean firstShown;

    protected abstract P setPresenter();

    protected abstract int getLayoutRes();

    protected void initView() {
    }

    protected boolean enableLoading() {
        return false;
    }

    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        rs = getResources();
        View view;
        if (enableLoading()) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            inflater.inflate(getLayoutRes(), frame);
            loadingManager = new AppLoadingManager(frame);
            view = frame;
        } else {
            view = inflater.inflate(getLayoutRes(), container, false);
        }
        ButterKnife.bind(this, view);
        mPresenter = setPresenter();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstShown && !isHidden()) {
            firstShown = true;
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            firstShown = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
