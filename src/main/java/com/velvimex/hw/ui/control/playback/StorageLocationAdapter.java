/*
 * Feeds a list of storage locations to an Android adapter view, one row with a label and a check
 * image each. The row whose location is the same object as selectedLocation shows its check image
 * selected; tapping a check image goes through StorageItemClickListener to setSelectedLocation,
 * which stores the choice and calls notifyDataSetChanged so every row is redrawn. The label comes
 * from the location's type, mapped differently depending on the application's server type.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.model.IUIStorageLocation;
import com.stareyes.hw.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageLocationAdapter extends BaseAdapter {
    private Context context;
    private List<IUIStorageLocation> locations;
    private IUIStorageLocation selectedLocation;
    private LayoutInflater inflater;
    private Map<Integer, String> modeNames = new HashMap<Integer, String>();

    /**
     * One listener instance serves every row; the row's location reaches it through the view tag
     * set in getView.
     */
    private View.OnClickListener itemClickListener = new StorageItemClickListener(this);

    public StorageLocationAdapter(Context context,
                                  List<IUIStorageLocation> locations, IUIStorageLocation selectedLocation) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedLocation = selectedLocation;

        this.locations = locations;
        initModeNames();

    }

    private void initModeNames() {

        this.modeNames.put(1, context
                .getResources().getString(R.string.kStorageServer));

        this.modeNames.put(0, context
                .getResources().getString(R.string.kDeviceStorage));
        this.modeNames.put(3, context
                .getResources().getString(R.string.kCVR));
        this.modeNames.put(4, context
                .getResources().getString(R.string.kNVR));
    }

    public IUIStorageLocation getSelectedLocation() {
        return selectedLocation;
    }

    public IUIStorageLocation getLocation(int position) {
        return locations.get(position);
    }


    public void setSelectedLocation(IUIStorageLocation selectedMode) {
        this.selectedLocation = selectedMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter view asks for no rows and getLocation is
        // never reached.
        return locations == null ? 0 : locations.size();
    }

    @Override
    public Object getItem(int position) {
        return getLocation(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IUIStorageLocation storageLocation = getLocation(position);
        // A fresh row is inflated on every call and convertView is not reused, so the divider
        // hidden for the last row never carries over to another position.
        convertView = inflater.inflate(R.layout.playback_setting_media_item,
                null);
        TextView mediaNameTxt = (TextView) convertView
                .findViewById(R.id.mediaNameTxt);
        ImageView mediaCb = (ImageView) convertView
                .findViewById(R.id.mediaCb);
        View mediaLineV = convertView.findViewById(R.id.mediaLine);

        mediaNameTxt.setText(storageLocation.getStorageName());

        // With server type 1, type codes 0 to 7 map to fixed labels, and any other code falls back
        // to the device storage label, replacing the name set above.
        if (CustomApplication.getInstance().getServerType() == 1) {
            switch (storageLocation.getStorageLocationType()) {
                case 0:
                    mediaNameTxt.setText(R.string.kDeviceStorage);
                    break;
                case 1:
                    mediaNameTxt.setText(R.string.kStorageServer);
                    break;
                case 2:
                    mediaNameTxt.setText("CVR");
                    break;
                case 3:
                    mediaNameTxt.setText("NVR");
                    break;
                case 4:
                    mediaNameTxt.setText("IPSAN");
                    break;
                case 5:
                    mediaNameTxt.setText("ENVR");
                    break;
                case 6:
                    mediaNameTxt.setText(R.string.kCloudStorage);
                    break;
                case 7:
                    mediaNameTxt.setText(R.string.kSubSystem);
                    break;
                default:
                    mediaNameTxt.setText(R.string.kDeviceStorage);
                    break;
            }
        } else {
            // Otherwise type 0 shows the device storage label and type 1 picks between the
            // location's own name and the internal server label; any other type keeps the storage
            // name set above.
            if (storageLocation.getStorageLocationType() == 0) {
                mediaNameTxt.setText(R.string.kDeviceStorage);
            } else if (storageLocation.getStorageLocationType() == 1) {
                if (storageLocation.isStorageLocationExternal()) {
                    mediaNameTxt.setText(storageLocation.getStorageName());
                } else if (!storageLocation.isStorageLocationExternal()
                        && !storageLocation.isStorageLocationExternalExist()) {
                    // Reached for an internal location with no external one present; an internal
                    // location with an external one present falls to the next branch and shows its
                    // own name.
                    mediaNameTxt.setText(R.string.kInternalStorageServer);
                } else if (!storageLocation.isStorageLocationExternal()
                        || storageLocation.isStorageLocationExternalExist()) {
                    mediaNameTxt.setText(storageLocation.getStorageName());
                }
            }
        }

        mediaCb.setOnClickListener(itemClickListener);
        mediaCb.setTag(getLocation(position));
        // Compared by reference, so the selected location must be the very instance held in the
        // list, not an equal copy.
        if (storageLocation == selectedLocation) {
            mediaCb.setSelected(true);
        } else {
            mediaCb.setSelected(false);
        }

        if (position == getCount() - 1) {
            mediaLineV.setVisibility(View.GONE);
        }

        return convertView;
    }

}
