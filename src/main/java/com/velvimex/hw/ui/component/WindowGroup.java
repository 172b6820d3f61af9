/*
 * Lays out PlayItemContainer children as a windowMode-by-windowMode grid on each page, with pages
 * placed side by side one screen width apart. It turns touch input into page swipes, long-press
 * drags that move windows, and single or double taps. On ACTION_DOWN, dispatchTouchEvent picks the
 * window under the finger. onInterceptTouchEvent then takes over the gesture once a long press or
 * a vertical drag is seen, and onTouchEvent feeds the drag, scroll and tap handlers in that order,
 * each reading the touchMode, moved and horizontalScrolling state left by the one before.
 * windowList is rebuilt on every onLayout and is what the hit tests and drag-target searches walk,
 * while page changes animate through a Scroller driven by computeScroll.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.FloatRect;
import com.stareyes.hw.R;

import java.util.ArrayList;

/**
 * Every child must be a PlayItemContainer, because onLayout casts each child without a check.
 */
public class WindowGroup extends FrameLayout {
    /**
     * Distance in pixels that a touch may drift on either axis and still count as stationary;
     * isWithinSlop repeats the same 20.
     */
    private static final int SLOP = 20;
    /**
     * Serves both as the one-pixel overlap between neighbouring windows (each step is cell size
     * minus 1) and as the offset that turns windowMode into the last row or column index.
     */
    private static final int SPAN_NON_FULL = 1;
    /**
     * Minimum horizontal travel in pixels, from down to the last scroll position, before a release
     * moves to the neighbouring page.
     */
    private static final int SWIPE_MIN_DISTANCE = 60;
    /**
     * Multiplied by the screen width when sizing the extra height given to the last row.
     */
    private static final float SPAN_FULL = 0.923F;
    private CheckedChangeListener selectedWindowListener;
    private RangeChangeListener pageChangeListener;
    /**
     * Grid size before the last mode change; dispatchSelectedWindow divides by its square to map a
     * single-window page back to a grid page.
     */
    private int lastWindowMode;
    /**
     * Size of one grid cell in pixels, set from outside; onLayout, layoutContainer and
     * getWindowRect all read these two values.
     */
    private int liveWindowHeight;
    private int liveWindowWidth;
    /**
     * Selection held before the latest ACTION_DOWN; handleTap compares it with selectedWindow so
     * that both taps of a double tap must land on the same window.
     */
    PlayItemContainer previousWindow;
    /**
     * Window hit by the latest ACTION_DOWN, or null if none was hit; the drag and tap handlers run
     * only while it is non-null.
     */
    PlayItemContainer selectedWindow;
    private PlayItemListener longClickListener;
    private Scroller scroller;
    private int screenCount;
    /**
     * NOMAL while the gesture is undecided, LONG during a long-press drag, LANDSCAPE during a
     * horizontal swipe; reset to NOMAL on up or cancel.
     */
    private TouchMode touchMode;
    /**
     * Rows and columns per page, so each page holds windowMode * windowMode windows.
     */
    private int windowMode;
    private float downX;
    private int currentPage;
    /**
     * True while waiting for a first tap; a qualifying tap seen while it is false counts as a
     * double tap.
     */
    boolean clickPending = true;
    private float lastX;
    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    /**
     * Latched once a move passes canScrollBy, and cleared only on the next down.
     */
    private boolean horizontalScrolling;
    /**
     * Latched once the finger drifts beyond SLOP after down; it blocks taps and the stationary
     * long-press test.
     */
    private boolean moved;
    private boolean allowScroll;
    private final ArrayList<PlayItemContainer> windowList;
    private boolean touchEnabled;
    private boolean unusedFlag;

    /**
     * All three constructors set the same defaults (a 2x2 grid, one page, touch and scrolling on),
     * so a change to one must be repeated in the others.
     */
    public WindowGroup(final Context context) {
        super(context);
        this.touchMode = TouchMode.NOMAL;
        this.moved = false;
        this.horizontalScrolling = false;
        this.allowScroll = true;
        this.windowList = new ArrayList<PlayItemContainer>();
        this.windowMode = 2;
        this.lastWindowMode = 2;
        this.screenCount = 1;
        this.touchEnabled = true;
        this.unusedFlag = false;
        this.initScroller(context);
    }

