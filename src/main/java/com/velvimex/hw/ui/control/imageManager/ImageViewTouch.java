/*
 * Shows a bitmap through an explicit image matrix made of two parts. baseMatrix fits and centers
 * the possibly rotated bitmap in the view, and suppMatrix carries the user's zoom and pan on top
 * of it. The zoom, pan and center helpers change only suppMatrix, then push the combined
 * base-then-supp matrix to the view with setImageMatrix. setBitmapState needs a laid-out width, so
 * before the first layout it stores a runnable that onLayout runs. Every layout pass then refits
 * baseMatrix and clears suppMatrix.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

    /**
     * Zoom limits in suppMatrix terms, recomputed by setBitmapState; zoomToPoint caps requests at
     * maxScale.
     */
    float minScale;
    float maxScale;
    float baseScale;

    protected Matrix baseMatrix = new Matrix();

    protected Matrix suppMatrix = new Matrix();

    /**
     * Single instance returned by getImageViewMatrix and overwritten on each call, so a held
     * reference changes with the next call.
     */
    protected final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    protected final RotatableBitmap bitmapState = new RotatableBitmap(null);
    int viewWidth = -1, viewHeight = -1;

    // Optional BitmapCallback instance for reusing bitmaps
    private BitmapCallback recycler;

    protected Handler handler = new Handler();
    /**
     * Holds at most one deferred setBitmapState; a second call before layout replaces the first.
     */
    private Runnable pendingRunnable = null;

	public ImageViewTouch(Context context) 
	{
		super(context);
		initImageView();
	}
	
	public ImageViewTouch(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initImageView();
	}
	
	/**
	 * Keeps bitmapState in step with what ImageView draws, and turns dithering on for the new
	 * drawable.
	 */
	private void setBitmapInternal(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setDither(true);
        }
        
        Bitmap oldBitmap = bitmapState.getBitmap();
        bitmapState.setBitmap(bitmap);
        bitmapState.setRotation(rotation);

        // Hand the replaced bitmap to the recycler
        if (oldBitmap != null && oldBitmap != bitmap && recycler != null) {
            recycler.onBitmapLoaded(oldBitmap);
        }
    }
	

	/**
	 * Works on the passed bitmap state, not the field, so a new bitmap can be fitted before it is
	 * stored. Example: a 1080x720 view and a 540x540 bitmap give widthScale 2 and heightScale
	 * 1.333, so scale is 1.333 and the resulting 720x720 image is shifted by (180, 0). The 3.0 cap
	 * keeps small images from being enlarged more than threefold.
	 */
	private void setFitMatrix(RotatableBitmap bitmapState, Matrix outBaseMatrix) {
		
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float bitmapWidth = bitmapState.getDisplayWidth();
		float bitmapHeight = bitmapState.getDisplayHeight();		
	
	    outBaseMatrix.reset();

	    float widthScale = Math.min(viewWidth/ bitmapWidth, 3.0f);
	    float heightScale = Math.min(viewHeight / bitmapHeight, 3.0f);
	    float scale = Math.min(widthScale, heightScale);

	 
	    outBaseMatrix.postConcat(bitmapState.getRotationMatrix());
	    outBaseMatrix.postScale(scale, scale);
		outBaseMatrix.postTranslate(
	    		(viewWidth - (bitmapWidth * scale)) / 2F,
	    		(viewHeight - (bitmapHeight * scale)) / 2F);
	}
	
	void setBitmapState(RotatableBitmap newBitmap, boolean reset) {
		// If we don't have a layout width then we can't calculate the matrices
		if (getWidth() <= 0) {
            pendingRunnable = new BitmapTouchRunnable(this, newBitmap, reset);
            return;
        }

        // Use the bitmap or reset to init values if null
        if (newBitmap.getBitmap() != null) {
        	// Fitting comes first because it reads only newBitmap, while the zoom limits below
        	// read the field that setBitmapInternal updates.
        	setFitMatrix(newBitmap, baseMatrix);
			setBitmapInternal(newBitmap.getBitmap(), newBitmap.getRotation());
        } else {
            baseMatrix.reset();
            setImageBitmap(null); 
        }
        
        // Without reset, the previous zoom and pan carry over to the new bitmap.
        if (reset) {
            suppMatrix.reset();
        }
        
        setImageMatrix(getImageViewMatrix());
        maxScale = getMaxZoom();
        minScale = getMinZoom();
        baseScale = getMatrixScale(baseMatrix);
    
	}
	 /**
	  * Display size over view size, times 4: a 2000x1000 bitmap in a 1000x1000 view gives max(2,
	  * 1) * 4 = 8. The view size is the one stored by onLayout.
	  */
	 protected float getMaxZoom() {		
		 Bitmap bitmap = bitmapState.getBitmap();
		 if (bitmap == null){
			return 1F;
		 }
		 
		// For the maxZoom take whatever is more restrictive, the width ratio or the
	    // height ratio. Then multiply by a const
	    return Math.max(
				(float) bitmapState.getDisplayWidth() / (float) viewWidth, 
				(float) bitmapState.getDisplayHeight() / (float) viewHeight) * 4; // max zoom
	}
		        
    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    protected float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }
    
    
	protected void translate(final float deltaX, final float deltaY) {
        suppMatrix.postTranslate(deltaX, deltaY);
    }
	
	 /* supportMatrix only, product scale values */
    protected void zoomToPoint(float scale, final float centerX, final float centerY) {
        float oldScale = getScale();

        if (scale > maxScale) {
			scale = maxScale;
		}
        float deltaScale = scale / oldScale;
  
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }
    
    /**
     * Animates the view itself for 300 ms without touching suppMatrix; PullListener receives the
     * animation events.
     */
    protected void animateZoom(float oldScale, float newScale, float centerX, float centerY) 
    {
    	ScaleAnimation animation = new ScaleAnimation(oldScale, newScale, oldScale, newScale, centerX, centerY);
    	
    	animation.setDuration(300);
    	animation.setAnimationListener(new PullListener(this));
    	startAnimation(animation);
    	
    }
	
	protected void zoomTo(float scale) {
        final float cx = (float) getWidth() / 2F;
        final float cy = (float) getHeight() / 2F;

        zoomToPoint(scale, cx, cy);
    }
	
    /* translate supportMatrix to center view */
    protected void center(boolean horizontal, boolean vertical) {
        centerAndTranslate(horizontal, vertical, false);
    }
    
    /**
     * Maps the bitmap bounds through the current display matrix, then shifts suppMatrix. The shift
     * centers the image on an axis where it is smaller than the view, and otherwise closes any gap
     * at an edge. Vertical example: view height 1000, mapped top 100 and bottom 700 give deltaY =
     * (1000 - 600) / 2 - 100 = 100, which moves the image to 200..800.
     */
    private void centerAndTranslate(
            boolean horizontal, boolean vertical, boolean skipInvalidate) {
		
        if (bitmapState.getBitmap() == null){
			return ;	
		}
	    float deltaX = 0, deltaY = 0;
	

	    Matrix m = getImageViewMatrix();
	
	    
	    RectF targetRect = new RectF(0, 0, bitmapState.getBitmap().getWidth(), bitmapState.getBitmap().getHeight());
	    m.mapRect(targetRect);

	    float height =targetRect.height();
	    float width = targetRect.width();
	    
	    if (vertical) {
	        // If the image is shorter than the view, center it vertically;
	        // otherwise keep its top and bottom edges from pulling away
	        // from the view edges
	        int viewHeight = getHeight();
			if (height < viewHeight) {
	            deltaY = (viewHeight - height) / 2 - targetRect.top;
	        } else if (targetRect.top > 0) {
	            deltaY = -targetRect.top;
	        } else if (targetRect.bottom < viewHeight) {
	            deltaY = getHeight() - targetRect.bottom;
	        }
	    }
	
	    if (horizontal) {
	        int viewWidth = getWidth();
			if (width < viewWidth) {
	            deltaX = (viewWidth - width) / 2 - targetRect.left;
	        } else if (targetRect.left > 0) {
	            deltaX = -targetRect.left;
	        } else if (targetRect.right < viewWidth) {
	            deltaX = viewWidth - targetRect.right;
	        }
	    }
	    translate(deltaX, deltaY);
	
	
	    // Apply the matrix to the view unless the caller skips it
	    if (!skipInvalidate) {
	        setImageMatrix(getImageViewMatrix());
	    }
	}
    
    /**
     * The MATRIX scale type is what makes setImageMatrix take effect.
     */
    private void initImageView() {		
		setScaleType(ScaleType.MATRIX);
	}
    
    /**
     * Answers in suppMatrix terms. A base scale of 2 gives 0.5, so the combined scale is 1, the
     * bitmap's pixel size. A base scale below 1 gives 1, the fitted size.
     */
    protected float getMinZoom() {
		float minZoom = getMatrixScale(baseMatrix);
		return (minZoom < 1F) ? 1F : 1F / minZoom;
	}
    
    /**
     * Runs on every layout pass, not only when changed is true, so any layout discards the user's
     * zoom and pan while a bitmap is shown.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right-left;
        viewHeight = bottom-top;

        // Trigger the given runnable in onLayout to ensure valid sizing of the view
        if (pendingRunnable != null) {
            Runnable r = pendingRunnable;
            // Cleared before running so the runnable runs once; the refit below then applies to
            // whatever bitmap it set.
            pendingRunnable = null;
            r.run();
        }
        // Reset the matrix if we have a new layout
        if (bitmapState.getBitmap() != null) {
        	setFitMatrix(bitmapState, baseMatrix);
            suppMatrix.reset();
            setImageMatrix(getImageViewMatrix());
        }
    }
    
    protected void panBy(float dx, float dy) 
	{   
        translate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
    
    /**
     * Moves the given point to the view center and then zooms about the center; in a 1000x800 view
     * a point at (300, 200) pans by (200, 200).
     */
    protected void zoomAndCenter(float scale, float centerX, float centerY) 
	{
		float endX = this.getWidth() / 2F;
		float endY = this.getHeight() / 2F;
		panBy(endX - centerX, endY - centerY);
		zoomToPoint(scale, endX, endY);
	}
    
    /**
     * Same scaling as zoomToPoint, but without the maxScale cap or recentering.
     */
    protected void setZoomAt(float scale, float centerX, float centerY) {
        float oldScale = getScale();
        float deltaScale = scale / oldScale;
  
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
	}
    
    /**
     * The change reaches the screen only with the next setImageMatrix, for example from panBy or
     * center.
     */
    protected void setZoomSilently(float scale, float centerX, float centerY) {
        float oldScale = getScale();
        float deltaScale = scale / oldScale;
  
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        // Updates the display matrix without applying it to the view
		getImageViewMatrix(); 
	}
	/**
	 * Base first, then supp, so user zoom and pan act in view coordinates on the already fitted
	 * image.
	 */
	protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }
	/**
	 * Scale of suppMatrix alone, so 1 means the fitted size whatever baseMatrix holds.
	 */
	protected float getScale() {
        return getMatrixScale(suppMatrix);
    }
    
	/**
	 * Routed through setBitmapInternal with rotation 0 so bitmapState and the recycler stay in
	 * step; the matrices are not refit.
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
	    setBitmapInternal(bitmap, 0);
	}

	public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupportMatrix) {
	    setBitmapState(new RotatableBitmap(bitmap), resetSupportMatrix);
	}
    

    public void setRecycler(BitmapCallback recycler) {
        this.recycler = recycler;
    }
    
}
