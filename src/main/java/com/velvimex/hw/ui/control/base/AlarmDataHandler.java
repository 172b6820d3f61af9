/*
 * Callback through which BaseActivity hands alarm cameras and a time to subclasses.
 */
package com.velvimex.hw.ui.control.base;

import com.velvimex.hw.ui.model.IUICamera;

import java.util.List;

public interface AlarmDataHandler
{
    public void handleAlarmData(List<IUICamera> alist, long time);
}
