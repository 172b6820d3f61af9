/*
 * Lays out two views for one frame of the pager's slide animation. Both views move left from their
 * start x while keeping their top, bottom and width. The primary view moves by the offset scaled
 * by the pager's scaleRatio, and the secondary view moves by the raw offset. requestPagerLayout is
 * called by SlideAnimatorListener when the animation ends.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class OppositeDirectionPairUpdater implements SlideUpdater {
    final AreaSelectScrollViewPager pager;
    final View primaryView;
    final int primaryStartX;
    final View secondaryView;
    final int secondaryStartX;

    OppositeDirectionPairUpdater(AreaSelectScrollViewPager pager, View primaryView, int primaryStartX, View secondaryView, int secondaryStartX) {
        this.pager = pager;
        this.primaryView = primaryView;
        this.primaryStartX = primaryStartX;
        this.secondaryView = secondaryView;
        this.secondaryStartX = secondaryStartX;
    }

    @Override
    public void updateOffset(int direction, int offset) {
        // Example: with an offset of 100 and a scaleRatio of 2, the primary view ends up 200 px
        // left of its start and the secondary view 100 px left. The int cast drops any fraction.
        int primaryOffset = (int) (offset * pager.scaleRatio);
        primaryView.layout(primaryStartX - primaryOffset, primaryView.getTop(),
                primaryStartX - primaryOffset + primaryView.getWidth(),
                primaryView.getBottom());
        secondaryView.layout(secondaryStartX - offset, secondaryView.getTop(), secondaryStartX - offset
                + secondaryView.getWidth(), secondaryView.getBottom());
    }

    @Override
    public void requestPagerLayout() {
        pager.requestLayout();
    }
}
