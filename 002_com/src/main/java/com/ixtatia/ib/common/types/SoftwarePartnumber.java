package com.ixtatia.ib.common.types;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Some parts of the Partnumbers are used for specific purposes:
 * The order of the parts is always:
 * 1. "Main part" of the partnumber (10 digits)
 * 2. ZGS (Zuendungsfolge Gueltigkeit Software - i.e. Software Validity Sequence, 3 digits), optional.
 * 
 * The separator can be omitted between main part and ZGS,
 * so there are partnumbers with 10 digits, 13 digits or 14 digits (with separator).
 */
public class SoftwarePartnumber implements Comparable<SoftwarePartnumber> {
  private final String verbatimPartnumber;
  private final String normalizedPartnumber;
  private final String partnumberMainPart;
  private final Optional<String> zgs;
  private final boolean valid;

  /**
   * Used with matches(), so the whole string must fit: exactly 10 digits, then optionally "_" and
   * a 3-digit ZGS. "1234567890555" and "1234567890_555" both give ZGS "555". 11 or 12 digits fail.
   */
  private final static Pattern PARTNUMBER_PATTERN = Pattern.compile("([0-9]{10})(_?([0-9]{3}))?$");
  private static final int GROUP_MAIN_PART = 1;
  private static final int GROUP_ZGS_PART = 3;
  /**
   * The KUG is the 4th to 6th digit of the main part. For example, "1239040000" gives "904".
   */
  private final static int KUG_START = 3;
  private final static int KUG_END = 6;
  private static final String KUG_904 = "904";
  private static final String KUG_900 = "900";
  private static final String KUG_901 = "901";
  /**
   * Used when no ZGS is given, so "1234567890" normalizes to "1234567890_001" and equals
   * "1234567890001".
   */
  private final static String DEFAULT_ZGS = "001";

  /**
   * Valid normalized forms start with a digit, so an invalid one never equals a valid one. Because
   * 'Z' sorts after '9', invalid ones sort after all valid ones. Two invalid ones are equal only
   * if their verbatim strings match.
   */
  private static final String NORMALIZED_PARTNUMBER_INVALID_PREFIX = "Z_INVALID_";
  protected static final String PARTNUMBER_PART_SEPARATOR = "_";

  /**
   * Null becomes the empty string, which is invalid, so every checked getter then throws.
   */
  public SoftwarePartnumber(final String partnumber) {
    this(emptyIfNull(partnumber), emptyIfNull(partnumber));
  }
  protected static String emptyIfNull(final String partnumber) {
    return (partnumber == null) ? "" : partnumber;
  }
  /**
   * The verbatim string is kept as given, while only basePartnumber is validated. A subclass
   * passes a base with its own suffix removed.
   */
  protected SoftwarePartnumber(final String verbatimPartnumber, final String basePartnumber) {
    this.verbatimPartnumber = verbatimPartnumber;

    Matcher matcher = PARTNUMBER_PATTERN.matcher(basePartnumber);
    if (matcher.matches()) {
      this.valid = true;
      this.partnumberMainPart = matcher.group(GROUP_MAIN_PART);
      this.zgs = Optional.ofNullable(matcher.group(GROUP_ZGS_PART));
      // Must run after partnumberMainPart and zgs are set, because it reads both fields.
      this.normalizedPartnumber = getMainPartAndZgsInternal();
    } else {
      this.valid = false;
      this.partnumberMainPart = null;
      this.zgs = Optional.empty();
      this.normalizedPartnumber = NORMALIZED_PARTNUMBER_INVALID_PREFIX + verbatimPartnumber;
    }

  }
  /**
   * The subclass overrides this, and checkValid calls it, so the subclass's stricter validity also
   * guards these getters.
   */
  public boolean isValid() {
    return this.valid;
  }

  public String getMainPart() {
    checkValid();
    return this.partnumberMainPart;
  }

