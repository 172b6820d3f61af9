/*
 * Base for the app's fragments. onCreateView inflates getLayoutId without attaching it and stores
 * it as the root view. It then runs initViews, initData and initListeners in that order, and only
 * after them creates netHandler. handleNetResult shows the same license and relogin error dialogs
 * as BaseActivity, with button actions that pass errorCallback and the error code to netHandler.
 */
package com.velvimex.hw.ui.control.base;

import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.control.callback.ItemBinder;
import com.velvimex.hw.ui.control.callback.ItemSelectListener;
import com.velvimex.hw.ui.control.nethandler.LoginExpireHandler;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment
{

    private View rootView;
    
    /**
     * handleNetResult adds its error dialog here at most once.
     */
    protected List<Dialog> dialogs = new ArrayList<Dialog>();
    
    /**
     * Package-private so the fragment dialog actions can read it; handleNetResult creates it on
     * the first call, even for null input.
     */
    ItemSelectListener errorCallback;
    
    /**
     * Set in onCreateView only after the init hooks, so those hooks must not use it; the error
     * dialog buttons call its bindItem.
     */
    protected ItemBinder netHandler;
    
    private MessageDialog errorDialog;

    public abstract void doExit();

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * Null until onCreateView has run.
     */
    public View getRootView()
    {
        return rootView;
    }

    public void showToast(String s)
    {
        CustomToast.showToast(getActivity(), s, Toast.LENGTH_LONG);
    }

    /**
     * Mirrors BaseActivity.handleError: only module "C" codes 261 and 200 show the single reused
     * errorDialog, and any other input shows nothing. The dialog uses getActivity() as its
     * context, so the fragment must be attached when this runs.
     */
    public void handleNetResult(ErrorInfo errorInfo)
    {
        if (errorCallback == null)
        {
            errorCallback = new FragmentLogoutOnErrorCallback(this);
        }
        if (errorInfo == null)
        {
            return;
        }

        if (errorInfo.getErrorModule().equals("C"))
        {
            switch (errorInfo.getErrorCode())
            {
            case 261:
                if (errorDialog == null)
                {
                    errorDialog = new MessageDialog(getActivity(),
                            R.style.CustomDialogStyle);
                    errorDialog.setSingleButton(R.string.kOK,
                            new FragmentErrorDialogRetryAction(this,
                                    errorInfo));
                }
                else
                {
                    if (errorDialog.isShowing())
                    {
                        errorDialog.dismiss();
                    }
                }

                errorDialog.setMessage(R.string.kLicenseNotActivated);
                errorDialog.show();
                if (!dialogs.contains(errorDialog))
                {
                    dialogs.add(errorDialog);
                }
                break;
            case 200:
                if (errorDialog == null)
                {
                    errorDialog = new MessageDialog(getActivity(),
                            R.style.CustomDialogStyle);
                    errorDialog.setSingleButton(R.string.kOK,
                            new FragmentErrorDialogConfirmAction(this,
                                    errorInfo));
                }
                else
                {
                    if (errorDialog.isShowing())
                    {
                        errorDialog.dismiss();
                    }
                }

                errorDialog.setMessage(R.string.kLoginExpirePleaseRelogin);
                errorDialog.show();
                if (!dialogs.contains(errorDialog))
                {
                    dialogs.add(errorDialog);
                }
            default:
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initData();
        initListeners();
        netHandler = new LoginExpireHandler();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
}
