/*
 * Builds one ViewPager page per Image in the list. Each page is inflated from a layout and gets
 * the shared background color. A PICTURE page loads into its zoomable ImageViewTouch through
 * ImageCache; any other type shows a play button and a sized preview instead. Views of live pages
 * are kept in three SparseArrays keyed by page position, filled in instantiateItem and emptied in
 * destroyItem, so the color and full-screen setters can restyle pages already on screen.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.Image;
import com.stareyes.hw.R;

import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter
{

	private List<Image> images = null;
	/**
	 * Applied to both the page layout and its ImageViewTouch when a page is created;
	 * setPageBackgroundColor changes it for live pages and for later ones.
	 */
	private int backgroundColor = 0xffffff;
	private boolean fullScreen = false;
	/**
	 * Page height from the caller; in windowed mode a video preview gets three quarters of it.
	 */
	private int viewHeight;

	private LayoutInflater inflater;

	ImageClickCallback listener;
    private SparseArray<ImageViewTouch> touchViews;
    /**
     * Holds each live page's video preview image, not its touch view; picture pages store their
     * preview here too, though it is hidden.
     */
    private SparseArray<ImageView> imageViews;
    private SparseArray<RelativeLayout> layouts;

    public ImageViewPagerAdapter(Activity activity, List<Image> list, int color, boolean isFullscreen, int height)
    {
        images = list;
        backgroundColor = color;
        touchViews = new SparseArray<ImageViewTouch>();
        imageViews = new SparseArray<ImageView>();
        layouts = new SparseArray<RelativeLayout>();
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fullScreen = isFullscreen;
        viewHeight = height;
    }
    
    /**
     * Walks the entries by key because SparseArray keys are page positions and need not be
     * contiguous, then re-applies the current full-screen height.
     */
    private void updateImageHeights()
    {
        int count = imageViews.size();
        for (int i = 0; i < count; ++i) {
            int key = imageViews.keyAt(i);
            ImageView iv = imageViews.get(key);
            if (null != iv) {
                setImageHeight(iv, fullScreen);
            }
        }
    }

    /**
     * Edits the layout params in place; for example viewHeight 801 gives 801 * 3 / 4 = 600, since
     * integer division drops the fraction. The image's parent must be a RelativeLayout for the
     * cast to hold.
     */
    private void setImageHeight(ImageView imageView, boolean isFullscreen)
    {
    	if(isFullscreen)
    	{
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
    		params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    	}
    	else
    	{
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
    		params.height = viewHeight * 3 / 4;
    	}
    }
    
    
	/**
	 * Returns null for a position whose page has not been instantiated or was already destroyed.
	 */
	public ImageViewTouch getTouchView(int position)
	{
		return touchViews.get(position);
	}

	public void setListener(ImageClickCallback listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Pages created later read the same flag in instantiateItem, so they match the live ones.
	 */
	public void setFullScreen(boolean enable) {
	    fullScreen = enable;
	    updateImageHeights();
	}

 
	public void setPageBackgroundColor(int color)
	{
		backgroundColor = color;
		
		int size = touchViews.size();
		for (int i = 0; i < size; ++i) {
		    int key = touchViews.keyAt(i);
	        ImageViewTouch imageViewTouch = touchViews.get(key);
	        if (null != imageViewTouch) {
	            imageViewTouch.setBackgroundColor(backgroundColor);
	        }
		}

		int count = layouts.size();
		for (int i = 0; i < count; ++i) {
		    int key = layouts.keyAt(i);
		    RelativeLayout layout = layouts.get(key);
		    if (null != layout) {
		        layout.setBackgroundColor(backgroundColor);
		    }
		}
	}

	/**
	 * Removing the page's entries from all three maps keeps the restyling loops limited to pages
	 * still attached.
	 */
	@Override
	public void destroyItem(ViewGroup container, final int position, Object object)
	{
		LogUtil.info("ImageViewPagerAdapter", "destroyItem, position: " + position);
	    container.removeView((View) object);
	    touchViews.remove(position);
	    imageViews.remove(position);
	    layouts.remove(position);
    }

	@Override
	public int getCount()
	{
		return images.size();
	}
	
	/**
	 * Answering POSITION_NONE makes the ViewPager treat every page as changed, so
	 * notifyDataSetChanged destroys and re-creates all pages.
	 */
	@Override
	public int getItemPosition(Object object)
	{
		LogUtil.info("ImageViewPagerAdapter", "getItemPosition");
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		LogUtil.info("ImageViewPagerAdapter", "instantiateItem, position: " + position);
		
		// Inflated without a parent; the page is attached to the container by the addView call
		// below.
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.images_view_item_layout,
				null);

		final Image image = images.get(position);

		ImageViewTouch imageViewTouch = (ImageViewTouch) relativeLayout
				.findViewById(R.id.images_view_imageview);
		Button playVideoButton = (Button) relativeLayout
				.findViewById(R.id.images_view_play_btn);
		ImageView videoPreveiw = (ImageView)relativeLayout.findViewById(R.id.image_preview_video_bg);
		
		imageViewTouch.setBackgroundColor(backgroundColor);
		relativeLayout.setBackgroundColor(backgroundColor);
		
		
		if (Image.ImageType.PICTURE == image.getType()) {
			playVideoButton.setVisibility(View.GONE);
			videoPreveiw.setVisibility(View.GONE);
			ImageCache.getInstance().displayImage(image.getImagePath(), imageViewTouch, false, new ImageBitmapSetter(this));
		} else 
		{
		    setImageHeight(videoPreveiw, fullScreen);
			playVideoButton.setVisibility(View.VISIBLE);
			videoPreveiw.setVisibility(View.VISIBLE);
			playVideoButton.setOnClickListener(new ImageClickListener(this, image, position));
		}
		
		container.addView(relativeLayout);
		// Registered under the page position, the same key destroyItem removes.
		touchViews.put(position, imageViewTouch);
		imageViews.put(position, videoPreveiw);
		layouts.put(position, relativeLayout);
		return relativeLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as its key object, so an identity
		// comparison is enough.
		return view == (View) object;
	}
}
