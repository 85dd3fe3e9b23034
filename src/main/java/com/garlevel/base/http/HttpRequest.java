/*
 * Posts a JSON request to the server and returns the parsed JSON reply. HTTP errors, I/O errors
 * and unparseable bodies are turned into a reply carrying ReturnInfo.CODE1007. sendRequest adds
 * api_version and formats the payload. Except for the two bill-creation paths, it then encrypts
 * the payload under a built-in public key and wraps it in an envelope. buildUrl chooses the
 * address from GlobalInfo and ConfigConstants, postRequest performs the POST, and parseResponse
 * builds the JSONObject. When the server answers 444444 or 4444, sendRequest re-encrypts the same
 * payload under the pub_key from the reply and resends, at most three more times.
 */
package com.garlevel.base.http;

import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.Constants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.CryptoUtil;
import com.garlevel.base.util.JsonFormatter;
import com.garlevel.base.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    private static final String TAG = "HttpRequest";

    /**
     * Sends param as a UTF-8 JSON body in chunked mode and reads the reply line by line. readLine
     * drops the line breaks, which does not change how JSON parses. The fallback replies use
     * single quotes, which org.json's parser accepts.
     */
    private static JSONObject postRequest(String urlStr, String param, boolean validateCert) {
        String resp = null;
        HttpURLConnection connection = HttpConnectionHelper.openConnection(urlStr);
        try {
            connection.setRequestMethod("POST"); // 设置请求方法为post
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(2048);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("connection", "close");
            OutputStream os = connection.getOutputStream();
            os.write(param.getBytes("UTF-8")); //utf-8编码
            os.flush();
            os.close();

            // 读取返回内容
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
                InputStream is = connection.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(is,"utf-8"));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = in.readLine()) != null) {
                    buffer.append(line);
                }
                is.close();
                in.close();
                resp = buffer.toString();

                LogUtil.logd(TAG, "完成交易[" + "]返回报文:" + resp);
            } else {
                // A non-200 status is appended to the message. For example, a 500 status gives a
                // ret_msg equal to CODE1007's retMsg followed by "500".
                resp = "{'ret_code':'"+ReturnInfo.CODE1007.retCode+"','ret_msg':'"+ReturnInfo.CODE1007.retMsg+responseCode+"'}";
                LogUtil.logd(TAG, "服务器返回码：" + connection.getResponseCode());
            }
        }catch (MalformedURLException mue){
            LogUtil.loge(TAG, mue.getMessage());
            resp = "{'ret_code':'"+ReturnInfo.CODE1007.retCode+"','ret_msg':'"+ReturnInfo.CODE1007.retMsg+"'}";
        } catch (SocketTimeoutException e) {
            LogUtil.loge(TAG, e.getMessage());
            resp = "{'ret_code':'"+ReturnInfo.CODE1007.retCode+"','ret_msg':'"+ReturnInfo.CODE1007.retMsg+"'}";

        } catch (IOException ioe) {
            LogUtil.loge(TAG, ioe.getMessage());
            resp = "{'ret_code':'"+ReturnInfo.CODE1007.retCode+"','ret_msg':'"+ReturnInfo.CODE1007.retMsg+"'}";
        } finally {
            // Runs on both success and error, so the connection is released whichever way the
            // exchange ended.
            connection.disconnect();
        }

        // Covers a 200 reply with an empty body, which would otherwise reach parseResponse and
        // yield null.
        if (TextUtils.isEmpty(resp)) {
            resp = "{'ret_code':'"+ReturnInfo.CODE1007.retCode+"','ret_msg':'"+ReturnInfo.CODE1007.retMsg+"'}";
        }

        // The reply is decrypted only when the caller asked for it and the body starts with that
        // prefix; otherwise it is parsed as received.
        if (validateCert && resp.startsWith("ue1_0_1")) {
            resp = CryptoUtil.decrypt(resp, ConfigConstants.getTraderPriKey());
        }

        return parseResponse(resp);
    }

    /**
     * Adds api_version "1.0" to the caller's reqJson itself, so the caller's object still carries
     * it afterwards. from is both the path appended to the URL and the switch that selects
     * bill-creation handling.
     */
    public static JSONObject sendRequest(JSONObject reqJson, String from, String priKey, boolean validateCert) {
        if (reqJson == null) {
            return null;
        }

        String transCode = reqJson.optString("transcode", "");

        try {
            reqJson.put("api_version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        LogUtil.logd(TAG, "发起交易[" + transCode + "]加密前报文:" + reqJson.toString());
        // The formatted payload is kept so that every retry re-encrypts exactly the same content.
        final JSONObject formattedJson = JsonFormatter.format(reqJson);
        final String requestStr = formattedJson.toString();

        String validateKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4B4/Ux+0er5euGtRvcDo5mnCXy/7YwamF0dXODr0l0SpMEY7WdUxXhfayJt1pLY/qQbTZm+Lhh7SI72rm6YbEvXx8sCYzFs7Sf+rCvow9hgCPTdW2sSisi2ummW/cpVBAxCGx/St21GkMnEf87A5OUTFnX4w5wRWRio7XMh/pKpLbBCe7fFMl0MZjYD611rnYlbUPQ/cNQHRUYJrG/OjPlyb4WNT0NgZtE80o+vMKut3eEwoY0gk/qkNGRT4kNBCVEhn/XbIQ38g7ew7FHPawT320oOT9AvpiycgIUEQ+eFZ+RMPIZE8l0wiMYcmhgALDUdByuOrBh42tQTKA416EwIDAQAB";

        JSONObject respJson = null;

        String postData = requestStr;

        // The bill-creation paths send the formatted JSON without encryption or envelope and are
        // never retried.
        boolean isBillCreate = isBillCreateApi(from);
        if (!isBillCreate) {
            String algorithmStr = "SHA256";
            // Each encryption call receives fresh random strings of length 16, 16 and 8. The
            // envelope labels the built-in key as ver_pub_key "0.0.1".
            String encryptStr = CryptoUtil.encrypt(postData, validateKey, BaseUtil.getRandomString(16), BaseUtil.getRandomString(16), BaseUtil.getRandomString(8));

            JSONObject sendingData = new JSONObject();
            try {
                sendingData.put("ver_sdk", "3.2.2");
                sendingData.put("ver_pub_key", "0.0.1");
                sendingData.put("algorithm", algorithmStr);
                sendingData.put("busi_encryption_area", encryptStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postData = sendingData.toString();
        }

        LogUtil.logd(TAG, "发起交易[" + transCode + "]请求报文:" + postData);

        String url = buildUrl(from);
        LogUtil.logd(TAG, "请求URL [" + url + "]");

        respJson = postRequest(url, postData, validateCert);

        // Allows at most four POSTs in total. For example, if each reply is 4444, the retry count
        // goes 3, 2, 1, 0 and the loop then returns the last reply.
        int resendcount = 3;

        String retCode = respJson.optString("ret_code");

        // Ends as soon as a reply carries any code other than the two retry codes. The reply that
        // ended the loop is the one returned.
        while (!isBillCreateApi(from) && isRetryCode(retCode) && resendcount > 0) {
            String pubKeyStr = respJson.optString("pub_key");
            String verPubKey = respJson.optString("ver_pub_key"); //公钥版本号

            if (verPubKey != null) {
                try {
                    LogUtil.logd(TAG, "重新发起交易[]" + verPubKey);
                    JSONObject privateKeyJson = new JSONObject();
                    privateKeyJson.put("pub_key", pubKeyStr);
                    privateKeyJson.put("ver_pub_key", verPubKey);

                    String algorithmStr = "SHA256";
                    // Encrypts under the key the server just returned, and the envelope carries
                    // the server's ver_pub_key instead of "0.0.1".
                    String signature = CryptoUtil.encrypt(formattedJson.toString(), pubKeyStr, BaseUtil.getRandomString(16), BaseUtil.getRandomString(16), BaseUtil.getRandomString(8));

                    JSONObject sendingData = new JSONObject();
                    try {
                        sendingData.put("ver_sdk", "3.2.2");
                        sendingData.put("ver_pub_key", verPubKey);
                        sendingData.put("algorithm", algorithmStr);
                        sendingData.put("busi_encryption_area", signature);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String postData2 = sendingData.toString();
                    LogUtil.logd(TAG, "发起交易[" + transCode + "]请求报文:" + postData2);
                    LogUtil.logd(TAG, "请求URL [" + url + "]");

                    respJson = postRequest(url, postData2, validateCert);
                    retCode = respJson.optString("ret_code");
                    resendcount--;
                } catch (JSONException e) {
                    LogUtil.loge(TAG, e.getMessage());
                    try {
                        // A JSON error while building the retry stops the retries and returns a
                        // CODE1007 reply.
                        return new JSONObject("{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
                    } catch (JSONException exc) {
                        LogUtil.loge(TAG, exc.getMessage());
                    }
                }
            }

        }

        return respJson;
    }

    /**
     * Only the exact strings "444444" and "4444" trigger a retry; null or any other value returns
     * false.
     */
    private static boolean isRetryCode(String retCode) {
        boolean flag = false;
        if (retCode == null) {
            return flag;
        }
        if ("444444".equals(retCode) || "4444".equals(retCode)) {
            flag = true;
        }
        return flag;
    }

    private static String buildUrl(String from) {
        String url = "";
        if (GlobalInfo.getType() == 1) {

            boolean useGateway = 1 == GlobalInfo.getSdkType();
            if (useGateway) {
                if (!isBillCreateApi(from)) {
                    String gatewayUrl = ConfigConstants.getGatewayUrl();
                    String hostName = gatewayUrl.substring(gatewayUrl.indexOf("://")+3,gatewayUrl.indexOf("?token="));
                    String partUrl =(hostName.endsWith("/") ?"":"/");
                    url = "https://" + hostName + partUrl + from;
                }
            } else {
                url = ConfigConstants.getFourServerUrl()+from;
                // URL_TYPE 10 switches to the repay server; any other value keeps the four-server
                // URL set just above.
                if (Constants.URL_TYPE == 9) {
                    url = ConfigConstants.getFourServerUrl()+from;
                } else if (Constants.URL_TYPE == 10) {
                    url = ConfigConstants.getFourRepayServerUrl()+from;
                }
            }
        } else {
//            sdk test
            String gatewayUrl = ConfigConstants.getGatewayUrl();
            // Any type other than 1 uses plain http with the same host extraction.
            String hostName = gatewayUrl.substring(gatewayUrl.indexOf("://")+3,gatewayUrl.indexOf("?token="));
            String partUrl =(hostName.endsWith("/") ?"":"/");
            url = "http://" + hostName + partUrl + from;
        }

        return url;
    }

    /**
     * An exact, case-sensitive match on the path; a path with extra characters is treated as a
     * normal API.
     */
    private static boolean isBillCreateApi(String from) {
        return "paycreatebill".equals(from) || "signcreatebill.htm".equals(from);
    }

    /**
     * A null or empty input returns null, while malformed JSON returns a CODE1007 reply.
     */
    private static JSONObject parseResponse(String strJsonResult) {
        if (!TextUtils.isEmpty(strJsonResult)) {
            try {
                return new JSONObject(strJsonResult);
            } catch (JSONException e) {
                LogUtil.loge(TAG, e.getMessage());
                try {
                    return new JSONObject("{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
                } catch (JSONException exception) {
                    LogUtil.loge(TAG, exception.getMessage());
                }
            }
        }

        return null;
    }

}
