/*
 * Fills one departure row with the time, destination and route name of a schedule entry. The time
 * is built from the departure instant in the device's default time zone, and the route label is
 * tinted or hidden according to the line style.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.calrofen.londontimes.R
import com.calrofen.interurbanos.data.model.TimeSchedule
import com.calrofen.interurbanos.presentation.linestyle.LineStyle
import me.grantland.widget.AutofitTextView
import java.util.Calendar

class TimeScheduleViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Hours are not padded but minutes are, so 9:05 shows as "9:05" and 14:30 as "14:30".
     */
    fun bind(timeSchedule: TimeSchedule, style: LineStyle) {
        val date = Calendar.getInstance()
        date.time = timeSchedule.departureTime
        val timeBuilder = StringBuilder()
        timeBuilder.append(date.get(Calendar.HOUR_OF_DAY))
        timeBuilder.append(":")
        if (date.get(Calendar.MINUTE) < 10) {
            timeBuilder.append("0")
        }
        timeBuilder.append(date.get(Calendar.MINUTE))

        // Disabled styles collapse the route label; otherwise its color comes from the style's
        // mapping of the route short name. The text is set in both cases.
        if(style.isEnabled().not()) {
            itemView.findViewById<AutofitTextView>(R.id.serviceTextView)!!.visibility = View.GONE
        } else {
            var color = itemView.findViewById<AutofitTextView>(R.id.serviceTextView)!!.context.resources.getColor(style.getRouteColor(timeSchedule.routeShortName))
            itemView.findViewById<AutofitTextView>(R.id.serviceTextView)!!.setTextColor(color)
            itemView.findViewById<AutofitTextView>(R.id.serviceTextView)!!.visibility = View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.timeTextView)!!.text = timeBuilder.toString()
        itemView.findViewById<TextView>(R.id.destinationTextView)!!.text = timeSchedule.destination
        itemView.findViewById<AutofitTextView>(R.id.serviceTextView)!!.text = timeSchedule.routeShortName
    }
}
