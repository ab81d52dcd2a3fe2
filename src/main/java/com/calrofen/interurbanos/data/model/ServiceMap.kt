package com.calrofen.interurbanos.data.model

import c.a.d.o

/**
 * Holds a map's name together with its thumbnail image URL and full-size image URL.
 */
data class ServiceMap(val name: o, val thumbUrl: String, val imgUrl: String)
