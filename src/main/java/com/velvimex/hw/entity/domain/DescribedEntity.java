/*
 * Extends NamedEntity with a description, which this class exposes only for reading.
 */
package com.velvimex.hw.entity.domain;

import com.velvimex.hw.entity.base.NamedEntity;

public class DescribedEntity extends NamedEntity {

    public String getDescription() {
        return description;
    }

    private String description;
}
