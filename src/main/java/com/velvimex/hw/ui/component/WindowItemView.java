/*
 * A draggable tile among sibling tiles that shows one camera's name and thumbnail, or an empty add
 * slot when it has no data. dispatchTouchEvent records the down point, raises and highlights the
 * tile and arms a delayed task, and a move that stays within 50px between 200 and 400ms makes the
 * gesture a long-click. From then on, onInterceptTouchEvent takes the events from child views and
 * onTouchEvent drags the tile while tracking the sibling under its center. The release either
 * swaps home rectangles with that sibling or slides the tile back home, and late thumbnails reach
 * setCameraBmp through cameraViews.
 */
package com.velvimex.hw.ui.component;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.ViewItem;
import com.stareyes.hw.R;

import java.util.HashMap;
import java.util.Map;

public class WindowItemView extends LinearLayout {
    /**
     * Static, so it is shared by every tile: set on the first onTouchEvent of a gesture when no
     * tile holds it, and cleared on up or cancel in both touch methods.
     */
    private static WindowItemView activeItem;

    /**
     * Raw screen coordinates of the down point. isLongPress measures drift from them, and dragBy
     * overwrites them with each move's position so that every delta stays incremental.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * True once a gesture counts as a long-click; while it is set, children lose the touch stream
     * and moves drag the tile. It returns to false only on up or cancel in onTouchEvent, or
     * through setLongClick.
     */
    boolean longClick;

    /**
     * Home rectangle in the parent's coordinates, given by setWindowRect; the swap and return
     * animations translate tiles so that their visual left and top land on targetX and targetY.
     */
    int targetX;
    int targetY;
    int targetWidth;
    int targetHeight;

    /**
     * Sibling currently under the dragged tile's center, highlighted while it stays there; null
     * when the center is over no other tile.
     */
    WindowItemView dropTarget;
    private ViewItem data;

    private Handler handler = new Handler();

    /**
     * Image views still waiting for a thumbnail, keyed by camera; an entry leaves once a bitmap
     * has been set on its view.
     */
    private Map<IUICamera, ImageView> cameraViews = new HashMap<IUICamera, ImageView>();

    public WindowItemView(Context context) {
        super(context);
    }

    public WindowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the first sibling in child order, other than this tile, whose translated bounds
     * strictly contain the point, or null. Every child of the parent must be a WindowItemView or
     * the cast fails, and a point exactly on an edge matches no tile.
     */
    private WindowItemView findItemAt(int x, int y) {
        WindowItemView result = null;
        ViewGroup container = (ViewGroup) getParent();
        for (int index = 0; index < container.getChildCount(); index++) {
            WindowItemView view = (WindowItemView) container.getChildAt(index);
            if (view != this && x > view.getLeft() + view.getTranslationX()
                    && x < view.getRight() + view.getTranslationX() && y > view.getTop() + view.getTranslationY()
                    && y < view.getBottom() + view.getTranslationY()) {
                result = view;
                break;
            }
        }
        return result;
    }

    /**
     * Moves the tile by the raw pointer delta since the last event by laying it out again rather
     * than by translating it, then hit-tests its center. For left 100 and right 300 the center x
     * is 200; the translation is added because findItemAt compares against translated sibling
     * bounds. When the tile under the center changes, the old target loses its highlight and the
     * new one gains it.
     */
    private void dragBy(MotionEvent event) {
        int dx = (int) (event.getRawX() - touchDownX);
        int dy = (int) (event.getRawY() - touchDownY);

        // Store the current position so that the next move adds only its own delta.
        touchDownX = event.getRawX();
        touchDownY = event.getRawY();

        int l = getLeft() + dx;
        int t = getTop() + dy;
        int r = getRight() + dx;
        int b = getBottom() + dy;
        layout(l, t, r, b);

        int centerX = (r - l) / 2 + l;
        int centerY = (b - t) / 2 + t;

        WindowItemView target = findItemAt(centerX + (int) getTranslationX(), centerY + (int) getTranslationY());
        if (target != dropTarget) {
            if (dropTarget != null) {
                dropTarget.setViewHighLight(false);
            }
            dropTarget = target;
            if (dropTarget != null) {
                target.setViewHighLight(true);
            }
        }
    }

