/*
 * Shows the mall's goods in a two-column staggered grid and opens a detail screen when one is
 * tapped. initView registers this activity with the presenter and asks it for the list. The answer
 * arrives in onMallViewData, which flattens every group's goods into one list. The adapter is
 * created on the first non-empty answer and afterward only receives new data, so pull-to-refresh
 * replaces the shown items in place.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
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

public class MallActivity extends BasePresenterActivity<MallPresenter> implements MallView {

    @BindView(R.id.mall_rv)
    RecyclerView mallRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private GoodsAdapter goodsAdapter;
    List<TextView> typeList;
    MallTypeModel mallTypeModel;

    @Override
    public MallPresenter setPresenter() {
        return new MallPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_one;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this screen as the receiver of the presenter's list, banner and type
        // callbacks.
        mPresenter.setMallView(this);
        titleManager.setTitleTxt("商城");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        //是否能加载更多
        refresh.setEnableLoadMore(false);
        // Each pull requests the whole list again; finishRefresh(2000) closes the indicator after
        // 2000 ms, whether or not the answer has arrived.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMallListData(context);
                refreshLayout.finishRefresh(2000);
            }
        });
        mallRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The first load starts here; later loads come only from pull-to-refresh.
        mPresenter.getMallListData(context);
    }

    @Override
    public void onMallBannerData(MallBannerModel model) {

    }

    @Override
    public void onMallTypeData(MallTypeModel model) {

    }

    @Override
    public void onMallViewData(MallModel model) {
        // A null model, a null list or an empty list is ignored, so any items already shown stay
        // in place.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            List<MallModel.Mall.MallData> list = new ArrayList<>();
            // Groups with a null goods list are skipped. Groups holding 2 goods, none and 3 goods
            // give the grid 5 items, in group order.
            for (MallModel.Mall m : model.getList()) {
                if (m.getGoodsList() != null) {
                    list.addAll(m.getGoodsList());
                }
            }
            // The click listener is attached only once, together with the adapter.
            if (goodsAdapter == null) {
                goodsAdapter = new GoodsAdapter(list);
                goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Map<String, Object> m = new HashMap<>();
                        // Reads from the adapter's current data, so after setNewData the position
                        // indexes the latest list; the goods id is passed under the "id" key.
                        m.put("id", goodsAdapter.getData().get(position).getId());
                        UIManager.switcher(context, m, MallDetailsActivity.class);
                    }
                });
                mallRv.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.setNewData(list);
            }

        }

    }

}
