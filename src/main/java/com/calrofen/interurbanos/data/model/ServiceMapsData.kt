/*
 * Groups the service maps that belong to one service, identified by an integer id.
 */
package com.calrofen.interurbanos.data.model

import java.util.ArrayList

data class ServiceMapsData(val serviceId: Int, val maps: ArrayList<ServiceMap>)
