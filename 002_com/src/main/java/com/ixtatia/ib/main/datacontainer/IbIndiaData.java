/*
 * Wraps one ECU's India access object, together with an authoring access built from the same
 * filepath provider, and exposes their data to the process as typed getters and setters. Most
 * authoring reads go through the private read helper, which logs a DataAccessException and returns
 * a fallback: false, 0, null, an empty Optional or an empty list. Writes go through write, which
 * logs the failure and drops it. ControlFlowException always passes through both helpers. Methods
 * that call the access objects directly let DataAccessException reach the caller, so a method's
 * throws clause shows which style it uses. The diogenes name resolver is created on first use and
 * kept, while the variable monitor and name provider are plain fields that callers set.
 */
package com.ixtatia.ib.main.datacontainer;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescription;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescriptionMCDError;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.AccessOptionsBuilder;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.node.IndiaTreeNode;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.ErrorSourceDescription;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameResolverFactory;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameResolverFactoryContextBuilder;
import com.ixtatia.ib.india.ecu.diogenesname.IDiogenesNameResolver;
import com.ixtatia.ib.scn.util.BlacklistFolder;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.IUpdateCalculationResultContainerEcu;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuVariableMonitor;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.util.ecu.EcuDependencyType;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.IIbAuthoringDataErrorInformationAccess;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.car.IbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameProvider;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.asam3d.Asam3dCallGeneralServiceTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.value.string.SetStringTactic;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

/**
 * The India data of one ECU as the process sees it: the ECU tool's own data (through
 * {@link IIbIndiaDataAccess}) and the authoring data below its filepath provider (through
 * {@link IIbIndiaAuthoringDataAccess}), plus the ECU's variable monitor and diogenes name provider.
 */
public class IbIndiaData {

	private static final IBProtocol logger = IBProtocol.getLogger(IbIndiaData.class);
	/**
	 * Joins the flashware numbers in the strings that saveFlashWareUpdateCalculationResult writes.
	 */
	private static final String FLASHWARE_SEPARATOR = ",";
	/**
	 * Length of the all-false array that getPartitionValid returns when validity cannot be read:
	 * one entry each for boot, code and data.
	 */
	private static final int NUMBER_OF_PARTITIONS = 3;

	private final IIbIndiaDataAccess access;
	private final IIbIndiaAuthoringDataAccess authoringAccess;
	/**
	 * Nothing in this class sets the monitor; it stays null until a caller sets it.
	 */
	private IEcuVariableMonitor ecuVariableMonitor;
	private DiogenesNameProvider diogenesNameProvider;
	/**
	 * Built by getDiogenesNameResolver on first use and never reset in this class, so later
	 * changes to the vehicle data do not reach it.
	 */
	private IDiogenesNameResolver diogenesNameResolver;

	public IbIndiaData(IIbIndiaDataAccess access) {
		this.access = access;
		// Built once from the access object's filepath provider, so both access objects address
		// the same ECU for the lifetime of this object.
		this.authoringAccess = new IbIndiaAuthoringDataAccess(access.getIndiaFilepathProvider());
	}

	public IIbIndiaDataAccess getAccess() {
		return access;
	}

	public IIbIndiaAuthoringDataAccess getAuthoringAccess() {
		return authoringAccess;
	}

	public IbEcuToolIF getLocalTool() {
		return access.getLocalTool();
	}

	/**
	 * getEcuFilepathProvider and getIndiaFilepathProvider return the same provider, taken from
	 * access on every call.
	 */
	public IndiaFilepathProvider getEcuFilepathProvider() {
		return access.getIndiaFilepathProvider();
	}

	public IndiaFilepathProvider getIndiaFilepathProvider() {
		return access.getIndiaFilepathProvider();
	}

	public IEcuVariableMonitor getEcuVariableMonitor() {
		return ecuVariableMonitor;
	}

	/**
	 * Stored as given, without a null check; the setter for the diogenes name provider below works
	 * the same way.
	 */
	public void setEcuVariableMonitor(IEcuVariableMonitor ecuVariableMonitor) {
		this.ecuVariableMonitor = ecuVariableMonitor;
	}

	public DiogenesNameProvider getDiogenesNameProvider() {
		return diogenesNameProvider;
	}

	public void setDiogenesNameProvider(DiogenesNameProvider diogenesNameProvider) {
		this.diogenesNameProvider = diogenesNameProvider;
	}

	// ---- data of the ECU tool

	public boolean useEthernet() throws ControlFlowException {
		return access.useEthernet();
	}

	public boolean disableFlashDataKug904Split() throws ControlFlowException {
		return access.disableFlashDataKug904Split();
	}

	public void setEcuIsMaster(boolean ecuIsMaster) throws ControlFlowException, DataAccessException {
		// Calls access directly, so a DataAccessException reaches the caller instead of being
		// logged.
		access.setEcuIsMaster(ecuIsMaster);
	}

