/*
 * Turns a list of views into rows that show the name, the window count, a location sketch of the
 * used windows and a thumbnail of the first window's camera. getView records which ImageView shows
 * each first camera in cameraImageViews, and updateThumbnail later fills that view when an image
 * arrives and drops the entry once it is drawn. The selected view, compared by reference, shows
 * the select image on its row. A null list counts as empty.
 */
package com.velvimex.hw.ui.control.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.ui.component.DrawLocationView;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewSettingAdapter extends BaseAdapter
{
    private List<IUIView> views;
    
    private LayoutInflater inflater;
    
    private Context context;
    
    private View.OnClickListener clickListener;
    
    private IUIView selectedView;
    
    /**
     * Maps each camera to the row image reserved for it; the image's tag guards against recycled
     * rows that now show another camera.
     */
    private Map<IUICamera, ImageView> cameraImageViews = new HashMap<IUICamera, ImageView>();
    
    public IUIView getSelectedView()
    {
        return selectedView;
    }
    
    public PreviewSettingAdapter(Context context, List<IUIView> views, View.OnClickListener clickListener)
    {
        super();
        this.context = context;
        this.views = views;
        this.clickListener = clickListener;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public IUIView getViewAt(int position)
    {
        return views.get(position);
    }
    
    public void updateThumbnail(IUICamera cam, Bitmap bitmap)
    {
        ImageView view = cameraImageViews.get(cam);
        // Only draws if the recorded view still carries this camera as its tag, because a recycled
        // row may have been given to another view.
        if(view != null && view.getTag() != null && view.getTag().equals(cam)){
            Bitmap target = BitmapUtil.scaleBitmap(bitmap, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(),
                    CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());
            if(target != null){
                view.setImageBitmap(target);
                // Removing the entry stops later updates for this camera from redrawing the row; a
                // failed scale keeps the entry and shows the placeholder.
                cameraImageViews.remove(cam);
            }else{
                view.setImageResource(R.mipmap.video_list_image_bg);
            }
        }
    }
    
    public void setSelectedView(IUIView view)
    {
        selectedView = view;
        notifyDataSetChanged();
    }
    
    public void setViews(List<IUIView> views)
    {
        this.views = views;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return views == null ? 0 : views.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return getViewAt(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        IUICamera cam = null;
        
        IUIView view = getViewAt(position);
        ViewHolder holder = null;
        // New rows are inflated and their children cached in a ViewHolder stored as the row's tag;
        // recycled rows reuse that holder.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.previewsetting_list_item, null);
            holder = new ViewHolder(this);
            convertView.setTag(holder);
            holder.nameText = (TextView)convertView.findViewById(R.id.viewNameTxt);
            holder.selectImage = (ImageView)convertView.findViewById(R.id.selectImg);
            holder.channelsText = (TextView)convertView.findViewById(R.id.viewChannelsTxt);
            holder.locationView = (DrawLocationView) convertView.findViewById(R.id.autoView_draw_location_view);
            
            holder.iconImage = (ImageView)convertView.findViewById(R.id.iconImg);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        // view中至少有一个视频窗口时，记录第一个监控点对应的预览图片控件
        if(view.getuiViewItems().size() > 0){
            // cam stays null for views with no windows. It is the same camera whose image is
            // requested below, so its entry is dropped if an image is already available.
            cam = view.getuiViewItems().get(0).getCamera();
            if(cam != null){
                cameraImageViews.put(cam, holder.iconImage);
                holder.iconImage.setTag(cam);
            }
        }
        
        holder.nameText.setText(view.getViewName());
        
        holder.selectImage.setTag(view);
        holder.selectImage.setOnClickListener(clickListener);
        
        holder.locationView.setPaintColor(R.color.white_ffffff, R.color.white_ffffff,
                R.color.view_location_view_selected_white);
        
        // Collects the window index of every item; the list feeds both the count text and the
        // location sketch.
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < view.getuiViewItems().size(); i++ )
        {
            ids.add(view.getuiViewItems().get(i).getWindowIndex());
        }
        // The plural text gets a space and the singular does not: 3 items give "3 " plus
        // kChannels, and 1 item gives "1" plus kChannel. 0 items also take the singular form.
        if (ids.size() > 1)
        {
            holder.channelsText.setText(ids.size() + " " + CustomApplication.getInstance().getString(R.string.kChannels));
        }
        else
        {
            holder.channelsText.setText(ids.size() + CustomApplication.getInstance().getString(R.string.kChannel));
        }
        
        // Views whose first item has no camera get the placeholder image and no sketch.
        if ( this.views.size() > 0 && this.views.get(position) != null
                && this.views.get(position).getuiViewItems().size() > 0
                && this.views.get(position).getuiViewItems().get(0).getCamera() != null )
        {
            Bitmap bitmap = this.views.get(position).getuiViewItems().get(0).getCamera()
                    .requestCameraImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
            
            if ( bitmap != null )
            {
                holder.iconImage.setImageBitmap(bitmap);
                cameraImageViews.remove(cam);
            }

            // The sketch size is a whole multiple of 78 by 54, chosen near the dimension's width.
            // A 160 px dimension gives round(2.05) = 2, so the sketch is 156 by 108.
            int locationWidth = Math.round(context.getResources().getDimension(R.dimen.view_draw_location_width) / 78);
            holder.locationView.getLayoutParams().width = 78 * locationWidth;
            holder.locationView.getLayoutParams().height = 54 * locationWidth;
            holder.locationView.setLocationParameters(ids, 78 * locationWidth, 54 * locationWidth);
            holder.locationView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.locationView.setVisibility(View.GONE);
            holder.iconImage.setImageResource(R.mipmap.video_list_image_bg);
        }
        
        // The check uses reference equality, so an equal but distinct view object is not marked.
        if(selectedView != null){
            if(selectedView == view){
                holder.selectImage.setVisibility(View.VISIBLE);
            }else{
                holder.selectImage.setVisibility(View.GONE);
            }
        }else{
            holder.selectImage.setSelected(false);
        }
        
        return convertView;
    }
    
}
