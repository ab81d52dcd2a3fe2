/*
 * Returns an empty platform when the text contains "Unknown" anywhere, so both "Unknown" and
 * "Platform Unknown" give "". Other text goes to TimeListGrouper.
 */
package com.calrofen.interurbanos.presentation.platform;

import com.calrofen.interurbanos.data.model.BusTime;
import com.calrofen.interurbanos.presentation.linestyle.TimeListGrouper;

/**
 * Displays nothing when the platform contains "Unknown"
 */
public class UnknownPlatformTimeFormatter extends TimeListGrouper {

  @Override
  public String platformOf(BusTime busTime) {
    if (busTime.getPlatform().contains("Unknown")) {
      return "";
    }
    return super.platformOf(busTime);
  }
}
