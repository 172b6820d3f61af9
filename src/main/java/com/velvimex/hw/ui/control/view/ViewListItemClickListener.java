package com.velvimex.hw.ui.control.view;

import android.view.View;
import android.widget.AdapterView;

import com.velvimex.hw.ui.model.IUIView;

/**
 * Turns a row tap into a view selection, and ignores taps while the activity is in edit mode.
 */
class ViewListItemClickListener implements AdapterView.OnItemClickListener {
    final ViewListActivityNew activity;

    ViewListItemClickListener(ViewListActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long arg3) { 
        if (!activity.editMode) { 
            // position 0 is the list header
            if (position != 0) {
                // Shifts past the header: position 3 selects adapter index 2. Positions beyond
                // getCount() are ignored.
                if (position <= activity.viewAdapter.getCount()) {
                    IUIView view2 = activity.viewAdapter
                            .getViewAt(position - 1);

                    activity.onViewSelected(view2);
                }
            }
        }

    }
}
