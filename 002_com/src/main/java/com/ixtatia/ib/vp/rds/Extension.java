/*
 * Maps extension strings to the CFF and SMRF constants, each holding the text of its FileExtension
 * value.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.io.FileExtension;

import org.apache.commons.lang.StringUtils;

public enum Extension {

  CFF(FileExtension.CFF),
  SMRF(FileExtension.SMR_F);

  private final String fileExtension;

  private Extension(FileExtension fileExtension) {
    this.fileExtension = fileExtension.get();
  }

  public static Extension forValue(String extension) throws UnknownExtensionException {
    // Strips one leading dot and lowercases before comparing, so ".CFF" and "cff" are looked up
    // the same way. Without an exact match against a constant's stored text, the method throws
    // UnknownExtensionException.
    String clearExtension = StringUtils.removeStart(extension, ".").toLowerCase();
    for (Extension ext : Extension.values()) {
      if (ext.fileExtension.equals(clearExtension)) {
        return ext;
      }
    }
    throw new UnknownExtensionException("Unknown extension: " + extension);
  }

  @Override
  public String toString() {
    // Returns the stored extension text rather than the constant name.
    return fileExtension;
  }



  final static class UnknownExtensionException extends Exception {

    private UnknownExtensionException(String message) {
      super(message);
    }

  }



}
