package com.mivorio.dev706158.app775530;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves the same gap, given in dp, between neighbouring cells: half of it on each side of every
 * cell.
 */
final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    SpacingItemDecoration(final Context context, final float spacingDp) {
        final float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
        halfSpacing = Math.round(spacing / 2.0F);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
            final RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
