package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.CommaSeparatedIntegerData;
import com.ixtatia.ib.common.CommaSeparatedValuesData;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

/**
 * Typed access to the values of initialstartup.properties. Most list-valued settings come back as
 * CommaSeparatedValuesData, and several numeric settings come back as raw strings for the caller
 * to parse.
 */
public interface IInitialStartupProperties {

    String getDebugFilename();

    String getPathsUserDataPkwConst();

    boolean isParallelProgrammingActive();

    String getParallelProgrammingActiveForModels();

    String getVedocRequestBr();

    String getVpVpoLoglevel();

    String getLoggingPathSubDir();

    String getLoggingDelta();

    boolean isShowVedocEduCheckbox();

    CommaSeparatedValuesData getDioNamesToFilterKugPartnumbers();

    boolean isDioNamesToFilterKugPartnumbers(String dioName);

    String getAutomaticSupportPackageOnFlashError();

    boolean isCanTraceOnFlashRetryActive();

    CommaSeparatedValuesData getCanTraceScnCodingActiveEcus();

    /**
     * Battery voltage thresholds are returned as strings. Converting them to numbers is left to
     * the caller.
     */
    String getBatteryMinTolerableChargerVoltage();

    String getBatteryVoltageLow();

    String getBatteryVoltageHigh();

    CommaSeparatedValuesData getIncreaseStMinOnFlashjobRetry();

    /**
     * @return configured Vendor Code values that trigger the increase of STMin (may return 0 elements, never {@code null})
     * @see #getIncreaseStMinOnFlashjobRetry()
     */
    CommaSeparatedIntegerData getIncreaseStMinVendorCodeTriggers();

    CommaSeparatedValuesData getAutomaticSupportPackageOnScnError();

    CommaSeparatedValuesData getNonControlfailsafeV2Br();

    /**
     * @return a sub-directory of FBV in which we will store data, e.g. "ib" inside the FBV directory
     */
    String getFbvSubdir();

    CommaSeparatedValuesData getEcuCableConnectionRequired();

    /**
     * @return key: Domain, value: component to run paraflush
     */
    Map<String, CommaSeparatedValuesData> getParaFlashDomainMap();

    /**
     * @return Identifies whether DOIP flash jobs should persistent DTCs only afterwards (false)
     *         or regularly according to flashJob and testPlan definition (true)
     */
    boolean isEnabledFullDoipDtcHandling();

    String getP_included();

    String getP_excluded();

    String getF_included();

    String getF_excluded();

    String getT_included();

    String getT_excluded();

    String getG_included();

    String getG_excluded();

    /**
     * Raw string. Callers must parse it as a number of hours.
     */
    String getLoggingArchiveAgeDeltaInHours();

    /**
     * @return {@code true} if {@link ClearNewDtcs} PING-Service should use the external PING webservice, {@code false}
     *         otherwise
     */
    boolean useExternalPingClearNewDtcs();

    String getXusManagerIp();

    /**
     * Read separately from getXusManagerIp(). Both are needed to address the manager.
     */
    int getXusManagerPort();

    /**
     * @return list of series which must use serpent api for remote
     */
    CommaSeparatedValuesData getModelSeriesWithMixedBusType();

    /**
     * @return Diogenes names of ECUs which are authored by the manufacturer. Those ECUs are affected by the overwriting config parameter
     *         {@link #getNonSumsExtensionRequestBr()}
     */
    CommaSeparatedValuesData getDiogenesnamesAuthoredOverwriteAcceptedModelseries();

    /**
     * <p>
     * A sequence of ECU correspondence configurations for ECUs with {@link CurrentValueNumber} where modification to {@code false} is
     * allowed.
     * </p>
     * <p>
     * Modification to false of CVN means: This CVN is removed before flashing, and XENTRY is trying to update this CVN instead of trying
     * to stay in sync (modification to true). Modification to true means that the CVN is copied from the predecessor to the uninstalled
     * successor during distributed successor flash.
     * </p>
     * 
     * @return a sequence of ECU correspondence configurations
     */
    Collection<CvnEcuModificationConfig> getCvnMandatoryModifyToFalse_Ecu();

    /**
     * <p>
     * A sequence of ECU correspondence configurations for ECUs with {@link CurrentValueNumber} that must stay in sync with the
     * restored predecessor.
     * </p>
     * <p>
     * Must stay in sync with the predecessor means: This CVN is copied from the predecessor to the uninstalled successor during
     * distributed successor flash.
     * </p>
     * 
     * @return a sequence of ECU correspondence configurations
     */
    Collection<CvnEcuModificationConfig> getCvnMandatoryModifyToTrue_Ecu();

    /**
     * <p>
     * A sequence of SCN Coding UseCodes of PreCondition which excepts {@link CurrentValueNumber}.
     * </p>
     * 
     * @return a sequence of Scn Coding UseCodes
     */
    Collection<String> getCvnMandatoryUseCode_Ecu();

    /**
     * <p>
     * A sequence of ECU Diogenes-Names which res. trace routine response do not contain {@link CurrentValueNumber} even that are
     * mandatory in SCN Coding!
     * </p>
     * 
     * @return a sequence of Diogenes-Names
     */
    Collection<String> getCvnMissingAcceptedEcus();

    CommaSeparatedValuesData getEcuCanTraceFlashActive();

    /**
     * @return list of series for which the XUS2 API shall be used. Otherwise the XUS legacy API shall be used.
     */
    CommaSeparatedValuesData getUseXus2Series();

    /**
     * This is the overwriting parameter referred to by
     * getDiogenesnamesAuthoredOverwriteAcceptedModelseries().
     */
    CommaSeparatedValuesData getNonSumsExtensionRequestBr();

    /**
     * @return A collection of ECU diogenes names , which must be used in ascending order when checking Xtranded predecessors! If empty,
     *         not recommended!
     */
    CommaSeparatedValuesData getGlobalPredecessorAscendingOrderEcus();

    boolean getDeactivateFlashReasonView();

    /**
     * This method returns the communication limit: The maximum number of times, the flash-item shall be communicated to the ECU.
     * 
     * @param sg
     *            Diogenes-identifier of the target to be flashed.
     * @return Maximum number.
     */
    int getEcuCommunicationLimitFor(String sg);

    int getXusWebServicePort();

    /**
     * Optional rather than boolean, so an unset value can be told apart from an explicit false.
     */
    Optional<Boolean> doIgnoreVpErrorsForSeamless();

    CommaSeparatedValuesData getUsePingAsMainDataSource();

    boolean isSimpleSecureCodingCheckActive();

    /**
     * Same shape as getParaFlashDomainMap(): keyed by domain, with comma-separated values per key.
     */
    Map<String, CommaSeparatedValuesData> getSharedHardwareDomainMap();

}
