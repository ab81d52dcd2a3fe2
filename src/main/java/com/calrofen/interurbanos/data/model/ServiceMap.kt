/*
 * Holds one service map: a JSON name object plus thumbnail and full image URLs.
 */
package com.calrofen.interurbanos.data.model

import com.google.gson.JsonObject

data class ServiceMap(val name: JsonObject, val thumbUrl: String, val imgUrl: String)
