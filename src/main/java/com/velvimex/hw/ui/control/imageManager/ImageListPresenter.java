/*
 * Presenter over the MediaFileManager singleton that flattens its per-date image lists into one
 * list, deletes images and builds share intents. getImages refills the shared images field.
 * deleteImage then removes the image from that list and from the repository, and calls dismiss on
 * the ProgressView.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velvimex.hw.store.MediaFileManager;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.entity.Image.ImageType;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ImageActions;
import com.velvimex.hw.ui.control.callback.ProgressView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageListPresenter extends AbstractEmptyBase implements ImageActions
{

	private ProgressView listener;
	
	MediaFileManager repository = MediaFileManager.getInstance();

	List<Image> images = new ArrayList<Image>();

	public ImageListPresenter(ProgressView paramImageView)
	{
		listener = paramImageView;
	}

	@Override
	public List<Image> getImages()
	{
		// Cleared and rebuilt on every call, and the same list object is returned each time, so a
		// caller holding an earlier result sees it change.
		images.clear();
		Iterator<String> keys = repository.getDateKeys().iterator();
		while (keys.hasNext())
		{
			List<Image> imagesByKey = repository.getImagesByKey(keys.next());
			images.addAll(imagesByKey);
		}
		return images;
	}

	@Override
	public void deleteImage(Image image)
	{
		images.remove(image);
		repository.deleteImage(image);
		listener.dismiss();
	}

	@Override
	public Intent buildShareIntent(Image image) {
		Uri localUri = null;

		// A null image or an empty path leaves the Uri null, which yields a bare ACTION_SEND
		// intent with no type and no stream.
		if ((null != image) &&(!TextUtils.isEmpty(image.getImagePath())))
			localUri = Uri.parse("file://" + image.getImagePath());

		Intent localIntent = new Intent("android.intent.action.SEND");
		
		if (localUri != null) {
			if (image.getType() == ImageType.PICTURE)
				localIntent.setType("image/*");
			else
				localIntent.setType("application/octet-stream");

			localIntent.putExtra("android.intent.extra.STREAM", localUri);
		}
		
		return localIntent;
	}

	@Override
	public String getImagePath(Image image) {
		// Turns both a null image and an empty path into null.
		return ((null != image) && (!TextUtils.isEmpty(image.getImagePath())) ? image.getImagePath() : null);
	}
	
}
