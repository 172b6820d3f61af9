/*
 * Reply to a recording search, built on BasePTZResponse, holding segments and paging state.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 远程录像查询响应
 */

public class RecordSearchResponse extends BasePTZResponse {
    public String searchID; // 搜索ID，后续录像查询时作为上传参数
    /**
     * Starts as 4000 null slots, so a reader must skip unfilled entries.
     */
    public RecordSegment[] recordSegments = new RecordSegment[4000]; // 录像切片，包含录像文件对应的uuid，后续开始录像回放时作为uuid参数上传
    public String queryType; // 查询结果类型，select查询uuid，count表示查询总条数
    public String segmentListPlayURL; // 回放地址，当queryType=segmentlist时，由客户端对此切片列表进行媒体编排，而非其推流提供
    /**
     * When true, issue another RecordSearchParam using the searchID returned here.
     */
    public boolean more = false; // 是否还有更多录像，true表示还有，false表示没有
    public int statusCode = 0; // 状态码
}
