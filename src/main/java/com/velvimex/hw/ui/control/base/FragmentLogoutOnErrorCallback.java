/*
 * Error callback that BaseFragment creates for netHandler. When the gateway login has succeeded,
 * it hides the upload and unbinds the message service. It then starts LoginActivity from the
 * fragment's activity without finishing that activity, unlike the BaseActivity variant.
 */
package com.velvimex.hw.ui.control.base;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.control.callback.ItemSelectListener;
import com.velvimex.hw.ui.control.login.LoginActivity;
import com.velvimex.hw.ui.control.upload.VagInteractionControl;

class FragmentLogoutOnErrorCallback implements ItemSelectListener
{
    final BaseFragment fragment;

    FragmentLogoutOnErrorCallback(BaseFragment f)
    {
        fragment = f;
    }

    @Override
    public void onSelected(String key)
    {
        if (VagInteractionControl.getInstance().getStatus()==VagInteractionStatus.LOGIN_SUCCEED)
        {
            VagInteractionControl.getInstance().hideUpload();
            CustomApplication.getInstance().unbindMessageService();
        }
        SystemUtil.startActivityWithExtras(fragment.getActivity(), LoginActivity.class, null);
    }
}
