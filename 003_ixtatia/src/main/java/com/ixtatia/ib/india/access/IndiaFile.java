package com.ixtatia.ib.india.access;

/**
 * Enumeration of possible IndiaDocs Files.
 *
 */
public enum IndiaFile {

  /**
   * Each filename is a "/"-separated relative path stored without suffix, including the last
   * constant despite its name.
   */
  Central_Parts_BASE("Templates/Inbetriebnahme/CentralPartsBasis"),
  Central_Parts_PKW("MB_PKW/Allgemein/Initial Startup/Central Parts"),
  Central_Parts_VAN("MB_VAN/Allgemein/Initial Startup/Central Parts"),
  XentryToInitialStartup_Interface_XML("Kontexte/Allgemeine_Ablaeufe/Inbetriebnahme/XentryToInitialStartup_Interface");

  private static final String DEFAULT_FILE_ENDING = ".xml";
  private final String filename;


  private IndiaFile(final String filename) {
    this.filename = filename;
  }


  /**
   * Gets the filename with default xml suffix.
   *
   * @return filename
   */
  public String getNameWithDefaultSuffix() {
    // The suffix is appended on every call and never stored, e.g.
    // "Templates/Inbetriebnahme/CentralPartsBasis.xml".
    return this.filename + DEFAULT_FILE_ENDING;
  }


  /**
   * Gets the filename without any suffix.
   *
   * @return filename
   */
  public String getNameWithoutSuffix() {
    return this.filename;
  }


  @Override
  public String toString() {
    return "IndiaFile: " + this.filename;
  }

}
