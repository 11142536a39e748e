/*
 * Builds and sends the app's HTTP calls to a question-and-answer backend, with one static method
 * per endpoint. Most methods fill a HashMap with fixed anonymous user fields, the device's Android
 * ID and a millisecond timestamp. They copy that map into a fastjson JSONObject, pass it to
 * Utils.getSign and add the result as "sign", then append unsigned extras such as "phonesource".
 * Each request method ends in getRequest, which hands the params, the caller's DisposeDataListener
 * and a bean class to CommonOkHttpClient. Endpoint addresses come from the nested HttpConstants
 * class, and every address used here is built on one root URL.
 */
package com.peldanex.daxue.api;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.imooc.lib_network.okhttp.CommonOkHttpClient;
import com.imooc.lib_network.okhttp.listener.DisposeDataHandle;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.imooc.lib_network.okhttp.request.CommonRequest;
import com.imooc.lib_network.okhttp.request.RequestParams;
import com.peldanex.daxue.bean.AbountBean;
import com.peldanex.daxue.bean.BannerIdBean;
import com.peldanex.daxue.bean.BestAnswerRequestBean;
import com.peldanex.daxue.bean.HotBean;
import com.peldanex.daxue.bean.ImgGraphTJRecogCountBean;
import com.peldanex.daxue.bean.KefuBean;
import com.peldanex.daxue.bean.QueDetailBean;
import com.peldanex.daxue.bean.SearchResultBean;
import com.peldanex.daxue.bean.TitleBean;
import com.peldanex.daxue.bean.YinsiBean;
import com.peldanex.daxue.util.DeviceHelper;
import com.peldanex.daxue.util.Utils;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Holds only static methods and no fields of its own, so no state is carried from one request to
 * the next.
 */
public class RequestCenter {

    /**
     * 根据参数发送所有post请求
     *
     * @param url
     * @param params
     * @param listener
     */
    public static void getRequest(String url, RequestParams params, DisposeDataListener listener, final Class<?> clazz) {
        Log.d("TAG","getRequest: buweikong");
        // Builds the request with CommonRequest.createPostRequest and sends it through
        // CommonOkHttpClient.get. The listener and clazz are bundled into one DisposeDataHandle,
        // which is what the client receives alongside the request. params can arrive here as null,
        // either from requestRecommandData or from a method whose parameter building threw.
        CommonOkHttpClient.get(CommonRequest.createPostRequest(url, params), new DisposeDataHandle(listener, clazz));
    }

