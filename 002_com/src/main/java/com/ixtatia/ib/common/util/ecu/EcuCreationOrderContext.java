/*
 * Holds the per-ECU state of one creation order and forwards each step to the shared
 * EcuUtilityContext or to the EcuUtilityChecker. The ECU, diogenes name, master flag, tool and
 * name to create are mutable fields filled by setters. The check and init methods read those
 * fields when called, so the matching setters have to run first. setEcu and cacheDiogenesNames
 * also copy their values into the EcuCreatorResult, which keeps the result in step with the
 * context. Most other getters hand back what the utility context returns.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.EcuGatewayChecker;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Container class as a data object for transfering parameters and state data
 * between method calls within an {@link EcuCreationOrder}
 */
public class EcuCreationOrderContext implements IUtilityCheckerContext {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationOrderContext.class);
  /**
   * Simple class name, passed as the first argument of each error line logged by disableEcu.
   */
  private final String title = getClass().getSimpleName();
  /**
   * Fixed at construction; supplies the managers and settings and does most ECU operations this
   * class forwards.
   */
  private final EcuUtilityContext ecuUtilityContext;
  /**
   * Null until setEcu runs; every check and init method without an ECU parameter passes this value
   * as it stands at call time.
   */
  private IEcuBl ecu;
  /**
   * Starts empty and is replaced only by cacheDiogenesNames; the name check, initVariableMonitor
   * and disableEcu read it.
   */
  private String diogenesName = "";
  /**
   * Defaults to false until setIsDiogenesNameUseable changes it.
   */
  private boolean isDiogenesNameUseable;
  /**
   * Defaults to true, unlike the other flags, until setFinallyCheckSgInterface changes it.
   */
  private boolean isFinallyCheckSgInterface = true;
  /**
   * Read together with optEcuToCreateDiogenesName by the dependant-ECU ping check, and copied into
   * the EcuFactoryContext built by createEcu.
   */
  private boolean isMasterEcu;
  /**
   * May be null; getIbEcuTool wraps it in an Optional, while createEcu passes it on unwrapped.
   */
  private IbEcuToolIF ibEcuTool;
  /**
   * Null until set; createEcu and checkIfDependantEcuFoundViaPing read it.
   */
  private String optEcuToCreateDiogenesName;
  /**
   * Common getter container for all frequently used Ib Ecu Utility functions. <br>
   * <li>Shall contain all methods which needs an {@link IbEcuToolIF} as parameter. <br>
   * <li>Ensure correct value is passed
   */
  private final IbEcuToolUtility ibEcuToolUtility;
  /**
   * Not final, because setEcuUtilityChecker can replace the checker given to the constructor;
   * every check method delegates here.
   */
  private EcuUtilityChecker ecuUtilityChecker;
  /**
   * Receives the ECU and the diogenes name whenever they are set here.
   */
  private final EcuCreatorResult ecuCreatorResult;
  /**
   * The getter returns whatever was last set, which is null if the setter never ran.
   */
  private Optional<EcuGatewayChecker> ecuGatewayChecker;
  /**
   * Set package-privately; the builder fills it from the service registry.
   */
  private ITextBlockMapper textBlockMapper;
  private CreationPurpose creationPurpose;

  /**
   * Only the four collaborators are fixed here; the ECU, the names, the flags and the purpose
   * start unset and are filled by the setters.
   */
  EcuCreationOrderContext(EcuCreatorResult ecuCreatorResult, EcuUtilityContext ecuUtilityContext,
      IbEcuToolUtility ibEcuToolUtility, EcuUtilityChecker ecuUtilityChecker) {
    this.ecuCreatorResult = ecuCreatorResult;
    this.ecuUtilityContext = ecuUtilityContext;
    this.ibEcuToolUtility = ibEcuToolUtility;
    this.ecuUtilityChecker = ecuUtilityChecker;
  }

  public Optional<EcuGatewayChecker> getEcuGatewayChecker() {
    return ecuGatewayChecker;
  }

  public void setEcuGatewayChecker(Optional<EcuGatewayChecker> ecuGatewayChecker) {
    this.ecuGatewayChecker = ecuGatewayChecker;
  }

  public boolean isMasterEcu() {
    return isMasterEcu;
  }

  public void setMasterEcu(boolean isMasterEcu) {
    this.isMasterEcu = isMasterEcu;
  }

  public Optional<IbEcuToolIF> getIbEcuTool() {
    // Empty when no tool has been set.
    return Optional.ofNullable(ibEcuTool);
  }

  public void setIbEcuTool(IbEcuToolIF ibEcuTool) {
    this.ibEcuTool = ibEcuTool;
  }

  public String getOptEcuToCreateDiogenesName() {
    return optEcuToCreateDiogenesName;
  }

  public void setOptEcuToCreateDiogenesName(String val) {
    this.optEcuToCreateDiogenesName = val;
  }

  public boolean isDiogenesNameUseable() {
    return isDiogenesNameUseable;
  }

  @Override
  public IEcuBl getEcu() {
    return ecu;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  @Override
  public void setEcu(IEcuBl ecu) {
    this.ecu = ecu;
    // Writes the same ECU into the creator result, so the context and the result never hold
    // different ECUs after this call.
    ecuCreatorResult.setEcu(ecu);
  }

  @Override
  public void cacheDiogenesNames(DiogenesNameTuple dioNamesTuple) {
    // Keeps the name here, registers the whole tuple with the EcuManager under the current ECU,
    // and copies the name into the creator result.
    this.diogenesName = dioNamesTuple.getDiogenesName();
    getEcuManager().setDiogenesNames(ecu, dioNamesTuple);
    this.ecuCreatorResult.setDiogenesName(this.diogenesName);
  }

  public void cacheEcuNames(String ecuNameLong) {
    // Registers the long name with the EcuManager under the current ECU; nothing is stored in this
    // object.
    getEcuManager().setEcuNames(ecu, ecuNameLong);
  }

  @Override
  public void initGlobalPingIfNecessary()
      throws ControlFlowException, PingException, EcuUtilityException {
    this.ecuUtilityContext.initGlobalPingIfNecessary();
  }

  public IbBusinessCase getProcessBusinessCase() {
    return ecuUtilityContext.getProcessBusinessCase();
  }

  public ISubTacticExecutor getSubTacticExecutor() {
    return this.ecuUtilityContext.getSubTacticExecutor();
  }

  public IVehicleData getVehicleData() {
    return this.ecuUtilityContext.getVehicleData();
  }

  public InitialStartupEcuDataProperties getInitialStartupDataProperties() {
    // Returns the same object as getInitialStartupEcuDataProperties; both go to the same
    // utility-context getter.
    return ecuUtilityContext.getInitialStartupEcuDataProperties();
  }

  public InitialStartupEcuDataProperties getInitialStartupEcuDataProperties() {
    return this.ecuUtilityContext.getInitialStartupEcuDataProperties();
  }

  @Override
  public Optional<IPubCommErrorCheckExecutorSync> getGlobalPubCommErrorCheckExecutorSync() {
    return ecuUtilityContext.getGlobalPubCommErrorCheckExecutorSync();
  }

  public Optional<DebugIni> getDebugSettings() {
    return this.ecuUtilityContext.getDebugSettings();
  }

  public IViewManager getViewManager() {
    return this.ecuUtilityContext.getViewManager();
  }

  public IbModes getIbModes() {
    return ecuUtilityContext.getIbModes();
  }

  public Optional<EcuUtilityCebasUtil> getCebasUtil() {
    return ecuUtilityContext.getCebasUtil();
  }

  public EcuManager getEcuManager() {
    return ecuUtilityContext.getEcuManager();
  }

  @Override
  public IPingManager getPingManager() {
    return ecuUtilityContext.getPingManager();
  }

  @Override
  public IbManager getIbManager() {
    return ecuUtilityContext.getIbManager();
  }

  public void setEcuUtilityChecker(EcuUtilityChecker ecuUtilityChecker) {
    this.ecuUtilityChecker = ecuUtilityChecker;
  }

  @Override
  public void setIsDiogenesNameUseable(boolean isDiogenesNameUseable) {
    this.isDiogenesNameUseable = isDiogenesNameUseable;
  }

  public boolean isFinallyCheckSgInterface() {
    return isFinallyCheckSgInterface;
  }

  public void setFinallyCheckSgInterface(boolean isFinallyCheckSgInterface) {
    this.isFinallyCheckSgInterface = isFinallyCheckSgInterface;
  }

  @Override
  public void checkEcuIndiaToolEnabled() throws EcuUtilityException, ControlFlowException {
    // Like the other check methods, this passes the ECU held at call time, so its result depends
    // on setEcu having run.
    ecuUtilityChecker.checkEcuIndiaToolEnabled(ecu);
  }

  public void initAsamLink() throws ControlFlowException, EcuUtilityException {
    ecuUtilityChecker.initAsamlink(ecu);
  }

  @Override
  public void checkUseabiltyForEcu() throws ControlFlowException, EcuUtilityException {
    ecuUtilityChecker.checkUseabiltyFor(ecu);
  }

  @Override
  public void checkAuthoredDataUsable() throws ControlFlowException, EcuFactoryException {
    ecuUtilityChecker.checkAuthoredDataUsable(ecu);
  }

  @Override
  public void checkAsam3dLink() throws EcuBlServiceException {
    ecuUtilityChecker.checkAsam3dLink(ecu);
  }

  @Override
  public void checkIfDependantEcuFoundViaPing() throws EcuUtilityException, ControlFlowException {
    // Unlike the other checks, this works from the name to create and the master flag rather than
    // from the ECU.
    ecuUtilityChecker.checkIfDependantEcuFoundViaPing(optEcuToCreateDiogenesName,
        isMasterEcu);
  }

  @Override
  public void checkJavaEcuContextUsable() throws EcuUtilityException, ControlFlowException {
    ecuUtilityChecker.checkJavaEcuContextUsable(ecu);
  }

  @Override
  public void initSpecialEcuParameters() {
    this.ecuUtilityContext.initSpecialEcuParameters(ecu);
  }

  @Override
  public void initVariableMonitor() throws ControlFlowException {
    // Uses the name from the last cacheDiogenesNames call, or the initial empty string if there
    // was none.
    this.ecuUtilityContext.initVariableMonitor(ecu, diogenesName);
  }

  @Override
  public IbEcuToolUtility getIbEcuToolUtility() {
    return ibEcuToolUtility;
  }

  @Override
  public void register() {
    ecuUtilityContext.register(this.ecu);
  }

  @Override
  public void resetIndiaAsamDiogenesName() throws ControlFlowException {
    this.ecuUtilityContext.resetIndiaAsamDiogenesName(this.ecu);
  }

  @Override
  public DiogenesNameTuple updateDiogenesNames(String pingDiogenesName)
      throws ControlFlowException {
    // Returns the new tuple without storing it; only cacheDiogenesNames updates this context and
    // the creator result.
    return this.ecuUtilityContext.updateDiogenesNames(ecu, pingDiogenesName);
  }

  @Override
  public DiogenesNameTuple updateDiogenesNames() throws ControlFlowException {
    return this.ecuUtilityContext.updateDiogenesNames(ecu);
  }

  @Override
  public boolean checkDiogenesNameIsUsableAndLogToAquaIfInvalid() throws EcuUtilityException {
    // Checks the name cached here, not one looked up again.
    return ecuUtilityChecker.checkDiogenesNameIsUsableAndLogToAquaIfInvalid(diogenesName);
  }

  @Override
  public boolean checkUrl() throws ControlFlowException, EcuUtilityException {
    return ecuUtilityContext.checkUrl(ecu);
  }

  @Override
  public IEcuBl createEcu() throws ControlFlowException, EcuFactoryException {
    // Built from the tool, name and master flag as they stand at this moment, so setting them
    // later has no effect on this factory call.
    EcuFactoryContext c =
        new EcuFactoryContext(ibEcuTool, optEcuToCreateDiogenesName, isMasterEcu);
    return ecuUtilityContext.createEcu(c);
  }

  @Override
  public void addEcuToPropertiesMap(CreationPurpose creationPurpose) {
    // Uses the ECU held here and the purpose passed in; the creationPurpose field is not
    // consulted.
    getEcuManager().add(ecu, creationPurpose);
  }

  @Override
  public Optional<CreationPurpose> getCreationPurpose() {
    return Optional.ofNullable(creationPurpose);
  }

  public void saveIbBusinessCaseProgramming() throws ControlFlowException {
    // Always records PROGRAMMING_AND_SCN as the business case of the current ECU.
    ecuUtilityContext.setEcuBusinessCase(ecu, EcuBusinessCase.PROGRAMMING_AND_SCN);
  }

  public void disableEcu() {
    // Logs two error lines, then marks the current ECU's common data as Disabled; the ECU itself
    // stays set in this context.
    logger.error(title, "Failed on Init ECU");
    logger.error(title, "Disable ECU: " + diogenesName);
    ecuUtilityContext.getEcuDataCommon(ecu).setPresenceState(EcuPresenceState.Disabled);
  }

  public boolean calculateAndSetIsEcuProgrammable(IEcuBl ecu) throws ControlFlowException {
    // This method, readEcuContext and getIndiaData work on the ECU argument rather than the field,
    // so callers can pass any ECU.
    return ecuUtilityContext.calculateAndSetIsEcuProgrammable(ecu);
  }

  public EcuContextResult readEcuContext(IEcuBl ecu, EcuContextStatus ecuInit)
      throws ControlFlowException, EcuContextException, EcuBlServiceException {
    return ecuUtilityContext.readEcuContext(ecu, ecuInit);
  }

  public ITextBlockMapper getTextBlockMapper() {
    return textBlockMapper;
  }

  void setTextBlockMapper(ITextBlockMapper textBlockMapper) {
    this.textBlockMapper = textBlockMapper;
  }

  public void setEcuInitialized() {
    // Marks the current ECU as initialized with the EcuManager.
    getEcuManager().setEcuInitialized(ecu);
  }

  public void setCreationPurpose(CreationPurpose creationPurpose) {
    this.creationPurpose = creationPurpose;
  }

  public void setEcuInitPresentationName(String zndname) {
    ecuUtilityContext.setEcuInitPresentationName(zndname);
  }

  public IbIndiaData getIndiaData(IEcuBl ecu) {
    return ecuUtilityContext.getIndiaData(ecu);
  }

  public boolean isMbos() {
    return ecuUtilityContext.isMbos();
  }

  public String getVsmDiogenesName() {
    return ecuUtilityContext.getVsmDiogenesName();
  }

  public Optional<IbEcuToolIF> loadIbEcuToolByDiogenesName(String diogenesName)
      throws ControlFlowException {
    // An EcuUtilityException from the lookup becomes an empty Optional, so callers test for
    // absence instead of catching; a ControlFlowException still propagates.
    try {
      IbEcuToolIF ibEcuToolByDiogenesName =
          ecuUtilityContext.loadIbEcuToolByDiogenesName(diogenesName);
      return Optional.of(ibEcuToolByDiogenesName);
    } catch (EcuUtilityException e) {
      return Optional.empty();
    }
  }

}
