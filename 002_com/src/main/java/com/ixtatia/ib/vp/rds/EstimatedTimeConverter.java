/*
 * Formats seconds as zero-padded HH:MM:SS, so 3725 gives 01:02:05; hours are not capped, so 360000
 * gives 100:00:00.
 */
package com.ixtatia.ib.vp.rds;

class EstimatedTimeConverter {

  public String convertToString(long estimatedTimeInSeconds) {

    long hours = estimatedTimeInSeconds / 3600;
    
    long remainder = estimatedTimeInSeconds - hours * 3600;
    
    long mins = remainder / 60;

    remainder = remainder - mins * 60;
    
    long secs = remainder;

    return String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs);
  }


}
