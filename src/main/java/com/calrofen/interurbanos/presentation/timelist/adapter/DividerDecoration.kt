/*
 * Draws the divider drawable beneath every visible row except the last, spanning the list's width
 * inside its padding; the one drawable is re-bounded and drawn for each row.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.londontimes.R

class DividerDecoration (context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable

    init {
        divider = context.resources.getDrawable(R.drawable.divider_times)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // No divider is drawn below the last child
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // Divider sits just past the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
