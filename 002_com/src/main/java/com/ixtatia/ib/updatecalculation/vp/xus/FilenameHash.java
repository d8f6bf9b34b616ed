package com.ixtatia.ib.updatecalculation.vp.xus;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * Utility class for xus hashing the input filename.
 *
 */
public final class FilenameHash {

  /**
   * Static helpers only.
   */
  private FilenameHash() {}

  /**
   * Returns murmur hash of the input filename.
   * @param filename Filename as string.
   * @return String containing murmur hash of the filename.
   */
  public static String hashFilename32(String filename) {
    // Result is the four hash bytes as eight lowercase hex characters; UTF-8 keeps it platform
    // independent.
    return Hashing.murmur3_32_fixed().hashString(filename, StandardCharsets.UTF_8).toString();
  }
}
