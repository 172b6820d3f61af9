/*
 * Declares an abstract class with no members or behavior of its own.
 */
package com.velvimex.hw.ui.control.base;

public abstract class AbstractPlaceholder
{
}
