/*
 * Stacks child views as drill-down levels that slide horizontally. The first level fills the
 * width, a deeper current level sits on the right and leaves a strip of the level beneath it
 * showing, and later levels wait off-screen to the right. onMeasure and onLayout size and place
 * the children from the weight fields, caching the derived widths until the next measure pass.
 * onInterceptTouchEvent decides when a horizontal drag starts, and onTouchEvent moves views by
 * hand on each move. On release it either calls requestLayout to snap back or uses animateScroll
 * to finish the slide. currentLevel is shared by all of these and changes as soon as a slide
 * begins, before its animation has run.
 */
package com.velvimex.hw.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.velvimex.hw.base.util.LogUtil;

/**
 * Geometry example with viewWidth 500, the default weights and shadowWidth 0: the left strip is
 * 500*1/5 = 100, the overlap width is 500*4/5 = 400 and the move slop is 500*2/5 = 200. A level
 * above 0 therefore rests at 100..500.
 */
public class AreaSelectScrollViewPager extends FrameLayout
{
    /** 单次滑动距离小于此值,将回弹到上一层 */
    private int moveSlopWeight = 2;

    /** 总占比 */
    private int maxWeight = 5;

    /** 右部重叠展示占比 */
    private int overlapWeight = 4;

    /** 阴影宽度 */
    private int shadowWidth = 0;

    /** 左部宽度缓存,防止重复计算 */
    private int leftWeightWidthCache = 0;

    /** 重叠展示宽度缓存,防止重复计算 */
    private int overLapWidthCache = 0;

    /** 滑动的最小距离阈值缓存,防止重复计算 */
    private int moveSlopWidthCache = 0;

    /** 测量得到的View宽度 */
    private int viewWidth = 0;

    /** 测量得到的View高度 */
    private int viewHeight = 0;

    /** 开始滑动的最短距离 */
    private int touchSlop = 0;

    /**
     * Set by onInterceptTouchEvent once a horizontal drag passes the touch slop in an allowed
     * direction. It gates all view movement in onTouchEvent and is cleared on release.
     */
    private boolean isBeingDragged = false;

    /**
     * X of the last handled move. The next move's deltaX is this minus the new x, so it is
     * positive when the finger travels left.
     */
    private int mLastMotionX = 0;

    private int mLastInterceptX = 0;

    /**
     * X of the down event; the slop test in onInterceptTouchEvent measures from here.
     */
    private int mDownMotionX = 0;

    /**
     * True only when the down landed inside the current level's frame; drags that start elsewhere
     * are never intercepted.
     */
    private boolean isDownInCurrentChild = false;

    /**
     * -1 means no pointer is tracked. Move handling looks the index up again on each event because
     * pointer indices can change between events.
     */
    private int mActivePointerId = -1;

    /**
     * Obtained lazily on the first touch event and fed every event. It is only cleared and
     * recycled after a drag release.
     */
    private VelocityTracker mVelocityTracker = null;

    /** 当前层级 */
    private int currentLevel = -1;

    /**
     * Fixed at 200 and never read by the code in this class.
     */
    private final int minSwipeDuration = 200;

    // 滑动时长
    private int animationDuration = 300;

    /**
     * Ratio of overlap width to left-strip width, recomputed when a drag starts. With the example
     * sizes it is 400/100 = 4: views to the right move 4 px for each px of the current level, and
     * the level beneath moves a quarter as far.
     */
    float scaleRatio = overlapWeight;


    /**
     * Animates an int from startX0 to finalX0 over duration milliseconds. The value, the updater
     * and the level number go to the update listener, and the updater also goes to the end
     * listener. Callers always start at 0 and pass the distance still left to travel as finalX0.
     */
    private void animateScroll(final int finayFinalLevel, final int duration,
            final int startX0, final int finalX0, final SlideUpdater slideUpdater)
    {

        ValueAnimator va = ValueAnimator.ofInt(new int[]
        { startX0, finalX0 });
        va.setDuration(duration);
        va.addUpdateListener(new SlideAnimatorUpdateListener(this, slideUpdater, finayFinalLevel));
        va.addListener(new SlideAnimatorListener(this, slideUpdater));

        va.start();
        // Set after start(). While it is true, onInterceptTouchEvent refuses to start a new drag.
        // This class only ever sets it to true; the field has package access.
        isAnimating = true;
    }

    /**
     * Pre-increments currentLevel so that each added view becomes the current level; starting from
     * -1, the first view added becomes level 0.
     */
    public void addLevelView(View child, ViewGroup.LayoutParams params)
    {
        currentLevel++;
        super.addView(child, params);
    }

    public AreaSelectScrollViewPager(Context context)
    {
        super(context);
        init(context);
    }

