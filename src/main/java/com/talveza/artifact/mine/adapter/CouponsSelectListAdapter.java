/*
 * Binds coupon rows for a selection list, marks one row as chosen and shows why a coupon may not
 * fit the current order. The constructor stores the order amount, the package name and a month
 * count. getView checks each coupon's minimum amount, goods name and month limit against them to
 * show or hide the reason rows, and picks the colours through setTextViewColor. Selection lives in
 * the states map, keyed by the row position as a string: getView records false for rows not yet
 * chosen, and clearStates(position) makes that row the only true entry.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.utils.DateUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.CouponsListModel;

import java.util.HashMap;
import java.util.Set;

/**
 * <pre>
 *     desc   : 优惠券选择列表适配
 * </pre>
 */
public class CouponsSelectListAdapter extends ListBaseAdapter<CouponsListModel.CouponsListData> {
    /**
     * Maps a position string to its selected flag. At most one entry is true, and only after
     * clearStates; positions missing from the map count as unselected.
     */
    private HashMap<String, Boolean> states = new HashMap<>();
    /**
     * Compared with each coupon's minimum amount: a minimum above this value shows the amount
     * reason.
     */
    private double limitMoney;//加油金额限制
    /**
     * Compared with each coupon's goods name using equals. A match skips the month check.
     */
    private String limitPacketName;//加油类型限制
    /**
     * Holds -1 when the constructor argument cannot be parsed.
     */
    private int months;//月份

    public CouponsSelectListAdapter(Context context, double money,String packetName,String months) {
        super(context);
        limitMoney=money;
        limitPacketName=packetName;
        // A null or non-numeric months string makes parseInt throw, so -1 is kept. With -1, only
        // coupons whose own month limit is -1 or lower pass the month check in getView.
        try{
            this.months=Integer.parseInt(months);
        }catch(Exception ex){
            this.months=-1;
            ex.printStackTrace();
        }
    }

    /**
     * The row is inflated once and its views are cached in a ViewHolder stored as the tag.
     * Recycled views reuse it, so every branch below sets the text and visibility of all three
     * reason views, and no earlier coupon's state stays on screen.
     */
    public View getView(int position, View view, final ViewGroup parent) {
        final CouponsListModel.CouponsListData couponsListData = getItem(position);
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_coupons_select_item, null);

