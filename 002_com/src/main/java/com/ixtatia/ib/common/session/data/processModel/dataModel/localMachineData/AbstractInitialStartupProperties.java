/*
 * Holds the startup settings behind IInitialStartupProperties as plain mutable fields. A loader or
 * subclass fills them through the public setters, and readers get them back through the interface
 * getters. Most getters return the stored field itself. A few derive their result instead: the two
 * CVN modify getters rebuild grouped ECU configs from raw comma-separated data on each call, the
 * model-range lookup falls back to a "000" entry, and the seamless flag is wrapped in an Optional.
 * Nothing is validated on set, so each getter returns whatever was last stored, including null for
 * any reference field that was never set.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.CommaSeparatedIntegerData;
import com.ixtatia.ib.common.CommaSeparatedValuesData;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

/**
 * The constructor is protected, so only subclasses can be created. Most getters are final, so a
 * subclass can add behaviour but cannot change how those fields are read.
 */
public abstract class AbstractInitialStartupProperties implements IInitialStartupProperties {
	private String pathsUserDataPkwConst;
	/**
	 * The three battery values are kept as the raw strings they were set with. Nothing here parses
	 * or range-checks them, so code that converts them to numbers must handle malformed text
	 * itself.
	 */
	private String batteryMinTolerableChargerVoltage;
	private String batteryVoltageLow;
	private String batteryVoltageHigh;
	private boolean parallelProgrammingActive;
	/**
	 * Starts as the empty string rather than null, so getParallelProgrammingActiveForModels
	 * returns "" until the setter replaces it. A null passed to the setter is stored as it is.
	 */
	private String parallelProgrammingActiveForModels = "";
	private String vedocRequestBr;
	private String vpVpoLoglevel;
	private String loggingPathSubDirs;
	private String loggingDelta;
	private boolean showVedocEduCheckbox;
	/**
	 * Backs both getDioNamesToFilterKugPartnumbers and isDioNamesToFilterKugPartnumbers, despite
	 * its shorter name.
	 */
	private CommaSeparatedValuesData dioNamesToFilterPartnumbers;
	private boolean canTraceOnFlashRetryActive;
	private CommaSeparatedValuesData canTraceScnCodingActiveEcus;
	private CommaSeparatedValuesData increaseStMinOnFlashjobRetry;
	private CommaSeparatedIntegerData increaseStMinVendorCodeTriggers;
	private String automaticSupportPackageOnFlashError;
	private CommaSeparatedValuesData automaticSupportPackageOnScnError;
	private CommaSeparatedValuesData nonControlfailsafeV2Br;
	private CommaSeparatedValuesData cableConnectionrequired;
	private String fbvSubdir;
	/**
	 * The setter stores the caller's map reference and the getter hands out that same reference.
	 * Later changes made through either side therefore show up for every holder.
	 */
	private Map<String, CommaSeparatedValuesData> paraFlashDomainMap;
	private boolean isEnabledFullDoipDtcHandling;
	
	/**
	 * Four included/excluded string pairs (p, f, t, g). Each field has its own getter and setter,
	 * and none of the values are checked against the others.
	 */
	private String p_included;
	private String p_excluded;
	
	private String f_included;
	private String f_excluded;
	
	private String t_included;
	private String t_excluded;
	
	private String g_included;
	private String g_excluded;

	private String loggingArchiveAgeDeltaInHours;

	private boolean useExternalPingClearNewDtcs;

	private CommaSeparatedValuesData modelSeriesWithMixedBusType;

	private CommaSeparatedValuesData usePingAsMainDataSource;

	private String xusManagerIp;

	/**
	 * Starts at -1 rather than 0, so getXusManagerPort returns -1 until setXusManagerPort is
	 * called. xusWebServicePort, by contrast, keeps the int default of 0 until it is set.
	 */
	private int xusManagerPort = -1;
	
	/**
	 * The two cvnMandatoryModifyTo fields hold raw entries of the form ecu|variant|variant. Their
	 * getters convert them on every call, so both fields must be set before they are read.
	 */
	private CommaSeparatedValuesData cvnMandatoryModifyToFalse_Ecu;
	private CommaSeparatedValuesData modelSeriesAuthorenschnittstelleDiogenesName;
	/**
	 * Despite the setter-like name, this is the field behind getCvnMandatoryUseCode_Ecu and
	 * setCvnMandatoryUseCode_Ecu.
	 */
	private CommaSeparatedValuesData setCvnMandatoryUseCode_Ecu;
	private CommaSeparatedValuesData cvnMandatoryModifyToTrue_Ecu;
	private CommaSeparatedValuesData cvnMissingAcceptedEcus;
	private CommaSeparatedValuesData useXus20Series;
	
