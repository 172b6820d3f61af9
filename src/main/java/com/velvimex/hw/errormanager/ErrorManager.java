/*
 * Keeps each thread's last error in a ThreadLocal, so one thread never sees another's error. Each
 * setLastError call replaces that thread's entry with a new ErrorInfo, and getLastError returns
 * null until the thread sets one.
 */
package com.velvimex.hw.errormanager;

public class ErrorManager implements IErrorManager {
	
	private ErrorManager(){
	}
	
	private static IErrorManager mInstance = null;
	private ThreadLocal<ErrorInfo> mThreadLocal = new ThreadLocal<ErrorInfo>();
	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized IErrorManager getInstance(){
		if(mInstance == null){
			mInstance = new ErrorManager();
		}
		return mInstance;
	}
	@Override
	public ErrorInfo getLastError() {
		ErrorInfo errorInfo = mThreadLocal.get();
		if(errorInfo == null){
			return null;
		}
		return errorInfo;
	}

	@Override
	public void setLastError(String module ,int nErrorCode) {
		ErrorInfo errorInfo = new ErrorInfo(nErrorCode,module);
		mThreadLocal.set(errorInfo);
	}

	@Override
	public void setLastError(String module ,int nErrorCode,String errorDes) {
		ErrorInfo errorInfo = new ErrorInfo(nErrorCode,module,errorDes);
		mThreadLocal.set(errorInfo);
	}


}
