/*
 * Wraps the per-ecu service calls a pre-coding scan-diff step needs. Each accessor looks up the
 * ecu-specific common or SCN client again from the shared service clients, so nothing beyond the
 * four constructor fields is cached. It reads varcode domains through a VarcodeDomainsLoader and
 * stores them in the ecu's coding data container. It also builds the error objects and log title,
 * and decides whether pre-coding or its check should run. createCheckPreCodingModule assembles a
 * CheckPreCodingModule from a reader-and-comparator, a differ-backed provider and a module
 * context, all bound to the same ecu and service clients.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoader;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoaderBuilder;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.checkcoding.ScnCheckDifferModuleContext;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparator;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * This class provides IbIndia access<br>
 */
public class ScnDiffPreCodingModuleContext {
	/**
	 * The fields are set once in the constructor: ecu selects which per-ecu clients are fetched,
	 * and vcdLoadUsecase supplies the title and the read requirement.
	 */
	private final ICommonServiceClient commonServiceClient;
	private final VcdLoadUsecase vcdLoadUsecase;
	private final IEcuBl ecu;
	private final IScnServiceClient scnServiceClient;

	/**
	 * Package-private, so instances come from the builder in this package; no argument is checked
	 * here, so a missing value only shows when an accessor first uses it.
	 */
	ScnDiffPreCodingModuleContext(IEcuBl ecu, VcdLoadUsecase usecase,
			ICommonServiceClient commonServiceClient,IScnServiceClient scnServiceClient) {
		super();
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;

		vcdLoadUsecase = usecase;
	}

