/*
 * Shows the shop's goods as a two-column staggered grid for a tab of the main screen. initView
 * hands this view to the presenter, then loads the goods list once and again on each pull-down
 * refresh. The presenter answers through the MallView callbacks, and only onMallViewData is used.
 * That callback merges the goods of every category into one list for the adapter. Tapping a goods
 * item opens its details by id.
 */
package com.talveza.artifact.mall.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.mall.adapter.GoodsAdapter;
import com.talveza.artifact.mall.impl.MallView;
import com.talveza.artifact.mall.model.MallBannerModel;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.model.MallTypeModel;
import com.talveza.artifact.mall.presenter.MallPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 福利 tab of MainActivity: the shop's goods as in MallActivity; a goods item opens MallDetailsActivity.
 */
public class WelfareFragment extends BasePresenterFragment<MallPresenter> implements MallView {
    @BindView(R.id.mall_rv)
    RecyclerView mallRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private GoodsAdapter goodsAdapter;

    @Override
    protected MallPresenter setPresenter() {
        return new MallPresenter(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallView(this);
        // Pull-up loading is off; only pull-down refresh reloads the list.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            mPresenter.getMallListData(context);
            // The refresh indicator closes after 2000 ms whatever the request does; its closing is
            // not tied to the answer.
            refreshLayout.finishRefresh(2000);
        });
        mallRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Starts with no data; items arrive only through setNewData in onMallViewData.
        goodsAdapter = new GoodsAdapter(null);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> m = new HashMap<>();
            // The id is read from the adapter's current data at the tapped position, so it matches
            // what is on screen after any refresh.
            m.put("id", goodsAdapter.getData().get(position).getId());
            UIManager.switcher(context, m, MallDetailsActivity.class);
        });
        mallRv.setAdapter(goodsAdapter);
        mPresenter.getMallListData(context);
    }

    /**
     * Banners and categories are not shown in this tab, so those answers are ignored.
     */
    @Override
    public void onMallBannerData(MallBannerModel model) {
    }

    @Override
    public void onMallTypeData(MallTypeModel model) {
    }

    @Override
    public void onMallViewData(MallModel model) {
        // For example, two categories with 3 and 2 goods give one list of 5 in category order. A
        // category whose goods list is null adds nothing. setNewData then replaces the previous
        // list.
        List<MallModel.Mall.MallData> list = new ArrayList<>();
        for (MallModel.Mall m : model.getList()) {
            if (m.getGoodsList() != null) {
                list.addAll(m.getGoodsList());
            }
        }
        goodsAdapter.setNewData(list);
    }
}