    /**
     * Plays both halves of a swap together over 400ms: this tile's translation moves its visual
     * left and top onto dropTarget's home, and dropTarget's translation moves it onto this tile's
     * home. Since dragBy changed getLeft, each translation is the home position minus the current
     * left; for example, a left of 150 and a target home of 400 give translationX 250. Scale and
     * alpha run back from the 1.2 and 0.5 that animatePress left, while the target dips to half
     * alpha and back.
     */
    private void animateSwap() {
        // Raise the target so it draws above the other siblings while it moves.
        dropTarget.bringToFront();

        ObjectAnimator scaleXAnimatorUp = ObjectAnimator.ofFloat(WindowItemView.this, "scaleX", 1.2F, 1);
        ObjectAnimator scaleYAnimatorUp = ObjectAnimator.ofFloat(WindowItemView.this, "scaleY", 1.2F, 1);
        ObjectAnimator alphaAnimatorUp = ObjectAnimator.ofFloat(WindowItemView.this, "alpha", 0.5F, 1);
        ObjectAnimator translationXAnimatorThis = ObjectAnimator.ofFloat(this, "translationX",
                new float[] { getTranslationX(), dropTarget.targetX - getLeft() });
        ObjectAnimator translationYAnimatorThis = ObjectAnimator.ofFloat(this, "translationY",
                new float[] { getTranslationY(), dropTarget.targetY - getTop() });

        ObjectAnimator translationXAnimatorTarget = ObjectAnimator.ofFloat(dropTarget, "translationX",
                new float[] { dropTarget.getTranslationX(), targetX - dropTarget.getLeft() });
        ObjectAnimator translationYAnimatorTarget = ObjectAnimator.ofFloat(dropTarget, "translationY",
                new float[] { dropTarget.getTranslationY(), targetY - dropTarget.getTop() });

        ObjectAnimator alphaAnimatorTarget = ObjectAnimator.ofFloat(dropTarget, "alpha", new float[] { 1, 0.5F, 1 });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.play(translationXAnimatorThis).with(translationYAnimatorThis).with(translationXAnimatorTarget)
                .with(translationYAnimatorTarget).with(alphaAnimatorTarget).with(scaleXAnimatorUp)
                .with(scaleYAnimatorUp).with(alphaAnimatorUp);

        WindowSwapAnimatorListener listener = new WindowSwapAnimatorListener(WindowItemView.this);
        set.addListener(listener);
        set.start();
    }

    /**
     * A move counts as a long-press only if the pointer stays within 50px of the stored down point
     * on both axes and the time since the down is strictly between 200 and 400ms. A move at 300ms
     * with 10px drift returns true. The same move at 450ms, or at 300ms with 60px drift, returns
     * false.
     */
    private boolean isLongPress(MotionEvent event) {
        float moveX = event.getRawX();
        float moveY = event.getRawY();
        if (Math.abs(touchDownX - moveX) > 50.0F
                || Math.abs(touchDownY - moveY) > 50.0F) {
            return false;
        }

        if (event.getEventTime() - event.getDownTime() > 200L
                && event.getEventTime() - event.getDownTime() < 400L) {
            return true;
        }

        return false;
    }

    /**
     * Binds the child views to data. With a camera, the image view is registered in cameraViews
     * and tagged with the camera before the small image is requested. If an image comes back, it
     * is shown and the registration is dropped; otherwise a placeholder stays and setCameraBmp can
     * fill it later. Without data, the name and image are hidden, the add button shows its add
     * selector and the background turns white.
     */
    private void refreshContent() {
        TextView cameraNameView = (TextView) findViewById(R.id.window_bottom_textview);
        ImageView addChannelView = (ImageView) findViewById(R.id.window_addchannel_imageview);
        ImageView cameraImageView = (ImageView) findViewById(R.id.camera_img);
        if (data != null) {

            cameraImageView.setVisibility(View.VISIBLE);
            cameraNameView.setText(data.getCamera().getName());
            cameraNameView.setVisibility(View.VISIBLE);
            cameraViews.put(data.getCamera(), cameraImageView);
            // The tag lets setCameraBmp reject a bitmap for a camera this view no longer shows,
            // since a later setData retags the same image view.
            cameraImageView.setTag(data.getCamera());
            Bitmap cameraImage = data.getCamera().requestCameraImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
            if (cameraImage != null) {
                cameraImageView.setImageBitmap(cameraImage);
                cameraImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                cameraViews.remove(data.getCamera());
            } else {
                cameraImageView.setImageResource(R.mipmap.video_list_image_bg);
                cameraImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            addChannelView.setImageResource(R.mipmap.list_clean_btn);
            cameraImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            cameraNameView.setVisibility(View.GONE);
            cameraImageView.setVisibility(View.GONE);
            addChannelView.setImageResource(R.drawable.list_view_add_btn_selector);
            Resources resources = getResources();
            int color = resources.getColor(R.color.white_ffffff);
            setBackgroundColor(color);
        }
        invalidate();
    }

    /**
     * Slides the tile back so its visual left and top equal its own home rectangle, and reverses
     * the press scale and alpha over 400ms; WindowHighlightAnimatorListener receives the animation
     * events.
     */
    private void animateReturn() {
        // return to original position
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX",
                new float[] { getTranslationX(), targetX - getLeft() });
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY",
                new float[] { getTranslationY(), targetY - getTop() });

