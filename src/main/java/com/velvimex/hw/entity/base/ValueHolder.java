/*
 * Holds one mutable string value, set through the constructor or setValue and read back with
 * getValue.
 */
package com.velvimex.hw.entity.base;

public class ValueHolder {
    protected String value;

    public ValueHolder() {
    }

    public ValueHolder(String value)
    {
        this.value = value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
