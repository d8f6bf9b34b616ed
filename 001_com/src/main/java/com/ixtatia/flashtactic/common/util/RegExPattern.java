package com.ixtatia.flashtactic.common.util;

/**
 * Central collection of regular expressions used to validate vehicle and
 * control unit data.<br/>
 * 
 */
public final class RegExPattern {
  
  
  /**
   * The fin property.
   */
  public static final String FIN = "[A-Z\\d]{17}";    
  
  /**
   * The hardware partnumber property.
   */
  public static final String HARDWARE_PARTNR = "\\d{10}"; 
  
  /**
   * The software partnumber property.
   */
  public static final String SOFTWARE_PARTNR = "\\d{10}(_?\\d{3})?"; 
  
  /**
   * The scn property.
   */
  public static final String SCN = "\\d{12}[\\dA-Z]{4}";   
  
  /**
   * The cvn property.
   */
  public static final String CVN = "[\\dA-Z]{8}";   
  
  /**
   * The swversion ywp property.
   * 
   */
  public static final String SWVERSION_YWP = "\\d{4}[0-9A-F]{2}";

  /**
   * The reess code property.
   */
  public static final String REESS_CODE = "([^?]{24}|[^?]{26})";

  /**
   * The reess aggregate id property.
   */
  public static final String REESS_AGGREGATE_ID = "[^?]{14}";

  
  /**
   * The serial number property.
   */
  public static final String SERIAL_NUMBER = "[\\d\\sa-zA-Z,\\.!\\+\\-\\*/"
      + "\\\\_\\(\\)\\[\\]=\\?&amp;&#34;'%:$\u00ef\u00bf\u00bd#;&lt;&gt;@\\{\\}|]{1,48}";
  
  /**
   * The manufacturer number property.
   */
  public static final String MANUFACTURER_NUMBER = "[\\d\\sa-zA-Z,\\.!\\+\\-\\*"
      + "/\\\\_\\(\\)\\[\\]=\\?&amp;&#34;'%:$\u00ef\u00bf\u00bd#;&lt;&gt;@\\{\\}|]{1,48}";

  /**
   * The date property (yyyyMMdd).
   */
  public static final String DATE =
      "((19|20|21)\\d{2}((0[1-9]|1[012])(0[1-9]|1\\d|2[0-8])|(0[13456789]|1[012])(29|30)|(0[13578]|1[02])(31))|((19|20|21)(0[48]|[2468][048]|[13579][26])|(2000))0229)";

  /**
   * Private so the class is never instantiated; it only holds the pattern constants.
   */
  private RegExPattern() {
  }
}
