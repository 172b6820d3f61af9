/*
 * Carries one error as a numeric code, a module tag and a description. Code and module have
 * setters, but the description is set only by the constructor.
 */
package com.velvimex.hw.errormanager;

public class ErrorInfo {
	
	private int errorCode = -1;
	private String errorModule = "";
	
	/**
	 * Leaves the description at its empty-string default.
	 */
	public ErrorInfo(int nCode,String module){
		this.errorCode = nCode;
		this.errorModule = module;
	}
	/**
	 * contruct erroinfo
	 * @param nCode
	 * @param module
	 * @param errorDes
	 */
	public ErrorInfo(int nCode,String module, String errorDes){
		this.errorCode = nCode;
		this.errorModule = module;
		this.errorDes = errorDes;
	}
	public int getErrorCode() {
		return errorCode;
	}
	/**
	 * @return 错误描述
	 */
	public String getErrorDes() {
		return errorDes;
	}
	public String getErrorModule() {
		return errorModule;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorModule(String errorModule) {
		this.errorModule = errorModule;
	}

	@Override
	public String toString() {
		// Joins module and code with no separator, so module "I" and code 401 give "I401", and a
		// null module gives "null401".
		return errorModule + errorCode;
	}
	/**
	 * The error description
	 */
	private String errorDes = "";
}
