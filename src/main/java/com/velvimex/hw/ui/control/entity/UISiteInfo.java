package com.velvimex.hw.ui.control.entity;

import java.io.Serializable;

/**
 * A site search hit: the name shown in the search results. Sent between the search screens as an ArrayList extra, so it is Serializable.
 */
public class UISiteInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public UISiteInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
