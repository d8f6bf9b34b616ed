/*
 * Checked exception for a failed download that carries the affected filename and an AquaValue
 * result code, which defaults to NOK_URL when none is passed.
 */
package com.ixtatia.ib.vp.xus;

@SuppressWarnings({"PMD.MissingSerialVersionUID", "PMD.ExtendsObject"})
class XusDownloadFailedException extends Exception {

  private final AquaValue aquaValue;
  private final String filename;

  XusDownloadFailedException(String message, Throwable cause, String filename, AquaValue aquaValue) {
    super(message,cause);
    this.filename = filename;
    this.aquaValue = aquaValue;
  }

  // Both shorter constructors fix aquaValue to NOK_URL; only the four-argument form sets another
  // value.
  XusDownloadFailedException(String message, String filename, Throwable cause) {
    super(message, cause);
    this.filename = filename;
    this.aquaValue = AquaValue.NOK_URL;
  }

  XusDownloadFailedException(String message, String filename) {
    super(message);
    this.filename = filename;
    this.aquaValue = AquaValue.NOK_URL;
  }

  public AquaValue getAquaValue() {
    return aquaValue;
  }

  public String getFilename() {
    return filename;
  }
}