            holder = new ViewHolder();
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.money_tv = view.findViewById(R.id.money_tv);
            holder.limit_tv = view.findViewById(R.id.limit_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            holder.limit_money_tv = view.findViewById(R.id.limit_money_tv);
            holder.no_use_ll = view.findViewById(R.id.no_use_ll);
            holder.no_use_why_tv = view.findViewById(R.id.no_use_why_tv);
            holder.no_use_why_name_tv = view.findViewById(R.id.no_use_why_name_tv);
            holder.money_unit_tv = view.findViewById(R.id.money_unit_tv);
            holder.limit_name_tv = view.findViewById(R.id.limit_name_tv);
            holder.coupons_list_ll = view.findViewById(R.id.coupons_list_ll);
            holder.select_img = view.findViewById(R.id.select_img);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // A missing or false entry is written back as false, so every bound position has an entry
        // that clearStates can reset.
        if (getStates(position) != null && getStates(position)) {
            holder.select_img.setImageResource(R.mipmap.red_packet_check);
        } else {
            setStates(position);
            holder.select_img.setImageResource(R.mipmap.trans_bg);
        }
        holder.title_tv.setText(couponsListData.getTitle());
        holder.money_tv.setText(StringUtils.formatDoubleNo(couponsListData.getMoney()));

        // The limit text prefers the goods name, then a name built from the month count, then a
        // fixed text chosen by the red type. Unknown red types get an empty line.
        if(!StringUtils.isEmpty(couponsListData.getGoodsName())){
            holder.limit_tv.setText("仅限" + couponsListData.getGoodsName());
        }else{
            if(!TextUtils.isEmpty(couponsListData.getMonths())){
                // Writes the derived name back into the item, so the checks below and later binds
                // of this item take the named-goods path; for example, months "3" becomes goods
                // name "3个月套餐".
                couponsListData.setGoodsName(couponsListData.getMonths()+"个月套餐");
                holder.limit_tv.setText("仅限" + couponsListData.getGoodsName());
            }else{
                switch (couponsListData.getRedType()){
                    case "0":
                        holder.limit_tv.setText("仅限加油套餐使用");
                        break;
                    case "1":
                        holder.limit_tv.setText("仅限即时充值使用");
                        break;
                    case "2":
                        holder.limit_tv.setText("无限制");
                        break;
                    default:
                        holder.limit_tv.setText("");
                        break;
                }
            }
        }
        if(couponsListData.getMinAmount()<=0){
            holder.limit_money_tv.setText("无门槛优惠券");
        }else{
            holder.limit_money_tv.setText("加油金额满"+StringUtils.formatDoubleNo(couponsListData.getMinAmount())+"元可用");
        }

        try{
            // The expiry value is multiplied by 1000L, from seconds to milliseconds, before
            // formatting; for example, 1700000000 becomes 1700000000000. Any exception from the
            // getter or the formatting shows "--" instead.
            holder.time_tv.setText("过期时间  "+ DateUtils.formatDate(couponsListData.getOverTimeStr()*1000L,"yyyy-MM-dd"));
        }catch (Exception e){
            holder.time_tv.setText("过期时间  --");
            e.printStackTrace();
        }
        // getNoUse() is passed on as isCanUse: true selects red text on the normal background,
        // false selects white text on the other background.
        boolean isCanUse=couponsListData.getNoUse();
        // A coupon with no goods name faces only the amount check. For example, a minimum of 100
        // against an order amount of 80 shows "加油金额满100可用", while a minimum of 50 hides the reason
        // block.
        if(StringUtils.isEmpty(couponsListData.getGoodsName())){
            holder.no_use_why_name_tv.setText("");
            holder.no_use_why_name_tv.setVisibility(View.GONE);
            if(couponsListData.getMinAmount()<=0||couponsListData.getMinAmount()<=limitMoney){
                holder.no_use_ll.setVisibility(View.GONE);
                holder.no_use_why_tv.setText("");
                holder.no_use_why_tv.setVisibility(View.GONE);
                setTextViewColor(isCanUse,holder.limit_tv,holder.limit_money_tv,holder.limit_name_tv,holder.coupons_list_ll);
            }else{
                holder.no_use_ll.setVisibility(View.VISIBLE);
                holder.no_use_why_tv.setText("加油金额满"+StringUtils.formatDoubleNo(couponsListData.getMinAmount())+"可用");
                holder.no_use_why_tv.setVisibility(View.VISIBLE);
                setTextViewColor(isCanUse,holder.limit_tv,holder.limit_money_tv,holder.limit_name_tv,holder.coupons_list_ll);
            }
        }else{
            // A goods name equal to the order's package name passes the name check and is judged
            // on amount only, as in the branch above.
            if(limitPacketName.equals(couponsListData.getGoodsName())){
                holder.no_use_why_name_tv.setText("");
                holder.no_use_why_name_tv.setVisibility(View.GONE);
                if(couponsListData.getMinAmount()<=0||couponsListData.getMinAmount()<=limitMoney){
                    holder.no_use_ll.setVisibility(View.GONE);
                    holder.no_use_why_tv.setText("");
                    holder.no_use_why_tv.setVisibility(View.GONE);
                    setTextViewColor(isCanUse,holder.limit_tv,holder.limit_money_tv,holder.limit_name_tv,holder.coupons_list_ll);
                }else{
                    holder.no_use_ll.setVisibility(View.VISIBLE);
                    holder.no_use_why_tv.setText("加油金额满"+StringUtils.formatDoubleNo(couponsListData.getMinAmount())+"可用");
                    holder.no_use_why_tv.setVisibility(View.VISIBLE);
                    setTextViewColor(isCanUse,holder.limit_tv,holder.limit_money_tv,holder.limit_name_tv,holder.coupons_list_ll);
                }
            }else{
                holder.no_use_ll.setVisibility(View.VISIBLE);
                holder.no_use_why_name_tv.setText("仅限"+couponsListData.getGoodsName());
                holder.no_use_why_name_tv.setVisibility(View.VISIBLE);
                // The month limit comes from the months field, or else from the text before "个月套餐"
                // in the goods name; for example, "6个月套餐" gives 6. A failed parse leaves -1.
                int monthsLimit=-1;
                try{
                    if(!TextUtils.isEmpty(couponsListData.getMonths())){
                        monthsLimit=Integer.parseInt(couponsListData.getMonths());
                    }else{
                        monthsLimit=Integer.parseInt(couponsListData.getGoodsName().split("个月套餐")[0]);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // An order of at least as many months as the coupon needs passes. For example, 12
                // against 6 hides the block, while 3 against 6 keeps "仅限6个月套餐" visible.
                if(months>=monthsLimit)
                {
                    holder.no_use_ll.setVisibility(View.GONE);
                    holder.no_use_why_name_tv.setVisibility(View.GONE);
                }
                setTextViewColor(isCanUse,holder.limit_tv,holder.limit_money_tv,holder.limit_name_tv,holder.coupons_list_ll);
                // This runs after the month check, so a failed amount check shows the block again
                // even when the month check hid it.
                if(couponsListData.getMinAmount()<=0||couponsListData.getMinAmount()<=limitMoney){
                    holder.no_use_why_tv.setText("");
                    holder.no_use_why_tv.setVisibility(View.GONE);
                }else{
                    holder.no_use_ll.setVisibility(View.VISIBLE);
                    holder.no_use_why_tv.setText("加油金额满"+StringUtils.formatDoubleNo(couponsListData.getMinAmount())+"可用");
                    holder.no_use_why_tv.setVisibility(View.VISIBLE);
                }
            }
        }

        return view;
    }


    private Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    private void setStates(int position) {
        states.put(String.valueOf(position), false);
    }

    /**
     * Resets every recorded position to false, then sets this one true, which gives single
     * selection. Only values of existing keys change inside the loop, so writing while iterating
     * the key set is allowed. A position never bound before is added as the only true entry.
     */
    public void clearStates(int position){
        Set<String> keys = states.keySet();
        for (String key : keys) {
            states.put(key, false);
        }
        states.put(String.valueOf(position), true);
    }

    /**
     * Gives all three limit texts the same colour: oil_red2 on coupons_list_img_bg when true,
     * white on coupons_list_un_img_bg when false.
     */
    private void setTextViewColor(boolean isCanUse,TextView limitTv,TextView limitMoneyTv,TextView limitNameTv,LinearLayout couponsListLl){
        if(isCanUse){
            couponsListLl.setBackgroundResource(R.mipmap.coupons_list_img_bg);
            limitTv.setTextColor(ContextCompat.getColor(context, R.color.oil_red2));
            limitMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.oil_red2));
            limitNameTv.setTextColor(ContextCompat.getColor(context, R.color.oil_red2));
        }else{
            couponsListLl.setBackgroundResource(R.mipmap.coupons_list_un_img_bg);
            limitTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            limitMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            limitNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    class ViewHolder {
        TextView title_tv;//优惠券标题
        TextView money_tv;//优惠券金额
        TextView limit_tv;//使用限制
        TextView time_tv;//到期提示
        TextView limit_money_tv;//限制金额元
        TextView no_use_why_tv;//不可以使用的原因
        TextView no_use_why_name_tv;//不可以使用的原因
        TextView money_unit_tv;//面值
        TextView limit_name_tv;//限制标题
        ImageView select_img;//选择图标
        LinearLayout no_use_ll;
        LinearLayout coupons_list_ll;
    }
}
