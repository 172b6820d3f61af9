/*
 * Empty marker interface for business listeners; it declares no methods.
 */
package com.velvimex.hw.business.common;

public interface BusinessListener {

}
