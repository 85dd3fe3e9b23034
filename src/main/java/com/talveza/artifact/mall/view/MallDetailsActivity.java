/*
 * Shows one goods item. initView reads the goods id from the intent and asks the server for its
 * details through getMallDetails. When a code-200 answer arrives it fills in the image, name,
 * price and description. getMallDetails is static and takes the caller's context and a consumer,
 * so other code in the package can send the same request. Refusals and network errors are toasted
 * and never reach the consumer. The buy button passes the same id on to the size-picking screen.
 */
package com.talveza.artifact.mall.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.model.MallDetailsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情: shows the goods named by the {@code id} extra; buying opens GoodsSizeActivity.
 */
public class MallDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_details;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("商品详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The id extra is read once and used both for loading and for the buy button. A missing
        // extra gives null, which goes into both maps as is.
        String id = getIntent().getStringExtra("id");
        // Views are filled only inside the callback, so after a refusal or failure they keep their
        // layout defaults and the image keeps its placeholder. A payment of 1 shows the integral
        // followed by the points label. Any other payment value shows the money unit sign before
        // prices.
        getMallDetails(context, id, model -> {
            GlideApp.with(context).asDrawable().load(model.getViewpic())
                    .apply(new RequestOptions().placeholder(R.mipmap.no_square_banner))
                    .into((ImageView) findViewById(R.id.details_img));
            ((TextView) findViewById(R.id.details_name_tv)).setText(model.getGoodsName());
            ((TextView) findViewById(R.id.details_price_tv)).setText(model.getPayment() == 1
                    ? StringUtils.formatDoubleNo(model.getIntegral()) + getString(R.string.integral)
                    : getString(R.string.unit_money) + StringUtils.formatDouble(model.getPrices()));
            ((TextView) findViewById(R.id.details_content_tv)).setText(model.getContent());
        });
        // Registered at once rather than after the load, so buying opens GoodsSizeActivity with
        // the same id even if the details never arrived.
        findViewById(R.id.details_buy_btn).setOnClickListener(v -> {
            Map<String, Object> m = new HashMap<>();
            m.put("id", id);
            UIManager.switcher(context, m, GoodsSizeActivity.class);
        });
    }

    /**
     * Loads the goods named by id and hands it to onLoaded; a refusal or a network failure is toasted.
     */
    static void getMallDetails(Context context, String id, Consumer<MallDetailsModel> onLoaded) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("id", id);
        NetWorks.getInstance().getMallDetails(context, map, new MyObserver<MallDetailsModel>() {
            @Override
            public void onNext(MallDetailsModel model) {
                if (200 == model.getCode()) {
                    onLoaded.accept(model);
                } else {
                    ToastManager.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }
}
