/*
 * Holds the DOArea passed at construction and sends each public list or paging call to a private
 * native method with the same name but an upper-case first letter; getAll returns the native
 * method's list directly.
 */
package com.velvimex.hw.business.domain;

import java.util.ArrayList;
import java.util.List;

public class ListBehavior<E> {

	private DOArea mArea = null;

	public ListBehavior(DOArea area) {
		mArea = area;
	}

	private DOArea getArea() {
		return mArea;
	}

	private native ArrayList<E> GetAll();

	public ArrayList<E> getAll() {
		return GetAll();
	}

	private native void GetFirstPage();

	public List<E> getFirstPage() {
		GetFirstPage();
		return null;
	}

	private native void GetPrevPage();

	public List<E> getPrevPage() {
		GetPrevPage();
		return null;
	}

	private native void GetNextPage();

	public List<E> getNextPage() {
		GetNextPage();
		return null;
	}
}
