/*
 * Plays a recorded file through a DOFilePlayer drawn on a SurfaceView and relays the player's
 * finish callbacks to a PanelView. startPlay must run first because it creates the filePlayer that
 * the seek, pause, resume, mute, time, stop and snapshot calls use. Player status is kept in
 * playState. SnapshotTask later reads baseName to build the snapshot paths. Progress polling and
 * snapshots run as AsyncTasks that call back into this object.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.holder.ValueHolder;
import com.velvimex.hw.player.DOFilePlayer;
import com.velvimex.hw.player.FilePlayerCallbackBridge;
import com.velvimex.hw.ui.control.callback.PanelView;
import com.velvimex.hw.ui.control.callback.PlayerControl;
import com.stareyes.hw.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;

public class LocalPlayer extends FilePlayerCallbackBridge implements PlayerControl {
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	PanelView callback;
	DOFilePlayer filePlayer;
	
	/**
	 * Name prefix taken from the played path by parseFileName. It keeps its earlier value,
	 * initially null, when the name does not match.
	 */
	String baseName;
	/// 文件"_"后的下标, 暂时不知道其意义
	private int fileIndex;
	/**
	 * 0 initially and after stop, 1 after a successful start or resume, 2 after a successful
	 * pause.
	 */
	private int playState = 0;
	private ValueHolder helper = new ValueHolder();
	private ProgressPollTask2 progressTask;
	
	public LocalPlayer(PanelView callback) {
		this.callback = callback;
	}
	
	/**
	 * 从路径名解析baseName, fileIndex
	 */
	private void parseFileName(String filename) {
		// Example: for /x/cam_12_abc.mp4 the file name is cam_12_abc.mp4. The last underscore
		// splits off abc.mp4 and leaves cam_12. The next underscore then gives baseName cam and
		// fileIndex 12. A path with no separator changes nothing.
		int slash = filename.lastIndexOf(File.separator);
		if (-1 == slash) {
			return;
		}
		
		String baseFileName = filename.substring(slash + 1);
		int first = baseFileName.lastIndexOf("_");
		// Rejects a name with no underscore (-1) and one whose last underscore is the first
		// character (0).
		if (first < 1) {
			return;
		}
		
		String jpgNamePart = baseFileName.substring(0, first);
		int second = jpgNamePart.lastIndexOf("_");
		// Requires a second underscore with at least one character after it. Otherwise both fields
		// keep their earlier values. A non-numeric index still sets baseName but leaves fileIndex
		// unchanged.
		if (-1 != second && second + 1 != jpgNamePart.length()) {
			baseName = jpgNamePart.substring(0, second);
			String index = jpgNamePart.substring(second + 1);
			try {
				fileIndex = Integer.parseInt(index);
			} catch (NumberFormatException e) {
			}
		}
	}

	@Override
	public void cancelProgressTask() {
		if (null != progressTask) {
			// cancel(false) does not interrupt the sleeping thread. The poll loop sees isCancelled
			// after its current 200 ms sleep and exits.
			progressTask.cancel(false);
			progressTask = null;
		}
	}

	@Override
	public void seekTo(int progress) {
		filePlayer.seekToTime(progress);
	}

	@Override
	public boolean startPlay(String path, SurfaceView surface) {
		// Each call creates a new DOFilePlayer, replacing any earlier one.
		filePlayer = new DOFilePlayer(this, surface);
		parseFileName(path);
		// A non-zero result counts as failure and leaves playState unchanged. pause, resume and
		// setAudioState follow the same 0-for-success rule.
		if (0 != filePlayer.start(path, "")) {
			LogUtil.error("LocalPlayControl", "==========FilePlayer start failed============");
			
			return false;
		}
		else {
			playState = 1;
			return true;
		}
	}

	@Override
	public int getPlayState() {
		return playState;
	}

	@Override
	public boolean muteAudio() {
		return 0 == filePlayer.setAudioState(false);
	}

	@Override
	public boolean unmuteAudio() {
		return 0 == filePlayer.setAudioState(true);
	}

	@Override
	public void didFinishPlay(DOFilePlayer player) {
		// The bridge's own handling runs before the panel is told. The seek and start callbacks
		// below keep the same order.
		super.didFinishPlay(player);
		
		callback.close();
	}

	@Override
	public void didFinishSeeking(DOFilePlayer player, final int progress) {
		super.didFinishSeeking(player, progress);
		
		callback.toggle();
	}

	@Override
	public void didFinishStartingPlay(DOFilePlayer player, final int duration) {
		super.didFinishStartingPlay(player, duration);
		
		callback.open();
	}

	@Override
	public int getDuration() {
		return filePlayer.getFileTime();
	}

	@Override
	public int getPlayedTime() {
		return filePlayer.getPlayedTime();
	}

	@Override
    public void startProgressTask() {
		progressTask = new ProgressPollTask2(this);
		// Overwrites progressTask, so call cancelProgressTask before starting again; otherwise the
		// older task keeps polling.
		progressTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

	@Override
	public void stopPlay() {
		filePlayer.stop();
		playState = 0;
	}

	@Override
	public boolean pausePlay() {
		if (0 == filePlayer.pause()) {
			playState = 2;
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean resumePlay() {
		if (0 == filePlayer.resume()) {
			playState = 1;
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void playShutterSound() {
		// The raw resource is opened on every call, and the finally block closes the descriptor
		// whether or not setup fails.
		AssetFileDescriptor afd = CustomApplication.getInstance()
				.getApplicationContext()
				.getResources()
				.openRawResourceFd(R.raw.paizhao);
		try {
			// reset returns the shared MediaPlayer to its idle state, so setDataSource is legal on
			// repeated calls.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(),
					afd.getLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				afd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void startSnapshot() {
		SnapshotTask task = new SnapshotTask(this);
		// The snapshot runs off the UI thread and reports back through SnapshotTask.onPostExecute.
		task.executeOnExecutor(Executors.newCachedThreadPool());
	}

}
