/*
 * Backs an expandable list in which each group header shows the group's name and image count, and
 * each group has exactly one child row: a grid of all that group's images. The child grid gets a
 * new ImageThumbnailAdapter over the group's image list. It also gets a ThumbnailItemClickListener
 * that carries the group index and forwards taps to itemListener. Group and child ids are plain
 * positions and are reported as unstable.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvimex.hw.entity.Image;
import com.velvimex.hw.ui.component.ImagesGridView;
import com.velvimex.hw.ui.control.entity.ImageGroup;
import com.stareyes.hw.R;

import java.util.List;

public class ImageGroupAdapter extends BaseExpandableListAdapter
{
    private final ImageManagerActivity activity;
    private List<ImageGroup> groups;
    private LayoutInflater inflater;
	/**
	 * Read by ThumbnailItemClickListener at tap time; while it is null, grid taps are ignored.
	 */
	ThumbnailSelectionCallback itemListener;

    ImageGroupAdapter(ImageManagerActivity activity, List<ImageGroup> groups)
    {
        this.activity = activity;
        this.groups = groups;
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * Get the image at the given position within the specified group.
     * 
     * @param groupPosition
     * @param childPosition
     * @return
     */
    public Image getImage(int groupPosition, int childPosition)
    {
        // Indexes straight into both lists, so a position out of range throws
        // IndexOutOfBoundsException.
        return groups.get(groupPosition).getImages().get(childPosition);
    }
    
    public List<ImageGroup> getGroups()
    {
        return groups;
    }
    
    public void setItemListener(ThumbnailSelectionCallback listener) 
    {
		this.itemListener = listener;
	}

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Because getChildrenCount returns 1, the list asks only for child 0, which yields the
        // group's first image rather than the grid the row shows.
        return getImage(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflated with a null parent, so layout params from the XML root are not applied to
            // the row.
            convertView = inflater.inflate(R.layout.images_listview_thumbnail_layout, null);
        }
        
        ImagesGridView gridView = (ImagesGridView) convertView.findViewById(R.id.images_listview_image_gridview);
        // A new adapter and click listener are created on every call, even for a recycled row, so
        // the grid shows the group at this position and not the one the view held before.
        gridView.setAdapter(new ImageThumbnailAdapter(activity, groups.get(groupPosition).getImages()));
        
        gridView.setOnItemClickListener(new ThumbnailItemClickListener(this, groupPosition));
        
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // One child per group: the single child row holds the grid of all the group's images.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.images_listview_date_info_layout, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.images_date_textview);
        // The header is the name followed by the count in parentheses; for example, a group named
        // Holiday with 12 images shows Holiday(12).
        textView.setText(groups.get(groupPosition).getName() + "(" + groups.get(groupPosition).getImageCount() + ")");

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Child rows cannot be selected as list items; thumbnail taps go through the grid's own
        // item click listener instead.
        return false;
    }

}
