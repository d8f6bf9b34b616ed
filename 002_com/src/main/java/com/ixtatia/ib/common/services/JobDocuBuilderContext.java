/*
 * Gathers the data needed to build job documentation from the session, the process results, the
 * central tool and the service registry, behind package-private getters. Most getters delegate
 * through the session's data model or manager on every call, so they reflect the session state at
 * call time. Lookups that can fail with data-access or datastore errors are logged and replaced by
 * null or an empty list, so callers must handle those fallbacks. buildJobDocuEcuSectionContext
 * passes the text mapper, the VP manager and the manual-startup flag on to a per-ECU section
 * context.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.datastore.DataStoreException;
import com.ixtatia.ib.infrastructure.datastore.OrderNumbersAccess;
import com.ixtatia.ib.main.jobDocumentation.process.IbEcuSingleProcessResult;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultContainer;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.vp.manager.IVpEcuAccess;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

class JobDocuBuilderContext {
  private static final IBProtocol logger = IBProtocol.getLogger(JobDocuBuilderContext.class);
  /**
   * The three collaborators are fixed at construction; nothing derived from them is cached here.
   */
  private final IbSession ibSession;
  private final IbProcessResultContainer processResults;
  private final IIbCentralToolAccess centralToolAccess;

  JobDocuBuilderContext(IbSession ibSession, IbProcessResultContainer processResults,
      IIbCentralToolAccess centralToolAccess) {
    this.ibSession = ibSession;
    this.processResults = processResults;
    this.centralToolAccess = centralToolAccess;
  }

  IbBusinessCase getProcessBusinessCase() {
    return ibSession.getProcessModel().getProcessBusinessCase();
  }

  EcuExchangeProvider getEcuExchangeProvider() {
    return getDataModel().getEcuExchangeProvider();
  }

  IVpEcuAccess getVpManager() {
    return getIbManager().getVpManager();
  }

  IPingManager getPingManager() {
    return getIbManager().getPingManager();
  }

  /**
   * Resolved from the ServiceRegistry on each call rather than held as a field.
   */
  ITextBlockMapper getTextBlockMapper() {
    return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
        .getTextBlockMapper();
  }

  boolean isShowJobDocumentation() {
    return ibSession.isShowJobDocumentation();
  }

  EcuUtilityContext getEcuUtilityContext() {
    return ibSession.getEcuUtilityContext();
  }

  boolean isDebugSettingsFound() {
    return getDataModel().getDebugIni().isbDebugSettingsFound();
  }

  /**
   * Returns null when the system data cannot be loaded; the error is only logged.
   */
  SystemData loadSystemData() {
    try {
      return SystemDataHelper.loadSystemData(getDataModel());
    } catch (DataAccessException e) {
      logger.error(e.getMessage(), e);
    }
    return null;
  }

  String getFinLoadedFromVehicle() {
    return getVehicleData().getFinLoadedFromVehicle();
  }

  /**
   * On a datastore failure the FIN is read again for the log message and a new empty mutable list
   * is returned, so callers never get null here.
   */
  List<String> getOrderNumbersForFinLoadedFromVehicle() {
    try {
      return getOrderNumbersAccess().getOrderNumbers(getFinLoadedFromVehicle());
    } catch (DataStoreException e) {
      logger.error(String.format("Could not get order numbers for vin %s.", getFinLoadedFromVehicle()),
          e);

      return Lists.newArrayList();
    }
  }

  OrderNumbersAccess getOrderNumbersAccess() {
    return ServiceRegistry.INSTANCE.getService(DataStoreAccessService.class).getDataStoreAccess()
        .getOrderNumbersAccess();
  }

  /**
   * True only when an initial master ECU exists, it was in boot mode at the initial context, and
   * it reports at least one unavailable ECU. Example: boot mode true with unavailable list ["A"]
   * gives true; boot mode true with an empty or null list gives false; no initial master gives
   * false.
   */
  boolean calculateMasterEcuIsPotentiallyAGateway() throws ControlFlowException {
    IEcu initialMasterEcu = getInitialMasterEcu();
    if (initialMasterEcu != null) {
      boolean wasEcuInitialInBootMode = wasEcuInitialInBootMode(initialMasterEcu);
      boolean hasUnavailableEcus = hasUnavailableEcus(initialMasterEcu);

      if (wasEcuInitialInBootMode && hasUnavailableEcus) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * A DataAccessException is logged and turned into null; a ControlFlowException from the central
   * tool still propagates.
   */
  String getRepairOrderNumber() throws ControlFlowException {

    try {
      return centralToolAccess.getRepairOrderNumber();
    } catch (DataAccessException e) {
      logger.error(String.format("Could not get order number from context."), e);
    }
    return null;
  }

  /**
   * A new convenience helper is created per call to extract user data from the registry's
   * user-information service.
   */
  UserData getUserData() {
    return new UserInformationServiceConvenience().getUserData(ServiceRegistry.INSTANCE
        .getService(UserInformationServiceAccess.class));
  }

  IbProcessResults getIbCommonProcessResults() {
    return processResults.getIbCommonProcessResults();
  }

  Map<IEcu, IbEcuSingleProcessResult> getIbEcuProcessResults() {
    return processResults.getIbEcuProcessResults();
  }

  /**
   * Defaults to false, so an ECU without an initial context is treated as not having been in boot
   * mode, and the gateway check then yields false.
   */
  private boolean wasEcuInitialInBootMode(IEcu ecu) throws ControlFlowException {
    boolean isEcuInBootMode = false;
    try {
      IEcuDataCommon ecuData =
          ecu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon();
      isEcuInBootMode = ecuData.getEcuContextInit().isInBootmode();
    } catch (EcuContextException e) {
      String diogenesName = ecu.getDiogenesName();
      String message =
          new StringBuilder().append("Evaluation if Ecu [").append(diogenesName)
              .append("] was initially in  Boot Mode Evaluation is not possible- No EcuContextInit Context available,e")
              .toString();
      logger.warn(message, e);
    }
    return isEcuInBootMode;

  }


  /**
   * A null list and an empty list both count as no unavailable ECUs.
   */
  private boolean hasUnavailableEcus(IEcu masterEcu) {
    IEcuDataCommon ecuData =
        masterEcu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon();
    List<String> unavailableEcus = ecuData.getUnavailableEcus();
    if (unavailableEcus == null || unavailableEcus.isEmpty()) {
      return false;
    } else {
      return true;
    }

  }

  private IbManager getIbManager() {
    return ibSession.getIbManager();
  }

  private DataModel getDataModel() {
    return ibSession.getDataModel();
  }

  private IVehicleData getVehicleData() {
    return getDataModel().getVehicleData();
  }

  private IEcu getInitialMasterEcu() {
    return getIbManager().getEcuManager().getInitialMasterEcu();
  }

  /**
   * The business case is read when this is called, and its manual-startup flag is fixed into the
   * returned section context.
   */
  public JobDocuEcuSectionContext buildJobDocuEcuSectionContext() {
    return new JobDocuEcuSectionContext(getTextBlockMapper(), getVpManager(),
        getProcessBusinessCase().isManualStartup());
  }
}
