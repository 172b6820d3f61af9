/*
 * Picks the player implementation for a media Uri. A file scheme, in any letter case, gives a
 * FilePlayer. Other Uris are sorted by their lowercased path segments: any segment that is a
 * playback or file marker gives a VodPlayer, and otherwise a Live player is built. A null Uri, an
 * empty scheme or a path with no segments raises MediaPlayerException.
 */
package com.mobile.mediaplayer;

import android.net.Uri;

import com.mobile.exception.MediaPlayerException;

public class MediaPlayerFactory {
	/** 设备回放，按文件名 */
	private static final String PLAYBACK_FILED_ONE = "vodbyname";
	/** 设备回放，按时间 */
	private static final String PLAYBACK_FILED_TWO = "vodbytime";
	private static final String PLAYBACK_FILED_THREE = "vod";
	/** PCNVR回放 */
	private static final String PLAYBACK_FILED_FOUR = "pcnvr:";
	private static final String PLAYBACK_FILED_FIVE = "vrm:";
	private static final String LOCALFILE_FILED = "file";

	private static MediaPlayer createLiveorVodPlayer(Uri uri) throws MediaPlayerException {
		if (null == uri) {
			throw new MediaPlayerException("Uri is null!", 6);
		}

		String path = uri.getPath();
		// An empty path, or one made only of slashes such as "/", gives zero segments because
		// split drops trailing empty strings.
		String[] fields = createSplitFields(path);
		/**
		 * 切割字符串失败
		 */
		if (0 == fields.length) {
			throw new MediaPlayerException("parse Uri failed!", 7);
		}
		// Example: path /VodByTime/ch1 becomes "", "vodbytime" and "ch1"; the second segment
		// matches, so a VodPlayer is built.
		for (String field : fields) {
			if (field.equals(PLAYBACK_FILED_ONE) || field.equals(PLAYBACK_FILED_TWO)
					|| field.equals(PLAYBACK_FILED_THREE) || field.equals(PLAYBACK_FILED_FOUR)
					|| field.equals(PLAYBACK_FILED_FIVE) || field.equals(LOCALFILE_FILED)) {
				return new VodPlayer(uri);
			}
		}
		return new Live(uri);
	}

	public static MediaPlayer createMediaPlayer(Uri uri) throws MediaPlayerException {
		if (null == uri) {
			throw new MediaPlayerException("Uri is null!", 6);
		}
		String scheme = uri.getScheme();
		if (null == scheme || scheme.equals("")) {
			throw new MediaPlayerException("Parse Uri failed!", 7);
		}
		if (scheme.toLowerCase().equals(LOCALFILE_FILED)) {
			return new FilePlayer(uri);
		} else {
			return createLiveorVodPlayer(uri);
		}
	}

	private static String[] createSplitFields(String path) {
		String[] fields;
		if (null == path || path.equals("")) {
			fields = new String[0];
		} else {
			fields = path.toLowerCase().split("/");
			if (null == fields) {
				fields = new String[0];
			}
		}
		return fields;
	}
}
