/*
 * Creates or edits a view: a name field plus sixteen windows, each holding at most one camera.
 * initData reads the view to edit from IntentManager, where none means a new view, and seeds
 * selectedCameras with its cameras; initWindows then builds the windows and fills them by window
 * index. A camera picked in another screen returns through onActivityResult into setCameraWindow,
 * which places it in the window numbered by selectedWindow. saveView reads the cameras back from
 * the windows and hands them, with the name, to ViewEditPresenter; finishAfterSave closes the
 * screen.
 */
package com.velvimex.hw.ui.control.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.FlowLayout;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.component.WindowItemView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.velvimex.hw.ui.model.IUIViewItem;
import com.velvimex.hw.ui.model.ViewItem;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewManagerActivityNew extends BaseActivity implements View.OnClickListener
{
    private TextView titleText;
    
    private TextView cancelText;
    
    private TextView saveText;
    
    private EditText nameEdit;
    
    FlowLayout monitorLayout;
    
    /**
     * Used for the empty check in saveView; the saved list itself is read from the windows.
     */
    private List<ViewItem> selectedCameras = new ArrayList<ViewItem>();
    
    int selectedWindow;
    
    IUIView currentView;
    
    private ViewEditPresenter viewSaver;

    private View.OnLongClickListener longClickListener = new ViewManagerLongClickListener(this);
    
    private View.OnClickListener addClickListener = new WindowClickListener(this);
    
    /**
     * Shows a confirmation dialog whose OK button runs WindowDataClearer.
     */
    void showMessage(CharSequence msg)
    {
        MessageDialog deleteDialog = new MessageDialog(this, R.style.CustomDialogStyle);
        deleteDialog.setRightButton(R.string.kOK, new WindowDataClearer(this));
        deleteDialog.setLeftButton(R.string.kCancel, null);
        deleteDialog.setMessage(msg);
        deleteDialog.show();
    }
    
    
    /**
     * A camera may sit in only one window, so any window already holding it is emptied before the
     * camera is placed in the selected window. If no window has the index in selectedWindow,
     * nothing is added.
     */
    void setCameraWindow(IUICamera camera)
    {
        selectedCameras.remove(camera);
        WindowItemView source = findWindowForCamera(camera);
        if ( source != null )
        {
            source.setData(null);
        }
        WindowItemView target = (WindowItemView)monitorLayout.getItemView(selectedWindow);
        if ( target != null )
        {
            ViewItem item = new ViewItem();
            item.setCamera(camera);
            item.setIndex(selectedWindow);
            
            target.setData(item);
            selectedCameras.add(item);
        }
    }
    
    /**
     * Matches by reference, not by equals, and skips empty windows; returns null when no window
     * shows the camera.
     */
    WindowItemView findWindowForCamera(IUICamera camera)
    {
        for (int i = 0; i < monitorLayout.getChildCount(); i++ )
        {
            WindowItemView item = (WindowItemView)monitorLayout.getChildAt(i);
            
            if ( item.getData() != null )
            {
                IUICamera cam = item.getData().getCamera();
                if ( cam != null )
                {
                    if ( camera == cam )
                    {
                        return item;
                    }
                }
            }
        }
        return null;
    }
    
    private void initWindows()
    {
        LayoutInflater inflater = this.getLayoutInflater();
        // Each of the sixteen windows, and its add image, is tagged with its index so that click
        // handlers can tell which window was used.
        int windowNum = 16;
        for (int i = 0; i < windowNum; i++ )
        {
            WindowItemView itemView = (WindowItemView)inflater.inflate(R.layout.view_window_item, null);
            itemView.setTag(i);
            monitorLayout.addView(itemView, i);
            itemView.setData(null);
            itemView.setOnLongClickListener(longClickListener);

            ImageView addChannelImage = (ImageView)itemView.findViewById(R.id.window_addchannel_imageview);
            addChannelImage.setOnClickListener(addClickListener);
            addChannelImage.setTag(i);
        }
        
        // Existing items are placed by their stored window index, and an index with no window is
        // skipped.
        if ( currentView != null )
        {
            Iterator<IUIViewItem> itr = currentView.getuiViewItems().iterator();
            while ( itr.hasNext() )
            {
                IUIViewItem viewItem = itr.next();
                int windowIndex = viewItem.getWindowIndex();
                WindowItemView window = (WindowItemView)monitorLayout.getItemView(windowIndex);
                if ( window != null )
                {
                    ViewItem item = new ViewItem();
                    item.setCamera(viewItem.getCamera());
                    item.setIndex(viewItem.getWindowIndex());
                    window.setData(item);
                }
            }
        }
    }
    
    private void saveView()
    {
    	// The checks run in order: an empty name, a name over 64 characters, which returns with no
    	// message, and no chosen cameras.
    	if(TextUtils.isEmpty(nameEdit.getText().toString())){
    		CustomToast.showToast(this, R.string.kViewNameEmpty, Toast.LENGTH_SHORT);
            return;
    	}else if(nameEdit.getText().toString().length() > 64){
            return;
        }else if(selectedCameras.size() == 0){
        	CustomToast.showToast(this, R.string.kPleaseAddCamera, Toast.LENGTH_SHORT);
            return;
        }
    	
        String viewName = nameEdit.getText().toString();
        LogUtil.info("saveView", "一共添加了" + selectedCameras.size() + "个监控点");
        List<ViewItem> cameras = new ArrayList<ViewItem>();
        
        // Walks windows 0 to 15, so saved items follow window order; for example, filled windows 5
        // and 2 are saved as 2 then 5.
        for (int i = 0; i < 16; i++)
        {
            WindowItemView windowItemView = (WindowItemView) monitorLayout.getItemView(i);
            if (windowItemView == null)
            {
                continue;
            }
            ViewItem item = windowItemView.getData();
            if (item != null)
            {
                cameras.add(item);
            }
        }
        
        // A second empty check, on what the windows actually hold.
        if (cameras.size() == 0)
        {
        	CustomToast.showToast(this, R.string.kPleaseAddCamera, Toast.LENGTH_SHORT);
            return;
        }
        
        viewSaver.saveView(cameras, viewName);
    }
    

	@Override
	protected int getLayoutId() {
		return R.layout.view_manager_activity;
	}
	
	@Override
	protected void initViews() {
		titleText = (TextView)findViewById(R.id.titleTxt);
        cancelText = (TextView)findViewById(R.id.cancelTxt);
        saveText = (TextView)findViewById(R.id.saveTxt);
        nameEdit = (EditText)findViewById(R.id.viewNameEt);
        monitorLayout = (FlowLayout)findViewById(R.id.monitorFl);
	}
	

	@Override
	protected void initData() {
		currentView = (IUIView)IntentManager.getInstance().get("viewinfo");
		IntentManager.getInstance().clear();//进入页面取到参数后，清空数据缓存
		
        // No view means create mode, and the presenter is given null in place of a view to edit.
        if (currentView == null)
        {
            titleText.setText(R.string.kNew);
            viewSaver = new ViewEditPresenter(this, null);
        }
        else
        {
            String viewName = currentView.getViewName();
            titleText.setText(R.string.kModify);
            nameEdit.setText(viewName);
            viewSaver = new ViewEditPresenter(this, currentView);
            for (IUIViewItem item : currentView.getuiViewItems())
            {
                ViewItem view = new ViewItem();
                view.setCamera(item.getCamera());
                view.setIndex(item.getWindowIndex());
                selectedCameras.add(view);
            }
            //存在相同的Camera时，只保留第一个
            if (selectedCameras.size()>0) {
                // Compares cameras by equals. j runs downward so that a removal never shifts an
                // index still to be checked: for cameras A, B, A, the pass with i = 0 and j = 2
                // removes the last A and leaves A, B.
                for (int i = 0; i < selectedCameras.size() - 1; i++) {
                    for (int j = selectedCameras.size() - 1;j > i; j--){
                        if (selectedCameras.get(j).getCamera().equals(selectedCameras.get(i).getCamera())) {
                            selectedCameras.remove(j);
                        }
                    }
                }
            }
        }
        
        initWindows();
	}
	
    @Override
    protected void initListeners() {
		cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);
	}
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // A second finger's down event is not dispatched and false is returned, so the windows
        // never see the start of a multi-touch gesture.
        if ( (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN )
        {
            return false;
        }
        else
        {
            return super.dispatchTouchEvent(ev);
        }
    };

    //====================================================================
    public void finishAfterSave()
    {
        // Clears the chosen cameras before closing.
        selectedCameras.clear();
        this.finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other result code is ignored and the store is left as it is. On a match, the picked
        // camera is read, placed in a window, and then cleared from IntentManager.
        if ( resultCode == 123456789 )
        {
            IUICamera camera = (IUICamera)IntentManager.getInstance().get("camera_select_result");
            setCameraWindow(camera);
            IntentManager.getInstance().clear(); 
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.cancelTxt:
                this.finish();
                break;
            case R.id.saveTxt:
                saveView();
                break;
            default:
                break;
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
    
}
