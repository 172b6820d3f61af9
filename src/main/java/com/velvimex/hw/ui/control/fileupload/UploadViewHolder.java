/*
 * Holds the cached views of one upload row. It is stored as the row's tag, so a recycled row is
 * rebound without looking its views up again.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class UploadViewHolder {
	ImageView thumbnail;
	TextView nameText;
	ProgressBar progressBar;
	TextView currentSizeText;
	TextView totalSizeText;
	TextView dividerText;
	TextView statusText;
	Button restartButton;
	Button pauseButton;
	ImageButton selectButton;
	ImageView videoIcon;
}
