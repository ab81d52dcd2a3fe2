/*
 * Base RecyclerView holder for ad rows: subclasses supply a nullable ad view and style it from a
 * LineStyle in bind.
 */
package com.calrofen.interurbanos.ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.interurbanos.presentation.linestyle.LineStyle

abstract class AdViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract val view: View?

    abstract fun bind(lineStyle: LineStyle)
}