	private CommaSeparatedValuesData nonSumsExtensionRequestBr;
	
	private CommaSeparatedValuesData globalPredecessorAscendingOrderEcus;
	
	/**
	 * A boxed Boolean, so that "never set" (null) stays distinct from false.
	 * doIgnoreVpErrorsForSeamless exposes the null case as an empty Optional.
	 */
	private Boolean doIgnoreVpErrorsForSeamless;

	private String debugFilename;

	private CommaSeparatedValuesData ecuCanTraceFlashActive;

	private boolean deactivateFlashReasonView;

	/**
	 * Keys are model-range strings. getEcuCommunicationLimitFor needs a "000" key as the fallback
	 * for any range that is not listed.
	 */
	private Map<String, Integer> ecuCommunicationLimits;
	
	private int xusWebServicePort;
	
	private boolean simpleSecureCodingCheckActive;
	
	private Map<String, CommaSeparatedValuesData> sharedHardwareDomainMap;
	
	/**
	 * Leaves every field at its initializer or Java default until the setters run.
	 */
	protected AbstractInitialStartupProperties() {
	}
	
	@Override
	public final String getDebugFilename() {
		return this.debugFilename;
	}
	
	public final void setDebugFilename(final String val) {
		this.debugFilename = val;
	}
	
	@Override
	public final String getPathsUserDataPkwConst() {
		return this.pathsUserDataPkwConst;
	}

	public final void setPathsUserDataPkwConst(final String val) {
		this.pathsUserDataPkwConst = val;
	}
	
	@Override
	public final boolean isParallelProgrammingActive(){
		return this.parallelProgrammingActive;
	}
	
	public final void setParallelProgrammingActive(final boolean val){
		this.parallelProgrammingActive = val;
	}

	@Override
	public final String getParallelProgrammingActiveForModels(){
		return this.parallelProgrammingActiveForModels;
	}
	
	/**
	 * Unlike most neighbouring setters, this one is not final, so a subclass may override how the
	 * value is stored.
	 */
	public void setParallelProgrammingActiveForModels(final String val) {
		this.parallelProgrammingActiveForModels = val;
	}
	
	@Override
	public final String getVedocRequestBr(){
		return this.vedocRequestBr;
	}
	
	public void setVedocRequestBr(final String val) {
		this.vedocRequestBr = val;
	}
	
	@Override
	public final String getVpVpoLoglevel() {
		return this.vpVpoLoglevel;
	}
	
	public void setVpVpoLoglevel(final String val) {
		this.vpVpoLoglevel = val;
	}
	
	@Override
	public final String getLoggingPathSubDir() {
		// Reads loggingPathSubDirs. The getter name is singular, while the field and the setter
		// are plural.
		return this.loggingPathSubDirs;
	}
	
	public final void setLoggingPathSubDirs(final String val) {
		this.loggingPathSubDirs = val;
	}
	
	@Override
	public final String getLoggingDelta() {
		return this.loggingDelta;
	}
	
	public final void setLoggingDelta(final String val) {
		this.loggingDelta = val;
	}
	
	@Override
	public final boolean isShowVedocEduCheckbox(){
		return this.showVedocEduCheckbox;
	}
	
	public final void setShowVedocEduCheckbox(final boolean val){
		this.showVedocEduCheckbox = val;
	}

	@Override
	public boolean getDeactivateFlashReasonView() {
		return this.deactivateFlashReasonView;
	}

	public void setDeactivateFlashReasonView(final boolean deactivateFlashReasonView) {
		this.deactivateFlashReasonView = deactivateFlashReasonView;
	}

	@Override
	public final CommaSeparatedValuesData getDioNamesToFilterKugPartnumbers(){
		return this.dioNamesToFilterPartnumbers;
	}
	
	public final void setDioNamesToFilterKugPartnumbers(final CommaSeparatedValuesData val) {
		this.dioNamesToFilterPartnumbers = val;
	}
	
	@Override
	public final boolean isDioNamesToFilterKugPartnumbers(final String diogenesname) {
		// Delegates to contains on the stored values, so the answer follows
		// CommaSeparatedValuesData's own matching. setDioNamesToFilterKugPartnumbers must have run
		// first, or the field is null when it is dereferenced here.
		return this.dioNamesToFilterPartnumbers.contains(diogenesname);
	}
	
