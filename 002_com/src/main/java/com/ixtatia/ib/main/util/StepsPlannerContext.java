/*
 * Gathers the service-client lookups, ecu checks and predecessor calculations that step planning
 * needs for each ecu, and records the ecus that planning leaves out of programming or coding. Most
 * methods take an ecu and forward to that ecu's common, scn or update-calculation service client.
 * The shared hardware domain map from the initial startup properties backs the domain checks.
 * Authored predecessor lists are built by resolving each component URL to a loaded ecu and keeping
 * only ecus that are to be planned; all of them are dropped when the ecu itself is a global
 * predecessor. The two not-planned lists are the only mutable state, and they grow across calls.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.ecu.EcuDependencyType;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;
import com.ixtatia.ib.flash.util.can.builder.CanMuteParameterBuilder;
import com.ixtatia.ib.flash.util.can.builder.GlobalCallBackContextBuilder;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.datacontainer.IbActionStepsContext;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleContext;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleContextBuilder;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class StepsPlannerContext {

  private static final IBProtocol logger = IBProtocol.getLogger(StepsPlannerContext.class);

  private final ICommonServiceClient commonServiceClient;
  private final IScnServiceClient scnServiceClient;
  private final ITextBlockMapper textBlockMapper;
  /**
   * The one EcuCheckers instance behind every shall...BePlanned check, also handed out by
   * getEcuCheckers, so both routes give the same answers.
   */
  private final EcuCheckers ecuCheckers;

  /**
   * Filled by addEcuNotPlannedForCoding and returned as the same list object by its getter, so
   * callers see later additions and their own changes land here; nothing in this class clears it.
   */
  private final List<IEcuBl> ecusNotPlannedForCoding = Lists.newArrayList();
  private final List<IEcuBl> ecusNotPlannedForProgramming = Lists.newArrayList();

  private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

  /**
   * Protected; StepsPlannerContextBuilder.build creates it and supplies the EcuCheckers. The text
   * block mapper is read from the common client once, here, and cached.
   */
  protected StepsPlannerContext(ICommonServiceClient commonServiceClient,
      IScnServiceClient scnServiceClient,
      IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
      EcuCheckers ecuCheckers) {
    this.commonServiceClient = commonServiceClient;
    this.scnServiceClient = scnServiceClient;
    this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
    this.textBlockMapper = commonServiceClient.getTextBlockMapper();
    this.ecuCheckers = ecuCheckers;
  }

  /**
   * Each call returns a fresh IbActionSteps over a new context on the same common client.
   */
  public IbActionSteps createIbActionSteps() {
    return new IbActionSteps(new IbActionStepsContext(commonServiceClient));
  }

  public IbActionStepsSharedHardwareDomainsBuilderContext createIbActionStepsSharedHardwareDomainsBuilderContext() {
    return new IbActionStepsSharedHardwareDomainsBuilderContext(commonServiceClient);
  }

  /** get all ecus witch shall be considered during planning */
  List<IEcuBl> getEcusToBePlanned() {
    // When isMbos is true, the scope is the ecus that have an update-calculation response;
    // otherwise it is every ecu enabled for IB scope. The list is fetched again on each call.
    if (commonServiceClient.isMbos()) {
      return updateSwCalculationServiceClient.getEcusWithUpdateCalculationResponse();
    } else {
      return commonServiceClient.getAllIbScopeEnabledEcus();
    }
  }

  String getDiogenesName(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getDiogenesName();
  }

  /* access to ecuCheckers */

  void setPlannedForCoding(IEcuBl ecu) {
    // The planned-for-coding mark is stored in the ecu's common data, not in this context.
    getEcuDataCommon(ecu).setPlannedForCoding();
  }

  IEcuCheckers getEcuCheckers() {
    return this.ecuCheckers;
  }

  void addTaskResult(ScnTask task, IEcuBl ecu) {
    getScnEcuServiceClient(ecu).addTaskResult(task);
  }

  ITextBlockMapper getTextBlockMapper() {
    return this.textBlockMapper;
  }

  /* basic ecu checks */

  boolean isVsm(IEcuBl ecu) {
    // Compares by reference with the VSM ecu from the Cebas client. getOptVsm throws
    // IllegalStateException when a Cebas client exists but has no VSM ecu, so this check can throw
    // instead of returning false.
    if (getOptVsm().isPresent() && getOptVsm().get()==ecu) {
      return true;
    } else {
      return false;
    }
  }

  boolean isGlobalPredecessor(IEcuBl ecu) {
    // The global predecessor list is fetched again on every call.
    return getGlobalPredecessorsAscendingOrderForIbInScopeEcus().contains(ecu);
  }

  List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus() {
    return commonServiceClient.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
  }

  /* simple properties */

  public Map<String, Collection<String>> getSharedHardwareDomainsAsMap() {
    // LinkedHashMultimap keeps domain keys in the source map's iteration order and drops repeated
    // names within a domain. Example: a domain whose toList yields x, y, x maps to [x, y].
    Multimap<String, String> retSharedHardwareDomains = LinkedHashMultimap.create();

    Map<String, CommaSeparatedValuesData> sharedHardwareDomainMap = getSharedHardwareDomainMap();

    // The stream runs only for its putAll side effect. collect is what makes the lazy map execute,
    // and the collected list of booleans is discarded.
    sharedHardwareDomainMap.keySet().stream().map(
        domainKey -> retSharedHardwareDomains.putAll(domainKey,
            sharedHardwareDomainMap.get(domainKey).toList()))
        .collect(Collectors.toList());
    // asMap is a view over a multimap local to this call, so each call yields an independent
    // result.
    return retSharedHardwareDomains.asMap();
  }

  /** for the given ecu get the authored programming predecessor ecus, filtered by all ib feature ecus */
  List<IEcuBl> getAuthoredProgrammingAndNonStaticPredecessorsForIbInScopeEcus(IEcuBl ecu) throws ControlFlowException {
    List<IEcuBl> predecessorEcusInScope = calculateAllIbInScopeProgrammingAndNonStaticPredecessorEcusFor(ecu);
    return predecessorEcusInScope;
  }

  /** for the given ecu get the authored coding predecessor ecus */
  List<IEcuBl> getAuthoredCodingPredecessorEcus(IEcuBl ecu) throws ControlFlowException {
    List<IEcuBl> predecessorCodingEcus = calculateAuthoredCodingPredecessorEcusFor(ecu);
    return predecessorCodingEcus;
  }


  /* meta information from ecu model */
  boolean isAuthoredToUseModularIS(IEcuBl ecu) throws ControlFlowException {
    // Reads the modular-IS flag authored in the ecu's IB india data.
    return getCommonEcuServiceClient(ecu).getIbIndiaData().isUseModularIS();
  }

  boolean hasSeparatedFlashBlocks(IEcuBl ecu) {
    // Throws IllegalStateException when the ecu has no flash data container.
    EcuFlashDataContainer ecuFlashDataContainer = getFlashDataContainer(ecu);
    return ecuFlashDataContainer.hasSeparatedFlashBlocks();
  }

  boolean isUseSingleDoip(IEcuBl ecu) throws ControlFlowException {
    // Single DoIP is answered by the useEthernet flag of the ecu's IB india data.
    return getIbIndiaData(ecu).useEthernet();
  }

  boolean isFlashWayTelematic(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).isFlashWayTelematic();
  }


  /* global step priorities */

  int getIbStepPriority(IEcuBl ecu, IbActionType actionType) throws DataAccessException, ControlFlowException {
    return getIbIndiaData(ecu).getIbStepPriority(actionType);
  }

  /* global call back context and can mute parameter */
  CanMuteParameter getCanMuteParameter(IEcuBl ecu) throws ControlFlowException {
    // A new global callback context is built on every call and combined with the ecu and the
    // common client into the CAN mute parameters.
    GlobalCallBackContext globalCallBackContext = new GlobalCallBackContextBuilder(
        commonServiceClient).build();

    return new CanMuteParameterBuilder(ecu, commonServiceClient, globalCallBackContext).build();
  }

  String getFormattedTotalTimeForDownload(IEcuBl ecu) throws ControlFlowException {
    return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu).getFormattedTotalTimeForDownload();
  }

  String getEcuNameLong(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getEcuNameLong();
  }


  /* ecu checks from shared ecu checkers */
  
  boolean shallFlashenBePlanned(IEcuBl ecu) {
    // The shall...BePlanned methods forward to the shared ecuCheckers, so planning applies the
    // same rules as any other user of that instance.
    return ecuCheckers.shallFlashenBePlanned(ecu);
  }

  boolean shallCodingBePlanned(IEcuBl ecu) throws ControlFlowException {
    return ecuCheckers.shallCodingBePlanned(ecu);
  }

  boolean shallImmobilizerBePlanned(IEcuBl ecu) throws ControlFlowException {
    return ecuCheckers.shallImmobilizerBePlanned(ecu);
  }

  boolean shallFbs4BePlanned(IEcuBl ecu) throws ControlFlowException {
    return ecuCheckers.shallFbs4BePlanned(ecu);
  }

  boolean shallRelearningBePlanned(IEcuBl ecu) throws ControlFlowException {
    return ecuCheckers.shallRelearningBePlanned(ecu);
  }

  /* getters for result lists */

  List<IEcuBl> getEcusNotPlannedForProgramming() {
    return ecusNotPlannedForProgramming;
  }

  List<IEcuBl> getEcusNotPlannedForCoding() {
    return ecusNotPlannedForCoding;
  }

  /* creator for module/builder contexts */

  NecessityModuleContext createNecessityModuleContext() {
    NecessityModuleContextBuilder builder = new NecessityModuleContextBuilder();
    NecessityModuleContext moduleContext = builder.build();
    return moduleContext;
  }

  /* add methods */

  void addEcuNotPlannedForProgramming(StepsPlannerEcu stepsPlannerEcu) {
    // Stores only the underlying ecu, not the wrapper. Repeated calls add duplicates.
    ecusNotPlannedForProgramming.add(stepsPlannerEcu.getEcu());
  }

  void addEcuNotPlannedForCoding(StepsPlannerEcu stepsPlannerEcu) {
    ecusNotPlannedForCoding.add(stepsPlannerEcu.getEcu());
  }

  boolean isToUpdateViaVum(IEcuBl ecu) {
    // Always false unless the update-calculation client is a TsServiceClient, because
    // getEcusToUpdateViaVum otherwise returns an empty list.
    return getEcusToUpdateViaVum().contains(ecu);
  }

  boolean isMasterEcu(IEcuBl ecu) {
    // Compares by reference. getMasterEcu throws IllegalStateException when no master ecu exists.
    if (getMasterEcu() == ecu) {
      return true;
    } else {
      return false;
    }
  }

  boolean isMemberOfMasterEcuSharedHWDomain(IEcuBl ecu) {
    // True only when a single domain's value list holds the diogenes names of both the master ecu
    // and this ecu. The master ecu counts as a member of its own domain if its name appears in any
    // domain.
    return areInSameSharedHardwareDomain(getMasterEcu(), ecu);
  }

  boolean isSharedHardwareDomain(IEcuBl ecu) {
    String diogenesName = getDiogenesName(ecu);
    // Matches the ecu's diogenes name against the value lists of all domains; domain keys are
    // never compared.
    return getSharedHardwareDomainMap().values().stream()
      .flatMap(domainValue -> domainValue.toList().stream())
        .anyMatch(diogenesName::equals);
   }

  IEcuBl getMasterEcu() {
    try {
      // Turns the checked MissingMasterEcuException into an unchecked IllegalStateException, so
      // callers need no handler but planning stops when there is no master ecu.
      return commonServiceClient.getMasterEcu();
    } catch (MissingMasterEcuException e) {
      throw new IllegalStateException(e);
    }
  }

  boolean isIntialStartupBusinessCase() {
    return commonServiceClient.getProcessBusinessCase().isInitialStartup();
  }

  private boolean areInSameSharedHardwareDomain(IEcuBl ecu1, IEcuBl ecu2) {
    return areInSameSharedHardwareDomain(getDiogenesName(ecu1), getDiogenesName(ecu2));
  }

  private boolean areInSameSharedHardwareDomain(String diogenesName1, String diogenesName2) {
    // A missing name on either side means no shared domain.
    if (diogenesName1 == null || diogenesName2 == null)
        return false;
    // Both names must sit in the same domain's list. Example: with domains A=[x,y] and B=[z],
    // (x,y) gives true and (x,z) gives false.
    return getSharedHardwareDomainMap().values().stream()
        .map(CommaSeparatedValuesData::toList).anyMatch(
          list -> list.contains(diogenesName1) && list.contains(diogenesName2));
  }

  private Map<String, CommaSeparatedValuesData> getSharedHardwareDomainMap() {
    // Read fresh on each call from the initial startup properties, never cached.
    return commonServiceClient.getInitialStartupProperties().getSharedHardwareDomainMap();
  }

  /* private service client methods */

  private EcuFlashDataContainer getFlashDataContainer(IEcuBl ecu) {
    Optional<EcuFlashDataContainer> optFlashDataContainer = getupdateSwCalculationEcuServiceClient(ecu)
        .getFlashDataContainer();
    // The container is required here; its absence is treated as an application error rather than
    // as having no separated flash blocks.
    if (optFlashDataContainer.isEmpty()) {
      throw new IllegalStateException(
          "Application ERROR: No flash container available, but it is mandatory here.");
    }
    EcuFlashDataContainer ecuFlashDataContainer = optFlashDataContainer.get();
    return ecuFlashDataContainer;
  }

  private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient(IEcuBl ecu) {
    return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
  }

  private Optional<IEcuBl> getOptVsm() {
    Optional<ICebasServiceClient> cebasServiceClient = commonServiceClient.getCebasServiceClient();
    // No Cebas client means there is no VSM, so the result is empty. A Cebas client without a VSM
    // ecu is treated as inconsistent and throws.
    if (cebasServiceClient.isPresent()) {
      IEcuBl vsmEcu = cebasServiceClient.get().getVsmEcu();
      if (vsmEcu == null) {
        throw new IllegalStateException("Missing Cebas Vehicle Master ecu");
      } else {
        return Optional.ofNullable(vsmEcu);
      }
    } else {
      return Optional.empty();
    }
  }

  private List<IEcuBl> getEcusToUpdateViaVum() {
     // Only a TsServiceClient supplies VUM ecus; any other update-calculation client yields a new
     // empty list.
     if (updateSwCalculationServiceClient instanceof TsServiceClient) {
      return ((TsServiceClient) updateSwCalculationServiceClient).getEcusToUpdateViaVum();
    } else  {
      return Lists.<IEcuBl>newArrayList();      
    }
  }

  /* private ecu checks and calculation */

  private List<IEcuBl> calculateAllIbInScopeProgrammingAndNonStaticPredecessorEcusFor(IEcuBl ecu)
      throws ControlFlowException {
    List<IEcuBl> predecessorEcus = Lists.newArrayList();
    String diogenesName = getDiogenesName(ecu);
    // include authored programming and nonStatic predecessors in predecssorEcus if they are in ibScope

    for (URL predecessorComponent : getAllProgrammmingAndNonStaticPredecessorsComponents(ecu)) {
      String predecessorComponentUrl = predecessorComponent.toExternalForm();
      Optional<IEcuBl> optPredecessorEcu = getEcuManager()
          .getEcuByComponentUrl(predecessorComponentUrl);
      if (optPredecessorEcu.isPresent()) {
        IEcuBl predecessorEcu = optPredecessorEcu.get();
        String predecessorDiogenesName = getDiogenesName(predecessorEcu);
        // The scope list is fetched again for every predecessor URL.
        if (getEcusToBePlanned().contains(predecessorEcu)) {
          logger.debug(String.format(
              "ECU %s has the authored programming/nonStatic predecessor [ecu=%s/url=%s]",
              diogenesName, predecessorDiogenesName, predecessorComponentUrl));
          checkAddPredecessorIfRequired(ecu, predecessorEcu, predecessorEcus);
        } else {
          logger.info(String.format(
              "ECU %s would have the authored programming/nonStatic predecessor [ecu=%s/url=%s] but it is not in ib Scope.",
              diogenesName, predecessorDiogenesName, predecessorComponentUrl));
        }
      } else {
        logger.debug(String.format(
            "ECU %s would have the authored programming/nonStatic predecessor [ecu=?/url=%s] but it is not loaded.",
            diogenesName, predecessorComponentUrl));
      }
    }
    return predecessorEcus;
  }

  private List<IEcuBl> calculateAuthoredCodingPredecessorEcusFor(IEcuBl ecu)
      throws ControlFlowException {
    List<IEcuBl> predecessorEcus = Lists.newArrayList();
    String diogenesName = getDiogenesName(ecu);
    // include authored coding predecessors in predecssorEcus if they are in ibScope

    for (URL predecessorComponent : getAllCodingPredecessorsComponents(ecu)) {
      // Same resolution as the programming variant, but only over coding predecessor URLs.
      String predecessorComponentUrl = predecessorComponent.toExternalForm();
      Optional<IEcuBl> optPredecessorEcu = getEcuManager()
          .getEcuByComponentUrl(predecessorComponentUrl);
      if (optPredecessorEcu.isPresent()) {
        IEcuBl predecessorEcu = optPredecessorEcu.get();
        String predecessorDiogenesName = getDiogenesName(predecessorEcu);
        if (getEcusToBePlanned().contains(predecessorEcu)) {
          logger.debug(String.format(
              "ECU %s has the authored coding predecessor [ecu=%s/url=%s]", diogenesName,
              predecessorDiogenesName, predecessorComponentUrl));
          checkAddPredecessorIfRequired(ecu, predecessorEcu, predecessorEcus);
        } else {
          logger.info(String.format(
              "ECU %s would have the authored coding predecessor [ecu=%s/url=%s] but it is not in ib Scope.",
              diogenesName, predecessorDiogenesName, predecessorComponentUrl));
        }
      } else {
        // Unlike the programming variant, this message omits the URL and is logged at info level.
        logger.info(String.format("ECU %s would have predecessor but it is not loaded.", diogenesName));
      }
    }
    return predecessorEcus;
  }
  
  private void checkAddPredecessorIfRequired(IEcuBl ecu, IEcuBl predecessorEcu,
      List<IEcuBl> predecessorsEcus) {
    // The check is on the dependent ecu, not on the predecessor. A global predecessor ecu
    // therefore ends up with an empty list and one warning per in-scope predecessor.
    if (isGlobalPredecessor(ecu)) {
      // authored predecessor relations are ignored for global predecessor ecus
      String diogenesName = getDiogenesName(ecu);
      logger.warn(String.format(
          "ECU %s is configured as global predecessor ecu - ignore the ecu authored predecessors for",
          diogenesName));
    } else {
      predecessorsEcus.add(predecessorEcu);
    }
  }

  /* service client helper */
  private IbIndiaData getIbIndiaData(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getIbIndiaData();
  }

  private IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getEcuDataCommon();
  }

  private EcuManager getEcuManager() {
    return commonServiceClient.getEcuManager();
  }

  private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

  private List<URL> getAllProgrammmingAndNonStaticPredecessorsComponents(IEcuBl ecu)
      throws ControlFlowException {
    // Order matters to callers reading the result: programming predecessor URLs come before
    // non-static ones. The india data is fetched once for each part.
    List<URL> allPredecessorComponents = Lists.newArrayList();

    Collection<URL> predecessorComponentUrls = getIbIndiaData(ecu)
        .getPredecessorComponentUrls(EcuDependencyType.PROGRAMMING);
    allPredecessorComponents.addAll(predecessorComponentUrls);

    allPredecessorComponents.addAll(getIbIndiaData(ecu).getNonStaticPredecessorComponentUrls());
    return allPredecessorComponents;
  }

  private List<URL> getAllCodingPredecessorsComponents(IEcuBl ecu) throws ControlFlowException {
    List<URL> allPredecessorComponents = Lists.newArrayList();
    // Only CODING dependencies are read; non-static predecessors play no part in coding.
    allPredecessorComponents
        .addAll(getIbIndiaData(ecu).getPredecessorComponentUrls(EcuDependencyType.CODING));
    return allPredecessorComponents;
  }

  private IScnEcuServiceClient getScnEcuServiceClient(IEcuBl ecu) {
    // Returns the scn client for this ecu, which receives the task results passed to
    // addTaskResult.
    return scnServiceClient.getScnEcuServiceClientFor(ecu);
  }

}
