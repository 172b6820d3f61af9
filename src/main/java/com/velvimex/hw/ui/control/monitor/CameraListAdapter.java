/*
 * Feeds a list of cameras to a ListView, optionally with a search row at position 0 that shifts
 * every camera down by one. The icon view of each bound row is remembered per camera. An image
 * that arrives later through setCameraImage is placed only if that view still shows the same
 * camera. Row content depends on the monitor type: favourite mode shows a box reflecting the
 * collected state, and the select modes hide the arrow.
 */
package com.velvimex.hw.ui.control.monitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摄像机列表适配器
 */
public class CameraListAdapter extends BaseAdapter {
    /**
     * 摄像机列表
     */
    private List<IUICamera> cameras;

    /**
     * 视图转换器
     */
    private LayoutInflater inflater;

    /**
     * 图片列表
     */
    private Map<IUICamera, ImageView> imageViews = new HashMap<IUICamera, ImageView>();

    /**
     * 是否显示搜索按钮
     */
    private boolean showSearch;

    /**
     * 当前页面类型
     */
    private MonitorType monitorType;

    /**
     * 构造器
     * @param context 上下文
     * @param cameras 摄像机列表
     * @param monitorType 当前页面类型
     * @param showSearch 是否显示搜索按钮
     */
    public CameraListAdapter(Context context, List<IUICamera> cameras,
            MonitorType monitorType, boolean showSearch) {
        this.showSearch = showSearch;
        this.cameras = cameras;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.monitorType = monitorType;
    }

    /**
     * 得到摄像机
     * @param position 位置
     * @return 摄像机
     */
    public IUICamera getCamera(int position) {
        // With the search row, position 0 has no camera and position p maps to camera p - 1; with
        // 5 cameras, positions 1 to 5 read indices 0 to 4.
        if (showSearch) {
            if (position == 0) {
                return null;
            } else {
                return this.cameras.get(position - 1);
            }
        } else {
            return this.cameras.get(position);
        }
    }

    /**
     * 设置摄像机图片
     * @param camera 摄像机
     * @param image 图片
     */
    public void setCameraImage(IUICamera camera, Bitmap image) {
        ImageView imageView = imageViews.get(camera);
        // The tag check confirms that the view has not been recycled for another camera since the
        // mapping was stored, because getView retags a view each time it is rebound.
        if (imageView != null && imageView.getTag() != null
                && imageView.getTag() == camera) {
            Bitmap smallImage = BitmapUtil.scaleBitmap(image,
					CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(),
					CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());
            // The mapping is dropped only after a scaled image is shown. If scaling fails, the
            // placeholder is shown and the view stays mapped for a later image.
            if (smallImage != null) {
                imageView.setImageBitmap(smallImage);
                imageViews.remove(camera);
            } else {
                imageView.setImageResource(R.mipmap.video_list_image_bg);
            }
        }
    }

    /**
     * 设置摄像机列表
     * @param cameras 摄像机列表
     */
    public void setCameras(List<IUICamera> cameras) {
        this.cameras = cameras;
        this.notifyDataSetChanged();
    }

    /**
     * 是否显示搜索
     * @return 是否显示搜索
     */
    public boolean isShowSearch() {
        return showSearch;
    }

    @Override
    public int getCount() {
        int count = 0;
        // The search row is counted only when cameras exist, so a null or empty list gives 0 rows
        // and hides the search row too. 5 cameras with search gives 6 rows.
        if (showSearch) {
            if (!SystemUtil.isListEmpty(this.cameras)) {
                count = this.cameras.size() + 1;
            }
        } else {
            if (!SystemUtil.isListEmpty(this.cameras)) {
                count = this.cameras.size();
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return this.getCamera(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Search and camera rows use separate view types, so a recycled search view is never
        // handed to a camera row.
        return showSearch ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (showSearch && position == 0) ? 0 : 1;
    }

    /**
     * 获取视图
     * @param position 位置
     * @param convertView 视图集合
     * @param parent 父视图
     * @return 视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraViewHolder holder = null;
        if (showSearch && position == 0) {
            // The search row is inflated anew on each call and has no holder.
            convertView = inflater.inflate(R.layout.item_search_layout, null);
        } else {
            IUICamera camera = getCamera(position);
            //复用view，元素数=一屏滑动的元素数
            if (convertView == null) {
                // A row is inflated only when no recycled view is supplied; its child views are
                // looked up once and kept in the holder stored as its tag.
                convertView = inflater
                        .inflate(R.layout.monitor_list_item, null);
                holder = new CameraViewHolder(this);
                holder.iconImage = (ImageView) convertView
                        .findViewById(R.id.monitorIconImg);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.monitorNameTxt);
                holder.areaText = (TextView) convertView
                        .findViewById(R.id.areaNameTxt);
                holder.favoriteBox = (CheckBox) convertView.findViewById(R.id.favoriteCb);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrowImg);

                convertView.setTag(holder);
            } else {
                holder = (CameraViewHolder) convertView.getTag();
            }
            holder.nameText.setText(camera.getName());
            holder.areaText.setText(camera.getFather().getAreaName());
            // Mapping the view and tagging it with the camera is what lets setCameraImage check
            // later that the view still belongs to this camera.
            imageViews.put(camera, holder.iconImage);
            holder.iconImage.setTag(camera);
            if (this.monitorType == MonitorType.FAVORITE) {
                holder.favoriteBox.setTag(camera);
                holder.favoriteBox.setVisibility(View.VISIBLE);
                holder.arrowImage.setVisibility(View.GONE);
                if(camera.isCollected())
                	holder.favoriteBox.setChecked(true);
                else
                	holder.favoriteBox.setChecked(false);
            } else {
                holder.favoriteBox.setVisibility(View.GONE);
                holder.arrowImage.setVisibility(View.VISIBLE);
            }

            boolean arrow = (this.monitorType == MonitorType.SELECT_PLAYBACK
                    || this.monitorType == MonitorType.SELECT_PREVIEW || this.monitorType == MonitorType.SELECT_VIEW
                    ) ? true
                    : false;
            // This assignment decides the arrow's final visibility in every mode: hidden for the
            // three select modes and shown otherwise, including favourite mode.
            holder.arrowImage.setVisibility(arrow ? View.GONE : View.VISIBLE);

            Bitmap image = camera
					.requestCameraImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
            LogUtil.error("aaa", "----------------------adapter bitmap:" + image);
            // A ready image is shown at once and the mapping is removed; otherwise the placeholder
            // is shown and the mapping stays for setCameraImage.
            if (image != null) {
                holder.iconImage.setImageBitmap(image);
                imageViews.remove(camera);
            } else {
                holder.iconImage.setImageResource(R.mipmap.video_list_image_bg);
            }

        }
        return convertView;
    }
}
