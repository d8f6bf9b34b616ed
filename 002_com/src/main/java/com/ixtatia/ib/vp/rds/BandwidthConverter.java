/*
 * Static unit conversions between bytes, kilobytes and megabits per second, using 1024 as the
 * factor at each step.
 */
package com.ixtatia.ib.vp.rds;

enum BandwidthConverter {

  ;

  static double kbytesSecToMbitSec(double kbytesSec) {
    final double bitSec = kbytesSec * 8;
    final double kilobitSec = bitSec / 1024;
    return kilobitSec;
  }

  /**
   * For example, 3407872 bytes/s becomes 3328 kB/s, then 26624 kbit/s, then 26 Mbit/s.
   */
  public static double bytesSecToMbitSec(double bytesSec) {
    final double kbytesSec = bytesSec / 1024;
    final double kilobitSec = kbytesSecToMbitSec(kbytesSec);
    return kilobitSec;
  }

  public static double kbytesSecToBytesSec(double kbytesSec) {
    final double bytesPerSec = kbytesSec * 1024;
    return bytesPerSec;
  }

}
