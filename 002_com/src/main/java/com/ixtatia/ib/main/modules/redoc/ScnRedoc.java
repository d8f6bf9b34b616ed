/*
 * Collects SCN, CVN and REFC values for one ECU, validates them through the redocumentation
 * provider and adds them to the redocumentation request data. process runs only when the ECU's SCN
 * result is OK; buildScnData then merges values read live from the ECU (only in normal presence
 * state) with values from the ECU's coding data model. validateAndAddToRedoc logs invalid keys to
 * the Aqua logger, may zero the CVN, and records a succeeded or invalid entry for the SCN use case
 * in the ECU's common data. Session and ECU-context exceptions end processing of that ECU with
 * only an error log.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerScn;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.ScnData;
import com.ixtatia.ib.india.ecucomm.AquaLoggingCvnReaderRedoc;
import com.ixtatia.ib.india.ecucomm.CvnReaderRedoc;
import com.ixtatia.ib.india.ecucomm.RefcReaderRedoc;
import com.ixtatia.ib.india.ecucomm.ScnReaderRedoc;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevance;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContext;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContextBuilder;
import com.ixtatia.ib.scn.datacontainer.IsCodingDataEcu;
import com.ixtatia.ib.scn.datacontainer.ScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class ScnRedoc implements RedocDataProcessor {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnRedoc.class);

	private final RedocumentationProvider redocumentationProvider;
	private final ISubTacticExecutor subTacticExecutor;
	/**
	 * Built once in the constructor from the same sub-tactic executor and state id, and reused for
	 * every ECU this instance processes; the CVN reader, by contrast, is created anew on each
	 * read.
	 */
	protected ScnReaderRedoc scnReader;
	protected RefcReaderRedoc refcReader;
	private final int stateId;
	/**
	 * The single use case this processor reports and under which succeeded or invalid entries are
	 * stored in the ECU's common data.
	 */
	private final RedocUseCase scnRedocUseCase = RedocUseCase.SCN;
	private final IEcuRedocUtil ecuRedocUtil;

	public ScnRedoc(RedocumentationProvider redocumentationProvider, IEcuRedocUtil ecuRedocUtil,
			ISubTacticExecutor subTacticExecutor, int stateId) {

		this.redocumentationProvider = redocumentationProvider;
		this.ecuRedocUtil = ecuRedocUtil;
		this.subTacticExecutor = subTacticExecutor;
		this.stateId = stateId;
		scnReader = new ScnReaderRedoc(subTacticExecutor, stateId);
		refcReader = new RefcReaderRedoc(subTacticExecutor, stateId);
	}

	/**
	 * This method is responsible for processing the ScnData redoc.
	 * At start it checks if the redoc is ready to do and if yes the data have to be read
	 * from the Ecu and from the generated data model. After that a redocDatacontainer is
	 * created and has to be validated. If valid the data is added to the redocumentation data.
	 * A warn log entry will be written if a redoc step is skipped.
	 * IbSessionExceptions and EcuContextExceptions are caught at this level and only logged.
	 *
	 */
	@Override
	public void process(IEcu ecu) throws ControlFlowException, EcuBlServiceException {
		// Only IbSessionException and EcuContextException are swallowed here; ControlFlowException
		// and EcuBlServiceException propagate to the caller.
		try {
			if (shouldRedocScn(ecu)) {
				ScnData scnData = buildScnData(ecu);
				validateAndAddToRedoc(ecu, scnData);
			} else {
				// The skip is only logged; no invalid entry is recorded in the ECU data for this
				// case.
				logger.warn(String.format("skipped ScnData redocumentation for Ecu %s - %s  shouldRedocScn=false ",
						ecuRedocUtil.getDiogenesNameForRedocFor(ecu), scnRedocUseCase.name())); //NOSONAR
			}
		} catch (IbSessionException e) {
			logger.error("No redocumentation without IB-Session.", e);
		} catch (EcuContextException e) {
			logger.error("No redocumentation without EcuContext.", e);
		}
	}

	@Override
	public RedocUseCase getUseCase() {
		return scnRedocUseCase;
	}

	private ScnData buildScnData(IEcu ecu) throws ControlFlowException, IbSessionException, EcuContextException, EcuBlServiceException {
		// Absent values are passed to ScnData as null, so validation decides whether a missing
		// SCN, REFC or CVN is acceptable.
		Optional<List<String>> scn = processScn(ecu);
		Optional<String> cvn = processCvn(ecu);
		Optional<String> refc = getRefcFromEcu(ecu);
		return new ScnData(getDiogenesNameForRedoc(ecu), scn.orElse(null), refc.orElse(null), cvn.orElse(null)); // NOSONAR
	}

	private void validateAndAddToRedoc(IEcu ecu, ScnData scnData) throws ControlFlowException, IbSessionException, EcuContextException, EcuBlServiceException {
		try {
			// Validation failures that throw IbAsccException are handled by the catch below, which
			// skips this ECU without recording any entry.
			RedocumentationValidationDataContainer validatedScnData = redocumentationProvider.validate(scnData);
			IEcuDataCommon ecuDataCommon = getEcuDataCommon(ecu);
			// check if there are invalid redoc data in the container.
			if (!validatedScnData.isValid()) {
				validatedScnData.logStatus();
				// An invalid entry from an earlier run suppresses all abnormality logging, but
				// execution still falls through and the data is added below.
				if (ecuDataCommon.existsInvalidRedocDataEntryFor(scnRedocUseCase)) {
					// data for ecu and usecase already considered invalid before
					logger.info(String.format("skipped logAbnormality for Ecu %s - %s  invalid data was still logged before.", scnData.getDiogenesName(), scnRedocUseCase.name())); //NOSONAR
				} else {
					// An invalid SCN or CVN alone does not stop the data from being added; only an
					// invalid diogenes name returns early.
					if (validatedScnData.getInvalidRedocDefinedRequestKeys().contains(RedocumentationRequestKey.SCN)) {
						validatedScnData.doAqualogInvalidData4RequestKey(RedocumentationRequestKey.SCN, AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA);
					}
					if (validatedScnData.getInvalidRedocDefinedRequestKeys().contains(RedocumentationRequestKey.CVN)) {
						// Runs before the diogenes-name check, so a zeroed CVN can still be part
						// of the data added later.
						handleInvalidCvn(ecu, scnData, validatedScnData);
					}
					if (validatedScnData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
						logger.warn(String.format("skipped redocumentation for Ecu %s - %s  invalid diogenesName.", ecu.getLastKnownDiogenesName(),//NOSONAR
								scnRedocUseCase.name()));
						// Recording the invalid entry makes later calls for this ECU take the
						// branch at the existence check and skip repeated abnormality logging.
						ecuDataCommon.addInvalidRedocDataEntryFor(scnRedocUseCase);
						logInvalidDiogenesNameToAqua(scnData, validatedScnData);
						return;
					}
				}
			}

			logger.debug("ScnRedoc has valid data which are now added to redocumentation data.");
			// Reached for fully valid data and for invalid data whose diogenes name passed; the
			// succeeded entry is written only after the data is added.
			redocumentationProvider.addRequestData(scnData);
			ecuDataCommon.addSucceededRedocDataEntryForFor(scnRedocUseCase);
			logger.info(String.format("ScnRedoc has valid data which was added to redocumentation data. for Ecu %s - %s", scnData.getDiogenesName(), scnRedocUseCase.name())); //NOSONAR
		} catch (IbAsccException e) {
			logger.error("Redocumentation skipped because of an exception from validation ScnData of ecu=" + scnData.getDiogenesName(), e);//NOSONAR
		}

	}

	private void logInvalidDiogenesNameToAqua(ScnData scnData, RedocumentationValidationDataContainer validatedScnData) {
		String diogenesName = scnData.getDiogenesName();
		// Unlike the CVN abnormality, the diogenes name is carried in the detail text rather than
		// the ECU-name argument, since that name itself is the invalid value.
		validatedScnData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
				AquaDiagFunction.ASC,
				AquaProcessStep.DOCUMENT_VEHICLEDATA,
				"", "DiogenesName=" + diogenesName);
		logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
	}

	private void handleInvalidCvn(IEcu ecu, ScnData scnData, RedocumentationValidationDataContainer validatedScnData)
			throws ControlFlowException, IbSessionException, EcuContextException, EcuBlServiceException {
		// An invalid CVN is reported, and a support package requested, only when the ECU is
		// CVN-relevant; otherwise the invalid CVN is silently kept.
		if (isEnabledAndCvnRelevant(ecu)) {
			String diogenesName = scnData.getDiogenesName();
			validatedScnData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.CVN,
					AquaDiagFunction.ASC,
					AquaProcessStep.DOCUMENT_VEHICLEDATA,
					diogenesName, "CvnMissing");
			handleAutomaticSupportPackageCreation(ecu);
			doCvnZeroingIfNecessary(scnData, validatedScnData);
		}
	}

	private IEcuDataCommon getEcuDataCommon(final IEcu ecu) {
		return ecu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon();
	}

	private void doCvnZeroingIfNecessary(ScnData scnData, RedocumentationValidationDataContainer validatedScnData) {
		// Zeroing depends on the SCN having validated as valid; with an invalid SCN the CVN is
		// left as read.
		if (validatedScnData.getValidValidationData4Key(RedocumentationRequestKey.SCN).isPresent()) {
			logger.info("Set cvn to 00000000 for ecu = " + scnData.getDiogenesName()); //NOSONAR
			scnData.zeroCvn();
		} else {
			logger.info("Leave cvn unchanged for ecu = " + scnData.getDiogenesName() + ", scn number is not valid"); //NOSONAR
		}
	}

	private Optional<List<String>> processScn(IEcu ecu) throws ControlFlowException {
		Optional<String> scnFromEcu = getScnFromEcu(ecu);
		Optional<List<String>> scnFromDialog = getScnFromDialog(ecu);
		// Example: the ECU reports "A" while the data model lists ["B","C"]; a ScnNumberMismatch
		// abnormality is logged, but the ECU value "A" is still the one used below.
		if (scnFromEcu.isPresent() && scnFromDialog.isPresent()) {
			// check if the scn from ecu is included in scn numbers from data model
			if (!scnFromDialog.get().contains(scnFromEcu.get())) {
				ServiceRegistry.INSTANCE
						.getService(AquaLoggerAccess.class)
						.getAquaLogger()
						.log(AquaDiagFunction.ASC,
								AquaProcessStep.DOCUMENT_VEHICLEDATA, ecu.getDiogenesName(), AquaItems.ABNORMALITIES,
								"ScnNumberMismatch");
			}
		}
		List<String> scnList = null;
		// The ECU value is preferred and wrapped as a one-element list; the data model list is the
		// fallback, and neither present yields an empty Optional.
		if (scnFromEcu.isPresent()) {
			scnList = Lists.newArrayList(scnFromEcu.get());
		} else if (scnFromDialog.isPresent()) {
			scnList = scnFromDialog.get();
		}
		return Optional.ofNullable(scnList);
	}

	private boolean shouldRedocScn(IEcu ecu) {
		IEcuDataHandler ecuDataHandler = ecu.getEcuDataHandler();
		IEcuDataHandlerScn scnItem = ecuDataHandler.getEcuDataHandlerScn();
		// Any result other than OK, including a null result value, makes process skip this ECU.
		if (scnItem.getScnResult().getScnResult() == ScnResultEcu.OK) {
			return true;
		}
		return false;
	}

	private Optional<List<String>> getScnFromDialog(IEcu ecu) {
		IsCodingDataEcu isCodingDataEcu = getIsCodingData(ecu);
		List<String> scnNumbers = null;
		if (isCodingDataEcu != null) {
			ScnNumberData scnNumberData = isCodingDataEcu.getScnNumberData();
			// A group SCN takes precedence and becomes a one-element list; otherwise the vedoc
			// list is used when non-empty.
			if (scnNumberData.getGroupScn().isPresent()) {
				scnNumbers = Lists.newArrayList(scnNumberData.getGroupScn().get());
			} else if (scnNumberData.getScnVedoc().size() > 0) {
				scnNumbers = scnNumberData.getScnVedoc();

			} else {
				// An empty vedoc list leaves scnNumbers null, so the caller sees an empty Optional
				// rather than an empty list.
				logger.warn("Scn vedoc list is empty. Return empty scn from dialog.");
			}
		}
		return Optional.ofNullable(scnNumbers);
	}

	private Optional<String> getScnFromEcu(IEcu ecu) throws ControlFlowException {
		if (ecuRedocUtil.isPresenceStateNormalFor(ecu)) {
			// Only the first element of the reader's result is used; the ECU is read only in
			// normal presence state.
			return scnReader.readInfo(ecu).get_1();
		}
		return Optional.empty();
	}

	/**
	 * Because orElse receives an already evaluated argument, getCvnFromEcu runs, and may read from
	 * the ECU, even when the data model holds a CVN; the data model value still wins.
	 */
	private Optional<String> processCvn(IEcu ecu) throws ControlFlowException, IbSessionException, EcuContextException, EcuBlServiceException {
		// prefer the cvn from dataModel, otherwise use the cvn read from ecu
		return Optional.ofNullable(getCvnFromDataModel(ecu).orElse(getCvnFromEcu(ecu).orElse(null)));
	}

	private Optional<String> getCvnFromDataModel(IEcu ecu) {// NOSONAR
		IsCodingDataEcu isCodingDataEcu = getIsCodingData(ecu);
		String cvn = null;
		if (isCodingDataEcu != null) {
			cvn = isCodingDataEcu.getCvn();
		}
		return Optional.ofNullable(cvn);
	}

	private Optional<String> getCvnFromEcu(IEcu ecu) throws ControlFlowException, IbSessionException, EcuContextException, EcuBlServiceException {
		// Relevance is evaluated again here and may reach ECU and services, so the same ECU can be
		// checked twice in one process call.
		if (isEnabledAndCvnRelevant(ecu)) {
			return createCvnReader().readInfo(ecu).get_1();
		}
		return Optional.empty();
	}

	protected CvnReaderRedoc createExceptionalCvnReader() {
		return new CvnReaderRedoc(subTacticExecutor, stateId);
	}

	protected AquaLoggingCvnReaderRedoc createCvnReader() {
		// The Aqua logger is fetched from the service registry on each call and handed to the
		// reader so it can log while reading.
		AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
		return new AquaLoggingCvnReaderRedoc(subTacticExecutor, stateId, aquaLogger);
	}

	/**
	 * Same presence-state rule as the SCN read; otherwise REFC stays absent and reaches ScnData as
	 * null.
	 */
	private Optional<String> getRefcFromEcu(IEcu ecu) throws ControlFlowException {
		if (ecuRedocUtil.isPresenceStateNormalFor(ecu)) {
			return refcReader.readInfo(ecu).get_1();
		}
		return Optional.empty();
	}

	/**
	 * May return null when the ECU has no coding data; every caller checks for that.
	 */
	private IsCodingDataEcu getIsCodingData(IEcu ecu) {
		IEcuDataHandler ecuDataHandler = ecu.getEcuDataHandler();
		IEcuDataHandlerScn scnItem = ecuDataHandler.getEcuDataHandlerScn();
		return scnItem.getIsCodingDataEcu();
	}

	private boolean isEnabledAndCvnRelevant(IEcu ecu) throws ControlFlowException, IbSessionException, EcuContextException, EcuBlServiceException {
		// The short-circuit order matters: the coding data null check must precede the
		// getSpecifiedScnData call that relies on it.
		boolean backupCvnRelevance = ecuRedocUtil.isPresenceStateNormalFor(ecu)
				&& getIsCodingData(ecu) != null
				&& getIsCodingData(ecu).getSpecifiedScnData().isCvnRelevant();
		// The final decision comes from IbCvnRelevance, which receives the computed flag together
		// with the ECU and a new service client.
		IbCvnRelevanceContext context = new IbCvnRelevanceContextBuilder(ecu, backupCvnRelevance, new CommonServiceClient()).build();
		return new IbCvnRelevance(context).isCvnRelevant();
	}

	private void handleAutomaticSupportPackageCreation(IEcu ecu) throws ControlFlowException {
		// Registers a creation event for the ASCC module tagged with the ECU's diogenes name; the
		// service collects it rather than creating the package here.
		ServiceRegistry.INSTANCE
				.getService(SupportToolPackageService.class)
				.collectCreationEvent(new SupportToolPackageService.CreationEvent(SupportToolPackageService.Module.ASCC, ecu.getDiogenesName()));
	}

	/**
	 * Same naming source as the skip warning in process, so logs and the ScnData name agree.
	 */
	private String getDiogenesNameForRedoc(IEcu ecu) throws ControlFlowException {
		return ecuRedocUtil.getDiogenesNameForRedocFor(ecu);
	}
}
