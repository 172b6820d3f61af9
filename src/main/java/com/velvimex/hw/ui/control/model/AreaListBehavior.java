/*
 * Presents a page of domain areas as UI areas by fetching the list from the superclass and casting
 * each entry.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.domain.DOAreaListBehavior;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.ui.model.IUIArea;
import com.velvimex.hw.ui.model.IUIAreaPage;

import java.util.ArrayList;
import java.util.List;

public class AreaListBehavior extends DOAreaListBehavior implements IUIAreaPage {

    @Override
    public List<IUIArea> getAreas() {
        // The JNIError is not inspected, so a failed fetch shows up only as an empty list; each
        // DOArea must implement IUIArea for the cast to succeed.
        List<DOArea> areaList = super.getAreaList(new JNIError());
        List<IUIArea> uiAreaList = new ArrayList<IUIArea>();
        if (!SystemUtil.isListEmpty(areaList)) {
            for (DOArea area : areaList) {
                uiAreaList.add((IUIArea) area);
            }
        }
        return uiAreaList;
    }

}