	/**
	 * A failed read gives null instead of an exception. The cast throws a ClassCastException if
	 * the access object returns anything other than a ReadFWInfo.
	 */
	public ReadFWInfo getEcuContextFwInfo() throws ControlFlowException {
		try {
			return (ReadFWInfo) access.getEcuContextFwInfo();
		} catch (DataAccessException e) {
			logger.warn("ECU context firmware info not readable.", e);
			return null;
		}
	}

	public void setFlashLoopCounter(int flashLoopCounter) throws ControlFlowException {
		// A failed write is only logged, so callers cannot tell it from a success.
		write(() -> access.setFlashLoopCounter(flashLoopCounter), "setFlashLoopCounter");
	}

	public String getTesterIdAsString() throws ControlFlowException {
		// Gives null when the tester id cannot be read; getEcuNameLong does the same for the long
		// name.
		return read(() -> access.getTesterId(), null, "getTesterIdAsString");
	}

	public String getEcuNameLong() throws ControlFlowException {
		return read(() -> access.getEcuLongName(), null, "getEcuNameLong");
	}

	public TreeAdapter getDiagTree(ITreeIdent treeIdent) throws ControlFlowException, DataAccessException {
		return access.getDiagTree(treeIdent);
	}

	public boolean isDoipEthernetAsamLinkInUse() throws ControlFlowException, DataAccessException {
		return access.isDoipEthernetAsamLinkInUse();
	}

	/**
	 * The CAN link is in use whenever the DoIP ethernet link is not.
	 */
	public boolean isCanAsamLinkInUse() throws ControlFlowException, DataAccessException {
		// Example: if the DoIP link reads true, this returns false. A read failure is thrown
		// rather than mapped to either value.
		return !access.isDoipEthernetAsamLinkInUse();
	}

	public boolean switchIndiaEcuAsamLinkToEthernetInterface() throws ControlFlowException {
		// Both link switches share switchAsamLink and its read-back check.
		return switchAsamLink(true);
	}

	public boolean switchIndiaEcuAsamLinkToCanInterface() throws ControlFlowException {
		return switchAsamLink(false);
	}

	/**
	 * Writes the choice and then reads the link back, so the result is true only when the link now
	 * in use matches the request. A DataAccessException on either the write or the read also gives
	 * false.
	 */
	private boolean switchAsamLink(boolean useDoipEthernet) throws ControlFlowException {
		try {
			access.setUseDoipEthernetAsamLink(useDoipEthernet);
			return access.isDoipEthernetAsamLinkInUse() == useDoipEthernet;
		} catch (DataAccessException e) {
			logger.warn("Switching the asam link failed (ethernet=" + useDoipEthernet + ").", e);
			return false;
		}
	}

	public boolean isEcuEnabledAsync() throws DataAccessException {
		return access.isEcuEnabledAsync();
	}

	// ---- error information

	public Optional<String> getErrorInfoForAqua() throws ControlFlowException {
		try {
			// A null error info becomes an empty Optional, and so does a read failure.
			return Optional.ofNullable(access.getErrorInformationAccess().getErrorInfoForAqua());
		} catch (DataAccessException e) {
			logger.warn("Error info for AQUA not readable.", e);
			return Optional.empty();
		}
	}

	public void resetErrorInfoForAqua() throws DataAccessException {
		// Resets by writing the empty string, not null, and throws on failure, unlike the getter
		// above.
		access.getErrorInformationAccess().setErrorInfoForAqua("");
	}

	// ---- authoring data

	public void resetAsamDiogenesName() throws ControlFlowException {
		authoringAccess.resetAsamDiogenesName();
	}

	public boolean isUseModularIS() throws ControlFlowException {
		// This flag and the flags after it return false when the authoring cannot be read, so an
		// unreadable flag behaves like one that was never set.
		return read(() -> authoringAccess.isUseModularIS(), false, "isUseModularIS");
	}

	public boolean isForceCodingAfterProgramming() throws ControlFlowException {
		return read(() -> authoringAccess.isForceCodingAfterProgramming(), false, "isForceCodingAfterProgramming");
	}

	public boolean isUseRelearningCallback() throws ControlFlowException {
		return read(() -> authoringAccess.isDoCallbackRelearning(), false, "isUseRelearningCallback");
	}

	/**
	 * The programming time the authors give for the ECU; 0 when they give none.
	 */
	public int getTimeForProgramming() throws ControlFlowException {
		// Example: an authored value that is missing gives Optional.empty, and a read failure
		// gives the same fallback; both end as 0 through orElse.
		return read(() -> authoringAccess.getTimeForProgramming(), Optional.<Integer>empty(), "getTimeForProgramming").orElse(0);
	}

	public boolean isFlashAllModules() throws ControlFlowException {
		return read(() -> authoringAccess.isFlashAllModules(), false, "isFlashAllModules");
	}

	public int getNumberOfModules() throws ControlFlowException {
		return read(() -> authoringAccess.getNumberOfModules(), 0, "getNumberOfModules");
	}

