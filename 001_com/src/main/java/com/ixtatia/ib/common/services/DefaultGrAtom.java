/*
 * Wraps a single IbLogger to read a StringValue reference object and the logger message held by
 * its nucleus.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.logger.IbLogger;
import com.ixtatia.ib.india.logger.IbLoggerNucleus;
import com.teradyne.ds.gradex.value.StringValue;

public class DefaultGrAtom implements GrAtomInterface {

  /**
   * Created together with this object and shared by both methods, so they read the same logger.
   */
  IbLogger grAtom = new IbLogger();

  @Override
  public StringValue getRefObject(Object loggerMessage, Class<StringValue> valueClass) {
    return (StringValue) grAtom.getRefObject(loggerMessage, StringValue.class);
  }

  public Object getLoggerMessage() {
    return ((IbLoggerNucleus) grAtom.getNucleus()).getLoggerMessage();
  }

  @Override
  public void setIdentifier(String name) {

  }

}