    public WindowGroup(final Context context, final AttributeSet set) {
        super(context, set);
        this.touchMode = TouchMode.NOMAL;
        this.moved = false;
        this.horizontalScrolling = false;
        this.allowScroll = true;
        this.windowList = new ArrayList<PlayItemContainer>();
        this.windowMode = 2;
        this.lastWindowMode = 2;
        this.screenCount = 1;
        this.touchEnabled = true;
        this.unusedFlag = false;
        this.initScroller(context);
    }

    public WindowGroup(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.touchMode = TouchMode.NOMAL;
        this.moved = false;
        this.horizontalScrolling = false;
        this.allowScroll = true;
        this.windowList = new ArrayList<PlayItemContainer>();
        this.windowMode = 2;
        this.lastWindowMode = 2;
        this.screenCount = 1;
        this.touchEnabled = true;
        this.unusedFlag = false;
        this.initScroller(context);
    }

    /**
     * Returns the first window other than the dragged one whose rect strictly contains the point
     * and whose serial lies on the current page, or null. With windowMode 2 and currentPage 1, the
     * serial range is 4 to 7.
     */
    private PlayItemContainer findContainerAt(final PlayItemContainer playItemContainer, final ArrayList<PlayItemContainer> list, final int[] array) {
        for (final PlayItemContainer playItemContainer2 : list) {
            if (playItemContainer2 != playItemContainer && array[0] > playItemContainer2.getCGRect().getLeft() && array[0] < playItemContainer2.getCGRect().getRight() && array[1] > playItemContainer2.getCGRect().getTop() && array[1] < playItemContainer2.getCGRect().getBottom() && this.currentPage * this.windowMode * this.windowMode <= playItemContainer2.getWindowSerial() && (this.currentPage + 1) * (this.windowMode * this.windowMode) - 1 >= playItemContainer2.getWindowSerial()) {
                return playItemContainer2;
            }
        }
        return null;
    }

    private void initScroller(final Context context) {
        this.scroller = new Scroller(context);
    }