	public boolean isVariantProgrammable() throws ControlFlowException {
		return read(() -> authoringAccess.isVariantProgrammable(), false, "isVariantProgrammable");
	}

	public boolean isShowMotorSafetyHint() throws ControlFlowException {
		return read(() -> authoringAccess.isShowMotorHint(), false, "isShowMotorSafetyHint");
	}

	public boolean isUseZgsForSearch() throws ControlFlowException {
		return read(() -> authoringAccess.isUseZgs(), false, "isUseZgsForSearch");
	}

	public boolean isFingerprintActive() throws ControlFlowException {
		// The disable flag is inverted inside the read. An unreadable flag therefore gives false
		// here and also false from isFingerprintDisabled, so the two are not always opposites.
		return read(() -> !authoringAccess.isDisableFingerprintEvaluation(), false, "isFingerprintActive");
	}

	public boolean isFingerprintDisabled() throws ControlFlowException {
		return read(() -> authoringAccess.isDisableFingerprintEvaluation(), false, "isFingerprintDisabled");
	}

	public boolean isFlashIndependent() throws ControlFlowException {
		return read(() -> authoringAccess.isFlashIndependentModules(), false, "isFlashIndependent");
	}

	public int getMaxNumberOfFlashRetries() throws ControlFlowException {
		// A read failure gives 0 retries.
		return read(() -> authoringAccess.getNumberOfTriesInProgrammingLoop(), 0, "getMaxNumberOfFlashRetries");
	}

	public boolean isFlashJobStateSuppressed() throws ControlFlowException {
		return read(() -> authoringAccess.isFlashJobStateSuppressed(), false, "isFlashJobStateSuppressed");
	}

	public boolean isFlashJobHardResetSuppressed() throws ControlFlowException {
		return read(() -> authoringAccess.isFlashJobHardResetSuppressed(), false, "isFlashJobHardResetSuppressed");
	}

	public boolean isSetMissOutComparisonAfterFlash() throws ControlFlowException {
		return read(() -> authoringAccess.isSetMissOutComparisonAfterFlash(), false, "isSetMissOutComparisonAfterFlash");
	}

	public boolean isDisableNmt() throws ControlFlowException {
		return read(() -> authoringAccess.isDisableNmt(), false, "isDisableNmt");
	}

	public boolean isDisableDtc() throws ControlFlowException {
		return read(() -> authoringAccess.isDisableDtc(), false, "isDisableDtc");
	}

	public boolean isAlternativeMuteHandling() throws ControlFlowException {
		return read(() -> authoringAccess.isAlternativeMuteHandling(), false, "isAlternativeMuteHandling");
	}

	public String getFlashkeysForDownload() throws ControlFlowException {
		// Gives null on a read failure, as do the other String getters built on read.
		return read(() -> authoringAccess.getFlashkeysForDownload(), null, "getFlashkeysForDownload");
	}

	/**
	 * The ECU is coded by SCN when its authoring says so for every run.
	 */
	public boolean isEcuUsesSCN() throws ControlFlowException {
		return read(() -> authoringAccess.isAlwaysScn(), false, "isEcuUsesSCN");
	}

	public boolean isManualCodingAuthored() throws ControlFlowException {
		return read(() -> authoringAccess.isManualCodingRequired(), false, "isManualCodingAuthored");
	}

	public boolean isManualCodingMISAuthored() throws ControlFlowException {
		return read(() -> authoringAccess.isManualCodingRequiredMIS(), false, "isManualCodingMISAuthored");
	}

	public boolean isForceCodingForDependentEcu() throws ControlFlowException {
		return read(() -> authoringAccess.isForceCodingDependentEcu(), false, "isForceCodingForDependentEcu");
	}

	public boolean isMergeCodingRequired() throws ControlFlowException {
		return read(() -> authoringAccess.isMergeCodingRequired(), false, "isMergeCodingRequired");
	}

	public boolean isClearDtcScn() throws ControlFlowException {
		return read(() -> authoringAccess.isClearDtcsScn(), false, "isClearDtcScn");
	}

	public boolean isCsReadFlag() throws ControlFlowException {
		return read(() -> authoringAccess.isCsReadFlag(), false, "isCsReadFlag");
	}

	public boolean isStartScnFlag() throws ControlFlowException {
		return read(() -> authoringAccess.isStartScnFlag(), false, "isStartScnFlag");
	}

	public boolean isGroupScnFlag() throws ControlFlowException {
		return read(() -> authoringAccess.isGroupScnFlag(), false, "isGroupScnFlag");
	}

	public Optional<byte[]> getCvn() throws ControlFlowException {
		return read(() -> authoringAccess.getCvnOptional(), Optional.empty(), "getCvn");
	}

	public boolean isTesterIdRequired() throws ControlFlowException {
		return read(() -> authoringAccess.isTesterIdRequired(), false, "isTesterIdRequired");
	}

