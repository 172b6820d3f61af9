/*
 * Empty subclass placing the domain view list behaviour in the UI model package.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.business.domain.DOViewListBehavior;

public class ViewListBehavior extends DOViewListBehavior {


}
