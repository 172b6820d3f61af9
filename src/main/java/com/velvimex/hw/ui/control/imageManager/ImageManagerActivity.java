/*
 * Drives a screen of pictures and videos shown in grouped sections of an expandable list, plus a
 * grid of local images that is swapped in place of the list. In edit mode, taps on list items
 * toggle them into selectedImages and shareImages. Completing the grid pick merges the grid
 * adapter's picks into shareImages, and the share and upload actions then work from that set.
 * Outside edit mode a tap opens ImageViewActivity at the image's flat index across all groups.
 * toggleEditMode enters and leaves selection, and share and upload call it again after they act.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.velvimex.hw.ui.component.DeviceNumberDialog;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.ImageListView;
import com.velvimex.hw.ui.control.callback.ShareView;
import com.velvimex.hw.ui.control.entity.ImageGroup;
import com.velvimex.hw.ui.control.fileupload.FileUploadActivity;
import com.stareyes.hw.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageManagerActivity extends BaseActivity implements
		View.OnClickListener {
	Button leftButton;
	private TextView titleText;
	ImageSelectAdapter imageAdapter;
	GridView gridView;
	private ImageView rightButton;
	private TextView editDoneButton;
	private Button shareButton;
	private Button deleteButton;
	private Button ftpButton;
	ExpandableListView listView;
	private LinearLayout toolbarLayout;
	private View footerView;
	/**
	 * True between two toggleEditMode calls; while it is true, list taps select instead of opening
	 * the viewer, and confirmDelete shows its dialog.
	 */
	private boolean editing;
	TextView noImagesText;
	/**
	 * Images picked in the grouped list, each with its selected flag set; clearSelection resets
	 * those flags before emptying the list.
	 */
	List<Image> selectedImages = new LinkedList<Image>();
	/**
	 * Working set for share and upload: the list picks, plus the grid picks once the grid's
	 * complete button merges them in. A list tap adds an image to this list and selectedImages
	 * together, and removes it from both together.
	 */
	List<Image> shareImages = new LinkedList<Image>();
	/**
	 * Grid picks carried past the grid. Completing the grid appends to it, onStop replaces it
	 * while the grid is showing, and cancel, leaving edit mode and uploading empty it.
	 */
	List<Image> lastImages = new ArrayList<Image>();
	private RadioButton facebookButton, twitterButton, dropboxButton,
			emailButton;
	private RelativeLayout shareLayout;
	private View cancelShareBar;
	private RelativeLayout localImageLayout;
	private LinearLayout localGridLayout;

	private TextView uploadButton;
	private RelativeLayout uploadLayout;
	private TextView completeButton, cancelButton;
	private TextView localImageNumber;
	private TextView selectNumberText;

	Handler handler = new ShareHandler(this);

	private List unusedList = new ArrayList();
	/**
	 * Backing list for groupAdapter; a list tap's groupPosition indexes into it, and the group
	 * image counts give the flat viewer index.
	 */
	ArrayList<ImageGroup> imageGroups = new ArrayList<ImageGroup>();

	ShareView controller;
	ImageGroupAdapter groupAdapter;

	private DeviceNumberDialog loadingDialog4 = null;

	@Override
	protected int getLayoutId() {
		return R.layout.image_manager_activity;
	}

	@Override
	protected void initViews() {

		titleText = (TextView) findViewById(R.id.imageTitleBarTextView);
		titleText.setText(R.string.kPictureAndVideo);
		leftButton = (Button) findViewById(R.id.imageTitleBarLeftButton);
		leftButton.setBackgroundResource(R.drawable.common_back_btn_selector);
		leftButton.setVisibility(View.VISIBLE);

		editing = false;
		rightButton = (ImageView) findViewById(R.id.image_right_button);
		editDoneButton = (TextView) this
				.findViewById(R.id.image_edit_done_button);
		listView = (ExpandableListView) this.findViewById(R.id.images_listview);

		LayoutInflater inflater = LayoutInflater.from(ImageManagerActivity.this);
		footerView = inflater.inflate(R.layout.images_list_footer_view, null);
		listView.addFooterView(footerView);

		toolbarLayout = (LinearLayout) this
				.findViewById(R.id.images_toolbar_layout);
		shareButton = (Button) this.findViewById(R.id.images_manager_share_btn);
		deleteButton = (Button) this
				.findViewById(R.id.images_manager_delete_btn);
		ftpButton = (Button) this.findViewById(R.id.images_manager_ftp_button);

		noImagesText = (TextView) this
				.findViewById(R.id.images_no_images_textview);

		facebookButton = (RadioButton) this
				.findViewById(R.id.image_facebook_button);
		twitterButton = (RadioButton) this
				.findViewById(R.id.image_twitter_button);
		dropboxButton = (RadioButton) this
				.findViewById(R.id.image_dropbox_button);
		emailButton = (RadioButton) this.findViewById(R.id.image_email_button);
		shareLayout = (RelativeLayout) this
				.findViewById(R.id.image_share_layout);
		cancelShareBar = this
				.findViewById(R.id.image_cancel_share_bar_view);

		localImageLayout = (RelativeLayout) this
				.findViewById(R.id.local_image_layout);

		localGridLayout = (LinearLayout) this
				.findViewById(R.id.image_local_gridView_layout);
		localGridLayout.setVisibility(View.GONE);
		gridView = (GridView) this.findViewById(R.id.images_gridView_layout);
		gridView.setVisibility(View.GONE);
		localImageNumber = (TextView) this
				.findViewById(R.id.local_image_number);

		uploadButton = (TextView) this
				.findViewById(R.id.image_upload_btn);
		uploadLayout = (RelativeLayout) this
				.findViewById(R.id.image_upload_layout);
		cancelButton = (TextView) this
				.findViewById(R.id.image_local_gallery_cancel_button);
		completeButton = (TextView) this
				.findViewById(R.id.image_local_gallery_complete_button);
		completeButton.setVisibility(View.GONE);
		selectNumberText = (TextView) this
				.findViewById(R.id.image_local_gallery_select_numbers);
		selectNumberText.setVisibility(View.GONE);

		initImageList();
	}

	@Override
	protected void initData() {
		controller = new ImageManagerControl(createDataListener());
	}

	@Override
	protected void initListeners() {
		leftButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		editDoneButton.setOnClickListener(this);
		localImageLayout.setOnClickListener(this);
		listView.setOnGroupClickListener(new GroupClickBlocker(this));
		// groupAdapter is created in initImageList, called from initViews, so the views must be
		// initialised before listeners are attached.
		groupAdapter.setItemListener(new ImageItemListener(this));
		facebookButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		dropboxButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		cancelShareBar.setOnClickListener(this);
		ftpButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Handles a tap on a child of the grouped list. In edit mode it flips the image's selected
	 * flag, keeps both selection lists in step and shows or hides the overlay view passed in. The
	 * toolbar stays enabled only while at least one image is picked. Otherwise it opens the
	 * viewer.
	 */
	void handleImageClick(int groupPosition, int childPosition,
			ImageView selectedImageView) {
		ImageGroup imageGroup = imageGroups.get(groupPosition);
		if (isEditing()) {
			Image image = (Image) imageGroup.getImages().get(childPosition);
			if (!image.isSelected()) {
				image.setSelected(true);
				selectedImages.add(image);
				shareImages.add(image);
				selectedImageView.setVisibility(View.VISIBLE);
			} else {
				image.setSelected(false);
				selectedImages.remove(image);
				shareImages.remove(image);
				selectedImageView.setVisibility(View.GONE);
			}
			setButtonsEnabled(shareImages.size() > 0);
			// E.g. two picks show the selected label followed by (2).
			updateTitle(true,shareImages.size());
		} else {
			// flat index of the image across all preceding groups
			int p = 0;
			for (int n = 0; n < groupPosition; n++) {
				p += imageGroups.get(n).getImageCount();
			}
			// With groups of 3 and 5 images, child 2 of group 1 gives 3 + 2 = 5, the sixth image
			// overall.
			p += childPosition;

			Bundle bundle = new Bundle();
			// ImageViewActivity reads this key and clamps a negative value to 0.
			bundle.putInt("current_image_index", p);
			SystemUtil.startActivityWithExtras(ImageManagerActivity.this,
					ImageViewActivity.class, bundle);
		}
	}

	/**
	 * Routes every registered click by view id. All four share buttons pass
	 * controller.getPermissions() as the image list for shareTo.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageTitleBarLeftButton:
			finish();
			break;
		// The edit button and the done button share one toggle, so each tap enters or leaves edit
		// mode depending on editing.
		case R.id.image_right_button:
			toggleEditMode();
			break;
		case R.id.image_local_gallery_cancel_button:
			showLocalGallery(false);
			break;
		case R.id.image_edit_done_button:
			toggleEditMode();
			break;
		case R.id.local_image_layout:
			showLocalView();
			break;
		case R.id.image_upload_btn:
			SystemUtil.startActivityWithExtras(
					ImageManagerActivity.this,
					FileUploadActivity.class, null);
			break;
		case R.id.image_local_gallery_complete_button:
			showLocalGallery(true);
			break;
		case R.id.images_manager_share_btn:
			onShareClicked();
			break;
		case R.id.images_manager_ftp_button:
			uploadSelected();
			break;
		case R.id.images_manager_delete_btn:
			confirmDelete();
			break;
		case R.id.image_cancel_share_bar_view:
			hideShareBar();
			break;
		case R.id.image_facebook_button:
			shareTo(Facebook.NAME, "", controller.getPermissions());
			break;
		case R.id.image_twitter_button:
			shareTo(Twitter.NAME, "", controller.getPermissions());
			break;
		case R.id.image_dropbox_button:
			shareTo(Dropbox.NAME, "", controller.getPermissions());
			break;
		case R.id.image_email_button:
			shareTo(Email.NAME, "", controller.getPermissions());
			break;
		default:
			break;
		}
	}

	/**
	 * Empties shareImages and the grid selection and closes the share bar before sending. Email
	 * opens a chooser over controller.buildIntent() and uses neither text nor imageList. The other
	 * three platforms fill ShareSDK share params, and ShareResultListener receives the platform's
	 * result.
	 */
	private void shareTo(String platform, String text, List<String> imageList) {
		shareImages.clear();
		if (imageAdapter != null)
			imageAdapter.clearSelection();

		hideShareBar();
		String name = platform;
		if (name.equals(Email.NAME)) {
			Intent intent = controller.buildIntent();
			startActivity(Intent.createChooser(intent, ""));
		} else {
			Platform.ShareParams sp = null;
			if (name.equals(Facebook.NAME)) {
				sp = new Facebook.ShareParams();
				sp.text = text;
			} else if (name.equals(Twitter.NAME)) {
				sp = new Twitter.ShareParams();
				sp.text = text;
			} else if (name.equals(Dropbox.NAME)) {
				sp = new Dropbox.ShareParams();
			}

			// An unrecognised platform name returns here, before toggleEditMode, so edit mode is
			// left as it was.
			if (sp == null)
				return;

			// Dropbox takes a single file path, the first entry of imageList, so the list must
			// hold at least one entry.
			if (name.equals(Dropbox.NAME)) {
				sp.setFilePath(imageList.get(0));
			} else {
				// One path goes in imagePath; two or more go in the image array, e.g. three paths
				// give a three-element array.
				if (imageList.size() == 1) {
					sp.imagePath = imageList.get(0);
				} else {
					final String[] imageUrls = new String[imageList.size()];
					imageList.toArray(imageUrls);
					if (sp == null)
						return;

					sp.setImageArray(imageUrls);
				}
			}
			Platform plat = ShareSDK.getPlatform(this, name);
			// Returning here also skips toggleEditMode.
			if (plat == null)
				return;

			plat.setPlatformActionListener(new ShareResultListener(this, platform));
			plat.share(sp);
		}
		// Runs after the email chooser starts or after share is called; the early returns above
		// skip it.
		toggleEditMode();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// controller and the views are only assigned in initData and initViews, so this relies on
		// super.onCreate having run them.
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		CustomApplication.getInstance().getScreenMetrics().refresh();
		// The upload bar and FTP button are shown only when controller.isReady() is true at
		// creation.
		if (!controller.isReady()) {
			uploadLayout.setVisibility(View.GONE);
			ftpButton.setVisibility(View.GONE);
		}else{
			uploadLayout.setVisibility(View.VISIBLE);
			ftpButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Leaves the grid and returns to the grouped list in edit-mode layout. selected true, from the
	 * complete button, rebuilds shareImages as the list picks followed by the grid picks and shows
	 * the grid count beside the local entry. false, from cancel, drops the grid picks and keeps
	 * only the list picks.
	 */
	private void showLocalGallery(boolean selected) {
		listView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		localGridLayout.setVisibility(View.GONE);
		toolbarLayout.setVisibility(View.VISIBLE);
		completeButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		editDoneButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.GONE);
		uploadLayout.setVisibility(View.GONE);

		if (selected) {
			shareImages.clear();
			shareImages.addAll(selectedImages);
			shareImages.addAll(imageAdapter.getSelectedImages());

			localImageNumber.setText("("
					+ String.valueOf(imageAdapter.getSelectedImages().size())
					+ ")");

			// Appended to what lastImages already holds.
			lastImages.addAll(imageAdapter.getSelectedImages());
		} else {
			shareImages.clear();
			shareImages.addAll(selectedImages);

			lastImages.clear();
			localImageNumber.setText("");
			imageAdapter.clearSelection();
		}
		// Share and delete follow the list picks only. The FTP button is then set again from
		// shareImages below, so grid picks alone still allow an upload.
		setButtonsEnabled(selectedImages.size() > 0);
		if (imageGroups.size() > 0) {
			noImagesText.setVisibility(View.GONE);
		} else {
			noImagesText.setVisibility(View.VISIBLE);
		}

		selectNumberText.setText("");
		if (shareImages.size() > 0) {
			ftpButton.setEnabled(true);
		} else {
			ftpButton.setEnabled(false);
		}
		updateTitle(true,shareImages.size());
	}

	/**
	 * infoOnly true shows the selected label with the count in parentheses, e.g. 4 gives the label
	 * then (4). false restores the plain title and ignores selectedCount.
	 */
	final void updateTitle(boolean infoOnly, int selectedCount) {

		String strTitle = getResources().getString(R.string.kPictureAndVideo);
		String strSelected = getResources().getString(R.string.kSelected);
		if (infoOnly == true)
			titleText.setText(strSelected + "(" + selectedCount + ")");
		else
			titleText.setText(strTitle);
	}

	/**
	 * The share, FTP and delete toolbar buttons always change together here.
	 */
	void setButtonsEnabled(boolean enabled) {
		shareButton.setEnabled(enabled);
		ftpButton.setEnabled(enabled);
		deleteButton.setEnabled(enabled);
	}

	/**
	 * true shows the upload entry alone and clears the count text; false swaps in the complete
	 * button and count text used while picking from the grid.
	 */
	private void showUploadBar(boolean keepEnabled) {
		uploadLayout.setVisibility(View.VISIBLE);
		if (keepEnabled) {
			uploadButton.setVisibility(View.VISIBLE);
			completeButton.setVisibility(View.GONE);
			selectNumberText.setVisibility(View.GONE);
			selectNumberText.setText("");
		} else {
			uploadButton.setVisibility(View.GONE);
			completeButton.setVisibility(View.VISIBLE);
			selectNumberText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The controller is stopped, then started with this activity again only if the grid was
		// showing, as showLocalView starts it before revealing the grid.
		controller.stop();
		if (gridView.getVisibility() == View.VISIBLE) {
			controller.startWith(this);
		}
	}

	/**
	 * Creates groupAdapter over imageGroups and attaches it to the list. The edit button starts
	 * enabled and the toolbar hidden with its buttons disabled.
	 */
	private void initImageList() {
		groupAdapter = new ImageGroupAdapter(ImageManagerActivity.this,
				imageGroups);
		listView.setAdapter(groupAdapter);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.images_edit_btn_selector);
		rightButton.setEnabled(true);

		toolbarLayout.setVisibility(View.GONE);
		setButtonsEnabled(false);
	}

	private ImageListView createDataListener() {
		return new ImageListListener(this);
	}

	private boolean isEditing() {
		return editing;
	}

	/**
	 * Only acts in edit mode. OK hands this activity to ClearAllListener; cancel has no listener.
	 */
	private void confirmDelete() {
		if (editing) {
			MessageDialog dialog = new MessageDialog(ImageManagerActivity.this,
					R.style.CustomDialogStyle);
			dialog.setTitle(R.string.kReminder);
			dialog.setMessage(R.string.kDeleteReminder);
			dialog.setRightButton(R.string.kOK, new ClearAllListener(this));
			dialog.setLeftButton(R.string.kCancel, null);
			dialog.show();
		}
	}

	private void onShareClicked() {
		showShareBar();
	}

	/**
	 * Starts the controller with this activity, then hides the grouped list, toolbar and local
	 * entry and shows the grid with its complete and cancel buttons. The count text reflects the
	 * grid adapter's current picks.
	 */
	private void showLocalView() {
		controller.startWith(this);
		listView.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		localGridLayout.setVisibility(View.VISIBLE);
		completeButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);

		editDoneButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.GONE);

		localImageLayout.setVisibility(View.GONE);
		toolbarLayout.setVisibility(View.GONE);
		String strTitle = getResources().getString(R.string.kLocalImages);
		titleText.setText(strTitle);
		showUploadBar(false);

		updateLocalCount();
	}

	/**
	 * Entering edit mode shows the toolbar and footer and hides back, edit and upload. Leaving
	 * clears the list picks, shareImages, the grid picks and lastImages, and disables the toolbar.
	 * It restores the upload bar when controller.isReady() is true, then hides the share bar.
	 */
	final void toggleEditMode() {
		if (!editing) {
			editing = true;
			leftButton.setVisibility(View.GONE);
			updateTitle(true,0);
			rightButton.setVisibility(View.GONE);

			editDoneButton.setVisibility(View.VISIBLE);
			toolbarLayout.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			footerView.setPadding(0, 0, 0, 0);
			uploadLayout.setVisibility(View.GONE);
		} else {
			leftButton.setVisibility(View.VISIBLE);
			clearSelection();
			// Redraws the list after the selected flags were cleared.
			groupAdapter.notifyDataSetChanged();
			updateTitle(false,0);
			rightButton.setVisibility(View.VISIBLE);
			editDoneButton.setVisibility(View.GONE);
			toolbarLayout.setVisibility(View.GONE);
			localImageLayout.setVisibility(View.VISIBLE);
			if (controller.isReady()) {
				showUploadBar(true);
			}
			if (imageAdapter != null) {
				imageAdapter.deselectAll();
			}
			lastImages.clear();
			localImageNumber.setText("");
			setButtonsEnabled(false);
			editing = false;
			// Also resets the share buttons, so a share bar left open does not survive the mode
			// change.
			hideShareBar();
		}
	}

	/**
	 * Drops the group-list picks and every entry of shareImages, grid picks included.
	 */
	private void clearSelection() {
		if (!selectedImages.isEmpty()) {
			for (Image s : selectedImages) {
				s.setSelected(false);
			}
			selectedImages.clear();
		}
		shareImages.clear();
	}

	/**
	 * Shows all four buttons, then hides some by condition. More than one permission entry hides
	 * Facebook and Dropbox, and controller.hasPermission() hides Facebook and Twitter, so both
	 * together leave only email.
	 */
	private void showShareBar() {
		facebookButton.setVisibility(View.VISIBLE);
		twitterButton.setVisibility(View.VISIBLE);
		dropboxButton.setVisibility(View.VISIBLE);
		emailButton.setVisibility(View.VISIBLE);
		shareLayout.setVisibility(View.VISIBLE);

		if (controller.getPermissions().size() > 1) {
			facebookButton.setVisibility(View.GONE);
			dropboxButton.setVisibility(View.GONE);
		}
		if (controller.hasPermission()) {
			facebookButton.setVisibility(View.GONE);
			twitterButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Every button is made visible again, so the next showShareBar starts from the full set.
	 */
	private void hideShareBar() {
		shareLayout.setVisibility(View.GONE);
		facebookButton.setVisibility(View.VISIBLE);
		twitterButton.setVisibility(View.VISIBLE);
		dropboxButton.setVisibility(View.VISIBLE);
		emailButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStop() {
		// While the grid is showing, lastImages takes the grid adapter's selection before
		// controller.start() runs.
		if (gridView.getVisibility() == View.VISIBLE) {
			lastImages = imageAdapter.getSelectedImages();
		}
		controller.start();
		super.onStop();
	}

	/**
	 * Shows (n) for n grid picks, e.g. (3), and empty text for no picks or before the grid adapter
	 * exists.
	 */
	final void updateLocalCount() {

		int selectedSize = 0;

		if (imageAdapter != null
				&& imageAdapter.getSelectedImages() != null) {
			selectedSize = imageAdapter.getSelectedImages()
					.size();
		}

		if (selectedSize > 0) {
			selectNumberText.setText("(" + selectedSize + ")");
		} else {
			selectNumberText.setText("");
		}

	}

	/**
	 * Passes shareImages to FileUploadActivity under the key list; the list is a LinkedList, which
	 * is Serializable, so the cast holds. Edit mode is toggled afterwards.
	 */
	private void uploadSelected() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", (Serializable) shareImages);
		SystemUtil.startActivityWithExtras(ImageManagerActivity.this,
				FileUploadActivity.class, bundle);
		toggleEditMode();
		lastImages.clear();
		localImageNumber.setText("");
	}

}
