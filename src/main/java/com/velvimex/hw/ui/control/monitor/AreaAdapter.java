/*
 * Backs a list of areas that begins with an extra "All" row, so adapter position p maps to items
 * index p - 1 and position 0 maps to no area. Callers set the selection through setSelectedItem or
 * setSelectedItemState, each of which redraws the list. getView then compares each row's area with
 * the selected one by reference to pick its background, icon and check mark. getSelectedPosition
 * turns the same selection state back into an adapter position.
 */
package com.velvimex.hw.ui.control.monitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.model.IUIArea;
import com.stareyes.hw.R;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private Context context;
    private List<IUIArea> items;
    /**
     * A null selectedItem with hasSelection true means the "All" row is selected; null with
     * hasSelection false means nothing is selected.
     */
    private IUIArea selectedItem = null;
    private boolean hasSelection = false;
    private LayoutInflater inflater;
    /**
     * When true, the selected row shows the check mark even if hasSelection is false.
     */
    private boolean showCheck = false;

    public AreaAdapter(Context context, List<IUIArea> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reverse of getItemAt: finds the selected area by identity and adds one for the leading row.
     * Example: with areas [A, B, C] and B selected it returns 2; a selected area no longer in the
     * list, or a null list, gives -1.
     */
    public int getSelectedPosition() {
        if (selectedItem == null && hasSelection) {
            return 0;
        } else if (selectedItem == null && !hasSelection) {
            return -1;
        } else {
            if (items != null) {
                for (int i = 0; i < items.size(); ++i) {
                    if (items.get(i) == selectedItem) {
                        return i + 1;
                    }
                }
            }
            return -1;
        }
    }

    public IUIArea getItemAt(int position) {
        // Position 0 is the "All" row and gives null, as do negative positions; position 1 is
        // items index 0.
        if (position > 0 && position <= items.size() + 1) {
            return items.get(position - 1);
        } else {
            return null;
        }
    }

    public void setSelectedItem(IUIArea selectedItem, boolean hasSelection) {
        this.selectedItem = selectedItem;
        this.hasSelection = hasSelection;
        // Plain selection always clears showCheck, so the check mark then follows hasSelection
        // alone.
        this.showCheck = false;
        notifyDataSetChanged();
    }

    public void setSelectedItemState(IUIArea selectedItem, boolean hasSelection, boolean showCheck) {
        this.selectedItem = selectedItem;
        this.hasSelection = hasSelection;
        this.showCheck = showCheck;
        notifyDataSetChanged();
    };

    public void setItems(List<IUIArea> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<IUIArea> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // An empty or missing list gives no rows at all, not even the "All" row; otherwise three
        // areas give four rows.
        if (SystemUtil.isListEmpty(items)) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.error("AreaAdapter", "getView position = " + position);
        ItemViewHolder holder = null;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.area_list_item2, null);
            holder = new ItemViewHolder(this);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.areaItem);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.areaIcon);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTxt);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.areaSelectedIcon);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Null here means the leading row, which is labelled with the kAll string instead of an
        // area name.
        IUIArea item = getItemAt(position);
        if (item == null) {
            holder.nameText.setText(R.string.kAll);
        } else {
            holder.nameText.setText(item.getAreaName());
        }


        // With no selection every row is drawn plain. Otherwise identity picks the highlighted
        // row; because the "All" row's item is null, it matches when selectedItem is null and
        // hasSelection is true.
        if (selectedItem == null && !hasSelection) {
            holder.itemLayout.setBackgroundResource(R.color.area_listview_color);
            holder.thumbnail.setImageResource(R.mipmap.region_area_nor_bg);
            holder.statusIcon.setVisibility(View.INVISIBLE);
        } else if (item == selectedItem) {

            holder.itemLayout.setBackgroundResource(R.color.list_item_pressed_gray_e6e6e6);
            // The selected row gets the area icon and a visible check mark when selected or when
            // showCheck is set, and the tag icon with no check otherwise.
            if (hasSelection || showCheck) {
                holder.thumbnail.setImageResource(R.mipmap.region_area_bg);
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.thumbnail.setImageResource(R.mipmap.region_tag_bg);
                holder.statusIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // Rows are recycled, so every branch sets all three views again rather than relying on
            // what the row showed before.
            holder.itemLayout.setBackgroundResource(R.color.area_listview_color);
            holder.thumbnail.setImageResource(R.mipmap.region_area_nor_bg);
            holder.statusIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
