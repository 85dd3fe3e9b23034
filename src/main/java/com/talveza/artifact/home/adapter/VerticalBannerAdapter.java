/*
 * Fills each view of a vertical banner with one loop message and lets type 0 messages open a web
 * page. getView inflates a fresh item layout. setItem then sets the text, shows the right-hand
 * image only for type 0, and attaches the click that opens HtmlWebActivity through
 * UIManager.switcher.
 */
package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.home.model.HomeVerticalLoopModel;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.widget.VerticalBanner.BaseBannerAdapter;
import com.talveza.artifact.widget.VerticalBanner.VerticalBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerticalBannerAdapter extends BaseBannerAdapter<HomeVerticalLoopModel> {

    /**
     * Kept from the constructor and used to start the web page; the layout itself is inflated with
     * the banner view's own context.
     */
    private Context context;

    public VerticalBannerAdapter(Context context, List<HomeVerticalLoopModel> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_banner_vertical_item, null);
    }

    @Override
    public void setItem(View view, HomeVerticalLoopModel data) {
        ImageView img = view.findViewById(R.id.img);
        TextView mv = view.findViewById(R.id.mv);
        ImageView rightImg = view.findViewById(R.id.right_img);
        LinearLayout homeMsgLL = view.findViewById(R.id.home_msg_ll);
        if (data.getType() == 0) {
            rightImg.setVisibility(View.VISIBLE);
        } else {
            rightImg.setVisibility(View.GONE);
        }
        // The listener is set on every bind and replaces the previous one, so a reused view always
        // acts on its current message.
        homeMsgLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of "0" or any type other than 0 makes the click do nothing; otherwise the
                // page URL is NOTICE_ID followed by the id.
                if (!data.getId().equals("0")) {
                    if (data.getType() == 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("title", "官方公告");
                        map.put("htmlUrl", UrlConfig.NOTICE_ID + data.getId());
                        UIManager.switcher(context, map, HtmlWebActivity.class);
                    }
                }
            }
        });
        mv.setText(data.getContent());
    }
}
