package com.ixtatia.ib.vp.manager;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.EcuDataHandlerVp;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Manager class for managing the ECUs and all information related to processing of VEHICLE PROGRAMMING
 * 
 */
public class VpEcuManager {

  private static final IBProtocol                  logger           =
                                                                IBProtocol.getLogger(VpEcuManager.class);
  /**
   * Per-ECU VP data, created lazily by getOrCreateEcuData and never removed. Lookups depend on
   * IEcuBl equality and hash code.
   */
  private final Map<IEcuBl, EcuDataHandlerVp>      ecuDataMap       = Maps.newHashMap();
  private final EcuManager                         ecuManager;
  /**
   * EcuList with Ecus to program that are retrieved by ETNE in current run (wizard).
   */
  private final List<IEcuBl>                       etneCurrentRunList =
                                                                      Lists
                                                                          .newArrayList();
  /**
   * EcuList with Ecus to program that are retrieved by ETNE at some point of time in all runs of the Wizard. This list
   * is not cleared between the runs.
   */
  private final List<IEcuBl>                       etneGlobalList     =
                                                                  Lists
                                                                      .newArrayList();

  /**
   * List of all Ecu for which {@link VpRequest} should work on. Includes also those which are not ECUs retrieved by the
   * ETNE. List should be filled with filterAuthoredProgrammingRelevantEcus(..).
   */
  private final List<IEcuBl>                       allRequiredVpEcusToRequest    =
                                                                              Lists
                                                                                  .newArrayList();
  /** List of programming relevant ecus passed for the initial VP request */
  private List<IEcuBl>                             allRequiredVpEcusToRequestInitial;

	/**
	 * Default constructor for the {@link VpEcuManager}
	 *
	 * @param ecuManager
	 *            An {@link EcuManager} for accessing the registered ECUs
	 */
  public VpEcuManager(final EcuManager ecuManager) {
    this.ecuManager = ecuManager;
  }

  /**
   * Gets all ECUs to program which have been retrieved by ETNE in the current run.
   *
   * @return a list of etneDependent ECUs
   */
  List<IEcuBl> getCurrentEtneList() {
    // Returns a copy, so callers cannot change the internal list; getEtneDependentEcus does the
    // same.
    return Lists.newArrayList(this.etneCurrentRunList);
  }

  void addEcuToEtneCurrentRunList(final IEcuBl ecu) {
    // Disabled ECUs are rejected and the rejection is logged. An accepted ECU goes into all three
    // lists. None of them checks for duplicates, so adding the same ECU twice stores it twice.
    if (checkAndLogIsProgramable(ecu, false, true)) {
      this.etneCurrentRunList.add(ecu);
      this.allRequiredVpEcusToRequest.add(ecu);
      this.etneGlobalList.add(ecu);
    }
  }

  void clearEtneList() {
    // Only the current-run list is emptied. The global ETNE list and the request list keep ECUs
    // from earlier runs.
    this.etneCurrentRunList.clear();
  }

  List<IEcuBl> getEtneDependentEcus() {
    return Lists.newArrayList(this.etneGlobalList);
  }

  /**
   * Return all used ECU's which are authored programming relevant. Unless disabled ones are included, they must
   * also be "present" and "programming enabled".
   *
   * @param includeDisabled
   *            Possibility to switch on if disabled ecus should be included
   * @return the list of the authored programming relevant ECUs
   */
  List<IEcuBl> getAuthoredProgrammingRelevantEcus(final boolean includeDisabled) {
    final List<IEcuBl> programmingList = Lists.newArrayList();
    // Scans every used ECU of the EcuManager, not only the requested ones; rejected ECUs are not
    // logged here.
    final List<IEcuBl> allEcus = this.ecuManager.getAllUsedEcus();
    for (final IEcuBl ecu : allEcus) {
      final boolean include = isProgrammingRelevant(ecu, includeDisabled);

      if (include) {
        programmingList.add(ecu);
      }
    }
    return programmingList;
  }

  /**
   * Get all ECUs for which a response must have been received during the last ECU request and which may be part of the
   * FinLog. ECUs without a FinLog section are logged as warning.
   *
   * @param finLogData
   *            The currently used {@link IFinLogData}
   * @return The EcuList of ECUs which were requested by the {@link VpRequest}.
   */
  List<IEcuBl> getEcusWithVpResponse(final IFinLogData finLogData) {
    final List<IEcuBl> retList = Lists.newArrayList();

    // Every requested ECU is returned whether or not it has a FinLog section; a missing section
    // only produces a warning. Each call logs those warnings again.
    for (final IEcuBl ecu : this.allRequiredVpEcusToRequest) {
      retList.add(ecu);
      if (!isInFinLogSection(finLogData, ecu)) {
        logger.warn("Ecu with diogensName =" + this.ecuManager.getDiogenesName(ecu)
                    + " was not found in VpResponse because there is no FinLogSection");
      }

    }
    return retList;
  }

