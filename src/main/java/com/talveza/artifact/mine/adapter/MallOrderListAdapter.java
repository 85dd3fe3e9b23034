/*
 * Binds mall order rows: loads the goods image, turns the status and send-status codes into a
 * coloured label, formats the price from money and points, and sets a click action. Clicking an
 * unpaid order (status "0") opens a checkout screen, and any other status opens a details screen.
 * Goods type "1" picks the first-named screen of each pair, and the order id is passed in a map
 * under "id".
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.TextStyleUtils;
import com.talveza.artifact.mall.view.MallActualCheckStandActivity;
import com.talveza.artifact.mall.view.MallCheckStandActivity;
import com.talveza.artifact.mine.model.MallOrderListModel;
import com.talveza.artifact.mine.view.MallActualOrderDetailsActivity;
import com.talveza.artifact.mine.view.MallOrderDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 *  描述     ：商城订单列表
 */

public class MallOrderListAdapter extends ListBaseAdapter<MallOrderListModel.MallOrderList> {
    private TextStyleUtils.TextStyle ts = new TextStyleUtils.TextStyle(ContextCompat.getColor(context, R.color.text_color_black), 10);

    public MallOrderListAdapter(Context context) {
        super(context);
    }

    /**
     * The holder is created and tagged only on first inflation and is then always read back from
     * the tag, so new and recycled views follow one path.
     */
    public View getView(int position, View view, final ViewGroup parent) {
        final MallOrderListModel.MallOrderList model = getItem(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_mall_order_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.type_tv = view.findViewById(R.id.type_tv);
            holder.status_tv = view.findViewById(R.id.status_tv);
            holder.name_tv = view.findViewById(R.id.name_tv);
            holder.no_tv = view.findViewById(R.id.no_tv);
            holder.money_tv = view.findViewById(R.id.money_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            holder.goods_img = view.findViewById(R.id.goods_img);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // The placeholder shows while Glide loads. Loading into the same ImageView replaces any
        // earlier request for it, so a recycled row does not end up with the previous order's
        // image.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_square_banner);

        GlideApp
                .with(context)
                .asDrawable()
                .load(model.getImg())
                .apply(requestOptions)
                .into(holder.goods_img);
        // A null type clears the label, so a recycled row does not keep the last order's type.
        if (model.getGoodsTypeStr() != null) {
            holder.type_tv.setText(model.getGoodsTypeStr());
        } else {
            holder.type_tv.setText("");
        }
        // Status codes map to labels: "0" unpaid, "1" paying, "2" paid, "3" timed out, "4"
        // expired. Null or any other value gives an empty light-gray label.
        if (model.getStatus() != null && model.getStatus().equals("0")) {
            holder.status_tv.setText("待支付");
            holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.home_check));
        } else if (model.getStatus() != null && model.getStatus().equals("1")) {
            holder.status_tv.setText("支付中");
            holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        } else if (model.getStatus() != null && model.getStatus().equals("2")) {
            holder.status_tv.setText("已支付");
            holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
            // A paid order is refined by its send status: "0" awaiting shipment, "1" shipped, "2"
            // completed. Any other send status keeps the paid label.
            if (model.getSendStatus() != null && model.getSendStatus().equals("0")) {
                holder.status_tv.setText("待发货");
                holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else if (model.getSendStatus() != null && model.getSendStatus().equals("1")) {
                holder.status_tv.setText("已发货");
                holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else if (model.getSendStatus() != null && model.getSendStatus().equals("2")) {
                holder.status_tv.setText("已完成");
                holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
            }
        } else if (model.getStatus() != null && model.getStatus().equals("3")) {
            holder.status_tv.setText("订单超时");
            holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
        } else if (model.getStatus() != null && model.getStatus().equals("4")) {
            holder.status_tv.setText("已失效");
            holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
        }else {
            holder.status_tv.setText("");
            holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
        }

        if (model.getGoodsName() != null) {
            holder.name_tv.setText(model.getGoodsName());
        } else {
            holder.name_tv.setText("");
        }

        // Both strings are built up front. Money gets the currency prefix and points get the
        // integral suffix. For example, money 10 with points 200 gives the unit, formatted 10,
        // "+", formatted 200 and the points unit.
        StringBuilder point = new StringBuilder(StringUtils.formatDouble(model.getMallPoint()));
        StringBuilder money=new StringBuilder(StringUtils.formatDouble(model.getMoney()));
        // Money and points are compared exactly with 0. When both are 0, the money is shown.
        if(model.getMoney()==0D){
            //积分
            if(model.getMallPoint()!=0D){
                holder.money_tv.setText(point.append(context.getString(R.string.integral)));
            }else{
                holder.money_tv.setText(money.insert(0,context.getString(R.string.unit_money)));
            }
        }else{
            if(model.getMallPoint()==0D){
                //钱
                holder.money_tv.setText(money.insert(0,context.getString(R.string.unit_money)));
            }else{
                //钱和积分
                holder.money_tv.setText(money.insert(0,context.getString(R.string.unit_money)).append("+").append(point.append(context.getString(R.string.integral))));
            }
        }

        // With no pay date, the status label is copied into the time line, so this step must stay
        // after the status is set.
        if (model.getPayDateStr() != null) {
            holder.time_tv.setText(model.getPayDateStr());
        } else {
            holder.time_tv.setText(holder.status_tv.getText());
        }

        // A new listener is set on each bind and captures this position's model, so a recycled row
        // opens the order it now shows. Because "0".equals and "1".equals are used, a null status
        // or goods type falls to the else branches.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(model.getStatus())){
                    Map<String, Object> mmap = new HashMap<>();
                    mmap.put("id", model.getId());
                    if("1".equals(model.getGoodsType())){
                        UIManager.switcher(context, mmap, MallActualCheckStandActivity.class);
                    }else{
                        UIManager.switcher(context, mmap, MallCheckStandActivity.class);
                    }
                }else{
                    Map<String, Object> mmap = new HashMap<>();
                    mmap.put("id", model.getId());
                    if("1".equals(model.getGoodsType())){
                        UIManager.switcher(context, mmap, MallActualOrderDetailsActivity.class);
                    }else{
                        UIManager.switcher(context, mmap, MallOrderDetailsActivity.class);
                    }
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView type_tv;//商品类型
        TextView status_tv;////状态：0待支付  1支付中  2已支付  3订单超时 4已失效
        TextView name_tv;////商品名称
        TextView no_tv;////订单号
        TextView money_tv;//金额
        TextView time_tv;////时间
        ImageView goods_img;//图片
    }
}
