/*
 * Keeps only the current server time taken from a servertime response object; the object itself is
 * not stored.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.asservice.ServertimeResponseBO;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.MoreObjects;

import javax.xml.datatype.XMLGregorianCalendar;

public final class GetServertimeResponseImpl extends Response implements BackendResponseData.GetServertimeResponse {
  private final XMLGregorianCalendar servertime;

  /**
   * Private, so instances are created only from a response object through the public constructor.
   */
  private GetServertimeResponseImpl(final XMLGregorianCalendar servertime) {
    this.servertime = servertime;
  }

  public GetServertimeResponseImpl(final ServertimeResponseBO asccSideResponseBO) {
    this(asccSideResponseBO.getCurrentServertime());
  }

  @Override
  public XMLGregorianCalendar getServerTime() {
    // Returns the stored calendar instance itself, not a copy.
    return servertime;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("servertime", servertime).toString();
  }
}
