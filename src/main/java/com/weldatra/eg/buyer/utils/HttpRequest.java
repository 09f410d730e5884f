/*
 * Wraps xUtils HTTP calls against a base URL chosen when the class loads: ISTEST(false) sets the
 * non-test URL pair, and the weldatra.server system property can then replace both. JSON POST, GET
 * with path segments, multipart upload and download each build RequestParams and hand them to
 * x.http(). The POST and GET builders attach the stored token as the Authentication header.
 * CommonCallbackImp unwraps the server's JSON envelope, saves the token that the login API returns
 * so later requests carry it, and passes content or an error message on to a CommonCallbackExtra.
 */
package com.weldatra.eg.buyer.utils;

import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求封装
 */

public  class HttpRequest {
    /**
     * Used both as the preference key under which the token is stored and as the name of the
     * header that sends it.
     */
    private static final String AUTHENTICATION = "Authentication";
    public static boolean DEVICE_PREPARED = false;
    private static String REQUEST_URL = "http://192.168.1.40:8080/cbeg/";
    private static final String LOG = "HttpWrapper";
    public static String IMAGE_URL = "http://photo-uat.shop.example/";

    static {
        // This runs before the property lookups below, so a set property overrides the URLs from
        // either ISTEST branch.
        ISTEST(false);
        // The setting weldatra.server (e.g. http://127.0.0.1:8080/) points the app at another server.
        REQUEST_URL = System.getProperty("weldatra.server", REQUEST_URL);
        IMAGE_URL = System.getProperty("weldatra.server", IMAGE_URL);
    }
    /**
     * 是否使用 测试URL
     * true : 测试
     * false : 正式
     */
    private static void ISTEST(boolean istest) {
        if (istest) {
            REQUEST_URL = "http://192.168.1.40:8080/cbeg/";
            IMAGE_URL = "http://photo-uat.shop.example/";
        } else {
            REQUEST_URL = "https://app.shop.example/";
            IMAGE_URL = "http://photo.shop.example/";
        }
    }
    /**
     * 保存token
     * @param token 登录返回的token
     */
    public static void setAuth(String token) {
        SPUtils.setString(UIUtils.getContext(), AUTHENTICATION, token);
    }

    public static String getAuth() {

        return SPUtils.getString(UIUtils.getContext(), AUTHENTICATION);
    }

