/*
 * Screen that lists the user's invitations, fed by an InvitationPresenter. initView registers this
 * activity as the presenter's list view, sets the title bar, turns on pull-to-refresh without
 * load-more, requests the list and attaches an empty PromoteAdapter. The presenter answers through
 * onGetInvitationList, which switches between the no-data layout and the list, shows the count and
 * hands the entries to the adapter.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.mine.adapter.PromoteAdapter;
import com.talveza.artifact.mine.impl.InvitationListView;
import com.talveza.artifact.mine.model.InvitationListModel;
import com.talveza.artifact.mine.presenter.InvitationPresenter;

public class MyPromoteActivity extends BasePresenterActivity<InvitationPresenter> implements InvitationListView {

    @BindView(R.id.tv_Count)
    TextView count;
    @BindView(R.id.tv_numb)
    TextView numb;
    @BindView(R.id.promote_lv)
    ListView promote_lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private PromoteAdapter adapter;
    /**
     * Page number read by the empty-state check; while it is 1, an empty result counts as having
     * no data at all.
     */
    private int currentPage = 1;

    @Override
    protected void initView() {
        super.initView();
        // The presenter delivers the loaded list back through onGetInvitationList on this view.
        mPresenter.setInvitationListView(this);
        titleManager.setTitleTxt("我的推广");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        // Only pulling down is offered; the list does not page in more entries at the bottom.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh indicator after a delay of 2000 ms.
                refreshLayout.finishRefresh(2000);
            }
        });

        mPresenter.getInvitationListData(context);
        adapter = new PromoteAdapter(context);
        promote_lv.setAdapter(adapter);
    }



    @Override
    public void onGetInvitationList(InvitationListModel model) {
        // Only an empty first page shows the no-data layout; any entries, or an empty later page,
        // show the refresh layout that holds the list.
        if (model.getList().size() <= 0 && currentPage == 1){
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
        count.setText(model.getCount());

        // The adapter is given the entries from this result, then the ListView is told to redraw.
        adapter.setDataList(model.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_promote;
    }

    @Override
    protected InvitationPresenter setPresenter() {
        return new InvitationPresenter(this);
    }
}
