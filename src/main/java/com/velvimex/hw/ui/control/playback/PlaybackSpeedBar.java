/*
 * Drives two copies of the same five-button speed picker, one under a portrait root and one under
 * a landscape root, found by the same view IDs. setVisibility shows at most one root, picked from
 * the app's screen metrics, while setSpeed keeps the highlighted icon the same in both copies so a
 * rotation never shows an older choice. All ten buttons share one SpeedClickListener, which maps
 * the pressed layout back to a PLAYBACK_SPEED, highlights it here and then tells speedListener.
 * The constructor is private, so instances come only from create.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.component.PLAYBACK_SPEED;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.stareyes.hw.R;

/**
 * Control bar for selecting playback speed (1/4x, 1/2x, 1x, 2x, 4x).
 */
public class PlaybackSpeedBar extends BaseViewModule {

    /** Callback for speed selection. */
    PlaybackSpeedListener speedListener;

    // -- Portrait mode widgets --
    LinearLayout portraitQuarterLayout;
    private ImageView portraitQuarterIcon;

    LinearLayout portraitHalfLayout;
    private ImageView portraitHalfIcon;

    LinearLayout portraitOneLayout;
    private ImageView portraitOneIcon;

    LinearLayout portraitDoubleLayout;
    private ImageView portraitDoubleIcon;

    LinearLayout portraitFourfoldLayout;
    private ImageView portraitFourfoldIcon;

    // -- Landscape mode widgets --
    LinearLayout landscapeQuarterLayout;
    private ImageView landscapeQuarterIcon;

    LinearLayout landscapeHalfLayout;
    private ImageView landscapeHalfIcon;

    LinearLayout landscapeOneLayout;
    private ImageView landscapeOneIcon;

    LinearLayout landscapeDoubleLayout;
    private ImageView landscapeDoubleIcon;

    LinearLayout landscapeFourfoldLayout;
    private ImageView landscapeFourfoldIcon;

    /**
     * Hold the two views passed to the constructor; every findViewById in bindViews searches
     * inside one of them.
     */
    private LinearLayout portraitRoot;
    private LinearLayout landscapeRoot;

    /**
     * The portrait view is handed to the base class as this module's view, while the landscape
     * root is kept only in this class. A view that is not a LinearLayout fails the cast with
     * ClassCastException.
     */
    private PlaybackSpeedBar(Context appContext, View portraitView, View landscapeView) {
        super(appContext, portraitView);
        portraitRoot = (LinearLayout) portraitView;
        landscapeRoot = (LinearLayout) landscapeView;
    }

    /**
     * The bar is returned only after initialize has run on it.
     */
    public static PlaybackSpeedBar create(Context appContext, View portraitView, View landscapeView) {
        PlaybackSpeedBar bar = new PlaybackSpeedBar(appContext, portraitView, landscapeView);
        bar.initialize();
        return bar;
    }

    @Override
    protected void setupViews() {
        bindViews();
    }

    @Override
    protected void bindListeners() {
        // no listeners to bind
    }

    /**
     * Click listeners are attached here rather than in bindListeners. They use the layout fields
     * that bindViews fills, so bindViews must run first or setOnClickListener is called on a null
     * field.
     */
    @Override
    protected void loadData() {
        bindClickListeners();
    }

    /**
     * Looks up the same five ID pairs under each root. findViewById searches only the subtree of
     * the view it is called on, so the portrait and landscape fields point at different views even
     * though the IDs match. An ID that is not found leaves its field null.
     */
    private void bindViews() {
        portraitQuarterLayout = (LinearLayout) portraitRoot.findViewById(R.id.playback_speed_quarter);
        portraitQuarterIcon = (ImageView) portraitRoot.findViewById(R.id.playback_speed_quarter_img);

        portraitHalfLayout = (LinearLayout) portraitRoot.findViewById(R.id.playback_speed_half);
        portraitHalfIcon = (ImageView) portraitRoot.findViewById(R.id.playback_speed_half_img);

        portraitOneLayout = (LinearLayout) portraitRoot.findViewById(R.id.playback_speed_one);
        portraitOneIcon = (ImageView) portraitRoot.findViewById(R.id.playback_speed_one_img);

        portraitDoubleLayout = (LinearLayout) portraitRoot.findViewById(R.id.playback_speed_double);
        portraitDoubleIcon = (ImageView) portraitRoot.findViewById(R.id.playback_speed_double_img);

        portraitFourfoldLayout = (LinearLayout) portraitRoot.findViewById(R.id.playback_speed_fourfold);
        portraitFourfoldIcon = (ImageView) portraitRoot.findViewById(R.id.playback_speed_fourfold_img);

        landscapeQuarterLayout = (LinearLayout) landscapeRoot.findViewById(R.id.playback_speed_quarter);
        landscapeQuarterIcon = (ImageView) landscapeRoot.findViewById(R.id.playback_speed_quarter_img);

        landscapeHalfLayout = (LinearLayout) landscapeRoot.findViewById(R.id.playback_speed_half);
        landscapeHalfIcon = (ImageView) landscapeRoot.findViewById(R.id.playback_speed_half_img);

        landscapeOneLayout = (LinearLayout) landscapeRoot.findViewById(R.id.playback_speed_one);
        landscapeOneIcon = (ImageView) landscapeRoot.findViewById(R.id.playback_speed_one_img);

        landscapeDoubleLayout = (LinearLayout) landscapeRoot.findViewById(R.id.playback_speed_double);
        landscapeDoubleIcon = (ImageView) landscapeRoot.findViewById(R.id.playback_speed_double_img);

        landscapeFourfoldLayout = (LinearLayout) landscapeRoot.findViewById(R.id.playback_speed_fourfold);
        landscapeFourfoldIcon = (ImageView) landscapeRoot.findViewById(R.id.playback_speed_fourfold_img);
    }

