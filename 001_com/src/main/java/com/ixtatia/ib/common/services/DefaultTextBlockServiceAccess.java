/*
 * Supplies one TextBlockMapper per instance of this class.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.asc.fbs4.textblock.ITextBlockMapper;
import com.ixtatia.ib.india.asc.fbs4.textblock.TextBlockMapper;

public class DefaultTextBlockServiceAccess implements TextBlockMapperServiceAccess {

  private ITextBlockMapper textBlockMapper;

  @Override
  public ITextBlockMapper getTextBlockMapper() {
    // The mapper is built on the first call, and later calls return that same object.
    if (textBlockMapper == null) {
      textBlockMapper = new TextBlockMapper();
    }
    return textBlockMapper;
  }

}
