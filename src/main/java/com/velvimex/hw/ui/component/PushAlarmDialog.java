/*
 * Dialog that inflates a push-alarm layout and keeps its six text views. It exposes setters for
 * the alarm type, time and detail text, and click listeners for the live, playback and cancel
 * entries. When showPlayActions is false, the live and playback entries are hidden.
 */
package com.velvimex.hw.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stareyes.hw.R;

public class PushAlarmDialog extends Dialog {
	private TextView alarmTypeText;
	private TextView timeText;
	private TextView detailText;
	private TextView liveText;
	private TextView playbackText;
	private TextView cancelText;

	/**
	 * showPlayActions is a Boolean object, so passing null throws when initViews unboxes it.
	 */
	public PushAlarmDialog(Context context, Boolean showPlayActions, String content) {
		super(context, R.style.CustomDialogStyle);
		this.initViews(context, showPlayActions, content);
	}

	/**
	 * Fills every view field. The public setters depend on it, which is why it runs inside the
	 * constructor.
	 */
	private void initViews(Context context, Boolean showPlayActions, String content) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_push_service, null);
		this.alarmTypeText = (TextView) view.findViewById(R.id.tv_alarmtype_in_push);
		this.timeText = (TextView) view.findViewById(R.id.tv_time_in_push);
		this.detailText = (TextView) view.findViewById(R.id.tv_alarmdetail_in_push);
		this.liveText = (TextView) view.findViewById(R.id.tv_live_in_push);
		this.playbackText = (TextView) view.findViewById(R.id.tv_playback_in_push);
		this.cancelText = (TextView) view.findViewById(R.id.tv_cancel_in_push);
		// Hidden entries are GONE, so they take no space. Their listeners can still be set, but a
		// user cannot tap them.
		if(!showPlayActions.booleanValue()) {
			this.liveText.setVisibility(View.GONE);
			this.playbackText.setVisibility(View.GONE);
		}

		this.setContentView(view);
	}

	/**
	 * The listener is attached even when the live entry is hidden.
	 */
	public void setLiveClickListener(View.OnClickListener listener) {
		this.liveText.setOnClickListener(listener);
	}

	public void setAlarmType(String type) {
		this.alarmTypeText.setText(type);
	}

	public void setPlaybackClickListener(View.OnClickListener listener) {
		this.playbackText.setOnClickListener(listener);
	}

	public void setTime(String timeText) {
		this.timeText.setText(timeText);
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		this.cancelText.setOnClickListener(listener);
	}

	public void setDetail(String detailText) {
		this.detailText.setText(detailText);
	}
}
