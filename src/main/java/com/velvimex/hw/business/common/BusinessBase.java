/*
 * Empty business-layer base type that only inherits from BaseModel.
 */
package com.velvimex.hw.business.common;

import com.velvimex.hw.base.model.BaseModel;

public class BusinessBase extends BaseModel {

}
