/*
 * Binds one ECU to the common service client and exposes what the ECU module needs: its Diogenes
 * name, a context read with status PRE_TARGETSTATE_REQUEST, and storing the read context in the
 * ECU's common data. Each call resolves the per-ECU client afresh from commonServiceClient rather
 * than caching it. The log title is fixed once at construction from Title.MBOS.
 */
package com.ixtatia.ib.vui.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreTargetStateReadEcuContextEcuModuleContext extends CommonVuiContext {
  /**
   * Every per-ECU client lookup in this context targets this ECU.
   */
  private final IEcuBl ecu;

  private final ICommonServiceClient commonServiceClient;
  private final String logTitle;


  /**
   * Package-private, so it is created through the builder in this package; the VUI client goes to
   * the superclass.
   */
  PreTargetStateReadEcuContextEcuModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
                                               IVuiServiceClient vuiServiceClient) {
    super(vuiServiceClient);

    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;

    this.logTitle = Title.MBOS.getText();
  }

  public String getDiogenesName() {
    return getCommonEcuServiceClient().getDiogenesName();
  }

  public EcuContextResult readPreTargetStateEcuContext() throws ControlFlowException, EcuContextException, EcuBlServiceException {
    // A failed read can surface either as a thrown EcuContextException or as an error inside the
    // returned result; the caller handles both.
    return getCommonEcuServiceClient().readEcuContext(EcuContextStatus.PRE_TARGETSTATE_REQUEST);
  }

  public void setEcuContextPreTargetState(EcuContext ecuContext) {
    // Writes into the common data of the same ECU the context was read from, since both go through
    // getCommonEcuServiceClient.
    getEcuDataCommon().setEcuContextPreTargetState(ecuContext);
  }

  String getLogTitle() {
    return logTitle;
  }

  private IEcuDataCommon getEcuDataCommon() {
    return getCommonEcuServiceClient().getEcuDataCommon();
  }

  /**
   * All per-ECU operations route through here, so changing the client lookup changes every method
   * above.
   */
  private ICommonEcuServiceClient getCommonEcuServiceClient() {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

}
