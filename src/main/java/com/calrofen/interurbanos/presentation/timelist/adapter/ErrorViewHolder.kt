/*
 * Holds the real-time failure row: its label names the line style's provider and is shown or
 * collapsed on request.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.interurbanos.presentation.linestyle.LineStyle
import com.calrofen.londontimes.R

class ErrorViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Text is filled in on every call, even when hidden; GONE rather than INVISIBLE makes the
     * hidden label take no space.
     */
    fun showError(style: LineStyle, show: Boolean) {
        itemView.findViewById<TextView>(R.id.timeSchedulesErrorLabel)!!.text =
                itemView.context.getString(R.string.label_real_times_failure, itemView.context.getString(style.getProviderLabel()))
        if (show) {
            itemView.findViewById<TextView>(R.id.timeSchedulesErrorLabel)!!.visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.timeSchedulesErrorLabel)!!.visibility = View.GONE
        }
    }
}
