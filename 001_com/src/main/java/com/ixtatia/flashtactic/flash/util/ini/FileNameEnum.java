/*
 * Enum supplying the debug.ini file name through toString when drive paths are built.
 */
package com.ixtatia.flashtactic.flash.util.ini;

public enum FileNameEnum {
  DEBUG_INI("debug.ini");

  private String fileName;

  private FileNameEnum(String fileName) {
    this.fileName = fileName;
  }

  @Override
  public String toString() {
    return fileName;
  }

}
