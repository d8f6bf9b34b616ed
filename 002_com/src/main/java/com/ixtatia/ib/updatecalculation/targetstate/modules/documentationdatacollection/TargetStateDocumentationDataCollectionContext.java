/*
 * Context for the target-state documentation data collection step: it passes the target-state
 * service client to CommonTsContext and keeps flash, SCN and common service clients beside it. The
 * constructor is package-private, so instances come from
 * TargetStateDocumentationDataCollectionContextBuilder in the same package. The module uses this
 * context to record its result.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.documentationdatacollection;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

public class TargetStateDocumentationDataCollectionContext extends CommonTsContext {

  private final IFlashServiceClient flashServiceClient;
  private final ICommonServiceClient commonServiceClient;
  private final IScnServiceClient scnServiceClient;

  TargetStateDocumentationDataCollectionContext(final ITsServiceClient tsServiceClient,
      final IFlashServiceClient flashServiceClient, final IScnServiceClient scnServiceClient,
      final ICommonServiceClient commonServiceClient) {
    super(tsServiceClient);
    this.flashServiceClient = flashServiceClient;
    this.scnServiceClient = scnServiceClient;
    this.commonServiceClient = commonServiceClient;
  }
}