        // shrink into normal size
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.2F, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.2F, 1);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5F, 1);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleXAnimator).with(scaleYAnimator).with(translationXAnimator).with(translationYAnimator)
                .with(alphaAnimator);
        set.setDuration(400);

        WindowHighlightAnimatorListener listener = new WindowHighlightAnimatorListener(this);
        set.addListener(listener);
        set.start();
    }

    /**
     * Grows the tile to 1.2 scale at half alpha over 100ms; the swap and return animations start
     * from exactly these values.
     */
    public void animatePress() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0F, 1.2F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0F, 1.2F);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0F, 0.5F);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        set.start();
    }

    /**
     * Posted 200ms after each down, and removed on up or cancel, on drift beyond 50px, or when
     * dispatchTouchEvent detects the long-press itself.
     */
    private Runnable mLongPressTask = new WindowItemHighlightTask(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.error("WindowItemView", "------------------------------dispatchTouchEvent------------------");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.error("WindowItemView","------------------------------dispatchTouchEvent------------------[DOWN]");
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                bringToFront();

                setViewHighLight(true);
                handler.postDelayed(mLongPressTask, 200L);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(mLongPressTask);
                LogUtil.error("WindowItemView", "--------------------dispatchTouchEvent-------------[UP]:-------mIsLongClick");
                activeItem = null;
                // After a long-click the highlight stays; onTouchEvent ends that gesture with a
                // swap or return animation.
                if (!longClick) {
                    setViewHighLight(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.error("WindowItemView","------------------------------dispatchTouchEvent------------------[MOVE]");
                if (!longClick) {
                    float moveX = ev.getRawX();
                    float moveY = ev.getRawY();
                    if (Math.abs(moveX - touchDownX) > 50.0F
                            || Math.abs(moveY - touchDownY) > 50.0F) {
                        handler.removeCallbacks(mLongPressTask);
                    }
                    longClick = isLongPress(ev);
                    if (longClick) {
                        handler.removeCallbacks(mLongPressTask);
                        animatePress();
                    }
                }
                break;
            default:
                break;
        }

        // Always forwarded, so children and onTouchEvent still receive every event.
        return super.dispatchTouchEvent(ev);
    }

    public ViewItem getData() {
        return data;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (longClick) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Drives the drag itself. Returning true on the down without calling super claims the gesture,
     * so later events arrive here. On release after a long-click, a drop target triggers a swap
     * and its absence triggers a slide back home.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        if (activeItem == null) {
            activeItem = this;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.error("WindowItemView", "------------------------------onTouchEvent------------------[DOWN]");
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                bringToFront();
                setViewHighLight(true);
                return result;
            case MotionEvent.ACTION_MOVE:
                LogUtil.error("WindowItemView", "------------------------------onTouchEvent------------------[MOVE]");
                if (!longClick) {
                    longClick = isLongPress(event);
                    if (longClick) {
                        animatePress();
                    }
                } else {
                    // update position of view animation
                    dragBy(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtil.error("WindowItemView", "------------------------------onTouchEvent------------------[UP]:mIsLongClick:"+longClick);
                activeItem = null;
                if (!longClick) {
                    setViewHighLight(false);
                } else {
                    // Cleared before the animations start, so the next gesture begins in the
                    // normal state.
                    longClick = false;
                    if (dropTarget != null) {
                        animateSwap();
                    } else {
                        animateReturn();
                    }
                }
                break;
            default:
                break;
        }
        result = super.onTouchEvent(event);
        return result;
    }

    /**
     * Ignored unless a pending view exists whose tag equals the camera. After a successful scale the
     * entry is dropped, so later bitmaps for it are ignored. A null scale result shows the
     * placeholder and keeps the entry for a later try.
     */
    public void setCameraBmp(IUICamera cameraID, Bitmap bitmap) {
        ImageView imageView = cameraViews.get(cameraID);
        if (imageView == null || imageView.getTag() == null || !imageView.getTag().equals(cameraID)) {
            return;
        }
        // Scaled to the same small size that refreshContent requests.
        Bitmap cameraImage = BitmapUtil.scaleBitmap(bitmap, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());
        if (cameraImage != null) {
            imageView.setImageBitmap(cameraImage);
            cameraViews.remove(cameraID);
        } else {
            imageView.setImageResource(R.mipmap.video_list_image_bg);
        }
    }

    /**
     * Passing null turns the tile into an empty add slot.
     */
    public void setData(ViewItem data) {
        this.data = data;
        refreshContent();
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }

    /**
     * Mirrors the tag onto the add button and stores it as data's index. With data set, the tag
     * must be an Integer: any other type fails the cast and null fails unboxing. Before the child
     * views exist, the add button lookup returns null and is skipped.
     */
    @Override
    public void setTag(Object tag) {
        ImageView add = (ImageView) findViewById(R.id.window_addchannel_imageview);
        if (add != null) {
            add.setTag(tag);
        }
        if (data != null) {
            data.setIndex((Integer) tag);
        }
        super.setTag(tag);
    }

    /**
     * Child 0 must exist; it gets the hint shape as its background, or no background.
     */
    public void setViewHighLight(boolean hightLight) {
        View itemContent = getChildAt(0);

        if (hightLight) {
            itemContent.setBackgroundResource(R.drawable.view_window_item_hint_shape);
        } else {
            itemContent.setBackgroundDrawable(null);
        }
    }

    public void setViewSelected(boolean isSelected) {

    }

    /**
     * Stores the home rectangle that the swap and return animations steer tiles back to.
     */
    public void setWindowRect(int targetX, int targetY, int targetWidth, int targetHeight) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

}
