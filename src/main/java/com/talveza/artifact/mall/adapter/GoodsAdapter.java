/*
 * Binds each mall goods entry to an item_goods_all row: it sets the name, shows the price as HTML
 * with a small yen sign, a large integer part and a small two-digit fraction (sizes read by
 * CustomerTagHandler), and loads the picture with Glide, showing a placeholder until it arrives.
 */
package com.talveza.artifact.mall.adapter;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.CustomerTagHandler;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.widget.ResizableImageView;

import java.math.BigDecimal;
import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<MallModel.Mall.MallData,BaseViewHolder> {

    public GoodsAdapter(@Nullable List<MallModel.Mall.MallData> data) {
        super(R.layout.item_goods_all, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MallModel.Mall.MallData item) {
        baseViewHolder.setText(R.id.name_tv,item.getGoodsName());
        ResizableImageView goods_img=baseViewHolder.getView(R.id.goods_img);
        TextView price_tv=baseViewHolder.getView(R.id.price_tv);

        BigDecimal amount  = new BigDecimal(item.getPrices());
        // Rounds half up to exactly two places, so 12.345 becomes 12.35 and 7 becomes 7.00; a
        // scale of 2 always leaves a decimal point, which the split below relies on.
        amount=amount.setScale(2, BigDecimal.ROUND_HALF_UP);

        String[] price=amount.toPlainString().split("\\.");
        // For "12.35", price[0] is "12" in the 18 size and price[1] is "35" in the 12 size after
        // the dot.
        String priceHtml="<font><size value='12'>&#165;</size></font>" +"<font><size value='18'>"+price[0]+"</size></font>"+"<font><size value='12'>."+price[1]+"</size></font>";
        price_tv.setText(Html.fromHtml(priceHtml,null,new CustomerTagHandler(mContext)));


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_square_banner);
        GlideApp.with(mContext).
                asDrawable().
                load(item.getViewpic()).
                apply(options).
                into(goods_img);
    }

}
