/*
 * Carries the status code and message of a server reply or a local failure, and turns them into
 * toasts. Negative codes mark client-side failures, RESULT_OK marks success and the small positive
 * codes are server errors. toastMsgByErrorCode maps a code to the text shown and prefers the
 * server message for the known server codes. The DataFail and DataSuccess overloads unwrap their
 * result and do nothing when it is missing.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import c.a.a.e.b_2;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

public class Result extends Model {

	public static final int CODE_NET_ERROR = -100;
	public static final int CODE_PARSE_ERROR = -200;
	public static final int CODE_REQUEST_TIMEOUT = -300;
//	2	登录失效，需要登录
//	3	上传的昵称为空
//	4  直播已结束
//	6  个人资料不全
	public static final int CODE_ERROR = 1;
	public static final int CODE_TOKEN_EXPIRED = 2;
	public static final int CODE_NICK_NULL = 3;
	public static final int CODE_LIVE_END = 4;
	public static final int CODE_USER_INFO_NOT_COMPLETED = 6;

	/**
	 * 未绑定手机
	 */
	public static final int CODE_NOT_BIND_PHONE = 7;

	public static final int RESULT_OK = 0;

	/**
	 * Shared instances with empty messages; their fields are public and mutable, so a change to
	 * one is seen by every holder of it.
	 */
	public static final Result ERROR_NET_RESULT = new Result(CODE_NET_ERROR, "");
	public static final Result ERROR_PARSE_RESULT = new Result(CODE_PARSE_ERROR, "");


	public int code;
	public String msg;

	public String url;

	public b_2 params;

	public Result() {
		super();
	}

	public Result(int code, String msg) {
		super();
		this.code = code;
		this.msg = msg;
	}


	public Result(String msg) {
		super();
		// 1 is CODE_ERROR, so a result built from a message alone is always an error.
		this.code = 1;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public static void toastMsgByErrorCode(int errCode, String msgServer){
		DebugLog.traceFormat("error code = %s, msgServer = %s", errCode, msgServer);
		String msgError;
		// Timeout gets its own text; the known server codes use msgServer unless it is null or
		// empty; every other code, including the network, parse and OK codes, gets the generic
		// retry text.
		switch(errCode){
		case Result.CODE_REQUEST_TIMEOUT:
			// 请求超时的提示文本
			msgError = JoyApp.getInstance().getString(R.string.request_timeout);
			break;

		case Result.CODE_ERROR:
		case Result.CODE_TOKEN_EXPIRED:
		case Result.CODE_NICK_NULL:
		case Result.CODE_LIVE_END:
		case Result.CODE_USER_INFO_NOT_COMPLETED:
		case Result.CODE_NOT_BIND_PHONE:
			if(TextUtils.isEmpty(msgServer)){
				msgError = JoyApp.getInstance().getString(R.string.upload_failed_retry);
			}else{
				msgError = msgServer;
			}
			break;
		default:
			//其他情况都显示出错
			msgError = JoyApp.getInstance().getString(R.string.upload_failed_retry);
			break;
		}
		UiHelper.showToast(msgError, false);
	}


	public static void toastMsgByErrorCode(DataFail fail){
		if(fail != null && fail.result != null){
			toastMsgByErrorCode(fail.result.code, fail.result.msg);
		}
	}

	public static boolean toastMsgBySuccess(DataSuccess success){
		// Returns whether a toast was shown; false covers a null success, a null result and a null
		// or empty message.
		boolean toasted = (success == null || success.result == null || TextUtils.isEmpty(success.result.msg)) ? false  : true;
		if(toasted){
			UiHelper.showToast(success.result.msg, true);
		}
		return toasted;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "Result [code=" + code + ", msg=" + msg + "]";
	}

}
