package com.velvimex.hw.ui.control.entity;

import java.io.Serializable;

/**
 * An area search hit: the name shown in the search results. Sent between the search screens as an ArrayList extra, so it is Serializable.
 */
public class UIRegionInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public UIRegionInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
