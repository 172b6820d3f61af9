/*
 * Declares an interface with no methods or constants.
 */
package com.velvimex.hw.business.upload;

public abstract interface Marker {
}
