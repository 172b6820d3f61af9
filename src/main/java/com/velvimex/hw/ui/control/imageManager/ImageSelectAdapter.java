/*
 * Grid adapter for picking images. Each cell shows a square thumbnail a quarter of the screen
 * width wide, plus a badge when the image is selected and another for videos. Tapping a thumbnail
 * flips the Image's own selected flag, adds the image to or removes it from selectedImages, and
 * reports the new count to the SelectionCountListener. selectImages preselects images by matching
 * their paths, while clearSelection and deselectAll reset both the flags and the list.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.entity.Image.ImageType;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseAdapter implements View.OnClickListener
{
    private LayoutInflater inflater;
    private List<Image> images = new ArrayList<Image>();
    /**
     * Holds the same Image objects as images; getSelectedImages returns this list itself, so
     * callers see later changes.
     */
    private List<Image> selectedImages = new ArrayList<Image>();
    private SelectionCountListener selectionListener;
    private List<Image> tempImages = new ArrayList<Image>();

    public ImageSelectAdapter(Context context, List<Image> images)
    {
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public List<Image> getSelectedImages() 
    {
		return selectedImages;
	}

	public void setSelectionListener(SelectionCountListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }
    
    public void selectImages(List<Image> images) 
    {
    	// For each requested image, the matching entry is found by path. If several entries share
    	// a path, the last one wins, and requested images with no match are skipped. An entry that
    	// is already selected is added to selectedImages again, and the selection listener is not
    	// told the new count.
    	for (int i=0; i<images.size(); i++)
    	{
    		Image checkImage = images.get(i);
    		int index = -1;
    		for (int j=0; j<this.images.size(); j++)
    		{
    			if (this.images.get(j).getImagePath().equals(checkImage.getImagePath()))
    			{
    				index = j;
    			}
    		}
    		if (index < 0)
    		{
    			continue;
    		}
    		this.images.get(index).setSelected(true);
    		selectedImages.add(this.images.get(index));
    	}
    	this.notifyDataSetChanged();
	}
    
    public void clearSelection() 
    {
    	// Notifies the view only when there are images, but empties selectedImages in every case.
    	if (images.size() > 0)
    	{
    		for (Image image : images) 
            {
                image.setSelected(false);
            }
    		notifyDataSetChanged();
    	}
        selectedImages.clear();
	}
    
    public void deselectAll()
	{
		// Also accepts a null images list, but unlike clearSelection it leaves selectedImages
		// untouched when there are no images.
		if ((null != images) && (images.size() > 0))
		{
			int i = 0;
			while (i < images.size()) 
			{
				images.get(i).setSelected(false);
				i++;
			}
			selectedImages.clear();
			notifyDataSetChanged();
		}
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
        final Image image = images.get(position);
        ThumbnailViewHolder holder = null;
        // A new row gets a ThumbnailViewHolder stored as the view's tag, and recycled rows reuse
        // it, so findViewById runs once per row view.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.images_listview_thumbnail_item_layout, null);
            
            holder = new ThumbnailViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.images_thumbnail_item_imageview);
            holder.selectedBadge = (ImageView) convertView.findViewById(R.id.images_thumbnail_item_selected_bg_imageview);
            holder.videoBadge = (ImageView) convertView.findViewById(R.id.images_thumbnail_item_video_bg_imageview);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.images_thumbnail_item_layout);
            convertView.setTag(holder);
        } else 
        {
			holder = (ThumbnailViewHolder) convertView.getTag();
		}
        // The Image is stored on the thumbnail view so that onClick can tell which image was
        // tapped, even after the row is recycled for another position.
        holder.thumbnail.setTag(image);
        
        // Integer division gives four cells per row; for example, a 1080-pixel-wide screen gives a
        // side length of 270.
        int itemSideLength = CustomApplication.getInstance().getScreenMetrics().getScreenWidth() / 4;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        // When the thumbnail has no layout params yet, no size is set on it.
        if (layoutParams != null) 
        {
			layoutParams.width = itemSideLength;
			layoutParams.height = itemSideLength;
		}
        
        String thumbnailPath = image.getImagePath();
        if (image.isSelected())
        {
        	holder.selectedBadge.setVisibility(View.VISIBLE);
        } else
        {
        	holder.selectedBadge.setVisibility(View.GONE);
        }

        ImageType type = image.getType();
        
    	// Loads the thumbnail from the full image path at the cell size through the shared
    	// ImageCache; ThumbnailBitmapSetter then puts the result into the view.
    	ImageCache.getInstance().displayThumbnail(thumbnailPath, holder.thumbnail, type, itemSideLength, itemSideLength, true, new ThumbnailBitmapSetter(this));
        
        if (type == ImageType.VIDEO)
        {
        	holder.videoBadge.setVisibility(View.VISIBLE);
        } else 
        {
        	holder.videoBadge.setVisibility(View.GONE);
        }
        
        holder.thumbnail.setOnClickListener(this);
        return convertView;
    }

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			// Only thumbnail taps are handled; getView registers this adapter as the click
			// listener on each thumbnail.
			case R.id.images_thumbnail_item_imageview:
				Image tempImage = (Image) v.getTag();
				// The flag is flipped first and the list is then updated to match the new state,
				// so the Image flag and selectedImages agree.
				tempImage.setSelected(!tempImage.isSelected());
				if (tempImage.isSelected()) 
				{
					selectedImages.add(tempImage);
				} else 
				{
					selectedImages.remove(tempImage);
				}
				int lengthOfSelectedImages = selectedImages.size();
				
				if (selectionListener != null) 
				{
					selectionListener.onSelectionCountChanged(lengthOfSelectedImages);
				}
				// Redraws the grid so that the selected badge follows the flag.
				notifyDataSetChanged();
				break;
			
			default:
				break;
		}
		
	}

}
