/*
 * Three public ints left at Java's default of zero until assigned.
 */
package com.velvimex.hw.entity;

public class IntTriple {
    public int first;

    public int second;

    public int third;
}