    public AreaSelectScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public AreaSelectScrollViewPager(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Reads the platform touch slop once; a drag only begins after moving farther than this.
     */
    private void init(Context context)
    {

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        LogUtil.error("AreaSelectScrollViewPager", "************************init getChildCount = " + getChildCount());
    }

    /**
     * Hit-tests the current level's frame, inclusive at left and top and exclusive at right and
     * bottom. It returns false when there are no children or when currentLevel is out of range,
     * for example -1, because getChildAt then returns null.
     */
    private boolean isInCurrentChild(int x, int y)
    {
        if (getChildCount() <= 0)
        {
            return false;
        }

        View currentView = getChildAt(currentLevel);
        if (null == currentView)
        {
            return false;
        }

        if (y >= currentView.getTop() && y < currentView.getBottom() && x >= currentView.getLeft()
                && x < currentView.getRight())
        {
            return true;
        }

        return false;
    }

    /**
     * Each width getter recomputes while its cache is zero or below, so a zero result (for example
     * viewWidth 0 before measuring) is recalculated on every call. maxWeight must not be zero,
     * since each getter divides by it.
     */
    private int getMoveSlopWidth()
    {
        if (moveSlopWidthCache <= 0)
        {
            moveSlopWidthCache = (this.viewWidth * moveSlopWeight) / maxWeight;
        }
        return moveSlopWidthCache;
    }

    private int getLeftWeightWidth()
    {
        if (leftWeightWidthCache <= 0)
        {
            // Width left showing for the level beneath: 500*(5-4)/5 - 0 = 100 in the example. A
            // larger shadowWidth shrinks it by the same amount.
            leftWeightWidthCache = (this.viewWidth * (maxWeight - overlapWeight)) / maxWeight - shadowWidth;
        }
        return leftWeightWidthCache;
    }

    private int getOverLapWidth()
    {
        if (overLapWidthCache <= 0)
        {
            // Width of a level above 0: 500*4/5 + 0 = 400. Together with the left strip it fills
            // the view width, since 100 + 400 = 500 with any shadowWidth.
            overLapWidthCache = (this.viewWidth * overlapWeight) / maxWeight + shadowWidth;
        }
        return overLapWidthCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Holds the width mode, not a size. It is reused to build every child's width spec so the
        // children get the same mode as this view.
        int width = MeasureSpec.getMode(widthMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Clearing the caches here makes the getters below derive fresh widths from the new
        // viewWidth; weight setters only take effect through this reset.
        leftWeightWidthCache = 0;
        overLapWidthCache = 0;
        moveSlopWidthCache = 0;

        int size = getChildCount();
        LogUtil.error("AreaSelectScrollViewPager", "onMeasure getChildCount() = " + size + " mCurrentLevel = "
                + currentLevel);

        for (int i = 0; i < size; i++)
        {
            View child = getChildAt(i);
            
            if (i == 0)
            {
                // Level 0 is measured to the full width plus the shadow, matching its layout at
                // -shadowWidth..viewWidth.
                child.measure(MeasureSpec.makeMeasureSpec(this.viewWidth + shadowWidth, width),
                        heightMeasureSpec);
            }
            else
            {
                // Every deeper level is measured to the overlap width, matching its rest slot from
                // leftWeight to viewWidth.
                child.measure(MeasureSpec.makeMeasureSpec(getOverLapWidth(), width), heightMeasureSpec);
            }

        }

        // The reported width includes shadowWidth so that the first level's shadow fits.
        setMeasuredDimension(viewWidth + shadowWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int size = getChildCount();
        LogUtil.error("AreaSelectScrollViewPager", "getChildCount() = " + size + " mCurrentLevel = " + currentLevel);
        if (size < 1)
        {
            // With no children there is nothing to place, so the default FrameLayout layout runs.
            super.onLayout(changed, l, t, r, b);
        }
        else
        {
            // Place children where they belong
            if (currentLevel == -1)
            {
                // Covers children added without addLevelView, such as through plain addView, by
                // treating the first child as current.
                currentLevel = 0;
            }

            for (int i = 0; i < size; i++)
            {
                View child = getChildAt(i);
                
                // Zero for the current level, negative for levels beneath it and positive for
                // levels waiting to the right.
                final int offscreenPosition = (i - currentLevel);

                if (offscreenPosition == 0 && currentLevel == 0)
                {
                    child.layout(-this.shadowWidth, 0, viewWidth, viewHeight);
                }
                else if (offscreenPosition == 0 && currentLevel > 0)
                {
                    // A current level above 0 rests at the left strip's width, leaving that strip
                    // of the level beneath visible.
                    child.layout(getLeftWeightWidth(), 0, viewWidth, viewHeight);
                }
                else if (offscreenPosition < 0)
                {
                    // Levels beneath the current one span the full width and are covered by the
                    // levels above them.
                    child.layout(-this.shadowWidth, 0, viewWidth, viewHeight);
                }
                else if (offscreenPosition > 0)
                {
                    // Levels to the right line up off-screen in overlap-width slots. At level 1
                    // with four children in the example, child 2 is at 500..900 and child 3 at
                    // 900..1300.
                    child.layout(viewWidth + getOverLapWidth() * (offscreenPosition - 1),
                            0, viewWidth + offscreenPosition * getOverLapWidth(), viewHeight);
                }

            }
        }
    }

    public void clearAll()
    {
        // Resets the level first so that the next addLevelView starts again at 0.
        currentLevel = -1;
        removeAllViews();
    }

    public int getCurrentLevel()
    {
        return currentLevel;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        LogUtil.error("AreaSelectScrollViewPager", "onInterceptTouchEvent start");

        // With one child or none there is nothing to slide to, so touches go straight to the
        // children.
        if (getChildCount() <= 1)
        {
            return false;
        }

        final int action = ev.getAction();
        // Once a drag is active, every later move is taken without re-running the checks below.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged)
        {
            return true;
        }

        int x = (int) ev.getX();

        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                LogUtil.error("AreaSelectScrollViewPager", "onInterceptTouchEvent ACTION_DOWN");

                final int y = (int) ev.getY();
                if (!isInCurrentChild(x, y))
                {

                    LogUtil.error("AreaSelectScrollViewPager", "不在当前层级区域内 mCurrentLevel = " + currentLevel
                            + "   inCurrentChild =  " + false);
                    isDownInCurrentChild = false;
                    isBeingDragged = false;
                    // A down outside the current level skips recording the position and pointer,
                    // and isDownInCurrentChild being false keeps the move branch from ever
                    // starting a drag in this gesture.
                    break;
                }
                else
                {
                    isDownInCurrentChild = true;
                    LogUtil.error("AreaSelectScrollViewPager", "触摸在当前层级区域内 mCurrentLevel = " + currentLevel
                            + "   inCurrentChild =  " + true);
                }

                mDownMotionX = x;
                mLastMotionX = x;
                mActivePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                LogUtil.error("AreaSelectScrollViewPager", "onInterceptTouchEvent ACTION_CANCEL || ACTION_UP");

                isBeingDragged = false;
                mActivePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                LogUtil.error("AreaSelectScrollViewPager", "onInterceptTouchEvent ACTION_MOVE");

                final int activePointerId = mActivePointerId;

                // No pointer was recorded for this gesture, for example because the down was not
                // inside the current level.
                if (activePointerId == -1)
                {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);

                if (pointerIndex == -1)
                {
                    LogUtil.error("AreaSelectScrollViewPager", "Invalid pointerId=" + activePointerId
                            + " in onInterceptTouchEvent");
                    break;
                }

                // No drag may start while a slide animation is running.
                if (isAnimating)
                {
                    isBeingDragged = false;
                    break;
                }

                x = (int) ev.getX(pointerIndex);

                mLastMotionX = x;

                // Measured from the down position rather than the last move, so slow drags still
                // accumulate toward the slop.
                final int xDiff = x - mDownMotionX;
                
                LogUtil.error("AreaSelectScrollViewPager", "xDiff=" + xDiff);

                if (isDownInCurrentChild && Math.abs(xDiff) > touchSlop)
                {
                    View currentView = getChildAt(currentLevel);

                    // On the last level, a leftward drag is refused once the level already sits at
                    // or left of its rest edge; rightward drags back to the parent level are still
                    // allowed.
                    if (currentLevel == getChildCount() - 1 && xDiff < 0 && currentView.getLeft() <= getLeftWeightWidth())
                    {
                        LogUtil.error("AreaSelectScrollViewPager", "最后一级，无法向左滑");
                        isBeingDragged = false;
                        break;
                    }

                    // The first level cannot be dragged right because there is no level beneath
                    // it.
                    if (currentLevel == 0 && xDiff > 0)
                    {
                        LogUtil.error("AreaSelectScrollViewPager", "第一级，无法向右滑");
                        isBeingDragged = false;
                        break;
                    }

                    // Rewinds the last x to the down x, so the first move that onTouchEvent
                    // handles includes the slop distance. For example, a down at 300 and a move to
                    // 260 gives xDiff -40, the last x becomes 300 again, and the next move's
                    // deltaX counts all 40 px.
                    mLastMotionX -= xDiff;

                    // The ratio is captured once per drag from the current sizes, and then every
                    // move in onTouchEvent uses it.
                    scaleRatio = (this.getOverLapWidth() * 1f) / ((getLeftWeightWidth() + this.shadowWidth));
                    isBeingDragged = true;
                }
                else
                {
                    isBeingDragged = false;
                }

                break;
            }
        }

        LogUtil.error("AreaSelectScrollViewPager", "onInterceptTouchEvent end return = " + isBeingDragged);
        mLastInterceptX = x;
        return isBeingDragged;

    }

    // 标记是否在播放动画
    boolean isAnimating = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {

        LogUtil.error("AreaSelectScrollViewPager", "onTouchEvent start");

        final int action = ev.getAction();
        // Obtained on first use and kept across events until a drag release recycles it.
        if (mVelocityTracker == null)
        {
            mVelocityTracker = VelocityTracker.obtain();

        }

        mVelocityTracker.addMovement(ev);

        switch (action & MotionEvent.ACTION_MASK)
        {

            case MotionEvent.ACTION_DOWN:
            {
                LogUtil.error("AreaSelectScrollViewPager", "onTouchEvent ACTION_DOWN");

                // Returning false on the down means no later events of this gesture are delivered
                // here.
                if (getChildCount() <= 1)
                {
                    return false;
                }

                // Remember where the motion event started  

                mLastMotionX = (int) ev.getX();
                // Sets both the down and the last x so that the first deltaX is measured from the
                // touch point.
                mDownMotionX = mLastMotionX;

                mActivePointerId = ev.getPointerId(0);

                LogUtil.error("AreaSelectScrollViewPager", "onTouchEvent MotionEvent.ACTION_DOWN mDownMotionX = "
                        + mDownMotionX);

                break;

            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            {
                LogUtil.error("AreaSelectScrollViewPager", "onTouchEvent ACTION_UP || ACTION_OUTSIDE || ACTION_CANCEL   mIsBeingDragged = "
                        + isBeingDragged);

                // Releases that follow no drag do nothing here, and the tracker stays alive for
                // reuse.
                if (isBeingDragged)
                {

                    final int x = (int) ev.getX();

                    // Units of 1000 give the velocity in pixels per second; the 200 thresholds
                    // below are compared in those units, and a positive value means a rightward
                    // fling.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    final float xVelocity = mVelocityTracker.getXVelocity();

                    // The last level can only go back to its parent, so its release either springs
                    // back or slides the level out to the right.
                    if (currentLevel == this.getChildCount() - 1)
                    {
                        View lastView = getChildAt(currentLevel);
                        View formerView = getChildAt(currentLevel - 1);

                        // Start positions are read from the views as the moves left them, so the
                        // animation continues from where the finger let go.
                        final int startX0 = lastView.getLeft();
                        int startX1 = 0;
                        if (null != formerView)
                        {
                            startX1 = formerView.getLeft();
                        }
                        // 回弹,滑动距离不足,或者速度不足
                        if (startX0 <= getMoveSlopWidth()
                                && (startX0 <= getLeftWeightWidth() || xVelocity < 200))
                        {

                            // Reached when the level's left edge is still within the move slop and
                            // it has either not passed the left strip or the rightward speed is
                            // under 200. requestLayout reruns onLayout, which puts every child
                            // back in its rest slot for the unchanged level. In the example, left
                            // 150 with speed 100 springs back.
                            requestLayout();
                        }
                        else
                        // 划过去
                        {
                            // The post-decrement passes the old level to the animator while
                            // currentLevel already points at the parent. The travel distance
                            // viewWidth - startX0 brings the left edge to viewWidth; for example,
                            // a release at 250 animates 0..250.
                            animateScroll(currentLevel--, animationDuration, 0, viewWidth - startX0,
                                    new SameDirectionPairUpdater(this, lastView, startX0, formerView, startX1));
                        }
                    }
                    else if (currentLevel == 0)
                    {
                        // Level 0 can only advance, so only the next level's position matters
                        // here.
                        View nextView = getChildAt(currentLevel + 1);

                        // 回弹,左滑距离不足,或者速度不足
                        final int firstPageLeft = nextView.getLeft();
                        // Springs back while the next level's left edge is still within the slop
                        // of the right edge and it either has not moved in at all or the leftward
                        // speed is under 200. In the example, 350 is at least 500 - 200, so a slow
                        // release snaps back, but a fling at -500 advances.
                        if (firstPageLeft >= viewWidth - getMoveSlopWidth()
                                && (firstPageLeft >= viewWidth || xVelocity > -200))
                        {

                            requestLayout();
                        }
                        else
                        // 划过去
                        {
                            // currentLevel becomes 1 immediately. The animation covers the
                            // remaining travel to the left-strip edge: from 250 that is 250 - 100
                            // = 150.
                            animateScroll(currentLevel++, animationDuration, 0, firstPageLeft
                                    - getLeftWeightWidth(), new SingleSlideUpdater(this, nextView, firstPageLeft));
                        }

                    }
                    else if (currentLevel > 0 && currentLevel < this.getChildCount() - 1)
                    {

                        // Here lastView is the current level and formerView is the level beneath
                        // it.
                        View lastView = getChildAt(currentLevel);
                        View formerView = getChildAt(currentLevel - 1);

                        final int startX0 = lastView.getLeft();
                        int startX1 = 0;
                        if (null != formerView)
                        {
                            startX1 = formerView.getLeft();
                        }

                        // 向右滑动距离不足,或者速度不足
                        if (startX0 <= getMoveSlopWidth()
                                && (startX0 <= getLeftWeightWidth() || xVelocity < 200))
                        {
                            // 回弹,向左滑动距离不足,或者速度不足
                            if (startX0 >= getLeftWeightWidth() / 2
                                    && (startX0 >= getLeftWeightWidth() || xVelocity > -200))
                            {
                                // The level has moved neither right past the slop nor fast enough,
                                // and neither left past half the strip nor fast enough leftward,
                                // so it snaps back. In the example, left 80 at speed 0 is above
                                // 100/2 = 50 and snaps back.
                                requestLayout();
                            }
                            // 滑到下一级
                            else
                            {
                                // The level was dragged left past half the left strip or flung
                                // leftward faster than 200, so it advances to the next level.
                                View nextView = getChildAt(currentLevel + 1);

                                final int firstPageLeft = nextView.getLeft();

                                // The post-increment passes the old level. The distance startX0 +
                                // shadowWidth is how far the current level still has to go to
                                // reach -shadowWidth.
                                animateScroll(currentLevel++, animationDuration, 0, startX0 + this.shadowWidth,
                                        new OppositeDirectionPairUpdater(this, nextView, firstPageLeft, lastView, startX0));
                            }
                        }
                        // 滑回上一级
                        else
                        {
                            // The level moved right past the slop, or passed the left strip with a
                            // rightward fling of at least 200, so it returns to the parent level,
                            // as on the last level.
                            animateScroll(currentLevel--, animationDuration, 0, viewWidth - startX0,
                                    new SameDirectionPairUpdaterTwo(this, lastView, startX0, formerView, startX1));
                        }
                    }

                    // The tracker is released only after a drag so that the next gesture obtains a
                    // fresh one; the pointer and the drag flag reset for the same reason.
                    mVelocityTracker.clear();
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;

                    mActivePointerId = -1;
                    isBeingDragged = false;
                }

                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                LogUtil.error("AreaSelectScrollViewPager", "onTouchEvent MotionEvent.ACTION_MOVE mIsBeingDragged = "
                        + isBeingDragged + " mCurrentLevel = " + currentLevel + "  getChildCount = " + this.getChildCount());

                // The pointer index is looked up on each event; a stale pointer id ends handling
                // of this move.
                final int activePointerIndex = ev.findPointerIndex(mActivePointerId);

                if (activePointerIndex == -1)
                {
                    LogUtil.error("AreaSelectScrollViewPager", "Invalid pointerId=" + mActivePointerId
                            + " in onTouchEvent");

                    break;
                }

                final int x = (int) ev.getX(activePointerIndex);

                // Positive when the finger moves left. For example, a last x of 300 and a new x of
                // 290 give deltaX 10, which shifts the dragged views 10 px left.
                int deltaX = mLastMotionX - x;

                if (isBeingDragged)
                {
                    // Only updated during a drag, so moves before the drag starts do not consume
                    // distance.
                    mLastMotionX = x;

                    LogUtil.error("AreaSelectScrollViewPager", "onTouchEvent MotionEvent.ACTION_MOVE mDownMotionX = "
                            + mDownMotionX + " mLastMotionX = " + mLastMotionX);

                    // On the last level only the current level and the one beneath it move; the
                    // level beneath moves at 1/scaleRatio of the finger speed.
                    if (currentLevel == this.getChildCount() - 1)
                    {
                        LogUtil.error("AreaSelectScrollViewPager", "只能往右滑");
                        View lastView = getChildAt(currentLevel);
                        View formerView = getChildAt(currentLevel - 1);

                        if (deltaX > 0)
                        {
                            // The current level must not pass its left rest edge, so it is pinned
                            // there.
                            if (lastView.getLeft() <= getLeftWeightWidth())
                            {
                                LogUtil.error("AreaSelectScrollViewPager", "向左滑已经滑到mSizeWidth/5，无法再往左划");
                                lastView.layout(getLeftWeightWidth(), lastView.getTop(), this.viewWidth,
                                        lastView.getBottom());

                                // 上一级置于最顶，不动
                                if (currentLevel > 1)
                                {
                                    // Levels above 1 pin the parent at its covered position. Level
                                    // 0 is never moved here because it already spans the full
                                    // width.
                                    formerView.layout(-shadowWidth, formerView.getTop(),
                                            this.getOverLapWidth(), formerView.getBottom());
                                }
                                break;
                            }
                            else
                            {
                                LogUtil.error("AreaSelectScrollViewPager", "向左滑还未滑到mSizeWidth/5");
                                lastView.layout(lastView.getLeft() - deltaX, lastView.getTop(), lastView.getRight()
                                        - deltaX, lastView.getBottom());
                                // Integer truncation means deltas smaller than scaleRatio move the
                                // parent by 0 px on that event; with ratio 4, deltaX 3 moves it 0
                                // and deltaX 10 moves it 2.
                                int formerViewDelta = (int) (deltaX / scaleRatio);
                                if (currentLevel > 1)
                                {
                                    formerView.layout(formerView.getLeft() - formerViewDelta,
                                            formerView.getTop(), formerView.getRight() - formerViewDelta,
                                            formerView.getBottom());
                                }
                                break;
                            }
                        }
                        else
                        {
                            // Rightward moves follow the finger until the level's left edge
                            // reaches the view's right edge.
                            if (lastView.getLeft() < this.viewWidth)
                            {
                                LogUtil.error("AreaSelectScrollViewPager", "向右滑还未到最右边时");
                                lastView.layout(lastView.getLeft() - deltaX, lastView.getTop(), lastView.getRight()
                                        - deltaX, lastView.getBottom());
                                int formerViewDelta = (int) (deltaX / scaleRatio);
                                if (currentLevel > 1)
                                {
                                    formerView.layout(formerView.getLeft() - formerViewDelta,
                                            formerView.getTop(), formerView.getRight() - formerViewDelta,
                                            formerView.getBottom());
                                }
                                break;
                            }
                            else
                            {
                                LogUtil.error("AreaSelectScrollViewPager", "向右滑已经滑到最右边时");
                                // Clamps the level fully off-screen at its first waiting slot, and
                                // the parent returns to its rest position as the current level.
                                lastView.layout(this.viewWidth, lastView.getTop(), this.viewWidth
                                        + getOverLapWidth(), lastView.getBottom());
                                // 上一级完全展开
                                if (currentLevel > 1)
                                {
                                    formerView.layout(getLeftWeightWidth(), formerView.getTop(), viewWidth,
                                            formerView.getBottom());
                                }
                                break;
                            }
                        }

                    }
                    else if (currentLevel == 0)
                    {
                        LogUtil.error("AreaSelectScrollViewPager", "只能往左滑");
                        // On level 0 the first level never moves; every later level slides
                        // together by the full delta.
                        if (deltaX > 0)
                        {
                            View nextView = getChildAt(currentLevel + 1);
                            // The leftward slide stops once level 1's left edge reaches the left
                            // strip.
                            if (nextView.getLeft() > getLeftWeightWidth())
                            {

                                LogUtil.error("AreaSelectScrollViewPager", "向左滑还未滑到mSizeWidth/5");

                                for (int i = 1; i < this.getChildCount(); i++)
                                {
                                    View nextChildView = getChildAt(i);
                                    nextChildView.layout(nextChildView.getLeft() - deltaX,
                                            nextChildView.getTop(), nextChildView.getRight() - deltaX,
                                            nextChildView.getBottom());

                                    LogUtil.error("AreaSelectScrollViewPager", "nextView i " + i + " getLeft = "
                                            + nextChildView.getLeft());

                                }
                                break;
                            }
                            else
                            {
                                LogUtil.error("AreaSelectScrollViewPager", "向左滑已经滑到mSizeWidth/5，无法再往左划");
                                for (int i = 1; i < this.getChildCount(); i++)
                                {

                                    View nextChildView = getChildAt(i);

                                    // Pins each later level at its rest slot for level 1: level 1
                                    // at 100..500 and level 2 starting at 500 in the example.
                                    nextChildView.layout(getLeftWeightWidth() + getOverLapWidth() * (i - 1),
                                            nextChildView.getTop(),
                                            viewWidth + getOverLapWidth() * (i - 1), nextChildView.getBottom());

                                    LogUtil.error("AreaSelectScrollViewPager", "nextView i " + i + " getLeft = "
                                            + nextChildView.getLeft());
                                }

                                break;
                            }
                        }
                        else
                        {
                            View nextView = getChildAt(currentLevel + 1);
                            // Rightward moves follow the finger until level 1 is back at the
                            // view's right edge.
                            if (nextView.getLeft() < this.viewWidth)
                            {
                                LogUtil.error("AreaSelectScrollViewPager", "向右滑还未到最右边时");

                                for (int i = currentLevel + 1; i < this.getChildCount(); i++)
                                {

                                    View nextChildView = getChildAt(i);
                                    nextChildView.layout(nextChildView.getLeft() - deltaX,
                                            nextChildView.getTop(), nextChildView.getRight() - deltaX,
                                            nextChildView.getBottom());
                                }

                                break;
                            }
                            else
                            {
                                LogUtil.error("AreaSelectScrollViewPager", "向右滑已经滑到最右边时");

                                for (int i = currentLevel + 1; i < this.getChildCount(); i++)
                                {

                                    View nextChildView = getChildAt(i);

                                    // Pins each later level's left edge at its off-screen waiting
                                    // slot, viewWidth plus an overlap width for each level after
                                    // the first.
                                    nextChildView.layout(viewWidth + getOverLapWidth() * (i - currentLevel - 1),
                                            nextChildView.getTop(),
                                            viewWidth + getOverLapWidth() * (i - currentLevel) - deltaX,
                                            nextChildView.getBottom());
                                }

                                break;
                            }
                        }

                    }
                    else if (currentLevel > 0 && currentLevel < this.getChildCount() - 1)
                    {
                        LogUtil.error("AreaSelectScrollViewPager", "左右都可以滑动");

                        View lastView = getChildAt(currentLevel);
                        View formerView = getChildAt(currentLevel - 1);

                        // Middle levels move in stages. A leftward drag first pushes the parent
                        // fully under, then slides the current level from the strip toward the
                        // left edge while the next level follows at scaleRatio times the speed.
                        if (deltaX > 0)
                        {
                            // Checks whether the parent has already reached its fully covered
                            // position at -shadowWidth.
                            if (formerView.getLeft() <= -this.shadowWidth)
                            {
                                // The current level has reached the left edge, so it and every
                                // later level are pinned at the positions they take when the next
                                // level becomes current.
                                if (lastView.getLeft() <= -this.shadowWidth)
                                {
                                    LogUtil.error("AreaSelectScrollViewPager", "向左滑已经滑到0，无法再往左划");
                                    lastView.layout(-this.shadowWidth, lastView.getTop(), getOverLapWidth(),
                                            lastView.getBottom());

                                    for (int i = currentLevel + 1; i < this.getChildCount(); i++)
                                    {

                                        View nextChildView = getChildAt(i);

                                        // The first later level lands at the left strip and the
                                        // ones after it line up in overlap-width slots.
                                        nextChildView.layout(getLeftWeightWidth()
                                                + getOverLapWidth() * (i - 1 - currentLevel),
                                                nextChildView.getTop(),
                                                viewWidth + getOverLapWidth() * (i - 1 - currentLevel),
                                                nextChildView.getBottom());

                                        LogUtil.error("AreaSelectScrollViewPager", "nextView i " + i
                                                + " getLeft = " + nextChildView.getLeft());
                                    }

                                    break;
                                }
                                else if (lastView.getLeft() > -this.shadowWidth && lastView.getLeft() <= getLeftWeightWidth())
                                {
                                    LogUtil.error("AreaSelectScrollViewPager", "向左滑还未滑到0");

                                    // The current level moves between the left strip and the left
                                    // edge at finger speed, while the next levels move scaleRatio
                                    // times as far. With ratio 4, the 100 px the current level
                                    // covers matches the 400 px the next level covers from 500 to
                                    // 100.
                                    lastView.layout(lastView.getLeft() - deltaX, lastView.getTop(),
                                            lastView.getRight() - deltaX, lastView.getBottom());
                                    // 比例跟随
                                    final int currentNextViewDelta = (int) (scaleRatio * deltaX);
                                    for (int i = currentLevel + 1; i < this.getChildCount(); i++)
                                    {

                                        View nextChildView = getChildAt(i);

                                        nextChildView.layout(nextChildView.getLeft() - currentNextViewDelta,
                                                nextChildView.getTop(), nextChildView.getRight()
                                                        - currentNextViewDelta, nextChildView.getBottom());

                                        LogUtil.error("AreaSelectScrollViewPager", "nextView i " + i
                                                + " getLeft = " + nextChildView.getLeft());
                                    }
                                    break;
                                }
                                else
                                {
                                    // The current level is still right of the left strip, so it
                                    // and all later levels move together at finger speed.
                                    for (int i = currentLevel; i < this.getChildCount(); i++)
                                    {

                                        View nextChildView = getChildAt(i);

                                        nextChildView.layout(nextChildView.getLeft() - deltaX,
                                                nextChildView.getTop(), nextChildView.getRight() - deltaX,
                                                nextChildView.getBottom());

                                        LogUtil.error("AreaSelectScrollViewPager", "nextView i " + i
                                                + " getLeft = " + nextChildView.getLeft());
                                    }

                                    break;
                                }
                            }
                            else
                            {
                                // The parent slides under at 1/scaleRatio of the finger speed
                                // while the current and later levels move the full delta.
                                final int formerViewDelta = (int) (deltaX / scaleRatio);
                                formerView.layout(formerView.getLeft() - formerViewDelta, formerView.getTop(),
                                        formerView.getRight() - formerViewDelta, formerView.getBottom());

                                for (int i = currentLevel; i < this.getChildCount(); i++)
                                {

                                    View nextChildView = getChildAt(i);

                                    nextChildView.layout(nextChildView.getLeft() - deltaX,
                                            nextChildView.getTop(), nextChildView.getRight() - deltaX,
                                            nextChildView.getBottom());

                                    LogUtil.error("AreaSelectScrollViewPager", "nextView i " + i
                                            + " getLeft = " + nextChildView.getLeft());
                                }

                                break;
                            }
                        }
                        else
                        {
                            // Despite its name, this is the parent level beneath the current one.
                            View nextView = getChildAt(currentLevel - 1);
                            // A rightward drag undoes the stages in reverse: past the left strip
                            // everything moves out to the right, and before it the current level
                            // and the ones after it move back at their split speeds.
                            if (lastView.getLeft() >= getLeftWeightWidth())
                            {
                                if (lastView.getLeft() < this.viewWidth)
                                {
                                    LogUtil.error("AreaSelectScrollViewPager", "向右滑还未到最右边时");
                                    // The parent re-emerges at 1/scaleRatio of the finger speed.
                                    // Level 0 is skipped because it never moves.
                                    final int nextViewDelta = (int) (deltaX / scaleRatio);
                                    if (currentLevel > 1)
                                    {
                                        nextView.layout(nextView.getLeft() - nextViewDelta, nextView.getTop(),
                                                nextView.getRight() - nextViewDelta, nextView.getBottom());
                                    }

                                    for (int i = currentLevel; i < this.getChildCount(); i++)
                                    {

                                        View nextChildView = getChildAt(i);

                                        nextChildView.layout(nextChildView.getLeft() - deltaX,
                                                nextChildView.getTop(), nextChildView.getRight() - deltaX,
                                                nextChildView.getBottom());
                                    }

                                    break;
                                }
                                else
                                {
                                    LogUtil.error("AreaSelectScrollViewPager", "向右滑已经滑到最右边时");
                                    if (currentLevel > 1)
                                    {
                                        // Clamps the parent at its rest position as the current
                                        // level and pins the current and later levels at
                                        // off-screen waiting slots.
                                        nextView.layout(this.getLeftWeightWidth(), nextView.getTop(),
                                                this.viewWidth, nextView.getBottom());
                                    }

                                    for (int i = currentLevel; i < this.getChildCount(); i++)
                                    {

                                        View nextChildView = getChildAt(i);

                                        nextChildView.layout(this.viewWidth
                                                + getOverLapWidth() * (i - currentLevel), nextChildView.getTop(),
                                                this.viewWidth + getOverLapWidth() * (i + 1 - currentLevel) - deltaX,
                                                nextChildView.getBottom());
                                    }
                                    break;
                                }

                            }
                            else
                            {
                                // The current level is still left of the left strip, so it returns
                                // at finger speed while later levels return scaleRatio times as
                                // fast.
                                lastView.layout(lastView.getLeft() - deltaX, lastView.getTop(), lastView.getRight()
                                        - deltaX, lastView.getBottom());
                                final int currentNextViewDelta = (int) (scaleRatio * deltaX);
                                for (int i = currentLevel + 1; i < this.getChildCount(); i++)
                                {

                                    View nextChildView = getChildAt(i);

                                    nextChildView.layout(nextChildView.getLeft() - currentNextViewDelta,
                                            nextChildView.getTop(), nextChildView.getRight()
                                                    - currentNextViewDelta, nextChildView.getBottom());

                                    LogUtil.error("AreaSelectScrollViewPager", "nextView i " + i + " getLeft = "
                                            + nextChildView.getLeft());
                                }
                            }
                        }
                    }
                }
                break;
            }

            default:
                break;
        }

        LogUtil.error("AreaSelectScrollViewPager", "onTouchEvent end");
        // Every event reaching here is reported as consumed so that the rest of the gesture keeps
        // arriving.
        return true;
    }




    /**
     * Programmatic advance to the next level, animated 0..overlap width with the same
     * post-increment of currentLevel as a drag release.
     */
    public void slideToNextLevel(int nextLevel)
    {
        // The last level has nothing after it to slide to.
        if (currentLevel >= this.getChildCount() - 1)
        {
            return;
        }

        // The caller must pass the level it believes is current; any other value makes the call do
        // nothing, so stale requests are ignored.
        if (nextLevel != currentLevel)
        {
            return;
        }

        View lastView = getChildAt(currentLevel);
        final int startX0 = lastView.getLeft();
        // Despite its name, this is the next level, the one about to become current.
        View formerView = getChildAt(currentLevel + 1);
        final int startX1 = formerView.getLeft();

        animateScroll(currentLevel++, animationDuration, 0, getOverLapWidth(), new PagerOffsetListener(this,
                formerView, startX1, lastView, startX0));
    }

    /**
     * Makes the level just before the removed range current: removing from 2 with count 3 leaves
     * level 1 current. Setting the level first means the layout pass triggered by the removal
     * already uses it.
     */
    public void removeViewRange(int start, int count)
    {
        this.currentLevel = start - 1;
        removeViews(start, count);
    }

    /**
     * @return the moveSlopWeight
     */
    public int getMoveSlopWeight()
    {
        return moveSlopWeight;
    }

    /**
     * @param moveSlopWeight
     *            the moveSlopWeight to set
     */
    public void setMoveSlopWeight(int moveSlopWeight)
    {
        // A new weight takes effect only after the next onMeasure clears the cached widths.
        this.moveSlopWeight = moveSlopWeight;
    }

    /**
     * @return the maxWeight
     */
    public int getMaxWeight()
    {
        return maxWeight;
    }

    /**
     * @param maxWeight
     *            the maxWeight to set
     */
    public void setMaxWeight(int maxWeight)
    {
        // Must be positive, since each width getter divides by it; the caches refresh on the next
        // measure pass.
        this.maxWeight = maxWeight;
    }

    /**
     * @return the overlapWeight
     */
    public int getOverlapWeight()
    {
        return overlapWeight;
    }

    /**
     * @param overlapWeight
     *            the overlapWeight to set
     */
    public void setOverlapWeight(int overlapWeight)
    {
        // Changes the split between the left strip and the overlap width after the next measure
        // pass.
        this.overlapWeight = overlapWeight;
    }

    /**
     * @return the shadowWidth
     */
    public int getShadowWidth()
    {
        return shadowWidth;
    }

    /**
     * @param shadowWidth
     *            the shadowWidth to set
     */
    public void setShadowWidth(int shadowWidth)
    {
        // Widens the first level and the overlap width and narrows the left strip, all from the
        // next measure pass on.
        this.shadowWidth = shadowWidth;
    }
}
