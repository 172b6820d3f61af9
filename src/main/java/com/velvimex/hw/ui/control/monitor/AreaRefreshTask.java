/*
 * Checks in the background whether an area's sub-areas can be fetched for a page serial, then
 * routes the outcome to the presenter's view on the UI thread. On success, a first-page load
 * either opens a new level when sub-areas exist or selects the area when it has none. A next-page
 * load feeds the list's load-more handling. A failure on the first page shows an error, and other
 * failures go through onAreaLoadResult.
 */
package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;
import android.util.Log;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.snapshot.ResourceBusiness;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.errormanager.ErrorManager;
import com.velvimex.hw.ui.model.IUIArea;

import java.util.List;

/**
 * 区域刷新线程
 */
class AreaRefreshTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * 所属区域选择视图模块
     */
    final AreaPresenter                                 owner;

    //正在刷新的区域
    private DOArea                                      area;

    //错误信息
    private ErrorInfo                                   error;

    //错误信息
    private String                                      errorMessage;

    //页右限制
    private int                                         pageLimit = 3;

    //等级
    private int                                         level     = -1;

    //页序号
    private PAGE_SERIAL pageSerial;

    public AreaRefreshTask(final AreaPresenter arg1, int limit, int level, DOArea area, PAGE_SERIAL pageSerial) {
        this.owner = arg1;
        pageLimit = limit;
        this.level = level;
        this.area = area;
        this.pageSerial = pageSerial;
    }

    /**
     * 请求区域
     * @param params 无用参数
     * @return 是否请求成功
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        Log.e("AreaTask", "requestAreas-------------Area:" + area);
        // On failure the last error is captured here, on the worker thread, so that onPostExecute
        // can report it.
        if (!ResourceBusiness.getInstance().isAreaVisible(area,pageSerial)) {
            error = ErrorManager.getInstance().getLastError();
            errorMessage = ErrorFormatter.formatError(error);
            return false;
        } else {
            return true;
        }

    }

    /**
     * 请求结果处理
     * @param result 是否请求成功
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The spinner is cleared for every serial, even though onPreExecute shows it only for the
        // first page.
        owner.view.setActivityLoading(false);
        // The cast requires the DOArea given to the constructor to also implement IUIArea.
        IUIArea uiArea = (IUIArea) area;
        //处理结果
        if (result == false) {
            if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
                owner.view.showError(error, errorMessage);
            } else {
                owner.view
                        .onAreaLoadResult(level, uiArea, error);
            }
        } else {
            // Sub-areas are read only on success; a null or empty list means the area has no
            // children and is selected instead of opened.
            List<IUIArea> items = uiArea.getSubAreaPage().getAreas();
            if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
                if (items != null && items.size() != 0) {
                    owner.view.addNextPage(level, uiArea);
                } else {
                    owner.view.selectArea(level, uiArea);
                }
            } else if (pageSerial == PAGE_SERIAL.PAGE_NEXT) {
                // error is still null here because it is set only on failure, so the view handles
                // this as a successful page. A serial other than first or next does nothing on
                // success.
                owner.view.onAreaLoadResult(level, uiArea, error);
            }
        }

    }

    /**
     * 初始化
     */
    @Override
    protected void onPreExecute() {
        if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
            owner.view.setActivityLoading(true);
        }
    }
}
