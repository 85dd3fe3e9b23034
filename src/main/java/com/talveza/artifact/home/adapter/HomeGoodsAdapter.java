/*
 * Binds mall goods entries to rows of item_goods_all for a list that shows at most four of them.
 * For each item, convert sets the name, formats the price as a small currency mark, a large
 * integer part and a small fraction part rendered from HTML, and loads the picture with Glide;
 * getItemCount caps how many rows the list asks for.
 */
package com.talveza.artifact.home.adapter;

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

public class HomeGoodsAdapter extends BaseQuickAdapter<MallModel.Mall.MallData, BaseViewHolder> {

    public HomeGoodsAdapter(@Nullable List<MallModel.Mall.MallData> data) {
        super(R.layout.item_goods_all, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MallModel.Mall.MallData item) {
        helper.setText(R.id.name_tv, item.getGoodsName());
        ResizableImageView goodsImg = helper.getView(R.id.goods_img);
        TextView priceTv = helper.getView(R.id.price_tv);
        // The price goes through BigDecimal so the rounding below works on its decimal value.
        BigDecimal b = new BigDecimal(item.getPrices());
        // Scale 2, rounded half up, always yields two decimals, e.g. "12.345"
        // -> "12.35" and "7" -> "7.00", so the split below has a fraction part.
        String price = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        // split takes a regex, so the dot is escaped; index 0 holds the integer part and index 1
        // the two-digit fraction, e.g. "12.35" gives "12" and "35".
        String[] prices = price.split("\\.");
        // Html.fromHtml hands tags it does not know, such as size, to the CustomerTagHandler given
        // here, which is where the values 12 and 18 are read; the mark and fraction get 12, the
        // integer part 18.
        priceTv.setText(Html.fromHtml(
                "<font><size value='12'>¥</size></font>" +
                        "<font><size value='18'>" + prices[0] + "</size></font>" +
                        "<font><size value='12'>." + prices[1] + "</size></font>",
                null, new CustomerTagHandler(mContext)));

        // The placeholder shows in the image view until Glide has loaded the picture.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        GlideApp.with(mContext).asDrawable().load(item.getViewpic())
                .apply(options).into(goodsImg);
    }

    @Override
    public int getItemCount() {
        // At most 4 rows, and no more than the list holds.
        return Math.min(4, super.getItemCount());
    }
}
