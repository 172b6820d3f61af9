package com.velvimex.hw.ui.control;

import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ModeSwitchListener;

public class PlayModePresenter extends AbstractEmptyBase {
    private ModeSwitchListener view;

    public PlayModePresenter(ModeSwitchListener view) {
        this.view = view;
    }

    /**
     * Reads the config on every call. The view gets true exactly when the server type is 1, the
     * same test VideoQualityControl uses.
     */
    public void applyPlayMode() {
        LocalConfigBusiness.getInstance().getCmsVersion();
        boolean tvMode = LocalConfigBusiness.getInstance().getServerType() == 1;
        this.view.onModeSwitched(tvMode);
    }
}
