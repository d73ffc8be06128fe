/*
 * Gives grid items full spacing on outer edges and half on inner sides, so neighbours end up one
 * space apart. The column count comes from the GridLayoutManager, and instances are made through
 * Builder from a pixel size or a dimension resource.
 */
package com.vallavel.alliance.ui.views.decorations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemEqualSpacingDecoration extends RecyclerView.ItemDecoration {


    private int space;


    private GridItemEqualSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Stays at 2 when the layout manager is not a GridLayoutManager, since the failed cast's
        // exception is swallowed.
        int count = 2;
        try {
            count = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        } catch (Exception e){

        }

        // With 3 columns, position 4 gives 4 % 3 = 1, below 2, so it is a middle item; with one
        // column every item takes this first branch.
        if (parent.getChildLayoutPosition(view) % count == 0 ) {
            outRect.left = space;
            outRect.right = space / 2;

        } else if (parent.getChildLayoutPosition(view) % count < count - 1){
            outRect.left = space / 2;
            outRect.right = space / 2;

        } else {
            outRect.left = space / 2;
            outRect.right = space;

        }

        outRect.bottom = space/2;

        // Only the first row gets a full top; later rows get half on top plus the half bottom of
        // the row above.
        if (parent.getChildLayoutPosition(view) < count)
            outRect.top = space;
        else
            outRect.top = space / 2;

    }


    public static class Builder {
        /**
         * Stays 0 unless a setter runs; whichever setter is called last wins.
         */
        private int size;
        private Context context;
        private Resources resources;


        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public Builder setSizeResId(int spaceId) {
            this.size = resources.getDimensionPixelSize(spaceId);
            return this;
        }

        public Builder setSize(int space) {
            this.size = space;
            return this;
        }

        public GridItemEqualSpacingDecoration build() {
            return new GridItemEqualSpacingDecoration(size);
        }
    }


}
