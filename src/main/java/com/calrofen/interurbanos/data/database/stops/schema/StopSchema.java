/*
 * Declares an empty interface with no constants or methods for the stop schema package.
 */
package com.calrofen.interurbanos.data.database.stops.schema;

public interface StopSchema {
}
