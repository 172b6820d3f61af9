/*
 * Shows the user's favorite cameras in a pull-to-refresh list and switches between a normal and an
 * edit title bar. Views are found in initViews, initData creates the presenter and adapter and
 * reads the launch extras, and initListeners wires clicks, item taps and pulls. The presenter
 * loads pages and calls back into showCameraList, updateCameraImage and stopLoading. Deletion goes
 * from icon tap to confirm dialog to presenter, with pendingDeleteCamera carrying the camera
 * between the two listeners.
 */
package com.velvimex.hw.ui.control.favorite;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.component.RefreshableListView;
import com.velvimex.hw.ui.control.callback.PageObserver;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.monitor.CameraListActivity;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.List;

public class FavoritesActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton;
    private ImageView editButton;
    private Button doneButton;
    private ImageView addButton;

    private ViewGroup normalTitleBar, editTitleBar;
    private RefreshableListView cameraListView;

    FavoritesAdapter adapter;

    PageObserver presenter;

    /**
     * Decides what an item tap does and whether rows show an arrow; stays NORMAL unless the launch
     * extras supply a type.
     */
    MonitorType monitorType = MonitorType.NORMAL;


    /**
     * True while the edit title bar and delete controls are shown; item taps are ignored in this
     * mode.
     */
    boolean editMode;
    boolean loadingMore;

    /**
     * In edit mode the back key only leaves edit mode; otherwise it behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (!this.editMode)
            super.onBackPressed();
        else
            this.setEditMode(false);
    }

    private View.OnClickListener itemActionListener = new DeleteClickListener(this);

    private PreviousActivity previousActivity = PreviousActivity.VIDEO;


    @Override
    protected int getLayoutId() {
        return R.layout.favorite_list_activity;
    }

    @Override
    protected void initViews() {
        normalTitleBar = (ViewGroup) findViewById(R.id.normalTitleBarLayout);
        editTitleBar = (ViewGroup) findViewById(R.id.editTitleBarLayout);

        cameraListView = (RefreshableListView) findViewById(R.id.cameraLv);

        backButton = (Button) findViewById(R.id.backBtn);
        editButton = (ImageView) findViewById(R.id.editImg);
        doneButton = (Button) findViewById(R.id.doneBtn);
        addButton = (ImageView) findViewById(R.id.addImg);

    }

    /**
     * Relies on initViews having run, since cameraListView must already exist to receive the
     * adapter.
     */
    @Override
    protected void initData() {
        this.presenter = new FavoritesPresenter(this);

        this.loadingDialog3 = createLoadingDialog();
        adapter = new FavoritesAdapter(this, null, itemActionListener);

        cameraListView.setAdapter(adapter);
        Bundle extras = this.getIntent()
                .getExtras();
        if (extras != null) {
            // If extras exist but lack this key the type becomes null, which shows row arrows and
            // makes item taps do nothing.
            monitorType = (MonitorType) extras.getSerializable("key_favorite_type");
            adapter.setMonitorType(monitorType);
            PreviousActivity previousTmp = (PreviousActivity) extras.getSerializable("key_previous");
            if (previousTmp != null) {
                this.previousActivity = previousTmp;
            }
        }
        // The second setText overrides the first, so the back button ends with no text.
        backButton.setText(previousActivity.getResourceId());
        backButton.setText("");
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cameraListView.setOnItemClickListener(new ItemClickListener(this));
        cameraListView.setOnPullListener(new PullListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter from ImageLoader so image results stop reaching this activity.
        this.presenter.refresh();
    }

    @Override
    protected void onResume() {
        // Asks for the cached list on every resume; the presenter turns this into a first-page
        // load on the first call or when the cache is empty.
        this.presenter.onPageChanged(PAGE_SERIAL.PAGE_CACHE);
        super.onResume();
    }

    /**
     * Ends both pull indicators before swapping in the data, and allows load-more only when
     * hasNext is true.
     */
    public void showCameraList(List<IUICamera> cameras, boolean hasNext) {
        this.cameraListView.onLoadComplete();
        this.cameraListView.onRefreshComplete();
        this.adapter.setCameras(cameras);
        this.cameraListView.setCanLoadMore(hasNext);
    }

    public void updateCameraImage(IUICamera camera, Bitmap image) {
        if (image != null && camera != null) {
            this.adapter.setCameraImage(camera, image);
        }
    }

    private Dialog loadingDialog3;

    private Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.textTip);
        textView.setText(R.string.kLoading);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
            case R.id.editImg:
                this.setEditMode(true);
                break;
            case R.id.doneBtn:
                this.setEditMode(false);
                break;
            case R.id.addImg: {
                Bundle extras = new Bundle();
                extras.putSerializable("key_monitor_type", MonitorType.FAVORITE);
                SystemUtil.startActivityWithExtras(this, CameraListActivity.class, extras);
            }
            break;
        }
    }

    /**
     * Keeps the title bars, the editMode flag and the adapter in step; the adapter redraws to show
     * or hide delete controls.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            this.editTitleBar.setVisibility(View.VISIBLE);
            this.normalTitleBar.setVisibility(View.GONE);
        } else {
            this.editTitleBar.setVisibility(View.GONE);
            this.normalTitleBar.setVisibility(View.VISIBLE);
        }
        this.editMode = editMode;
        adapter.setEditMode(editMode);
    }

    /**
     * Set by DeleteClickListener and read by DeleteConfirmListener; a later tap on another delete
     * icon replaces it before confirmation.
     */
    IUICamera pendingDeleteCamera;

    void showDeleteConfirm(CharSequence message) {
        MessageDialog dialog = new MessageDialog(this,
                R.style.CustomDialogStyle);
        dialog.setRightButton(R.string.kOK, new DeleteConfirmListener(this));
        // Only the OK button is given a callback that starts a deletion.
        dialog.setLeftButton(R.string.kCancel, null);
        dialog.setMessage(message);
        dialog.show();
    }

    public void stopLoading() {
        this.cameraListView.onLoadComplete();
        this.cameraListView.onRefreshComplete();
    }
}
