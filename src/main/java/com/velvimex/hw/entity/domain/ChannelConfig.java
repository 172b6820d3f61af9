/*
 * Holds a named channel's settings as private fields with starting defaults, and inherits its name
 * and value from NamedEntity.
 */
package com.velvimex.hw.entity.domain;

import com.velvimex.hw.entity.base.NamedEntity;
import java.util.ArrayList;
import java.util.List;

public class ChannelConfig extends NamedEntity {
	
	private String label = null;
	private boolean enabled = true;
	private boolean visible = false;
	private int sortIndex = -1;
	private String url = null;
	private int width = -1;
	private int height = -1;
	/**
	 * Starts as an empty list rather than null.
	 */
	private List<Object> items = new ArrayList<Object>();
	private int position = -1;
    private boolean selected = false;

	/**
	 * Has no initializer, so Java starts it at 0.
	 */
	private int count ;
	private boolean allowEdit = true;
	private boolean allowDelete = true;
	private boolean allowCopy = true;
	private boolean allowMove = true;

	/**
	 * Starts at 1, while the other numeric fields start at -1.
	 */
	private int level = 1;
}
