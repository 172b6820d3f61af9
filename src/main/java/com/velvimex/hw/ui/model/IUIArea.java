/*
 * An area with its name and pages of sub-areas and cameras.
 */
package com.velvimex.hw.ui.model;

public interface IUIArea {

	String getAreaName();

	IUIAreaPage getSubAreaPage();

	IUICameraPage getCameraPage();
}
