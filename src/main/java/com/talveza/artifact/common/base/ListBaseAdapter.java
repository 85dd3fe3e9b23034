package com.talveza.artifact.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: holds the context and the item list; subclasses write
 * getView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<T> list) {
        mDataList = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
