/*
 * Adds a read-only name to the single string value inherited from ValueHolder.
 */
package com.velvimex.hw.entity.base;

public class NamedEntity extends ValueHolder{

    protected String name;
    public String getName() {
        return name;
    }
}
