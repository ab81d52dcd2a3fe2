package com.calrofen.interurbanos.data.model;

/**
 * The "properties" object of a BikeStation. No style serves bike stations, so nothing reads it.
 */
public class BikeStationInfo {
}
