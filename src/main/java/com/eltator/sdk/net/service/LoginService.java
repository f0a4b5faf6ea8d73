/*
 * Builds form requests for account calls and posts them as UTF-8 to a single passport endpoint.
 * Every request starts with params, which adds a timestamp, an MD5 sign over a fixed pattern
 * holding the appid followed by that timestamp, the do name, os and appid; the fields for each
 * call follow. post checks the HTTP result through transformsException, the typed overload parses
 * the JSON into the given class, and retOrError reduces a common reply to 1 or the server's error
 * code.
 */
package com.eltator.sdk.net.service;

import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.HttpCallResult;
import com.eltator.sdk.net.HttpUtility.HttpMethod;
import com.eltator.sdk.net.model.CommenHttpResult;
import com.eltator.sdk.net.model.EncryptType;
import com.eltator.sdk.net.model.LoginReturn;
import com.eltator.sdk.net.model.RegisterModel;
import com.eltator.sdk.net.utilss.MD5;
import com.eltator.sdk.net.utilss.json.JsonUtility;
import com.eltator.sdk.net.utilss.reflection.ReflectionUtils;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 账号相关接口：登录、注册、登出、修改密码、绑定手机、找回密码、渠道登录校验、日志上传
 */
public class LoginService extends BaseService {

