/*
 * A view's name, split type and window items, each read through a native call. Only
 * requestViewInfo lets the caller see errors; the other getters pass a fresh JNIError that is then
 * dropped, so their failures are invisible.
 */
package com.velvimex.hw.business.domain;

import java.util.ArrayList;

public class DOView {

	public String getName() {

		return GetName(new JNIError());
	}

	private native String GetName(JNIError jnError);

	/**
	 * 获取该View的分屏类型
	 * 
	 * @return
	 */
	public int getSpliteType() {

		return GetSpliteType(new JNIError());
	}

	private native int GetSpliteType(JNIError jnError);

	/**
	 * 得到当前视图内的所有ViewItem。
	 * 
	 * @return 得到的viewItem的集合。
	 */
	public ArrayList<DOViewItem> getViewItems() {

		return GetViewItems(new JNIError());
	}

	private native ArrayList<DOViewItem> GetViewItems(JNIError jnError);

	/**
	 * 获取View的内部数据信息。
	 * 
	 * @param error
	 * @return
	 */
	public boolean requestViewInfo(JNIError error) {

		return RequestViewInfo(error);

	}

	private native boolean RequestViewInfo(JNIError jnError);
}
