/*
 * Shows a row of page indicator items and tracks which ones are selected. items mirrors the child
 * views in order, and setItemCount grows or shrinks both from the end. In single-select mode,
 * setSelectIndex deselects everything, selects one item and can show its 1-based number. In
 * multi-select mode, setSelected marks items one at a time; each of these methods throws in the
 * other mode. Switching modes clears the selection.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.ViewAttrs;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorsView extends LinearLayout {


    private boolean multiSelectable;
    private int selectIndex;
    private int itemDrawableRes;
    private boolean showPageNumber;
    private List<PageItemLayout> items;

    {
        // Instance defaults run before any constructor body; -1 in selectIndex means nothing is
        // selected, and -1 in itemDrawableRes means no background is applied.
        items = new ArrayList<PageItemLayout>();
        selectIndex = -1;
        itemDrawableRes = -1;
        showPageNumber = false;
    }

    public PageIndicatorsView(Context context) {
        this(context, null);
    }

    public PageIndicatorsView(Context context, AttributeSet attrs) {
        // The one- and two-argument constructors wrap the context in the indicator style and pass
        // that style on as defStyle.
        this(new ContextThemeWrapper(context, R.style.pageIndicatorsStyle), attrs, R.style.pageIndicatorsStyle);
    }

    public PageIndicatorsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        context.getTheme().applyStyle(R.style.pageIndicatorsStyle, true);

        // Attribute indices read below: 0 is the select index, 1 the item count, 2 the
        // multi-select flag and 3 the drawable resource (-1 when absent).
        TypedArray ta = context.obtainStyledAttributes(attrs, ViewAttrs.PageIndicator, defStyle, 0);
        int selectIndex = ta.getInteger(0, 0);
        boolean multiSelectable = ta.getBoolean(2, false);
        int itemCount = ta.getInteger(1, 0);
        int itemDrawable = ta.getResourceId(3, -1);
        ta.recycle();

        // The drawable is stored before any item exists, so createItemLayout applies it to each
        // new item. The mode is set before selecting because setSelectIndex throws in multi-select
        // mode.
        setItemDrawable(itemDrawable);
        setMultiSelectable(multiSelectable);
        setItemCount(itemCount);
        if (!multiSelectable) {
            setSelectIndex(selectIndex);
        }
    }

    private PageItemLayout createItemLayout() {
        PageItemLayout itemLayout = new PageItemLayout(super.getContext());

        RelativeLayout layout = (RelativeLayout) itemLayout.findViewById(R.id.liveViewPageIndicatorItemLayout);
        if (-1 != itemDrawableRes) {
            layout.setBackgroundResource(itemDrawableRes);
        }

        return itemLayout;
    }

    /**
     * Applies only to current items; the drawable is not kept, so items added later do not get it.
     */
    private void setItemDrawable(Drawable drawable) {
        for (PageItemLayout itemLayout : items) {
            RelativeLayout layout = (RelativeLayout) itemLayout.findViewById(R.id.liveViewPageIndicatorItemLayout);
            layout.setBackgroundDrawable(drawable);
        }
    }

    public boolean isShowPageNumber() {
        return showPageNumber;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getTotalPage() {

        return items.size();
    }

    /**
     * Takes effect at the next setSelectIndex call.
     */
    public void setIsShowPageNumber(boolean showPageNumber) {
        this.showPageNumber = showPageNumber;
    }

    /**
     * Grows by appending new items at the end and shrinks by removing from the end backward,
     * keeping items in the same order as the child views. Example: going from 5 to 3 removes
     * indices 4 and then 3.
     */
    public void setItemCount(int itemCount) {
        if (itemCount < 0) {
            throw new IllegalArgumentException("count cannot be smaller than zero");
        }

        int oldCount = items.size();
        if (itemCount > oldCount) {
            for (int i = oldCount; i < itemCount; ++i) {
                PageItemLayout item = createItemLayout();
                items.add(item);
                addView(item);
            }
        } else if (itemCount < oldCount) {
            for (int i = oldCount - 1; i >= itemCount; --i) {
                PageItemLayout item = items.get(i);
                items.remove(i);
                removeView(item);
            }
        }
    }

    /**
     * Stores the resource so that later items created by setItemCount also use it, and restyles
     * the current ones.
     */
    public void setItemDrawable(int drawableRes) {
        itemDrawableRes = drawableRes;

        for (PageItemLayout item : items) {
            RelativeLayout layout = (RelativeLayout) item.findViewById(R.id.liveViewPageIndicatorItemLayout);
            layout.setBackgroundResource(drawableRes);
        }
    }

    /**
     * Same restyling as setItemDrawable but without storing the resource, so later items keep the
     * stored one.
     */
    public void setItemDrawablelayout(int drawableRes) {
        for (PageItemLayout item : items) {
            RelativeLayout layout = (RelativeLayout) item.findViewById(R.id.liveViewPageIndicatorItemLayout);
            layout.setBackgroundResource(drawableRes);
        }
    }

    /**
     * Only an actual mode change clears every item's selection and resets selectIndex to -1.
     */
    public void setMultiSelectable(boolean multiSelectable) {
        if (this.multiSelectable != multiSelectable) {
            for (PageItemLayout item : items) {
                item.setSelected(false);
            }
            selectIndex = -1;
            this.multiSelectable = multiSelectable;
        }
    }

    /**
     * Out-of-range indices clear the selection. Example: with 3 items, index 5 becomes -1 and all
     * items are deselected with their numbers hidden; index 2 with page numbers on selects the
     * third item and shows "3".
     */
    public void setSelectIndex(int index) {
        if (multiSelectable) {
            throw new IllegalStateException("cannot get select index under multi-select mode");
        }
        int count = items.size();

        if (index < 0 || index >= count) {
            index = -1;
        }

        for (PageItemLayout item : items) {
            item.setSelected(false);

            TextView textView = (TextView) item.findViewById(R.id.liveViewPageIndicatorItemText);
            textView.setVisibility(View.GONE);
        }

        if (index >= 0) {
            PageItemLayout item = items.get(index);
            item.setSelected(true);

            if (isShowPageNumber()) {

                TextView textView = (TextView) item.findViewById(R.id.liveViewPageIndicatorItemText);
                textView.setVisibility(View.VISIBLE);

                textView.setText(index + 1 + "");
            }
        }

        selectIndex = index;
    }

    /**
     * Multi-select only: marks one item, ignores an out-of-range index without error and leaves
     * selectIndex untouched.
     */
    public void setSelected(int index, boolean select) {
        if (!multiSelectable) {
            throw new IllegalStateException(
                    "cannot invoke setSelect(int, boolean) under multi-select mode, use setSelectIndex(int) instead");
        }

        int count = items.size();

        if (index < 0 || index >= count) {
            return;
        }

        PageItemLayout item = items.get(index);
        item.setSelected(select);
    }

}