	/**
	 * The position of the SCN in the coding string as the authors give it; 0 when they give none.
	 */
	public int getPositionScn() throws ControlFlowException {
		return read(() -> authoringAccess.getPositionScn(), Optional.<Integer>empty(), "getPositionScn").orElse(0);
	}

	public String getTesterIdAuthoring() throws ControlFlowException {
		return read(() -> authoringAccess.getTesterIdAuthoring(), null, "getTesterIdAuthoring");
	}

	public Optional<String> getPresCsService() throws ControlFlowException {
		// The Pres service getters give an empty Optional both when nothing is authored and when
		// the read fails.
		return read(() -> authoringAccess.getPresCsServiceOptional(), Optional.empty(), "getPresCsService");
	}

	public Optional<String> getPresMbSnrService() throws ControlFlowException {
		return read(() -> authoringAccess.getPresMbSnrServiceOptional(), Optional.empty(), "getPresMbSnrService");
	}

	public Optional<String> getPresVinReadService() throws ControlFlowException {
		return read(() -> authoringAccess.getPresVinServiceOptional(), Optional.empty(), "getPresVinReadService");
	}

	public void setPresVinReadService(String presVinService) throws ControlFlowException {
		// A failed write is only logged, as with every setter built on write.
		write(() -> authoringAccess.setPresVinService(presVinService), "setPresVinReadService");
	}

	public Optional<String> getPresScnService() throws ControlFlowException, DataAccessException {
		// Requires an enabled atom but allows a missing one, which reads as null and becomes an
		// empty Optional. Unlike the other Pres getters, this reads the string through the
		// worker-thread delegate and throws DataAccessException.
		final AccessOptions accessOptions = new AccessOptionsBuilder().requireEnabled().allowNullAtom();
		return Optional.ofNullable(IndiaAccessToWorkerThreadDelegate.readString(getEcuFilepathProvider(),
				IndiaString.SCN_PRES_SCN, accessOptions));
	}

	public void setPresScnService(String presScnService) throws ControlFlowException {
		write(() -> authoringAccess.setPresScnService(presScnService), "setPresScnService");
	}

	public boolean isFBS4Relevant() throws ControlFlowException {
		return read(() -> authoringAccess.isFbs4Relevant(), false, "isFBS4Relevant");
	}

	public int getDelayBetweenFlashModules() throws ControlFlowException, DataAccessException {
		// Not wrapped in read, so a DataAccessException reaches the caller; the same holds for the
		// SCN and CVN read service getters below.
		return authoringAccess.getDelayBetweenFlashModules();
	}

	public Optional<TacticAdapter> getCsReadService() throws ControlFlowException {
		return read(() -> authoringAccess.getCsReadServiceOptional(), Optional.empty(), "getCsReadService");
	}

	public Optional<Asam3dCallServiceTactic> getMbsReadService() throws ControlFlowException {
		return read(() -> authoringAccess.getMbsReadServiceOptional(), Optional.empty(), "getMbsReadService");
	}

	public Optional<Asam3dCallServiceTactic> getVinReadService() throws ControlFlowException {
		return read(() -> authoringAccess.getVinReadServiceOptional(), Optional.empty(), "getVinReadService");
	}

	public Optional<Asam3dCallServiceTactic> getScnReadService() throws ControlFlowException, DataAccessException {
		return authoringAccess.getScnReadServiceOptional();
	}

	public Optional<Asam3dCallServiceTactic> getCvnReadService() throws ControlFlowException, DataAccessException {
		return authoringAccess.getCvnReadServiceOptional();
	}

	public Optional<Asam3dCallGeneralServiceTactic> getScnWriteService() throws ControlFlowException {
		return read(() -> authoringAccess.getScnWriteServiceOptional(), Optional.empty(), "getScnWriteService");
	}

	public Optional<Asam3dCallGeneralServiceTactic> getVinWriteService() throws ControlFlowException {
		return read(() -> authoringAccess.getVinWriteServiceOptional(), Optional.empty(), "getVinWriteService");
	}

	public Optional<ICAsam3dDiagComPrimitive> getSerialNumberReadServiceRedoc() throws ControlFlowException {
		return read(() -> authoringAccess.getSerialNumberReadServiceRedoc(), Optional.empty(), "getSerialNumberReadServiceRedoc");
	}

	public Optional<String> getSerialNumberPresentationValueRedoc() throws ControlFlowException {
		return read(() -> authoringAccess.getSerialNumberPresentationValueRedoc(), Optional.empty(), "getSerialNumberPresentationValueRedoc");
	}

	public Optional<String> getHerstellerNummerPresentationValueRedoc() throws ControlFlowException {
		return read(() -> authoringAccess.getHerstellerNummerPresentationValueRedoc(), Optional.empty(), "getHerstellerNummerPresentationValueRedoc");
	}

	public Optional<String> getHerstellDatumPresentationValueRedoc() throws ControlFlowException {
		return read(() -> authoringAccess.getHerstellDatumPresentationValueRedoc(), Optional.empty(), "getHerstellDatumPresentationValueRedoc");
	}

