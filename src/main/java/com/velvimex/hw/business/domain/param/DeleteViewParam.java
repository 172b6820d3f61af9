/*
 * Declares an empty class with no fields or methods.
 */
package com.velvimex.hw.business.domain.param;

public class DeleteViewParam {}
