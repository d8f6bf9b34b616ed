/*
 * Supplies the VUM preparation module with its data. The update mode and the VSM ECU come through
 * commonServiceClient, the VSM through the optional Cebas client. The ECUs with an update
 * calculation response, the per-ECU VUM deactivation flag and the store for the VUM ECU list come
 * through tsServiceClient. Each deactivation query is logged with the ECU's Diogenes name.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.prepvum;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.ixtatia.ib.vum.modules.getvui.GetVuiModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class PrepareEcusToUpdateViaVumModuleContext {

  @SuppressWarnings("squid:S1312")
  private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModuleContext.class);

  private final ICommonServiceClient commonServiceClient;
  private final TsServiceClient tsServiceClient;

  public PrepareEcusToUpdateViaVumModuleContext(ICommonServiceClient commonServiceClient,
      TsServiceClient tsServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.tsServiceClient = tsServiceClient;
  }

  /**
   * @return true if the SwUpdateMode is [{SwUpdateMode.MBOS_UPDATE_VIA_VUM}], else false.
   */
  boolean shallExecuteModule() {
    SwUpdateMode swUpdateMode = commonServiceClient.getSwUpdateMode();
    // The enum is compared by identity with the constant on the left, so a null mode gives false
    // instead of an exception.
    if (SwUpdateMode.MBOS_UPDATE_VIA_VUM == swUpdateMode) {
      return true;
    }
    return false;
  }

  ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
    return tsServiceClient.getSwUpdateInstructionResponse();
  }

  List<IEcuBl> getEcusWithUpdateCalculationResponse() {
    return tsServiceClient.getEcusWithUpdateCalculationResponse();
  }

  boolean isVumSupportDeactivatedFor(IEcuBl ecu) throws ControlFlowException {
    // The flag is read from the target-state service client and logged before it is returned, so
    // every ECU checked leaves a log entry.
    boolean isDeactiveVumSupportForEcu = tsServiceClient.isVumSupportDeactivatedFor(ecu);

    logIsVumSupportDeactivatedForEcu(ecu, isDeactiveVumSupportForEcu);
    return isDeactiveVumSupportForEcu;
  }

  /**
   * stores all ecus that will be updated by VUM
   * @param ecusUpdatedViaVum
   */
  void setEcusToUpdateViaVum(List<IEcuBl> ecusUpdatedViaVum) {
    // The list is passed on as given, so the caller has to remove the IB-updated ECUs before
    // calling this.
    tsServiceClient.setEcusToUpdateViaVum(ecusUpdatedViaVum);
  }

  /**
   * @return optional of Vsm ecu
   */
  Optional<IEcuBl> getOptVsm() {
    Optional<ICebasServiceClient> cebasServiceClient = commonServiceClient.getCebasServiceClient();
    // When there is no Cebas client the result is empty, and the module then skips the VSM step.
    if (cebasServiceClient.isPresent()) {
      IEcuBl vsmEcu = cebasServiceClient.get().getVsmEcu();
      // When a Cebas client exists, its VSM ECU is required. A null VSM ends the run with
      // IllegalStateException instead of an empty Optional.
      if (vsmEcu == null) {
        throw new IllegalStateException("Missing Cebas Vehicle Master ecu");
      }
      // vsmEcu is non-null at this point, so the Optional returned here is always present.
      return Optional.ofNullable(vsmEcu);
    }
    return Optional.empty();
  }

  private void logIsVumSupportDeactivatedForEcu(IEcuBl ecu, boolean isDeactiveVumSupport) {
    String message = "\'isVumSupportDeactivated\' authored value=" + isDeactiveVumSupport + " [diogenesName=" + getDiogenesname(ecu) + "]";
    // A deactivated ECU is logged at info level and an active one at debug level, so only the
    // cases that force an IB update show at normal log levels.
    if (isDeactiveVumSupport) {
      logger.info(message);
    }
    else {
      logger.debug(message);
    }
  }

  private String getDiogenesname(IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).getDiogenesName();
  }

  private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }
}