	public Optional<ICAsam3dDiagComPrimitive> getRefcReadServiceRedoc() throws ControlFlowException {
		return read(() -> authoringAccess.getRefcReadServiceRedoc(), Optional.empty(), "getRefcReadServiceRedoc");
	}

	public Optional<String> getRefcPresentationValueRedoc() throws ControlFlowException {
		return read(() -> authoringAccess.getRefcPresentationValueRedoc(), Optional.empty(), "getRefcPresentationValueRedoc");
	}

	public Optional<SetStringTactic> getSetValueTacticScn() throws ControlFlowException {
		return read(() -> authoringAccess.getSetValueTacticScnOptional(), Optional.empty(), "getSetValueTacticScn");
	}

	public Optional<SetStringTactic> getSetValueTacticFin() throws ControlFlowException {
		return read(() -> authoringAccess.getSetValueTacticFinOptional(), Optional.empty(), "getSetValueTacticFin");
	}

	/**
	 * The general dependency folder of the process step that the dependency type names.
	 */
	public Collection<URL> getDependentComponentUrls(EcuDependencyType dependencyType) throws ControlFlowException {
		if (dependencyType == EcuDependencyType.CODING) {
			// Any dependency type other than CODING selects the programming folder;
			// getPredecessorComponentUrls splits the same way.
			return read(() -> authoringAccess.getCodingGeneralDependencyFolderComponentUrls(), Collections.emptyList(),
					"getDependentComponentUrls");
		}
		return read(() -> authoringAccess.getProgGeneralDependencyFolderComponentUrls(), Collections.emptyList(),
				"getDependentComponentUrls");
	}

	/**
	 * The pre dependency folder of the process step that the dependency type names.
	 */
	public Collection<URL> getPredecessorComponentUrls(EcuDependencyType dependencyType) throws ControlFlowException {
		if (dependencyType == EcuDependencyType.CODING) {
			return read(() -> authoringAccess.getCodingPreDependencyFolderComponentUrls(), Collections.emptyList(),
					"getPredecessorComponentUrls");
		}
		return read(() -> authoringAccess.getProgPreDependencyFolderComponentUrls(), Collections.emptyList(),
				"getPredecessorComponentUrls");
	}

	public Collection<URL> getNonStaticPredecessorComponentUrls() throws ControlFlowException {
		// The URLs are copied into a new ArrayList inside the read, so the caller gets its own
		// list; the fallback is an immutable empty list.
		return read(() -> new ArrayList<>(authoringAccess.getNonStaticProgPreDependencyFolderComponentUrls()), Collections.emptyList(), "getNonStaticPredecessorComponentUrls");
	}

	public PresenterTactic getJobDocuPresenter() throws ControlFlowException {
		// Both job docu presenter getters give null on a read failure.
		return read(() -> authoringAccess.getJobDocuPresenter(), null, "getJobDocuPresenter");
	}

	public PresenterTactic getJobDocuPresenterPart1() throws ControlFlowException {
		return read(() -> authoringAccess.getJobDocuPresenterPart1(), null, "getJobDocuPresenterPart1");
	}

	public short getLastCallbackResult() throws ControlFlowException {
		// Gives 0 on a read failure, while getLastCallbackResultAsync below throws instead.
		return read(() -> authoringAccess.getLastCallbackResult(), (short) 0, "getLastCallbackResult");
	}

	public short getLastCallbackResultAsync() throws DataAccessException {
		// Skips the read helper like the other Async methods here, so DataAccessException reaches
		// the caller.
		return authoringAccess.getLastCallbackResultAsync();
	}

	/**
	 * Sets the last callback result to the value a callback tree leaves when it writes no result
	 * of its own.
	 */
	public void resetLastCallbackResult(short defaultResult) throws DataAccessException {
		authoringAccess.setLastCallbackResult(defaultResult);
	}

	public int getIbStepPriority(IbActionType actionType) throws ControlFlowException {
		return read(() -> authoringAccess.getIbStepPriority(actionType), 0, "getIbStepPriority");
	}

	public void setProgrammmingResult(boolean programmmingResult) throws ControlFlowException {
		write(() -> authoringAccess.setProgrammmingResult(programmmingResult), "setProgrammmingResult");
	}

	public void setProgrammmingFlashLoopModeActive(boolean active) throws ControlFlowException {
		write(() -> authoringAccess.setProgrammmingFlashLoopModeActive(active), "setProgrammmingFlashLoopModeActive");
	}

	/**
	 * Tells the authoring whether the SCN coding of the ECU succeeded.
	 */
	public void setCodingResult(IsScnResultEcu scnResult) throws ControlFlowException, DataAccessException {
		// Only the SCN success flag of the result is written, and a failure of this write reaches
		// the caller.
		authoringAccess.setCodingResult(scnResult.scnSuccessful());
	}

