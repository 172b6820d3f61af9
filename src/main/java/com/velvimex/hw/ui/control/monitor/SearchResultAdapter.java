/*
 * Lists search results of one type, cameras, sites or areas, chosen by the type string given at
 * construction, and highlights the first keyword match in each name. Camera rows also show a
 * favorite box, an arrow and a thumbnail. Thumbnails not ready at bind time are kept in
 * pendingImages and filled in later by setCameraBitmap. updateData swaps both the items and the
 * keyword and redraws, and with the limit flag set the adapter shows at most three rows.
 */
package com.velvimex.hw.ui.control.monitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.velvimex.hw.ui.control.entity.UIRegionInfo;
import com.velvimex.hw.ui.control.entity.UISiteInfo;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();

    private Context context;
    private LayoutInflater inflater;
    /**
     * When true, getCount caps the rows at three.
     */
    private boolean limitCount = true;
    private String listType;
    private String keyword;
    private MonitorType monitorType;

	/**
	 * Maps each camera to the ImageView last bound to it, until that view's thumbnail is painted.
	 */
	private Map<IUICamera, ImageView> pendingImages = new HashMap<IUICamera, ImageView>();

    public SearchResultAdapter(Context context, List<T> items,
                               boolean limitToDisplayCount, String type, String keyword, MonitorType monitorType) {
        this.context = context;
        this.items = items;

        this.limitCount = limitToDisplayCount;
        this.inflater = LayoutInflater.from(context);
        this.listType = type;
        this.keyword = keyword;
        this.monitorType = monitorType;

    }

    /**
     * The type is fixed for the adapter's lifetime, so all rows of one adapter share one layout;
     * any type other than "camera" uses the site/area layout.
     */
    public int getType() {
        //1 for site and area
        //0 for camera
        if (listType.equals("camera")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Colours only the first occurrence of keyword, matching case. Example: "Gate Camera" with
     * keyword "Cam" gives start 5 and end 8, so "Cam" is coloured. With no match it returns null
     * and callers fall back to the plain name.
     */
    public SpannableStringBuilder highlightKeyword(String source) {
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        int start = source.indexOf(this.keyword);
        int end = start + this.keyword.length();
        if (start < 0) {
            builder = null;
        } else {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(
                    R.color.global_search_text_color));
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    public void setCameraBitmap(IUICamera camera, Bitmap bitmap) {

		ImageView imageView = pendingImages.get(camera);
        // Recycled rows are re-tagged with the camera they now show, so the tag check stops a late
        // bitmap from landing in a row that has moved on.
        if ((null != imageView && imageView.getTag() != null && imageView.getTag().equals(
                camera))) {
            Bitmap body = BitmapUtil.scaleBitmap(bitmap,
					CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(),
					CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());
            // If scaling fails the placeholder shows and the entry is kept, so a later bitmap can
            // still fill the row.
            if (null != body) {
                imageView.setImageBitmap(body);
                pendingImages.remove(camera);
            } else {
                imageView.setImageResource(R.mipmap.video_list_image_bg);
            }
        }
    }

    public void updateData(List<T> items, String keyword) {
        // The keyword is replaced together with the items, so highlights follow the new query.
        this.keyword = keyword;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: five items give three rows with the limit and five without; a null list gives
        // zero either way.
        if (limitCount) {
            if (SystemUtil.isListEmpty(items)) {
                return 0;
            } else {
                return items.size() > 3 ? 3 : items.size();
            }
        } else {
            return items != null ? items.size() : 0;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        return (T) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder = null;
        switch (getType()) {
            //camera
            case 0: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.global_listview_camera_item, null);
                    holder = new SearchResultViewHolder(this);
                    holder.nameText = (TextView) convertView.findViewById(R.id.camera_name_content);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.camera_content_icon);
                    holder.areaText = (TextView) convertView.findViewById(R.id.area_name_content);
                    holder.favoriteBox = (CheckBox) convertView.findViewById(R.id.favoriteCb);
                    holder.arrowView = (ImageView) convertView.findViewById(R.id.arrowImg);
                    convertView.setTag(holder);
                } else {
                    holder = (SearchResultViewHolder) convertView.getTag();
                }
                IUICamera camera = (IUICamera) getItem(position);

                SpannableStringBuilder builder = highlightKeyword(camera.getName());
                if (builder != null) {
                    holder.nameText.setText(builder);
                } else {
                    holder.nameText.setText(camera.getName());
                }

                // Only favorite mode shows the check box, tagged with its camera and checked from
                // the camera's collected state.
                if (monitorType == MonitorType.FAVORITE) {
                    holder.favoriteBox.setTag(camera);
                    holder.favoriteBox.setVisibility(View.VISIBLE);
                    if (camera.isCollected()) {
                        holder.favoriteBox.setChecked(true);
                    } else {
                        holder.favoriteBox.setChecked(false);
                    }
                } else {
                    holder.favoriteBox.setVisibility(View.GONE);
                }

                // set arrow
                boolean isArrowHidden = monitorType == MonitorType.SELECT_PREVIEW
                        || monitorType == MonitorType.SELECT_PLAYBACK
                        || monitorType == MonitorType.SELECT_VIEW;
                holder.arrowView.setVisibility(isArrowHidden ? View.GONE
                        : View.VISIBLE);
                // The view is registered and tagged before the image is requested, so a bitmap
                // delivered later through setCameraBitmap can find it.
                pendingImages.put(camera, holder.iconView);
                holder.iconView.setTag(camera);
				Bitmap cameraBitmap = camera.requestCameraImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
                LogUtil.error("aaa", "----------------------adapter bitmap:" + cameraBitmap);
                // A bitmap available now is shown and its pending entry dropped; otherwise the
                // placeholder shows until one arrives.
                if (cameraBitmap != null) {
                    holder.iconView.setImageBitmap(cameraBitmap);
                    pendingImages.remove(camera);
                } else {
                    holder.iconView.setImageResource(R.mipmap.video_list_image_bg);
                }

                // The area name is set only when the camera has a parent area with a name.
                if ((camera.getFather() != null) && (camera.getFather().getAreaName() != null)) {
                    holder.areaText.setText(camera.getFather().getAreaName());
                }
                break;
            }
            case 1: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.global_listview_item, null);
                    holder = new SearchResultViewHolder(this);
                    holder.nameText = (TextView) convertView.findViewById(R.id.content);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.content_icon);
                    convertView.setTag(holder);
                } else {
                    holder = (SearchResultViewHolder) convertView.getTag();
                }
                // Type 1 covers sites and areas; any type other than "site" is handled as an area.
                if (listType.equals("site")) {
                    UISiteInfo item = (UISiteInfo) getItem(position);
                    SpannableStringBuilder builder = highlightKeyword(item.getName());
                    if (builder != null) {
                        holder.nameText.setText(builder);
                    } else {
                        holder.nameText.setText(item.getName());
                    }
                    holder.iconView.setImageResource(R.mipmap.region_site_bg);
                } else { //Area
                    UIRegionInfo item = (UIRegionInfo) getItem(position);

                    SpannableStringBuilder builder = highlightKeyword(item.getName());
                    if (builder != null) {
                        holder.nameText.setText(builder);
                    } else {
                        holder.nameText.setText(item.getName());
                    }
                    holder.iconView.setImageResource(R.mipmap.region_area_bg);
                }
                break;
            }
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Reports two view types, matching the camera layout and the site/area layout.
        return 2;
    }
}
