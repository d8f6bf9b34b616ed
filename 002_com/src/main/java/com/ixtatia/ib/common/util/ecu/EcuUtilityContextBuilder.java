/*
 * Assembles an EcuUtilityContext for a session and then verifies that everything the context and
 * the session must supply is present. build() runs three steps in order: it creates the context
 * around the builder's CommonServiceClient, fills in the collaborators in completeContext, and
 * validates them in checkContext. checkContext also reaches the global ServiceRegistry for the
 * initial startup properties. buildCopyOf makes a lighter context from an existing one without
 * running any checks.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.sessioninit.util.EcuRelevantInModelSeriesChecker;

import java.util.Optional;

public class EcuUtilityContextBuilder {
  private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityContextBuilder.class);

  /**
   * One client per builder; every context made by build() on this instance receives this same
   * client object, while buildCopyOf creates a fresh one.
   */
  private final CommonServiceClient commonServiceClient = new CommonServiceClient();

  public EcuUtilityContextBuilder() {
  }
  
  /**
   * Filling the context happens before checking it, so the check sees the executor, relevancy
   * checker and utility checker already set.
   */
  public EcuUtilityContext build(IbSession ibSession) throws IbSessionException {
    EcuUtilityContext ecuUtilityContext = new EcuUtilityContext(commonServiceClient);
    completeContext(ibSession, ecuUtilityContext);
    checkContext(ibSession, ecuUtilityContext);
    return ecuUtilityContext;
  }

  /**
   * The executor comes from the session, and the relevancy checker is a fresh instance on every
   * call.
   */
  private void completeContext(IbSession ibSession, EcuUtilityContext ecuUtilityContext) {
    IPubCommErrorCheckExecutorSync globalPubCommErrorCheckExecutorSync = ibSession.getGlobalPubCommErrorCheckExecutorSync();

    // The checker is wrapped around the context being built, so it refers to that context rather
    // than to a copy of its current state.
    EcuUtilityChecker ecuUtilityChecker = new EcuUtilityChecker(new EcuUtilityCheckerContext(ecuUtilityContext));
    
    ecuUtilityContext.setGlobalPubCommErrorCheckExecutorSync(globalPubCommErrorCheckExecutorSync);
    ecuUtilityContext.setEcuRelevancyChecker(new EcuRelevantInModelSeriesChecker());
    ecuUtilityContext.setEcuUtilityChecker(ecuUtilityChecker);
  }

  /**
   * Missing startup properties are not fatal here; they become null so that the shared not-null
   * checks below report them with an IbSessionException.
   */
  private void checkContext(IbSession ibSession, EcuUtilityContext ecuUtilityContext) throws IbSessionException {
    IInitialStartupProperties initialStartupProperties;
    try {
      Optional<IInitialStartupProperties> optionalInitialstartupProperties = getInitialstartupProperties();
      if (optionalInitialstartupProperties.isEmpty()) {
        logger.error("Failed to get InitialStartupProperties");
        initialStartupProperties = null;
      } else {
        initialStartupProperties = optionalInitialstartupProperties.get();
      }
    } catch (IllegalStateException e) {
      logger.error("Failed to get InitialStartupProperties", e);
      initialStartupProperties = null;
    }

    // These values are read from the context's own getters, which completeContext does not set.
    final IbBusinessCase processBusinessCase = ecuUtilityContext.getProcessBusinessCase();
    final ISubTacticExecutor subTacticExecutor = ecuUtilityContext.getSubTacticExecutor();
    final IVehicleData vehicleData = ecuUtilityContext.getVehicleData();
    final InitialStartupEcuDataProperties initialStartupEcuDataProperties = ecuUtilityContext
        .getInitialStartupEcuDataProperties(); // may be null
    final IbManager ibManager = ecuUtilityContext.getIbManager();
    // The executor is read from the session again, not from the context, so a null session value
    // is caught even though it was already stored.
    final IPubCommErrorCheckExecutorSync globalPubCommErrorCheckExecutorSync = ibSession.getGlobalPubCommErrorCheckExecutorSync();
    final IIndiaViewManager viewManager = ibSession.getViewManager();
    final IbModes modes = ibSession.getIbModes();

    // Each check is given an IbSessionException naming the missing piece, and the checks run in
    // order, so the first gap found is the one reported.
    Preconditions.checkNotNull(processBusinessCase, new IbSessionException("No BusinessCase available"));
    Preconditions.checkNotNull(subTacticExecutor, new IbSessionException("No subTacticExecutor available"));
    Preconditions.checkNotNull(vehicleData, new IbSessionException("No vehicleData available"));
    Preconditions.checkNotNull(initialStartupEcuDataProperties,
        new IbSessionException("No initialStartupEcuDataProperties available"));
    Preconditions.checkNotNull(ibManager, new IbSessionException("No ibManager available"));
    // ibManager is checked on the line before, ahead of this call to its getEcuManager().
    Preconditions.checkNotNull(ibManager.getEcuManager(), new IbSessionException("No ecuManager available"));
    Preconditions.checkNotNull(globalPubCommErrorCheckExecutorSync,
        new IbSessionException("No globalPubCommErrorCheckExecutorSync available"));
    // The properties object is only tested for presence and is not stored in the context.
    Preconditions.checkNotNull(initialStartupProperties,
        new IbSessionException("No initialStartupProperties available"));
    Preconditions.checkNotNull(viewManager, new IbSessionException("No viewManager available"));
    Preconditions.checkNotNull(modes, new IbSessionException("No IbModes available"));
  }

  /**
   * Two lookups in a chain: first the GlobalBusinessLayerService, then its startup properties
   * service; if either is missing, the error is logged and an empty result is returned.
   */
  private Optional<IInitialStartupProperties> getInitialstartupProperties() {
    Optional<GlobalBusinessLayerService> optionalGlobalBlService = ServiceRegistry.INSTANCE
        .getOptionalService(GlobalBusinessLayerService.class);
    if (optionalGlobalBlService.isEmpty()) {
      logger.error("Failed to get InitialStartupProperties (no GlobalBlService present)");
      return Optional.empty();
    }
    IInitialStartupProperties result;
    GlobalBusinessLayerService globalBlService = optionalGlobalBlService.get();
    Optional<IInitialStartupPropertiesService> optionalInitialStartupProperties = globalBlService
        .getOptionalInitialStartupProperties();
    if (optionalInitialStartupProperties.isEmpty()) {
      logger.error("Failed to get InitialStartupProperties (no IInitialStartupPropertiesService present)");
      return Optional.empty();
    }

    IInitialStartupPropertiesService initialStartupPropertiesService = optionalInitialStartupProperties.get();
    result = initialStartupPropertiesService.getProperties();
    // A service that returns null properties also yields an empty Optional.
    return Optional.ofNullable(result);
  }
  
  /**
   * No checks run on the copy; it carries only the executor, the utility checker and the relevancy
   * checker that the source's getters return.
   */
  public EcuUtilityContext buildCopyOf(EcuUtilityContext ecuUtilityContext, boolean usePubCommErrorCheck){
    
    // With usePubCommErrorCheck false, or when the source holds no executor, the copy gets null.
    IPubCommErrorCheckExecutorSync globalPubCommErrorCheckExecutorSync = (usePubCommErrorCheck ? ecuUtilityContext.getGlobalPubCommErrorCheckExecutorSync().orElse(null) : null);
    
    EcuUtilityContext ecuUtilityContextNew = new EcuUtilityContext(new CommonServiceClient());
    ecuUtilityContextNew.setGlobalPubCommErrorCheckExecutorSync(globalPubCommErrorCheckExecutorSync);
    ecuUtilityContextNew.setEcuUtilityChecker(ecuUtilityContext.getEcuUtilityChecker());
    ecuUtilityContextNew.setEcuRelevancyChecker(ecuUtilityContext.getEcuRelevancyChecker());
    
    return ecuUtilityContextNew;
  }

}
