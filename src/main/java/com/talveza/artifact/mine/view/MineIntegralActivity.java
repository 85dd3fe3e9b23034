/*
 * Displays the user's points balance and a list of point usage records, fetched through
 * MineInfoPresenter. initView attaches this activity as the presenter's view, links the title bar
 * to the points rules page, sets up an empty list adapter and requests the data. The presenter
 * answers through onIntegral, which writes the balance and replaces the list. A BusBalanceExchange
 * event only raises the inherited isOnResumeUpdate flag. The next onResume clears the flag and
 * requests the data again, so several events before returning cause a single reload.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusBalanceExchange;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.mall.view.MallActivity;
import com.talveza.artifact.mine.adapter.IntegralUsageRecordAdapter;
import com.talveza.artifact.mine.impl.MineInfoView;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;
import com.talveza.artifact.mine.presenter.MineInfoPresenter;
import com.talveza.artifact.widget.layoutmanager.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineIntegralActivity extends BasePresenterActivity<MineInfoPresenter> implements MineInfoView {

    @BindView(R.id.tvIntegral)//当前积分
            TextView tvIntegral;
    @BindView(R.id.rvIntegralUsageRecord)//使用记录
            RecyclerView rvIntegralUsageRecord;

    /**
     * The adapter receives this list when it is created; later results arrive through
     * adapter.setNewData, not by adding entries here.
     */
    private List<MineIntegralModel.ListBean> listBeans;
    private IntegralUsageRecordAdapter adapter;

    @Override
    public MineInfoPresenter setPresenter() {
        return new MineInfoPresenter(this);
    }

    /**
     * getEventBus below receives BusBalanceExchange events only while this activity is registered
     * with the event bus.
     */
    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and defers the reload instead of fetching at once. A balance
     * exchange made on another screen then shows up when this one is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusBalanceExchange exchange) {
        isOnResumeUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the request, so a later onResume with no new event does not
        // fetch again.
        if (isOnResumeUpdate) {
            isOnResumeUpdate = false;
            // The points and usage records are fetched again, as in initView.
            mPresenter.getIntegralUsage(context);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_integral;
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is attached here, ahead of the getIntegralUsage call at the end of this method,
        // whose result arrives in onIntegral.
        mPresenter.setMineInfoView(this);
        titleManager.setTitleTxt("我的积分");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setRightTxt(R.string.integration_rule);
        // Opens HtmlWebActivity with a map that holds the page title and the rules URL under the
        // keys "title" and "htmlUrl".
        titleManager.setRightLayoutListener(new TitleManager.RightLayoutListener() {
            @Override
            public void onRightClick() {
                Map<String, Object> map = new HashMap<>();
                map.put("title", getString(R.string.integration_rule));
                map.put("htmlUrl", UrlConfig.INTEGRAL_RULE);
                UIManager.switcher(MineIntegralActivity.this, map, HtmlWebActivity.class);
            }
        });
        listBeans = new ArrayList<>();
        adapter = new IntegralUsageRecordAdapter(listBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvIntegralUsageRecord.setLayoutManager(linearLayoutManager);
        // Draws a divider in the line_dedede colour between the vertically stacked records.
        rvIntegralUsageRecord.addItemDecoration(new DividerGridItemDecoration(context, LinearLayoutManager.VERTICAL, R.color.line_dedede));
        rvIntegralUsageRecord.setAdapter(adapter);

        mPresenter.getIntegralUsage(context);
    }

    /**
     * The activity finishes after opening the mall, so pressing Back in the mall does not return
     * to this screen.
     */
    @OnClick({R.id.tvShopping})//立即购物
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvShopping:
                UIManager.switcher(context, MallActivity.class);
                finish();
                break;
        }
    }

    /**
     * Required by MineInfoView. This screen only ever calls getIntegralUsage, so this callback and
     * onGetUpdateMineInfo do nothing here.
     */
    @Override
    public void onGetMineInfo(MineInfoModel infoModel) {

    }

    @Override
    public void onGetUpdateMineInfo(BaseModel model) {

    }

    @Override
    public void onIntegral(MineIntegralModel model) {
        // A null model leaves the balance and the list as they were.
        if (model != null) {
            //我的积分
            tvIntegral.setText(String.valueOf(model.getPoint()));
            //使用记录
            adapter.setNewData(model.getList());
        }
    }
}