	@Override
	public final String getAutomaticSupportPackageOnFlashError() {
		return this.automaticSupportPackageOnFlashError;
	}
	
	public final void setAutomaticSupportPackageOnFlashError(final String val) {
		this.automaticSupportPackageOnFlashError = val;
	}
	
	@Override
	public final boolean isCanTraceOnFlashRetryActive() {
		return this.canTraceOnFlashRetryActive;
	}
	
	public final void setCanTraceOnFlashRetryActive(final boolean val) {
		this.canTraceOnFlashRetryActive = val;
	}
	
	@Override
	public final CommaSeparatedValuesData getCanTraceScnCodingActiveEcus() {
		return this.canTraceScnCodingActiveEcus;
	}
	
	public final void setCanTraceScnCodingActiveEcus(final CommaSeparatedValuesData val) {
		this.canTraceScnCodingActiveEcus = val;
	}
	
	@Override
	public final String getBatteryMinTolerableChargerVoltage() {
		return this.batteryMinTolerableChargerVoltage;
	}
	
	public final void setBatteryMinTolerableChargerVoltage(final String val){
		this.batteryMinTolerableChargerVoltage = val;
	}
	
	@Override
	public final String getBatteryVoltageLow() {
		return this.batteryVoltageLow;
	}
	
	public final void setBatteryVoltageLow(final String val) {
		this.batteryVoltageLow = val;
	}

	@Override
	public final String getBatteryVoltageHigh() {
		return this.batteryVoltageHigh;
	}
	
	public final void setBatteryVoltageHigh(final String val) {
		this.batteryVoltageHigh = val;
	}

	@Override
	public final CommaSeparatedValuesData getIncreaseStMinOnFlashjobRetry() {
		return this.increaseStMinOnFlashjobRetry;
	}
	
	public final void setIncreaseStMinOnFlashjobRetry(final CommaSeparatedValuesData val) {
		this.increaseStMinOnFlashjobRetry = val;
	}
	
	@Override
	public final CommaSeparatedIntegerData getIncreaseStMinVendorCodeTriggers() {
		return this.increaseStMinVendorCodeTriggers;
	}
	
	public final void setIncreaseStMinVendorCodeTriggers(final CommaSeparatedIntegerData val) {
		this.increaseStMinVendorCodeTriggers = val;
	}
	
	@Override
	public final CommaSeparatedValuesData getAutomaticSupportPackageOnScnError() {
		return this.automaticSupportPackageOnScnError;
	}
	
	public final void setAutomaticSupportPackageOnScnError(final CommaSeparatedValuesData val) {
		this.automaticSupportPackageOnScnError = val;
	}
	
	@Override
	public final CommaSeparatedValuesData getNonControlfailsafeV2Br() {
		return this.nonControlfailsafeV2Br;
	}
	
	public final void setNonControlfailsafeV2Br(final CommaSeparatedValuesData val) {
		this.nonControlfailsafeV2Br = val;
	}
	
	@Override
	public final String getFbvSubdir() {
		return this.fbvSubdir;
	}
	
	public final void setFbvSubdir(final String val) {
		this.fbvSubdir = val;
	}

	@Override
	public final CommaSeparatedValuesData getEcuCableConnectionRequired() {
		// Reads cableConnectionrequired, whose field name differs in case and wording from this
		// accessor pair.
		return this.cableConnectionrequired;
	}
	
	public final void setEcuCableConnectionRequired(final CommaSeparatedValuesData val) {
		this.cableConnectionrequired = val;
	}
	
	@Override
	public final Map<String, CommaSeparatedValuesData> getParaFlashDomainMap(){
		return this.paraFlashDomainMap;
	}
	
	public final void setParaFlashDomainMap(final Map<String, CommaSeparatedValuesData> val){
		// Stored by reference; see the note on the paraFlashDomainMap field.
		this.paraFlashDomainMap = val;
	}

	@Override
	public final boolean isEnabledFullDoipDtcHandling() {
		return this.isEnabledFullDoipDtcHandling;
	}
	
	public final void setEnabledFullDoipDtcHandling(final boolean val) {
		this.isEnabledFullDoipDtcHandling = val;
	}

	@Override
	public final String getP_included(){
		return this.p_included;
	}
	
	@Override
	public final String getP_excluded(){
		return this.p_excluded;
	}
	
	@Override
	public final String getF_included() {
		return this.f_included;
	}

