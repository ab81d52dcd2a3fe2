package com.calrofen.interurbanos.core.ads.version

/**
 * Versions of the privacy policy; the label is what UserSettings keeps as the accepted one.
 */
enum class Version(val label: String) {
    V1("v1");

    companion object {
        /**
         * The version with this label, null when the label is null or unknown.
         */
        @JvmStatic
        fun getEnum(label: String?): Version? = values().firstOrNull { it.label == label }
    }
}
