/*
 * Runnable that calls refreshInfo on its window struct when run.
 */
package com.velvimex.hw.ui.component;

class WindowStructRefreshTask implements Runnable {
	final WindowStruct struct;

	WindowStructRefreshTask(WindowStruct struct) {
		this.struct = struct;
	}

	@Override
	public void run() {
		struct.refreshInfo();
	}
}
