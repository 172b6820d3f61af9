/*
 * Uses the same frame arithmetic as SameDirectionPairUpdater. Each frame, the primary view is
 * placed at its start x plus the offset. The secondary view moves only when direction is greater
 * than 1, and then by the offset divided by the pager's scaleRatio. Top, bottom and width stay
 * unchanged, and requestPagerLayout relayouts the pager.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class SameDirectionPairUpdaterTwo implements SlideUpdater {
    final AreaSelectScrollViewPager pager;
    final View primaryView;
    final int primaryStartX;
    final View secondaryView;
    final int secondaryStartX;

    SameDirectionPairUpdaterTwo(AreaSelectScrollViewPager pager, View primaryView, int primaryStartX, View secondaryView, int secondaryStartX) {
        this.pager = pager;
        this.primaryView = primaryView;
        this.primaryStartX = primaryStartX;
        this.secondaryView = secondaryView;
        this.secondaryStartX = secondaryStartX;
    }

    @Override
    public void updateOffset(int direction, int offset) {
        primaryView.layout(primaryStartX + offset, primaryView.getTop(),
                primaryStartX + offset + primaryView.getWidth(),
                primaryView.getBottom());
        if (direction > 1) {
            // Example: with an offset of 50 and a scaleRatio of 2, the secondary view shifts 25
            // px. With a direction of 1 or less, it stays where it is.
            int secondaryOffset = (int) (offset / pager.scaleRatio);
            secondaryView.layout(secondaryStartX + secondaryOffset, secondaryView.getTop(), secondaryStartX + secondaryOffset
                    + secondaryView.getWidth(), secondaryView.getBottom());
        }
    }

    @Override
    public void requestPagerLayout() {
        pager.requestLayout();
    }
}