	public void setSegmentNumberProcessName(String processName) throws ControlFlowException {
		// Each segment number setter makes its own write call, so one that fails does not stop the
		// others.
		write(() -> authoringAccess.setSegmentNumberProcessName(processName), "setSegmentNumberProcessName");
	}

	public void setSegmentNumberCurrentSegmentNumber(int segmentNumber) throws ControlFlowException {
		write(() -> authoringAccess.setSegmentNumberCurrentSegmentNumber(segmentNumber), "setSegmentNumberCurrentSegmentNumber");
	}

	public void setSegmentNumberSuccessful(boolean successful) throws ControlFlowException {
		write(() -> authoringAccess.setSegmentNumberSuccessful(successful), "setSegmentNumberSuccessful");
	}

	public boolean isImmobilizerRelevant() throws ControlFlowException {
		return read(() -> authoringAccess.isImmobilizerRelevant(), false, "isImmobilizerRelevant");
	}

	public boolean isImmobilizerSuccessful() throws ControlFlowException {
		return read(() -> authoringAccess.isImmobilizerSuccessful(), false, "isImmobilizerSuccessful");
	}

	public long getDelay() throws ControlFlowException {
		// Both delay getters give 0 on a read failure.
		return read(() -> authoringAccess.getDelay(), 0L, "getDelay");
	}

	public long getDelayBetweenCvnTriggerAndCvnRead() throws ControlFlowException {
		return read(() -> authoringAccess.getDelayBetweenCvnTriggerAndCvnRead(), 0L, "getDelayBetweenCvnTriggerAndCvnRead");
	}

	public boolean shouldCopyFlashwareToUsbAsync() throws DataAccessException {
		return authoringAccess.shouldCopyFlashwareToUsbAsync();
	}

	public FlashSwUpdateRateModules getVpoRateModules() throws ControlFlowException {
		// Gives null on a read failure.
		return read(() -> authoringAccess.getVpoRateModules(), null, "getVpoRateModules");
	}

	public boolean isFilterLateboundFiles() throws ControlFlowException {
		return read(() -> authoringAccess.isFilterLateboundFiles(), false, "isFilterLateboundFiles");
	}

	public boolean isDGDeactivation() throws ControlFlowException {
		return read(() -> authoringAccess.isDGDeactivation(), false, "isDGDeactivation");
	}

	public boolean isVumSupportDeactivated() throws ControlFlowException, DataAccessException {
		// isUseVum below inverts this flag inside read, so a failed read gives false there but an
		// exception here.
		return authoringAccess.isVumSupportDeactivated();
	}

	public boolean isUseVum() throws ControlFlowException {
		return read(() -> !authoringAccess.isVumSupportDeactivated(), false, "isUseVum");
	}

	public Optional<String> getEcuSerialNumber() throws ControlFlowException, DataAccessException {
		return authoringAccess.getEcuSerialNumber();
	}

	public Optional<ICAsam3dDiagComPrimitive> getSerialNumberReadServiceForCentralProcess() throws ControlFlowException {
		return read(() -> authoringAccess.getSerialNumberReadServiceForCentralProcess(), Optional.empty(),
				"getSerialNumberReadServiceForCentralProcess");
	}

	public Optional<String> getSerialNumberPresentationValueForCentralProcess() throws ControlFlowException {
		return read(() -> authoringAccess.getSerialNumberPresentationValueForCentralProcess(), Optional.empty(),
				"getSerialNumberPresentationValueForCentralProcess");
	}

	// ---- diogenes names

	public String getDiogenesName() throws ControlFlowException {
		try {
			// Gives null when the name cannot be read. A DataAccessException while the resolver is
			// built on first use ends here too.
			return getDiogenesNameResolver().getDiogenesName();
		} catch (DataAccessException e) {
			logger.warn("DiogenesName not readable.", e);
			return null;
		}
	}

	public String getDiogenesNameForRedoc() throws ControlFlowException {
		try {
			return getDiogenesNameResolver().getDiogenesNameForRedoc();
		} catch (DataAccessException e) {
			logger.warn("DiogenesName for redoc not readable.", e);
			return null;
		}
	}

	public void syncDiogenesNamesIfNecessary(String asamDiogenesName) throws ControlFlowException, DataAccessException {
		// Unlike the two getters above, failures here reach the caller.
		getDiogenesNameResolver().syncDiogenesNamesIfNecessary(asamDiogenesName);
	}

	/**
	 * The resolver is chosen once, on first use, from the vehicle's model range and whether the
	 * authors overrode the diogenes name.
	 */
	private IDiogenesNameResolver getDiogenesNameResolver() throws ControlFlowException, DataAccessException {
		// Built from the business layer's vehicle data at the first call. If the build throws, the
		// field stays null and the next call tries again.
		if (diogenesNameResolver == null) {
			final IVehicleData vehicleData = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getVehicleData();
			diogenesNameResolver = new DiogenesNameResolverFactory(
					new DiogenesNameResolverFactoryContextBuilder(vehicleData, getEcuFilepathProvider()).build())
							.createDiogenesNameResolver();
		}
		return diogenesNameResolver;
	}

