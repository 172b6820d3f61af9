/*
 * Carries the search key string in one public field, null by default.
 */
package com.velvimex.hw.business.domain.param;

public class GetSearchCameraListBehaviorParam {
	public String searchKey;
}
