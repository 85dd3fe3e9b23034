/*
 * Runs one server call as a background task and routes the JSON reply to callbacks. A subclass
 * builds a request, can add device and app details with getBaseItem, and sends it with request,
 * which makes a blocking post through HttpRequest. onPreExecute shows a progress dialog when a
 * message was given. onPostExecute closes the dialog and routes the reply by its ret_code: "0000"
 * goes to onSuccess, "8888" to onSendSms, and any other value to onFail. onFail either returns the
 * reply to the merchant through BaseUtil or shows its ret_msg as a toast.
 */
package com.garlevel.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlevel.base.http.HttpRequest;
import com.garlevel.base.model.DeviceInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask extends AsyncTask<JSONObject, Void, JSONObject> {

    private static final String TAG = "BaseTask";

    /**
     * Set only in onPreExecute when mMsg is non-empty, so it stays null for tasks built without a
     * message; onPostExecute checks for null before dismissing it.
     */
    private Dialog dialog;

    protected Context mContext;

    /**
     * Progress text for the dialog; an empty value means no dialog is shown.
     */
    private String mMsg = "";

    private String mSubUrl = "";

    /**
     * Written only by onFail: true when the failure was returned to the merchant, false when it
     * was shown as a toast, so subclasses can tell afterwards which path ran.
     */
    protected boolean mReturnMerchant = false;

    private static final int TYPE_REQUEST_NORMAL = 1;

    private static final int TYPE_IDENTIFY_PHOTO = 2;


    /**
     * Leaves mMsg empty, so this task never shows a progress dialog.
     */
    public BaseTask(Context context) {
        mContext = context;
        mMsg = "";
    }


    /**
     * Resolves the string resource immediately, so the context must be usable when the task is
     * constructed.
     */
    public BaseTask(Context context, int msgId) {
        mContext = context;
        mMsg = mContext.getResources().getString(msgId);
    }

    public BaseTask(Context context, String msg) {
        mContext = context;
        mMsg = msg;
    }

    /**
     * Fills params in place. A null params is replaced by a local object that the caller never
     * sees, so the added fields are lost unless a non-null object is passed in.
     */
    public void getBaseItem(JSONObject params) {

        if (params == null) {
            params = new JSONObject();
        }

        JSONObject basicDomainJson = new JSONObject();
        try {

            // IMEI, os_sdk, net_type and machine_id are always put; every other string field is
            // skipped when empty, so missing details never appear as empty keys.
            DeviceInfo device = DeviceInfo.getInstance();
            basicDomainJson.put("imei_request", device.getImei());

            String imsi = device.getImsi();
            if (!TextUtils.isEmpty(imsi)) {
                basicDomainJson.put("imsi_request", imsi);
            }

            String mac = device.getMac();
            if (!TextUtils.isEmpty(mac)) {
                basicDomainJson.put("mac_request", mac);
            }

            String version = device.getAppVersion();
            if (!TextUtils.isEmpty(version)) {
                basicDomainJson.put("ver_app", version);
            }

            basicDomainJson.put("ver_sdk", "3.2.2");

            String latitude = device.getLatitude();
            if (!TextUtils.isEmpty(latitude)) {
                basicDomainJson.put("latitude", latitude);
            }

            String longitude = device.getLongitude();
            if (!TextUtils.isEmpty(longitude)) {
                basicDomainJson.put("longitude", longitude);
            }

            String stationInfo = device.getStationInfo();
            if (!TextUtils.isEmpty(stationInfo)) {
                basicDomainJson.put("station_info", stationInfo);
            }

            String appId = device.getAppId();
            if (!TextUtils.isEmpty(appId)) {
                basicDomainJson.put("app_id", appId);
            }

            String appName = device.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                basicDomainJson.put("app_name", appName);
            }

            String screen = device.getScreen();
            if (!TextUtils.isEmpty(screen)) {
                basicDomainJson.put("screen", screen);
            }

            String manufacturer = device.getManufacturer();
            if (!TextUtils.isEmpty(manufacturer)) {
                basicDomainJson.put("manufacturer", manufacturer);
            }

            String osModel = device.getOsModel();
            if (!TextUtils.isEmpty(osModel)) {
                basicDomainJson.put("os_model", osModel);
            }

            int osSDK = device.getOsSdk();
            // The int is stored as text, so an SDK level of 28 becomes "28" rather than the number
            // 28.
            basicDomainJson.put("os_sdk", String.valueOf(osSDK));

            String osRelease = device.getOsRelease();
            if (!TextUtils.isEmpty(osRelease)) {
                basicDomainJson.put("os_release", osRelease);
            }

            String netWork = device.getNetWork();
            if (!TextUtils.isEmpty(netWork)) {
                basicDomainJson.put("net_work", netWork);
            }

            int netType = device.getNetType();
            basicDomainJson.put("net_type", String.valueOf(netType));

            basicDomainJson.put("machine_id", device.getMachineId());


            LogUtil.logd(TAG, "imei: " + device.getImei());
            LogUtil.logd(TAG, "machineID: " + device.getMachineId());

            LogUtil.logd(TAG, "imsi: " + imsi);
            LogUtil.logd(TAG, "mac: " + mac);
            LogUtil.logd(TAG, "latitude: " + latitude);
            LogUtil.logd(TAG, "longitude: " + longitude);
            LogUtil.logd(TAG, "stationInfo: " + stationInfo);
            LogUtil.logd(TAG, "osRelease: " + osRelease);
            LogUtil.logd(TAG, "netWork: " + netWork);
            LogUtil.logd(TAG, "netType: " + netType);

            LogUtil.logd(TAG, "appName: " + appName);
            LogUtil.logd(TAG, "packageName: " + appId);

            LogUtil.logd(TAG, "osModel: " + osModel);
            LogUtil.logd(TAG, "osSDK: " + osSDK);
            LogUtil.logd(TAG, "manufacture: " + manufacturer);
            LogUtil.logd(TAG, "screenPx: " + screen);

            // These two keys are added only after the inner object is complete. A JSONException
            // thrown earlier skips both, and params then gets none of the device fields.
            // basicSettingDomain holds the details as a JSON string, not as a nested object.
            params.put("flag_chnl", "0");
            params.put("basicSettingDomain", basicDomainJson.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the path and posts params synchronously. A GlobalInfo.getType() of 1 selects
     * RSA_PRIVATE_KEY, and any other value selects RSA_PRIVATE_KEY_TEST. Because validateCert is
     * passed as false, HttpRequest never decrypts the reply for these tasks.
     */
    protected JSONObject request(JSONObject params, String subUrl) {
        mSubUrl = subUrl;
        return HttpRequest.sendRequest(params, subUrl, (GlobalInfo.getType() == 1) ? ConfigConstants.RSA_PRIVATE_KEY : ConfigConstants.RSA_PRIVATE_KEY_TEST, false);
    }

    /**
     * Runs on the UI thread before the background work starts, so the dialog is already visible
     * while the request is in flight.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!TextUtils.isEmpty(mMsg)) {
            dialog = ProgressDialog.show(mContext, "", mMsg);
        }
    }

    /**
     * Called only when ret_code is exactly "0000".
     */
    public abstract void onSuccess(JSONObject jsonObject);

    /**
     * A ret_code of "1144" is ignored completely: no toast, no return to the merchant, and
     * mReturnMerchant keeps its previous value. An error_show_mode of "1" returns to the merchant.
     * Any other value, including a missing one (which optString reads as ""), shows the message
     * instead.
     */
    public void onFail(JSONObject jsonObject) {
        String retCode = jsonObject.optString("ret_code");
        String errorShowMode = jsonObject.optString("error_show_mode");

        if ("1144".equals(retCode)) {
            return;
        }

        if ("1".equals(errorShowMode)) { //面板返回回调
            mReturnMerchant = true;
            returnMerchantPayNotify(jsonObject);

        } else { //面板显示
            mReturnMerchant = false;
            toastMsg(jsonObject);

        }
    }

    /**
     * Does nothing by default; override it to handle ret_code "8888".
     */
    public void onSendSms(JSONObject jsonObject) {

    }

    /**
     * A null reply calls no callback and only dismisses the dialog. A reply without ret_code reads
     * as "" and goes to onFail.
     */
    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        if (dialog != null)
            dialog.dismiss();

        if (jsonObject != null) {
            String retCode = jsonObject.optString("ret_code", "");
            if (retCode.equals("0000")) {
                onSuccess(jsonObject);
            } else if (retCode.equals("8888")) {
                onSendSms(jsonObject);
            } else {
                onFail(jsonObject);
            }
        }

    }

    /**
     * pay_notify、sign_notify不为空，直接返回商户；
     * pay_notify、sign_notify为空，移除error_show_mode后返回原报文。
     */
    public void returnMerchantPayNotify(JSONObject jsonObject) {
        String pay_notify = jsonObject.optString("pay_notify");
        String sign_notify = jsonObject.optString("sign_notify");
        // When both notify fields are present, pay_notify wins. The chosen string must parse as a
        // JSON object; if it does not, the full reply is returned without error_show_mode, just as
        // when both fields are empty.
        if (!TextUtils.isEmpty(pay_notify) || !TextUtils.isEmpty(sign_notify)) {

            try {
                String strJsonNotify = pay_notify;

                if (TextUtils.isEmpty(pay_notify)) {
                    strJsonNotify = sign_notify;
                }

                JSONObject value = new JSONObject(strJsonNotify);
                BaseUtil.returnMerchant(value);
            } catch (JSONException e) {
                if (jsonObject.has("error_show_mode")) {
                    // Removes the key from the caller's reply object itself, not from a copy.
                    jsonObject.remove("error_show_mode");
                }

                BaseUtil.returnMerchant(jsonObject);
                return;
            }

        } else {
            if (jsonObject.has("error_show_mode")) {
                jsonObject.remove("error_show_mode");
            }

            BaseUtil.returnMerchant(jsonObject);
        }

    }

    /**
     * A missing ret_msg is read as "", so the toast shows empty text.
     */
    public void toastMsg(JSONObject jsonObject) {
        String retMsg = jsonObject.optString("ret_msg");
        ToastUtil.showToast(mContext, retMsg, Toast.LENGTH_SHORT);
    }
}
