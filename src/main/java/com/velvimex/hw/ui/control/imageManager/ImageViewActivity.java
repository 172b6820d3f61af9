/*
 * Full-screen pager over the image list from ImageListPresenter, opened at the index passed in the
 * extras. currentIndex drives the title counter, delete confirmation and which image is shared.
 * Every touch refreshes lastTouchTime, which autoHideCheck compares against a ten-second limit to
 * hide the navigation bar and toolbar. A ProgressPollTask runs from onStart to onStop. In
 * landscape the bar is shortened and the adapter is put in full screen.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.dropbox.Dropbox;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.twitter.Twitter;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.ImageActions;
import com.velvimex.hw.ui.control.callback.ProgressView;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

public class ImageViewActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton, shareButton, deleteButton;
    private RadioButton facebookButton, twitterButton, dropboxButton, emailButton;
    ImageViewPager imageViewPager;
    private TextView titleText;
    private LinearLayout toolbarLayout;
    private RelativeLayout navigationBar, shareLayout;
    private View cancelShareBar;
    List<Image> images = new ArrayList<>();
    private LinearLayout blankLeftLayout, blankRightLayout;
    ImageViewPagerAdapter pagerAdapter;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    GestureDetector tapDetector;
    /**
     * Wall-clock millis of the last touch, set on every dispatched touch event and in onStart.
     */
    private long lastTouchTime;
    /**
     * Created in onStart, then cancelled and set to null in onStop, so it is non-null only while
     * the activity is started.
     */
    private ProgressPollTask loadTask;
    /**
     * Bar height read once from the layout in initViews. Landscape uses half of it, e.g. 96
     * becomes 48, and portrait restores it.
     */
    private int navigationHeight;
    /**
     * Index of the shown page; it indexes images for sharing, deleting and the counter, so it must
     * stay below images.size() when those run.
     */
    int currentIndex = 0;
    boolean scaling = false;
    boolean pageScrolling = false;
    boolean gestureLocked = false;
    /**
     * True while the bars are hidden; toggleChrome chooses show or hide from it.
     */
    private boolean chromeHidden = false;
    ImageActions shareController;
    Handler handler = new ShareResultHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.images_view_activity;
    }

    @Override
    protected void initViews() {
        imageViewPager = (ImageViewPager) this.findViewById(R.id.images_viewpager);
        titleText = (TextView) this.findViewById(R.id.image_view_title);
        backButton = (Button) this.findViewById(R.id.image_view_back_btn);
        shareButton = (Button) this.findViewById(R.id.image_view_share_btn);
        deleteButton = (Button) this.findViewById(R.id.image_view_delete_btn);

        navigationBar = (RelativeLayout) this.findViewById(R.id.image_navigationbar_layout);
        toolbarLayout = (LinearLayout) this.findViewById(R.id.image_view_toolbar_layout);
        blankLeftLayout = (LinearLayout) this.findViewById(R.id.image_view_toolbar_blank_layout_left);
        blankRightLayout = (LinearLayout) this.findViewById(R.id.image_view_toolbar_blank_layout_right);

        navigationHeight = ((RelativeLayout.LayoutParams) navigationBar.getLayoutParams()).height;
        facebookButton = (RadioButton) this
                .findViewById(R.id.image_view_facebook_button);
        twitterButton = (RadioButton) this
                .findViewById(R.id.image_view_twitter_button);
        dropboxButton = (RadioButton) this
                .findViewById(R.id.image_view_dropbox_button);
        emailButton = (RadioButton) this
                .findViewById(R.id.image_view_email_button);
        shareLayout = (RelativeLayout) this
                .findViewById(R.id.image_view_share_layout);
        cancelShareBar = this
                .findViewById(R.id.image_view_cancel_share_bar_view);
    }

    /**
     * Loads images from the presenter and builds the pager adapter with the screen height (held in
     * connectMode) and the landscape flag from the screen metrics. It then moves to the start
     * index from the extras.
     */
    @Override
    protected void initData() {
        shareController = new ImageListPresenter(createProgressView());
        images = shareController.getImages();
        int connectMode = CustomApplication.getInstance().getScreenMetrics().getScreenHeight();
        boolean istopo = CustomApplication.getInstance().getScreenMetrics().isLandscape();
        pagerAdapter = new ImageViewPagerAdapter(this, images, getResources().getColor(
                R.color.list_bg_white), istopo, connectMode);
        imageViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // The extras must be present, as getExtras() is used here without a null check.
        Bundle bundle = getIntent().getExtras();
        int startIndex = bundle.getInt("current_image_index");
        // A negative index becomes 0.
        if (startIndex < 0) {
            startIndex = 0;
        }
        imageViewPager.setCurrentItem(startIndex);
        currentIndex = startIndex;
        // E.g. index 2 of ten images shows 3/10.
        updateCounter();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Must run after initData, which creates pagerAdapter for setListener below.
     */
    @Override
    protected void initListeners() {
        imageViewPager.setOnPageChangeListener(pageChangeListener);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        gestureDetector = new GestureDetector(this, new ImageGestureListener(this));
        scaleDetector = new ScaleGestureDetector(this, new ImageScaleListener(this));
        tapDetector = new GestureDetector(this, new VideoGestureListener(this));

        imageViewPager.setOnTouchListener(touchListener);
        pagerAdapter.setListener(new ImageViewCallback(this));

        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        dropboxButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        cancelShareBar.setOnClickListener(this);
    }

    /**
     * Every touch, handled or not, refreshes lastTouchTime before normal dispatch, which postpones
     * auto-hiding.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        recordTouchTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hands LocalPlayActivity the file path, a 1-based position (index 2 becomes 3) and the total
     * count. Finishing means back does not return to this viewer.
     */
    final void openVideo(String filePath, int curIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", filePath);
        bundle.putInt("current_index", curIndex + 1);
        bundle.putInt("all_count", images.size());

        SystemUtil.startActivityWithExtras(ImageViewActivity.this,
                LocalPlayActivity.class, bundle);
        finish();
    }

    private View.OnTouchListener touchListener = new ImageTouchListener(this);

    /**
     * The share buttons pass the presenter's path for the current image. Email also passes Share
     * as text, but shareTo builds the email intent from the image itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_back_btn:
                finish();
                break;
            case R.id.image_view_share_btn:
                onShareClicked();
                break;
            case R.id.image_view_delete_btn:
                confirmDelete();
                break;
            case R.id.image_view_cancel_share_bar_view:
                hideShareBar();
                break;
            case R.id.image_view_facebook_button:
                shareTo(Facebook.NAME, "", shareController.getImagePath(images.get(currentIndex)));
                break;
            case R.id.image_view_twitter_button:
                shareTo(Twitter.NAME, "", shareController.getImagePath(images.get(currentIndex)));
                break;
            case R.id.image_view_dropbox_button:
                shareTo(Dropbox.NAME, "", shareController.getImagePath(images.get(currentIndex)));
                break;
            case R.id.image_view_email_button:
                shareTo(Email.NAME, "Share", shareController.getImagePath(images.get(currentIndex)));
                break;
            default:
                break;
        }
    }

    /**
     * Closes the share bar first. Email opens a chooser over the presenter's intent for the
     * current image. Facebook and Twitter send the text and image path, Dropbox sends the path as
     * a file, and PlatformShareListener receives the result.
     */
    private void shareTo(String platform, String text, String imageUrl) {
        hideShareBar();
        String name = platform;
        if (name.equals(Email.NAME)) {
            Intent intent = shareController
                    .buildShareIntent(images.get(currentIndex));
            startActivity(Intent.createChooser(intent, ""));
        } else {
            Platform.ShareParams sp = null;
            if (name.equals(Facebook.NAME)) {
                sp = new Facebook.ShareParams();
                sp.text = text;
                sp.imagePath = imageUrl;
            } else if (name.equals(Twitter.NAME)) {
                sp = new Twitter.ShareParams();
                sp.text = text;
                sp.imagePath = imageUrl;
            } else if (name.equals(Dropbox.NAME)) {
                sp = new Dropbox.ShareParams();
                sp.setFilePath(imageUrl);
            }
            Platform plat = ShareSDK.getPlatform(this, name);
            if (plat == null)
                return;

            plat.setPlatformActionListener(new PlatformShareListener(this,
                    platform));
            plat.share(sp);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustForOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ShareSDK is set up before super.onCreate, so it is ready for any setup that call
        // triggers.
        ShareSDK.initSDK(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Resets the touch clock so the auto-hide wait counts from here, then starts a fresh task
        // on a new cached thread pool each time the activity starts.
        super.onStart();
        recordTouchTime();
        loadTask = new ProgressPollTask(this);
        loadTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    @Override
    protected void onStop() {
        // cancel(false) does not interrupt a running background step, but AsyncTask then calls
        // onCancelled instead of onPostExecute.
        loadTask.cancel(false);
        loadTask = null;
        super.onStop();
    }

    private ProgressView createProgressView() {
        return new ImageChangeListener(this);
    }

    final void updateCounter() {
        String strImages = String.format("%d/%d", (currentIndex + 1), images.size());
        titleText.setText(strImages);
    }

    private void onShareClicked() {
        showShareBar();
    }

    /**
     * Returns without a dialog when currentIndex is out of range, e.g. for an empty list;
     * otherwise OK hands this activity to ImageActionListener.
     */
    private void confirmDelete() {
        if (currentIndex < 0 || currentIndex >= images.size()) {
            return;
        }
        MessageDialog dialog = new MessageDialog(ImageViewActivity.this, R.style.CustomDialogStyle);
        dialog.setTitle(R.string.kReminder);
        dialog.setMessage(getString(R.string.kDeleteReminder));
        dialog.setRightButton(R.string.kOK, new ImageActionListener(this));
        dialog.setLeftButton(R.string.kCancel, null);
        dialog.show();
    }

    /**
     * Calendar.getInstance() carries the current time, so this stores wall-clock millis.
     */
    private void recordTouchTime() {
        Calendar calendar = Calendar.getInstance();
        lastTouchTime = calendar.getTimeInMillis();
    }

    /**
     * Landscape sets the fullscreen flag, clears the force-not-fullscreen flag, halves the bar
     * height, hides back and the spacer views and puts the adapter in full screen; portrait
     * reverses each step.
     */
    private void adjustForOrientation() {
        int current = getResources().getConfiguration().orientation;
        if (current == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
            params.height = navigationHeight / 2;
            backButton.setVisibility(View.INVISIBLE);
            blankLeftLayout.setVisibility(View.INVISIBLE);
            blankRightLayout.setVisibility(View.INVISIBLE);
            pagerAdapter.setFullScreen(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
            params.height = navigationHeight;
            backButton.setVisibility(View.VISIBLE);
            blankLeftLayout.setVisibility(View.GONE);
            blankRightLayout.setVisibility(View.GONE);
            pagerAdapter.setFullScreen(false);
        }
    }

    /**
     * Shows or hides the bars based on chromeHidden.
     */
    final void toggleChrome() {
        if (!chromeHidden) {
            hideChrome();
        } else {
            showChrome();
        }
    }

    /**
     * Visible bars go with a white page background, hidden bars with black.
     */
    private void showChrome() {
        navigationBar.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
        chromeHidden = false;
        pagerAdapter.setPageBackgroundColor(getResources().getColor(
                R.color.list_bg_white));
    }

    private void hideChrome() {
        navigationBar.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.GONE);
        chromeHidden = true;
        pagerAdapter.setPageBackgroundColor(getResources().getColor(
                R.color.black_000000));
        // Hiding the bars also closes the share bar.
        hideShareBar();
    }

    /**
     * Asks the adapter for the touch view at currentIndex.
     */
    final ImageViewTouch currentImageView() {
        return pagerAdapter.getTouchView(currentIndex);
    }

    // hides the bars after ten seconds without touch input
    final void autoHideCheck() {
        if (!chromeHidden) {
            final Calendar cl = Calendar.getInstance();
            long diff = cl.getTimeInMillis() - lastTouchTime;
            // E.g. a last touch at 1000 ms and now at 11000 ms give diff 10000, which hides the
            // bars; at 10999 ms they stay. Nothing happens once they are hidden.
            if (diff >= 10 * 1000) {
                hideChrome();
            }
        }
    }

    /**
     * For a video, Facebook and Twitter are hidden, leaving Dropbox and email. hideShareBar makes
     * them visible again, so the next image starts from all four.
     */
    private void showShareBar() {
        shareLayout.setVisibility(View.VISIBLE);
        if (images.get(currentIndex).getType() == Image.ImageType.VIDEO) {
            facebookButton.setVisibility(View.GONE);
            twitterButton.setVisibility(View.GONE);
        }
    }

    private void hideShareBar() {
        shareLayout.setVisibility(View.GONE);
        facebookButton.setVisibility(View.VISIBLE);
        twitterButton.setVisibility(View.VISIBLE);
    }

}
