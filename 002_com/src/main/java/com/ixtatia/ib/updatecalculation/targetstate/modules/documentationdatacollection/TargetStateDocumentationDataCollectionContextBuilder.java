/*
 * Builds a TargetStateDocumentationDataCollectionContext from freshly created service clients.
 * Each call to build makes a new TsServiceClient, FlashServiceClient, ScnServiceClient and
 * CommonServiceClient, so two built contexts share no client instances. The clients are passed in
 * the order the package-private constructor expects: target state, flash, SCN, common.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.documentationdatacollection;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class TargetStateDocumentationDataCollectionContextBuilder
    implements IBuilder<TargetStateDocumentationDataCollectionContext> {

  @Override
  public TargetStateDocumentationDataCollectionContext build() {
    final TsServiceClient tsServiceClient = new TsServiceClient();
    final FlashServiceClient flashServiceClient = new FlashServiceClient();
    final ScnServiceClient scnServiceClient = new ScnServiceClient();
    final CommonServiceClient commonServiceClient = new CommonServiceClient();

    return new TargetStateDocumentationDataCollectionContext(tsServiceClient,
        flashServiceClient, scnServiceClient, commonServiceClient);
  }
}
