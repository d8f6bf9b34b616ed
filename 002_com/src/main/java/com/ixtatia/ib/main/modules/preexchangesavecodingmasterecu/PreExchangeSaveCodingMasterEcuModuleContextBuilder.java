/*
 * Builds the save-coding module context around a newly created MainServiceClient, so each build()
 * call gives a context with its own client instance.
 */
package com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class PreExchangeSaveCodingMasterEcuModuleContextBuilder
    implements IBuilder<PreExchangeSaveCodingMasterEcuModuleContext> {
  @Override
  public PreExchangeSaveCodingMasterEcuModuleContext build() {
    MainServiceClient mainServiceClient = new MainServiceClient();
    return new PreExchangeSaveCodingMasterEcuModuleContext(mainServiceClient);
  }
}