	// ---- process data written to the authoring

	/**
	 * Tells the authoring which use case runs for this ECU.
	 */
	public void setIbBusinessCase(IbBusinessCase businessCase) throws ControlFlowException {
		try {
			// All four flags are written every time: exactly one is true for EXCHANGE,
			// MANUAL_STARTUP, PROGRAMMING or SCN, and all are false for any other case. A failure
			// stops at the first failing write and leaves the later flags unwritten.
			authoringAccess.setUseCaseAutomaticInitialStartup(businessCase == IbBusinessCase.EXCHANGE);
			authoringAccess.setUseCaseManualInitialStartup(businessCase == IbBusinessCase.MANUAL_STARTUP);
			authoringAccess.setUseCaseProgramming(businessCase == IbBusinessCase.PROGRAMMING);
			authoringAccess.setUseCaseScn(businessCase == IbBusinessCase.SCN);
		} catch (DataAccessException e) {
			logger.warn("Use case " + businessCase + " not written to INDIA.", e);
		}
	}

	/**
	 * Writes the debug switches of the debug ini that name this ECU to its tool. Without a debug
	 * ini all switches are off.
	 */
	public void saveDebug(DebugIni debugIni, String diogenesName) throws ControlFlowException {
		try {
			// Example: if the debug ini's miss-out list contains this name, the programming
			// simulation switch is true; with no debug ini all three switches are false. A failed
			// write leaves the switches after it unwritten.
			access.setDebugProgSim(debugIni != null && contains(debugIni.getMissOutPhysicalProgramming(), diogenesName));
			access.setDebugProgSimUnsuc(debugIni != null && contains(debugIni.getSimUnSucActivated(), diogenesName));
			access.setDebugDisableComp(debugIni != null && contains(debugIni.getDisableComparisonAfterFlash(), diogenesName));
		} catch (DataAccessException e) {
			logger.warn("Debug settings not written to INDIA for " + diogenesName, e);
		}
	}

	private static boolean contains(Optional<PipeSeparatedValuesData> values, String diogenesName) {
		// An absent list never contains the name.
		return values.isPresent() && values.get().contains(diogenesName);
	}

	/**
	 * Writes the source and the description of a process error to the error information of the
	 * ECU, where the error author callback reads them.
	 */
	public void fillErrorInformationFromData(ErrorAuthorCallbackData errorData) throws DataAccessException {
		// Failures are not caught here, so a failing setter stops the fill and leaves the fields
		// after it unwritten.
		final IIbAuthoringDataErrorInformationAccess errorAccess = access.getErrorInformationAccess();
		final ErrorSourceDescription source = errorData.getSourceDescription();
		errorAccess.setProcessName(source.getProcessName());
		errorAccess.setErrorFunctionId(source.getErrorFunctionId());
		errorAccess.setErrorFunctionName(source.getErrorFunctionName());
		errorAccess.setErrorSourceId(source.getErrorSourceId());
		errorAccess.setErrorSourceUrl(source.getErrorSourceUrl());
		final IErrorDescription description = errorData.getErrorDescription();
		errorAccess.setErrorExceptionMessage(description.getMessage());
		errorAccess.setErrorExceptionClass(description.getExceptionClass());
		errorAccess.setErrorExceptionArgument(description.getArgument());
		final Optional<IErrorDescriptionMCDError> mcdError = description.getMCDError();
		// The MCD fields are written only when the description carries an MCD error; otherwise
		// this method does not touch them.
		if (mcdError.isPresent()) {
			errorAccess.setMcdErrorCode(mcdError.get().getMCDCode());
			errorAccess.setMcdErrorCodeDescription(mcdError.get().getMCDCodeDescription());
			errorAccess.setMcdErrorSeverity(mcdError.get().getMCDSeverity());
			errorAccess.setMcdErrorVendorCode(mcdError.get().getMCDVendorCode());
			errorAccess.setMcdErrorVendorCodeDescription(mcdError.get().getMCDVendorCodeDescription());
		}
	}