    //请求太学问题详情
    public static void QueDetailRequest(DisposeDataListener listener, String id) {
        // The map is filled in two phases: everything put before the getSign call is what gets
        // signed, and everything put after is sent but not signed.
        HashMap<String, Object> params = new HashMap<>();
        // Stays null if any step in the try throws, and the method still goes on to call
        // getRequest with that null.
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            // username "", userid 0 and userToken "" are fixed, so every call goes out without a
            // user; only iden, the device's Android ID, tells callers apart.
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 3);
            params.put("userToken", "");
            // A 13-digit string of milliseconds, so two signed payloads for the same id still
            // differ when built at different times.
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            // Serialising params and parsing the text back gives a JSONObject separate from the
            // map, so the puts made to params after getSign cannot change what was signed.
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            // The sign is stored only in params, so the signed JSONObject itself never contains a
            // "sign" key.
            params.put("sign", sign);
            // Put after signing, so the device model is sent but not covered by sign; moving it
            // above the getSign call would change the signed content.
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            // Failures are only printed here, and the listener is not told about them at this
            // point.
            e.printStackTrace();
        }
        Log.d("TAG" + HttpConstants.QueDetailRequest, "login: " + requestParams);
        // The reply is handed back to the listener as a QueDetailBean.
        getRequest(HttpConstants.QueDetailRequest, requestParams,
                listener, QueDetailBean.class);
    }

    //请求太学资讯详情
    public static void ZixunDetailRequest(DisposeDataListener listener, String id) {
        // Uses the same fields and signing order as QueDetailRequest; only the endpoint differs,
        // and the reply is also mapped to QueDetailBean.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 3);
            params.put("userToken", "");
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG" + HttpConstants.ZixunDetailRequest, "login: " + requestParams);
        getRequest(HttpConstants.ZixunDetailRequest, requestParams,
                listener, QueDetailBean.class);
    }

    //请求太学试卷详情
    public static void shijuanDetailRequest(DisposeDataListener listener, String id) {
        // Uses the same fields and signing order as QueDetailRequest, sends them to
        // shijuanDetailRequest and also maps the reply to QueDetailBean.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 3);
            params.put("userToken", "");
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG" + HttpConstants.ZixunDetailRequest, "login: " + requestParams);
        getRequest(HttpConstants.shijuanDetailRequest, requestParams,
                listener, QueDetailBean.class);
    }

    //请求最佳答案
    public static void BestAnswerRequest(DisposeDataListener listener, String id) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("id", id);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("HPAppID", 3);
            params.put("userToken", "");
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            // AppVersions is the fixed value 2 and is put after signing, so it is sent outside the
            // signed set. The two ImgGraph methods send the installed version code in this slot
            // instead.
            params.put("AppVersions", 2);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is parsed as BestAnswerRequestBean, the only method here that uses that class.
        getRequest(HttpConstants.BestAnswerRequest, requestParams,
                listener, BestAnswerRequestBean.class);
    }

    //请求搜索
    public static void searchReq(DisposeDataListener listener, String text, int page) {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            // searchtype is fixed at 3 for this method; zixunReq and shijuanReq send no searchtype
            // at all.
            params.put("searchtype", 3);
            // page is sent exactly as given, with no range check here.
            params.put("page", page);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            // The keyword is URL-encoded before signing, so the sign covers the encoded form; for
            // example "a b" is signed and sent as "a+b".
            params.put("keyword", URLEncoder.encode(text));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            // Logged inside the try, so nothing is logged when building fails.
            Log.d("TAG" + HttpConstants.HOME_RECOMMAND, "login: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts to HOME_RECOMMAND, the same URL that requestRecommandData uses, and maps the
        // result to SearchResultBean.
        getRequest(HttpConstants.HOME_RECOMMAND, requestParams,
                listener, SearchResultBean.class);
    }

    //请求搜索资讯
    public static void zixunReq(DisposeDataListener listener, String text, int page) {
        // Same payload as searchReq but without searchtype; it is sent to ZixunRequest and the
        // reply is also a SearchResultBean.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("page", page);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            params.put("keyword", URLEncoder.encode(text));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.ZixunRequest, "login: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.ZixunRequest, requestParams,
                listener, SearchResultBean.class);
    }

    //请求试卷
    public static void shijuanReq(DisposeDataListener listener, String text, int page) {
        // Same fields and order as zixunReq; only the target, shijuanRequest, differs.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("page", page);
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            params.put("keyword", URLEncoder.encode(text));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.ZixunRequest, "login: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.shijuanRequest, requestParams,
                listener, SearchResultBean.class);
    }

    //请求隐私协议
    public static void yinsiReq(DisposeDataListener listener) {
        // The signed set here has just iden, userToken, HPAppID and TimeStamp, with no id,
        // username or userid.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.YINSI, "yinsi: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is parsed as YinsiBean.
        getRequest(HttpConstants.YINSI, requestParams, listener, YinsiBean.class);
    }

    //统计图文识字次数
    public static void ImgGraphTJRecogCountReq(DisposeDataListener listener, Context mContext) {
        // Sends the anonymous user fields with no id or keyword. The Context is used only to read
        // the version code below.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));

            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            // AppVersions comes from Utils.getVersionCode(mContext) and is put after signing, so
            // it is not covered by sign.
            params.put("AppVersions", Utils.getVersionCode(mContext));
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is parsed as ImgGraphTJRecogCountBean.
        getRequest(HttpConstants.ImgGraphTJRecogCount, requestParams, listener,
                ImgGraphTJRecogCountBean.class);
    }

    //记录一次图文识字
    public static void ImgGraphAddRecogReq(DisposeDataListener listener, Context mContext) {
        // Builds the same payload as ImgGraphTJRecogCountReq; only the endpoint and the reply
        // class differ.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("username", "");
            params.put("userid", 0);
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));

            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            params.put("AppVersions", Utils.getVersionCode(mContext));
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is parsed with YinsiBean, the same class that yinsiReq uses.
        getRequest(HttpConstants.ImgGraphAddRecog, requestParams, listener, YinsiBean.class);
    }

    //热搜
    public static void hotReq(DisposeDataListener listener) {
        // Uses the four-field signed set shared with yinsiReq, kefuReq and aboutReq, and logs
        // nothing.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));

            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.hot, requestParams, listener, HotBean.class);
    }

    //请求客服信息
    public static void kefuReq(DisposeDataListener listener) {
        // Same signed set as yinsiReq; only the endpoint and the KefuBean reply class differ.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.YINSI, "yinsi: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.kefu, requestParams, listener, KefuBean.class);
    }

    //请求关于信息
    public static void aboutReq(DisposeDataListener listener) {
        // Same signed set as yinsiReq and kefuReq, sent to the about endpoint and parsed as
        // AbountBean.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("iden", DeviceHelper.getAndroidId());
            params.put("userToken", "");
            params.put("HPAppID", 3);
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
            String sign = Utils.getSign(itemJSONObj);
            params.put("sign", sign);
            params.put("phonesource", DeviceHelper.getMODEL());
            requestParams = new RequestParams(params);
            Log.d("TAG" + HttpConstants.YINSI, "yinsi: " + requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.about, requestParams, listener, AbountBean.class);
    }

    //请求banner_id
    public static void bannerIdReq(DisposeDataListener listener) {
        // Sends no TimeStamp and no sign, and iden is an empty string rather than the device ID,
        // so the payload is identical on every call.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("iden", "");
            params.put("HPAppID", 3);
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.BannerId, requestParams, listener, BannerIdBean.class);
    }

    //请求首页标题
    public static void titleReq(DisposeDataListener listener) {
        // Sends the same two fields as bannerIdReq; the put order does not matter because HashMap
        // keeps no insertion order.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = null;
        try {
            params.put("HPAppID", 3);
            params.put("iden", "");
            requestParams = new RequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRequest(HttpConstants.title, requestParams, listener, TitleBean.class);
    }

    /**
     * Passes null as params, the same value the other methods fall back to when building their
     * parameters fails.
     */
    public static void requestRecommandData(DisposeDataListener listener) {
        getRequest(HttpConstants.HOME_RECOMMAND, null, listener, SearchResultBean.class);
    }


    /**
     * Static fields are initialised from top to bottom, and each URL reads ROOT_URL, so ROOT_URL
     * is declared first.
     */
    public static class HttpConstants {
        /**
         * The JVM system property "qbank.root" overrides the root, and the built-in default is
         * used otherwise. The relative paths below, such as "wenda/...", are appended directly, so
         * the root has to end with a slash.
         */
        public static final String ROOT_URL = System.getProperty("qbank.root", "https://api.qbank.example/");
        /**
         * RequestCenter can still read the private fields, because the enclosing class sees a
         * nested class's private members.
         */
        private static String HOME_RECOMMAND = ROOT_URL + "wenda/wenda_search.ashx";
        public static String QueDetailRequest = ROOT_URL + "wenda/wenda_getwenti.ashx";
        private static String HOME_FRIEND = ROOT_URL + "/module_voice/home_friend";
        public static String LOGIN = ROOT_URL + "/module_voice/login_phone";
        public static String ZixunRequest = ROOT_URL + "wenda/wenda_zixun.ashx";
        public static String ZixunDetailRequest = ROOT_URL + "wenda/wenda_zixunview.ashx";
        private static String YINSI = ROOT_URL + "system/sys_wenda_yinsiagreement.ashx";
        private static String BannerId = ROOT_URL + "system/sys_wenda_indexbanner.ashx";
        private static String title = ROOT_URL + "system/sys_wenda_indextitle.ashx";
        private static String kefu = ROOT_URL + "system/sys_wenda_KeFu.ashx";
        private static String about = ROOT_URL + "system/sys_wenda_about.ashx";
        private static String hot = ROOT_URL + "system/sys_wenda_indexhot.ashx";
        public static final String pagesRequest = ROOT_URL + "wenda_paper.ashx";

        //图文识字
        public static final String IMAGE_HEAD = "wenda_ImgGraphAddRecog.ashx";
        private static String ImgGraphTJRecogCount = ROOT_URL + "wenda/wenda_ImgGraphTJRecogCount.ashx";
        public static final String ImgGraphTJRecogCountRequest = "wenda_ImgGraphTJRecogCount.ashx";
        private static String ImgGraphAddRecog = ROOT_URL + "wenda/wenda_ImgGraphAddRecog.ashx";
        public static final String ImgGraphAddRecogRequest = "wenda_ImgGraphAddRecog.ashx";

        //请求试卷列表
        private static String shijuanRequest = ROOT_URL + "wenda/wenda_paper.ashx";
        private static String shijuanDetailRequest = ROOT_URL + "wenda/wenda_paperview.ashx";

        /**
         * Public and final, so other classes can read it, while most of the endpoints above are
         * private and mutable.
         */
        public static final String BestAnswerRequest = ROOT_URL + "wenda/wenda_getanswer.ashx";

    }

}
