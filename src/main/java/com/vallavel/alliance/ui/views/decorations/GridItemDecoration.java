/*
 * Sets spacing offsets for each item of a RecyclerView grid with mGridSize columns. getItemOffsets
 * derives an edge width from the parent's width, then picks the horizontal offsets from the item's
 * adapter position modulo the column count. The mNeedLeftSpacing flag carries state between calls,
 * so a middle-column result depends on which item was measured just before.
 */
package com.vallavel.alliance.ui.views.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies spacing offsets to the items of a fixed-column grid. Every item gets the full grid spacing
 * on top and none at the bottom; the horizontal offsets depend on the item's column.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    private boolean mNeedLeftSpacing = false;


    /**
     * gridSize must be at least 1, since getItemOffsets divides by it and takes it as a modulus.
     */
    public GridItemDecoration(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets (Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        // With width 1000, spacing 30 and 3 columns: 940 is left for items, dx is 313.33, and
        // spacing is 333 - 313 = 20, about spacing times (columns - 1) / columns.
        float totalSpaceAvailable = parent.getWidth() - (mSizeGridSpacingPx * (mGridSize - 1) );
        float dx = totalSpaceAvailable / mGridSize;
        int spacing = parent.getWidth() / mGridSize - (int)dx;
        int frameWidth = spacing;

        int position = ((RecyclerView.LayoutParams) itemView.getLayoutParams()
        ).getViewAdapterPosition();

        if (position < mGridSize) {
            outRect.top = mSizeGridSpacingPx;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }

        if (position % mGridSize == 0) {
            outRect.left = frameWidth;
            outRect.right = frameWidth;
            mNeedLeftSpacing = true;
        } else if ((position + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = frameWidth;
            outRect.left = frameWidth;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - frameWidth;
            int newPosition = position + 2;

            if ((newPosition) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - frameWidth;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else {

            if ((position+2) % mGridSize == 0) {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx - frameWidth;
            } else {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx / 2;
            }
        }
        outRect.bottom = 0;
    }
}
