/*
 * Holds a list of IUIArea entries and which one is selected; the selection starts null and the
 * list starts empty.
 */
package com.velvimex.hw.ui.control.entity;

import com.velvimex.hw.ui.model.IUIArea;

import java.util.ArrayList;
import java.util.List;

public class RecordSelection{
    private IUIArea selectedRecord = null;
    private List<IUIArea> records = new ArrayList<>();

    public IUIArea getSelectedRecord() {
        return selectedRecord;
    }

    public void setSelectedRecord(IUIArea selectedRecord) {
        this.selectedRecord = selectedRecord;
    }

    public void setRecords(List<IUIArea> records) {
        // Stores the caller's list itself in place of the initial empty one; no copy is made.
        this.records = records;
    }
}
