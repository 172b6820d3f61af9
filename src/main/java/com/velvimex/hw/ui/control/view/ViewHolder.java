/*
 * Holds the child views of one preview row, so that PreviewSettingAdapter finds them once at
 * inflation and reuses them through the row's tag.
 */
package com.velvimex.hw.ui.control.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.ui.component.DrawLocationView;

class ViewHolder
{
    TextView nameText;
    
    ImageView selectImage;
    
    TextView channelsText;
    
    ImageView iconImage;
    
    DrawLocationView locationView;

    final PreviewSettingAdapter adapter;
    
    ViewHolder(PreviewSettingAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
