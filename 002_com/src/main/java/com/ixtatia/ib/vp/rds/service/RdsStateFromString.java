package com.ixtatia.ib.vp.rds.service;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * A {@link RdsState} based on a String provided by the RDS Server.
 *
 *
 */
public class RdsStateFromString implements RdsState {

  private final String systemNumber;
  private final String validStartKey;
  private final String version;

  /**
   * Create the RdsState from a String. The String must have the following format: "{
   * \"systemNumber\": \"2017\", \"validStartKey\": \"true\", \"version\": \"2.4.2\" }"
   *
   * @param text the text to be parsed. The Format have to be equal to
   *        "{ \"systemNumber\": \"2017\", \"validStartKey\": \"true\", \"version\": \"2.4.2\" }"
   */
  public RdsStateFromString(final String text) {
    // Drops the first and last character (the braces), then splits on commas. Keys are matched by
    // position only: systemNumber, validStartKey, version. A comma inside a value changes the
    // count and is rejected. An empty text throws StringIndexOutOfBoundsException.
    final List<String> rdsStateInfos = Lists.newArrayList(
        Splitter.on(',').split(text.substring(0, text.length() - 1).substring(1)));
    if (rdsStateInfos.size() != 3) {
      throw new IllegalArgumentException("Illegal number of RdsState Informations. "
          + "Should be 3, but was " + rdsStateInfos.size() + " -> " + text);
    }

    final String systemNumberString = rdsStateInfos.get(0);
    this.systemNumber = getValueOf(systemNumberString);

    final String validStartKeyString = rdsStateInfos.get(1);
    this.validStartKey = getValueOf(validStartKeyString);

    final String versionString = rdsStateInfos.get(2);
    this.version = getValueOf(versionString);
  }

  private String getValueOf(final String keyValue) {
    // A value containing ':' splits into more than two parts and is rejected.
    final List<String> splitted = Lists.newArrayList(Splitter.on(':').split(keyValue));
    if (splitted.size() != 2) {
      throw new IllegalArgumentException("Illegal number of entries of RdsState Information. "
          + "Should be 2, but was " + splitted.size() + " -> " + keyValue);
    }
    return cleanUp(splitted.get(1));
  }

  private String cleanUp(final String string) {
    // Only double quotes are removed.
    return string.replace("\"", "");
  }

  @Override
  public String getSystemNumber() {
    return this.systemNumber;
  }

  @Override
  public boolean isValidStartKey() {
    // Boolean.parseBoolean gives true only for "true", ignoring case. Anything else gives false.
    return Boolean.parseBoolean(this.validStartKey);
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  @Override
  public String toString() {
    return "RdsStateFromString [systemNumber=" + this.systemNumber + ", validStartKey="
        + this.validStartKey + ", version=" + this.version + "]";
  }
}
