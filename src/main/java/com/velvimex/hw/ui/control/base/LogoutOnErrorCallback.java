package com.velvimex.hw.ui.control.base;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.control.callback.ItemSelectListener;
import com.velvimex.hw.ui.control.login.LoginActivity;
import com.velvimex.hw.ui.control.upload.VagInteractionControl;

/**
 * {@link ItemSelectListener} that logs out of VAG if needed and shows the login page.
 */
class LogoutOnErrorCallback implements ItemSelectListener
{
    
    /**
     * {@link BaseActivity} to work with.
     */
    final BaseActivity activity;
    
    /**
     * Constructor.
     * 
     * @param a
     *            {@link BaseActivity} to work with.
     */
    LogoutOnErrorCallback(BaseActivity a)
    {
        activity = a;
    }
    
    @Override
    public void onSelected(String key)
    {
        // VAG logout and the message service unbind happen only when logged in. The login page
        // opens and this activity finishes either way.
        if (VagInteractionControl.getInstance().getStatus()==VagInteractionStatus.LOGIN_SUCCEED)
        {
            VagInteractionControl.getInstance().hideUpload();
            CustomApplication.getInstance().unbindMessageService();
        }
        SystemUtil.startActivityWithExtras(activity, LoginActivity.class, null);
        activity.finish();
    }
}
