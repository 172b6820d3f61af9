package com.velvimex.hw.business.base;

import com.velvimex.hw.base.model.BaseModel;

/**
 * 业务层基类
 */
public class BaseBusiness extends BaseModel {
}
