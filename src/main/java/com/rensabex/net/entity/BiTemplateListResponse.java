package com.rensabex.net.entity;

import com.rensabex.net.LocalConstant;

/**
 * 获取智能模板列表的返回参数类
 *
 */
public class BiTemplateListResponse {

    /**
     * 智能分析模板
     */
    public TemplateDetail biTemplates[] = new TemplateDetail[LocalConstant.CREATE_NUM];

    /**
     * 返回码
     */
    public int statusCode = 0;
}