  public String getMainPartAndZgs() {
    checkValid();
    return getMainPartAndZgsInternal();
  }

  private String getMainPartAndZgsInternal() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.partnumberMainPart);
    sb.append(PARTNUMBER_PART_SEPARATOR);
    sb.append(getZgsOrDefaultInternal());
    return sb.toString();
  }
  
  /**
   * @return FlashKey normalized with ZGS as TNR_ZGS (basically without ews)
   */
  public String getFlashKeyAndZgs(){
    return getMainPartAndZgs();
  }

  /**
   * (Zündfolgegültigkeit)
   * 
   * @return the ZGS of the partnumber if given, otherwise an empty Optional.
   */
  public Optional<String> getZgs() {
    checkValid();
    return this.zgs;
  }

  public String getZgsOrDefault() {
    checkValid();
    return getZgsOrDefaultInternal();
  }
  
  private String getZgsOrDefaultInternal() {
    return this.zgs.orElse(DEFAULT_ZGS);
  }

  /**
   * Kug (Kundenetypgruppe) Check if kug is called 904, 901, 900 is done on the base of the fourth, fifth and sixth digit
   * 
   * @return the sub-string in the partnumber.
   */
  public String getKug() {
    checkValid();
    // checkValid runs first, so an invalid partnumber throws instead of failing on a null main
    // part.
    return getMainPart().substring(KUG_START, KUG_END);
  }

  /**
   * KG Bootlader-ZB. Check if partnumber is a KG bootloader-ZB according to the KUG.
   * 
   * @return true if KUG is "904", false for all else.
   */
  public boolean isBootloaderAccordingToKug() {
    return this.getKug().equals(KUG_904);
  }

  /**
   * KG ZB-Partnumber. Check if partnumber is a KG ZB- or LU-number according to the KUG.
   * 
   * @return true if KUG is "900", false for all else.
   */
  public boolean isKugZbOrLuNumber() {
    return this.getKug().equals(KUG_900);
  }
  /**
   * KG-HW-Partnumber. Check if partnumber is a KG HW-Partnumber according to the KUG.
   * 
   * @return true if KUG is "901", false for all else.
   */
  public boolean isKugHwPartnumber() {
    return this.getKug().equals(KUG_901);
  }
  /**
   * Throws IllegalStateException. Only toString, getVerbatimPartnumber, getInvalidReason, equals,
   * hashCode and compareTo work on invalid partnumbers.
   */
  protected void checkValid() {
    if (!isValid()) {
      throw new IllegalStateException("The method cannot be called on a Partnumber with invalid pattern: " + this);
    }
  }

  /**
   * Identical to {@link #getVerbatimPartnumber()}
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return this.verbatimPartnumber;
  }
  /**
   * Gets exactly the String which was used to construct the object.
   * 
   * @return verbatim partnumber
   */
  public String getVerbatimPartnumber() {
    return verbatimPartnumber;
  }
  public String getInvalidReason() {
    if (isValid()) {
      return "The partnumber is valid.";
    }
    return "The partnumber can have one of the formats: 1234567890, 1234567890555 1234567980_555";
  }

  /**
   * Based only on the normalized form, so all spellings of the same main part and ZGS share one
   * hash.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((normalizedPartnumber == null) ? 0 : normalizedPartnumber.hashCode());
    return result;
  }
 
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof SoftwarePartnumber))
      return false;
    SoftwarePartnumber other = (SoftwarePartnumber) obj;
    if (normalizedPartnumber == null) {
      if (other.normalizedPartnumber != null)
        return false;
    } else if (!normalizedPartnumber.equals(other.normalizedPartnumber))
      return false;
    return true;
  }
  
  /**
   * Orders by the same normalized key that equals uses, so it is consistent with equals.
   */
  @Override
  public int compareTo(final SoftwarePartnumber other) {
    return this.normalizedPartnumber.compareTo(other.normalizedPartnumber);
  }
}
