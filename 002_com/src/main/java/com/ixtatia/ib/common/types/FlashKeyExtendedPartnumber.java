package com.ixtatia.ib.common.types;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Flash Key Extended Partnumber is a partnumber in the format 1234567890_555_123456.
 * The additional 6-digit part is the EWS string.
 * For Plug&Play KG type programming partnumbers and KG GBS4 partnumbers the ZGS string can be nearly the same, 
 * but EWS strings have to differ for easy readability of the Modules Excel file (in Fieldbus PIR script.
 */
class FlashKeyExtendedPartnumber extends SoftwarePartnumber {
  /**
   * The lazy base group leaves an optional trailing "_" plus 6 digits to the EWS group. For
   * example, "1234567890_555_123456" gives base "1234567890_555" and EWS "123456". Without that
   * suffix the whole string is the base and the EWS is empty.
   */
  static private final Pattern FLASHKEY_PARTNUMBER_PATTERN = Pattern.compile("(.+?)(_([0-9]{6}))?$");
  static private final int GROUP_BASE_PART = 1;
  static private final int GROUP_EWS_PART = 3;

  FlashKeyExtendedPartnumber(final String partnumber) {
    // Only the base part is checked against the 10/13/14-digit format. The verbatim string,
    // including the EWS, is kept for toString.
    super(emptyIfNull(partnumber), extractBasePart(emptyIfNull(partnumber)));
    Matcher matcher = FLASHKEY_PARTNUMBER_PATTERN.matcher(emptyIfNull(partnumber));
    // Fails for an empty string, which is what null becomes, so such an object is never valid.
    if (matcher.matches()) {
      ews = Optional.ofNullable(matcher.group(GROUP_EWS_PART));
      this.extendedFlashKeyValid = true;
    } else {
      ews = Optional.empty();
      this.extendedFlashKeyValid = false;
    }
  }

  private static String extractBasePart(final String partnumber) {
    Matcher matcher = FLASHKEY_PARTNUMBER_PATTERN.matcher(partnumber);
    if (matcher.matches()) {
      return matcher.group(GROUP_BASE_PART);
    }
    return partnumber;
  }

  private final boolean extendedFlashKeyValid;
  private final Optional<String> ews;
  
  @Override
  public boolean isValid() {
    return super.isValid() && extendedFlashKeyValid;
  }
  
  public Optional<String> getEws() {
    checkValid();
    return this.ews;
  }
  @Override
  public String getFlashKeyAndZgs(){
    checkValid();
    StringBuilder sb = new StringBuilder(getMainPartAndZgs());
    if (getEws().isPresent()) { 
      sb.append(PARTNUMBER_PART_SEPARATOR);
      sb.append(getEws().get());
    }
    return sb.toString();
  }
  @Override
  public int hashCode() {
    return super.hashCode();
  }
  /**
   * The EWS is ignored here. "1234567890_555_123456" equals a plain SoftwarePartnumber
   * "1234567890555".
   */
  @Override
  public boolean equals(final Object obj) {
    return super.equals(obj);
  }
}