	@Override
	public final String getF_excluded() {
		return this.f_excluded;
	}

	@Override
	public final String getT_included() {
		return this.t_included;
	}

	@Override
	public final String getT_excluded() {
		return this.t_excluded;
	}

	@Override
	public final String getG_included() {
		return this.g_included;
	}

	@Override
	public final String getG_excluded() {
		return this.g_excluded;
	}

	public final void setP_included(final String data) {
		this.p_included = data;
	}

	public final void setP_excluded(final String data) {
		this.p_excluded = data;
	}

	public final void setF_included(final String data) {
		this.f_included = data;
	}

	public final void setF_excluded(final String data) {
		this.f_excluded = data;
	}

	public final void setT_included(final String data) {
		this.t_included = data;
	}

	public final void setT_excluded(final String data) {
		this.t_excluded = data;
	}

	public final void setG_included(final String data) {
		this.g_included = data;
	}

	public final void setG_excluded(final String data) {
		this.g_excluded = data;
	}
	
	@Override
	public final String getLoggingArchiveAgeDeltaInHours() {
		return this.loggingArchiveAgeDeltaInHours;
	}
	
	public final void setLoggingArchiveAgeDeltaInHours(final String val) {
		this.loggingArchiveAgeDeltaInHours = val;
	}

	@Override
	public final boolean useExternalPingClearNewDtcs() {
		return this.useExternalPingClearNewDtcs;
	}
	
	public final void setUseExternalPingClearNewDtcs(final boolean val) {
		this.useExternalPingClearNewDtcs = val;
	}

	@Override
	public final String getXusManagerIp() {
		return this.xusManagerIp;
	}
	
	@Override
	public final int getXusManagerPort() {
		return this.xusManagerPort;
	}

	public final void setXusManagerIp(final String val) {
		this.xusManagerIp = val;
	}

	public final void setXusManagerPort(final int val) {
		this.xusManagerPort = val;
	}
	
	@Override
	public final CommaSeparatedValuesData getModelSeriesWithMixedBusType() {
		return this.modelSeriesWithMixedBusType;
	}
	
	public final void setModelSeriesWithMixedBusType(final CommaSeparatedValuesData val) {
		this.modelSeriesWithMixedBusType = val;
	}

	@Override
	public final Collection<CvnEcuModificationConfig> getCvnMandatoryModifyToTrue_Ecu() {
		// Builds a new collection from the raw data on every call, grouping entries by ECU. For
		// example, stored values "A|x", "A|y" and "B" give a config for A with variants x and y,
		// and a config for B with the single variant ".*".
		return CvnEcuModificationConfig.Builder.createCollectionFrom(this.cvnMandatoryModifyToTrue_Ecu);
	}
	
	public final void setCvnMandatoryModifyToTrue_Ecu(final CommaSeparatedValuesData val) {
		this.cvnMandatoryModifyToTrue_Ecu = val;
	}
	
	@Override
	public final Collection<CvnEcuModificationConfig> getCvnMandatoryModifyToFalse_Ecu() {
		// The same conversion as the ModifyToTrue getter, applied to its own field, so the two
		// lists are configured independently.
		return CvnEcuModificationConfig.Builder.createCollectionFrom(this.cvnMandatoryModifyToFalse_Ecu);
	}
	
	public final void setCvnMandatoryModifyToFalse_Ecu(final CommaSeparatedValuesData val) {
		this.cvnMandatoryModifyToFalse_Ecu = val;
	}
	
	@Override
	public final Collection<String> getCvnMandatoryUseCode_Ecu() {
		// Returns the stored entries through toList, with no pipe parsing or ECU grouping, unlike
		// the two ModifyTo getters above.
		return this.setCvnMandatoryUseCode_Ecu.toList();
	}

	public final void setCvnMandatoryUseCode_Ecu(final CommaSeparatedValuesData val) {
		this.setCvnMandatoryUseCode_Ecu = val;
	}
	
	@Override
	public final CommaSeparatedValuesData getDiogenesnamesAuthoredOverwriteAcceptedModelseries() {
		// Reads modelSeriesAuthorenschnittstelleDiogenesName. The getter and setter names do not
		// match each other, so search by field when tracing uses.
		return this.modelSeriesAuthorenschnittstelleDiogenesName;
	}
	
	public final void setModelSeriesAuthorenschnittstelleDiogenesName(final CommaSeparatedValuesData val) {
		this.modelSeriesAuthorenschnittstelleDiogenesName = val;
	}