	/**
	 * 签名、时间与接口名
	 * @param d 接口名（do参数）
	 * @param appid 游戏的appid
	 */
	private String params(String d, String appid) {
		// One timestamp feeds both the signed content and the time field, so the two always match.
		long time = System.currentTimeMillis();
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				appid) + time;
		String sign = MD5.getMD5String(content);
		return "sign=" + sign + "&time=" + time + "&do=" + d + "&os=android&appid=" + appid;
	}

	/**
	 * 发送请求
	 * @return 服务器返回的内容
	 */
	private String post(String params) throws Exception {
		HttpCallResult result = callHttpRequestAndResponse("https://api.sdk.gamesdk.example/passport.php",
				"utf8", params, HttpMethod.POST);
		transformsException(result);
		return result.result;
	}

	/**
	 * 发送请求并按type解析返回的json
	 */
	private Object post(String params, Class<?> type) throws Exception {
		// The text comes from the untyped post, so an HTTP failure throws there before any parsing
		// is tried.
		return JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(type), post(params));
	}

	/**
	 * @return 结果为1时返回1，否则返回服务器的错误码
	 */
	private int retOrError(String params) throws Exception {
		CommenHttpResult result = (CommenHttpResult) post(params, CommenHttpResult.class);
		// Example: ret 1 gives 1 whatever error holds, and ret 0 with error -14 gives -14.
		return result.getRet() == 1 ? 1 : result.getError();
	}

	/**
	 * 登录接口
	 * @param type no：p为用户输入的明文密码；md5：发送p的md5
	 * @return 登录结果，ret为1时带有sessionid、uid
	 */
	public LoginReturn login(String u, String p, EncryptType type, String appid) throws Exception {
		// With md5 the digest of p is sent, and with no the value of p goes as typed; type.name()
		// sends the matching word as encrypt.
		String password = type == EncryptType.md5 ? MD5.getMD5String(p) : p;
		return (LoginReturn) post(params("login", appid) + "&username=" + u + "&password=" + password
				+ "&encrypt=" + type.name() + "&uuid=" + encryptUDID(), LoginReturn.class);
	}

	/**
	 * 注册接口
	 * @param map appid, server_id, agent_id, placeid, corps_id
	 */
	public RegisterModel register(String u, String p, HashMap<String, String> map) throws Exception {
		// appid from the map both signs the request and fills the appid field; reg_type is always
		// 0 and the encoded device id is sent as uuid.
		return (RegisterModel) post(params("reg", map.get("appid")) + "&username=" + u + "&password=" + p
				+ "&server_id=" + map.get("server_id") + "&agent_id=" + map.get("agent_id")
				+ "&placeid=" + map.get("placeid") + "&corps_id=" + map.get("corps_id")
				+ "&reg_type=0&uuid=" + encryptUDID(), RegisterModel.class);
	}

	/**
	 * 登出当前会话（TwBaseInfo.gSessionObj）
	 * @return 1 成功
	 */
	public int logout(String appid) throws Exception {
		// Returns ret directly rather than going through retOrError, so a failure gives whatever
		// ret the server sent, not its error code.
		return ((CommenHttpResult) post(params("logout", appid) + "&phpsessid="
				+ TwBaseInfo.gSessionObj.getSessionid(), CommenHttpResult.class)).getRet();
	}

	/**
	 * 修改密码
	 * @return 1 成功，-7 未登录，-8 新密码格式不对，-9 旧密码错误
	 */
	public int changePassword(String u, String oldPass, String newPass, String appid, String phpsessid)
			throws Exception {
		return retOrError(params("changepwd", appid) + "&username=" + u + "&oldpwd=" + oldPass
				+ "&newpwd=" + newPass + "&phpsessid=" + phpsessid);
	}

	/**
	 * 发送绑定手机的验证码
	 * @return 1 已发送，-15 当天已发3次
	 */
	public int bindPhoneCode(String u, String appid, String phone, String phpsessid) throws Exception {
		return retOrError(params("bindphone_code", appid) + "&username=" + u + "&phone=" + phone
				+ "&phpsessid=" + phpsessid);
	}

	/**
	 * 用收到的验证码把手机绑定到当前账号
	 * @return 1 成功，-14 验证码错误
	 */
	public int bindPhone(String appid, String code, String phpsessid) throws Exception {
		return retOrError(params("bindphone", appid) + "&code=" + code + "&phpsessid=" + phpsessid);
	}

	/**
	 * 找回密码：向账号绑定的手机发送验证码
	 * @return ret为1时带有本次找回用的sessionid；error -16 未绑定手机，-17 手机不一致，-15 当天已发3次
	 */
	public CommenHttpResult findPasswordCode(String u, String phone, String appid) throws Exception {
		// Returns the whole reply rather than a code because on success it carries the sessionid
		// for this recovery, which the check and reset calls take as phpsessid.
		return (CommenHttpResult) post(params("findpwd_code", appid) + "&username=" + u + "&phone=" + phone,
				CommenHttpResult.class);
	}

	/**
	 * 找回密码：校验验证码
	 * @return 1 正确，-14 验证码错误
	 */
	public int findPasswordCodeCheck(String u, String code, String appid, String phpsessid) throws Exception {
		return retOrError(params("findpwd_check", appid) + "&username=" + u + "&code=" + code
				+ "&phpsessid=" + phpsessid);
	}

	/**
	 * 找回密码：验证码校验通过后设置新密码
	 * @return 1 成功，-8 密码格式不对，-14 未通过验证码校验
	 */
	public int findPassword(String u, String p, String appid, String phpsessid) throws Exception {
		return retOrError(params("findpwd", appid) + "&username=" + u + "&password=" + p
				+ "&phpsessid=" + phpsessid);
	}

	/**
	 * 渠道登录校验（TWSDK.onLoginResult 在后台线程调用）。
	 * @param appid 游戏的appid（TwBaseInfo.gAppId）
	 * @param channelId 渠道id（TwBaseInfo.gChannelId）
	 * @param loginParam BaseSDK.getThirdLoginParam 生成的json（openid, username, access_token, uuid, agent_id, site_id）
	 * @return ret为1时带有平台的uid、sessionid、bindPhone、fcm（可直接作为 TwBaseInfo.gSessionObj）；
	 *         校验不通过时ret为0、error为-5。
	 */
	public LoginReturn checkChannelLogin(String appid, String channelId, String loginParam) throws Exception {
		// The JSON is URL-encoded as UTF-8 so its quotes, braces and ampersands cannot split the
		// form body.
		return (LoginReturn) post(params("channel_login", appid) + "&channel=" + channelId
				+ "&data=" + URLEncoder.encode(loginParam, "utf-8"), LoginReturn.class);
	}

	/**
	 * 上传一个崩溃日志文件（TwUploadLog.uploadLogFile 在工作线程调用）
	 * @param fileName 日志文件名
	 * @param content 日志内容
	 * @return 服务器是否已收下
	 */
	public boolean uploadLog(String fileName, String content) throws Exception {
		// The reply is read as raw text, not JSON; only a trimmed body of exactly "1" counts as
		// accepted, and any other text returns false.
		return "1".equals(post(params("uploadlog", TwBaseInfo.gAppId) + "&filename="
				+ URLEncoder.encode(fileName, "utf-8") + "&content=" + URLEncoder.encode(content, "utf-8")).trim());
	}
}
