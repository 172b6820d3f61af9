/*
 * Plays one local media file, named in the intent extras, on a SurfaceView with overlay bars for
 * navigation, progress and tools. All playback goes through a PlayerControl built in initData
 * around a LocalPlayListener. The code reads the player's integer state three ways: 0 is where
 * start is offered, 1 is where pause is allowed, and 2 is where resume is allowed. onPause pauses,
 * onResume rewinds and resumes, and onDestroy stops; manuallyPaused and wasPlayingOnPause decide
 * what onResume does. The layout switches between a full-screen landscape form and a portrait form
 * whose play window is sized from the screen width.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.PanelView;
import com.velvimex.hw.ui.control.callback.PlayerControl;
import com.stareyes.hw.R;

import java.util.Calendar;

public class LocalPlayActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener
{
    /* 标志播放过程中是否手动暂停过 */
    private boolean manuallyPaused = false;
    
	/**
	 * Stamps lastTouchTime before any view sees the event, so every touch counts, including those
	 * a child consumes.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		recordTouchTime();
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * time is in seconds: 3725 gives 01:02:05, and hours do not wrap, so 90000 gives 25:00:00.
	 */
	String formatTime(long time)
	{
		int hours = (int)(time / 3600);
		int minutes = (int)((time % 3600) / 60);
		int seconds = (int)(time % 60);
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}
	
	/**
	 * Keeps controlsHidden matching the bars' visibility, which toggleControls relies on; the
	 * background turns black while the bars are hidden.
	 */
	private void setControlsVisible(boolean visible)
	{
		if (!visible) {
			navigationBarLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			toolbarLayout.setVisibility(View.GONE);
			controlsHidden = true;
			rootLayout.setBackgroundColor(getResources().getColor(R.color.black_000000));
		} else {
			navigationBarLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
			toolbarLayout.setVisibility(View.VISIBLE);
			controlsHidden = false;
			rootLayout.setBackgroundColor(getResources().getColor(R.color.list_bg_white));
		}
	}

	RelativeLayout playWindowLayout;
	TextView titleView;
	TextView playedTimeView;
	TextView totalTimeView;
	SeekBar progressSeekBar;
	Handler handler;

	private SurfaceView surfaceView;
	ImageView flashImage;

	private RelativeLayout rootLayout;
	private RelativeLayout navigationBarLayout;	
	private LinearLayout progressLayout;
	private LinearLayout toolbarLayout;
	private Button backButton;
	private Button startPlayButton;
	private Button playPauseButton;
	private Button captureButton;
	private Button soundButton;
	private LinearLayout toolbarBlankLeft;
	private LinearLayout toolbarBlankRight;
	private RelativeLayout captureLayout;	
	
	/**
	 * Portrait height of the navigation bar, read from layout params in initViews; landscape uses
	 * half of it, for example 96 becomes 48, and portrait restores it.
	 */
	private int navBarHeight;

	PlayerControl player;

	long lastTouchTime;
	/**
	 * Fades from opaque to transparent over 300 ms, a duration set in initViews; onAnimationStart
	 * and onAnimationEnd show and hide flashImage around it.
	 */
	final Animation fadeAnimation = new AlphaAnimation(1, 0);

	private String filePath;
	int currentIndex;
	int allCount;
	/**
	 * Set only when onPause pauses a running playback, so onResume restarts only what the activity
	 * itself paused.
	 */
	private boolean wasPlayingOnPause = false;

	int mode = 1;
	/**
	 * True while the user drags the seek bar, between onStartTrackingTouch and
	 * onStopTrackingTouch.
	 */
	boolean seeking = false;
	boolean controlsHidden = false; 
	/**
	 * While true, handleCaptureButton sends no further snapshot request.
	 */
	boolean captureInProgress = false;
	/**
	 * Chooses where back leads: to ImageViewActivity when true, otherwise the activity just
	 * finishes. It stays true when the intent lacks the extra.
	 */
	boolean fromImageView = true;
	
	private void recordTouchTime()
	{
		Calendar calendar = Calendar.getInstance();
		lastTouchTime = calendar.getTimeInMillis();
	}

	final void hideControls()
	{
		navigationBarLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		toolbarLayout.setVisibility(View.GONE);
		controlsHidden = true;
		rootLayout.setBackgroundColor(getResources().getColor(R.color.black_000000));
	}

	/**
	 * On failure it shows a toast and returns false, skipping the sound and progress steps. On
	 * success it runs updateSoundButton, which flips the sound state exactly as a click would.
	 */
	final boolean startPlayback()
	{
		if (!player.startPlay(filePath, surfaceView)) {
			CustomToast.showToast(this, R.string.kPlayFailed, Toast.LENGTH_SHORT);
			return false;
		}
		
		updateSoundButton();
		player.startProgressTask();
		return true;
	}

	/**
	 * The progress task is cancelled even in state 0; the stop call and the button refresh happen
	 * only in other states.
	 */
	private void stopPlayback() {
		player.cancelProgressTask();
		if (player.getPlayState() != 0) {
			player.stopPlay();
			updatePlayButtons();
		}
	}

	/**
	 * The buttons are refreshed only if the player reports that the pause took effect.
	 */
	private void pausePlayback()
	{
		if (player.pausePlay()) {
			updatePlayButtons();
		}
	}

	/**
	 * After a successful resume, toggleAudio re-applies the sound button's state to the player.
	 */
	private void resumePlayback()
	{
		if (player.resumePlay()) {
			toggleAudio();
			updatePlayButtons();
		}
	}

	/**
	 * State 2 leaves the time views as they were and marks the play/pause button selected; any
	 * other value changes nothing.
	 */
	final void updatePlayButtons()
	{
		switch (player.getPlayState()) 
		{
			case 0:
	       		startPlayButton.setVisibility(View.VISIBLE);
	    		playedTimeView.setVisibility(View.INVISIBLE);
	    		totalTimeView.setVisibility(View.INVISIBLE);
	    		playPauseButton.setSelected(false);
	            break;
	        case 1:
	        	startPlayButton.setVisibility(View.INVISIBLE);
	    		playedTimeView.setVisibility(View.VISIBLE);
	    		totalTimeView.setVisibility(View.VISIBLE);
	    		playPauseButton.setSelected(false);
	            break;            
	        case 2:
	        	startPlayButton.setVisibility(View.VISIBLE);
	        	playPauseButton.setSelected(true);
	            break;
	        default:
	        	break;        
		}
	}

	/**
	 * A selected sound button means sound is on. A click while selected mutes and deselects;
	 * otherwise it unmutes and selects. The button changes only when the player call returns true.
	 */
	private void updateSoundButton() {
		if (soundButton.isSelected()) {
			if (player.muteAudio()) {
				soundButton.setSelected(false);
			}
		} else {
		    if (player.unmuteAudio()) {
		        soundButton.setSelected(true);
		    }
		}
	}
	
	/**
	 * Applies the current sound button state without changing it: selected unmutes, unselected
	 * mutes.
	 */
	private void toggleAudio() {
		if (soundButton.isSelected()) {
			player.unmuteAudio();
		} else {
			player.muteAudio();
		}
	}
	
	/**
	 * Orientations other than landscape and portrait leave the layout unchanged. addRule with
	 * BELOW replaces the progress bar's earlier anchor, so the two branches move it between the
	 * navigation bar and the play window.
	 */
	private void updateLayoutForOrientation()
	{
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
			getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			// 横屏时降低导航栏的高度
			((RelativeLayout.LayoutParams)navigationBarLayout.getLayoutParams()).height = navBarHeight/2;
			
			// 横屏时隐藏返回按钮
			backButton.setVisibility(View.GONE);
			
			// 横屏时在导航栏下面显示进度控制栏
			((RelativeLayout.LayoutParams)progressLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.localplay_navigationbar_layout);
			
			// 播放窗口充满整个窗口
			RelativeLayout.LayoutParams playWindowLayoutParam = (RelativeLayout.LayoutParams)playWindowLayout.getLayoutParams();
			playWindowLayoutParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			playWindowLayoutParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			playWindowLayout.setLayoutParams(playWindowLayoutParam);
			
			// 横屏时不显示工具条两边的空白
			toolbarBlankLeft.setVisibility(View.INVISIBLE);
			toolbarBlankRight.setVisibility(View.INVISIBLE);
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			// 竖屏时恢复导航栏的高度
			((RelativeLayout.LayoutParams)navigationBarLayout.getLayoutParams()).height = navBarHeight;
			
			// 竖屏时显示返回按钮
			backButton.setVisibility(View.VISIBLE);
			
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			// 播放窗口高度调整为 0.75倍屏幕宽度
			RelativeLayout.LayoutParams playWindowLayoutParam = (RelativeLayout.LayoutParams)playWindowLayout.getLayoutParams();
			playWindowLayoutParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			// For example, a screen 1080 px wide gives an 810 px play window.
			playWindowLayoutParam.height = (int) (metrics.widthPixels * 0.75f);
			playWindowLayout.setLayoutParams(playWindowLayoutParam);
			
			// 竖屏时在播放窗口下面显示进度控制栏
			((RelativeLayout.LayoutParams)progressLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.localplay_playwindow_layout);
			
			// 竖屏时隐藏工具条两边的空白
			toolbarBlankLeft.setVisibility(View.GONE);
			toolbarBlankRight.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		flashImage.setVisibility(View.INVISIBLE);	
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		flashImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId()) 
		{
			case R.id.localplay_root_layout:
				toggleControls();
				break;
			case R.id.localplay_startplaybtn:
				handlePlayButton();
				break;
			case R.id.localplay_back_btn:
				handleBackButton();
				break;
			case R.id.localplay_capture_btn:
				handleCaptureButton();
				break;
			case R.id.localplay_play_pause_btn:
				handlePlayPauseButton();
				break;
			case R.id.localplay_sound_btn:
				updateSoundButton();
				break;
			default:
				break;
		}
	}

	/**
	 * Sets the window flags and the progress anchor from newConfig, where any non-landscape value
	 * takes the portrait side. updateLayoutForOrientation then applies the full layout from the
	 * resources' current configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)progressLayout.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, R.id.localplay_navigationbar_layout);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)progressLayout.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, R.id.localplay_playwindow_layout);
		}
		updateLayoutForOrientation();
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.localplay_activity;
	}

	/**
	 * Started from the image view, it reads current_index, all_count and file_path from the
	 * extras; otherwise it reads only file_path and hides the capture controls. The title shows,
	 * for example, 3/10 for index 3 of 10.
	 */
	@Override
	protected void initViews()
	{
		captureLayout = (RelativeLayout) findViewById(R.id.localplay_capture_layout);
		
		// 判断是通过那个Activity开启的LocalPlayActivity
		if (getIntent() != null)
		{
		    fromImageView = getIntent().getBooleanExtra("IS_FROM_IMAGEVIEW_ACTIVITY", true);
		}
		
		Bundle bundle = getIntent().getExtras();
		if (fromImageView)
		{
			currentIndex = bundle.getInt("current_index");
			allCount = bundle.getInt("all_count");
			filePath = bundle.getString("file_path");
			
			titleView = (TextView) findViewById(R.id.localplay_navigationbar_title);
			String title = String.format("%d/%d", currentIndex, allCount);
			titleView.setText(title);
		}
		else
		{
			filePath = bundle.getString("file_path");
			captureLayout.setVisibility(View.GONE);
			
		}


		fadeAnimation.setDuration(300);
		
		handler = new Handler();

		backButton = (Button) findViewById(R.id.localplay_back_btn);
		playedTimeView = (TextView) findViewById(R.id.localplay_played_time_textview);
		totalTimeView = (TextView) findViewById(R.id.localplay_total_time_textview);
		progressSeekBar = (SeekBar)findViewById(R.id.localplay_progress_seekbar);
		
		rootLayout = (RelativeLayout) findViewById(R.id.localplay_root_layout);
		surfaceView = (SurfaceView) findViewById(R.id.localplay_surfaceview);
		flashImage = (ImageView) findViewById(R.id.localplay_flash_imageview);
		startPlayButton = (Button) findViewById(R.id.localplay_startplaybtn);
		playPauseButton = (Button) findViewById(R.id.localplay_play_pause_btn);
		captureButton = (Button) findViewById(R.id.localplay_capture_btn);
		soundButton = (Button)findViewById(R.id.localplay_sound_btn);
		
		navigationBarLayout = (RelativeLayout) findViewById(R.id.localplay_navigationbar_layout);
		progressLayout = (LinearLayout) findViewById(R.id.localplay_progress_layout);
		toolbarLayout = (LinearLayout) findViewById(R.id.localplay_toolbar_layout);
		playWindowLayout = (RelativeLayout) findViewById(R.id.localplay_playwindow_layout);
		toolbarBlankLeft = (LinearLayout) findViewById(R.id.localplay_toolbar_blank_layout_left);
		toolbarBlankRight = (LinearLayout) findViewById(R.id.localplay_toolbar_blank_layout_right);
		
		// Read here, before onStart's updateLayoutForOrientation changes the same params, so it
		// holds the layout's own height.
		navBarHeight = ((RelativeLayout.LayoutParams)navigationBarLayout.getLayoutParams()).height;

		recordTouchTime();
	}
	
	private PanelView createPanelView()
	{
		return new LocalPlayListener(this);
	}
	
	/**
	 * player is null until this runs, and every click and lifecycle handler below dereferences it.
	 */
	@Override
	protected void initData()
	{		
		player = new LocalPlayer(createPanelView());
	}

	/**
	 * Needs the views found in initViews. Root-layout clicks toggle the bars, and the seek bar and
	 * fade animation report back to this activity.
	 */
	@Override
	protected void initListeners()
	{
		backButton.setOnClickListener(this);
		startPlayButton.setOnClickListener(this);
		startPlayButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		
		rootLayout.setOnClickListener(this);
		progressSeekBar.setOnSeekBarChangeListener(this);
		
		fadeAnimation.setAnimationListener(this);
	}
	
	/**
	 * Back is consumed by returning true, so the default back handling never runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{	
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
		    if (fromImageView)
		    {
		        returnToImageView();
		    }
		    else
		    {
		        closeActivity();
		    }
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Passes currentIndex minus one, so a title of 3/10 returns to image index 2. A new
	 * ImageViewActivity is started and this one finished.
	 */
	final void returnToImageView()
	{
		Bundle bundle = new Bundle();
		bundle.putInt("current_image_index", currentIndex - 1);
		SystemUtil.startActivityWithExtras(this, ImageViewActivity.class, bundle);
		finish();
	}
	
    final void closeActivity()
    {
        finish();
    }
		
	/**
	 * Passing controlsHidden shows the bars when they are hidden and hides them when they are
	 * shown.
	 */
	private void toggleControls() 
	{
		setControlsVisible(controlsHidden);
	}

	/**
	 * State 1 is ignored here; pausing goes through the play/pause button.
	 */
	private void handlePlayButton()
	{
		if (2 == player.getPlayState()) 
		{
			resumePlayback();
		} 
		else if (player.getPlayState() == 0)
		{
			startPlayback();
		}
	}

	/**
	 * manuallyPaused makes the next onResume skip its rewind; onResume then clears it.
	 */
	private void handlePlayPauseButton()
	{
		if (1 == player.getPlayState()) 
		{
		    manuallyPaused = true;
			pausePlayback();
		} else if (2 == player.getPlayState()) {
			resumePlayback();
		}
	}
	
	/**
	 * Ignored in state 0 and while a snapshot is already in progress.
	 */
	private void handleCaptureButton()
	{
		if (player.getPlayState() == 0)
		{
			return;			
		}
		
		if (!captureInProgress) 
		{
			captureInProgress = true;
			player.startSnapshot();			
		}
	}
	
	private void handleBackButton()
	{
		if (fromImageView)
		{
			returnToImageView();
		}
		else
		{
		    closeActivity();
		}
	}

	
	@Override
	protected void onDestroy()
	{
		// stopPlayback also cancels the progress task, which here happens only when the state is
		// not 0.
		if (player.getPlayState() != 0) {
			stopPlayback();
			wasPlayingOnPause = false;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		LogUtil.error("LocalPlayActivity", "--------onPause------");
		// Only state 1 is paused and remembered. A playback that is already paused keeps
		// wasPlayingOnPause false, so onResume leaves it paused.
		if (1 == player.getPlayState()) {
			pausePlayback();
			wasPlayingOnPause = true;
		}
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		LogUtil.error("LocalPlayActivity", "----------onResume----------");
		if (player.getPlayState() == 0) 
		{
			// In state 0, PlaybackStateRunnable is posted to the activity's handler with a 20 ms
			// delay.
			handler.postDelayed(new PlaybackStateRunnable(this), 20);
		} 
		else
		{
		   /**********未手动暂停时回退5秒重新定位*****************/
            if (!manuallyPaused)
            {
                // Played time 12 gives seekTo(7); played time 3 gives seekTo(0), so the rewind
                // never goes below the start.
                int playedTime = player.getPlayedTime();
                if(playedTime > 5)
                    player.seekTo(playedTime - 5);
                else
                    player.seekTo(0);
            }
		    
			// 判断onresume前播放是否处于暂停状态
			if (wasPlayingOnPause)
			{
			    resumePlayback();
                wasPlayingOnPause = false;
			}
		}
		/*****如果手动暂停了，则回到播放界面时还处于暂停***********/
		manuallyPaused = false;
	}
	
	
	@Override
	protected void onStart()
	{
		// Runs on every start, so the layout follows whatever orientation is current at that
		// moment.
		super.onStart();
		// 更新布局适应所在的方向
		updateLayoutForOrientation();
	}
	
	@Override
	protected void onStop()
	{
        super.onStop();
        LogUtil.error("LocalPlayActivity", "--------onStop------");
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		seeking = true;		
	}
	
	/**
	 * The seek bar progress goes to seekTo unchanged. Its scale must match seekTo's, which
	 * onResume shows is the same as getPlayedTime's.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		int progress = progressSeekBar.getProgress();
		LogUtil.error("LocalPlayActivity", "maxProgress" + progressSeekBar.getMax());
		LogUtil.error("LocalPlayActivity", "current progress:" + progress);

		LogUtil.error("LocalPlayActivity", "seekTime:" + progress);
		player.seekTo(progress);
		
		seeking = false;
	}

	/**
	 * Left empty, so a drag seeks only once the touch is released.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{		
	}

}