	/**
	 * Writes the result of the software update calculation (VP or target state) of this ECU to the
	 * authoring, where the authors' trees read it.
	 */
	public void saveFlashWareUpdateCalculationResult(IUpdateCalculationResultContainerEcu result, boolean isTargetState)
			throws ControlFlowException {
		final FlashwareUpdateCalculationResult calculationResult = result.getFlashwareUpdateCalculationResult();
		try {
			// A null calculation result counts as not successful and matches none of the result
			// checks below.
			authoringAccess.setVpSuccessful(calculationResult != null && !calculationResult.isError());
			authoringAccess.setVpProgrammingRecommended(result.isProgrammingRecommended());
			authoringAccess.setVpHwNotDocumented(calculationResult == FlashwareUpdateCalculationResult.HW_NOT_DOCUMENTED
					|| calculationResult == FlashwareUpdateCalculationResult.TR_INVALID_HW_NOT_DOCUMENTED);
			authoringAccess.setVpDowngradeDetected(calculationResult == FlashwareUpdateCalculationResult.DOWNGRADE);
			authoringAccess.setVpHardwareNumberNotFoundInEtsAndEtn(result.isHardwareNumberNotFoundInEtsAndEtn());
			authoringAccess.setVpTelematikCdsNeeded(result.isFlashWayTelematic());
			authoringAccess.setVpTelematikCds(result.getTelematikCDs());
			authoringAccess.setVpDirectlyUpdatable(result.hasConditionForDirectUpdate());
			final EcuFlashDataContainer flashData = result.getFlashDataContainer();
			if (flashData != null) {
				// Both lists are joined with FLASHWARE_SEPARATOR, and the same two strings also
				// fill the target-state fields when isTargetState is true.
				final String fitting = flashData.getFittingFlashWares().getFwSnrAsString(FLASHWARE_SEPARATOR, false);
				final String forDownload = flashData.getFlashWaresForDownload().getFwSnrAsString(FLASHWARE_SEPARATOR, false);
				authoringAccess.setVpFittingFlashware(fitting);
				authoringAccess.setVpNewFlashware(forDownload);
				if (isTargetState) {
					authoringAccess.setMbosTargetSoftware(fitting);
					authoringAccess.setMbosSoftwareToUpdate(forDownload);
				}
			}
			// The coding reference id is written only when present.
			if (result.getCodingReferenceId().isPresent()) {
				authoringAccess.setCodingReferenceId(result.getCodingReferenceId().get());
			}
		} catch (DataAccessException e) {
			logger.warn("Software update calculation result not written to INDIA.", e);
		}
	}

	// ---- ECU identification and SCN authoring

	/**
	 * Validity of the boot, code and data partitions in this order, read from the ECU ident of the
	 * ECU (the GAL ident unless the vehicle is a Pkw diagnosed by CAESAR).
	 */
	public boolean[] getPartitionValid(boolean isPkwCaesar) throws ControlFlowException {
		final IndiaNode identNode = isPkwCaesar ? IndiaNode.ECU_IDENT : IndiaNode.ECU_ID_GAL;
		try {
			return IndiaEdgeCasesSync.extractPartitionValidity(getEcuFilepathProvider(), identNode);
		} catch (DataAccessException e) {
			logger.warn("Partition validity not readable from " + identNode, e);
			// On failure all three partitions read as invalid, because a new boolean array holds
			// only false.
			return new boolean[NUMBER_OF_PARTITIONS];
		}
	}

	/**
	 * The coding of the ECU was saved before flashing when the authors defined the pre-flash save
	 * coding tree for it.
	 */
	public boolean isSaveCodingTried() throws ControlFlowException {
		try {
			final IndiaTreeNode saveCodingTree = IndiaTreeNode.TREE_01_PREFLASH_SAVECODING;
			// True only if the id of the pre-flash save coding tree is among the overridden tree
			// ids of its parent folder.
			return IndiaEdgeCasesSync.readOverriddenTreeIdsInFolder(getEcuFilepathProvider(), saveCodingTree.getParentFolder())
					.contains(saveCodingTree.getId());
		} catch (DataAccessException e) {
			logger.warn("Overridden trees not readable.", e);
			return false;
		}
	}

	/**
	 * The authors' folder of var coding domains that SCN coding leaves out.
	 */
	public BlacklistFolder getRemoveVcdsFolderAsync() throws DataAccessException {
		// Throws instead of falling back, and the atom has to be enabled.
		return IndiaAccessDirect.getEnabledAtom(getEcuFilepathProvider(), IndiaFolder.SCN_BLACKLIST_FOLDER, BlacklistFolder.class);
	}

	/**
	 * A read of INDIA data that may fail.
	 */
	private interface IndiaRead<T> {
		T read() throws ControlFlowException, DataAccessException;
	}

	/**
	 * A write of INDIA data that may fail.
	 */
	private interface IndiaWrite {
		void write() throws ControlFlowException, DataAccessException;
	}

	/**
	 * Authoring data that cannot be read counts as not authored: the failure is logged and the
	 * fallback returned.
	 */
	private static <T> T read(IndiaRead<T> read, T fallback, String what) throws ControlFlowException {
		try {
			// Only DataAccessException is caught; ControlFlowException passes through to the
			// caller.
			return read.read();
		} catch (DataAccessException e) {
			logger.warn(what + " not readable from INDIA, using " + fallback + ".", e);
			return fallback;
		}
	}

	private static void write(IndiaWrite write, String what) throws ControlFlowException {
		try {
			// A failed write is logged and otherwise ignored, so the caller goes on as if it had
			// succeeded.
			write.write();
		} catch (DataAccessException e) {
			logger.warn(what + " not written to INDIA.", e);
		}
	}
}
