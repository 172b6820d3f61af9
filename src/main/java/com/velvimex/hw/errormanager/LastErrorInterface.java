/*
 * Declares int-based last-error setters for each source (CMS, HTTP, RTSP, play SDK, video back),
 * plus a generic setter and a getter.
 */
package com.velvimex.hw.errormanager;

public interface LastErrorInterface {

	public  void setLastErrorCMS(int strErrorCode);
	
	public  void setLastErrorHTTP(int strErrorCode);
	
	public  void setLastErrorRTSP(int strErrorCode);
	
	public  void setLastErrorPlaySDK(int strErrorCode);
	
	public void setLastError(int strErrorCode);
	
	public int getLastError();
	public void setLastErrorVideoBack(int errorCode);
}
