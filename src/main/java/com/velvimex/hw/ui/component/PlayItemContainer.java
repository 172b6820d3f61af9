/*
 * Holds the child views of one video play window and exposes them, and the window's grid position,
 * to callers. After the layout is inflated, initViews must run once to look the children up by id.
 * Every setter that touches a view, and every getter that returns one, depends on that call,
 * because the fields stay null before it. The two arrow animation methods drive looping
 * AnimationDrawable backgrounds: they show and start the arrows for one direction and stop and
 * hide the rest. The position, serial and playing fields are plain state kept for callers, and the
 * class does nothing with them beyond returning them.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stareyes.hw.R;

public class PlayItemContainer extends LinearLayout {
    public static String TAG = "LiveViewItemContainer";
    private FrameLayout bottomTextFrame;
    private TextView windowInfoText;
    private TextView windowErrorText;
    private CustomSurfaceView surfaceView;
    private ProgressBar progressBar;
    private ImageView flashImageView;
    private ImageView refreshImageView;
    private ImageView addChannelImageView;
    private ImageView favoriteImageView;
    /**
     * Eight direction arrows, filled by initViews in the order up, down, left, right, left-up,
     * right-up, left-down, right-down. updateArrowAnimation indexes them by direction minus one.
     */
    private ImageView[] arrowViews = new ImageView[8];
    /**
     * Corner arrows shown by updateArrowAddSubAnimation when controlDirection is 9, in the order
     * left-down, left-up, right-down, right-up. arrowSubViews uses the same order for every other
     * direction value.
     */
    private ImageView[] arrowAddViews = new ImageView[4];
    private ImageView[] arrowSubViews = new ImageView[4];
    private WindowLinearLayout windowLayout;
    private PTZPopFrame ptzPopFrame;
    private PTZ3DZoomFrame ptz3DZoomFrame;
    private RelativeLayout arrowAddFrame;
    private RelativeLayout arrowSubFrame;
    private RelativeLayout allArrowFrame;
    private RelativeLayout favoriteFrame;
    private LinearLayout recordFrame;
    private LinearLayout talkFrame;

    /**
     * Stays -1 until setWindowSerial assigns a value; nothing in this class reads it except its
     * getter.
     */
    private int windowSerial = -1;
    private boolean havePlayingChannel = false;
    /**
     * Only written by setIsFromMultiToOneByDoubleClick; the class never reads it.
     */
    private boolean fromMultiToOneByDoubleClick;
    /**
     * Grid position set by callers and returned as stored; the container does not use these values
     * for its own layout.
     */
    private int screenIndex = 0;
    private int rowIndex = 0;
    private int columnIndex = 0;

    /**
     * Final, so getCGRect always returns this same object. setCGRect copies values into it rather
     * than replacing it, so callers holding the reference see each update.
     */
    private final com.velvimex.hw.entity.FloatRect cgRect = new com.velvimex.hw.entity.FloatRect();

    public PlayItemContainer(Context context) {
        super(context);
    }

    public PlayItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHavePlayingChannel() {
        return havePlayingChannel;
    }

    public ImageView getAddChannelImageView() {
        return addChannelImageView;
    }

    public RelativeLayout getAllArrowFrame() {
        return allArrowFrame;
    }

    public com.velvimex.hw.entity.FloatRect getCGRect() {
        return cgRect;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public RelativeLayout getFavoriteFrame() {
        return favoriteFrame;
    }

    public ImageView getFavoriteImageView() {
        return favoriteImageView;
    }

    public ImageView getFlashImageView() {
        return flashImageView;
    }

    public PTZ3DZoomFrame getPTZ3DZoomFrame() {
        return ptz3DZoomFrame;
    }

    public PTZPopFrame getPTZPopFrame() {
        return ptzPopFrame;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getRefreshImageView() {
        return refreshImageView;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    public CustomSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public TextView getWindowErrorText() {
        return windowErrorText;
    }

    public TextView getWindowInfoText() {
        return windowInfoText;
    }

    public WindowLinearLayout getWindowLayout() {
        return windowLayout;
    }

    public int getWindowSerial() {
        return windowSerial;
    }

    /**
     * Must run after the children are inflated and before any method that touches a view. The
     * favorite image is looked up inside favoriteFrame rather than the whole container, so
     * favoriteFrame has to exist in the layout. A view of the wrong type for any id fails here
     * with ClassCastException, not later on.
     */
    public void initViews() {
        bottomTextFrame = (FrameLayout) findViewById(R.id.windowBottomTextLayout);
        windowInfoText = (TextView) findViewById(R.id.windowBottomTextView);
        windowErrorText = (TextView) findViewById(R.id.windowErrorBottomTextView);
        surfaceView = (CustomSurfaceView) findViewById(R.id.windowSurfaceview);
        progressBar = (ProgressBar) findViewById(R.id.windowProgressbar);
        flashImageView = (ImageView) findViewById(R.id.windowFlashImageView);
        refreshImageView = (ImageView) findViewById(R.id.windowRefreshImageview);
        addChannelImageView = (ImageView) findViewById(R.id.windowAddChannelImageView);
        windowLayout = (WindowLinearLayout) findViewById(R.id.windowSurfaceInfoLayout);
        recordFrame = (LinearLayout) findViewById(R.id.windowRecordFrame);
        talkFrame = (LinearLayout) findViewById(R.id.windowTalkFrame);
        allArrowFrame = (RelativeLayout) findViewById(R.id.liveViewArrowAllContainer);
        ptzPopFrame = (PTZPopFrame) findViewById(R.id.liveViewPtzControlFrame);
        arrowAddFrame = (RelativeLayout) findViewById(R.id.arrowAddFrame);
        arrowSubFrame = (RelativeLayout) findViewById(R.id.arrowSubFrame);
        ptz3DZoomFrame = (PTZ3DZoomFrame) findViewById(R.id.liveViewPtz3DZoomFrame);
        favoriteFrame = (RelativeLayout) findViewById(R.id.favoriteFrame);
        favoriteImageView = (ImageView) favoriteFrame.findViewById(R.id.favoriteImgBtn);
        arrowViews[0] = (ImageView) findViewById(R.id.arrowUp);
        arrowViews[1] = (ImageView) findViewById(R.id.arrowDown);
        arrowViews[2] = (ImageView) findViewById(R.id.arrowLeft);
        arrowViews[3] = (ImageView) findViewById(R.id.arrowRight);
        arrowViews[4] = (ImageView) findViewById(R.id.arrowLeftUp);
        arrowViews[5] = (ImageView) findViewById(R.id.arrowRightUp);
        arrowViews[6] = (ImageView) findViewById(R.id.arrowLeftDown);
        arrowViews[7] = (ImageView) findViewById(R.id.arrowRightDown);

        arrowAddViews[0] = (ImageView) findViewById(R.id.arrowAddLeftDown);
        arrowAddViews[1] = (ImageView) findViewById(R.id.arrowAddLeftUp);
        arrowAddViews[2] = (ImageView) findViewById(R.id.arrowAddRightDown);
        arrowAddViews[3] = (ImageView) findViewById(R.id.arrowAddRightUp);
        arrowSubViews[0] = (ImageView) findViewById(R.id.arrowSubLeftDown);
        arrowSubViews[1] = (ImageView) findViewById(R.id.arrowSubLeftUp);
        arrowSubViews[2] = (ImageView) findViewById(R.id.arrowSubRightDown);
        arrowSubViews[3] = (ImageView) findViewById(R.id.arrowSubRightUp);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden frame gives up its space in the layout;
     * setRecordFrameVisible does the same.
     */
    public void setTalkFrameVisible(boolean flag) {

        if (flag)
            talkFrame.setVisibility(View.VISIBLE);
        else
            talkFrame.setVisibility(View.GONE);
    }

    public void setRecordFrameVisible(boolean flag) {

        if (flag)
            recordFrame.setVisibility(View.VISIBLE);
        else
            recordFrame.setVisibility(View.GONE);
    }

    /**
     * When dismiss is true, both corner sets are stopped and hidden whatever controlDirection is.
     * Otherwise the set not in use is stopped and hidden, then its frame is hidden; after that the
     * chosen frame is shown and each of its arrows is made visible and started. Every arrow
     * background must be an AnimationDrawable or the cast throws.
     */
    public void updateArrowAddSubAnimation(boolean dismiss, int controlDirection) {
        if (!dismiss) {
            // 9 表示放大，其余表示缩小
            if (9 == controlDirection) {
                int loopNum = arrowSubViews.length;
                for (int index = 0; index < loopNum; index++) {
                    ((AnimationDrawable) arrowSubViews[index].getBackground()).stop();
                    arrowSubViews[index].setVisibility(View.INVISIBLE);
                }

                arrowSubFrame.setVisibility(View.INVISIBLE);

                arrowAddFrame.setVisibility(View.VISIBLE);

                loopNum = arrowAddViews.length;
                for (int index = 0; index < loopNum; index++) {
                    arrowAddViews[index].setVisibility(View.VISIBLE);
                    ((AnimationDrawable) arrowAddViews[index].getBackground()).start();
                }
            } else {
                int loopNum = arrowAddViews.length;
                for (int index = 0; index < loopNum; index++) {
                    ((AnimationDrawable) arrowAddViews[index].getBackground()).stop();
                    arrowAddViews[index].setVisibility(View.INVISIBLE);
                }

                arrowAddFrame.setVisibility(View.INVISIBLE);

                arrowSubFrame.setVisibility(View.VISIBLE);

                loopNum = arrowSubViews.length;
                for (int index = 0; index < loopNum; index++) {
                    arrowSubViews[index].setVisibility(View.VISIBLE);
                    ((AnimationDrawable) arrowSubViews[index].getBackground()).start();
                }
            }
        } else {
            int loopNum = arrowAddViews.length;
            for (int index = 0; index < loopNum; index++) {
                ((AnimationDrawable) arrowAddViews[index].getBackground()).stop();
                arrowAddViews[index].setVisibility(View.INVISIBLE);
            }
            arrowAddFrame.setVisibility(View.INVISIBLE);

            loopNum = arrowSubViews.length;
            for (int index = 0; index < loopNum; index++) {
                ((AnimationDrawable) arrowSubViews[index].getBackground()).stop();
                arrowSubViews[index].setVisibility(View.INVISIBLE);
            }
            arrowSubFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * controlDirection is 1-based. A value of 3 matches index 2, so only the left arrow is shown
     * and started while the other seven are stopped and hidden. A value outside 1 to 8 matches no
     * index, which hides all eight just as dismiss does.
     */
    public void updateArrowAnimation(boolean dismiss, int controlDirection) {
        if (!dismiss) {
            for (int index = 0; index <= 7; index++) {
                if (index == (controlDirection - 1)) {
                    arrowViews[index].setVisibility(View.VISIBLE);
                    ((AnimationDrawable) arrowViews[index].getBackground()).start();
                } else {
                    ((AnimationDrawable) arrowViews[index].getBackground()).stop();
                    arrowViews[index].setVisibility(View.INVISIBLE);
                }
            }
        } else {
            for (int index = 0; index <= 7; index++) {
                ((AnimationDrawable) arrowViews[index].getBackground()).stop();
                arrowViews[index].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Copies the four edges one by one so cgRect keeps its identity; other must be non-null.
     */
    public void setCGRect(com.velvimex.hw.entity.FloatRect other) {
        cgRect.setLeft(other.getLeft());
        cgRect.setRight(other.getRight());
        cgRect.setTop(other.getTop());
        cgRect.setBottom(other.getBottom());
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    /**
     * Showing the favorite frame disables the add-channel button, and hiding it re-enables it, so
     * through this method the two are not usable at once. INVISIBLE keeps the frame's space
     * reserved.
     */
    public void setFavoriteFrame(boolean flag) {
        if (flag) {
            favoriteFrame.setVisibility(View.VISIBLE);
            addChannelImageView.setEnabled(false);
        } else {
            favoriteFrame.setVisibility(View.INVISIBLE);
            addChannelImageView.setEnabled(true);
        }
    }

    /**
     * Unlike setFavoriteFrame, hiding here uses GONE, so the image releases its space inside the
     * frame.
     */
    public void setFavoriteImageView(boolean visibility) {
        if (visibility)
            favoriteImageView.setVisibility(View.VISIBLE);
        else
            favoriteImageView.setVisibility(View.GONE);
    }

    /**
     * Uses the view's selected state and leaves the look of each state to the image's drawable.
     */
    public void setFavoriteStatus(boolean isSelected) {
        favoriteImageView.setSelected(isSelected);
    }

    public void setHavePlayingChannel(boolean havePlayingChannel) {
        this.havePlayingChannel = havePlayingChannel;
    }

    public void setIsFromMultiToOneByDoubleClick(boolean value) {
        this.fromMultiToOneByDoubleClick = value;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    /**
     * Forwards to windowLayout, so it is only valid after initViews.
     */
    public void setWindowReplaceable(boolean flag) {
        windowLayout.setViewReplaced(flag);
    }

    /**
     * Passes the flag to windowLayout, then picks one of two resource colours for the bottom info
     * text background depending on the selection.
     */
    public void setWindowSelected(boolean flag) {
        windowLayout.setViewSelected(flag);
        if (flag) {
            final int bgColor = getContext().getResources().getColor(R.color.window_selected_bg_333333);
            final int textBgColor = getContext().getResources().getColor(R.color.window_tv_selected_bg_292929);
            windowInfoText.setBackgroundColor(textBgColor);
        } else {
            final int bgColor = getContext().getResources().getColor(R.color.window_unselected_bg_474747);
            final int textBgColor = getContext().getResources().getColor(R.color.window_tv_bg_3d3d3d);
            windowInfoText.setBackgroundColor(textBgColor);
        }
    }

    public void setWindowSerial(int windowSerial) {
        this.windowSerial = windowSerial;
    }
}
