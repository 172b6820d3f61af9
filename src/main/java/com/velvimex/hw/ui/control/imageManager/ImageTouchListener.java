/*
 * Routes touches on the full-screen viewer. On a video page the event goes only to the tap
 * detector and is reported unhandled. On a photo it goes to the gesture and scale detectors unless
 * blocked by the lock or a page scroll, and then to the pager only when the zoomed picture does
 * not stretch past both edges, so panning a large image does not also turn the page.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.velvimex.hw.entity.Image;

class ImageTouchListener implements View.OnTouchListener {
    final ImageViewActivity activity;

    ImageTouchListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;

        // The type of the current item decides the path, so currentIndex must point into images.
        Image image = (Image) activity.images.get(activity.currentIndex);
        if (Image.ImageType.VIDEO == image.getType()) {
            activity.tapDetector.onTouchEvent(event);
            handled = false;
        } else {
            if (!activity.gestureLocked && !activity.pageScrolling) {
                activity.gestureDetector.onTouchEvent(event);
            }

            if (!activity.pageScrolling) {
                activity.scaleDetector.onTouchEvent(event);
            }

            // Without a current image view the event counts as handled and the pager never sees
            // it.
            ImageViewTouch view = activity.currentImageView();
            if (view == null) {
                handled = true;
                return handled;
            }

            if (!activity.gestureLocked) {
                Matrix m = view.getImageViewMatrix();
                // The bitmap bounds are mapped through the view matrix to get the picture's
                // on-screen rectangle at the current zoom and offset.
                RectF rect = new RectF(0.0F, 0.0F, (float) view.bitmapState.getBitmap().getWidth(), (float) view.bitmapState.getBitmap().getHeight());
                m.mapRect(rect);
                // 图片未超出两侧边界时才交给翻页控件处理
                if (!(rect.right > (double) view.getWidth() + 0.1D && rect.left < -0.1D)) {
                    try {
                        activity.imageViewPager.onTouchEvent(event);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return handled;
    }
}
