/*
 * Binds message rows that expand and collapse. Each row holds the same content in two text views
 * and shows only one of them, with the arrow image to match. The states map, keyed by position as
 * a string, records which row is open. clearStates(position) toggles that row and closes all
 * others when opening it, and setDataList empties the map when new data arrives. Read status "0"
 * shows black text and "1" shows light gray.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.mine.model.MessageListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MessageListAdapter extends ListBaseAdapter<MessageListModel.MessageList> {
    /**
     * Maps a position string to its open flag. At most one entry is true at a time.
     */
    private HashMap<String, Boolean> states = new HashMap<>();

    public MessageListAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View view, ViewGroup parent) {
        final MessageListModel.MessageList messageList = getItem(position);
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_msg_item, null);

            holder = new ViewHolder();
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            holder.content_tv = view.findViewById(R.id.content_tv);
            holder.content1_tv = view.findViewById(R.id.content1_tv);
            holder.top_img = view.findViewById(R.id.top_img);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title_tv.setText(messageList.getTitle());
        holder.time_tv.setText(messageList.getCreateDateStr());

        holder.content_tv.setText(messageList.getContent());
        holder.content1_tv.setText(messageList.getContent());
        //默认关闭
        holder.top_img.setBackgroundResource(R.mipmap.img_up_bottom);
        holder.content_tv.setVisibility(View.VISIBLE);
        holder.content1_tv.setVisibility(View.GONE);

        //未读已读
        if (messageList.getMessStatus() != null && messageList.getMessStatus().equals("0")) {
            holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
            holder.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
            holder.content1_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
            holder.time_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        } else if (messageList.getMessStatus() != null && messageList.getMessStatus().equals("1")) {
            holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
            holder.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
            holder.content1_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
            holder.time_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
        }

        // A missing entry is written as false, so a position's first bind leaves it closed and
        // gives clearStates an entry to read.
        if (getStates(position) != null && getStates(position)) {
            holder.top_img.setBackgroundResource(R.mipmap.img_top);
            holder.content_tv.setVisibility(View.GONE);
            holder.content1_tv.setVisibility(View.VISIBLE);
        } else {
            setStates(position);
            holder.top_img.setBackgroundResource(R.mipmap.img_up_bottom);
            holder.content_tv.setVisibility(View.VISIBLE);
            holder.content1_tv.setVisibility(View.GONE);
        }
        return view;
    }

    private Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    public void setStates(int position) {
        states.put(String.valueOf(position), false);
    }

    /**
     * Unboxes the stored flag, so the position needs an entry, which getView creates when it binds
     * the row. For example, with row 2 open, calling this for 2 closes it, and calling it for 5
     * closes 2 and opens 5. The loop only replaces values of existing keys, which is allowed while
     * iterating the key set.
     */
    public void clearStates(int position) {
        if (getStates(position)) {
            states.put(String.valueOf(position), false);
        } else {
            Set<String> keys = states.keySet();
            for (String key : keys) {
                states.put(key, false);
            }
            states.put(String.valueOf(position), true);
        }
    }

    /**
     * Entries are keyed by position, so without clearing, an open flag would stay on whatever
     * message lands at that position in the new list.
     */
    @Override
    public void setDataList(List<MessageListModel.MessageList> list) {
        // New data starts with every row closed.
        states.clear();
        super.setDataList(list);
    }

    class ViewHolder {
        TextView title_tv;//消息标题
        TextView time_tv;//消息时间
        TextView content_tv;//消息内容
        TextView content1_tv;//消息内容
        ImageView top_img;

    }
}
