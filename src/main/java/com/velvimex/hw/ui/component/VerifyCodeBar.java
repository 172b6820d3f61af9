/*
 * A verification-code row made of a code image, a loading layout and a ClearEditText. After
 * inflation the children are looked up by id, and a single click listener is attached to both the
 * image and the loading layout. showLoading and showBitmap switch between the two states.
 * setBarVisible resets to loading and, when showing the bar, asks the refresh listener for a new
 * code. toString returns the typed code.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stareyes.hw.R;

public class VerifyCodeBar extends RelativeLayout {
	private ImageView verifyCodeImage;
	private LinearLayout loadingLayout;
	private ClearEditText codeEditText;
	OnRefreshListener refreshListener = null;

	public VerifyCodeBar(Context context) {
		this(context, null);
	}

	public VerifyCodeBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerifyCodeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}

	/**
	 * The children exist only once inflation has finished, so lookup and listener setup wait until
	 * this point. An instance built only in code never gets here, and its fields stay null.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.bindViews();
		this.setListeners();
	}
	
	private void setListeners() {
		VerifyCodeClickListener listener = new VerifyCodeClickListener(this);
		loadingLayout.setOnClickListener(listener);
		verifyCodeImage.setOnClickListener(listener);
	}
	
	private void bindViews() {
		verifyCodeImage = (ImageView)findViewById(R.id.verifyCodeImg);
		loadingLayout = (LinearLayout)findViewById(R.id.verifyCodeLoadingLayout);
		codeEditText = (ClearEditText)findViewById(R.id.verifyCodeEditText);
	}
	
	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		verifyCodeImage.setVisibility(View.INVISIBLE);
		verifyCodeImage.setImageResource(R.mipmap.liveview_view_refresh_sel);
		// Any typed code is cleared whenever a new code starts loading.
		codeEditText.setText(null);
	}
	
	public void showBitmap(Bitmap bitmap) {
		loadingLayout.setVisibility(View.GONE);
		verifyCodeImage.setVisibility(View.VISIBLE);
		if (bitmap != null) {
			verifyCodeImage.setScaleType(ScaleType.FIT_XY);
			verifyCodeImage.setImageBitmap(bitmap);
		} else {
			// With a null bitmap, the image keeps the refresh icon set by showLoading and is
			// scaled to fit centred.
			verifyCodeImage.setScaleType(ScaleType.FIT_CENTER);
		}
		
	}
	
	public void setBarVisible(Boolean bVisible) {
		// The loading state is reset on hiding as well as on showing.
		this.showLoading();
		if (bVisible) {
			this.setVisibility(View.VISIBLE);
			if (refreshListener != null) {
				// The request is made only when the bar is shown and a listener has been set.
				this.refreshListener.onRequestVerify();
			}
		} else {
			this.setVisibility(View.GONE);
		}
	}
	
	public void setRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}
	
	@Override
	public String toString() {
		String ret = codeEditText.getText().toString();
		return ret;
	}
}
