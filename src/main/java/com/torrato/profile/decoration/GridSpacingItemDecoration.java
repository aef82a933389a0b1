package com.torrato.profile.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces grid items by column. The column is the adapter position modulo spanCount, and the left
 * and right insets are split so that each column takes an equal share of the gaps. The bottom
 * inset is always spacing, and the top inset is never set here.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public boolean includeEdge;
    public int spacing;
    public int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override 
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view) % this.spanCount;
        if (this.includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 30/10,
            // 20/20 and 10/30. Without the edge option they get 0/20, 10/10 and 20/0. A spanCount
            // of zero throws an ArithmeticException at the modulo above.
            rect.left = this.spacing - ((childAdapterPosition * this.spacing) / this.spanCount);
            rect.right = ((childAdapterPosition + 1) * this.spacing) / this.spanCount;
            rect.bottom = this.spacing;
            return;
        }
        rect.left = (this.spacing * childAdapterPosition) / this.spanCount;
        rect.right = this.spacing - (((childAdapterPosition + 1) * this.spacing) / this.spanCount);
        rect.bottom = this.spacing;
    }
}
