/*
 * Callback that receives a scroll progress, an offset and the maximum progress.
 */
package com.velvimex.hw.ui.component;

public interface ScrollProgressListener {
	void onScrollProgress(int progress, int offset, int max);
}