    /**
     * 组装网络请求参数
     *
     * @param api 接口
     * @param map 请求参数
     */
    private static RequestParams putRequestParams(String api, Map<String, Object> map) {
        // The api is appended as given, e.g. "user/v1/login" gives REQUEST_URL + "user/v1/login",
        // so the base URL has to end with a slash.
        RequestParams params = new RequestParams(REQUEST_URL + api);

        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Entries whose value is the empty string are dropped. Null values pass this check
                // and are still added.
                if (!"".equals(entry.getValue())) {
                    params.addParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        params.setHeader("Content-Type", "application/json");
        // getAuth is read on every request, so a token saved from a login response applies to
        // every later call.
        params.setHeader(AUTHENTICATION,getAuth());
        // With JSON content set, the parameters added above are sent as a JSON body rather than as
        // form fields.
        params.setAsJsonContent(true);
        printLog("请求URL : " + REQUEST_URL + api);
        printLog("请求最终参数 : " + params.toJSONString());
        return params;
    }


    /**
     * The caller's callback receives the raw response. Unlike sendPostWithMap, this path does no
     * envelope unwrapping and saves no token.
     */
    public static <T> Callback.Cancelable Post(String api, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        return x.http().post(putRequestParams(api, map), callback);
    }

    public static Callback.Cancelable sendPostWithMap(String api, Map<String, Object> map, CommonCallbackExtra callback) {
        return x.http().post(putRequestParams(api, map), new CommonCallbackImp(api, callback));
    }

    /**
     * 发送GET请求
     * @param api 接口名字
     * @param map 依次拼接在URL后的参数
     * @param callback 回调
     */
    public static Callback.Cancelable sendGet(String api, Set<String> map, CommonCallbackExtra callback){
        return x.http().get(putGetRequestParams(api,map), new CommonCallbackImp(api, callback));
    }
    /**
     * A LinkedHashSet keeps insertion order, which sendGet uses to order the path segments;
     * duplicate segments collapse into one.
     */
    public static Set<String> getSet(){
        return new LinkedHashSet<String>();
    }
    /**
     * 组装网络请求参数 (GET)
     *
     * @param api 接口
     * @param param 拼接在URL后的参数
     */
    private static RequestParams putGetRequestParams(String api, Set<String> param) {
        String apiTemp=REQUEST_URL + api;
        if (param !=null) {
            for(String st: param)
            {
            // For example, api "goods/detail" with the segments "12" then "3" yields REQUEST_URL +
            // "goods/detail/12/3". A null or empty set leaves the URL unchanged.
            apiTemp=apiTemp+"/"+st;
            }
        }
        RequestParams params = new RequestParams(apiTemp);
        params.setHeader("Content-Type", "application/json");
        params.setHeader(AUTHENTICATION,getAuth());
        printLog("Body请求URL : " + params.getUri());

        return params;
    }

    /**
     * 上传文件
     *
     * @param api 接口
     * @param fileList 要上传的文件
     * @param callbackExtra 回调
     */
    public static Callback.Cancelable upLoadFile(String api, Map<String, File> fileList, CommonCallbackExtra callbackExtra) {
        RequestParams params = putFileRequestParams(api, fileList);
        params.setMultipart(true);
        return x.http().post(params, new CommonCallbackImp(api, callbackExtra));
    }

    /**
     * 组装文件请求参数
     *
     * @param api 接口
     * @param map 文件参数
     */
    private static RequestParams putFileRequestParams(String api, Map<String, File> map) {
        RequestParams params = new RequestParams(REQUEST_URL + api);

        if (map != null) {
            for (Map.Entry<String, File> entry : map.entrySet()) {
                if (!"".equals(entry.getValue())) {
                    params.addParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        params.setHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        printLog("文件请求URL : " + params.getUri());
        printLog("文件请求最终参数 : " + params.toJSONString());
        return params;
    }

    /**
     * 文件下载
     *
     * @param url 下载地址
     * @param mTargetFilePath 保存路径
     * @param callback 回调
     */

    public static Callback.Cancelable DownLoadFile(String url, String mTargetFilePath, Callback.ProgressCallback<File> callback) {
        // Takes a full URL rather than an api path, so REQUEST_URL is not prepended and no headers
        // are set. Auto-resume lets an interrupted download continue into the same target file.
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        params.setSaveFilePath(mTargetFilePath);
        return x.http().get(params, callback);
    }

    private static void printLog(String s) {
        Log.i(LOG, s);
    }

    /**
     * Adapts xUtils' string callback to CommonCallbackExtra and keeps the api so that onSuccess
     * can recognise the login call.
     */
    private static class CommonCallbackImp implements Callback.CommonCallback<String> {

        private CommonCallbackExtra mCallbackExtra;
        private String mApi;

        public CommonCallbackImp(String api, CommonCallbackExtra callbackExtra) {
            this.mApi = api;
            this.mCallbackExtra = callbackExtra;
        }

        @Override
        public void onSuccess(String result) {
            System.out.println("httprequest : callback onSuccess");
            printLog("请求成功 -->\n" + result);
            JSONObject jo;
            String msg="";
            try {
                jo = new JSONObject(result);
                // For example, {"code":"1","content":"[...]"} delivers the content string, while
                // {"code":"1"} without content delivers the whole body. optString returns "" when
                // code is absent, so a body with no code takes the else branch.
                if(jo.optString("code").equals("1")){
                    // A successful login response carries the token in result. Saving it here is
                    // what makes getAuth return it for later requests.
                    if (mApi.equals("user/v1/login")) {
                        if(jo.has("result"))
                        {
                            String str=(String)jo.get("result");
                            setAuth(str);
                        }


                    }
                    if (mCallbackExtra != null) {
                        String resultStr;
                        if (jo.has("content")) {
                            resultStr = jo.getString("content");
                        }else {
                            resultStr = result;
                        }
                        mCallbackExtra.onSuccess(resultStr);
                    }
                }else{ // a refusal (code 0); any other code, or none, reaches onFail alone
                    if(jo.optString("code").equals("0")){
                        mCallbackExtra.onSuccess(result);
                    }
                    // When the result field is present it becomes the failure message; otherwise
                    // onFail receives an empty string.
                    if(jo.has("result")){
                        msg=jo.getString("result");
                    }


                    mCallbackExtra.onFail(msg);
                }
            } catch (JSONException e) {
                // A body that is not a JSON object ends up here, so neither onSuccess nor onFail
                // is called for it.
                e.printStackTrace();
            }


        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            printLog("请求失败 -->\n" + ex.getMessage());
            // Transport failures go to onError, apart from server refusals, which reach onFail
            // through onSuccess.
            if (mCallbackExtra != null) {
                mCallbackExtra.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            printLog("请求取消 ");
            if (mCallbackExtra != null) {
                mCallbackExtra.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            if (mCallbackExtra != null) {
                mCallbackExtra.onFinished();
            }
        }
    }

    /**
     * Callers implement all five methods. onSuccess receives the content or the full body, and
     * onFail receives the server's result message for a non-1 code.
     */
    public interface CommonCallbackExtra {
        void onSuccess(String result);
        void onFail(String msg);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(Callback.CancelledException cex);

        void onFinished();

    }

    /**
     * This is a HashMap, so the order of parameters in the JSON body is not fixed.
     */
    public static Map<String, Object> getRequestMap() {
        return new HashMap<>();
    }
}
