/*
 * Drops the platform text up to and including the first "- " and returns what follows, so "Bay -
 * 4" gives "4". Text without "- " goes to TimeListGrouper's own platformOf.
 */
package com.calrofen.interurbanos.presentation.platform;

import com.calrofen.interurbanos.data.model.BusTime;
import com.calrofen.interurbanos.presentation.linestyle.TimeListGrouper;

/**
 * Displays the suffix of the platform message afterwards a '- ' symbol
 * */
public class PlatformSuffixTimeFormatter extends TimeListGrouper {

  @Override
  public String platformOf(BusTime busTime) {
    if (busTime.getPlatform().contains("- ")) {
      int index = busTime.getPlatform().indexOf("- ");
      return busTime.getPlatform().substring(index + 2);
    } else {
      return super.platformOf(busTime);
    }
  }
}
