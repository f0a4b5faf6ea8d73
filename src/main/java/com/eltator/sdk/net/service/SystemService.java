/*
 * Builds signed form-style requests to the passport, payment and mobile endpoints and turns the
 * JSON replies into model beans. Most calls hash a salted appid followed by a timestamp and send
 * that same timestamp alongside the hash. They then pass the HttpCallResult through
 * transformsException and map result.result onto a bean with JsonUtility and ReflectionUtils. Most
 * blocking methods return the bean and let exceptions reach the caller. The Handler-based methods
 * run the same steps on a new thread and answer with one Message whose what is the caller's
 * success or error code. Callers share one instance from getInstance, and checkAppUpdate also
 * stores a returned key in ApplicationContext.
 */
package com.eltator.sdk.net.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.HttpCallResult;
import com.eltator.sdk.net.HttpUtility.HttpMethod;
import com.eltator.sdk.net.context.ApplicationContext;
import com.eltator.sdk.net.model.AlreadyReadJBean;
import com.eltator.sdk.net.model.BBSUrl;
import com.eltator.sdk.net.model.CoinInfo;
import com.eltator.sdk.net.model.DownLoadFragmentJBean;
import com.eltator.sdk.net.model.FastRegResult;
import com.eltator.sdk.net.model.GiftCodeJBean;
import com.eltator.sdk.net.model.GiftFragmentJBean;
import com.eltator.sdk.net.model.MsgFragmentJBean;
import com.eltator.sdk.net.model.PrivateKeyResult;
import com.eltator.sdk.net.model.ShowPopImgData;
import com.eltator.sdk.net.model.TwNewAppVersionInfo;
import com.eltator.sdk.net.utilss.MD5;
import com.eltator.sdk.net.utilss.json.JsonUtility;
import com.eltator.sdk.net.utilss.reflection.ReflectionUtils;

import java.util.HashMap;

public class SystemService extends BaseService {
	/**
	 * Created on the first getInstance call and handed to every later caller, so the synchronized
	 * methods below lock on this one object.
	 */
	private static SystemService mInstance;

	/**
	 * Used only by uploadBaseInfo, where it is appended to the IMEI before hashing.
	 */
	private static final String UPLOAD_KEY = "<UPLOAD_SALT>";

	public static SystemService getInstance() {
		if (mInstance == null) {
			mInstance = new SystemService();
		}
		return mInstance;
	}

	/**
	 * 实名认证接口
	 * @return 服务器返回的内容，失败时为null
	 */
	public String fcm(String appid, String truename, String idcard) {
		// Seconds rather than the milliseconds most other requests here use: a currentTimeMillis
		// of 5,250 gives a time of 5. The hash and the time parameter both read this one variable,
		// so they always agree.
		long time = (System.currentTimeMillis() / 1000);

		// The appid fills the %s between the fixed salt parts, and the timestamp is appended after
		// the closing part. Only appid and time are covered by the signature; idcard and truename
		// travel unsigned.
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				appid)
				+ time;
		String sign = MD5.getMD5String(content);

		// TwBaseInfo.gSessionObj must be set before this call. If it is null, getSessionid throws
		// NullPointerException here, outside the try block, so fcm throws instead of returning
		// null.
		String params = "sign=" + sign + "&time=" + time + "&idcard="
				+ idcard + "&truename="
				+ truename + "&do=setFcm&appid=" + appid
				+ "&phpsessid=" + TwBaseInfo.gSessionObj.getSessionid();

		Log.i("gamesdk", "fcm params: do=setFcm&appid=" + appid + "&time=" + time);

		HttpCallResult result = callHttpRequestAndResponse("https://api.sdk.gamesdk.example/passport.php",
				"utf8", params, HttpMethod.POST);

		Log.i("gamesdk", "fcm result: " + result);
		String fcmResult = null;
		// Every exception raised inside this block is caught, so the caller gets null for any
		// failure here rather than an exception.
		try {
			transformsException(result);
			com.eltator.mobile.log.Log.i("gamesdk", "fcm result: " + result.result);
			Log.i("gamesdk", "fcm result: " + result.result);
			fcmResult = result.result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fcmResult;
	}