	@Override
	public final Collection<String> getCvnMissingAcceptedEcus() {
		// Converted through toSet on every call, whereas the use-code getter converts through
		// toList.
		return this.cvnMissingAcceptedEcus.toSet();
	}
	
	/**
	 * The setter name is singular, while the field and the getter are plural.
	 */
	public final void setCvnMissingAcceptedEcu(final CommaSeparatedValuesData val) {
		this.cvnMissingAcceptedEcus = val;
	}

	@Override
	public CommaSeparatedValuesData getUseXus2Series() {
		// Reads useXus20Series, although the getter says Xus2.
		return this.useXus20Series;
	}
	
	public void setUseXus20Series(final CommaSeparatedValuesData useXus20Series) {
		this.useXus20Series = useXus20Series;
	}
	
	@Override
	public CommaSeparatedValuesData getEcuCanTraceFlashActive() {
		return this.ecuCanTraceFlashActive;
	}
	
	public void setEcuCanTraceFlashActive(final CommaSeparatedValuesData ecuCanTraceFlashActive) {
		this.ecuCanTraceFlashActive = ecuCanTraceFlashActive;
	}
	

	public void setNonSumsExtensionRequestBr(final CommaSeparatedValuesData nonSumsExtensionRequestBr) {
		this.nonSumsExtensionRequestBr = nonSumsExtensionRequestBr;
	}
	
	@Override
	public CommaSeparatedValuesData getNonSumsExtensionRequestBr() {
		return this.nonSumsExtensionRequestBr;
	}
	
	public void setGlobalPredecessorAscendingOrderEcus(final CommaSeparatedValuesData globalPredecessorAscendingOrderEcus) {
		this.globalPredecessorAscendingOrderEcus = globalPredecessorAscendingOrderEcus;
	}
	
	@Override
	public CommaSeparatedValuesData getGlobalPredecessorAscendingOrderEcus() {
		return this.globalPredecessorAscendingOrderEcus;
	}
	
	public void setEcuCommunicationLimits(final Map<String, Integer> ecuCommunicationLimits) {
		this.ecuCommunicationLimits = ecuCommunicationLimits;	
	}
	
	@Override
	public int getEcuCommunicationLimitFor(final String modelRange) {
		// Looks up the exact model range first and otherwise falls back to the "000" entry. For
		// example, with {"211"=5, "000"=2}, "211" gives 5 and "999" gives 2. Because the result is
		// unboxed, an unlisted range with no "000" entry, or a map that was never set, ends in a
		// NullPointerException.
		if(this.ecuCommunicationLimits.containsKey(modelRange)) {
			return this.ecuCommunicationLimits.get(modelRange).intValue();
		}
		else {
			return this.ecuCommunicationLimits.get("000").intValue();
		}
	}
	
	public void setXusWebServicePort(final int xusWebServicePort) {
		this.xusWebServicePort = xusWebServicePort;
	}
	
	@Override
	public int getXusWebServicePort() {
		return this.xusWebServicePort;
	}
	
	public void setIgnoreVpErrorsForSeamless(final Boolean value) {
		this.doIgnoreVpErrorsForSeamless = value;
	}

	@Override
	public Optional<Boolean> doIgnoreVpErrorsForSeamless() {
		// Optional.ofNullable turns an unset value into Optional.empty(), so each caller must
		// choose its own default.
		return Optional.ofNullable(this.doIgnoreVpErrorsForSeamless);
	}
  
  @Override
	public final CommaSeparatedValuesData getUsePingAsMainDataSource() {
		return this.usePingAsMainDataSource;
	}
	
	public final void setUsePingAsMainDataSource(final CommaSeparatedValuesData val) {
		this.usePingAsMainDataSource = val;
	}
  
  @Override
	public boolean isSimpleSecureCodingCheckActive() {
		return this.simpleSecureCodingCheckActive;
	}
	
	public final void setSimpleSecureCodingCheckActive(final boolean val) {
		this.simpleSecureCodingCheckActive = val;
	}
	
	@Override
	public Map<String, CommaSeparatedValuesData> getSharedHardwareDomainMap() {
		// Stored and returned by reference, just like paraFlashDomainMap.
		return this.sharedHardwareDomainMap;
	}
	
	public void setSharedHardwareDomainMap(final Map<String, CommaSeparatedValuesData> sharedHardwareDomainMap) {
		this.sharedHardwareDomainMap = sharedHardwareDomainMap;
	}	
	
}
