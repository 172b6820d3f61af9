package com.velvimex.hw.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velvimex.hw.ui.control.entity.TimeSpan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The playback time ruler. The line in the middle marks the current time; the ruler shows
 * VISIBLE_HOURS hours across the view's width, with an "HH:mm" tick each hour, and the recorded
 * spans as blocks. Dragging moves the time the other way to the finger (dragging left goes later):
 * each move is reported through onTimeChanged, and the time where the finger lifts through
 * onDateChanged.
 */
public class TimeBar extends View {
	static final int VISIBLE_HOURS = 6;
	private static final long HOUR_MILLIS = 3600 * 1000L;

	private long currentTimeMillis = System.currentTimeMillis();
	private final List<TimeBlock> blocks = new ArrayList<TimeBlock>();
	private DateChangeListener timeBarCallback;
	private boolean touchDown;
	private float lastX;
	private boolean landscape;

	private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint blockPaint = new Paint();
	private final Paint cursorPaint = new Paint();

	public TimeBar(Context context) {
		super(context);
		init();
	}

	public TimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		blockPaint.setColor(Color.rgb(0x5b, 0xa8, 0xe8));
		cursorPaint.setColor(Color.rgb(0xee, 0x30, 0x35));
		cursorPaint.setStrokeWidth(2);
		applyColors();
	}

	private void applyColors() {
		// Light marks on the dark landscape bar, dark marks on the white portrait one.
		int color = landscape ? Color.WHITE : Color.DKGRAY;
		tickPaint.setColor(color);
		textPaint.setColor(color);
	}

	public void setTimeBarCallback(DateChangeListener callback) {
		this.timeBarCallback = callback;
	}

	public void setCurrentTime(Date time) {
		currentTimeMillis = time.getTime();
		invalidate();
	}

	public void moveToTime(Date time) {
		setCurrentTime(time);
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
		applyColors();
		invalidate();
	}

	public void setTimeSegments(List<TimeSpan> segments) {
		blocks.clear();
		if (segments != null) {
			for (int i = 0; i < segments.size(); i++) {
				TimeSpan span = segments.get(i);
				blocks.add(new TimeBlock(0, 0, 0, 0, i, span.getStartTime(), span.getEndTime()));
			}
		}
		invalidate();
	}

	public boolean getTouchDownFlag() {
		return touchDown;
	}

	/**
	 * Back to the present time, with no recordings shown.
	 */
	public void reset() {
		blocks.clear();
		currentTimeMillis = System.currentTimeMillis();
		invalidate();
	}

	private float getMillisPerPixel() {
		int width = getWidth() > 0 ? getWidth() : 1;
		return (float) (VISIBLE_HOURS * HOUR_MILLIS) / width;
	}

	/** The time shown at x. */
	long getTimeAt(float x) {
		return currentTimeMillis + (long) ((x - getWidth() / 2f) * getMillisPerPixel());
	}

	/** Where the time stands on the view. */
	float getPositionOf(long millis) {
		return getWidth() / 2f + (millis - currentTimeMillis) / getMillisPerPixel();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDown = true;
			lastX = event.getX();
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - lastX;
			lastX = event.getX();
			currentTimeMillis -= (long) (dx * getMillisPerPixel());
			invalidate();
			if (timeBarCallback != null) {
				timeBarCallback.onTimeChanged(currentTimeMillis);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchDown = false;
			getParent().requestDisallowInterceptTouchEvent(false);
			if (timeBarCallback != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(currentTimeMillis);
				timeBarCallback.onDateChanged(calendar);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		float blockTop = height / 2f;
		for (TimeBlock block : blocks) {
			float left = getPositionOf(block.getStartMillis());
			float right = getPositionOf(block.getEndMillis());
			block.setBounds(left, blockTop, (int) (right - left), (int) (height - blockTop));
			block.draw(canvas, blockPaint, 0, width);
		}
		// An hour tick at each whole hour in view.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(getTimeAt(0));
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		for (int i = 0; i <= VISIBLE_HOURS + 1; i++) {
			float x = getPositionOf(calendar.getTimeInMillis());
			int secondsOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 3600;
			TimeSliderModel tick = new TimeSliderModel((int) x, secondsOfDay);
			tick.setRange(0, width);
			if (tick.isInRange(0, width)) {
				canvas.drawLine(x, blockTop - height / 6f, x, blockTop, tickPaint);
				canvas.drawText(tick.getLabel(), x, blockTop - height / 4f, textPaint);
			}
			calendar.add(Calendar.HOUR_OF_DAY, 1);
		}
		canvas.drawLine(width / 2f, 0, width / 2f, height, cursorPaint);
	}
}
