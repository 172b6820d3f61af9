/*
 * Drives the fisheye correction mode bar, which is kept as two copies: a portrait row of
 * ImageViews and a landscape row of ImageButtons, each with 180, 360, wide angle and PTZ controls.
 * Every selected or enabled change is applied to both copies, so the bar matches after a rotation,
 * while setVisibility shows only the copy for the current orientation. Clicks from either copy
 * become one FECCorrectType value passed to the FisEyeModeListener after a time check.
 * setModeSelected and setModeEnabled use the controls found in setupViews, so that hook must have
 * run first.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.player.FECCorrectType;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.stareyes.hw.R;

public class FisEyeBarModule extends BaseViewModule implements View.OnClickListener {

    /**
     * Receives the chosen mode from onClick, which calls it directly, so it must be set through
     * setFisEyeListener before the controls can be clicked.
     */
    private FisEyeModeListener listener;
    private ImageView imgFisheye180;
    private ImageView imgFisheye360;
    private ImageView imgFisheyePtz;
    private ImageView imgFisheyeWideAngle;
    private ImageButton btnLandscape180;
    private ImageButton btnLandscape360;
    private ImageButton btnLandscapeWideAngle;
    private ImageButton btnLandscapePtz;

    private String logTag = "PlaybackFisEyeBarViewModule";
    private LinearLayout portraitBar;
    private LinearLayout landscapeBar;
    /**
     * Time of the last click that came at least 1000 ms after the previously recorded one; it
     * starts at 0, so the first click always passes the 500 ms check in onClick.
     */
    private long lastClickTime = 0;

    /**
     * Private, so instances come only from create. The portrait view goes to the base class, and
     * both views are cast to LinearLayout, so any other layout root throws ClassCastException
     * here.
     */
    private FisEyeBarModule(Context context, View portraitView, View landscapeView) {
        super(context, portraitView);
        this.portraitBar = (LinearLayout) portraitView;
        this.landscapeBar = (LinearLayout) landscapeView;
    }

    public static FisEyeBarModule create(Context context, View portraitView, View landscapeView) {
        FisEyeBarModule module = new FisEyeBarModule(context, portraitView, landscapeView);
        module.initialize();
        return module;
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, hides both bars with GONE. For VISIBLE,
     * the application's screen metrics pick the bar for the current orientation and the other is
     * set to GONE.
     */
    @Override
    public void setVisibility(int visibility) {

        if (visibility != View.VISIBLE) {
            this.portraitBar.setVisibility(View.GONE);
            this.landscapeBar.setVisibility(View.GONE);
            return;
        }

        if (CustomApplication.getInstance().getScreenMetrics()
                .isLandscape()) {
            this.portraitBar.setVisibility(View.GONE);
            this.landscapeBar.setVisibility(View.VISIBLE);
        } else {
            this.portraitBar.setVisibility(View.VISIBLE);
            this.landscapeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all eight controls first, so at most one mode pair ends up selected. For a known
     * mode, its portrait and landscape controls then take isSelected; false, or a mode outside the
     * switch, leaves all cleared. Example: FEC_CORRECT_360 with true leaves only the two 360
     * controls selected.
     */
    public void setModeSelected(int mode, boolean isSelected) {
        imgFisheye180.setSelected(false);
        imgFisheye360.setSelected(false);
        imgFisheyeWideAngle.setSelected(false);
        imgFisheyePtz.setSelected(false);

        btnLandscape180.setSelected(false);
        btnLandscape360.setSelected(false);
        btnLandscapeWideAngle.setSelected(false);
        btnLandscapePtz.setSelected(false);

        switch (mode) {
            case FECCorrectType.FEC_CORRECT_PTZ:
                // ptz
                if (isSelected) {
                    imgFisheyePtz.setSelected(true);
                    btnLandscapePtz.setSelected(true);
                } else {
                    imgFisheyePtz.setSelected(false);
                    btnLandscapePtz.setSelected(false);
                }
                break;

            case FECCorrectType.FEC_CORRECT_180:
                // 180
                if (isSelected) {
                    imgFisheye180.setSelected(true);
                    btnLandscape180.setSelected(true);
                } else {
                    imgFisheye180.setSelected(false);
                    btnLandscape180.setSelected(false);
                }
                break;

            case FECCorrectType.FEC_CORRECT_360:
                // 360
                if (isSelected) {
                    imgFisheye360.setSelected(true);
                    btnLandscape360.setSelected(true);
                } else {
                    imgFisheye360.setSelected(false);
                    btnLandscape360.setSelected(false);
                }
                break;

            case FECCorrectType.FEC_CORRECT_LAT:
                // 广角
                if (isSelected) {
                    imgFisheyeWideAngle.setSelected(true);
                    btnLandscapeWideAngle.setSelected(true);
                } else {
                    imgFisheyeWideAngle.setSelected(false);
                    btnLandscapeWideAngle.setSelected(false);
                }
                break;

            default:
                break;
        }
    }

    public void setFisEyeListener(FisEyeModeListener listener) {
        this.listener = listener;
    }

    /**
     * Enables all eight controls, then disables by cruiseMode: 1 disables 180 and 360 in both
     * bars, 2 or 3 disable wide angle in both bars, and any other value leaves everything enabled.
     * Each call starts from all enabled, so limits from an earlier call do not add up.
     */
    public void setModeEnabled(int cruiseMode) {
        imgFisheye180.setEnabled(true);
        imgFisheye360.setEnabled(true);
        imgFisheyeWideAngle.setEnabled(true);
        imgFisheyePtz.setEnabled(true);

        btnLandscape180.setEnabled(true);
        btnLandscape360.setEnabled(true);
        btnLandscapeWideAngle.setEnabled(true);
        btnLandscapePtz.setEnabled(true);

        switch (cruiseMode) {
            case 1:
                // 禁用180和360
                imgFisheye180.setEnabled(false);
                imgFisheye360.setEnabled(false);
                btnLandscape180.setEnabled(false);
                btnLandscape360.setEnabled(false);
                break;
            case 2:
            case 3:
                // 禁用广角
                imgFisheyeWideAngle.setEnabled(false);
                btnLandscapeWideAngle.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the four portrait controls inside portraitBar and the four landscape controls
     * inside landscapeBar; the casts require those ids to be an ImageView and an ImageButton
     * respectively.
     */
    @Override
    protected void setupViews() {
        imgFisheye180 = (ImageView) portraitBar
                .findViewById(R.id.fisheye_180);
        imgFisheye360 = (ImageView) portraitBar
                .findViewById(R.id.fisheye_360);
        imgFisheyeWideAngle = (ImageView) portraitBar
                .findViewById(R.id.fisheye_wideangle);
        imgFisheyePtz = (ImageView) portraitBar
                .findViewById(R.id.fisheye_ptz);

        btnLandscape180 = (ImageButton) landscapeBar
                .findViewById(R.id.landscape_fisheye_180_img);
        btnLandscape360 = (ImageButton) landscapeBar
                .findViewById(R.id.landscape_fisheye_360_img);
        btnLandscapeWideAngle = (ImageButton) landscapeBar
                .findViewById(R.id.landscape_fisheye_wideangle_img);
        btnLandscapePtz = (ImageButton) landscapeBar
                .findViewById(R.id.landscape_fisheye_ptz_img);
    }

    @Override
    protected void bindListeners() {
    }

    /**
     * All eight controls share this module as click listener; onClick tells them apart by view id.
     */
    @Override
    protected void loadData() {
        imgFisheye180.setOnClickListener(this);
        imgFisheye360.setOnClickListener(this);
        imgFisheyeWideAngle.setOnClickListener(this);
        imgFisheyePtz.setOnClickListener(this);

        btnLandscape180.setOnClickListener(this);
        btnLandscape360.setOnClickListener(this);
        btnLandscapeWideAngle.setOnClickListener(this);
        btnLandscapePtz.setOnClickListener(this);
    }

    /**
     * lastClickTime moves to the current time only when at least 1000 ms have passed since it was
     * last set, and the listener fires only when at least 500 ms have passed since the value held
     * before this click. Example with a recorded time T: a click at T+600 fires but keeps T, a
     * click at T+800 fires again, a click at T+1200 fires and records T+1200, and a click at
     * T+1400 is dropped.
     */
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long lastClickTimeTmp = lastClickTime;
        if (currentTime - lastClickTime >= 1000) {
            lastClickTime = currentTime;
        }
        switch (v.getId()) {
            // 竖屏
            case R.id.fisheye_180:
                LogUtil.debug(logTag, "点击鱼眼180");
                // The log line runs for every click; only the listener call is skipped when the
                // 500 ms check fails.
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_180);
                }
                break;
            case R.id.fisheye_360:
                LogUtil.debug(logTag, "点击鱼眼360");
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_360);
                }
                break;
            case R.id.fisheye_wideangle:
                LogUtil.debug(logTag, "点击鱼眼广角");
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_LAT);
                }
                break;
            case R.id.fisheye_ptz:
                LogUtil.debug(logTag, "点击鱼眼PTZ");
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_PTZ);
                }
                break;

            // 横屏
            case R.id.landscape_fisheye_180_img:
                LogUtil.debug(logTag, "点击鱼眼180");
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_180);
                }
                break;
            case R.id.landscape_fisheye_360_img:
                LogUtil.debug(logTag, "点击鱼眼360");
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_360);
                }
                break;
            case R.id.landscape_fisheye_wideangle_img:
                LogUtil.debug(logTag, "点击鱼眼广角");
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_LAT);
                }
                break;
            case R.id.landscape_fisheye_ptz_img:
                LogUtil.debug(logTag, "点击鱼眼PTZ");
                if (currentTime - lastClickTimeTmp >= 500) {
                    listener
                            .onModeSelected(FECCorrectType.FEC_CORRECT_PTZ);
                }
                break;

            default:
                break;
        }
    }

}
