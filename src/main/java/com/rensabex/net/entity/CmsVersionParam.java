package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取CMS版本信息数据
 */
public class CmsVersionParam extends BaseParam {
}