    /**Scroll process.
     * 1. down
     * 2. move
     * 3. up
     * */
    private void handleTouchScroll(final MotionEvent motionEvent) {
        // Uses view-local X, while the drag and tap handlers use raw screen coordinates.
        final float x = motionEvent.getX();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops a running snap animation so the new touch starts from the current scroll
                // offset.
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }
                this.lastX = x;
                this.downX = x;
                this.horizontalScrolling = false;
                return;
            }

            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves left, which scrolls the content toward later
                // pages.
                final int n = (int) (this.lastX - x);
                // Until scrolling starts, lastX stays at the down point, so small moves add up
                // until canScrollBy's 20-pixel threshold is reached.
                if (!this.horizontalScrolling) {
                    this.horizontalScrolling = this.canScrollBy(n);
                }
                if (this.horizontalScrolling) {
                    // LANDSCAPE keeps onTouchEvent from running the long-press handler for the
                    // rest of this gesture.
                    if (TouchMode.NOMAL == this.touchMode) {
                        this.touchMode = TouchMode.LANDSCAPE;
                    }
                    this.lastX = x;
                    this.scrollBy(n, 0);
                }
                return;
            }

            // If no scroll happened, lastX still equals downX, so snapToPage keeps the current
            // page.
            case MotionEvent.ACTION_UP:
                this.snapToPage();
                return;

            default:
                return;
        }
    }

    /**Lays out a single container at its grid position.
     * param container
     */
    private void layoutContainer(PlayItemContainer container) {
        // Repeats onLayout's grid math for one window and is used to put a dragged window back in
        // its slot. With screen width 1080, liveWindowWidth 540 and windowMode 2, column 1 spans
        // 539 to 1079, and as the last column it gets a 1-pixel pad to end at 1080.
        int width = CustomApplication.getInstance().getScreenMetrics().getScreenWidth();              //View width.
        final int n = CustomApplication.getInstance().getScreenMetrics().getScreenHeight();                                         //View height.
        // Example: screen height 1920, liveWindowHeight 400 and windowMode 2 give (1 - 800 + 1920)
        // / 2 = 560 pixels above the first row.
        final int additional_height_pad = (WindowGroup.SPAN_NON_FULL * (this.windowMode - 1) - this.liveWindowHeight * this.windowMode + n) / 2;  //Additional height for leading.
        final int additional_width_pad = WindowGroup.SPAN_NON_FULL * (this.windowMode - 1) - this.liveWindowWidth * this.windowMode + width;     //Additional width for the last column.
        final int additional_full_width_pad = WindowGroup.SPAN_NON_FULL * (this.windowMode - 1) - this.liveWindowHeight * this.windowMode + (int) (width * SPAN_FULL);    //Additional height for the last row.
        final int left = width * container.getScreenIndex() + (this.liveWindowWidth - WindowGroup.SPAN_NON_FULL) * container.getColumnIndex();
        final int right = this.liveWindowWidth + left;
        final int top = additional_height_pad + (this.liveWindowHeight - WindowGroup.SPAN_NON_FULL) * container.getRowIndex();
        final int bottom = this.liveWindowHeight + top;
        // Only the last column and the last row get the extra pads; with the pad, the last
        // column's right edge lands exactly on the page's right edge.
        container.layout(left, top, (container.getColumnIndex() == this.windowMode - WindowGroup.SPAN_NON_FULL) ? (right + additional_width_pad) : right, (container.getRowIndex() == this.windowMode - WindowGroup.SPAN_NON_FULL) ? (bottom + additional_full_width_pad) : bottom);
        container.invalidate();
    }

    private void notifyWindowSelected(final boolean checkSelectedWindow) {
        // Calls the listener without a null check, so it has to be set before a selection is
        // reported.
        this.selectedWindowListener.onCheckedChanged(checkSelectedWindow);
    }

    /**Whether the touch stayed in place long enough to count as a long press. */
    private boolean isLongPressMove(float movedDeltaRawX, float movedDeltaRawY, long downTime, long currentTime) {
        // A long press needs the finger to stay within SLOP and at least 300 ms to have passed
        // since down; both times come from the same MotionEvent.
        return !this.isBeyondSlop(movedDeltaRawX, movedDeltaRawY) && (currentTime - downTime) >= 300L;
    }

    /**Whether the movement exceeds the touch slop. */
    private boolean isBeyondSlop(float movedDeltaRawX, float movedDeltaRawY) {
        // Strictly greater, so a drift of exactly 20 pixels still counts as stationary.
        return Math.abs(movedDeltaRawX) > SLOP || Math.abs(movedDeltaRawY) > SLOP;
    }

    /**
     * Switches touchMode to LONG and returns true in two cases: a drift beyond SLOP that is more
     * vertical than horizontal while still NOMAL, or a finger not LONG yet that is held within
     * SLOP for 300 ms. For example, dx 5 and dy 40 gives LONG at once, while dx 40 and dy 5
     * returns false because the move is mostly horizontal and beyond SLOP.
     */
    private boolean updateTouchMode(MotionEvent motionEvent, final float movedDeltaRawX, final float movedDeltaRawY) {
        if (!this.moved) {
            // Latched: once true, it stays true until the next down, even if the finger comes
            // back.
            this.moved = this.isBeyondSlop(movedDeltaRawX, movedDeltaRawY);
        }
        if (this.moved && Math.abs(movedDeltaRawX) < Math.abs(movedDeltaRawY) && TouchMode.NOMAL == this.touchMode) {
            this.touchMode = TouchMode.LONG;
        } else if (TouchMode.LONG != this.touchMode && this.isLongPressMove(movedDeltaRawX, movedDeltaRawY, motionEvent.getDownTime(), motionEvent.getEventTime())) {
            this.touchMode = TouchMode.LONG;
        } else {
            return false;
        }
        return true;
    }

    /**Offset the view.
     * param view
     * param deltaX
     * param deltaY
     * return center of view.
     * */
    private int[] offsetView(final View view, final int n, final int n2) {
        // Shifts the view by the delta, keeps its size and returns its new center. For example, a
        // 540x400 view at (0,0) moved by (10,20) becomes (10,20,550,420) with center (280,220).
        final int n3 = view.getLeft() + n;
        final int n4 = n3 + view.getWidth();
        final int n5 = view.getTop() + n2;
        final int n6 = n5 + view.getHeight();
        view.layout(n3, n5, n4, n6);
        final int n7 = (n3 + n4) / 2;
        final int n8 = (n5 + n6) / 2;
        view.invalidate();
        return new int[] { n7, n8 };
    }

    /**
     * Hit-tests only windows on the given page, checking the raw touch point against the window
     * position of each window's surface info layout; returns the first match in windowList order,
     * or null.
     */
    private PlayItemContainer findWindowAtPoint(final int n, final int n2, final int n3) {
        for (final PlayItemContainer playItemContainer : this.windowList) {
            if (playItemContainer.getScreenIndex() != n) {
                continue;
            }
            // Each PlayItemContainer is expected to hold a LinearLayout with id
            // windowSurfaceInfoLayout.
            final LinearLayout surfaceInfoLayout = (LinearLayout) playItemContainer.findViewById(R.id.windowSurfaceInfoLayout);
            final int[] array = new int[2];
            surfaceInfoLayout.getLocationInWindow(array);
            final int width = surfaceInfoLayout.getWidth();
            final int height = surfaceInfoLayout.getHeight();
            if (this.isPointInRect(n2, n3, array[0], array[1], width, height)) {
                return playItemContainer;
            }
        }
        return null;
    }

    /**Static entry point for notifying the selected-window listener from outside this class. */
    static void notifySelected(final WindowGroup group, final boolean checked) {
        group.notifyWindowSelected(checked);
    }

    private boolean isWithinSlop(final float n, final float n2) {
        // Same 20-pixel threshold as SLOP, and a drift of exactly 20 still passes.
        return !(Math.abs(n) > 20.0f) && !(Math.abs(n2) > 20.0f);
    }

    public boolean isPointInRect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        // Bounds are strict: with x 0 and width 540, points 1 to 539 are inside, but 0 and 540 are
        // not.
        return n > n3 && n < n3 + n5 && n2 > n4 && n2 < n4 + n6;
    }

    /**Snaps to a page, moving one page in the swipe direction when the swipe was long enough.
     */
    private void snapToPage() {
        // Skipped before the first layout, while the width is still 0.
        if (this.getWidth() > 0) {
            int n = this.getCurrentPage();
            // Example: down at 500 and last at 400 is a 100-pixel drag left, which is above 60, so
            // the next page is chosen unless this is already the last one; a 50-pixel drag stays
            // on the current page.
            if (Math.abs(this.lastX - this.downX) > WindowGroup.SWIPE_MIN_DISTANCE) {
                if (this.lastX > this.downX) {
                    if (n > 0) {
                        --n;
                    }
                } else if (n < this.screenCount - WindowGroup.SPAN_NON_FULL) {
                    ++n;
                }
            }
            this.scrollToPage(n);
        }
    }

    /**Longpress process.
     * 1. down
     * 2. move
     * 3. up & cancel
     * */
    private void handleLongPressTouch(final MotionEvent motionEvent) {
        final float rawX = motionEvent.getRawX();
        final float rawY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                this.moved = false;
                return;
            }

            case MotionEvent.ACTION_MOVE: {
                // lastRawX and lastRawY advance only while dragging, so before LONG the delta is
                // measured from the down point and updateTouchMode sees the total drift.
                final float n = rawX - this.lastRawX;
                final float n2 = rawY - this.lastRawY;
                // Entering LONG here reports the selected window once; later moves skip this check
                // because touchMode is already LONG.
                if (TouchMode.LONG != this.touchMode && this.updateTouchMode(motionEvent, n, n2)) {
                    this.longClickListener.onItemSelected(this.selectedWindow);
                    this.invalidate();
                }
                if (TouchMode.LONG == this.touchMode) {
                    // The window follows the finger by the move delta, and its new center is the
                    // point used to look for a swap target.
                    final int[] offsetView = this.offsetView(this.selectedWindow, (int) n, (int) n2);
                    this.invalidate();
                    final PlayItemContainer containerAt = this.findContainerAt(this.selectedWindow, this.windowList, offsetView);
                    if (this.longClickListener != null) {
                        // The target is null when the center is over no other window on the
                        // current page, and the listener receives that null.
                        this.longClickListener.onItemSwapped(this.selectedWindow, containerAt);
                    }
                    this.lastRawX = rawX;
                    this.lastRawY = rawY;
                    return;
                }
                return;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (TouchMode.LONG == this.touchMode) {
                    // layoutContainer places the window from its own screen, row and column
                    // indexes, so whatever those hold at release decides where it lands.
                    this.layoutContainer(this.selectedWindow);
                    this.touchMode = TouchMode.NOMAL;
                    this.longClickListener.onDragFinished();
                    this.invalidate();
                    return;
                }
                return;
            }

            default:
                return;
        }
    }

    /**Detects single and double taps.
     * */
    private void handleTap(final MotionEvent motionEvent) {
        final float rawX = motionEvent.getRawX();
        final float rawY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.downRawX = rawX;
                this.downRawY = rawY;
                return;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A tap counts only if the finger stayed within 20 pixels of down and no drag or
                // swipe was seen; the handlers that ran earlier in onTouchEvent set both flags.
                if (this.isWithinSlop(rawX - this.downRawX, rawY - this.downRawY) && !this.moved && !this.horizontalScrolling) {
                    // 0 is SoundEffectConstants.CLICK.
                    this.playSoundEffect(0);
                    if (this.clickPending) {
                        this.clickPending = false;
                        // On a first tap, clickPending goes false and a WindowGroupDeferredUpdate
                        // is posted to run 300 ms later.
                        this.postDelayed(new WindowGroupDeferredUpdate(this), 300L);
                        return;
                    }
                    // A tap seen while clickPending is false resets it, and it acts as a double
                    // tap only if both downs hit the same window and that window has a playing
                    // channel.
                    this.clickPending = true;
                    if (this.previousWindow == this.selectedWindow && this.selectedWindow.isHavePlayingChannel()) {
                        LogUtil.error("WindowGroup", "======================================================================WindowGroup doubleClick");
                        this.dispatchSelectedWindow(-1);
                    }
                }
                return;
            }

            default:
                return;
        }
    }

    /**Whether a horizontal scroll by the given distance is allowed without going past the first or last page.*/
    private boolean canScrollBy(final int n) {
        // Needs at least 20 pixels of travel and refuses to move past page 0 or the last page.
        // With width 1080 and 3 screens, at scrollX 0 only n >= 20 passes, at scrollX 2160 only n
        // <= -20 passes, and in between both directions pass.
        return Math.abs(n) >= 20 && (this.getScrollX() > 0 || n >= 0) && (this.getScrollX() < (this.getScreenCount() - WindowGroup.SPAN_NON_FULL) * this.getWidth() || n <= 0);
    }

    /**Computes the bounds of the window at the given screen, column and row.
     */
    public FloatRect getWindowRect(final int screenIndex, final int columnIndex, final int rowIndex) {
        // Same grid math as onLayout and layoutContainer, but it returns the rect instead of
        // laying anything out; a change to one formula has to be mirrored in the other two.
        final int width = CustomApplication.getInstance().getScreenMetrics().getScreenWidth();
        final int height = CustomApplication.getInstance().getScreenMetrics().getScreenHeight();
        final int additional_width_pad = width - this.liveWindowWidth * this.windowMode + (this.windowMode - WindowGroup.SPAN_NON_FULL);
        final int additional_full_width_pad = (int) (width * SPAN_FULL) - this.liveWindowHeight * this.windowMode + (this.windowMode - WindowGroup.SPAN_NON_FULL);
        final int additional_height_pad = (height - this.liveWindowHeight * this.windowMode + (this.windowMode - WindowGroup.SPAN_NON_FULL)) / 2;
        final int left = (this.liveWindowWidth - WindowGroup.SPAN_NON_FULL) * columnIndex + width * screenIndex;
        final int right = this.liveWindowWidth + left;
        final int top = (this.liveWindowHeight - WindowGroup.SPAN_NON_FULL) * rowIndex + additional_height_pad;
        final int bottom = this.liveWindowHeight + top;
        final int rectRight = (columnIndex == this.windowMode - WindowGroup.SPAN_NON_FULL) ? (right + additional_width_pad) : right;
        final int rectBottom = (rowIndex == this.windowMode - WindowGroup.SPAN_NON_FULL) ? (bottom + additional_full_width_pad) : bottom;
        return new FloatRect(left, top, rectRight, rectBottom);
    }

    public void scrollToPage(final int n) {
        // Clamps to the valid range: with 3 screens, a request for 5 becomes 2 and a request for
        // -1 becomes 0.
        final int max = Math.max(0, Math.min(n, this.getScreenCount() - WindowGroup.SPAN_NON_FULL));
        // Nothing happens when the view already sits at the target offset, not even a currentPage
        // update.
        if (this.getScrollX() != this.getWidth() * max) {
            final int n2 = this.getWidth() * max - this.getScrollX();
            // Animates from the current offset over 200 ms, and computeScroll applies each step.
            this.scroller.startScroll(this.getScrollX(), 0, n2, 0, 200);
            if (max != this.getCurrentPage()) {
                // The page listener is called only when the page actually changes, and it receives
                // the current window mode.
                this.pageChangeListener.onRangeChanged(max, this.getWindowMode());
            }
            this.setCurrentPage(max);
            this.invalidate();
        }
    }

    public boolean isTouchEnabled() {
        return this.touchEnabled;
    }

    public void dispatchSelectedWindow(final int n) {
        // Takes the first window whose layout reports itself selected; if none does,
        // selectedWindow keeps its earlier value.
        for (final PlayItemContainer playItemContainer : this.windowList) {
            if (playItemContainer.getWindowLayout().isViewSelected()) {
                this.selectedWindow = playItemContainer;
                break;
            }
        }
        if (this.longClickListener != null) {
            int currentPage;
            if (1 != this.getWindowMode()) {
                // In grid mode, the page becomes the selected window's absolute index: windowMode
                // 2, page 1, row 1 and column 0 give 4 + 2 + 0 = 6.
                currentPage = this.getCurrentPage() * (this.windowMode * this.windowMode) + this.selectedWindow.getRowIndex() * this.windowMode + this.selectedWindow.getColumnIndex();
            } else {
                // In single-window mode, the page maps back to the grid page that holds it: page 6
                // with lastWindowMode 2 gives 6 / 4 = 1.
                currentPage = this.getCurrentPage() / (this.getLastWindowMode() * this.getLastWindowMode());
            }
            this.setCurrentPage(currentPage);
            // currentPage is stored before the listener runs; the last argument is passed through
            // from the caller, and handleTap passes -1.
            this.longClickListener.onWindowModeToggled(currentPage, this.selectedWindow, this.getWindowMode(), n);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops this redraw loop;
        // postInvalidate asks for the next frame.
        if (this.scroller.computeScrollOffset()) {
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // With touch disabled, the selection is left alone and events go straight to the default
        // dispatch.
        if (!this.isTouchEnabled()) {
            return super.dispatchTouchEvent(motionEvent);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The selection changes on ACTION_DOWN, before interception or onTouchEvent run, so
            // both see the window under the finger for this gesture.
            this.previousWindow = this.selectedWindow;
            this.selectedWindow = this.findWindowAtPoint(this.getCurrentPage(), (int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            // Touching the already selected window, or missing every window twice in a row, skips
            // the re-selection below.
            if (this.previousWindow == this.selectedWindow) {
                return super.dispatchTouchEvent(motionEvent);
            }
            // A down on empty space leaves every window's selected flag as it was, even though
            // selectedWindow is now null.
            if (this.selectedWindow != null) {
                // bringToFront moves the window to the end of the child order, so it draws above
                // the others.
                this.selectedWindow.bringToFront();
                for (final PlayItemContainer playItemContainer : this.windowList) {
                    if (playItemContainer != this.selectedWindow) {
                        playItemContainer.setWindowSelected(false);
                    }
                }
                this.selectedWindow.setWindowSelected(true);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getLastWindowMode() {
        return this.lastWindowMode;
    }

    public int getScreenCount() {
        return this.screenCount;
    }

    public int getWindowMode() {
        return this.windowMode;
    }

    /**Falls back to the default behaviour when touch is disabled; otherwise intercepts moves that start a long-press drag.
     * */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (!this.isTouchEnabled()) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        final float rawX = motionEvent.getRawX();
        final float rawY = motionEvent.getRawY();
        // Records the down point; on moves it is not advanced here, so each delta is the total
        // drift since down.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastRawX = motionEvent.getRawX();
            this.lastRawY = motionEvent.getRawY();
            this.moved = false;
        }
        // 2 is ACTION_MOVE. Returning true hands the rest of the gesture to onTouchEvent, which
        // then starts in LONG mode.
        if (2 == motionEvent.getAction()) {
            final boolean intercept = this.updateTouchMode(motionEvent, rawX - this.lastRawX, rawY - this.lastRawY);
            if (intercept) {
                this.longClickListener.onItemSelected(this.selectedWindow);
                this.invalidate();
            }
            return intercept;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**Layout children of this view in a grid, one page per screen width.
     */
    @Override
    protected void onLayout(final boolean b, final int n, int n2, final int n3, final int n4) {
        // Ignores the bounds passed in and sizes pages by the screen metrics from
        // CustomApplication. Each pass rebuilds windowList, so it holds only the visible children,
        // in child order.
        final int b2 = CustomApplication.getInstance().getScreenMetrics().getScreenWidth(); //View width.
        final int screen_width = CustomApplication.getInstance().getScreenMetrics().getScreenHeight();     //View height.
        final int additional_width_pad = b2 - this.liveWindowWidth * this.windowMode + (this.windowMode - WindowGroup.SPAN_NON_FULL);    //Additional width for the last column.
        final int additional_full_width_pad = (int) (b2 * SPAN_FULL) - this.liveWindowHeight * this.windowMode + (this.windowMode - WindowGroup.SPAN_NON_FULL); //Additional height for the last row.
        final ArrayList<PlayItemContainer> windowList;
        (windowList = this.windowList).clear();
        // The n2 parameter is overwritten with the top pad shared by all rows.
        n2 = (screen_width - this.liveWindowHeight * this.windowMode + (this.windowMode - WindowGroup.SPAN_NON_FULL)) / 2;  //Additional height for leading.
        for (int i = 0; i < this.getChildCount(); ++i) {    //Lay out every visible child.
            final PlayItemContainer playItemContainer = (PlayItemContainer) this.getChildAt(i);
            // 8 is View.GONE; gone windows are neither laid out nor added to windowList, so hit
            // tests and drag targets skip them.
            if (playItemContainer.getVisibility() != 8) {
                // Pages sit one screen width apart, so page 1, column 0 starts at x equal to the
                // screen width.
                final int left = playItemContainer.getScreenIndex() * b2 + (this.liveWindowWidth - WindowGroup.SPAN_NON_FULL) * playItemContainer.getColumnIndex();
                final int right = this.liveWindowWidth + left;
                final int top = n2 + (this.liveWindowHeight - WindowGroup.SPAN_NON_FULL) * playItemContainer.getRowIndex();
                final int bottom = this.liveWindowHeight + top;
                playItemContainer.layout(left, top, (playItemContainer.getColumnIndex() == this.windowMode - WindowGroup.SPAN_NON_FULL) ? (right + additional_width_pad) : right, (playItemContainer.getRowIndex() == this.windowMode - WindowGroup.SPAN_NON_FULL) ? (bottom + additional_full_width_pad) : bottom);
                windowList.add(playItemContainer);
            }
        }
    }

    @Override
    protected void onMeasure(final int n, final int n2) {
        System.currentTimeMillis();
        for (int i = 0; i < this.getChildCount(); ++i) {
            // A zero spec means MeasureSpec.UNSPECIFIED with size 0, so children pick their own
            // size; their bounds are set later by onLayout.
            this.getChildAt(i).measure(0, 0);
        }
        super.onMeasure(n, n2);
        // Keeps the scroll offset on currentPage after every measure, using the screen width
        // rather than the view width.
        this.scrollTo(CustomApplication.getInstance().getScreenMetrics().getScreenWidth() * this.getCurrentPage(), 0);
    }

    /**
     * TOUCH EVENT PROCESS <br>
     * Scroll<br>
     * LONGPRESS<br>
     * TAP<br>
     */
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!this.isTouchEnabled()) {
            // Returning false while disabled leaves the event to the parent.
            return false;
        }
        // The drag handler runs first so that it can switch to LONG before the scroll handler is
        // checked; it is skipped once a swipe has set LANDSCAPE.
        if (this.selectedWindow != null && this.touchMode != TouchMode.LANDSCAPE) {
            handleLongPressTouch(motionEvent);
        }
        if (TouchMode.LONG != this.touchMode && this.allowScroll) {
            this.handleTouchScroll(motionEvent);
        }
        // The tap handler runs last so it sees the moved and horizontalScrolling flags set by the
        // two handlers before it.
        if (this.selectedWindow != null) {
            this.handleTap(motionEvent);
        }
        // 1 and 3 are ACTION_UP and ACTION_CANCEL. The reset comes last so the drag handler still
        // saw LONG on release and could put the window back.
        if (1 == motionEvent.getAction() || 3 == motionEvent.getAction()) {
            this.touchMode = TouchMode.NOMAL;
        }
        // Consumes every event while enabled, so the rest of the gesture keeps arriving here.
        return true;
    }

    public void setAllowScorll(final boolean allowScroll) {
        // When false, onTouchEvent skips the scroll handler, but drags and taps still work.
        this.allowScroll = allowScroll;
    }

    public void setCurrentPage(final int currentPage) {
        // Only stores the index and does not scroll, unlike scrollToPage.
        this.currentPage = currentPage;
    }

    public void setIsTouchEnable(final boolean touchEnabled) {
        // Checked at the start of dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent.
        this.touchEnabled = touchEnabled;
    }

    public void setLastWindowMode(final int lastWindowMode) {
        this.lastWindowMode = lastWindowMode;
    }

    public void setLiveWindowHeight(final int liveWindowHeight) {
        this.liveWindowHeight = liveWindowHeight;
    }

    public void setLiveWindowWidth(final int liveWindowWidth) {
        this.liveWindowWidth = liveWindowWidth;
    }

    public void setOnCurrentSelectedWindowListener(final CheckedChangeListener selectedWindowListener) {
        this.selectedWindowListener = selectedWindowListener;
    }

    public void setOnPageChangeListener(final RangeChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnWindowLongClickListener(final PlayItemListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setScreenCount(final int screenCount) {
        // Bounds scrollToPage, snapToPage and canScrollBy; the last page index is screenCount - 1.
        this.screenCount = screenCount;
    }

    public void setWindowMode(final int windowMode) {
        // Read by the next layout and the next hit test; windowMode 1 makes dispatchSelectedWindow
        // use the single-window page mapping.
        this.windowMode = windowMode;
    }
}
