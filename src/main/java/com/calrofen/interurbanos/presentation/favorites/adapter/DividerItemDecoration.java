/*
 * Draws a horizontal divider drawable under each visible row of a RecyclerView, spanning the list
 * width inside its horizontal padding. The drawable is loaded once in the constructor from a
 * resource id, then given new bounds for every child on each draw pass.
 */
package com.calrofen.interurbanos.presentation.favorites.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  private static final int[] ATTRS = new int[]{
      android.R.attr.listDivider
  };

  private Drawable divider;

  public DividerItemDecoration(Context context, int id) {
    divider = androidx.core.content.ContextCompat.getDrawable(context, id);
  }

  // Draws the divider below the bottom margin of every child
  @Override public void onDraw(Canvas c, RecyclerView parent,
      RecyclerView.State state) {

    // Left and right come from the parent, so every divider has the same width; for example, a
    // 1080 px wide list with 16 px padding on each side draws from x = 16 to x = 1064.
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params =
          (RecyclerView.LayoutParams) child.getLayoutParams();

      // Each divider starts just past the child's bottom margin and is as tall as the drawable's
      // intrinsic height, so a 2 px drawable under a child ending at y = 200 with an 8 px margin
      // covers 208 to 210.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + divider.getIntrinsicHeight();

      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }
}
