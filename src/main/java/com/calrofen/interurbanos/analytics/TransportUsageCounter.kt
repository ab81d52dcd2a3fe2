/*
 * Counts usage per LineStyle in SharedPreferences, keyed by display name. recordUsage is the entry
 * point; once the counts summed over all registered styles reach 50, it logs the most used style
 * and resets the counters. setAdsRelevancy only forwards a value to Analytics.
 */
package com.calrofen.interurbanos.analytics

import android.content.Context
import com.calrofen.interurbanos.presentation.linestyle.LineStyle
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry

class TransportUsageCounter(private val context: Context) {
    private val services = LineStyleRegistry()

    private fun getCount(name: String): Int {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(name, 0)
    }

    private fun incrementCount(name: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Read-modify-write: getCount supplies the stored value first, so a missing key starts at
        // 0 and becomes 1.
        prefs.edit().putInt(name, getCount(name) + 1).apply()
    }

    fun setAdsRelevancy(relevancyValue: String) {
        Analytics.logEvent("ads_relevancy_level", relevancyValue)
    }

    fun recordUsage(style: LineStyle?) {
        // A null style is ignored and triggers no threshold check.
        if (style == null) return

        val segmentName = style.displayName
        incrementCount(segmentName)

        updateMostUsedService()
    }

    private fun getTotalCount(): Int {
        var total = 0
        for (service in services.allStyles) {
            val segmentName = service.displayName
            total += getCount(segmentName)
        }
        return total
    }

    private fun updateMostUsedService() {
        // Checked after every increment, so the event fires on the call that brings the summed
        // counts to 50, for example 49 plus 1.
        if (getTotalCount() >= THRESHOLD) {
            var mostUsed: String? = null
            var maxCount = 0

            for (service in services.allStyles) {
                val name = service.displayName
                val count = getCount(name)
                // The strict comparison keeps the earlier style in allStyles order on ties, so
                // counts of 25 and 25 log the first one.
                if (count > maxCount) {
                    maxCount = count
                    mostUsed = name
                }
            }

            mostUsed?.let {
                Analytics.logEvent("most_used_transport", it)
            }

            // Reseteamos todos los contadores
            resetCounts()
        }
    }

    /**
     * Only styles in the registry are zeroed; counts stored under any other name remain.
     */
    private fun resetCounts() {
        for (service in services.allStyles) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(service.displayName, 0).apply()
        }
    }

    companion object {
        private const val THRESHOLD = 50
        private const val PREFS_NAME = "audience_counters"
    }
}
