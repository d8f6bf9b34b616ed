package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

/**
 * Creates the {@link MBOSEcuRedocContext} with all dependencies.
 */
public class MBOSEcuRedocContextBuilder implements IBuilder<MBOSEcuRedocContext> {

  private final EcuRedocContext ecuRedocContext;

  /**
   * Public Ctor
   *
   * @param ecuRedocContext the ecuRedocContext
   */
  public MBOSEcuRedocContextBuilder(final EcuRedocContext ecuRedocContext) {
    this.ecuRedocContext = ecuRedocContext;
  }

  /**
   * Builds a new instance of {@link MBOSEcuRedocContext}.
   *
   * @return a new instance of {@link MBOSEcuRedocContext}
   */
  @Override
  public MBOSEcuRedocContext build() {
    // Each build creates new service clients. Only the ecuRedocContext is shared between contexts
    // built by the same builder.
    final TsServiceClient tsServiceClient = new TsServiceClient();
    final CommonServiceClient commonServiceClient = new CommonServiceClient();
    return new MBOSEcuRedocContext(tsServiceClient, commonServiceClient, ecuRedocContext);
  }
}
