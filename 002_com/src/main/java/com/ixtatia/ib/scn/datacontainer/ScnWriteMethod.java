package com.ixtatia.ib.scn.datacontainer;

/**
 * Used for Writing SCN Coding data to ECU The numeric type value is used as <b>coding
 * requirement</b>. The {@link #aquaLogIdentifier} is used for <b>logging</b>
 * 
 *
 */
public enum ScnWriteMethod {
  /**
   * For the writing process, the SID and LID should be used
   */
         SCN_WRITE_BY_SID_LID(0x01, "1"),
  /**
   * For the writing process, the segment number should be used
   */
         SCN_WRITE_BY_SEGMENT_NUMBER(0x02, "2");

  /**
   * Byte value
   */
  private final byte value;
  private final String aquaLogIdentifier;

  ScnWriteMethod(int value, String aquaLogIdentifier) {
    // Narrowed to a byte. Both constant values fit without sign change.
    this.value = (byte) value;
    this.aquaLogIdentifier = aquaLogIdentifier;
  }

  /**
   * @return number which identifies the {@link ScnWriteMethod} in Aqualogger
   */
  public String getAquaLogIdentifier() {
    return aquaLogIdentifier;
  }

  /**
   * @return the byte value as two-digit hex string, as used in CpWebGateway
   */
  public String getCpWebValue() {
    // For example, SCN_WRITE_BY_SEGMENT_NUMBER yields "02".
    return String.format("%02X", Integer.valueOf(value));
  }

  private byte getValue() {
    return value;
  }

  /**
   * The byte is widened to int for the comparison, so 1 and 2 match. Any other value, such as 3,
   * throws IllegalArgumentException.
   */
  public static ScnWriteMethod valueOf(int value) {
    for (ScnWriteMethod method : values()) {
      if (method.getValue() == value) {
        return method;
      }
    }
    throw new IllegalArgumentException("The typebyte value " + value + " is invalid.");

  }

}
