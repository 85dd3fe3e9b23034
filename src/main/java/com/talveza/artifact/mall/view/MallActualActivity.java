/*
 * Builds an order confirmation screen from goods details passed in by the caller, loads the user's
 * default delivery address and submits the order. initView reads the intent extras and shows the
 * unit price split into its integer and decimal parts. It then computes the total from the shown
 * quantity and turns the chosen specifications into a JSON string kept in attr. The address comes
 * first from the presenter through onMallActualData and can be replaced by the result of the
 * address list screen. The buy button needs a non-empty addressId to send the order.
 * onMallOrderData then opens the checkout screen, and either that screen's result or a
 * BusMallActual event closes this one.
 */
package com.talveza.artifact.mall.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusMallActual;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.impl.MallActualView;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.presenter.MallActualPresenter;
import com.talveza.artifact.mine.view.AddressListActivity;
import com.talveza.artifact.widget.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建订单
 */
public class MallActualActivity extends BasePresenterActivity<MallActualPresenter> implements MallActualView {
    @BindView(R.id.address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.buyNumTv)
    TextView buyNumTv;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.kd_money_tv)
    TextView kdMoneyTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    private double prices;//商品单价
    private double money;
    private double freight;//邮费


    private double integral;
    @BindView(R.id.remark_edt)
    ClearEditText remarkEdt;//订单备注
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvZero)
    TextView tvZero;

    private String id = "";//商品ID
    private String img = "";
    private String title = "";
    private String title1 = "";
    private String category = "";
    private String attr = "";


    /**
     * Stays -1 when the caller passes no payment extra; it is sent as a string with non-oil orders
     * only.
     */
    private int payment = -1;
    private int stock = 0;
    private int num = 0;//购买的数量
    /**
     * Empty means no address is chosen. It is set by onMallActualData or by the address list
     * result, and checked before any order is sent.
     */
    private String addressId = "";

    /**
     * Only the map's values are read when building attr; its keys are never used here.
     */
    private HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> goodsSizes;

    @Override
    public MallActualPresenter setPresenter() {
        return new MallActualPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_actual_one;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //主线程运行 //在有消息时，用来处理相应的事件操作。
    public void getEventBus(BusMallActual event) {
        finish();
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        // Pan mode shifts the window instead of resizing it when the keyboard opens for the remark
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter.setMallActualView(this);
        titleManager.setTitleTxt("填写订单");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        payment = getIntent().getIntExtra("payment", -1);
        stock = getIntent().getIntExtra("stock", 0);
        // A missing num extra shows 1. The value is written to buyNumTv, and both the total and
        // the order request read it back from there.
        num = getIntent().getIntExtra("num", 1);
        prices = getIntent().getDoubleExtra("prices", 0);
        id = getIntent().getStringExtra("id");
        money = getIntent().getDoubleExtra("money", 0);
        freight = getIntent().getDoubleExtra("freight", 0);
        img = getIntent().getStringExtra("img");
        title = getIntent().getStringExtra("title");
        title1 = getIntent().getStringExtra("title1");
        category = getIntent().getStringExtra("category");
        integral = getIntent().getDoubleExtra("integral", 0);
        // The cast is unchecked; a missing extra gives null, which the loop below handles.
        goodsSizes = (HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean>) getIntent().getSerializableExtra("size");
        buyNumTv.setText(String.valueOf(this.num));
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        GlideApp.with(context).asDrawable().load(img).apply(options).into(goodsImg);
        titleTv.setText(title);
        title1Tv.setText(title1);
        kdMoneyTv.setText(getString(R.string.unit_money) + StringUtils.formatDouble(freight));
        // From the first exception on, the rest of this block, attr included, is skipped and the
        // stack trace is only printed.
        try {
            // Rounded half up to two places, the string always contains a decimal point, so the
            // split yields two parts: prices 12.5 gives "12.50", shown as "12" and ".50".
            String price = new BigDecimal(prices).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            String[] priceParts = price.split("\\.");
            tvPrice.setText(priceParts[0]);
            tvZero.setText("." + priceParts[1]);
            // Must follow the buyNumTv assignment above, since the quantity is read from that
            // view.
            setTotalPrice();
            List<Attr> list = new ArrayList<>();
            if (goodsSizes != null) {
                // Each entry with both a name and a value becomes one Attr holding a one-item
                // value list. Entries missing either are left out, and the order follows the map's
                // iteration order.
                for (GoodsSize.MallGoodsAttrValuesVoListBean value : goodsSizes.values()) {
                    if (value != null && !TextUtils.isEmpty(value.getAttrValue()) && !TextUtils.isEmpty(value.getAttrName())) {
                        List<String> values = new ArrayList<>();
                        values.add(value.getAttrValue());
                        list.add(new Attr(value.getAttrName(), values));
                    }
                }
            }
            // Gson writes the field names, for example [{"attrName":"Color","attrValue":["Red"]}];
            // with no usable entries attr becomes "[]".
            attr = new Gson().toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests the default address; the answer arrives in onMallActualData.
        mPresenter.getMallOneAddress(context);
    }

    @OnClick({R.id.address_ll, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll://地址
                Intent intent = new Intent(context, AddressListActivity.class);
                // Request code 101 is matched in onActivityResult; the current addressId is passed
                // along with flag 1.
                intent.putExtra("flag", 1);
                intent.putExtra("addressId", addressId);
                startActivityForResult(intent, 101);
                break;
            case R.id.buy_btn://点击结算
                // Stops with a toast until an address is set, so no request is sent.
                if (StringUtils.isEmpty(addressId)) {
                    ToastManager.showToast(context, "请选择收货地址");
                    return;
                }
                //类别为5时下油品订单
                if (!StringUtils.isEmpty(category) && category.equals("5")) {
                    // The oil order omits payment and attr. In both calls the quantity is read
                    // from buyNumTv and the remark is trimmed.
                    mPresenter.getMallOilOrder(context, id, buyNumTv.getText().toString(), addressId, remarkEdt.getText().toString().trim());
                } else {
                    mPresenter.getMallOrder(context, id, buyNumTv.getText().toString(), addressId, remarkEdt.getText().toString().trim(), String.valueOf(payment), attr);
                }

                break;
        }
    }

    /**
     * Computes unit price times quantity, rounded half up to two places: prices 12.5 and quantity
     * 3 give "37.50". It throws unless buyNumTv holds a positive integer with no leading zero, so
     * "", "0" and "03" all fail before any arithmetic.
     */
    private void setTotalPrice() throws Exception {
        if (StringUtils.isEmpty(buyNumTv.getText().toString())) {
            throw new Exception("数量错误");
        }
        if (!buyNumTv.getText().toString().matches("^[1-9]\\d*$")) {
            throw new Exception("数量错误");
        }
        // new BigDecimal(double) keeps the double's exact binary value; rounding happens only
        // once, after the multiplication.
        BigDecimal unitPrice = new BigDecimal(prices);
        BigDecimal quantity = new BigDecimal(buyNumTv.getText().toString());
        totalMoneyTv.setText(unitPrice.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 101 from the address list carries the chosen address; an empty id puts the screen
        // back into its no-address state.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            addressId = data.getExtras().getString("addressId");
            if (!StringUtils.isEmpty(addressId)) {
                selectAddressTv.setVisibility(View.GONE);
                nameTv.setVisibility(View.VISIBLE);
                phoneTv.setVisibility(View.VISIBLE);
                addressDetailTv.setVisibility(View.VISIBLE);
                ivAddress.setVisibility(View.VISIBLE);
                nameTv.setText(data.getExtras().getString("name"));
                phoneTv.setText(data.getExtras().getString("phone"));
                addressDetailTv.setText(data.getExtras().getString("address"));
            } else {
                selectAddressTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.GONE);
                phoneTv.setVisibility(View.GONE);
                addressDetailTv.setVisibility(View.GONE);
                ivAddress.setVisibility(View.GONE);
            }

        } else if (requestCode == 101 && resultCode == 102 && data != null) {
            // When the list reports an addressSize of 1 or less, or reports none, the default
            // address is requested again.
            if (data.getIntExtra("addressSize", 0) <= 1) {
                mPresenter.getMallOneAddress(context);
            }
        } else if (requestCode == 888 && resultCode == 444) {
            // Closes this screen when the checkout screen, started with request 888, returns 444.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMallActualData(MallOneAddress model) {
        // An address without a name counts as no address: addressId is cleared, so the buy button
        // asks for a selection.
        if (model != null && model.getJysqAddress() != null && model.getJysqAddress().getName() != null) {
            selectAddressTv.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.VISIBLE);
            addressDetailTv.setVisibility(View.VISIBLE);
            ivAddress.setVisibility(View.VISIBLE);
            addressId = model.getJysqAddress().getId();
            nameTv.setText(model.getJysqAddress().getName());
            phoneTv.setText(model.getJysqAddress().getPhone());
            addressDetailTv.setText(model.getJysqAddress().getAddress());
        } else {
            addressId = "";
            selectAddressTv.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);
            addressDetailTv.setVisibility(View.GONE);
            ivAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel model) {
        // Only a response that holds an order object moves on. Its id goes to the checkout screen
        // under request code 888, which onActivityResult watches.
        if (model != null && model.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> m = new HashMap<>();
            m.put("id", model.getJysqMallOrder().getId());
            UIManager.switcher(context, m, MallActualCheckStandActivity.class, 888);
        }
    }

    /**
     * Shape of one specification entry in the attr JSON; Gson reads its two fields by name, so
     * renaming them changes the request body.
     */
    class Attr {
        private String attrName;
        private List<String> attrValue;

        Attr(String attrName, List<String> attrValue) {
            this.attrName = attrName;
            this.attrValue = attrValue;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public List<String> getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(List<String> attrValue) {
            this.attrValue = attrValue;
        }
    }

}
