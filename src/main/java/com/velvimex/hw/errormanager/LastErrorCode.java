/*
 * One-letter module tags. When one is an ErrorInfo's module, it becomes the prefix of that error's
 * toString text.
 */
package com.velvimex.hw.errormanager;

public class LastErrorCode {
	
	/**
	 * custom error code
	 */
	public final static String CUSTOM = "L";
	
	public final static String PLAY_COMPONENT = "P";
	
	/**
	 * http error code
	 */
	public final static String ISAPI = "I";
	
	public final static String CMS  = "C";

    public final static String VIDEO_BACK  = "V";

}