	/**
	 * 获取游戏币信息接口
	 * @param appid 游戏的appid
	 * @return 游戏币数据
	 * @throws Exception
	 */
	public synchronized CoinInfo getGameCoinInfo(String appid) throws Exception {
		// The synchronized modifier serializes calls on the shared instance, so a second caller
		// waits for the whole network round trip. The timestamp is in milliseconds, unlike fcm.
		long time = System.currentTimeMillis();
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				appid)
				+ time;
		String sign = MD5.getMD5String(content);

		String params = "do=gameInfo&os=android&appid=" + appid + "&time="
				+ time + "&sign=" + sign;
		HttpCallResult result = callHttpRequestAndResponse(
				"https://pay.gamesdk.example/api/sdk_v4/index.php", "utf8", params, HttpMethod.GET);
		// If transformsException throws, the exception propagates, since this method declares
		// throws Exception; otherwise result.result is parsed as a CoinInfo.
		transformsException(result);
		CoinInfo coinInfo = (CoinInfo) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CoinInfo.class), result.result);

		return coinInfo;
	}

	/**
	 * bbs内容获取接口
	 * @return bbs链接
	 * @throws Exception
	 */
	public BBSUrl getBBSUrl(String appid) throws Exception {
		// Unlike the other requests, the appid travels in the URL query with no signature or
		// timestamp, and the request body is null.
		HttpCallResult result = callHttpRequestAndResponse("https://api.sdk.gamesdk.example/passport.php?do=bbsUrl&appid=" + appid,
				"utf8", null, HttpMethod.GET);
		transformsException(result);

		BBSUrl bbsurl = (BBSUrl) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(BBSUrl.class), result.result);

		return bbsurl;
	}

	/**
	 * 获取下载列表接口
	 * @param game_id 游戏的appid
	 * @param device_id 唯一ID
	 * @param handler ui刷新句柄
	 * @param caseGetOk 数据获取成功的index
	 * @param caseGetError 数据获取失败的index
	 */
	public void getDownLoadData(final String game_id, final String device_id, final Handler handler, final int caseGetOk, final int caseGetError) {
		// The request runs on a new thread so this method returns at once; the outcome reaches the
		// caller only through handler.
		new Thread(new Runnable() {
			public void run() {
				long time = System.currentTimeMillis();
				String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>", game_id) + time;
				String sign = MD5.getMD5String(content);

				String params = "sign=" + sign + "&time=" + time + "&do=" + "gamelist" + "&os=android&from=u8&appid="
						+ game_id + "&device_id=" + device_id;

				HttpCallResult result = callHttpRequestAndResponse("https://www.gamesdk.example/api/mobile/sdk_passport.php", "utf8", params, HttpMethod.GET);
				// The message is obtained before parsing so both branches fill the same object.
				// Each path sends it exactly once, and the handler's thread then reads what and
				// obj.
				Message msg = handler.obtainMessage();

				try {
					transformsException(result);
					DownLoadFragmentJBean downLoadData = (DownLoadFragmentJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(DownLoadFragmentJBean.class), result.result);
					msg.what = caseGetOk;
					msg.obj = downLoadData;

				} catch (Exception e) {
					// On failure obj is left unset, so the receiver must check what against
					// caseGetError before casting obj to DownLoadFragmentJBean.
					msg.what = caseGetError;
					handler.sendMessage(msg);
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 获取礼包码接口
	 * @param game_id 游戏的appid
	 * @param device_id 唯一ID
	 * @param hd hd参数
	 * @param phpsessid 登录返回的信息
	 * @param handler ui刷新句柄
	 * @param caseGetOk 数据获取成功的index
	 * @param caseGetError 数据获取失败的index
	 * @param username 当前的用户名
	 * @param userid 当前用户id
	 */
	public synchronized void getGiftCodeData(final String game_id, final String device_id, final String hd,
			final String phpsessid, final Handler handler, final int caseGetOk, final int caseGetError,final String username,final String userid) {
		// The synchronized modifier holds the lock only while the thread is created and started.
		// The request itself runs unlocked, so two calls can still overlap on the network.
		new Thread(new Runnable() {
			public void run() {
				long time = System.currentTimeMillis();
				String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>", game_id) + time;
				String sign = MD5.getMD5String(content);

				// Adds hd, the session id and the user fields to the common base. As elsewhere,
				// only appid and time feed the signature.
				String params = "sign=" + sign + "&time=" + time + "&do=" + "get_gamecode" + "&os=android&from=u8&appid="
						+ game_id + "&device_id=" + device_id + "&hd=" + hd + "&phpsessid=" + phpsessid+"&username="+username+"&userid="+userid;

				HttpCallResult result = callHttpRequestAndResponse("https://www.gamesdk.example/api/mobile/sdk_passport.php", "utf8", params, HttpMethod.GET);

				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					GiftCodeJBean giftCodeData = (GiftCodeJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(GiftCodeJBean.class), result.result);
					msg.what = caseGetOk;
					msg.obj = giftCodeData;

				} catch (Exception e) {
					msg.what = caseGetError;
					handler.sendMessage(msg);
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 获取礼包列表接口
	 * @param game_id 游戏的appid
	 * @param device_id 唯一ID
	 * @param handler ui刷新句柄
	 * @param caseGetOk 数据获取成功的index
	 * @param caseGetError 数据获取失败的index
	 * @param username 当前的用户名
	 * @param userid 当前用户id
	 */
	public void getGiftData(final String game_id, final String device_id, final Handler handler, final int caseGetOk, final int caseGetError, final String phpsessid,final String username,final String userid) {
		// The parameter order differs from getGiftCodeData: phpsessid comes after the two case
		// codes here. Callers must match this order, because all of these are Strings and a swap
		// still compiles.
		new Thread(new Runnable() {
			public void run() {
				long time = System.currentTimeMillis();
				String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>", game_id) + time;
				String sign = MD5.getMD5String(content);

				// Differs from getGiftCodeData only in the do action (gamecode instead of
				// get_gamecode) and the absence of hd. The reply parses into GiftFragmentJBean.
				String params = "sign=" + sign + "&time=" + time + "&do=" + "gamecode" + "&os=android&from=u8&appid="
						+ game_id + "&device_id=" + device_id + "&phpsessid=" + phpsessid+"&username="+username+"&userid="+userid;

				HttpCallResult result = callHttpRequestAndResponse("https://www.gamesdk.example/api/mobile/sdk_passport.php", "utf8", params, HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					GiftFragmentJBean giftData = (GiftFragmentJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(GiftFragmentJBean.class), result.result);
					msg.what = caseGetOk;
					msg.obj = giftData;

				} catch (Exception e) {
					msg.what = caseGetError;
					handler.sendMessage(msg);
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 获取公告接口
	 * @param game_id 游戏的appid
	 * @param device_id 唯一ID
	 * @param handler ui刷新句柄
	 * @param caseGetOk 数据获取成功的index
	 * @param caseGetError 数据获取失败的index
	 * @param phpsessid 登录返回的信息
	 * @param username 当前的用户名
	 * @param userid 当前用户id
	 */
	public void getMsgData(final String game_id, final String device_id, final Handler handler, final int caseGetOk, final int caseGetError, final String phpsessid,final String username,final String userid) {
		new Thread(new Runnable() {
			public void run() {
				long time = System.currentTimeMillis();
				String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>", game_id) + time;
				String sign = MD5.getMD5String(content);

				// Same request shape as getGiftData with the notice action; the reply parses into
				// MsgFragmentJBean.
				String params = "sign=" + sign + "&time=" + time + "&do=" + "notice" + "&os=android&from=u8&appid="
						+ game_id + "&device_id=" + device_id + "&phpsessid=" + phpsessid+"&username="+username+"&userid="+userid;

				HttpCallResult result = callHttpRequestAndResponse("https://www.gamesdk.example/api/mobile/sdk_passport.php", "utf8", params, HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					MsgFragmentJBean msgData = (MsgFragmentJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(MsgFragmentJBean.class), result.result);
					com.eltator.mobile.log.Log.i("gamesdk", "msg : " + msgData);

					msg.what = caseGetOk;
					msg.obj = msgData;

				} catch (Exception e) {
					msg.what = caseGetError;
					handler.sendMessage(msg);
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 消息已读接口
	 * @param game_id 游戏的appid
	 * @param device_id 唯一ID
	 * @param handler ui刷新句柄
	 * @param caseGetOk 数据获取成功的index
	 * @param caseGetError 数据获取失败的index
	 * @param phpsessid 登录返回的信息
	 * @param notice_id 消息的id
	 * @param username 当前的用户名
	 * @param userid 当前用户id
	 */
	public void getMsgIsAlreadyRead(final String game_id, final String device_id, final Handler handler, final int caseGetOk, final int caseGetError, final String phpsessid, final String notice_id,final String username,final String userid) {
		new Thread(new Runnable() {
			public void run() {
				long time = System.currentTimeMillis();
				String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>", game_id) + time;
				String sign = MD5.getMD5String(content);

				// The notice_id picks the message to mark; it sits between device_id and phpsessid
				// in the query.
				String params = "sign=" + sign + "&time=" + time + "&do=" + "notice_read" + "&os=android&from=u8&appid="
						+ game_id + "&device_id=" + device_id + "&notice_id=" + notice_id + "&phpsessid="
						+ phpsessid+"&username="+username+"&userid="+userid;

				HttpCallResult result = callHttpRequestAndResponse("https://www.gamesdk.example/api/mobile/sdk_passport.php", "utf8", params, HttpMethod.GET);

				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					AlreadyReadJBean alreadyRead = (AlreadyReadJBean) JsonUtility.createStrongObjectFromJSON(
							ReflectionUtils.discoverType(AlreadyReadJBean.class), result.result);
					com.eltator.mobile.log.Log.i("gamesdk", "AlreadyReadJBean : " + alreadyRead);
					msg.what = caseGetOk;
					msg.obj = alreadyRead;

				} catch (Exception e) {
					// The error message is sent before the stack trace is printed, so the handler
					// may already be handling it by the time the trace appears.
					msg.what = caseGetError;
					handler.sendMessage(msg);
					e.printStackTrace();
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 获取私钥接口
	 * @param appid 游戏的appid
	 * @return 私钥
	 * @throws Exception
	 */
	public String getPrivateKey(String appid) throws Exception {
		// Sent as POST to the passport endpoint with the getprivkey action, signed the same way as
		// the other appid-based calls.
		long time = System.currentTimeMillis();
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				appid) + time;
		String sign = MD5.getMD5String(content);
		String params = "sign=" + sign + "&time=" + time
				+ "&do=getprivkey&os=android&appid=" + appid;

		HttpCallResult result = callHttpRequestAndResponse("https://api.sdk.gamesdk.example/passport.php",
				"utf8", params, HttpMethod.POST);
		transformsException(result);

		PrivateKeyResult privateKeyResult = (PrivateKeyResult) JsonUtility
				.createStrongObjectFromJSON(
						ReflectionUtils.discoverType(PrivateKeyResult.class),
						result.result);

		// Only the pri_k2 field of the parsed reply is returned; the rest of PrivateKeyResult is
		// dropped.
		return privateKeyResult.getPri_k2();
	}

	/**
	 * 获取快速注册接口
	 * @param map 快速注册必要的数据都放在里面
	 * @return 快速注册后的用户账号信息
	 * @throws Exception
	 */
	public FastRegResult getRandomAccount(HashMap<String, String> map) throws Exception {

		// The keys read from map are appid, agent_id, placeid, cplaceid, adid and server_id. A
		// missing key yields null, which String.format and string concatenation both render as the
		// text null. For example, a map without adid sends adid=null rather than failing.
		long time = System.currentTimeMillis();
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				map.get("appid")) + time;
		String sign = MD5.getMD5String(content);

		// reg_type is fixed at 1, and uuid comes from encryptUDID, so the device identifier is not
		// taken from map.
		String params = "sign=" + sign
				+ "&time="
				+ time
				+ "&do=fastreg&os=android&agent_id="
				+ map.get("agent_id")
				+ "&placeid="
				+ map.get("placeid")
				+ "&cplaceid="
				+ map.get("cplaceid")
				+ "&adid="
				+ map.get("adid")
				+ "&appid="
				+ map.get(
						"appid") + "&server_id="
				+ map.get("server_id") + "&reg_type=1" + "&uuid="
				+ encryptUDID();

		HttpCallResult result = callHttpRequestAndResponse("https://api.sdk.gamesdk.example/passport.php",
				"utf8", params, HttpMethod.POST);

		transformsException(result);
		FastRegResult fastRegResult = (FastRegResult) JsonUtility
				.createStrongObjectFromJSON(
						ReflectionUtils.discoverType(FastRegResult.class),
						result.result);

		return fastRegResult;
	}

	/**
	 * 检测升级接口
	 * @param appid 游戏的appid
	 * @param version 当前app版本号
	 * @param agent_id 渠道id
	 * @return 检测是否有新版本，若果有，则返回新版本的相关数据
	 * @throws Exception
	 */
	public TwNewAppVersionInfo checkAppUpdate(String appid, String version,
			String agent_id) throws Exception {
		// The appid, version and agent_id go out in a POST; only appid and time are signed.
		long time = System.currentTimeMillis();
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				appid) + time;
		String sign = MD5.getMD5String(content);

		String params = "sign=" + sign + "&time=" + time + "&do=update"
				+ "&appid=" + appid + "&version=" + version + "&agent_id="
				+ agent_id;
		HttpCallResult result = callHttpRequestAndResponse("https://api.sdk.gamesdk.example/passport.php",
				"utf8", params, HttpMethod.POST);

		transformsException(result);

		TwNewAppVersionInfo newAppVersionInfo = (TwNewAppVersionInfo) JsonUtility
				.createStrongObjectFromJSON(
						ReflectionUtils
								.discoverType(TwNewAppVersionInfo.class),
						result.result);

		// TextUtils.isEmpty treats null and the empty string alike. Either one leaves
		// ApplicationContext untouched; any other key replaces it through constructPrivateKey.
		if (!TextUtils.isEmpty(newAppVersionInfo.getKey())) {
			ApplicationContext.shareContext().constructPrivateKey(
					newAppVersionInfo.getKey());
		}

		return newAppVersionInfo;
	}

	/**
	 * 获取弹窗图片数据
	 * @param appid 游戏的appid
	 * @param deviceid 唯一id
	 * @return 咨询页面的相关数据
	 * @throws Exception
	 */
	public synchronized ShowPopImgData getShowPopImgData(String appid,
			String deviceid) throws Exception {
		// Synchronized like getGameCoinInfo, so concurrent callers wait for each other's request
		// to finish.
		long time = System.currentTimeMillis();
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				appid) + time;
		String sign = MD5.getMD5String(content);

		String params = "sign=" + sign + "&time=" + time
				+ "&do=news&os=android&appid=" + appid + "&device_id="
				+ deviceid;

		// The full parameter string, including the signature, is written to the log before the
		// request.
		com.eltator.mobile.log.Log.i("gamesdk", "parameter : " + params);
		HttpCallResult result = callHttpRequestAndResponse(
				"https://www.gamesdk.example/api/mobile/sdk_passport.php", "utf8", params, HttpMethod.GET);
		transformsException(result);

		ShowPopImgData showPopImgData = (ShowPopImgData) JsonUtility
				.createStrongObjectFromJSON(
						ReflectionUtils.discoverType(ShowPopImgData.class),
						result.result);

		return showPopImgData;
	}

	/**
	 * 上传玩家角色信息
	 * @param dataType 参数类型
	 * @param appid 游戏的appid
	 * @param mType 标记当前的渠道id
	 * @param serverID 服务器id
	 * @param serverName 服务器名字
	 * @param userId 当前用户id
	 * @param roleID 角色id
	 * @param roleName 角色名字
	 * @param roleLevel 角色等级
	 * @param moneyNum 获取金额
	 */
	public void upDataToServer(int dataType, String appid, String mType,
			String serverID, String serverName, String userId, String roleID,
			String roleName, String roleLevel,String moneyNum) {
		// Fire-and-forget: the upload runs on its own thread and the method returns at once
		// without reporting anything.
		new Thread(new Runnable() {
			// This field initializer runs when the Runnable is constructed on the caller's thread.
			// The timestamp therefore marks the call, not the moment the thread runs. It is in
			// seconds, as in fcm.
			long time = (System.currentTimeMillis() / 1000);

			public void run() {
				// Unlike the other requests, the hash input is appid, time and mType joined
				// directly, with no salt or separators. For appid 100, time 5 and mType 7, the
				// text hashed is 10057.
				String content = appid +time
						+ mType;
				String sign = MD5.getMD5String(content);

				String params = "sign="
						+ sign
						+ "&time="
						+ time
						+ "&dataType="
						+ dataType
						+ "&appid="
						+ appid
						+ "&mtype="
						+ mType
						+ "&serverID="
						+ serverID
						+ "&serverName="
						+ serverName
						+ "&userid="
						+ userId
						+ "&roleID="
						+ roleID;
				// The role name, level and money amount are appended after the signed fields; none
				// of them affects the signature.
				params += "&roleName=" + roleName + "&roleLevel=" + roleLevel+"&moneyNum="+moneyNum;
				com.eltator.mobile.log.Log.i("updata", "parameter = "
						+ params);
				// The returned HttpCallResult is not read, and transformsException is not called,
				// so the caller learns nothing of the outcome.
				callHttpRequestAndResponse("https://api.sdk.gamesdk.example/user/getUserInfo/", "utf8", params,
						HttpMethod.POST);
			}
		}).start();

	}

	/**
	 * 上传设备基础信息
	 * @param parameters 基础数据
	 * @param phpsessid 登录返回的信息
	 * @return 服务器返回的结果
	 * @throws Exception
	 */
	public int uploadBaseInfo(HashMap<String, String> parameters,
			String phpsessid) throws Exception {
		// Here the signature is the MD5 of the IMEI followed by UPLOAD_KEY, with no appid or
		// timestamp. The map keys read are imei, agent_id, networkType, cpuHz, cpuCores,
		// totalMemory, ipAdress, androidVersion, placeid, cplaceid and adid. A missing one is sent
		// as the text null.
		String params = "do=device&sign="
				+ MD5.getMD5String(parameters.get("imei") + UPLOAD_KEY)
				+ "&IMEI=" + parameters.get("imei") + "&agent_id="
				+ parameters.get("agent_id") + "&networkType="
				+ parameters.get("networkType") + "&cpuHz="
				+ parameters.get("cpuHz") + "&cpuCores="
				+ parameters.get("cpuCores") + "&totalMemory="
				+ parameters.get("totalMemory") + "&ipAdress="
				+ parameters.get("ipAdress") + "&androidVersion="
				+ parameters.get("androidVersion") + "&placeid="
				+ parameters.get("placeid") + "&cplaceid="
				+ parameters.get("cplaceid") + "&adid="
				+ parameters.get("adid") + "&uuid=" + encryptUDID()
				+ "&phpsessid=" + phpsessid;
		HttpCallResult result = callHttpRequestAndResponse("https://api.sdk.gamesdk.example/passport.php",
				"utf8", params, HttpMethod.POST);
		transformsException(result);
		// The reply body must be a bare integer. Integer.parseInt throws NumberFormatException for
		// anything else, including surrounding spaces or a JSON object, and that exception reaches
		// the caller.
		return Integer.parseInt(result.result);
	}
}
