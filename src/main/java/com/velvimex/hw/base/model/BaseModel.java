/*
 * Empty abstract base type with no fields or methods.
 */
package com.velvimex.hw.base.model;

public abstract class BaseModel {
}
