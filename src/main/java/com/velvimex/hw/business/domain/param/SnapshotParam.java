/*
 * Carries one DOSize in a public field for a snapshot request.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOSize;

public class SnapshotParam {
	public DOSize size;
}
