package com.eltator.sdk.net.model;

/** 登录时密码的形式：no 明文，md5 先做md5再发送 */
public enum EncryptType {
	/**
	 * The constant names are sent as the encrypt value in login, so renaming one changes the
	 * request.
	 */
	no, md5
}
