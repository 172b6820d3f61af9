/*
 * Inflates page_item_layout into this FrameLayout from every constructor, attaching the inflated
 * views as children. Callers can therefore look up the item's layout and text views right after
 * construction. The constructor context is kept in a field.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.stareyes.hw.R;

public class PageItemLayout extends FrameLayout {

    private Context context;

    public PageItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        inflateLayout();
    }

    public PageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        inflateLayout();
    }

    public PageItemLayout(Context context) {
        super(context);

        this.context = context;
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        Context splitContext = context;

        inflater.inflate(R.layout.page_item_layout, this, true);
    }

}
