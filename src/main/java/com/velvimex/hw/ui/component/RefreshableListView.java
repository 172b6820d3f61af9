/*
 * Adds pull-to-refresh and load-more behaviour to a ListView, chosen by an integer mode: 1 adds
 * the header, 2 the footer and 3 both. Touch events move a small state machine (idle, pull down,
 * release, refreshing). That state machine drives the header's top padding and labels, and a
 * release past the threshold calls onRefresh on the PrevNextListener. Scroll callbacks track the
 * visible range; when scrolling stops with the last row visible, the footer is shown and
 * onLoadMore is called. isLoading, set when either callback fires, blocks further pulls and loads
 * until the caller reports back through onRefreshComplete or onLoadComplete.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvimex.hw.ViewAttrs;
import com.velvimex.hw.base.util.LogUtil;
import com.stareyes.hw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshableListView extends ListView implements AbsListView.OnScrollListener {
	final int STATE_PULL_START = 1;

	final int STATE_NORMAL = 0;

	/**
	 * 0 means neither header nor footer; 1, 2 and 3 are read as in applyHeaderFooterMode.
	 */
	private int enabledPullMode;

	/**
	 * True while the first row is visible and a pull may start; onScroll and the touch handler
	 * both set and clear it.
	 */
	private boolean canPull;
	private boolean canLoadMore = true;
	private boolean isLoading;
	/**
	 * True once the current gesture has been taken over from the list's own scrolling; cleared on
	 * release.
	 */
	private boolean isPullControlled;

	/**下拉刷新头部的状态*/
	final int STATE_IDLE = 0;

	final int STATE_PULL_DOWN = 1;
	final int STATE_RELEASE = 2;
	final int STATE_REFRESHING = 3;

	private View headerView;
	private View footerView;

	/**
	 * Measured height of the header; a top padding of minus this value hides it above the list.
	 */
	private int headerHeight;
	private int firstVisibleItem;
	private int scrollState;
	private int totalItemCount;
	private int lastVisibleItem;
	private int pullControlState;
	/**
	 * 0 when the finger last moved down the screen, 1 when it moved up.
	 */
	private int scrollDirection;

	/**
	 * Y where the current pull began and Y of the previous move event, in view coordinates.
	 */
	private int touchStartY, touchLastY;

	private PrevNextListener onPullListener;

	/**设置头部视图的顶部内边距*/
	private void setHeaderPadding(int topPadding) {

		headerView.setPadding(headerView.getPaddingLeft(), topPadding, headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();

	}

	/**
	 * Mode values other than 1, 2 and 3 add nothing.
	 */
	private void applyHeaderFooterMode(Context context, AttributeSet attrs) {
		switch (enabledPullMode) {
		case 1:
			initHeader();
			break;
		case 2:
			initFooter();
			break;
		case 3:
			initHeader();
			initFooter();
		}

	}

	/**
	 * The pull distance is divided by 3, so the header moves at a third of the finger's speed, and
	 * the padding starts from -headerHeight. With headerHeight 60 and a 150-pixel pull, the
	 * padding is 150/3 - 60 = -10, so the header is still partly hidden. The state turns to
	 * release once distance/3 exceeds 60 + 20 = 80, which happens from 243 pixels, and drops back
	 * to pull down when it falls under that.
	 */
	private void handlePullMove(MotionEvent ev) {

		if (!canPull) {
			return;
		}
		int y = (int) ev.getY();
		scrollDirection = (y > touchLastY) ? 0 : 1;
		touchLastY = y;
		int distance = y - touchStartY;
		int deltaY = distance / 3 - headerHeight;
		switch (pullControlState) {
		case STATE_IDLE:

			if (distance > 0) {

				pullControlState = STATE_PULL_DOWN;
				updateHeaderState();
			}
			break;
		case STATE_PULL_DOWN:
			setHeaderPadding(deltaY);
			if (distance / 3 > headerHeight + headerHeight / 3) {
				pullControlState = STATE_RELEASE;
				updateHeaderState();

			}
			break;
		case STATE_RELEASE:
			setHeaderPadding(deltaY);
			if (distance / 3 < (headerHeight + headerHeight / 3)) {
				pullControlState = STATE_PULL_DOWN;
				updateHeaderState();

			} else if (distance <= 0) {
				pullControlState = STATE_IDLE;
				canPull = false;
				updateHeaderState();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Measures the header before it is attached so its height is known when it is hidden. Missing
	 * layout params default to match-parent width and wrap-content height. A positive fixed height
	 * is used exactly; otherwise the height is left unspecified so the view reports its natural
	 * height.
	 */
	private void measureChildView(View child) {

		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);

	}

	public RefreshableListView(Context context) {
		super(context);
	}

	/**
	 * This constructor does not read the mode attribute, so the mode stays 0 and nothing is added
	 * here unless setPullMode is called.
	 */
	public RefreshableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyHeaderFooterMode(context, attrs);
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			// Index 0 of the styleable array holds the mode, and a missing attribute gives 0. Any
			// exception is printed and the mode stays 0.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewAttrs.RefreshableListView);
			if (typedArray != null) {
				enabledPullMode = typedArray.getInteger(0, 0);
				typedArray.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		applyHeaderFooterMode(context, attrs);
	}

	/**
	 * Rebuilds the header for the current state and is called only on a state change. Two 200 ms
	 * rotations flip the arrow from 0 to 180 degrees and back, and fillAfter keeps the end angle
	 * once each finishes.
	 */
	private void updateHeaderState() {
		TextView tipTextView = (TextView) headerView.findViewById(R.id.tip);
		ImageView arrowImageView = (ImageView) headerView.findViewById(R.id.arrowPullDown);
		ProgressBar progressBar = (ProgressBar) headerView.findViewById(R.id.progress);

		RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(200);
		animation.setFillAfter(true);

		// 初始化逆向动画(释放刷新状态到下拉可刷新状态的动画)
		RotateAnimation reverseAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		switch (pullControlState) {
		case STATE_IDLE:
			arrowImageView.clearAnimation();
			setHeaderPadding(-headerHeight);
			break;

		case STATE_PULL_DOWN:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipTextView.setText(R.string.kPullDownToRefresh);
			arrowImageView.clearAnimation();
			// The reverse rotation plays only when the finger is moving up, which is how the state
			// returns here from release. Entering from idle leaves the arrow unrotated.
			if (scrollDirection == 1) {
				arrowImageView.setAnimation(reverseAnimation);
			}
			break;
		case STATE_RELEASE:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipTextView.setText(R.string.kReleaseToRefresh);
			arrowImageView.clearAnimation();
			arrowImageView.setAnimation(animation);
			break;
		case STATE_REFRESHING:
			// Zero padding shows the whole header while refreshing.
			setHeaderPadding(0);
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipTextView.setText(R.string.kRefreshing);
			arrowImageView.clearAnimation();
			break;
		default:
			break;
		}

	}

	/**
	 * The measured height is cached before the header is hidden by a padding of -headerHeight and
	 * added to the list. The list registers itself as its own scroll listener, so a listener set
	 * elsewhere later replaces this one.
	 */
	private void initHeader() {
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_layout, null);
		measureChildView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		Log.i("tag", "headerHeight = " + headerHeight);
		setHeaderPadding(-headerHeight);
		addHeaderView(headerView);

		setOnScrollListener(this);
	}

	/**
	 * The footer is attached, but its load layout starts hidden until the list reaches its end.
	 */
	private void initFooter() {
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_layout, null);
		footerView.findViewById(R.id.load_layout).setVisibility(View.GONE); // 隐藏页脚视图

		addFooterView(footerView);
		setOnScrollListener(this);
	}

	/**
	 * Returns the header to idle, which hides it, and writes the current local time in yyyy-MM-dd
	 * HH:mm:ss form after the last-updated label. It needs the header, so it applies only to modes
	 * 1 and 3.
	 */
	public void onRefreshComplete() {
		isLoading = false;
		pullControlState = STATE_IDLE;
		canPull = false;
		updateHeaderState();
		TextView lastUpdateTextView = (TextView) headerView.findViewById(R.id.lastupdate_time);
		//为上一次刷新的时间
		String time = getContext().getString(R.string.kLastUpdated) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		lastUpdateTextView.setText(time);
	}
	/**
	 * Toggles the whole footer view rather than its load layout: true sets it GONE and false sets
	 * it VISIBLE.
	 */
	public void setLoadLayoutVisible(boolean flag){
		if(flag)
			footerView.setVisibility(View.GONE);
		else
			footerView.setVisibility(View.VISIBLE);

	}
	/**
	 * Clears isLoading so the next stop at the end of the list can call onLoadMore again.
	 */
	public void onLoadComplete() {
		isLoading = false;
		footerView.findViewById(R.id.load_layout).setVisibility(View.GONE); // 隐藏页脚视图
	}

	public PrevNextListener getOnPullListener() {
		return onPullListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Compares with STATE_IDLE only for its value 0, the first adapter position.
		if (this.firstVisibleItem == STATE_IDLE) {
			// 列表第一项可见时才允许下拉
			canPull = true;
		} else {
			canPull = false;
		}

		// One past the last visible position: a first position of 5 with 10 visible gives 15,
		// which equals a totalItemCount of 15 when the last row is on screen.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only footer modes act here, and the load fires when scrolling has settled with the last
		// row visible. isLoading stops repeat calls while a load runs. If canLoadMore is false,
		// the footer shows the no-more text instead of calling the listener. onPullListener must
		// be set before the list can reach its end in these modes.
		if (enabledPullMode == 2 || enabledPullMode == 3) {
			this.scrollState = scrollState;
			if ((totalItemCount == lastVisibleItem) && (scrollState == SCROLL_STATE_IDLE)) {
				LogUtil.debug("CustomListView", "onScrollStateChanged----->mIsLoading:" + isLoading);
				if (!isLoading) {
					ProgressBar pbLoading = (ProgressBar) footerView.findViewById(R.id.footerPb);
					TextView tvLoading = (TextView) footerView.findViewById(R.id.footerTxt);
					footerView.findViewById(R.id.load_layout).setVisibility(View.VISIBLE); // 显示页脚视图

					if (canLoadMore) {
						isLoading = true;
						pbLoading.setVisibility(View.VISIBLE);
						tvLoading.setText(R.string.kLoading);
						onPullListener.onLoadMore();
					} else {
						pbLoading.setVisibility(View.GONE);
						tvLoading.setText(R.string.kNoMoreItem);
					}

				}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// 当正在加载时不作处理
		if (isLoading||(enabledPullMode!=3&&enabledPullMode!=1)) {
			// While loading, or without a header mode, touches go straight to the ListView, so no
			// new pull can start in the middle of a refresh.
			return super.onTouchEvent(ev);
		}
		LogUtil.log("RefreshableListView",
				"------------------------------------------------------------------------------------onTouchEvent");
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.log("RefreshableListView",
					"----------------------------------------------------------onTouchEvent[DOWN]");
			// A pull can only start from a down event while the first row is visible; the start
			// and last Y are then reset to this touch.
			if (firstVisibleItem == STATE_IDLE) {
				// 当第一项等于0时，当前项代表列表的第一个item
				LogUtil.log("RefreshableListView",
						"----------------------------------------------------------onTouchEvent[DOWN] mFirstVisibleItem:"
						+ firstVisibleItem);
				canPull = true;
				touchLastY = touchStartY = (int) ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			LogUtil.log("RefreshableListView",
					"----------------------------------------------------------onTouchEvent[UP/CANCEL]");
			try {
				// Clears the pressed state and forces a redraw and relayout after each release or
				// cancel.
				setPressed(false);
				int loopNum = getChildCount();
				for (int index = 0; index < loopNum; index++) {
					View v = getChildAt(index);
				}
				invalidate();
				requestLayout();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only a gesture taken over from the list ends a pull here. Releasing in the release
			// state starts the refresh and sets isLoading until onRefreshComplete; releasing
			// earlier just hides the header. Returning true keeps the ListView from handling this
			// release.
			if (isPullControlled) {
				isPullControlled = false;
				if (pullControlState == STATE_RELEASE) {
					pullControlState = STATE_REFRESHING;
					updateHeaderState();
					isLoading = true;
					onPullListener.onRefresh();
				} else if (pullControlState == STATE_PULL_DOWN) {
					pullControlState = STATE_IDLE;
					updateHeaderState();
				}
				//松开后结束本次下拉
				canPull = false;
				return true;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			LogUtil.log("RefreshableListView",
					"----------------------------------------------------------onTouchEvent[MOVE] mIsRemark:"
					+ canPull);
			LogUtil.log("RefreshableListView",
					"----------------------------------------------------------onTouchEvent[MOVE] mControlTouchEvent:"
					+ isPullControlled);

			// The list keeps scrolling normally until the finger has moved down by more than a
			// third of the header height from the start. From then on, isPullControlled routes
			// every move to handlePullMove. With headerHeight 60, that is any downward move of
			// more than 20 pixels.
			if (canPull && !isPullControlled) {
				int y = (int) ev.getY();
				scrollDirection = (y > touchLastY) ? 0 : 1;
				touchLastY = y;
				if ((y - touchStartY) > (headerHeight / 3) && (scrollDirection == 0) && canPull) {
					isPullControlled = true;
				}
			}

			if (isPullControlled) {
				handlePullMove(ev);
				// Consuming the move stops the ListView from scrolling while the header is being
				// pulled.
				return true;
			}
			break;

		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Needs the footer. true hides the load layout and resets it to the loading text for the next
	 * time; false shows it at once with the no-more text.
	 */
	public void setCanLoadMore(boolean flag) {
		this.canLoadMore = flag;

		ProgressBar pbLoading = (ProgressBar) footerView.findViewById(R.id.footerPb);
		TextView tvLoading = (TextView) footerView.findViewById(R.id.footerTxt);
		if (canLoadMore) {
			if (pbLoading != null && tvLoading != null) {
				pbLoading.setVisibility(View.VISIBLE);
				tvLoading.setText(R.string.kLoading);
			}
			footerView.findViewById(R.id.load_layout).setVisibility(View.GONE); // 隐藏页脚视图
		} else {
			if (pbLoading != null && tvLoading != null) {
				pbLoading.setVisibility(View.GONE);
				tvLoading.setText(R.string.kNoMoreItem);
			}
			footerView.findViewById(R.id.load_layout).setVisibility(View.VISIBLE); // 显示页脚视图
		}
	}

	/**
	 * Needs the footer and touches only its load layout.
	 */
	public void setFooterViewVisibility(boolean flag) {
		if (flag) {
			footerView.findViewById(R.id.load_layout).setVisibility(View.VISIBLE); // 显示页脚视图

		} else {
			footerView.findViewById(R.id.load_layout).setVisibility(View.GONE); // 隐藏页脚视图

		}
	}

	public void setOnPullListener(PrevNextListener listener) {
		this.onPullListener = listener;
	}

	/**
	 * Sets the mode after construction (as the mode attribute would), adding the header or footer
	 * the new mode needs.
	 */
	void setPullMode(int mode) {
		enabledPullMode = mode;
		// The null checks keep a header or footer from being added twice when the mode is set
		// again.
		if ((mode == 1 || mode == 3) && headerView == null) {
			initHeader();
		}
		if ((mode == 2 || mode == 3) && footerView == null) {
			initFooter();
		}
	}

}
