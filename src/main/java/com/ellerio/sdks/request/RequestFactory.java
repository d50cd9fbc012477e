/*
 * Builds each ApiRequest the app sends, with one static method per endpoint. Each method collects
 * its business fields as name/value pairs; most send the mobile number read from preferences
 * rather than taking it as an argument. They then append the signed auth fields from addAuthParams
 * last. Each method also sets the numeric requestCode that ApiClient maps to a URL path, the
 * expected result class, bean or list mode, and whether the loading dialog shows. Only
 * refreshSession builds its auth fields inline, signing with the token it is given instead of the
 * stored app token.
 */
package com.ellerio.sdks.request;

import android.content.Context;

import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.Account;
import com.ellerio.sdks.entity.bean.AccountDetail;
import com.ellerio.sdks.entity.bean.AppVersion;
import com.ellerio.sdks.entity.bean.Area;
import com.ellerio.sdks.entity.bean.Message;
import com.ellerio.sdks.entity.bean.Notice;
import com.ellerio.sdks.entity.bean.Packet;
import com.ellerio.sdks.entity.bean.ParentOrder;
import com.ellerio.sdks.entity.bean.Tn;
import com.ellerio.sdks.entity.bean.UserInfo;
import com.ellerio.sdks.util.AppUtil;
import com.ellerio.sdks.util.DateFormats;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.SignUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestFactory {

    /**
     * 注册
     *
     * @param context
     * @param mobile
     * @param pwd
     * @param vercode
     * @return
     */
    public static ApiRequest register(Context context, String mobile, String pwd, String vercode) {
        // Endpoint code 1 with fields mobile, pwd, vercode in that order, followed by timestamp,
        // token, mac, session; the reply is marked as one UserInfo, and showDialog keeps its
        // default of true.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair pwdNV = new BasicNameValuePair("pwd", pwd);
        NameValuePair vercodeNv = new BasicNameValuePair("vercode", vercode);

        params.add(mobileNV);
        params.add(pwdNV);
        params.add(vercodeNv);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(1, UserInfo.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.setParams(params);
        return request;
    }
    /**
     * Endpoint code 0. Besides the credentials, it sends the literal Android as os, the
     * Build.VERSION.RELEASE string as osVersion and the value from AppUtil.getVersionName as
     * appVersion. Here the caller decides showDialog, so passing false sends the request without
     * the loading dialog.
     */
    public static ApiRequest loginWithDialog(Context context, String mobile, String pwd, boolean bShowDialog ) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair pwdNV = new BasicNameValuePair("pwd", pwd);
        NameValuePair os = new BasicNameValuePair("os", "Android");
        NameValuePair osVersion = new BasicNameValuePair("osVersion", android.os.Build.VERSION.RELEASE);
        NameValuePair appVersion = new BasicNameValuePair("appVersion", AppUtil.getVersionName(context));

        params.add(mobileNV);
        params.add(pwdNV);
        params.add(os);
        params.add(osVersion);
        params.add(appVersion);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(0, UserInfo.class);
        request.showDialog = bShowDialog;
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.setParams(params);
        return request;
    }
    /**
     * 刷新会话
     *
     * @param context
     * @param token
     * @return
     */
    public static ApiRequest refreshSession(Context context, String token) {
        // Endpoint code 24, built without addAuthParams: the token argument is both sent and
        // signed in place of the app token from preferences, so the token key appears only once.
        // Because of the + "" concatenation, a null token is sent as the text null, and the same
        // text goes into the signed string.
        List<NameValuePair> _nameValuePairList = new ArrayList<NameValuePair>();
        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileBasicNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair token_nv = new BasicNameValuePair("token", token + "");
        _nameValuePairList.add(mobileBasicNV);
        _nameValuePairList.add(token_nv);

        Date _currentDate = new Date();
        String _currentTimestamp = DateFormats.fullTimestampFormat.format(_currentDate).toString();
        // mac signs timestamp, token and the app_key string resource concatenated in that order;
        // the timestamp sent is the same value, since both come from one Date.
        String _newSession = SignUtil.sign(_currentTimestamp + token + context.getResources().getString(R.string.app_key));
        String _oldSession = PrefsHelper.loadString(context, "DB_USER", "USER_SESSION");

        NameValuePair _currentTimestampNV = new BasicNameValuePair("timestamp", _currentTimestamp);
        NameValuePair _newSessionNV = new BasicNameValuePair("mac", _newSession);
        NameValuePair _oldSessionNV = new BasicNameValuePair("session", _oldSession);
        _nameValuePairList.add(_currentTimestampNV);
        _nameValuePairList.add(_newSessionNV);
        _nameValuePairList.add(_oldSessionNV);
        // No result class is given, so resultType stays null with the default bean mode and the
        // dialog shown.
        ApiRequest _apiRequest = new ApiRequest(24);
        _apiRequest.setParams(_nameValuePairList);
        return _apiRequest;
    }
    /**
     * 发验证码
     *
     * @param context
     * @param mobile
     * @param type
     *
     * @return
     */
    public static ApiRequest sendVerifyCode(Context context, String type, String mobile) {
        // Endpoint code 2 with no result class; fields go out as type then mobile, matching the
        // argument order, and the type string is passed through untouched.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NameValuePair typeNV = new BasicNameValuePair("type", type);
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        params.add(typeNV);
        params.add(mobileNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(2);
        request.setParams(params);
        return request;
    }

    /**
     * 根据城市获得区域列表
     *
     * @param context
     * @param cityCode
     * @return
     */
    public static ApiRequest getAreas(Context context, String cityCode)
    {
        // Endpoint code 28 in list mode, each item an Area. The pair is held in a variable named
        // accountNV but is sent under the key cityCode. Setting showDialog to true only repeats
        // the default.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        NameValuePair accountNV = new BasicNameValuePair("cityCode", cityCode);
        params.add(accountNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(28, Area.class);
        request.showDialog = true;
        request.resultMode = ApiRequest.RESULT_MODE_LIST;
        request.setParams(params);
        return request;
    }

    /**
     * APP版本检测
     *
     * @param context
     * @return
     */
    public static ApiRequest checkAppVersion(Context context)
    {
        // Endpoint code 27 with no user field: only os=Android plus the auth fields. It runs
        // without a dialog and expects one AppVersion.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        NameValuePair os = new BasicNameValuePair("os", "Android");
        params.add(os);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(27, AppVersion.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.showDialog = false;
        request.setParams(params);
        return request;
    }


    /**
     * 找回密码
     *
     * @param context
     * @param mobile
     * @param pwd
     * @param verifyCode
     * @return
     */
    public static ApiRequest findPassword(Context context, String mobile, String pwd, String verifyCode) {
        // Endpoint code 4 with mobile, pwd, vercode in that order; the key is vercode even though
        // the argument is named verifyCode. It sends the same field set as resetPassword, which
        // differs only by using code 21.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair pwdNV = new BasicNameValuePair("pwd", pwd);
        NameValuePair codeNV = new BasicNameValuePair("vercode", verifyCode);
        params.add(mobileNV);
        params.add(pwdNV);
        params.add(codeNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(4);
        request.setParams(params);
        return request;
    }


    /**
     * 获取个人信息
     *
     * @param context
     * @return
     */
    public static ApiRequest getUserInfo(Context context) {
        // Takes no user argument: the mobile is read from preference file DB_USER under key
        // USER_MOBILE, the same lookup most builders here use. Endpoint code 3, one UserInfo, no
        // dialog.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        params.add(mobileNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(3, UserInfo.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.showDialog = false;
        request.setParams(params);
        return request;
    }

    /**
     * 获取资金账户信息
     *
     * @param context
     * @return
     */
    public static ApiRequest getAccount(Context context) {
        // Endpoint code 5 returning one Account; unlike getUserInfo, it keeps the default loading
        // dialog.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair accountNV = new BasicNameValuePair("mobile", mobile);
        params.add(accountNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(5, Account.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.setParams(params);
        return request;
    }

    /**
     * 业务收入明细
     *
     * @param context
     * @return
     */
    public static ApiRequest getAccountDetails(Context context, int page, int limit) {
        // Paging goes out as decimal strings under page and size, e.g. page 2 and limit 20 become
        // "2" and "20"; limit is renamed size on the wire. Endpoint code 6, a list of
        // AccountDetail, no dialog.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair accountNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair pageNV = new BasicNameValuePair("page", page + "");
        NameValuePair sizeNV = new BasicNameValuePair("size", limit + "");
        params.add(accountNV);
        params.add(pageNV);
        params.add(sizeNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(6, AccountDetail.class);
        request.resultMode = ApiRequest.RESULT_MODE_LIST;
        request.showDialog = false;
        request.setParams(params);
        return request;
    }

    /**
     * 修改定位
     *
     * @param context
     * @param longitude 经度
     * @param latitude  纬度
     * @return
     */
    public static ApiRequest updateLocation(Context context, double longitude, double latitude) {
        // Coordinates become strings by plain double concatenation, e.g. longitude 121.47 gives
        // "121.47", and longitude is added before latitude. Endpoint code 9 with no result class
        // and no dialog.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair longitudeNV = new BasicNameValuePair("longitude", longitude + "");
        NameValuePair latitudeNV = new BasicNameValuePair("latitude", latitude + "");
        params.add(mobileNV);
        params.add(longitudeNV);
        params.add(latitudeNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(9);
        request.showDialog = false;
        request.setParams(params);
        return request;
    }

    /**
     * 司机接单
     *
     * @param context
     * @param cityCode
     * @return
     */
    public static ApiRequest getParentOrders(Context context, int page, int limit, String cityCode) {
        // Sends mobile, page, size and cityCode, e.g. page 1 and limit 10 as "1" and "10".
        // Although the request is paged, it is marked bean mode with ParentOrder as the single
        // result class. Endpoint code 8, no dialog.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair pageNV = new BasicNameValuePair("page", page + "");
        NameValuePair sizeNV = new BasicNameValuePair("size", limit + "");
        NameValuePair cityCodeNV = new BasicNameValuePair("cityCode", cityCode);

        params.add(mobileNV);
        params.add(pageNV);
        params.add(sizeNV);
        params.add(cityCodeNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(8, ParentOrder.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.showDialog = false;
        request.setParams(params);
        return request;
    }


    /**
     * 提现
     */
    public static final ApiRequest withdraw(Context context, String amount, String bank, String bankAddress, String bankNo) {
        // Endpoint code 20 with the dialog shown. Each text argument is appended to "", so a null
        // amount, bank, bankAddress or bankNo is sent as the word null rather than left out.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair amountNV = new BasicNameValuePair("amount", amount + "");
        NameValuePair bankNV = new BasicNameValuePair("bank", bank + "");
        NameValuePair bankAddressNV = new BasicNameValuePair("bankAddress", bankAddress + "");
        NameValuePair bankNoNV = new BasicNameValuePair("bankNo", bankNo + "");
        params.add(mobileNV);
        params.add(amountNV);
        params.add(bankNV);
        params.add(bankAddressNV);
        params.add(bankNoNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(20);
        request.setParams(params);
        return request;
    }

    /**
     * 充值
     */
    public static ApiRequest recharge(Context context, String recharge_type, String amount) {
        // Endpoint code 17 expecting one Tn; recharge_type and amount are sent as given, with a
        // null turned into the text null by the + "" concatenation.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair recharge_typeNV = new BasicNameValuePair("recharge_type", recharge_type + "");
        NameValuePair amountNV = new BasicNameValuePair("amount", amount + "");
        params.add(mobileNV);
        params.add(recharge_typeNV);
        params.add(amountNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(17, Tn.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.setParams(params);
        return request;
    }

    /**
     * 充值
     * @param context
     * @param type 充值渠道
     * @param amount 充值金额
     * @return
     */
    public static ApiRequest rechargeByChannel(Context context, String type, String amount) {
        // Same fields and Tn result as recharge; only the endpoint code differs, 18 instead of 17,
        // so the request path alone tells the two apart.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair recharge_typeNV = new BasicNameValuePair("recharge_type", type + "");
        NameValuePair amountNV = new BasicNameValuePair("amount", amount + "");
        params.add(mobileNV);
        params.add(recharge_typeNV);
        params.add(amountNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(18, Tn.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.setParams(params);
        return request;
    }

    /**
     * 获取货单信息
     *
     * @param context
     * @param packetId   货单ID
     * @return
     */
    public static ApiRequest getPacket(Context context, String packetId) {
        // packetId is sent under the key packetID, the spelling every packet builder here uses.
        // Endpoint code 7, one Packet, no dialog.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair accountNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair goodsIdNV = new BasicNameValuePair("packetID", packetId);
        params.add(accountNV);
        params.add(goodsIdNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(7, Packet.class);
        request.resultMode = ApiRequest.RESULT_MODE_BEAN;
        request.showDialog = false;
        request.setParams(params);
        return request;
    }

    /**
     * 获取货单列表
     *
     * @param context
     * @param states 货单状态
     * @param page  查询第几页
     * @param limit 每页条数
     * @return
     */
    public static ApiRequest getPacketsByState(Context context, String states, int page, int limit) {
        // The states argument goes out unchanged under the singular key state, after mobile, page
        // and size. Endpoint code 11, a list of Packet, no dialog.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair pageNV = new BasicNameValuePair("page", page + "");
        NameValuePair sizeNV = new BasicNameValuePair("size", limit + "");
        NameValuePair stateNV = new BasicNameValuePair("state", states);

        params.add(mobileNV);
        params.add(pageNV);
        params.add(sizeNV);
        params.add(stateNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(11, Packet.class);
        request.resultMode = ApiRequest.RESULT_MODE_LIST;
        request.showDialog = false;
        request.setParams(params);
        return request;
    }

    /**
     * 添加参数，URL验证
     *
     * @param _nameValuePairList
     * @param context
     */
    private static void addAuthParams(List<NameValuePair> _nameValuePairList, Context context) {
        // Changes the caller's list in place, appending timestamp, token, mac and session in that
        // order after whatever fields are already there, so callers add their own fields first. A
        // fresh Date is read on each call, so every request built gets its own timestamp and
        // matching mac.
        Date _currentDate = new Date();
        String _currentTimestamp = DateFormats.fullTimestampFormat.format(_currentDate).toString();
        String _appToken = PrefsHelper.loadString(context, "DB_APP", "APP_TOKEN");
        // The signed input is the timestamp, then the app token from DB_APP/APP_TOKEN, then the
        // app_key string resource, joined with no separators. The timestamp and token sent below
        // are the same values that went into it.
        String _newSession = SignUtil.sign(_currentTimestamp + _appToken + context.getResources().getString(R.string.app_key));
        String _oldSession = PrefsHelper.loadString(context, "DB_USER", "USER_SESSION");

        NameValuePair _currentTimestampNV = new BasicNameValuePair("timestamp", _currentTimestamp);
        NameValuePair _appTokenNV = new BasicNameValuePair("token", _appToken);
        NameValuePair _newSessionNV = new BasicNameValuePair("mac", _newSession);
        NameValuePair _oldSessionNV = new BasicNameValuePair("session", _oldSession);
        _nameValuePairList.add(_currentTimestampNV);
        _nameValuePairList.add(_appTokenNV);
        _nameValuePairList.add(_newSessionNV);
        _nameValuePairList.add(_oldSessionNV);
    }


    /**
     * 发布反馈
     *
     * @return
     */
    public static ApiRequest submitFeedback(Context context, String content) {
        // Endpoint code 12: the content text follows mobile as given, with the dialog shown by
        // default and no result class.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair contentNV = new BasicNameValuePair("content", content);
        params.add(mobileNV);
        params.add(contentNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(12);
        request.setParams(params);
        return request;
    }

    /**
     * 拒收货物
     *
     * @return
     */
    public static ApiRequest rejectGoods(Context context, long packetID, long goodsID, String reason) {
        // Endpoint code 15. The long IDs become decimal strings, e.g. packetID 1024 gives "1024",
        // and the reason text follows them unchanged.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair packetIdNV = new BasicNameValuePair("packetID", packetID + "");
        NameValuePair goodsIdNV = new BasicNameValuePair("goodsID", goodsID + "");
        NameValuePair reasonNV = new BasicNameValuePair("reason", reason);
        params.add(mobileNV);
        params.add(packetIdNV);
        params.add(goodsIdNV);
        params.add(reasonNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(15);
        request.setParams(params);
        return request;
    }

    /**
     * 抢单
     *
     * @return
     */
    public static ApiRequest grabPacket(Context context, long packetID) {
        // Endpoint code 10 with just mobile and packetID, the same field set as cancelPacket (16)
        // and rejectPacket (22); only the code selects the action.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair packetIdNV = new BasicNameValuePair("packetID", packetID + "");
        params.add(mobileNV);
        params.add(packetIdNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(10);
        request.setParams(params);
        return request;
    }

    /**
     * Endpoint code 13 with mobile, packetID and goodsID; the goods pair is held in a variable
     * named dryIdNV but keyed goodsID.
     */
    public static ApiRequest completeGoods(Context context, long packetID, long goodsID) {
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair packetIdNV = new BasicNameValuePair("packetID", packetID + "");
        NameValuePair dryIdNV = new BasicNameValuePair("goodsID", goodsID + "");
        params.add(mobileNV);
        params.add(packetIdNV);
        params.add(dryIdNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(13);
        request.setParams(params);
        return request;
    }


    /**
     * 货物提货失败
     *
     * @return
     */
    public static ApiRequest postponeGoods(Context context, long packetID, long goodsID, String nextTime) {
        // Endpoint code 14. nextTime is passed through as an unformatted string after mobile,
        // packetID and goodsID, so the caller supplies it already in its final text form.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair packetIdNV = new BasicNameValuePair("packetID", packetID + "");
        NameValuePair dryIdNV = new BasicNameValuePair("goodsID", goodsID + "");
        NameValuePair nextVisitTimeNV = new BasicNameValuePair("nextTime", nextTime);
        params.add(mobileNV);
        params.add(packetIdNV);
        params.add(dryIdNV);
        params.add(nextVisitTimeNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(14);
        request.setParams(params);
        return request;
    }

    /**
     * 取消货单
     */
    public static ApiRequest cancelPacket(Context context, long packetID) {
        // Endpoint code 16; the long packetID is turned into text by concatenation, e.g. 77 gives
        // "77".
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair packetIdNV = new BasicNameValuePair("packetID", packetID + "");
        params.add(mobileNV);
        params.add(packetIdNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(16);
        request.setParams(params);
        return request;
    }

    /**
     * 拒绝货单
     *
     * @return
     */
    public static ApiRequest rejectPacket(Context context, long packetID) {
        // Endpoint code 22 with the same two fields as cancelPacket, so the code is the only thing
        // that separates rejecting from cancelling.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair packetIdNV = new BasicNameValuePair("packetID", packetID + "");
        params.add(mobileNV);
        params.add(packetIdNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(22);
        request.setParams(params);
        return request;
    }

    /**
     * 司机身份认证
     *
     * @return
     * mobile      手机号
     * name        姓名
     * id_card     身份证号
     * upload_type 提交类型
     * upload_pic  上传图片json串
     * areaID      区域ID
     * region      接货区域
     * intent      擅长线路
     * vehicle     擅长车型
     */
    public static ApiRequest submitDriverAuth(Context context, String name,String id_card,String upload_type,
                                              String upload_pic,String areaID,String region,String intent,
                                              String vehicle)
    {
        // Endpoint code 23 with nine business fields; id_card goes out under the key card_no, and
        // the other keys match their argument names. upload_pic is sent as a single string, and
        // each argument is appended to "", so a null becomes the text null.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair nameNV = new BasicNameValuePair("name", name + "");
        NameValuePair id_cardNV = new BasicNameValuePair("card_no", id_card + "");
        NameValuePair upload_typeNV = new BasicNameValuePair("upload_type", upload_type + "");
        NameValuePair upload_picNV = new BasicNameValuePair("upload_pic", upload_pic + "");
        NameValuePair areaIDNV = new BasicNameValuePair("areaID", areaID + "");
        NameValuePair regionNV = new BasicNameValuePair("region", region + "");
        NameValuePair intentNV = new BasicNameValuePair("intent", intent + "");
        NameValuePair vehicleNV = new BasicNameValuePair("vehicle", vehicle + "");
        params.add(mobileNV);
        params.add(nameNV);
        params.add(id_cardNV);
        params.add(upload_typeNV);
        params.add(upload_picNV);
        params.add(areaIDNV);
        params.add(regionNV);
        params.add(intentNV);
        params.add(vehicleNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(23);
        request.setParams(params);
        return request;
    }


    /**
     * 提货
     *
     * @return
     */
    public static ApiRequest fetchPacket(Context context, String code,String packetID) {
        // Endpoint code 26; the code argument is sent as deliveryNos, and packetID stays a string
        // here, unlike the long IDs taken by the goods builders.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair deliveryNosNV = new BasicNameValuePair("deliveryNos", code);
        NameValuePair packetIdNV = new BasicNameValuePair("packetID", packetID);
        params.add(mobileNV);
        params.add(deliveryNosNV);
        params.add(packetIdNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(26);
        request.setParams(params);
        return request;
    }

    /**
     * 获取短消息
     *
     * @return
     */
    public static final ApiRequest getMessages(Context context, int page, int pageSize) {
        // Message here is the entity bean imported from entity.bean, not android.os.Message.
        // Endpoint code 19 in list mode, with pageSize sent as size, e.g. 15 gives "15", and no
        // dialog.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair pageNV = new BasicNameValuePair("page", page + "");
        NameValuePair sizeNV = new BasicNameValuePair("size", pageSize + "");

        params.add(mobileNV);
        params.add(pageNV);
        params.add(sizeNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(19, Message.class);
        request.resultMode = ApiRequest.RESULT_MODE_LIST;
        request.showDialog = false;
        request.setParams(params);
        return request;

    }

    /*
        * 公告
        * */
    public static final ApiRequest getNotices(Context context) {
        // Carries only the four auth fields and no user field. Endpoint code 29, a list of Notice,
        // no dialog.
        List<NameValuePair> params = new ArrayList<>();
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(29, Notice.class);
        request.resultMode = ApiRequest.RESULT_MODE_LIST;
        request.showDialog = false;
        request.setParams(params);
        return request;

    }

    /**
     * 报名培训
     *
     * @return
     */
    public static final ApiRequest applyForTraining(Context context) {
        // Endpoint code 25 with mobile alone before the auth fields; no result class, and the
        // dialog is shown by default.
        List<NameValuePair> params = new ArrayList<>();

        String mobile = PrefsHelper.loadString(context, "DB_USER", "USER_MOBILE");
        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);

        params.add(mobileNV);
        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(25);
        request.setParams(params);
        return request;
    }

    /**
     * 重置密码
     *
     * @return
     * <p/>
     * mobile     手机号
     * pwd        新密码
     * vercode    验证码
     */
    public static ApiRequest resetPassword(Context context, String mobile, String pwd, String vercode) {
        // codeNV is built before pwdNV but added after it, so the wire order is mobile, pwd,
        // vercode, as in register and findPassword. Endpoint code 21, no result class.
        List<NameValuePair> params = new ArrayList<>();

        NameValuePair mobileNV = new BasicNameValuePair("mobile", mobile);
        NameValuePair codeNV = new BasicNameValuePair("vercode", vercode);
        NameValuePair pwdNV = new BasicNameValuePair("pwd", pwd);

        params.add(mobileNV);
        params.add(pwdNV);
        params.add(codeNV);

        addAuthParams(params, context);

        ApiRequest request = new ApiRequest(21);
        request.setParams(params);
        return request;
    }
}
