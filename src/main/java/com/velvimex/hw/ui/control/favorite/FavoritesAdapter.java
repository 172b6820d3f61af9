/*
 * Binds favorite cameras to list rows, showing name, area name and a thumbnail, with delete
 * controls in edit mode and an arrow otherwise. Thumbnails not ready when a row is bound are
 * recorded in pendingImageViews. When the presenter later delivers the image through
 * setCameraImage, it is scaled and set only if the icon still belongs to that camera. Rows are
 * recycled through ViewHolder, so every bind resets visibility, tags and image.
 */
package com.velvimex.hw.ui.control.favorite;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesAdapter extends BaseAdapter {
    private List<IUICamera> cameras;
    /**
     * Maps each camera to the icon view still waiting for its thumbnail; entries are removed once
     * a real image is shown, and keys rely on the cameras' equals and hashCode.
     */
    private Map<IUICamera, ImageView> pendingImageViews = new HashMap<IUICamera, ImageView>();
    private Context context;
    private LayoutInflater inflater;
    private boolean editMode;
    private MonitorType monitorType;

    public FavoritesAdapter(Context context, List<IUICamera> cameras,
                            View.OnClickListener actionListener) {
        this.context = context;
        this.cameras = cameras;
        this.actionListener = actionListener;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private View.OnClickListener actionListener;

    public IUICamera getCamera(int position) {
        return this.cameras.get(position);

    }

    public void setMonitorType(MonitorType monitorType) {
        this.monitorType = monitorType;
    }

    /**
     * The tag check handles recycled rows: if view V was bound to camera A and then reused for B,
     * its tag is B, so a late image for A is dropped instead of overwriting B's icon. If scaling
     * yields null the placeholder is set and the entry stays, so a later image may still fill it.
     */
    public void setCameraImage(IUICamera camera, Bitmap image) {
        ImageView view = this.pendingImageViews.get(camera);
        if (view != null
                && (view.getTag() != null && view.getTag().equals(camera))) {
            image = BitmapUtil.scaleBitmap(image,
                    CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(),
                    CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());
            if (image != null) {
                view.setImageBitmap(image);
                pendingImageViews.remove(camera);
            } else {
                view.setImageResource(R.mipmap.video_list_image_bg);
            }

        }
    }

    public void setCameras(List<IUICamera> cameras) {
        this.cameras = cameras;
        this.notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as passed by the activity at construction, counts as zero rows.
        return this.cameras == null ? 0 : this.cameras.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getCamera(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IUICamera camera = this.getCamera(position);
        ViewHolder viewHolder;
        // New rows are inflated and their subviews looked up once, then cached in a ViewHolder
        // stored as the row's tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.favorite_list_item,
                    null);
            viewHolder = new ViewHolder(this);
            convertView.setTag(viewHolder);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.cameraNameTxt);
            viewHolder.areaText = (TextView) convertView
                    .findViewById(R.id.areaNameTxt);
            viewHolder.cameraIcon = (ImageView) convertView
                    .findViewById(R.id.cameraIconImg);
            viewHolder.editLayout = (ViewGroup) convertView
                    .findViewById(R.id.editLayout);
            viewHolder.deleteButton = (ImageView) convertView
                    .findViewById(R.id.deleteImg);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrowImg);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (this.editMode) {
            viewHolder.editLayout.setVisibility(View.VISIBLE);
            viewHolder.arrowImage.setVisibility(View.GONE);
        } else {
            // Outside edit mode the arrow is hidden for the three selection types, whose taps
            // return a camera instead of opening details.
            viewHolder.editLayout.setVisibility(View.GONE);
            boolean gone = monitorType == MonitorType.SELECT_PREVIEW || monitorType == MonitorType.SELECT_PLAYBACK || monitorType == MonitorType.SELECT_VIEW;
            viewHolder.arrowImage.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        // remember the icon so an image loaded later can be put into it
        this.pendingImageViews.put(camera, viewHolder.cameraIcon);
        // Both tags identify the current camera: the icon's for setCameraImage and the delete
        // icon's for DeleteClickListener.
        viewHolder.cameraIcon.setTag(camera);
        viewHolder.deleteButton.setOnClickListener(this.actionListener);
        viewHolder.deleteButton.setTag(camera);

        viewHolder.nameText.setText(camera.getName());
        viewHolder.areaText.setText(camera.getFather().getAreaName());
        Bitmap map = camera.requestCameraImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
        LogUtil.error("aaa", "----------------------adapter bitmap:" + map);
        // A thumbnail available now is shown and the pending entry dropped; otherwise the
        // placeholder stays until setCameraImage supplies one.
        if (map != null) {
            viewHolder.cameraIcon.setImageBitmap(map);
            this.pendingImageViews.remove(camera);
        } else {
            viewHolder.cameraIcon.setImageResource(R.mipmap.video_list_image_bg);

        }
        return convertView;
    }
}
