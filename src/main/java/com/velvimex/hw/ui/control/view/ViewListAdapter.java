/*
 * Feeds a list of views to a ListView, one row per view, showing its name, its channel count, a
 * drawing of its window layout and a thumbnail from the first item's camera. A thumbnail comes
 * either at once from the camera's cached image when the row is bound, or later through
 * setCameraImage. The camera-to-ImageView map and each ImageView's tag link those two paths and
 * guard against recycled rows. Edit mode and list changes call notifyDataSetChanged so that every
 * row is rebound.
 */
package com.velvimex.hw.ui.control.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.DrawLocationView;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.velvimex.hw.ui.model.IUIViewItem;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewListAdapter extends BaseAdapter {

    private Context                          context;
    private List<IUIView>                    viewList;
    private LayoutInflater                   inflater;
    private OnClickListener                  clickListener;
    private boolean                          editMode;

    /**
     * Rows still waiting for a camera image, keyed by camera. An entry is added when a row is
     * bound to a camera and removed once a bitmap has been set. Lookups depend on IUICamera's
     * equals and hashCode.
     */
    private Map<IUICamera, ImageView>        cameraImageViews = new HashMap<IUICamera, ImageView>();

    public ViewListAdapter(Context context, List<IUIView> viewList,
            OnClickListener clickListener) {
        this.context = context;
        this.viewList = viewList;
        this.clickListener = clickListener;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Throws IndexOutOfBoundsException outside the list. A caller with a list header must subtract
     * one first, as ViewListItemClickListener does.
     */
    public IUIView getViewAt(int position) {
        return this.viewList.get(position);
    }

    public void setCameraImage(IUICamera camera, Bitmap bitmap) {

        // The tag check skips rows recycled to another camera. getView resets the tag on every
        // bind, so a stale map entry whose ImageView now belongs to a different camera fails the
        // equals test.
        ImageView imageView = cameraImageViews.get(camera);

        if (imageView != null && imageView.getTag() != null
                && imageView.getTag().equals(camera)) {

            // scale bitmap
            CAMERA_IMAGE_TYPE type = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL;
            int width = type.getWidth();
            int height = type.getHeight();
            // Scales to the small thumbnail size from CAMERA_IMAGE_TYPE_SMALL.
            Bitmap bmp = BitmapUtil.scaleBitmap(bitmap, width, height);

            // if bmp == null, show default image

            if (bmp != null) {
                imageView.setImageBitmap(bmp);
                imageView.setScaleType(ScaleType.FIT_XY);
                // The entry is dropped only when a scaled bitmap was shown, so a failed scale
                // leaves the row waiting for a later image.
                cameraImageViews.remove(camera);

            } else {
                imageView.setImageResource(R.mipmap.video_list_image_bg);
            }
        }
    }

    public void removeView(IUIView view) {
        // Removal depends on the view's equals. If the view is absent the list is unchanged, but
        // the rows are still refreshed.
        if (this.viewList != null)
            this.viewList.remove(view);
        this.notifyDataSetChanged();
    }

    public void setViews(List<IUIView> views) {
        // Keeps the caller's list object itself, so later changes made outside appear after the
        // next notify.
        this.viewList = views;
        this.notifyDataSetChanged();
    }

    public void setEditMode(boolean edit) {
        this.editMode = edit;
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public Object getItem(int position) {
        return getViewAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids shift when a view is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IUICamera camera = null;

        final IUIView uiView = getViewAt(position);

        ViewHolder2 holder;
        // Inflates only when no recycled row is offered. A recycled row brings its ViewHolder2
        // through its tag, so every holder field set below must be reset on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_list_item, null);
            holder = new ViewHolder2(this);
            convertView.setTag(holder);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.viewNameTxt);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.viewIconImg);

            holder.editLayout = (ViewGroup) convertView
                    .findViewById(R.id.editLayout);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.editImg);
            holder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.deleteImg);

            holder.locationView = (DrawLocationView) convertView
                    .findViewById(R.id.view_draw_location_view); // 定位框
            holder.channelText = (TextView) convertView
                    .findViewById(R.id.viewChannelTxt);// 通道数
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        List<IUIViewItem> viewitems = uiView.getuiViewItems();
        // Clearing the tag first stops a recycled row from still claiming its old camera in
        // setCameraImage. Rows whose first item has no camera keep a null tag.
        holder.iconView.setTag(null);
        if (viewitems.size() > 0) {

            // Only the first item's camera feeds the thumbnail.
            camera = viewitems.get(0).getCamera();
            if (camera != null) {
                cameraImageViews.put(camera, holder.iconView);
                holder.iconView.setTag(camera);
            }

        }

        if (this.editMode) {
            holder.editLayout.setVisibility(View.VISIBLE);

        } else {
            holder.editLayout.setVisibility(View.GONE);

        }

        holder.locationView.setPaintColor(R.color.white_ffffff,
                R.color.white_ffffff,
                R.color.view_location_view_selected_white);

        // 通道数处理
        List<Integer> videoChannelIdList1 = new ArrayList<Integer>();
        // One entry per item, holding its window index. The count drives the label and the indexes
        // drive the location drawing.
        for (int i = 0; i < uiView.getuiViewItems().size(); i++) {
            videoChannelIdList1.add(uiView.getuiViewItems().get(i)
                    .getWindowIndex());
        }

        // More than one channel gets a space and kChannels; for example, 4 items give "4 "
        // followed by kChannels. Zero or one item use kChannel with no space.
        if (videoChannelIdList1.size() > 1) {
            holder.channelText.setText(videoChannelIdList1.size() + " "
                    + CustomApplication.getInstance().getString(R.string.kChannels));
        } else {
            holder.channelText.setText(videoChannelIdList1.size()
                    + CustomApplication.getInstance().getString(R.string.kChannel));
        }

        LogUtil.error("ViewAdapterNew", "=============mDataList.size()========="
                + viewList.size());
        LogUtil.error("ViewAdapterNew", "=============position=========" + position);
        LogUtil.error("ViewAdapterNew",
                "=============mDataList.get(position).getuiViewItems().size()========="
                        + viewList.get(position).getuiViewItems().size());

        // Repeats the first-item camera test, reading from viewList. When it fails, the row hides
        // the location drawing and shows the default background image.
        if (viewList.size() > 0 && viewList.get(position) != null
                && viewList.get(position).getuiViewItems().size() > 0
                && viewList.get(position).getuiViewItems().get(0).getCamera() != null) {
            // An image the camera already holds is shown at once. Otherwise the icon keeps
            // whatever it last showed and waits for setCameraImage through its map entry.
            Bitmap bmp = viewList.get(position).getuiViewItems().get(0).getCamera()
                    .requestCameraImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
            if (bmp != null) {
                holder.iconView.setImageBitmap(bmp);
                holder.iconView.setScaleType(ScaleType.FIT_XY);
                // camera here is that same first-item camera, so a row that has its image in hand
                // stops waiting.
                cameraImageViews.remove(camera);
            }

            // 定位窗布局按大小比例放大
            Resources resources = context.getResources();
            float dimension = resources
                    .getDimension(R.dimen.view_draw_location_width);
            // The drawing is sized in whole multiples of 78 by 54 pixels. A dimension of 160 px
            // gives round(2.05) = 2, so the view becomes 156 by 108 and setLocationParameters gets
            // the same size. Below 39 px the multiple rounds to 0.
            int multiple = Math.round(dimension / 78); // 以定位窗最小尺寸为单位放大定位窗

            holder.locationView.getLayoutParams().width = multiple * 78;
            holder.locationView.getLayoutParams().height = multiple * 54;
            holder.locationView.setLocationParameters(videoChannelIdList1,
                    multiple * 78, multiple * 54);
            holder.locationView.setVisibility(View.VISIBLE);

        } else {
            holder.locationView.setVisibility(View.GONE);
            holder.iconView.setImageResource(R.mipmap.video_list_image_bg);
        }

        // Both icons share one listener and carry the row's view as their tag, which
        // ViewListClickListener reads to find the tapped view.
        holder.editIcon.setOnClickListener(clickListener);
        holder.deleteIcon.setOnClickListener(clickListener);
        holder.editIcon.setTag(uiView);
        holder.deleteIcon.setTag(uiView);
        holder.nameText.setText(uiView.getViewName());
        return convertView;

    }

}
