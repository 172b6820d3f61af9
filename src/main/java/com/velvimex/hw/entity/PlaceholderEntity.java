/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.velvimex.hw.entity;

public class PlaceholderEntity {
}
