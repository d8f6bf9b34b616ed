/*
 * Context for the outer pre-coding module. It pairs the target-state service client inherited from
 * CommonTsContext with a common service client.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

import java.util.List;

public class PreGetSwUpdateInstructionModuleContext extends CommonTsContext {

  private final ICommonServiceClient commonServiceClient;

  /**
   * Package-private, so instances come from PreGetSwUpdateInstructionModuleContextBuilder in this
   * package.
   */
  PreGetSwUpdateInstructionModuleContext(
      ITsServiceClient tsServiceClient,
      ICommonServiceClient commonServiceClient) {
    super(tsServiceClient);
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * Reads through the inherited tsServiceClient field. The order of the returned list sets the
   * order in which ECUs are handled.
   */
  List<IEcuBl> getBackendRequestEcus() {
    return tsServiceClient.getBackendRequestEcus();
  }

  ICommonServiceClient getCommonServiceClient() {
    return commonServiceClient;
  }
}
