/*
 * Callback that receives an integer code with a VersionInfo.
 */
package com.velvimex.hw.business.upload.listener;

import com.velvimex.hw.ui.control.config.VersionInfo;

public interface ConfigListener
{
	public void onConfig(int code, VersionInfo versionInfo);
}
