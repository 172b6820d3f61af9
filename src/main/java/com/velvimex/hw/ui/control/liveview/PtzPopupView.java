/*
 * Popup panel for manual PTZ adjustment: zoom, focus and iris buttons that act while held, plus a
 * three-wheel preset number picker with set, delete and get buttons. setPopType shows one frame at
 * a time or hides the whole popup. Button presses and releases become start and stop commands on
 * the FocusIrisZoomControl given by setListener. Preset buttons send an action code and a preset
 * number through its setValue. Build the popup through create, which calls initialize. setListener
 * must be called before the first touch or click, since every handler dereferences ptzListener.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.constant.PTZ;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.LiveViewConstant;
import com.velvimex.hw.base.constant.PTZ.FOCUS;
import com.velvimex.hw.base.constant.PTZ.IRIS;
import com.velvimex.hw.base.constant.PTZ.ZOOM;
import com.velvimex.hw.ui.component.NumberPicker;
import com.velvimex.hw.ui.component.CompletionCallback;
import com.velvimex.hw.ui.component.NumberWheelAdapter;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.FocusIrisZoomControl;
import com.stareyes.hw.R;

public class PtzPopupView extends BaseViewModule
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * The popup root: clicking it closes the popup, and setPopType toggles its visibility.
     */
    private RelativeLayout rootLayout;

    private LinearLayout panel;
    private LinearLayout panelContent;

    // 焦距
    private LinearLayout focalLengthFrame;
    private ImageButton focalLengthAddButton;
    private ImageButton focalLengthSubtractButton;
    // 聚焦
    private LinearLayout focusFrame;
    private ImageButton focusAddButton;
    private ImageButton focusSubtractButton;
    // 光圈
    private LinearLayout apertureFrame;
    private ImageButton apertureAddButton;
    private ImageButton apertureSubtractButton;

    // 预置点
    private LinearLayout presetFrame;
    private Button presetSetButton;
    private Button presetDelButton;
    private Button presetGetButton;

    /**
     * Created in bindListeners and passed to each picker's a method in loadData.
     */
    private CompletionCallback pickerChangeListener;
    /**
     * Hundreds, tens and ones digits of the preset number; onClick combines them and clamps the
     * result to 1–256.
     */
    NumberPicker hundredPicker, tenPicker, onePicker;

    /**
     * Receives every command. It is not null-checked, so it must be set before the user can touch
     * a button.
     */
    private FocusIrisZoomControl ptzListener;

    public PtzPopupView(Context context, View view) {
        super(context, view);
    }

    /**
     * Factory that also calls initialize. The constructor alone does not, so views and listeners
     * would stay unset.
     */
    public static PtzPopupView create(Context context, View view) {
        PtzPopupView viewModule = new PtzPopupView(context, view);
        viewModule.initialize();
        return viewModule;
    }

    /**
     * Starts a continuous action on finger down, always at speed 4. onReleasePtzButton sends the
     * matching STOP for the same button, so each press is paired with a stop on release or cancel.
     */
    private void onPressPtzButton(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.ptzPopFocalLengthAdd:
                ptzListener.zoom(PTZ.ZOOM.PTZ_ZOOM_UP, 4);
                break;

            case R.id.ptzPopFocalLengthSubtract:
                ptzListener.zoom(PTZ.ZOOM.PTZ_ZOOM_DOWN, 4);
                break;

            case R.id.ptzPopFocusAdd:
                ptzListener.focus(PTZ.FOCUS.PTZ_FOCUS_UP, 4);
                break;

            case R.id.ptzPopFocusSubtract:
                ptzListener.focus(PTZ.FOCUS.PTZ_FOCUS_DOWN, 4);
                break;

            case R.id.ptzPopApertureAdd:
                ptzListener.iris(PTZ.IRIS.PTZ_IRIS_UP, 4);
                break;

            case R.id.ptzPopApertureSubtract:
                ptzListener.iris(PTZ.IRIS.PTZ_IRIS_DOWN, 4);
                break;

            default:
                break;
        }
    }

    /**
     * Both buttons of a pair send the same STOP action, whichever direction was started.
     */
    private void onReleasePtzButton(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.ptzPopFocalLengthAdd:
                ptzListener.zoom(PTZ.ZOOM.PTZ_ZOOM_STOP, 4);
                break;

            case R.id.ptzPopFocalLengthSubtract:
                ptzListener.zoom(PTZ.ZOOM.PTZ_ZOOM_STOP, 4);
                break;

            case R.id.ptzPopFocusAdd:
                ptzListener.focus(PTZ.FOCUS.PTZ_FOCUS_STOP, 4);
                break;

            case R.id.ptzPopFocusSubtract:
                ptzListener.focus(PTZ.FOCUS.PTZ_FOCUS_STOP, 4);
                break;

            case R.id.ptzPopApertureAdd:
                ptzListener.iris(PTZ.IRIS.PTZ_IRIS_STOP, 4);
                break;

            case R.id.ptzPopApertureSubtract:
                ptzListener.iris(PTZ.IRIS.PTZ_IRIS_STOP, 4);
                break;

            default:
                break;
        }
    }

    /**
     * Maps a button id to an action code, or -1 for ids it does not know. onClick passes only the
     * three preset ids, so it gets 19 (set), 20 (delete) or 21 (get).
     */
    private int presetCodeFor(int viewId) {
        int code = -1;
        switch (viewId) {
            case R.id.ptzPopFocalLengthAdd:
                code = 9;
                break;
            case R.id.ptzPopFocalLengthSubtract:
                code = 10;
                break;
            case R.id.ptzPopFocusAdd:
                code = 11;
                break;
            case R.id.ptzPopFocusSubtract:
                code = 12;
                break;
            case R.id.ptzPopApertureAdd:
                code = 13;
                break;
            case R.id.ptzPopApertureSubtract:
                code = 14;
                break;
            case R.id.ptzPopPresetSet:
                code = 19;
                break;
            case R.id.ptzPopPresetDel:
                code = 20;
                break;
            case R.id.ptzPopPresetGet:
                code = 21;
                break;
            default:
                break;
        }
        return code;
    }

    public void setPopType(LiveViewConstant.PTZ_POP_TYPE type) {
        // Every frame is hidden first, so at most one frame is visible after the switch; NONE then
        // also hides the root.
        rootLayout.setVisibility(View.VISIBLE);
        focalLengthFrame.setVisibility(View.GONE);
        focusFrame.setVisibility(View.GONE);
        apertureFrame.setVisibility(View.GONE);
        presetFrame.setVisibility(View.GONE);
        switch (type) {
            case FOCAL_LENGTH:
                focalLengthFrame.setVisibility(View.VISIBLE);
                break;
            case FOCUS:
                focusFrame.setVisibility(View.VISIBLE);
                break;
            case APERTURE:
                apertureFrame.setVisibility(View.VISIBLE);
                break;
            case PRESET:
                // Resets the wheels to 0, 0, 1, so the preset frame opens on preset 1, the lowest
                // value onClick allows.
                hundredPicker.setCurrentItem(0, false);
                tenPicker.setCurrentItem(0, false);
                onePicker.setCurrentItem(1, false);
                presetFrame.setVisibility(View.VISIBLE);
                break;
            case NONE:
                rootLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setListener(FocusIrisZoomControl ptzListener) {
        this.ptzListener = ptzListener;
    }

    /**
     * Sets the bottom margin of the popup content: a fixed dimension in landscape,
     * in portrait derived from the screen height and the height of the given window rows.
     */
    public void updateBottomMargin(int pageRows) {
        int marginPort = 0;
        // Landscape uses a fixed dimension and ignores pageRows.
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            marginPort = (int) getContext().getResources().getDimension(R.dimen.landscape_pop_frame_bottom_margin);
        } else {
            int V = CustomApplication.getInstance().getScreenMetrics().getScreenHeight(), P = CustomApplication.getInstance().getScreenMetrics().getRowHeight();
            // Example: a screen height of 1920, a row height of 540 and 2 rows give (1920 - 1080 +
            // 1) / 2 = 420 with integer division, plus the portrait dimension.
            marginPort = (V - P * pageRows + (pageRows - 1)) / 2
                    + (int) getContext().getResources().getDimension(R.dimen.portrait_pop_frame_bottom_margin);
        }
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) panelContent.getLayoutParams();
        contentParams.bottomMargin = marginPort;
    }

    @Override
    protected void setupViews() {
        // The popup root is the module's view itself. Frames are looked up inside panelContent,
        // and buttons and pickers inside their own frame, so the layout must keep that nesting.
        rootLayout = (RelativeLayout) getView();
        panel = (LinearLayout) rootLayout.findViewById(R.id.ptzPopPanel);
        panelContent = (LinearLayout) rootLayout.findViewById(R.id.ptzPopPanelContent);
        focalLengthFrame = (LinearLayout) panelContent.findViewById(R.id.ptzPopFocalLengthFrame);
        focusFrame = (LinearLayout) panelContent.findViewById(R.id.ptzPopFocusFrame);
        apertureFrame = (LinearLayout) panelContent.findViewById(R.id.ptzPopApertureFrame);
        presetFrame = (LinearLayout) panelContent.findViewById(R.id.ptzPopPresetFrame);
        focalLengthAddButton = (ImageButton) focalLengthFrame.findViewById(R.id.ptzPopFocalLengthAdd);
        focalLengthSubtractButton = (ImageButton) focalLengthFrame.findViewById(R.id.ptzPopFocalLengthSubtract);
        focusAddButton = (ImageButton) focusFrame.findViewById(R.id.ptzPopFocusAdd);
        focusSubtractButton = (ImageButton) focusFrame.findViewById(R.id.ptzPopFocusSubtract);
        apertureAddButton = (ImageButton) apertureFrame.findViewById(R.id.ptzPopApertureAdd);
        apertureSubtractButton = (ImageButton) apertureFrame.findViewById(R.id.ptzPopApertureSubtract);
        hundredPicker = (NumberPicker) presetFrame.findViewById(R.id.hundredPickerView);
        tenPicker = (NumberPicker) presetFrame.findViewById(R.id.tenPickerView);
        onePicker = (NumberPicker) presetFrame.findViewById(R.id.onePickerView);
        presetSetButton = (Button) presetFrame.findViewById(R.id.ptzPopPresetSet);
        presetDelButton = (Button) presetFrame.findViewById(R.id.ptzPopPresetDel);
        presetGetButton = (Button) presetFrame.findViewById(R.id.ptzPopPresetGet);
    }

    @Override
    protected void bindListeners() {
        // Must run before loadData, which hands this listener to all three pickers.
        pickerChangeListener = new WheelRangeClamper(this);
    }

    @Override
    protected void loadData() {
        // Only the root, the panel and the preset buttons use click listeners. The six adjust
        // buttons use touch listeners, so holding one keeps its action running until release.
        rootLayout.setOnClickListener(this);
        panel.setOnClickListener(this);

        presetSetButton.setOnClickListener(this);
        presetDelButton.setOnClickListener(this);
        presetGetButton.setOnClickListener(this);

        focalLengthAddButton.setOnTouchListener(this);
        focalLengthSubtractButton.setOnTouchListener(this);

        focusAddButton.setOnTouchListener(this);
        focusSubtractButton.setOnTouchListener(this);

        apertureAddButton.setOnTouchListener(this);
        apertureSubtractButton.setOnTouchListener(this);

        // 限制范围为(0, 2), 循环滚动, 0 - 256, 值限定在1 - 256范围
        hundredPicker.setAdapter(new NumberWheelAdapter(0, 2, "%d"));
        hundredPicker.setCyclic(true);// 可循环滚动
        hundredPicker.a(pickerChangeListener);

        tenPicker.setAdapter(new NumberWheelAdapter(0, 9, "%d"));
        tenPicker.setCyclic(true);

        tenPicker.a(pickerChangeListener);


        onePicker.setAdapter(new NumberWheelAdapter(0, 9, "%d"));
        onePicker.setCyclic(true);

        onePicker.a(pickerChangeListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping outside the panel content closes the popup
            case R.id.liveViewPtzPopContainer:
            case R.id.ptzPopPanel:
                setPopType(LiveViewConstant.PTZ_POP_TYPE.NONE);
                // The listener is told through reset each time a tap dismisses the popup.
                ptzListener.reset();
                break;
            case R.id.ptzPopPresetSet:
            case R.id.ptzPopPresetDel:
            case R.id.ptzPopPresetGet:
                // Example: wheels 2, 9, 9 give 299, which is clamped to 256; wheels 0, 0, 0 give
                // 0, which is raised to 1.
                int preset = hundredPicker.getCurrentItem() * 100 + tenPicker.getCurrentItem() * 10 + onePicker.getCurrentItem();
                if (preset < 1) {
                    preset = 1;
                } else if (preset > 256) {
                    preset = 256;
                }
                int action = presetCodeFor(v.getId());
                // setValue receives the action code from presetCodeFor and the clamped number in
                // 1–256.
                ptzListener.setValue(action, preset);
                break;
            default:
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN, UP and CANCEL send commands. Other actions, MOVE included, send nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onPressPtzButton(v, event);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            onReleasePtzButton(v, event);
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling, such as
        // its pressed state, still runs.
        return false;
    }
}
