/*
 * Builds an IndiaPrinterContext backed by a newly created CommonServiceClient on each build()
 * call, so contexts never share a client instance.
 */
package com.ixtatia.ib.india.printer;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

public class IndiaPrinterContextBuilder implements IBuilder<IndiaPrinterContext> {

  @Override
  public IndiaPrinterContext build() {
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    return new IndiaPrinterContext(commonServiceClient);
  }
}
