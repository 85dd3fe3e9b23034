package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.StringUtils;

/**
 * The app's dialogs (android.app.AlertDialog with small layouts). Each button closes its dialog
 * and then calls the caller's listener. The get* methods return the dialog unshown.
 */
public class DialogManager {

    public interface IOnClickListener {
        void onConfirm();

        void onCancel();
    }

    /** A message with cancel and confirm. */
    public static void showHintDialog(Context context, String msg, IOnClickListener listener) {
        messageDialog(context, null, msg, "确定", v -> listener.onConfirm(), v -> listener.onCancel()).show();
    }

    /** A message with only an OK button; the listener may be null. */
    public static void showSureHintDialog(Context context, String msg, IOnClickListener listener) {
        messageDialog(context, null, msg, "我知道了", v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        }, null).show();
    }

    /** Asks before calling the service number; confirm calls the listener. */
    public static Dialog getServiceCallDialog(Context context, View.OnClickListener listener) {
        return messageDialog(context, "联系客服", "拨打客服电话 " + context.getString(R.string.call_number) + "？",
                "拨打", listener, v -> {
                });
    }

    /** Shows the card to add (type 1 PetroChina, 2 Sinopec) for a last check. */
    public static Dialog getAddOilCardDialog(Context context, String name, int type, String cardNo, String phone, View.OnClickListener listener) {
        String msg = "持卡人：" + name
                + "\n油卡类型：" + (type == 1 ? "中国石油" : "中国石化")
                + "\n油卡卡号：" + StringUtils.addSpaceEveryFour(cardNo)
                + "\n手机号码：" + phone;
        return messageDialog(context, "请确认油卡信息", msg, "确认添加", listener, v -> {
        });
    }

    /** The plan schedule: a ListView (R.id.listView) and a close row (R.id.close_ll) that the caller binds. */
    public static Dialog getAddOilPlanDialog(Activity activity) {
        return create(activity, LayoutInflater.from(activity).inflate(R.layout.dialog_add_oil_plan, null));
    }

    /** Share targets: WeChat friends, WeChat moments, QQ. */
    public static Dialog getShareDialog(Context context, View.OnClickListener wx, View.OnClickListener wxCircle, View.OnClickListener qq) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        Dialog dialog = create(context, view);
        closing(dialog, view.findViewById(R.id.share_wx), wx);
        closing(dialog, view.findViewById(R.id.share_wx_circle), wxCircle);
        closing(dialog, view.findViewById(R.id.share_qq), qq);
        closing(dialog, view.findViewById(R.id.share_cancel), null);
        return dialog;
    }

    /** The home pop-up ad: tapping the image calls the listener. */
    public static Dialog getHomePopDialog(Context context, String imgUrl, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_pop, null);
        Dialog dialog = create(context, view);
        ImageView img = view.findViewById(R.id.home_pop_img);
        Glide.with(context).load(imgUrl).into(img);
        closing(dialog, img, listener);
        closing(dialog, view.findViewById(R.id.home_pop_close), null);
        return dialog;
    }

    /** Title (null for none), message, confirm button, and a cancel button when onCancel is set. */
    private static Dialog messageDialog(Context context, String title, String msg, String confirm,
                                        View.OnClickListener onConfirm, View.OnClickListener onCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint, null);
        Dialog dialog = create(context, view);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        titleTv.setText(title);
        titleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialog_msg)).setText(msg);
        TextView confirmTv = view.findViewById(R.id.dialog_confirm);
        confirmTv.setText(confirm);
        closing(dialog, confirmTv, onConfirm);
        View cancel = view.findViewById(R.id.dialog_cancel);
        cancel.setVisibility(onCancel == null ? View.GONE : View.VISIBLE);
        closing(dialog, cancel, onCancel);
        return dialog;
    }

    /** Builds the dialog at once, so that its views can be found before it is shown. */
    private static Dialog create(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.create();
        return dialog;
    }

    private static void closing(Dialog dialog, View button, View.OnClickListener listener) {
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
