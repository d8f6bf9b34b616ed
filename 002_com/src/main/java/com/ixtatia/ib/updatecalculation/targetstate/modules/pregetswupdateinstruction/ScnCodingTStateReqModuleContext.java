/*
 * Per-ECU facade that binds one ECU to a common service client and an SCN service client.
 * ScnCodingTargetStateRequestModule uses it to call the control tree, open diagnostic sessions,
 * load varcode domains, record SCN results and build errors. The ECU-specific clients are looked
 * up from the shared clients on every call instead of being held in fields.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoader;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoaderBuilder;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnCodingTStateReqModuleContext {

  /**
   * The ECU that every per-ECU lookup below is keyed on.
   */
  private final IEcuBl ecu;
  private final ICommonServiceClient commonServiceClient;
  private final IScnServiceClient scnServiceClient;
  /**
   * Resolved once here; getLogTitle appends the ECU name on each call.
   */
  private final String logTitle;

  ScnCodingTStateReqModuleContext(
      IEcuBl ecu,
      ICommonServiceClient commonServiceClient,
      IScnServiceClient scnServiceClient) {
    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;
    this.scnServiceClient = scnServiceClient;
    this.logTitle = Title.SCN_TS_REQUEST.getText();
  }

  /**
   * Also used to label the errors built below, so they name this ECU.
   */
  String getDiogenesName() {
    return getCommonEcuServiceClient().getDiogenesName();
  }

  /**
   * Passes the fixed value CB_PRE_WRITE_SCNDIFF to the SCN ECU client. The module calls this on
   * both of its failure paths.
   */
  void setAndCheckOverwriteCurrentScnResult() {
    getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_PRE_WRITE_SCNDIFF);
  }

  EcuCodingDataContainer getEcuCodingDataContainerEcu() {
    return getScnEcuServiceClient().getEcuCodingDataContainer();
  }

  /**
   * Error for a failed pre-SCN-diff callback, tagged with this ECU's name.
   */
  IbError getIbErrorWith_SCN_CB_PRE_DIFF() {
    return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_CB_PRE_DIFF).withDiogenesName(getDiogenesName()).build();
  }

  /**
   * Fallback error for a failed varcode domain load when the exception carries no error of its
   * own.
   */
  IbError getIbErrorWith_SCN_DATA_NOT_CODEABLE() {
    return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_DATA_NOT_CODEABLE).withDiogenesName(getDiogenesName()).build();
  }

  AquaLoggerInterface getAquaLogger() {
    return commonServiceClient.getAquaLogger();
  }

  ControlTreeResult callControlTreeSync(ITreeIdent treeIdent) throws ControlFlowException {
    return getCommonEcuServiceClient().callControlTree(treeIdent);
  }

  /**
   * Passes the delay from this ECU's IbIndiaData. The module reads a true return as meaning the
   * diagnostic session was re-established.
   */
  boolean ensureExtendedSessionIfPossible() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
    IbIndiaData ibIndiaData = getIbIndiaData();
    return getAsamAccess().ensureExtendedSessionIfPossible(ibIndiaData.getDelay());
  }

  /**
   * Example: a title text T and ECU name ABC give "T [ABC]".
   */
  String getLogTitle() {
    return logTitle + " [" + getDiogenesName() + "]";
  }

  /**
   * Delegates the success decision to the result type of the control tree result.
   */
  boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
    return ctResult.getResultType().isPerDefaultSuccess();
  }

  /**
   * Fetches the coding data container again and stores the model there for the later target state
   * request.
   */
  void setActualScnValueTargetStateRequestData(AsamVarcodeDomainsModel actualScnValueTSReqData) {
    getEcuCodingDataContainerEcu().setActualScnValueTSReqData(actualScnValueTSReqData);
  }

  /**
   * Builds a new loader on each call with use case SCN_TS_REQUEST and the same two service
   * clients.
   */
  AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu()
      throws EcuBlServiceException, ControlFlowException, AsamAccessException {
    VarcodeDomainsLoader varcodeDomainsLoader = new VarcodeDomainsLoaderBuilder(ecu, VcdLoadUsecase.SCN_TS_REQUEST,
      commonServiceClient, scnServiceClient).build();
    return varcodeDomainsLoader.loadVarCodeDomainsFromEcu();
  }

  private IAsamAccess getAsamAccess() throws EcuBlServiceException {
    return getCommonEcuServiceClient().getAsamAccess();
  }

  private ICommonEcuServiceClient getCommonEcuServiceClient() {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

  private IScnEcuServiceClient getScnEcuServiceClient() {
    return scnServiceClient.getScnEcuServiceClientFor(ecu);
  }

  private IbIndiaData getIbIndiaData() {
    return getCommonEcuServiceClient().getIbIndiaData();
  }
}
