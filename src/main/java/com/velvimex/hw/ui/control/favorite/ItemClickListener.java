/*
 * Decides what tapping a favorites row does, depending on the activity's monitor type. In NORMAL
 * mode it opens the camera detail screen; in the three selection modes it checks the camera's
 * abilities, returns it to the caller and closes the screen. The camera travels through the
 * IntentManager singleton, not through the Intent extras.
 */
package com.velvimex.hw.ui.control.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.monitor.CameraDetailActivity;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesActivity activity;

    ItemClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // row 0 is not a camera, so adapter positions are shifted by one
        if (this.activity.editMode || position == 0
                || position > this.activity.adapter
                .getCount())
            return;
        // For example, with three cameras positions 1 to 3 map to indexes 0 to 2, and position 4
        // or higher is ignored.
        final IUICamera camera = (IUICamera) this.activity.adapter
                .getCamera(position - 1);

        // A monitor type other than the four checked here, including null, leaves the tap without
        // effect.
        if (this.activity.monitorType == MonitorType.NORMAL) {
            Bundle extras = new Bundle();
            extras.putSerializable("key_previous", PreviousActivity.FAVORITE);
            IntentManager.getInstance().put(
                    "uicamerainfo", camera);
            SystemUtil.startActivityWithExtras(this.activity,
                    CameraDetailActivity.class, extras);
        } else if (this.activity.monitorType == MonitorType.SELECT_VIEW) {
            Intent intent = new Intent();
            IntentManager.getInstance().put(
                    "favorite_select_result", camera);
            // The result Intent carries no data; the camera is available only under
            // favorite_select_result in IntentManager.
            this.activity.setResult(222222, intent);
            this.activity.finish();
        } else if (this.activity.monitorType == MonitorType.SELECT_PREVIEW) {
            // Cameras without live view are refused with a toast and the screen stays open.
            if (!camera.getCanLiveView()) {
                CustomToast.showToast(this.activity,
                        R.string.kCannotPreview, Toast.LENGTH_SHORT);
                return;
            }

            Intent intent = new Intent();
            IntentManager.getInstance().put(
                    "favorite_select_result", camera);
            this.activity.setResult(222222, intent);
            this.activity.finish();
        } else if (this.activity.monitorType == MonitorType.SELECT_PLAYBACK) {
            // Playback needs both permission and configured recording; the first failing check
            // shows its toast and stops.
            if (!camera.getCanPlayback()) {
                CustomToast.showToast(this.activity,
                        R.string.kCannotPlayback, Toast.LENGTH_SHORT);
                return;

            }
            if (!camera.hasConfigRecord()) {
                CustomToast.showToast(this.activity,
                        R.string.kRecordNotConfigure, Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent();
            IntentManager.getInstance().put(
                    "favorite_select_result", camera);
            this.activity.setResult(222222, intent);
            this.activity.finish();
        }
    }


}
