/*
 * Maps each known setting to its properties-file key; the loader looks up xus.manager through
 * getKey.
 */
package com.ixtatia.ib.xusconfig;

public enum XusConfigPropertiesKeys {
  XUS_MANAGER("xus.manager");

  private final String key;

  XusConfigPropertiesKeys(String key) {
    this.key = key;
  }

  /**
   * @return the key
   */
  public String getKey() {
    return this.key;
  }

}