  /**
   * Get all ECUs that are recommended for programming based upon the result of the vehicle programming.
   *
   * @param includeDisabled
   *            Possibility to switch on if disabled ecus should be included
   * @return the list of the programming recommended ECUs.
   */
  List<IEcuBl> getProgrammingRecommendedEcus(final boolean includeDisabled) {
    final List<IEcuBl> retList = Lists.newArrayList();

    // Re-filters the request list without logging. ECUs that became disabled after they were added
    // are dropped unless includeDisabled is true.
    final List<IEcuBl> progRelevantList =
                                        filterAuthoredProgrammingRelevantEcus(
                                                                              this.allRequiredVpEcusToRequest,
                                                                              includeDisabled,
                                                                              false);

    // An ECU without a section result is not recommended; getExecutedVpErrorEcus reports it as an
    // error.
    for (final IEcuBl ecu : progRelevantList) {
      final boolean isProgrammingRecommended = isProgrammingRecommended(ecu);
      if (isProgrammingRecommended) {
        retList.add(ecu);
      }
    }
    return retList;
  }

  /**
   * Returns requested ECUs whose result is an error, plus those with no section result at all,
   * which is also logged as an error.
   */
  List<IEcuBl> getExecutedVpErrorEcus(final IFinLogData finLogData) {
    final List<IEcuBl> retList = Lists.newArrayList();

    // Do this for all ECUs that were requested
    final List<IEcuBl> progRelevantList = this.allRequiredVpEcusToRequest;

    for (final IEcuBl ecu : progRelevantList) {

      // an ECU counts as error if its vp result is an error or if there is no vp result at all
      final Optional<FlashwareUpdateCalculationResult> optVpResult = getVpResultFor(ecu);
      final boolean hasVpResult = optVpResult.isPresent();
      final String header = "ecu [" + this.ecuManager.getDiogenesName(ecu);
      // hasVpErrorFor rebuilds the response list for each ECU, so the FinLog warnings repeat for
      // every ECU checked here.
      if (hasVpResult && hasVpErrorFor(ecu, finLogData)) {
        logger.info(header + " has VpError=" + optVpResult.get());
        retList.add(ecu);
      } else if (!hasVpResult) {
        final String message =
            header
            + " has no Result- which is an error - vp Result must be available for authoredProgrammingRelevantEcus";
        logger.error(message);
        retList.add(ecu);
      }
    }
    return retList;
  }

  private boolean isInFinLogSection(final IFinLogData finLogData, final IEcuBl ecu) {
    try {
      // Only the exception matters here; the returned section is discarded.
      FinLogUtil.getEcuSectionByDiogenesName(finLogData, this.ecuManager.getDiogenesName(ecu));
      return true;
    } catch (final FinLogAccessException e) {
      // to test if there is any ecu executed, which is not contained in FinLog
      return false;
    }

  }

  private boolean isProgrammingRelevant(final IEcuBl ecu, final boolean includeDisabled) {
    final IEcuDataCommon ecuItem =
                                 this.ecuManager.getEcuDataHandler(ecu).getEcuDataHandlerCommon().getEcuDataCommon();
    // @formatter:off
    final String message = "ECU is "
    + "enabled=" + ecuItem.isPresenceStateEqual(EcuPresenceState.Normal) + " "
    + "and "
    + "programmingRelevant=" + ecuItem.isAuthoredProgrammingRelevant() + " "
    + "and "
    + "programmingEnabled=" + ecuItem.isProgrammingEnabled();
    // @formatter:on
    logger.debug(message);

    // the include flag has to be true if the ECU is "present" and "programmable", otherwise
    // it cannot be included into the ECU list of the VpRequest call
    boolean include;
    // With includeDisabled, only authored relevance counts; presence state and programming enable
    // are ignored.
    if (includeDisabled) {
      include = ecuItem.isAuthoredProgrammingRelevant();
    } else {
      include =
              ecuItem.isPresenceStateEqual(EcuPresenceState.Normal)
              && ecuItem.isAuthoredProgrammingRelevant() && ecuItem.isProgrammingEnabled();
    }

    return include;
  }

  /**
   * Returns true if the ECU received a VP response and its VP result is of type error.
   */
  boolean hasVpErrorFor(final IEcuBl ecu, final IFinLogData finLogData) {
    // Looking up the result creates an empty data entry for an ECU not seen before.
    final Optional<FlashwareUpdateCalculationResult> optVpResultForEcu = getVpResultFor(ecu);
    // True for every ECU in the request list, since getEcusWithVpResponse returns all of them.
    final boolean wasVpExecutedFor = getEcusWithVpResponse(finLogData).contains(ecu);
    if (wasVpExecutedFor && optVpResultForEcu.isPresent()) {
      return optVpResultForEcu.get().isError();
    }
    return false;
  }

