/*
 * Read-only thumbnail grid adapter. ImageGroupAdapter creates one for each group's child row.
 * Every cell is sized to a quarter of the screen width and shows the image's thumbnail through
 * ImageCache. The selected and video badges are set from the Image. Row views are recycled, but no
 * holder is kept, so each getView call looks up the child views again.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.entity.Image.ImageType;
import com.stareyes.hw.R;

import java.util.List;

public class ImageThumbnailAdapter extends BaseAdapter
{
    private List<Image> images;
    private LayoutInflater inflater;

    public ImageThumbnailAdapter(Context context, List<Image> images)
    {
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public Object getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.images_listview_thumbnail_item_layout, null);
        }
        
        // Four thumbnails per row
        int itemSideLength = CustomApplication.getInstance().getScreenMetrics().getScreenWidth() / 4;
        
        RelativeLayout imageLayout = (RelativeLayout) convertView.findViewById(R.id.images_thumbnail_item_layout);
        
        // The cell's params are cast to LinearLayout.LayoutParams, so the inflated layout must
        // place it inside a LinearLayout, or the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
        layoutParams.width = itemSideLength;
        layoutParams.height = itemSideLength;
        // The params are set back on the view so that the new size is applied.
        imageLayout.setLayoutParams(layoutParams);
        
        Image image = images.get(position);
        
        ImageView imageView = (ImageView) convertView.findViewById(R.id.images_thumbnail_item_imageview);
        // Loads from getThumbnailsPath, whereas ImageSelectAdapter loads from getImagePath at the
        // cell size.
        String thumbnailPath = image.getThumbnailsPath();
        ImageCache.getInstance().displayImage(thumbnailPath, imageView, true, new ImageSetter(this));
        
        
        ImageView selectedBg = (ImageView) convertView.findViewById(R.id.images_thumbnail_item_selected_bg_imageview);
        
        // Both badges are set explicitly in every branch, because a recycled view still shows the
        // previous image's state.
        if (image.isSelected())
        {
        	selectedBg.setVisibility(View.VISIBLE);
        } else
        {
        	selectedBg.setVisibility(View.GONE);
        }
        
        ImageView videoBg = (ImageView) convertView.findViewById(R.id.images_thumbnail_item_video_bg_imageview);
        
        if (image.getType() == ImageType.VIDEO)
        {
        	videoBg.setVisibility(View.VISIBLE);
        } else
        {
        	videoBg.setVisibility(View.GONE);
        }
        
        return convertView;
    }

}