    /**
     * One listener instance serves all ten layouts and tells them apart by object identity, so
     * each field must hold the exact view registered here.
     */
    private void bindClickListeners() {
        SpeedClickListener clickListener = new SpeedClickListener(this);
        portraitQuarterLayout.setOnClickListener(clickListener);
        portraitHalfLayout.setOnClickListener(clickListener);
        portraitOneLayout.setOnClickListener(clickListener);
        portraitDoubleLayout.setOnClickListener(clickListener);
        portraitFourfoldLayout.setOnClickListener(clickListener);
        landscapeQuarterLayout.setOnClickListener(clickListener);
        landscapeHalfLayout.setOnClickListener(clickListener);
        landscapeOneLayout.setOnClickListener(clickListener);
        landscapeDoubleLayout.setOnClickListener(clickListener);
        landscapeFourfoldLayout.setOnClickListener(clickListener);
    }

    /**
     * Show or hide the speed bar. When showing, chooses portrait or landscape layout
     * based on the screen orientation.
     */
    @Override
    public void setVisibility(int visibility) {
        // Any value other than VISIBLE, INVISIBLE included, removes both roots from the layout
        // with GONE.
        if (visibility != View.VISIBLE) {
            portraitRoot.setVisibility(View.GONE);
            landscapeRoot.setVisibility(View.GONE);
        } else {
            // The landscape orientation selects the landscape root here.
            // PlaybackToolbar reads the same value to pick its live speed icon.
            boolean isLandscape = CustomApplication.getInstance()
                    .getScreenMetrics().isLandscape();
            if (isLandscape) {
                portraitRoot.setVisibility(View.GONE);
                landscapeRoot.setVisibility(View.VISIBLE);
            } else {
                portraitRoot.setVisibility(View.VISIBLE);
                landscapeRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Highlight the currently selected speed icon and deselect all others.
     */
    public void setSpeed(PLAYBACK_SPEED speed) {
        // All ten icons are cleared first so only one pair is selected afterwards, whatever was
        // highlighted before. Example: going from HALF to DOUBLE clears both half icons here, then
        // the switch selects both double icons.
        portraitQuarterIcon.setSelected(false);
        landscapeQuarterIcon.setSelected(false);
        portraitHalfIcon.setSelected(false);
        landscapeHalfIcon.setSelected(false);
        portraitOneIcon.setSelected(false);
        landscapeOneIcon.setSelected(false);
        portraitDoubleIcon.setSelected(false);
        landscapeDoubleIcon.setSelected(false);
        portraitFourfoldIcon.setSelected(false);
        landscapeFourfoldIcon.setSelected(false);

        // A null speed throws NullPointerException at this switch, after every icon has already
        // been cleared.
        switch (speed) {
            case QUARTER:
                portraitQuarterIcon.setSelected(true);
                landscapeQuarterIcon.setSelected(true);
                break;
            case HALF:
                portraitHalfIcon.setSelected(true);
                landscapeHalfIcon.setSelected(true);
                break;
            case ONE:
                portraitOneIcon.setSelected(true);
                landscapeOneIcon.setSelected(true);
                break;
            case DOUBLE:
                portraitDoubleIcon.setSelected(true);
                landscapeDoubleIcon.setSelected(true);
                break;
            case FOURFOLD:
                portraitFourfoldIcon.setSelected(true);
                landscapeFourfoldIcon.setSelected(true);
                break;
        }
    }

    /**
     * Register a listener for speed selection events.
     */
    public void setSpeedListener(PlaybackSpeedListener listener) {
        // SpeedClickListener reads this field at click time, so a listener set or replaced later
        // applies from the next click on. With null, clicks only move the highlight.
        this.speedListener = listener;
    }
}
