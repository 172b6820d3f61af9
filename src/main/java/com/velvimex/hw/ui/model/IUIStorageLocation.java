/*
 * A recording storage location with its type, name and external status; getTime returns recorded
 * time spans for a camera, record type and day of month.
 */
package com.velvimex.hw.ui.model;

import com.velvimex.hw.ui.control.entity.TimeSpan;

import java.io.Serializable;
import java.util.LinkedList;

public interface IUIStorageLocation extends Serializable {

	int getStorageLocationType();

	String getStorageName();

	boolean isStorageLocationExternal();

	boolean isStorageLocationExternalExist();

	LinkedList<TimeSpan> getTime(IUICamera iuiCamera, int recordType, int dayOfMonth);

}
