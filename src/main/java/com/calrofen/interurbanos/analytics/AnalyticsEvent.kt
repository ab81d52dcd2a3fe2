/*
 * Base for analytics events: each subclass fixes a name and calls putParam from init to fill
 * params, keyed by the ParamName constant's text.
 */
package com.calrofen.interurbanos.analytics

abstract class AnalyticsEvent {

    enum class ParamName {
        stop_code, provider, origin, bike_station_id, news_id, contact_option, map_name
    }

    enum class EventOrigin {
        favorite_list, time_list, bike_map, stop_search, code_query, map, tract_search, notification, news_list
    }

    /**
     * Stays null until the first putParam, so events without parameters carry null rather than an
     * empty map.
     */
    var params: HashMap<String, Any>? = null
        private set

    abstract val name: String

    protected fun putParam(paramName: ParamName, value: Any) {
        if (params == null) {
            params = HashMap()
        }
        params!![paramName.name] = value
    }
}