  Optional<FlashwareUpdateCalculationResult> getVpResultFor(final IEcuBl ecu) {
    final VpEcuSectionResult vpResultContainer = getVpEcuSectionResult(ecu);
    // A null section result means no VP result yet. A container holding a null calculation result
    // would make Optional.of throw a NullPointerException.
    if (vpResultContainer != null) {
      final FlashwareUpdateCalculationResult vpResult =
              vpResultContainer.getFlashwareUpdateCalculationResult();
      return Optional.of(vpResult);
    }
    return Optional.empty();
  }

  VpEcuSectionResult getVpEcuSectionResult(final IEcuBl ecu) {
    final EcuDataHandlerVp ecuDataHandlerVp = getOrCreateEcuData(ecu);
    return ecuDataHandlerVp.getVpEcuSectionResult();
  }

  void setVpEcuSectionResultFor(final IEcuBl ecu, final VpEcuSectionResult vpEcuSectionResult) {
    getOrCreateEcuData(ecu).setVpEcuSectionResult(vpEcuSectionResult);
  }

  boolean isEtneDependent(final IEcuBl ecuBl) {

    return this.etneGlobalList.contains(ecuBl);
  }

  List<String> getFilteredFlashwareListAsStringList(final IEcuBl ecu) {
    return getOrCreateEcuData(ecu).getFilteredFlashwareListAsStringList();
  }

  void setFilteredFlashwareList(final IEcuBl ecu,
                                final EcuContextFlashwareList filteredFlashwareList) {
    getOrCreateEcuData(ecu).setFilteredFlashwareList(filteredFlashwareList);
  }

  String getFittingSwFrom(final IEcuBl ecu) {
    // Precondition: a section result must have been set for the ECU, because it is dereferenced
    // without a null check.
    return getVpEcuSectionResult(ecu).getFlashDataContainer().getFittingFlashWares()
        .getFwSnrAsStringRun();
  }

  boolean isProgrammingRecommended(final IEcuBl ecu) {
    final VpEcuSectionResult vpEcuSectionResult = getVpEcuSectionResult(ecu);
    return vpEcuSectionResult != null && vpEcuSectionResult.isProgrammingRecommended();
  }

  /**
   * Remove all ECUs from the source list which are not programming relevant.
   *
   * @param ecusToFilter
   *            the ECUs to filter
   * @param includeDisabled
   *            whether disabled ecus should be included
   * @param doLog
   *            whether filtered out ECUs are logged
   * @return The filtered ECU list
   */
  private List<IEcuBl> filterAuthoredProgrammingRelevantEcus(final List<IEcuBl> ecusToFilter,
                                                             final boolean includeDisabled,
                                                             final boolean doLog) {
    final List<IEcuBl> programmingList = Lists.newArrayList();

    for (final IEcuBl ecu : ecusToFilter) {
      final boolean isProgramable = checkAndLogIsProgramable(ecu, includeDisabled, doLog);
      if (isProgramable) {
        programmingList.add(ecu);
      }

    }

    return programmingList;
  }

  /**
   * Checks if an ecu is programming relevant and logs the fact that it is not, if requested.
   *
   * @param ecu
   *            the ECU to check
   * @return true if the ECU is programming relevant
   */
  private boolean checkAndLogIsProgramable(final IEcuBl ecu,
                                           final boolean includeDisabled,
                                           final boolean doLog) {
    final boolean isProgrammingRelevant = isProgrammingRelevant(ecu, includeDisabled);
    if (!isProgrammingRelevant && doLog) {
      logger
          .warn("filtered out ecu=" + this.ecuManager.getDiogenesName(ecu) + " because it is not programmable");
    }
    return isProgrammingRelevant;
  }

  private EcuDataHandlerVp getOrCreateEcuData(final IEcuBl ecu) {
    if (!this.ecuDataMap.containsKey(ecu)) {
      // Creates an empty handler on first access, so callers always get a handler for any ECU.
      this.ecuDataMap.put(ecu, new EcuDataHandlerVp());
    }
    return this.ecuDataMap.get(ecu);
  }
  
  public void setEcusForInitialVpRequest(final List<IEcuBl> intialVpRequestEcus) {
		// only programming relevant ECUs are kept and added to the ECUs to request
		this.allRequiredVpEcusToRequestInitial = filterAuthoredProgrammingRelevantEcus(intialVpRequestEcus, false, true);
		this.allRequiredVpEcusToRequest.addAll(this.allRequiredVpEcusToRequestInitial);
  }
  
  public List<IEcuBl> getEcusForInitialVpRequest() {
	  // Returns the stored list itself, not a copy. It is null until setEcusForInitialVpRequest
	  // has been called.
	  return this.allRequiredVpEcusToRequestInitial;
  }

}
