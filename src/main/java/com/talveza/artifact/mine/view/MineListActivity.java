package com.talveza.artifact.mine.view;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the user's list screens: a titled ListView (with an empty text) filled from one request
 * made with the user's token; rows show a title, a value on the right and a line below.
 */
public abstract class MineListActivity extends BaseActivity {

    /**
     * Set in initView before load runs, so subclasses may use it in load.
     */
    protected ListView listView;

    /** Shows a model the server answered with code 200. */
    protected interface OnData<M> {
        void show(M model);
    }

    protected abstract String titleText();

    /** Starts the request, e.g. {@code NetWorks.getInstance().getX(context, tokenMap(), observer(...))}. */
    protected abstract void load();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt(titleText());
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        listView = findViewById(R.id.list_lv);
        // The empty text shows while the list has no adapter or no rows, including before the
        // first answer.
        listView.setEmptyView(findViewById(R.id.empty_tv));
        // Called last so the title and the list view are ready for the subclass.
        load();
    }

    protected Map<String, String> tokenMap() {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        return map;
    }

    /** Other codes show the server's message. */
    protected <M extends BaseModel> MyObserver<M> observer(OnData<M> onData) {
        return new MyObserver<M>() {
            @Override
            public void onNext(M model) {
                // Only 200 reaches the subclass; any other code shows the server's message.
                if (200 == model.getCode()) {
                    onData.show(model);
                } else {
                    ToastManager.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures only toast; the list keeps what it shows.
                ToastManager.showToast(context, e);
            }
        };
    }

    /** Each row is {title, value, line below}. */
    protected void showRows(List<String[]> rows) {
        List<Map<String, String>> data = new ArrayList<>();
        // Every row needs at least three entries, otherwise row[2] throws; use "" for no value or
        // line.
        for (String[] row : rows) {
            Map<String, String> map = new HashMap<>();
            // A null entry shows as empty text, since SimpleAdapter binds null as "".
            map.put("title", row[0]);
            map.put("value", row[1]);
            map.put("sub", row[2]);
            data.add(map);
        }
        // A new adapter each call replaces the whole list; keys map in order to title_tv, value_tv
        // and sub_tv.
        listView.setAdapter(new SimpleAdapter(this, data, R.layout.item_mine_line,
                new String[]{"title", "value", "sub"}, new int[]{R.id.title_tv, R.id.value_tv, R.id.sub_tv}));
    }
}
