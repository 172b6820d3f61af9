/*
 * Drives the playback title bar, which has portrait and landscape title rows, a landscape time
 * label, a delete image, and left and right buttons. Instances come only from create, which calls
 * initialize before returning; the overridden hooks then cache the root view and look up children
 * (setupViews), disable the right button (bindListeners) and attach one shared TitleClickListener
 * to both buttons (loadData). Callers set text and visibility from toolbar actions, orientation
 * and delete state, and clicks pass through TitleClickListener to the registered
 * PlaybackActionListener. Several setters leave button visibility alone when the application's
 * screen metrics report the title bar hidden.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.stareyes.hw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlaybackTitleControl extends BaseViewModule {
    private View rootView;
    private FrameLayout title_frame;
    private RelativeLayout title_layout;
    private TextView title_text;
    private RelativeLayout title_layout_landscape;
    private TextView title_text_landscape;
    private TextView time_text_landscape;
    private View.OnClickListener clickListener;
    private ImageView deleteImage;
    private ImageView rightButton;
    private Button leftButton;
    /**
     * Package-private so TitleClickListener can read it; it may stay null, in which case clicks
     * are ignored.
     */
    PlaybackActionListener listener;

    /**
     * Private so that every instance comes from create, which runs initialize.
     */
    private PlaybackTitleControl(final Context context, final View view) {
        super(context, view);
    }

    public static PlaybackTitleControl create(final Context context, final View view) {
        final PlaybackTitleControl control = new PlaybackTitleControl(context, view);
        control.initialize();
        return control;
    }

    /**
     * Reads rootView, which setupViews assigns first; calling this before that assignment would
     * throw NullPointerException.
     */
    private void findViews() {
        this.title_frame = (FrameLayout)this.rootView.findViewById(R.id.playback_title_frame);
        this.title_layout = (RelativeLayout)this.rootView.findViewById(R.id.playback_title_layout);
        this.title_text = (TextView)this.rootView.findViewById(R.id.playback_title);
        this.rightButton = (ImageView)this.rootView.findViewById(R.id.playback_right_button);
        this.leftButton = (Button)this.rootView.findViewById(R.id.playback_left_button);
        this.title_layout_landscape = (RelativeLayout)this.rootView.findViewById(R.id.playback_title_layout_landscape);
        this.title_text_landscape = (TextView)this.rootView.findViewById(R.id.playback_title_landscape);
        this.time_text_landscape = (TextView)this.rootView.findViewById(R.id.playback_time_landscape);
        this.deleteImage = (ImageView)this.rootView.findViewById(R.id.playback_delete_imageview);
    }

    private void setListeners() {
        // One listener serves both buttons and tells them apart by view id.
        this.clickListener = new TitleClickListener(this);
        this.rightButton.setOnClickListener(this.clickListener);
        this.leftButton.setOnClickListener(this.clickListener);
    }

    /**
     * PLAY_SPEED, ENLARGE and FISHEYE each hide the left button, make the right one invisible when
     * the title bar shows, and set their own title; any other action restores the remote-playback
     * title. Example: ENLARGE with the bar shown leaves rightButton INVISIBLE, leftButton GONE and
     * both title texts set to the zoom string.
     */
    public void setToolbarAction(final Toolbar.ACTION_ENUM action) {
        // Read once per call so every branch uses the same hidden state.
        final boolean titleBarHidden = CustomApplication.getInstance().getScreenMetrics().isTitleBarHidden();
        if (Toolbar.ACTION_ENUM.PLAY_SPEED != action) {
            if (Toolbar.ACTION_ENUM.ENLARGE == action) {
                if (!titleBarHidden) {
                    this.rightButton.setVisibility(View.INVISIBLE);
                }
                this.title_text_landscape.setText(R.string.kDigitalZooming);
                this.title_text.setText(R.string.kDigitalZooming);
                this.leftButton.setVisibility(View.GONE);
            }
            else if (Toolbar.ACTION_ENUM.FISHEYE == action) {
                if (!titleBarHidden) {
                    this.rightButton.setVisibility(View.INVISIBLE);
                }
                this.title_text_landscape.setText(this.getView().getResources().getString(R.string.kCorrectFisheye));
                this.title_text.setText(this.getView().getResources().getString(R.string.kCorrectFisheye));
                this.leftButton.setVisibility(View.GONE);
            }
            else {
                if (!titleBarHidden) {
                    this.rightButton.setVisibility(View.VISIBLE);
                    this.leftButton.setVisibility(View.VISIBLE);
                }
                this.title_text_landscape.setText(R.string.kRemotePlayback);
                this.title_text.setText(R.string.kRemotePlayback);
            }
        }
        else {
            if (!titleBarHidden) {
                this.rightButton.setVisibility(View.INVISIBLE);
            }
            this.title_text.setText(R.string.kPlaybackSpeed);
            this.title_text_landscape.setText(R.string.kPlaybackSpeed);
            this.leftButton.setVisibility(View.GONE);
        }
    }

    public void setListener(final PlaybackActionListener listener) {
        this.listener = listener;
    }

    public void setTime(final Date date) {
        // A new formatter is built on each call, using the default locale and a 24-hour clock.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.time_text_landscape.setText(simpleDateFormat.format(date));
    }

    /**
     * Only the look changes: enabled shows the normal icon on the title-bar colour, disabled shows
     * the dimmed icon and background; the view's enabled flag is not touched.
     */
    public void setDeleteButtonEnabled(final boolean b) {
        if (b) {
            final int color = this.getContext().getResources().getColor(R.color.bg_title_color);
            final Drawable drawable = this.getContext().getResources().getDrawable(R.mipmap.delete);
            this.deleteImage.setBackgroundColor(color);
            this.deleteImage.setImageDrawable(drawable);
        }
        else {
            final int color2 = this.getContext().getResources().getColor(R.color.delete_dis_bg_color);
            final Drawable drawable2 = this.getContext().getResources().getDrawable(R.mipmap.delete_dis);
            this.deleteImage.setBackgroundColor(color2);
            this.deleteImage.setImageDrawable(drawable2);
        }
    }

    /**
     * Title bar hidden: the portrait row is always hidden and b only toggles the delete image.
     * Title bar shown: true swaps the portrait row for the delete image, false restores the row.
     * Showing the image resets its background to the dimmed icon, which a later
     * setDeleteButtonEnabled call replaces with a colour.
     */
    public void setDeleteVisible(final boolean b) {
        if (CustomApplication.getInstance().getScreenMetrics().isTitleBarHidden()) {
            this.title_layout.setVisibility(View.GONE);
            if (b) {
                this.deleteImage.setVisibility(View.VISIBLE);
                this.deleteImage.setBackgroundResource(R.mipmap.delete_dis);
            }
            else {
                this.deleteImage.setVisibility(View.GONE);
            }
        }
        else if (b) {
            this.title_layout.setVisibility(View.GONE);
            this.deleteImage.setVisibility(View.VISIBLE);
            this.deleteImage.setBackgroundResource(R.mipmap.delete_dis);
        }
        else {
            this.title_layout.setVisibility(View.VISIBLE);
            this.deleteImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows exactly one of the two title rows; setDeleteVisible also writes the portrait row's
     * visibility, so whichever runs last decides it.
     */
    public void setLandscapeMode(final boolean b) {
        if (b) {
            this.title_layout.setVisibility(View.GONE);
            this.title_layout_landscape.setVisibility(View.VISIBLE);
        }
        else {
            this.title_layout.setVisibility(View.VISIBLE);
            this.title_layout_landscape.setVisibility(View.GONE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden frame gives up its layout space.
     */
    public void setTitleFrameVisible(final boolean b) {
        if (b) {
            this.title_frame.setVisibility(View.VISIBLE);
        }
        else {
            this.title_frame.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupViews() {
        // Must come before findViews, which reads rootView.
        this.rootView = this.getView();
        this.findViews();
    }

    /**
     * Half opacity gives a visual cue alongside the disabled click handling.
     */
    public void setRightButtonEnabled(final boolean b) {
        if (b) {
            this.rightButton.setAlpha(1.0f);
        }
        else {
            this.rightButton.setAlpha(0.5f);
        }
        this.rightButton.setEnabled(b);
    }

    @Override
    protected void bindListeners() {
        // The right button starts disabled until a caller enables it.
        this.setRightButtonEnabled(false);
    }

    @Override
    protected void loadData() {
        // Attaching here relies on setupViews having already found both buttons.
        this.setListeners();
    }
}
