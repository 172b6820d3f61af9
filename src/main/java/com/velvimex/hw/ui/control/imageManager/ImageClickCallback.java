/*
 * Declares one click callback that receives a String and an int.
 */
package com.velvimex.hw.ui.control.imageManager;

public abstract interface ImageClickCallback
{
	public abstract void onImageClick(String paramString, int paramInt);
}
