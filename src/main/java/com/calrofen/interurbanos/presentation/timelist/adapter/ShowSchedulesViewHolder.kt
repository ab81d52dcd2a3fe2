/*
 * Binds the show-schedules button row: the click handler is attached once when the holder is
 * created, and applyStyle recolors the button for a line style each time it is called.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.interurbanos.presentation.linestyle.LineStyle
import com.calrofen.londontimes.R

class ShowSchedulesViewHolder(
        itemView: View,
        listener: ShowSchedulesListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * A null listener is allowed; clicks are then ignored.
     */
    init {
        itemView.findViewById<Button>(R.id.buttonShowTimeSchedules)!!.setOnClickListener {
            listener?.onShowSchedulesClick()
        }
    }

    /**
     * Text is forced to white and the background is multiplied by the accent color, so light parts
     * of the drawable take on that color.
     */
    fun applyStyle(style: LineStyle) {
        itemView.findViewById<Button>(R.id.buttonShowTimeSchedules)!!.setTextColor(itemView.context.resources.getColor(R.color.white))
        val color = itemView.context.resources.getColor(style.getAccentColor())
        // Tint the button background; BlendModeColorFilter is only available from API 29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            itemView.findViewById<Button>(R.id.buttonShowTimeSchedules)!!.background.colorFilter = BlendModeColorFilter(color, BlendMode.MULTIPLY)
        } else {
            itemView.findViewById<Button>(R.id.buttonShowTimeSchedules)!!.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
    }
}
