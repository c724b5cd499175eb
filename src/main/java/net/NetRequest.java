package net;

import android.text.TextUtils;

import cn.sharesdk.framework.PlatformDb;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.beldavex.live.App;
import com.beldavex.live.bean.GiftBean;
import com.beldavex.live.bean.UserBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import app.net.callback.ResultCallback;
import app.util.Logger;

/**
 * 所有的网络请求
 */
public class NetRequest {

    public static final String LOG_TAG = "NetRequest";

    public static NetRequest instance;

    /**
     * Lazily creates the shared instance. The second null check, inside the lock, stops two
     * threads that both saw null from each creating their own instance.
     */
    public static NetRequest getInstance() {

        if (instance == null) {

            synchronized (NetRequest.class) {

                if (instance == null) {
                    instance = new NetRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 网络结果成功
     */
    public static final int RET_SUCCESS = 200;

    /**
     * 网络结果失败
     */
    public static final int RET_FAILURE = 400;

    /**
     * token过期错误码：需要重新登录
     */
    public static final String CODE_LOGIN_EXPIRED = "700";

    /**
     * ok
     */
    public static final String CODE_OK = "0";

    /**
     * 找回密码
     *
     * @param user_login     用户登录方式（手机号或者邮箱）
     * @param user_pass      新密码
     * @param user_pass2     新密码确认
     * @param code           验证码
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void findPassword(String user_login, String user_pass, String user_pass2, String code, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();

        try {
            // The third argument false is OkGo's isReplace flag. A key put twice is sent twice
            // rather than overwritten, so each builder here puts every key once.
            httpParams.put("service", "Login.userFindPass", false);
            httpParams.put("user_login", user_login, false);
            // Passwords are percent-encoded as UTF-8 before they reach OkGo. For example, "a b&c"
            // is stored as "a+b%26c", and OkGo encodes that value again when it builds the
            // request. A null password throws NullPointerException, which the catch below does not
            // handle.
            httpParams.put("user_pass", URLEncoder.encode(user_pass, "UTF-8"), false);
            httpParams.put("user_pass2", URLEncoder.encode(user_pass2, "UTF-8"), false);
            httpParams.put("code", code, false);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is guaranteed by the Java platform, so this catch should not run. If
            // it did, the request below would still go out, carrying only the keys put before the
            // failure.
            e.printStackTrace();
        }

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取用户自有课程信息
     *
     * @param uid
     * @param token
     * @param page
     * @param requestTag
     * @param resultCallback
     */
    public void getOwnClassInfo(String uid, String token, int page, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.ownClassInfo", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        // The int page is sent as decimal text.
        params.put("p", page, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 搜索
     *
     * @param key 搜索关键字
     * @param uid 用户id
     * @param requestTag
     * @param resultCallback
     */
    public void search(String key, String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Home.search", false);
        params.put("key", key, false);
        params.put("uid", uid, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取关于我们的内容
     *
     * @param requestTag
     * @param resultCallback
     */
    public void getAboutUs(Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "home.aboutus", false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 我参与的课程
     *
     * @param uid            用户id
     * @param token          用户token
     * @param page
     * @param requestTag
     * @param resultCallback
     */
    public void getMyJoinedCourses(String uid, String token, int page, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.myJoinCourse", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        params.put("p", page, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 筛选课程
     *
     * @param type_course    课程类型
     * @param type_group     课程分组
     * @param type_level     课程等级
     * @param keyword        关键字
     * @param requestTag
     * @param resultCallback
     */
    public void searchClasses(String type_course, String type_group, String type_level, String keyword, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Home.getClass_search", false);
        params.put("type_course", type_course, false);
        params.put("type_group", type_group, false);
        params.put("type_level", type_level, false);
        params.put("keyword", keyword, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 提交手机验证
     *
     * @param mobile         手机
     * @param verify_code    验证码
     * @param unique_number  code参数
     * @param requestTag
     * @param resultCallback
     */
    public void submitMobileVerify(String mobile, String verify_code, String unique_number, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile, false);
        params.put("verify_code", verify_code, false);
        // unique_number is sent under the key "code". There is no service key, and the POST to
        // App.TALK_BACK_SCORE_URL does not splice params into the URL.
        params.put("code", unique_number, false);
        requestForArray(App.TALK_BACK_SCORE_URL, params, requestTag, resultCallback, false);
    }

    /**
     * 用户的机构课程
     *
     * @param uid            用户id
     * @param token          用户token
     * @param page
     * @param requestTag
     * @param resultCallback
     */
    public void getUserSchoolClasses(String uid, String token, int page, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getUserSchoolClass", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        params.put("p", page, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 搜索音乐
     *
     * @param name           搜索关键字
     * @param requestTag
     * @param resultCallback
     */
    public void searchMusic(String name, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "live.searchMusic", false);
        params.put("key", name, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 生成支付宝订单
     *
     * @param uid            用户id
     * @param changeId       充值项id
     * @param coin           购买的金币数量
     * @param money          购买钱数
     * @param requestTag
     * @param resultCallback
     */
    public void getAliOrder(String uid, String changeId, String coin, String money, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Charge.getAliOrder", false);
        params.put("uid", uid, false);
        params.put("changeid", changeId, false);
        params.put("coin", coin, false);
        params.put("money", money, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取用户基本信息
     *
     * @param uid            用户id
     * @param token          用户token
     * @param requestTag
     * @param resultCallback
     */
    public void getBaseInfo(String uid, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getBaseInfo", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 发送弹幕
     *
     * @param userBean       用户信息
     * @param content        弹幕内容
     * @param liveUid        直播间用户id
     * @param stream         视频流名称
     * @param requestTag
     * @param resultCallback
     */
    public void sendBarrage(UserBean userBean, String content, String liveUid, String stream, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.sendBarrage", false);
        params.put("token", userBean.getToken(), false);
        params.put("uid", userBean.getUid(), false);
        params.put("liveuid", liveUid, false);
        params.put("content", content, false);
        params.put("stream", stream, false);
        // Every barrage is sent with giftid and giftcount fixed at "1".
        params.put("giftid", "1", false);
        params.put("giftcount", "1", false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取所有类型
     *
     * @param requestTag
     * @param resultCallback
     */
    public void getAllTypes(Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Common.getAllType", false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 下载文件
     *
     * @param url            文件的url
     * @param requestTag
     * @param fileCallback   回调结果
     */
    public void downloadFile(String url, Object requestTag, FileCallback fileCallback) {
        // A plain GET with no params and no envelope parsing. The FileCallback receives the
        // downloaded File.
        OkGo.<File>get(url)
                .tag(requestTag)
                .execute(fileCallback);
    }

    /**
     * 第三方注册发送验证码
     *
     * @param unionId        第三方的unionid
     * @param type           第三方的类型
     * @param mobile         手机号
     * @param requestTag
     * @param resultCallback
     */
    public void sendThirdRegCode(String unionId, String type, String mobile, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();

        params.put("service", "Login.sendCodeByThirdReg", false);
        params.put("unionid", unionId, false);
        params.put("type", type, false);
        params.put("mobile", mobile, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 根据url获取课纲数据
     *
     * @param url            视频url
     * @param requestTag
     * @param resultCallback
     */
    public void getLiveToc(String url, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.viewToc", false);
        params.put("url", url, false);
        params.put("listres", "1", false);
        // The same service as getTocByUrl, with listres "1" added. The reply is read by
        // ErrorCodeCallback, which expects a flat error_code object, not the ret/data envelope.
        postForString(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 购买课程
     *
     * @param uid            用户uid
     * @param class_id       课程id
     * @param requestTag
     * @param resultCallback
     */
    public void buyClass(String uid, String class_id, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "home.class_buy", false);
        params.put("uid", uid, false);
        params.put("classid", class_id, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 请求短信验证码 —— 给已登录用户
     *
     * @param uid            用户id
     * @param token          用户token
     * @param mobile         手机号
     * @param requestTag
     * @param resultCallback
     */
    public void sendBindCode(String uid, String token, String mobile, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.sendCodeForBind", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        params.put("mobile", mobile, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 我收藏的课程
     *
     * @param uid            用户id
     * @param token          用户token
     * @param page
     * @param requestTag
     * @param resultCallback
     */
    public void getAttentionClasses(String uid, String token, int page, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getAttentionClass", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        params.put("p", page, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 课程支付
     *
     * @param uid            用户id
     * @param class_id       课程id
     * @param token          用户token
     * @param requestTag
     * @param resultCallback
     */
    public void payClass(String uid, String class_id, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "home.class_pay", false);
        params.put("uid", uid, false);
        params.put("classid", class_id, false);
        params.put("token", token, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * Builds the same request as postForArray in two steps. File values in params are sent as file
     * parts. Because ListCallback is used, upload progress reaches the listener.
     */
    public final void uploadMultipart(String url, HttpParams params, Object requestTag, ResultCallback resultCallback) {
        PostRequest<String> request = OkGo.post(url);
        // 拼接 url
        request.isSpliceUrl(true);
        request.tag(requestTag)
                .params(params)
                .execute(new ListCallback(resultCallback));
    }

    /**
     * 获取用户关注列表
     *
     * @param uid         用户id
     * @param target_uid  目标用户id
     * @param resultCallback
     */
    public void getFollowsList(String uid, String target_uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getFollowsList", false);
        params.put("uid", uid, false);
        params.put("touid", target_uid, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取非个人课程的界面的数据
     *
     * @param type           分类id或标签id
     * @param p              分页
     * @param ins            机构号
     * @param keyword        搜索关键字
     * @param uid            用户的id
     * @param requestTag
     * @param resultCallback
     */
    public void getOtherClasses(String type, String p, String ins, String keyword, String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Home.getOtherClass", false);
        params.put("type", type, false);
        params.put("p", p, false);
        params.put("ins", ins, false);
        params.put("uid", uid, false);
        // A null or empty keyword leaves the key out rather than sending an empty filter.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword, false);
        }
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 赠送礼物
     *
     * @param userBean       用户信息
     * @param gift           礼物
     * @param liveUid        直播间用户id
     * @param stream         视频流名称
     * @param requestTag
     * @param resultCallback
     */
    public void sendGift(UserBean userBean, GiftBean gift, String liveUid, String stream, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.sendGift", false);
        params.put("token", userBean.getToken(), false);
        params.put("uid", String.valueOf(userBean.getUid()), false);
        // String.valueOf turns a null liveUid into the text "null". Exactly one gift is sent per
        // request.
        params.put("liveuid", String.valueOf(liveUid), false);
        params.put("giftid", String.valueOf(gift.getId()), false);
        params.put("giftcount", "1", false);
        params.put("stream", stream, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 首页关注的主播
     *
     * @param uid
     * @param result
     */
    public void getHomeFollow(String uid, Object requestTag, ResultCallback result) {
        HttpParams params = new HttpParams();
        params.put("service", "Home.getFollow", false);
        // A null uid is sent as the text "null".
        params.put("uid", String.valueOf(uid), false);
        postForArray(App.API_BASE_URL, params, requestTag, result);
    }

    /**
     * 请求课文数据
     *
     * @param id
     * @param result
     * @param tag
     */
    public void getPassage(String id, Object tag, ResultCallback result) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.getPassage", false);
        params.put("id", id, false);
        postForObject(App.API_BASE_URL, params, tag, result);
    }

    /**
     * POSTs to url and parses the reply with ObjectCallback. isSpliceUrl(true) makes OkGo append
     * the text params to the URL query string. The tag is what OkGo uses to cancel every request
     * that shares it.
     */
    public final void postForObject(String url, HttpParams params, Object requestTag, ResultCallback resultCallback) {
        OkGo.<String>post(url)
                .isSpliceUrl(true)
                .tag(requestTag)
                .params(params)
                .execute(new ObjectCallback(resultCallback));
    }

    /**
     * 提问接口
     *
     * @param question        问题
     * @param class_id        课程id
     * @param showId          直播记录id
     * @param uid             用户的id
     * @param eventTime       问题的时间（结束时间）
     * @param eventTimeStart  问题的时间（开始时间）
     * @param requestTag
     * @param resultCallback
     */
    public void submitQuestion(String question, String class_id, String showId, String uid, String eventTime, String eventTimeStart, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("question", question, false);
        params.put("class_id", class_id, false);
        params.put("showId", showId, false);
        params.put("uid", uid, false);
        params.put("eventTime", eventTime, false);
        params.put("eventTimeStart", eventTimeStart, false);
        // GET to App.INTELLIGENT_REPLY_URL, so all params, including the question text, go in the
        // query string. The reply must use the ret/data envelope.
        requestForObject(App.INTELLIGENT_REPLY_URL, params, requestTag, resultCallback, true);
    }

    public void getBeforePayInfo(String uid, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.beforePayInfo", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * isGet chooses GET, where the params go in the query string, or POST. Unlike postForObject,
     * this POST does not splice params into the URL, so they travel only in the body.
     */
    public final void requestForObject(String urls, HttpParams params, Object tag, ResultCallback resultCallback, boolean isGet) {
        if (isGet) {
            OkGo.<String>get(urls)
                    .tag(tag)
                    .params(params)
                    .execute(new ObjectCallback(resultCallback));
        } else {
            OkGo.<String>post(urls)
                    .tag(tag)
                    .params(params)
                    .execute(new ObjectCallback(resultCallback));
        }
    }

    /**
     * 获取首页轮播
     *
     * @param tag
     * @param resultCallback
     */
    public void fetchRemoteData(Object tag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();

        // GET with no params. The reply must still use the ret/data/info envelope, because
        // ListCallback parses it.
        requestForArray(App.SLIDE_INFO_URL, params, tag, resultCallback, true);
    }

    /**
     * 课程的微信支付
     *
     * @param uid            用户id
     * @param class_id       订单描述
     * @param token          用户token
     * @param requestTag
     * @param resultCallback
     */
    public void payClassWithWx(String uid, String class_id, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.classPayWx", false);
        params.put("uid", uid, false);
        // class_id is sent under the key orderDesc.
        params.put("orderDesc", class_id, false);
        params.put("token", token, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * Same request as postForObject, but the reply must carry data.info as an array, because it is
     * parsed by ListCallback.
     */
    public final void postForArray(String url, HttpParams params, Object requestTag, ResultCallback resultCallback) {
        OkGo.<String>post(url)
                .isSpliceUrl(true)
                .tag(requestTag)
                .params(params)
                .execute(new ListCallback(resultCallback));
    }

    /**
     * 获取首页的广告
     *
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getAdvertisementPicture(Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.advertisementPicture", false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 生成paypal的订单
     *
     * @param uid            用户id
     * @param type_id        充值id
     * @param coin           购买的金币数量
     * @param money          购买的金币价格
     * @param requestTag     标签
     * @param resultCallback 返回参数，
     */
    public void getPaypalOrder(String uid, String type_id, String coin, String money, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Charge.getPaypalOrder", false);
        httpParams.put("uid", uid, false);
        httpParams.put("changeid", type_id, false);
        httpParams.put("coin", coin, false);
        httpParams.put("money", money, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * Same as requestForObject, but parsed by ListCallback: the reply must hold data.info as an
     * array. The POST branch does not splice params into the URL.
     */
    public final void requestForArray(String urls, HttpParams params, Object tag, ResultCallback resultCallback, boolean isGet) {
        if (isGet) {
            OkGo.<String>get(urls)
                    .tag(tag)
                    .params(params)
                    .execute(new ListCallback(resultCallback));
        } else {
            OkGo.<String>post(urls)
                    .tag(tag)
                    .params(params)
                    .execute(new ListCallback(resultCallback));
        }
    }

    /**
     * 获取弹幕信息
     *
     * @param id             记录id
     * @param requestTag     标签
     * @param resultCallback 返回参数，
     */
    public void getBarrageData(String id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getBarrageData", false);
        httpParams.put("id", id, false);
        postForString(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取私信用户的信息
     *
     * @param uid            用户id
     * @param touid          另外一个用户的ID
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getPmUserInfo(String uid, String touid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getPmUserInfo", false);
        httpParams.put("uid", uid, false);
        httpParams.put("touid", touid, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * Same request as postForObject, but parsed by ErrorCodeCallback, which expects a flat object
     * with an optional error_code.
     */
    public final void postForString(String url, HttpParams params, Object requestTag, ResultCallback resultCallback) {
        OkGo.<String>post(url)
                .isSpliceUrl(true)
                .tag(requestTag)
                .params(params)
                .execute(new ErrorCodeCallback(resultCallback));
    }

    /**
     * 获取拉黑过的用户列表
     *
     * @param uid            用户id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getBlackList(String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getBlackList", false);
        httpParams.put("uid", uid, false);
        // The same uid fills both uid and touid, so the request concerns the caller's own list.
        httpParams.put("touid", uid, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取回放记录信息
     *
     * @param cut_uid        用户id
     * @param id             回放的id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getRecordInfo(String cut_uid, String id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getRecordInfo", false);
        httpParams.put("id", id, false);
        // cut_uid is sent as uid.
        httpParams.put("uid", cut_uid, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 超级权限关闭直播间
     *
     * @param uid            当前用户id
     * @param token          用户token
     * @param liveUid        直播间用户id
     * @param type           类型
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void stopSuperRoom(String uid, String token, String liveUid, String type, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.superStopRoom", false);
        httpParams.put("liveuid", liveUid, false);
        httpParams.put("token", token, false);
        httpParams.put("uid", uid, false);
        httpParams.put("type", type, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取预约信息列表
     *
     * @param username   用户名
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void getBookList(String username, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getBookList", false);
        httpParams.put("username", username, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 请求重置密码的验证码
     *
     * @param user_login 手机号或者邮箱
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void getResetCode(String user_login, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.getResetCode", false);
        httpParams.put("user_login", user_login, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 移除关注课程
     *
     * @param uid        用户id
     * @param token      用户token
     * @param handle     操作类型
     * @param class_id   课程id
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void removeAttentionClass(String uid, String token, int handle, String class_id, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.setDelAttentionClass", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("handle", handle, false);
        // class_id is sent under the key "class". The int handle is sent as decimal text.
        httpParams.put("class", class_id, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 获取金币的消费记录
     *
     * @param uid        用户id
     * @param token      用户token
     * @param p          页码
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void getCoinRecord(String uid, String token, String p, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getCoinrecord", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("p", p, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    public void ignoreResponse(String uid, String token, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getUserSchool", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 踢出用户
     *
     * @param live_uid       直播间用户id
     * @param touid          被踢的用户id
     * @param uid            当前用户id
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void kickUser(String live_uid, String touid, String uid, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.kicking", false);
        httpParams.put("liveuid", live_uid, false);
        httpParams.put("touid", touid, false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取卡片信息
     *
     * @param card_id        卡片id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getCard(String card_id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", card_id, false);
        httpParams.put("service", "Live.getCard", false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }


    /**
     * 获取合作院校
     *
     * @param flitrateName   关键字
     * @param tag            标签
     * @param resultCallback 回调接口
     */
    public void getCooperationSchool(String flitrateName, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.cooperationSchool", false);
        httpParams.put("school", flitrateName, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    public void ignoreSecondResponse(String uid, String token, String schoolId, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.setUserSchool", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("school_id", schoolId, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 获取课程的学习状态
     *
     * @param classId        课程id
     * @param uid            用户id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getClassLearnStatus(String classId, String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getClassLearnStatus", false);
        httpParams.put("uid", uid, false);
        httpParams.put("classId", classId, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取机构课程的课时信息
     *
     * @param schoolClassId  机构课程id
     * @param topicId        课时id
     * @param requestTag     标签
     * @param resultCallback 返回的参数
     */
    public void getSchoolTopicInfo(String schoolClassId, String topicId, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.getSchoolTopicInfo", false);
        httpParams.put("schoolClassId", schoolClassId, false);
        httpParams.put("topicId", topicId, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);

    }

    /**
     * 设置用户为管理员
     *
     * @param liveuid        直播用户的ID
     * @param touid          目标用户的ID
     * @param token          用户token
     * @param uid            当前用户id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void setAdmin(String liveuid, String touid, String token, String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.setAdmin", false);
        httpParams.put("liveuid", liveuid, false);
        httpParams.put("touid", touid, false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 根据课程id和topicid，获取直播信息
     *
     * @param classId        课程ID
     * @param topicId        topicId
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getClassLiveInfo(String classId, String topicId, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getClassLiveInfo", false);
        httpParams.put("classId", classId, false);
        httpParams.put("topicId", topicId, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取资源记录
     *
     * @param uid            用户ID
     * @param token          token
     * @param res_id         资源ID
     * @param resultCallback 返回参数
     */
    public void getResourceRecord(String uid, String token, String res_id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("res_id", res_id, false);
        // GET to App.TALK_BACK_URL with no service key; uid, token and res_id go in the query
        // string.
        requestForArray(App.TALK_BACK_URL, httpParams, requestTag, resultCallback, true);
    }

    /**
     * 记录课时回放的观看
     *
     * @param uid            用户id
     * @param stream         视频流名称
     * @param token          用户token
     * @param resultCallback 回调接口
     */
    public void setTopicRecordView(String uid, String stream, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.setTopicRecordView", false);
        httpParams.put("uid", uid, false);
        httpParams.put("stream", stream, false);
        httpParams.put("token", token, false);
        // Unlike most calls to App.API_BASE_URL, this one is a GET, so the params, token included,
        // go in the query string.
        requestForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback, true);
    }

    /**
     * 金币购买课程生成订单
     *
     * @param uid            用户ID
     * @param classId        课程id
     * @param token          用户token
     * @param coin           金币数量
     * @param resultCallback 返回参数
     */
    public void orderClass(String uid, String classId, String token, String coin, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Class.classOrder", false);
        httpParams.put("uid", uid, false);
        httpParams.put("classId", classId, false);
        httpParams.put("token", token, false);
        httpParams.put("coin", coin, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取课时资源
     *
     * @param uid            用户id
     * @param token          用户token
     * @param topicId        课时id
     * @param ignored        未使用
     * @param resultCallback 返回参数
     */
    public void getTopicResource(String uid, String token, String topicId, String ignored, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("topic_id", topicId, false);
        // The ignored argument is not sent. GET to App.TALK_BACK_SCORE_URL with no service key.
        requestForArray(App.TALK_BACK_SCORE_URL, httpParams, requestTag, resultCallback, true);
    }

    /**
     * 禁言用户
     *
     * @param liveuid        直播间用户id
     * @param touid          被禁言的用户id
     * @param uid            当前用户id
     * @param token          token
     * @param resultCallback 返回的回调接口
     */
    public void setShutUp(String liveuid, String touid, String uid, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.setShutUp", false);
        httpParams.put("liveuid", liveuid, false);
        httpParams.put("touid", touid, false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取手机验证码
     *
     * @param tel            电话号码
     * @param areaCode       区号
     * @param resultCallback 返回的回调接口
     */
    public void getVerifyCode(String tel, String areaCode, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.getCode", false);
        httpParams.put("mobile", tel, false);
        // areacode is always sent, even when empty. getVerifyCodeWithArea leaves it out in that
        // case.
        httpParams.put("areacode", areaCode, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    public void getStory(String id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getStory", false);
        httpParams.put("id", id, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取课程展示信息
     *
     * @param liveUid        直播用户id
     * @param isLive         是否直播
     * @param classId        课程id
     * @param uid            当前用户id
     * @param topicId        课时id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void showCourseInfo(String liveUid, String isLive, String classId, String uid, String topicId, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.showCourseInfo", false);
        httpParams.put("liveUid", liveUid, false);
        httpParams.put("is_live", isLive, false);
        httpParams.put("classId", classId, false);
        httpParams.put("uid", uid, false);
        httpParams.put("topicId", topicId, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取配置
     *
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void getConfig(Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.getConfig", false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取用户观看历史
     *
     * @param uid            用户id
     * @param token          用户token
     * @param p              页码
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getUserShowHistory(String uid, String token, int p, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.userShowHis", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("p", p, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取用户课程的学习状态
     *
     * @param uid            用户id
     * @param classId        课程id
     * @param token          用户token（未发送）
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getUserClassLearnStatus(String uid, String classId, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getClassLearnStatus", false);
        httpParams.put("uid", uid, false);
        httpParams.put("classId", classId, false);
        // This is the same service as getClassLearnStatus, but the reply goes through
        // ObjectCallback. getClassLearnStatus expects data.info as an array.
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    public void getClassesByType(String uid, String type, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "home.getClass", false);
        httpParams.put("uid", uid, false);
        httpParams.put("type", type, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    public void fetchUserInfo(String uid, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", uid, false);

        // GET to App.TEACHER_TYPE_URL with only uid. The reply is parsed with ObjectCallback.
        requestForObject(App.TEACHER_TYPE_URL, httpParams, tag, resultCallback, true);
    }

    /**
     * 机构课程的学习状态
     *
     * @param uid            用户id
     * @param classId        机构课程id
     * @param token          用户token（未发送）
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getSchoolClassLearnStatus(String uid, String classId, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getClassLearnStatus", false);
        httpParams.put("uid", uid, false);
        httpParams.put("schoolClassId", classId, false);
        // The same service is told apart by the key schoolClassId instead of classId.
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * Uses the same service as getClassesByType, filtered by three type keys instead of one.
     */
    public void getClassesByFilter(String uid, String type_course, String type_group, String type_level, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "home.getClass", false);
        httpParams.put("uid", uid, false);
        httpParams.put("type_course", type_course, false);
        httpParams.put("type_group", type_group, false);
        httpParams.put("type_level", type_level, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取课纲的对应数据
     *
     * @param url            课纲对应的地址
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getTocByUrl(String url, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.viewToc", false);
        httpParams.put("url", url, false);
        // Without listres, and parsed with ObjectCallback. getLiveToc calls the same service but
        // expects a different response shape.
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 展示课程
     *
     * @param uid        用户ID
     * @param classId    课程ID
     * @param topicId    课时ID
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void showClass(String uid, String classId, String topicId, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.class_show", false);
        httpParams.put("uid", uid, false);
        httpParams.put("classid", classId, false);
        httpParams.put("topicId", topicId, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 获取资源信息
     *
     * @param id             资源id
     * @param type           类型
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getResInfo(String id, String type, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getResInfo", false);
        httpParams.put("id", id, false);
        // A null or empty type leaves the key out.
        if (!TextUtils.isEmpty(type)) {
            httpParams.put("type", type, false);
        }
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取我的订单
     *
     * @param uid        用户id
     * @param type       订单类型
     * @param p          页码
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void getOrders(String uid, String type, String p, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getorder", false);
        httpParams.put("uid", uid, false);
        httpParams.put("type", type, false);
        httpParams.put("p", p, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 设置关注
     *
     * @param uid             用户id
     * @param touid           目标用户id
     * @param token           用户token
     * @param tag             标签
     * @param result          返回参数
     */
    public void setAttention(String uid, String touid, String token, Object tag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.setAttent", false);
        httpParams.put("uid", uid, false);
        httpParams.put("touid", touid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, tag, result);
    }

    /**
     * 获取课程下的资源信息
     *
     * @param id             资源id
     * @param type           类型
     * @param class_id       课程id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getResInfoByClass(String id, String type, String class_id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getResInfo", false);
        httpParams.put("id", id, false);
        httpParams.put("class_id", class_id, false);

        // A null or empty type leaves the key out; class_id is always sent.
        if (!TextUtils.isEmpty(type)) {
            httpParams.put("type", type, false);
        }

        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取涂鸦信息
     *
     * @param id             用户id
     * @param token          token
     * @param stream         视频流名称
     * @param msg            消息
     * @param resultCallback 返回参数
     */
    public void getTuYaInfo(String id, String token, String stream, String msg, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getTuYaInfo", false);
        httpParams.put("uid", id, false);
        httpParams.put("token", token, false);
        httpParams.put("stream", stream, false);
        httpParams.put("msg", msg, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取热搜词
     *
     * @param tag    标签
     * @param result 返回参数
     */
    public void getHotWords(Object tag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.getHotWords", false);
        postForObject(App.API_BASE_URL, httpParams, tag, result);
    }

    /**
     * 金币支付机构课程订单
     *
     * @param uid            用户id
     * @param class_id       订单描述
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void payCoinSchoolClass(String uid, String class_id, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.CoinPaySchoolClassOrder", false);
        params.put("uid", uid, false);
        // class_id is sent under the key orderDesc.
        params.put("orderDesc", class_id, false);
        params.put("token", token, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取对话
     *
     * @param id             对话id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getDialogue(String id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getDialogue", false);
        httpParams.put("id", id, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取QQ的UnionId
     *
     * @param accessToken    QQ的access_token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getQqUnionId(String accessToken, Object requestTag, StringCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("access_token", accessToken, false);
        httpParams.put("unionid", "1", false);
        // The caller's StringCallback gets the raw body; none of this class's envelope parsing
        // applies. unionid is fixed at "1". The params travel in the POST body.
        OkGo.<String>post("https://graph.qq.com/oauth2.0/me?")
                .tag(requestTag)
                .params(httpParams)
                .execute(resultCallback);
    }

    /**
     * 获取全局搜索内容
     *
     * @param keyword        搜索内容
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void globalSearch(String keyword, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.globalSearch", false);
        httpParams.put("keyword", keyword, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 激活学习卡
     *
     * @param card_id        学习卡号
     * @param uid            用户id
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void activateLearnCard(String card_id, String uid, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.activationLearnCard", false);
        httpParams.put("card_id", card_id, false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取规则
     *
     * @param requestTag     标签
     * @param resultCallback 返回字符串的内容给回调接口。
     */
    public void getCorpseRule(Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getCorpseRule", false);
        postForString(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取用户弹窗信息
     *
     * @param uid            当前用户id
     * @param touid          目标用户id
     * @param liveuid        直播间用户id
     * @param tag            标签
     * @param resultCallback 返回参数
     */
    public void getPop(String uid, String touid, String liveuid, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getPop", false);
        httpParams.put("uid", uid, false);
        httpParams.put("touid", touid, false);
        httpParams.put("liveuid", liveuid, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 开始展示
     *
     * @param uid            用户id
     * @param token          用户token
     * @param stream         视频流名称
     * @param requestTag     标签
     * @param resultCallback 返回的参数
     */
    public void showWeBegin(String uid, String token, String stream, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.showWeBegin", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("stream", stream, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 绑定手机号
     *
     * @param uid            用户id
     * @param token          token
     * @param mobile         手机号
     * @param code           验证码
     * @param requestTag     标签
     * @param resultCallback 参数
     */
    public void bindLoginInfo(String uid, String token, String mobile, String code, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.bindLoginInfo", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("mobile", mobile, false);
        httpParams.put("code", code, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取粉丝列表
     *
     * @param id             用户id
     * @param showId         目标用户id
     * @param tag            标签
     * @param resultCallback 返回参数
     */
    public void getFansList(String id, String showId, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getFansList", false);
        httpParams.put("uid", id, false); // 用户的id
        httpParams.put("touid", showId, false); // 该id的粉丝列表
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 获取充值的订单记录
     *
     * @param uid            用户id
     * @param token          用户token
     * @param touid_status   页码
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void getCoinCharge(String uid, String token, String touid_status, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getUsersCoinCharge", false);
        httpParams.put("uid", uid, false); // 当前用户id
        httpParams.put("token", token, false); // 用户token
        httpParams.put("p", touid_status, false); // 要看的页码
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 检测用户的token
     *
     * @param uid            用户id
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回答案
     */
    public void checkToken(String uid, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.iftoken", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 绑定第三方账号
     *
     * @param uid            用户id
     * @param token          token
     * @param unionid        第三方的ID
     * @param type           第三方登录的类型
     * @param tag            标签
     * @param resultCallback 参数
     */
    public void bindThirdLogin(String uid, String token, String unionid, String type, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.bindLoginInfoThird", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("unionid", unionid, false);
        httpParams.put("type", type, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 获取礼物列表
     *
     * @param uid        用户id
     * @param token      用户token
     * @param requestTag 标签
     * @param result     返回参数给回调接口
     */
    public void getGiftList(String uid, String token, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getGiftList", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 提交订单支付
     *
     * @param uid            用户id
     * @param token          用户token
     * @param classId        课程id
     * @param orderId        订单id
     * @param tag            标签
     * @param resultCallback 回调接口
     */
    public void submitOrderPayment(String uid, String token, String classId, String orderId, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("class_id", classId, false);
        httpParams.put("order_id", orderId, false);
        // POST to App.USERS_REWARD_URL with no service key. The params travel only in the body.
        requestForArray(App.USERS_REWARD_URL, httpParams, tag, resultCallback, false);
    }

    /**
     * 解绑第三方账号
     *
     * @param uid            用户id
     * @param token          token
     * @param type           第三方登录的类型
     * @param resultCallback 参数
     */
    public void unbindThirdLogin(String uid, String token, String type, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.unbindLoginInfoThird", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("type", type, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 修改直播信息
     *
     * @param id             用户id
     * @param token          token
     * @param stream_url     视频流名称
     * @param topId          课时id
     * @param classType      课时名称
     * @param resName        标题
     * @param isTeacher      课程id
     * @param serial         笔记本课时id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void changeLiveInfo(String id, String token, String
            stream_url, String topId, String classType, String resName, String isTeacher, String serial, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "live.changeLiveInfo", false);
        httpParams.put("uid", id, false);
        httpParams.put("token", token, false);
        httpParams.put("stream", stream_url, false);
        httpParams.put("topicId", topId, false);
        httpParams.put("topicName", classType, false);
        httpParams.put("title", resName, false);
        // Parameter names do not match the keys they fill: stream_url goes to stream, classType to
        // topicName, resName to title, isTeacher to classId, and serial to notebookTopicId.
        // Callers must pass arguments by position to match these keys.
        httpParams.put("classId", isTeacher, false);
        httpParams.put("notebookTopicId", serial, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 用户个人主页
     *
     * @param uid            用户id
     * @param target_uid     目标用户id
     * @param requestTag     标签
     * @param resultCallback 回调
     */
    public void getUserHome(String uid, String target_uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getUserHome", false);
        params.put("uid", uid, false);
        params.put("touid", target_uid, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 发送手机验证码
     *
     * @param tel            电话号码
     * @param resultCallback 返回的回调接口
     */
    public void sendMobileCode(String tel, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", tel, false);
        // GET with the mobile number in the query string. The reply must use the ret/data/info
        // envelope.
        requestForArray(App.SEND_CODE_URL, httpParams, requestTag, resultCallback, true);
    }

    /**
     * 更新卡片
     *
     * @param id             卡片id
     * @param content        内容
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void updateCard(String id, String content, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id, false);
        httpParams.put("content", content, false);
        httpParams.put("service", "Live.updateCard", false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 修改直播状态
     *
     * @param uid            用户id
     * @param token          token参数
     * @param stream         视频流名称
     * @param status         直播状态
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void changeLiveStatus(String uid, String token, String stream, String status, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.changeLive", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("stream", stream, false);
        httpParams.put("status", status, false);

        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取课程首页的数据
     *
     * @param type           分类id或标签id
     * @param p              分页
     * @param ins            机构号
     * @param keyword        搜索关键字
     * @param uid            用户的id
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void getHomeIndex(String type, String p, String ins, String keyword, String uid, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Home.getIndex", false);
        params.put("type", type, false);
        params.put("p", p, false);
        params.put("ins", ins, false);
        params.put("uid", uid, false);

        // A null or empty keyword leaves the key out.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword, false);
        }
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 判断用户是否有未读信息
     *
     * @param uid
     * @param token
     * @param requestTag
     * @param result
     */
    public void hasNewMessage(String uid, String token, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Msg.hasNewMsg", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 更新对话
     *
     * @param id             对话id
     * @param content        内容
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void updateDialogue(String id, String content, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.updateDialogue", false);
        httpParams.put("id", id, false);
        httpParams.put("content", content, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 修改密码
     *
     * @param uid            用户id
     * @param token          token
     * @param oldpass        旧密码
     * @param newPass1       新密码
     * @param newPass2       确认新密码
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void updatePassword(String uid, String token, String oldpass, String newPass1, String newPass2, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();

        try {
            params.put("service", "User.updatePass", false);
            params.put("uid", uid, false);
            params.put("token", token, false);
            // Same pre-encoding as findPassword. resetPassword, updateLoginPassword and
            // registerUserWithInvite send passwords as given, so the server receives different
            // forms depending on the call used.
            params.put("oldpass", URLEncoder.encode(oldpass, "UTF-8"), false);
            params.put("pass", URLEncoder.encode(newPass1, "UTF-8"), false);
            params.put("pass2", URLEncoder.encode(newPass2, "UTF-8"), false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 根据地址请求
     *
     * @param uid            用户id
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void getUserInfoByUrl(String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();

        // uid is joined to the URL as raw text, outside params, so it is not percent-encoded. It
        // must already be URL-safe, for example digits only.
        requestForObject(App.LANGUAGE_TYPE_URL + "&uid=" + uid, httpParams, requestTag, resultCallback, true);
    }

    /**
     * 用户的登录
     *
     * @param user_login     用户登录方式（手机号或者邮箱）
     * @param user_pass      密码
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void login(String user_login, String user_pass, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        try {
            httpParams.put("service", "Login.userLogin", false);
            httpParams.put("user_login", user_login, false);
            // The password is pre-encoded as UTF-8, as in findPassword. A null password throws
            // NullPointerException, which the catch does not handle.
            httpParams.put("user_pass", URLEncoder.encode(user_pass, "UTF-8"), false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 修改登录密码
     *
     * @param uid            用户id
     * @param token          token
     * @param oldPass        原来的密码
     * @param newPass        修改后的密码
     * @param newPass2       修改后的密码
     * @param requestTag     标签
     * @param resultCallback 回调接口参数
     */
    public void updateLoginPassword(String uid, String token, String oldPass, String newPass, String newPass2, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.updatePass", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        // The passwords are sent as given, under oldPass, newPass and newPass2.
        httpParams.put("oldPass", oldPass, false);
        httpParams.put("newPass", newPass, false);
        httpParams.put("newPass2", newPass2, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 判断用户是否有直播的权限
     *
     * @param uid            用户id
     * @param requestTag     标签
     * @param resultCallback 回调的json解析参数
     */
    public void canLive(String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "live.canLive", false);
        postParams.put("uid", uid, false);
        postForObject(App.API_BASE_URL, postParams, requestTag, resultCallback);
    }

    /**
     * 获取首页分类
     *
     * @param school_id      学校id
     * @param requestTag     标签
     * @param resultCallback 回调的参数
     */
    public void getIndexType(String school_id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.getIndexType", false);
        httpParams.put("school_id", school_id, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 修改回放标题
     *
     * @param uid            用户id
     * @param id             回放的id
     * @param title          标题
     * @param tag            标签
     * @param resultCallback 返回参数
     */
    public void modifyLiveRecordTitle(String uid, String id, String title, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.modifyLiveRecordTitle", false);
        httpParams.put("uid", uid, false);
        // uid is sent as both uid and touid.
        httpParams.put("touid", uid, false);
        httpParams.put("id", id, false);
        httpParams.put("title", title, false);
        postForObject(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 更新用户头像
     *
     * @param uid            用户id
     * @param token          用户token
     * @param file           头像文件
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void updateAvatar(String uid, String token, File file, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.updateAvatar", false);
        httpParams.put("file", file);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);

        // The File value becomes a file part. uploadMultipart forwards upload progress.
        uploadMultipart(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 验证找回密码的验证码
     *
     * @param user_login     手机号
     * @param code           验证码
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void checkForgetCode(String user_login, String code, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.checkForgetCode", false);
        // user_login is sent under the key mobile.
        httpParams.put("mobile", user_login, false);
        httpParams.put("code", code, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取首页分类下的课程
     *
     * @param uid            用户id
     * @param indexType      首页分类
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void getIndexTypeClass(String uid, String indexType, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.getIndexTypeClass", false);
        httpParams.put("indexType", indexType, false);
        httpParams.put("uid", uid, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 设置回放类型
     *
     * @param id         回放的id
     * @param type       类型
     * @param tag        标签
     * @param result     返回参数
     */
    public void modifyLiveRecordType(String id, String type, Object tag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.modifyLiveRecordType", false);
        httpParams.put("id", id, false);
        httpParams.put("type", type, false);
        postForObject(App.API_BASE_URL, httpParams, tag, result);
    }

    /**
     * 更新故事
     *
     * @param id             故事id
     * @param content        内容
     * @param requestTag     标签
     * @param resultCallback 返回的回调接口
     */
    public void updateStory(String id, String content, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.updateStory", false);
        httpParams.put("id", id, false);
        httpParams.put("content", content, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 绑定手机号检测
     *
     * @param mobile         手机号
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void checkMobileBound(String mobile, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.checkMobileBind", false);
        httpParams.put("mobile", mobile, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 修改用户信息
     *
     * @param data               修改的数据
     * @param uid                用户id
     * @param token              用户token
     * @param requestTag         标签
     * @param resultCallback     返回参数
     */
    public void changeUserInfo(String data, String uid, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.changeUserInfo", false);
        httpParams.put("data", data, false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 修改用户所属学校
     *
     * @param uid            用户id
     * @param token          用户token
     * @param schoolId       学校ID
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void updateUserSchool(String uid, String token, String schoolId, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.updateUserSchool", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("school_id", schoolId, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 验证注册的验证码
     *
     * @param user_login     手机号
     * @param code           验证码
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void checkRegCode(String user_login, String code, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.checkRegCode", false);
        // user_login is sent under the key mobile.
        httpParams.put("mobile", user_login, false);
        httpParams.put("code", code, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 判断是否关注用户
     *
     * @param id             用户id
     * @param touid          目标用户id
     * @param tag            标签
     * @param resultCallback 返回参数
     */
    public void isAttention(String id, String touid, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.isAttent", false);
        httpParams.put("uid", id, false);
        httpParams.put("touid", touid, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 第三方登录
     *
     * @param type           第三方登录的类型
     * @param platformDb     第三方平台的用户信息
     * @param unionId        第三方的unionid
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void loginByThirdParty(String type, PlatformDb platformDb, String unionId, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.userLoginByThird", false);
        httpParams.put("unionid", unionId, false);
        // platformDb must be non-null. Its name and icon are sent under nicename and avatar.
        httpParams.put("nicename", platformDb.getUserName(), false);
        httpParams.put("type", type, false);
        httpParams.put("avatar", platformDb.getUserIcon(), false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 上传回放封面
     *
     * @param fileInputs     封面
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void uploadLiveRecordImage(File fileInputs, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.liveRecordImage", false);
        httpParams.put("file", fileInputs);
        // Only the service and the file are sent; no uid or token.
        uploadMultipart(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 验证重置密码的验证码是否正确
     *
     * @param user_login     用户登录方式（手机号或者邮箱）
     * @param code           验证码
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void checkResetCode(String user_login, String code, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.checkResetCode", false);
        httpParams.put("user_login", user_login, false);
        httpParams.put("code", code, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取结束直播的信息
     *
     * @param stream         视频流名称
     * @param uid            用户id
     * @param bid            bid参数
     * @param requestTag     标签
     * @param resultCallback 回调参数
     */
    public void getStopInfo(String stream, String uid, String bid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.stopInfo", false);
        httpParams.put("stream", stream, false);
        httpParams.put("uid", uid, false);
        httpParams.put("bid", bid, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取payssion支付的支付订单
     *
     * @param uid            用户id
     * @param channel_id     充值ID
     * @param coin           购买的金币数量
     * @param money          支付的金额数量
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getBrivetorOrder(String uid, String channel_id, String coin, String money, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "charge.getBrivetorOrder", false);
        httpParams.put("uid", uid, false);
        httpParams.put("changeid", channel_id, false);
        httpParams.put("coin", coin, false);
        httpParams.put("money", money, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 上传文件修改用户信息
     *
     * @param uid            用户id
     * @param token          用户token
     * @param fileInputs     本地文件
     * @param resultCallback 返回参数
     */
    public void uploadUserInfoFile(String uid, String token, File fileInputs, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.changeUserInfo", false);
        // The File value becomes a file part. This uses the same service as changeUserInfo, which
        // sends text data instead.
        httpParams.put("file", fileInputs);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        uploadMultipart(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 查询第三方账号是否注册
     *
     * @param type           第三方的类型
     * @param unionId        第三方的unionid
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void checkThirdAccountExists(String type, String unionId, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.checkThirdAccountExists", false);
        params.put("unionid", unionId, false);
        params.put("type", type, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取直播信息
     *
     * @param stream_url 视频流名称
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void getLiveInfo(String stream_url, Object requestTag, ResultCallback result) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "Live.getLiveInfo", false);
        postParams.put("stream", stream_url, false);
        postForArray(App.API_BASE_URL, postParams, requestTag, result);
    }

    /**
     * 查询支付订单
     *
     * @param orderNo        订单号
     * @param tradeNo        交易号
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void queryPayOrder(String orderNo, String tradeNo, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_no", orderNo, false);
        httpParams.put("trade_no", tradeNo, false);
        // GET to App.NOTIFY_PAYPAL_URL; both numbers go in the query string.
        requestForArray(App.NOTIFY_PAYPAL_URL, httpParams, requestTag, resultCallback, true);
    }

    /**
     * 上传文件到阿里云
     *
     * @param fileInputs     file
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void uploadToAliyun(File fileInputs, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Common.aliyunUpload", false);
        httpParams.put("file", fileInputs);
        // The file goes through postForObject, so ObjectCallback parses the reply and no upload
        // progress reaches the listener.
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 检查直播
     *
     * @param id             用户id
     * @param token          用户token
     * @param stream_url     视频流名称
     * @param liveUid        直播间用户id
     * @param resultCallback 返回参数
     */
    public void checkLive(String id, String token, String stream_url, String liveUid, Object requestTag, ResultCallback resultCallback) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "Live.checkLive", false);
        postParams.put("uid", id, false);
        postParams.put("token", token, false);
        postParams.put("stream", stream_url, false);
        // liveUid is sent as liveuid.
        postParams.put("liveuid", liveUid, false);
        postForArray(App.API_BASE_URL, postParams, requestTag, resultCallback);
    }

    /**
     * 获取直播的最后事件
     *
     * @param stream_url     视频流名称
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getLiveLastEvent(String stream_url, Object requestTag, ResultCallback resultCallback) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "Live.getLiveLastEvent", false);
        postParams.put("stream", stream_url, false);
        postForObject(App.API_BASE_URL, postParams, requestTag, resultCallback);
    }

    /**
     * 检测用户的uid和token是否正确
     *
     * @param uid            用户id
     * @param id             目标用户id
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void checkTokenForUser(String uid, String id, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.iftoken", false);
        httpParams.put("uid", uid, false);
        httpParams.put("touid", id, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 记录回放事件
     *
     * @param uid            用户id
     * @param showId         直播记录id
     * @param eventId        事件id
     * @param eventName      事件名称
     * @param eventContent   事件内容
     * @param requestTag     标签
     * @param resultCallback 返回参数回调
     */
    public void setLiveRecordEvent(String uid, String showId, String eventId, String eventName, String eventContent, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.setLiveRecordEvent", false);
        httpParams.put("uid", uid, false);
        httpParams.put("showId", showId, false);
        httpParams.put("eventId", eventId, false);
        httpParams.put("eventName", eventName, false);
        httpParams.put("eventContent", eventContent, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 创建机构课程的订单
     *
     * @param uid            用户id
     * @param class_id       课程id
     * @param token          用户token
     * @param code           优惠码
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void orderSchoolClass(String uid, String class_id, String token, String code, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.classSchoolOrder", false);
        params.put("uid", uid, false);
        params.put("class_id", class_id, false);
        params.put("token", token, false);
        params.put("promo_code", code, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取直播回放的事件列表
     */
    public void getLiveRecordEvents(String uid, String showId, int start, int limit, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getLiveRecordEvent", false);
        httpParams.put("uid", uid, false);
        httpParams.put("showId", showId, false);
        // start and limit are sent as decimal text.
        httpParams.put("start", start, false);
        httpParams.put("limit", limit, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 注册用户
     *
     * @param user_login     用户登录方式（手机号或者邮箱）
     * @param user_pass      密码
     * @param user_pass2     密码确认
     * @param code           验证码
     * @param email          邮箱
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void registerUser(String user_login, String user_pass, String user_pass2, String code, String email, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        try {
            httpParams.put("service", "Login.userReg", false);
            httpParams.put("user_login", user_login, false);
            // The passwords are pre-encoded; the login name and code are sent as given.
            httpParams.put("user_pass", URLEncoder.encode(user_pass, "UTF-8"), false);
            httpParams.put("user_pass2", URLEncoder.encode(user_pass2, "UTF-8"), false);
            httpParams.put("code", code, false);
            // A null or empty email leaves the key out entirely. Because this sits inside the try,
            // it would also be skipped if encoding the passwords failed.
            if (!TextUtils.isEmpty(email)) {
                httpParams.put("email", email, false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 提交评分
     *
     * @param id             记录id
     * @param uid            用户的id
     * @param token          用户token
     * @param topicId        课时id
     * @param score          分数
     * @param audio          音频
     * @param resId          资源id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void submitScore(String id, String uid, String token, String topicId, String score, String audio, String resId, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        // Without an id the key is left out entirely. The POST to App.TALK_BACK_SCORE_URL carries
        // no service key and does not splice params into the URL.
        if (!TextUtils.isEmpty(id)) {
            httpParams.put("id", id, false);
        }
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("topic_id", topicId, false);
        httpParams.put("score", score, false);
        httpParams.put("audio", audio, false);
        httpParams.put("res_id", resId, false);
        requestForArray(App.TALK_BACK_SCORE_URL, httpParams, requestTag, resultCallback, false);
    }

    /**
     * 取消订单
     *
     * @param uid            用户id
     * @param token          用户token
     * @param id             订单id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void cancelOrder(String uid, String token, String id, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.cancelOrder", false);
        httpParams.put("uid", uid, false);
        httpParams.put("id", id, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }


    /**
     * 获取用户关系列表
     *
     * @param uid        用户id
     * @param p          页码
     * @param type       类型
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void getUserRelationList(String uid, String p, String type, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", uid, false);
        // uid is sent as both uid and touid. GET to App.USER_RELATION_LIST_URL with no service
        // key.
        httpParams.put("touid", uid, false);
        httpParams.put("p", p, false);
        httpParams.put("type", type, false);
        requestForArray(App.USER_RELATION_LIST_URL, httpParams, requestTag, result, true);
    }

    /**
     * 举报用户
     *
     * @param uid            用户id
     * @param token          token
     * @param touid          被举报的用户id
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void reportUser(String uid, String token, String touid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.setReport", false);
        httpParams.put("uid", uid, false);
        httpParams.put("touid", touid, false);
        httpParams.put("token", token, false);
        // The report reason is fixed text; callers cannot supply their own.
        httpParams.put("content", "涉嫌违规", false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取我关注的用户列表
     *
     * @param uid        用户id
     * @param token      用户token
     * @param p          页码
     * @param requestTag 标签
     * @param resultCallback 返回参数
     */
    public void getUserFollowList(String uid, String token, int p, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.userFollowList", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("p", p, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 关闭直播间
     *
     * @param finish_uid     用户id
     * @param token          token
     * @param stream         视频流名称
     * @param tag            标签
     * @param resultCallback 返回参数
     */
    public void stopRoom(String finish_uid, String token, String stream, Object tag, ResultCallback resultCallback) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "Live.stopRoom", false);
        postParams.put("uid", finish_uid, false);
        postParams.put("token", token, false);
        postParams.put("stream", stream, false);

        // 打印日志（参数含token，不打印）
        Logger.logObject("sendRequest",
                "post url------>" + App.API_BASE_URL);
        postForArray(App.API_BASE_URL, postParams, tag, resultCallback);
    }

    /**
     * 获取阿里云CDN的记录
     */
    public void getAliCdnRecord(String touid_user_pull, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.getAliCdnRecord", false);
        // The argument is sent under the key id.
        httpParams.put("id", touid_user_pull, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 获取用户余额
     *
     * @param uid            用户id
     * @param token          用户token
     * @param requesTag      请求标签
     * @param resultCallback 返回的回调接口
     */
    public void getBalance(String uid, String token, Object requesTag, ResultCallback resultCallback) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "User.getBalance", false);
        postParams.put("uid", uid, false);
        postParams.put("token", token, false);
        postForArray(App.API_BASE_URL, postParams, requesTag, resultCallback);
    }

    /**
     * 获取登录用户信息
     *
     * @param uid            用户id
     * @param token          用户token
     * @param tag            标签
     * @param resultCallback 回调接口参数
     */
    public void getLoginInfo(String uid, String token, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.userLoginInfo", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);

        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 金币支付课程订单
     *
     * @param uid            用户id
     * @param class_id       订单描述
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void payClassWithCoin(String uid, String class_id, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.CoinPayClassOrder", false);
        params.put("uid", uid, false);
        // class_id is sent under the key orderDesc.
        params.put("orderDesc", class_id, false);
        params.put("token", token, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取类型列表
     *
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getTypeArray(Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Common.getTypeArray", false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取热门课程
     *
     * @param type           类型
     * @param keyword        搜索关键字
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getHotClasses(String type, String keyword, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.getHot", false);
        httpParams.put("type", type, false);
        // A null or empty keyword leaves the key out.
        if (!TextUtils.isEmpty(keyword)) {
            httpParams.put("keyword", keyword, false);
        }
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 用户注销
     *
     * @param uid            用户id
     * @param token          用户token
     * @param code           验证码
     * @param mobile         手机号
     * @param tag            标签
     * @param resultCallback 返回参数
     */
    public void logoutUser(String uid, String token, String code, String mobile, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.userLogout", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("code", code, false);
        httpParams.put("mobile", mobile, false);
        postForObject(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 控制台登陆
     *
     * @param uid            登录账号
     * @param pw             密码
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void consoleLogin(String uid, String pw, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        try {
            params.put("service", "Login.consoleLogin", false);
            params.put("userLogin", uid, false);
            // The password is pre-encoded as UTF-8; userLogin is sent as given.
            params.put("pw", URLEncoder.encode(pw, "UTF-8"), false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 请求短信验证码 —— 用户注销
     *
     * @param uid            用户id
     * @param token          用户token
     * @param mobile         手机号
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void sendBindCodeForLogout(String uid, String token, String mobile, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.userLogoutCodeForBind", false);
        params.put("uid", uid, false);
        params.put("token", token, false);
        params.put("mobile", mobile, false);
        postForArray(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 获取热门课程
     *
     * @param typeCourse     课程类型
     * @param typeGroup      课程分组
     * @param typeLevel      课程等级
     * @param p              页码
     * @param keyword        关键字
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getHotCourses(String typeCourse, String typeGroup, String typeLevel, String p, String keyword, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Home.getHot", false);
        httpParams.put("type_course", typeCourse, false);
        httpParams.put("type_group", typeGroup, false);
        httpParams.put("type_level", typeLevel, false);
        httpParams.put("p", p, false);
        // A null or empty keyword leaves the key out.
        if (!TextUtils.isEmpty(keyword)) {
            httpParams.put("keyword", keyword, false);
        }
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取当前用户的消息
     *
     * @param uid            用户id
     * @param token          用户token
     * @param p              页码
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getUserMessages(String uid, String token, int p, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Msg.UserMsg", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("p", p, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 创建直播间
     *
     * @param uid            用户id
     * @param avatar         头像
     * @param avatarThumb    头像缩略图
     * @param title          标题
     * @param token          用户token
     * @param nickname       昵称
     * @param file           封面文件，可为null
     * @param type           类型
     * @param typeVal        类型值
     * @param classId        课程id
     * @param typeCourse     课程类型
     * @param typeGroup      课程分组
     * @param typeLevel      课程等级
     * @param topicName      课时名称
     * @param topicId        课时id
     * @param requestTag     标签
     * @param resultCallback 回调接口参数
     */
    public void createRoom(String uid, String avatar, String avatarThumb, String title, String token, String nickname, File
            file, String type, String typeVal, String classId, String
            typeCourse, String typeGroup, String typeLevel, String topicName, String topicId, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.createRoom", false);
        // String.valueOf turns a null uid into the text "null", which is what gets sent.
        httpParams.put("uid", String.valueOf(uid), false);
        try {
            // Only the title is pre-encoded. The nickname and the other text fields go to OkGo as
            // given. A null title throws NullPointerException, which the catch does not handle.
            httpParams.put("title", URLEncoder.encode(title, "UTF-8"), false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpParams.put("user_nicename", nickname, false);
        httpParams.put("avatar", avatar, false);
        httpParams.put("avatar_thumb", avatarThumb, false);
        // city, province, lat and lng are read from App's static fields at call time and sent as
        // they stand.
        httpParams.put("city", App.location, false);
        httpParams.put("province", App.extra, false);
        httpParams.put("lat", App.empty, false);
        httpParams.put("lng", App.quote, false);
        httpParams.put("token", token, false);
        httpParams.put("type", type, false);
        httpParams.put("type_val", typeVal, false);
        httpParams.put("classid", classId, false);
        // Empty course filters are left out rather than sent as empty values.
        if (!TextUtils.isEmpty(typeCourse)) {
            httpParams.put("type_course", typeCourse, false);
        }
        if (!TextUtils.isEmpty(typeGroup)) {
            httpParams.put("type_group", typeGroup, false);
        }
        if (!TextUtils.isEmpty(typeLevel)) {
            httpParams.put("type_level", typeLevel, false);
        }
        httpParams.put("topic_name", topicName, false);
        httpParams.put("topic_id", topicId, false);
        // The cover file is optional. Without it, no file part is added and the request still goes
        // through uploadMultipart.
        if (file != null) {
            httpParams.put("file", file);
        }
        uploadMultipart(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取直播间的管理员列表
     *
     * @param liveUid        直播间用户id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getAdminList(String liveUid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getAdminList", false);
        // A null liveUid is sent as the text "null".
        httpParams.put("liveuid", String.valueOf(liveUid), false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }


    /**
     * 重置密码
     *
     * @param user_login     用户登录方式（手机号或者邮箱）
     * @param user_pass      密码
     * @param code           验证码
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void resetPassword(String user_login, String user_pass, String code, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.resetPass", false);
        httpParams.put("user_login", user_login, false);
        // The new password is sent as given, under the key "pass", without the pre-encoding that
        // findPassword applies.
        httpParams.put("pass", user_pass, false);
        httpParams.put("code", code, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 注册用户,带邀请码
     *
     * @param user_login     用户登录方式（手机号或者邮箱）
     * @param user_pass      密码
     * @param user_pass2     密码确认
     * @param code           短信验证码
     * @param inviteCode     邀请码
     * @param requestTag     请求标签
     * @param resultCallback 回调结果
     */
    public void registerUserWithInvite(String user_login, String user_pass, String user_pass2, String
            code, String inviteCode, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.userReg", false);
        httpParams.put("user_login", user_login, false);
        // The passwords are sent as given, unlike registerUser. invitation_code is always sent,
        // even when empty.
        httpParams.put("user_pass", user_pass, false);
        httpParams.put("user_pass2", user_pass2, false);
        httpParams.put("code", code, false);
        httpParams.put("invitation_code", inviteCode, false);

        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 推流开始的请求
     *
     * @param uid            用户id
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void requestStreamStart(String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "live.before", false);
        httpParams.put("uid", uid, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 请求短信验证码
     *
     * @param user_login     手机号
     * @param districtCode   区号，为空时不发送
     * @param tag            标签
     * @param resultCallback 回调接口
     */
    public void getVerifyCodeWithArea(String user_login, String districtCode, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.getCode", false);
        httpParams.put("mobile", user_login, false);
        if (!TextUtils.isEmpty(districtCode)) {
            httpParams.put("areacode", districtCode, false);
        }
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 更新用户对应字段
     *
     * @param fields         要更新的字段
     * @param uid            用户id
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void updateFields(String fields, String uid, String token, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.updateFields", false);
        httpParams.put("fields", fields, false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 第三方注册
     *
     * @param unionId        第三方的unionid
     * @param type           第三方的类型
     * @param mobile         手机号
     * @param code           验证码
     * @param avatar         头像
     * @param nickname       昵称
     * @param invitationCode 邀请码
     * @param requestTag     标签
     * @param resultCallback 回调接口
     */
    public void registerByThirdParty(String unionId, String type, String mobile, String code, String
            avatar, String nickname, String invitationCode, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.userRegByThird", false);
        httpParams.put("unionid", unionId, false);
        httpParams.put("type", type, false);
        httpParams.put("mobile", mobile, false);
        httpParams.put("code", code, false);
        httpParams.put("invitation_code", invitationCode, false);
        httpParams.put("avatar", avatar, false);
        httpParams.put("nicename", nickname, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 立即创建直播间
     *
     * @param uid            用户id
     * @param time           时间
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回的回调参数
     */
    public void createRoomNow(String uid, String time, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.createRoomNow", false);
        // A null uid is sent as the text "null". lat and lng come from App's static fields at call
        // time.
        params.put("uid", String.valueOf(uid), false);
        params.put("lat", App.empty, false);
        params.put("lng", App.quote, false);
        params.put("token", token, false);
        params.put("time", time, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    /**
     * 请求短信验证码 —— 找回密码
     *
     * @param user_login 手机号
     * @param requestTag 标签
     * @param result     返回参数
     */
    public void getForgetCode(String user_login, Object requestTag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Login.getForgetCode", false);
        // user_login is sent under the key mobile.
        httpParams.put("mobile", user_login, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, result);
    }

    /**
     * 记录直播的最后事件
     *
     * @param stream_url     视频流名称
     * @param eventContent   事件内容
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void setLiveLastEvent(String stream_url, String eventContent, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.liveLastEvent", false);
        httpParams.put("stream", stream_url, false);
        httpParams.put("eventContent", eventContent, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取微信的订单
     *
     * @param uid            用户id
     * @param type_id        充值项id
     * @param coin           购买的金币数量
     * @param money          购买的金额
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getWxOrder(String uid, String type_id, String coin, String money, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Charge.getWxOrder", false);
        httpParams.put("uid", uid, false);
        httpParams.put("changeid", type_id, false);
        httpParams.put("coin", coin, false);
        httpParams.put("money", money, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 删除回放
     *
     * @param uid        用户id
     * @param id         回放id
     * @param tag        标签
     * @param result     返回参数
     */
    public void deleteLiveRecord(String uid, String id, Object tag, ResultCallback result) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "User.delLiverecord", false);
        httpParams.put("uid", uid, false);
        // uid is sent as both uid and touid.
        httpParams.put("touid", uid, false);
        httpParams.put("id", id, false);
        postForArray(App.API_BASE_URL, httpParams, tag, result);
    }

    /**
     * 获取多个用户的信息
     *
     * @param type     类型
     * @param uid      当前用户的ID
     * @param uids     要查询的用户ID
     * @param tag      标签
     * @param result   返回参数
     */
    public void getMultiUserInfo(int type, String uid, String uids, Object tag, ResultCallback result) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getMultiInfo", false);
        params.put("uids", uids, false);
        // The int type is sent as decimal text. A null uid becomes "null".
        params.put("type", String.valueOf(type), false);
        params.put("uid", String.valueOf(uid), false);
        postForArray(App.API_BASE_URL, params, tag, result);
    }

    /**
     * 记录直播消息
     *
     * @param user           用户信息
     * @param uid            当前用户id
     * @param showId         直播记录id
     * @param startTime      开始时间
     * @param eventTime      事件时间
     * @param eventTimeStart 事件开始时间
     * @param eventContent   事件内容
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void recordLiveMessage(UserBean user, String uid, String showId, String
            startTime, String eventTime, String eventTimeStart, String eventContent, Object requestTag, ResultCallback
                                          resultCallback) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "Live.recordLiveMsg", false);
        postParams.put("uid", uid, false);
        postParams.put("token", user.getToken(), false);
        postParams.put("showId", showId, false);
        postParams.put("startTime", startTime, false);
        postParams.put("eventTime", eventTime, false);
        postParams.put("eventTimeStart", eventTimeStart, false);
        postParams.put("eventContent", eventContent, false);
        postForArray(App.API_BASE_URL, postParams, requestTag, resultCallback);
    }

    /**
     * 删除订单
     *
     * @param your_id        订单id
     * @param tag            标签
     * @param resultCallback 返回参数
     */
    public void deleteOrder(String your_id, Object tag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "user.delorder", false);
        httpParams.put("id", your_id, false);
        postForArray(App.API_BASE_URL, httpParams, tag, resultCallback);
    }

    /**
     * 获取音频的下载地址
     *
     * @param audioId        音频id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getDownloadUrl(String audioId, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.getDownurl", false);
        httpParams.put("audio_id", audioId, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }


    /**
     * 保存评价
     *
     * @param uid            用户id
     * @param classId        课程id
     * @param topicId        课时id
     * @param stars          评论星级
     * @param comment        评论内容
     * @param type           类型
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void saveUserComment(String uid, String classId, String topicId, String stars, String
            comment, String type, String token, Object requestTag, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.saveUserComment", false);
        params.put("uid", uid, false);
        params.put("classId", classId, false);
        params.put("topicId", topicId, false);
        params.put("token", token, false);
        params.put("stars", stars, false);
        params.put("comment", comment, false);
        params.put("type", type, false);
        postForObject(App.API_BASE_URL, params, requestTag, resultCallback);
    }

    public final void fetchFile(String url, Object requestTag, FileCallback fileCallback) {
        GetRequest<File> request = OkGo.get(url);

        // Builds the same request as downloadFile.
        request.tag(requestTag).execute(fileCallback);
    }

    /**
     * 获取我的课程列表
     *
     * @param uid            用户id
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getMyClass(String uid, Object requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "user.getMyClass", false);
        httpParams.put("uid", uid, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取机构课程详细
     *
     * @param uid            用户id
     * @param classId        课程id
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getSchoolClassInfo(String uid, String classId, String token, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Class.schoolClassInfo", false);
        httpParams.put("uid", uid, false);
        httpParams.put("token", token, false);
        httpParams.put("class_id", classId, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 请求进入直播间
     *
     * @param uid            当前用户id
     * @param liveUid        直播用户id
     * @param token          用户token
     * @param city           城市
     * @param stream         视频流名称
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void enterRoom(String uid, String liveUid, String token, String
            city, String stream, Object requestTag, ResultCallback
                                  resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Live.enterRoom", false);
        httpParams.put("uid", uid, false);
        httpParams.put("liveuid", liveUid, false);
        httpParams.put("token", token, false);
        httpParams.put("city", city, false);
        httpParams.put("stream", stream, false);
        postForArray(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    /**
     * 获取用户课程列表信息
     *
     * @param uid            用户id
     * @param token          用户token
     * @param p              页码
     * @param requestTag     标签
     * @param resultCallback 返回参数
     */
    public void getUserClasses(String uid, String token, int p, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams postParams = new HttpParams();
        postParams.put("service", "User.usersClass", false);
        postParams.put("uid", uid, false);
        postParams.put("token", token, false);
        postParams.put("p", p, false);

        postForArray(App.API_BASE_URL, postParams, requestTag, resultCallback);
    }

    /**
     * 机构课程的微信支付
     *
     * @param uid            用户id
     * @param class_id       订单描述
     * @param token          用户token
     * @param requestTag     标签
     * @param resultCallback 回调结果
     */
    public void paySchoolClassWithWx(String uid, String class_id, String token, Object
            requestTag, ResultCallback resultCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("service", "Class.schoolClassPayWx", false);
        httpParams.put("uid", uid, false);
        // class_id is sent under the key orderDesc.
        httpParams.put("orderDesc", class_id, false);
        httpParams.put("token", token, false);
        postForObject(App.API_BASE_URL, httpParams, requestTag, resultCallback);
    }

    public class ObjectCallback extends StringCallback {

        public ResultCallback listener;

        public ObjectCallback(ResultCallback listener) {
            this.listener = listener;
        }

        /**
         * Reads the envelope {"ret": ..., "data": {"code": ..., "msg": ..., "msgEn": ...}}.
         * Exactly one listener method is meant to run per response: onTokenExpired, onError,
         * onSuccess, or onSuccessMessage as the fallback.
         */
        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                // ret is read with getString and then parsed, so both "200" and 200 are accepted.
                // A missing or non-numeric ret throws, and the catch below handles it.
                int returnCode = Integer.parseInt(jsonObject.getString("ret"));

                // Only 200 counts as success. Any other ret, such as 500 or 403, reaches the
                // listener as RET_FAILURE (400) with the top-level msg, so the original value is
                // lost.
                if (returnCode == RET_SUCCESS) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String code;
                    // A data object without "code" is treated as "0" (success). ListCallback does
                    // not do this: there, a missing code is a parse failure.
                    if (dataObject.has("code")) {
                        code = dataObject.getString("code");
                    } else {
                        code = CODE_OK;
                    }

                    // This check must stay ahead of the generic error branch, or "700" would go to
                    // onError like any other code instead of onTokenExpired.
                    if (code.equals(CODE_LOGIN_EXPIRED)) {

                        if (listener != null) {
                            listener.onTokenExpired();
                        }

                    } else if (!code.equals(CODE_OK)) {

                        if (listener != null) {
                            // Logging happens only when a listener is set, so a request with a
                            // null listener leaves no trace of the error code.
                            Logger.logMessage(LOG_TAG, "网络接口返回的错误码:" + code);

                            // The code must be numeric, and both msg and msgEn must be present. A
                            // code like "E1", or a data object without msgEn, throws here and
                            // reaches the listener through onSuccessMessage instead of onError.
                            listener.onError(Integer.parseInt(code), dataObject.getString("msg"), dataObject.getString("msgEn"));
                        }

                    } else if (code.equals(CODE_OK)) {
                        // The whole data object is handed over, not one field from it. Callers
                        // pick out what they need.
                        if (listener != null) {
                            listener.onSuccess(dataObject);
                        }
                    }

                } else {
                    // For a non-200 ret the top-level msg is required. Without it the catch runs
                    // and the listener gets the raw body as a message.
                    if (listener != null) {
                        listener.onError(RET_FAILURE, jsonObject.getString("msg"), "");
                    }
                }
            } catch (Exception e) {
                // Every failure in the block above ends here: malformed JSON, data that is not an
                // object, a non-numeric code, a missing msg. So does an exception thrown from the
                // listener's own onSuccess or onError. The raw body is then sent to
                // onSuccessMessage, so a listener can get this call after another callback has
                // already started.
                e.printStackTrace();

                if (listener != null) {
                    listener.onSuccessMessage(response.body());
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            // OkGo calls this when the request itself fails. The listener gets null, not the
            // response, so no status code or body reaches it.
            if (listener != null) {
                Logger.logMessage(LOG_TAG, "网络接口联网失败");
                listener.onConnectionFailed(null);
            }
        }

    }

    /**
     * Same envelope as ObjectCallback, but the payload is data.info, passed as a JSONArray to
     * onSuccess. postForArray, requestForArray and uploadMultipart all use this callback.
     */
    public class ListCallback extends StringCallback {

        public ResultCallback listener;

        public ListCallback(ResultCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Response<String> response) {

            try {
                String body = response.body();

                JSONObject allObject = new JSONObject(body);
                int returnCode = Integer.parseInt(allObject.getString("ret"));

                if (returnCode == RET_SUCCESS) {
                    JSONObject dataObject = allObject.getJSONObject("data");
                    // Here "code" is required. A data object without it throws, and the listener
                    // receives the -2 error below.
                    String code = dataObject.getString("code");

                    // As in ObjectCallback, "700" must be tested before the generic error branch.
                    if (code.equals(CODE_LOGIN_EXPIRED)) {

                        if (listener != null) {
                            listener.onTokenExpired();
                        }
                    } else if (!code.equals(CODE_OK)) {

                        if (listener != null) {
                            // A non-numeric code throws NumberFormatException. The listener then
                            // sees -2 "JSON解析失败" even though the JSON itself was valid.
                            listener.onError(Integer.parseInt(code), dataObject.getString("msg"), dataObject.getString("msgEn"));
                        }

                    } else if (code.equals(CODE_OK)) {
                        if (listener != null) {
                            // info must be a JSON array. If it is missing or is an object, the -2
                            // path runs. An empty array "[]" is passed on as a zero-length array,
                            // not as an error.
                            listener.onSuccess(dataObject.getJSONArray("info"));
                        }
                    }

                } else {
                    if (listener != null) {

                        // Any ret other than 200 is reported as RET_FAILURE (400). The top-level
                        // msg is required; without it the catch below runs.
                        listener.onError(RET_FAILURE, allObject.getString("msg"), "");
                    }
                }
            } catch (Exception e) {
                // All failures collapse into onError(-2, ...), with the same text in both message
                // slots. This includes exceptions thrown inside the listener's own onSuccess,
                // which therefore show up as a -2 error. The full raw body is logged.
                e.printStackTrace();
                Logger.logMessage(LOG_TAG, "网络接口返回数据JSON解析失败" + response.body());
                if (listener != null) {
                    listener.onError(-2, "JSON解析失败", "JSON解析失败");
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            if (listener != null) {
                Logger.logMessage(LOG_TAG, "网络接口联网失败");
                listener.onConnectionFailed(null);
            }
        }

        @Override
        public void uploadProgress(Progress progress) {
            // Only this callback forwards upload progress. Uploads sent through postForObject,
            // such as uploadToAliyun, report no progress to the listener.
            super.uploadProgress(progress);

            if (listener != null) {

                listener.uploadProgress(progress);
            }
        }
    }

    /**
     * Used by postForString for endpoints that answer with a flat JSON object and an optional
     * top-level error_code, not the ret/data envelope. On success the raw body string is passed
     * on, not a parsed object.
     */
    public class ErrorCodeCallback extends StringCallback {

        public ResultCallback listener;

        public ErrorCodeCallback(ResultCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject allObject = new JSONObject(response.body());
                String code;
                // A missing error_code means success. For example, {"list":[]} goes to
                // onSuccessMessage, and {"error_code":12} goes to onError(12, "", "").
                if (allObject.has("error_code")) {
                    code = allObject.getString("error_code");
                } else {
                    code = CODE_OK;
                }

                // A non-numeric error_code throws here. The catch below then treats the body as
                // success.
                if (Integer.parseInt(code) != 0) {
                    if (listener != null) {
                        Logger.logMessage(LOG_TAG, "网络接口返回的错误码:" + code);
                        // No message text reaches the listener for these errors; both message
                        // arguments are empty.
                        listener.onError(Integer.parseInt(code), "", "");
                    }

                } else {
                    if (listener != null) {
                        // The full response body is logged on every success.
                        Logger.logMessage(LOG_TAG, "网络接口返回正确数据:" + response.body());
                        listener.onSuccessMessage(response.body());
                    }
                }
            } catch (Exception e) {
                // A body that is not a JSON object, such as a JSON array or plain text, also goes
                // to onSuccessMessage. A listener cannot tell it apart from a success by the
                // callback alone.
                e.printStackTrace();
                Logger.logMessage(LOG_TAG, "网络接口返回数据JSON解析失败");
                if (listener != null) {
                    listener.onSuccessMessage(response.body());
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            // Same failure handling as the other two callbacks: null is passed and the response is
            // dropped.
            if (listener != null) {
                Logger.logMessage(LOG_TAG, "网络接口联网失败");
                listener.onConnectionFailed(null);
            }
        }

    }
}
