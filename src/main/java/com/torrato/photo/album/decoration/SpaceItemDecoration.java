/*
 * Gives every RecyclerView item the same right and bottom gap and no top or left gap.
 */
package com.torrato.photo.album.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    public int bottomSpace;
    public int rightSpace;

    public SpaceItemDecoration(int bottom, int right) {
        this.bottomSpace = bottom;
        this.rightSpace = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = 0;
        outRect.left = 0;
        // The fields are read on each call, so changes apply the next time offsets are computed;
        // for example, (12, 8) gives each item 8 px on the right and 12 px at the bottom.
        outRect.right = this.rightSpace;
        outRect.bottom = this.bottomSpace;


    }
}
