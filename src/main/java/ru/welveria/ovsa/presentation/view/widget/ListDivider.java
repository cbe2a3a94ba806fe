/*
 * Spaces out and draws the divider from the theme's listDivider attribute between RecyclerView
 * rows. getItemOffsets reserves room after each row, and onDraw paints the divider into that room.
 * Both use size(), so the gap and the drawn line stay the same thickness. If the theme has no
 * divider, no room is reserved and nothing is drawn.
 */
package ru.welveria.ovsa.presentation.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the rows of a RecyclerView: under each row for
 * orientation 1 (vertical), right of each row for 0 (horizontal).
 */
public class ListDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public ListDivider(Context context, int orientation) {
        // Reads the listDivider drawable of the context's theme; the result can be null if the
        // theme sets none.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Any value other than VERTICAL is treated as horizontal.
            if (orientation == VERTICAL) {
                // For example, a row ending at y=200 with bottomMargin 8 and a size of 2 gets its
                // divider drawn from 208 to 210, across the padded width.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        if (orientation == VERTICAL) {
            // Every row gets the offset, the last one included, so a divider space also follows
            // the last row.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    private int size() {
        int size = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // Drawables with no intrinsic size, such as a plain colour, report -1, which falls back to
        // a 1-pixel divider.
        return size > 0 ? size : 1;
    }
}
