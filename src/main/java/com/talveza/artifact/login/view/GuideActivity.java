/*
 * Shows the first-run guide: a modal privacy dialog and, behind it, a four-page image pager. Each
 * page is inflated once from the same item layout and reused by GuidePageAdapter, which picks its
 * picture by resource name. Only the last page shows its enter button. That button stores the
 * first_enter flag as false, opens MainActivity and closes the guide. webview1 and webview2 open
 * the agreement and privacy screens.
 */
package com.talveza.artifact.login.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.CPResourceUtil;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager vp;
    private List<View> viewList;
    /**
     * Number of guide pages, which is also the count of guide0N mipmaps the adapter looks up.
     */
    private static final int PAGE_SIZE = 4;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean enabledImmersionBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        //用户协议弹框
        TextView title = new TextView(this);
        title.setText("<<服务协议和隐私政策>>");
        title.setGravity(Gravity.CENTER);
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.about_alertdialog_icon, null);
        title.setPadding(10, 10, 10, 10);
        // setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so
        // the user has to agree or refuse. Agreeing only closes the dialog, and the pager behind
        // it stays in use.
        new AlertDialog.Builder(this).setCustomTitle(title).setView(textEntryView).setCancelable(false).setMessage("加油之家尊重并保护所有使用本服务用户的个人隐私权，除本隐私权政策另有规定外，在未征得您事先许可的情况下，加油之家不会将这些信息对外披露或向第三方提供。加油之家会不时更新本隐私权政策，您在同意加油之家服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于加油之家服务使用协议不可分割的一部分。").setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //用户同意并通过
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            // Refusing ends the whole process with System.exit(0) rather than only finishing this
            // activity.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出APP
                System.exit(0);
            }
        }).create()// 创建对话框
                .show();// 显示对话框

        //加载引导页
        viewList = new ArrayList<>();
        // All pages are created up front and kept for the activity's lifetime; the adapter never
        // inflates new ones.
        for (int i = 0; i < PAGE_SIZE; i++) {
            viewList.add(View.inflate(context, R.layout.activity_guide_item, null));
        }
        vp.setAdapter(new GuidePageAdapter());
    }

    //打开用户协议页
    public void webview1(View view) {
        // Takes a View parameter, the shape Android uses for handlers named in a layout's onClick
        // attribute.
        UIManager.switcher(context, UserAgreementActivity.class);
    }

    //打开隐私政策页
    public void webview2(View view) {
        UIManager.switcher(context, UserPrivacyActivity.class);
    }

    /**
     * Inner class, so it reads the activity's viewList and context and can call finish.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a page to its view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = viewList.get(position);
            ImageView imgGuide = view.findViewById(R.id.imgGuide);
            // 0=>guide01...
            int resId = CPResourceUtil.getMipmapId(context, "guide0" + (position + 1));
            // The name is built as "guide0" plus the 1-based position: position 0 gives guide01
            // and position 3 gives guide04. A tenth page would become guide010.
            imgGuide.setImageResource(resId);
            // Only the last page, index 3 with four pages, has its enter button set up and made
            // visible.
            if (position == viewList.size() - 1) {
                View btnEnter = view.findViewById(R.id.btnEnter);
                if (position == getCount() - 1) {
                    btnEnter.setVisibility(View.VISIBLE);
                } else {
                    btnEnter.setVisibility(View.GONE);
                }
                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes first_enter as false before leaving, which is the flag SpUtils
                        // keeps for whether the guide has been seen.
                        SpUtils.put(context, "first_enter", false);
                        UIManager.switcher(context, MainActivity.class);
                        finish();
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cached view has to leave its old container here, because the same view object is
            // added again when the page comes back and a view cannot have two parents.
            container.removeView(viewList.get(position));
        }
    }

}
