/*
 * Contract for recording an error by module and code, and reading it back later.
 */
package com.velvimex.hw.errormanager;

public interface IErrorManager {

	public ErrorInfo getLastError();
	public void setLastError(String module,int nErrorCode);
	public void setLastError(String module ,int nErrorCode,String errorDes);
}