	/**
	 * Asked from the common ecu client on every call; the errors and the log title below embed
	 * this name.
	 */
	String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	/**
	 * Always passes the fixed result CB_PRE_WRITE_SCNDIFF; the setting and the overwrite check
	 * both happen inside the SCN ecu client.
	 */
	void setAndCheckOverwriteCurrentScnResult() {
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_PRE_WRITE_SCNDIFF);
	}

	EcuCodingDataContainer getEcuCodingDataContainerEcu() {
		return getScnEcuServiceClient().getEcuCodingDataContainer();
	}

	/**
	 * Both error getters build a new IbError on each call, tagged with the current diogenes name.
	 */
	IbError getIbErrorWith_SCN_CB_PRE_DIFF() {
		return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_CB_PRE_DIFF).withDiogenesName(getDiogenesName()).build();
	}

	IbError getIbErrorWith_SCN_DATA_NOT_CODEABLE() {
		return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_DATA_NOT_CODEABLE).withDiogenesName(getDiogenesName()).build();
	}

	/**
	 * Expects the backend target data to be present, because get() is called without a presence
	 * check.
	 */
	IScnData getTargetScnDataFromBackend() {
		return getScnEcuServiceClient().getTargetScnDataFromBackend().get();
	}

	AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}

	ControlTreeResult callControlTreeSync(final ITreeIdent treeIdent) throws ControlFlowException {
		return getCommonEcuServiceClient().callControlTree(treeIdent);
	}

	/**
	 * Takes the delay from the IbIndia data and returns the asam access answer unchanged.
	 */
	boolean ensureExtendedSessionIfPossible() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		final IbIndiaData ibIndiaData = getIbIndiaData();
		return getAsamAccess().ensureExtendedSessionIfPossible(ibIndiaData.getDelay());
	}

	/**
	 * For example, a use case titled "Read" and the name "ABC" give "Read [ABC]".
	 */
	String getLogTitle() {
		return vcdLoadUsecase.getTitle() + " [" + getDiogenesName() + "]";
	}

	boolean isPerDefaultSuccess(final ControlTreeResult ctResult) {
		return ctResult.getResultType().isPerDefaultSuccess();
	}

	/**
	 * Stores the model on the same container that getEcuCodingDataContainerEcu returns.
	 */
	void setActualScnValuePreCodingData(AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel) {
		getEcuCodingDataContainerEcu().setActualScnValuePreCodingData(actualScnValuePreCodingDomainsModel);
	}

	/**
	 * Builds a new loader on each call with the same ecu, use case and clients, so repeated calls
	 * read the domains again.
	 */
	AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu() throws EcuBlServiceException, ControlFlowException, AsamAccessException {
		final VarcodeDomainsLoader varcodeDomainsLoader = new VarcodeDomainsLoaderBuilder(ecu, vcdLoadUsecase, commonServiceClient, scnServiceClient).build();
		return varcodeDomainsLoader.loadVarCodeDomainsFromEcu();
	}

	/**
	 * Pre-coding runs unless extra coding demand was flagged and target data is present; demand
	 * flagged without target data still runs it.
	 */
	boolean shallRunPreCodingModule() {
		return !hasAdditionalCodingDemandDetected();
	}

	boolean shallRunCheckPreCodingModule() throws ControlFlowException {
		return getScnEcuServiceClient().isReadingVcdsRequired(vcdLoadUsecase);
	}

	/**
	 * The provider step reads the target data, the softing flag and the check masks, so this can
	 * throw the declared exceptions and needs target data present.
	 */
	CheckPreCodingModule createCheckPreCodingModule(String title) throws EcuBlServiceException, AsamAccessException, ControlFlowException {
		final ScnReaderAndComparator scnReaderAndComparator = createScnReaderAndComparator();
		final ScnCheckPreCodingProvider checkPreCodingProvider = createScnCheckPreCodingProvider();
		final CheckPreCodingModuleContext preCodingModuleContext = createCheckPreCodingModuleContext();
		final CheckPreCodingModule checkPreCodingModule = new CheckPreCodingModule(title, preCodingModuleContext, scnReaderAndComparator, checkPreCodingProvider);
		return checkPreCodingModule;
	}

	/**
	 * Returns a new, empty, mutable list on each call.
	 */
	List<String> createSegementNumbers() {
		return Lists.newArrayList();
	}

	private CheckPreCodingModuleContext createCheckPreCodingModuleContext() {
		return new CheckPreCodingModuleContextBuilder(ecu, commonServiceClient, scnServiceClient).build();
	}

	private ScnReaderAndComparator  createScnReaderAndComparator() {
		final ScnReaderAndComparatorContextPreCoding scnReaderAndComparatorContext = createScnReaderAndComparatorContextPreCoding();
		return new ScnReaderAndComparator(scnReaderAndComparatorContext);
	}

	private ScnCheckPreCodingProvider createScnCheckPreCodingProvider() throws EcuBlServiceException, AsamAccessException, ControlFlowException {
		final ScnCheckDifferModuleContext  differModuleContext = createScnCheckDifferModuleContext();
		return new ScnCheckPreCodingProvider(differModuleContext);
	}

	/**
	 * Both conditions must hold; the container comes through the same per-ecu SCN client that
	 * getScnEcuServiceClient would return.
	 */
	private boolean hasAdditionalCodingDemandDetected() {
		final EcuCodingDataContainer codingDataEcu = scnServiceClient.getScnEcuServiceClientFor(ecu).getEcuCodingDataContainer();
		if (codingDataEcu.hasAdditionalCodingDemandDetected() && codingDataEcu.getTargetScnDataFromBackend().isPresent()) {
			return true;
		}
		return false;
	}

	private boolean isSofting() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		return getAsamAccess().isSofting();
	}

	private IAsamAccess getAsamAccess() throws EcuBlServiceException {
		return getCommonEcuServiceClient().getAsamAccess();
	}

	private ScnReaderAndComparatorContextPreCoding createScnReaderAndComparatorContextPreCoding() {
		return new ScnReaderAndComparatorContextPreCoding(ecu, commonServiceClient);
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

	/**
	 * Gathers its inputs in order: authored-data provider, target data, softing flag and masks.
	 * The name comes from the same call getDiogenesName makes.
	 */
	private ScnCheckDifferModuleContext createScnCheckDifferModuleContext() throws EcuBlServiceException, AsamAccessException, ControlFlowException {
		final IScnDifferAuthoredData scnDiffAuthoringDeltaProvider = getScnEcuServiceClient().getScnDifferAuthoredDataProvider();
		final IScnData targetScnDataFromBackend = getTargetScnDataFromBackend();
		final boolean isSofting = isSofting();
		final List<CsCheckMask> csCheckMasks = getCsCheckMasksForActiveVariant();
		return new ScnCheckDifferModuleContext(commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName(), scnDiffAuthoringDeltaProvider, targetScnDataFromBackend, isSofting, csCheckMasks, vcdLoadUsecase.getTitle());
	}

	/**
	 * Masks come from the initial startup properties, filtered to the ecu's active variant.
	 */
	private List<CsCheckMask> getCsCheckMasksForActiveVariant() throws ControlFlowException {
		return getCsCheckMasks().getCsCheckMasksForActiveVariant(ecu);
	}

	private ScnCsCheckMasks getCsCheckMasks() {
		return commonServiceClient.getInitialStartupEcuDataProperties().getCsCheckMasks();
	}

	/**
	 * Records the module result for the task in the SCN ecu client.
	 */
	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}
}
