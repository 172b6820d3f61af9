package com.velvimex.hw.business.domain;

/**
 * JNI模型，服务器的FTP账户（上传文件用）
 */
public class DOFTPServer {

	public String getAddress() {
		return GetAddress(new JNIError());
	}

	private native String GetAddress(JNIError jnError);

	public int getPort() {
		return GetPort(new JNIError());
	}

	private native int GetPort(JNIError jnError);

	public String getAccountName() {
		return GetAccountName(new JNIError());
	}

	private native String GetAccountName(JNIError jnError);

	public String getPassword() {
		return GetPassword(new JNIError());
	}

	private native String GetPassword(JNIError jnError);

	public String getRemotePath() {
		return GetRemotePath(new JNIError());
	}

	private native String GetRemotePath(JNIError jnError);
}
