/*
 * Gives the certificate-update calculation one narrow view over the session context, the cebas
 * tool and the certificate tool, mostly by forwarding calls. It also records which ECUs have
 * finished certificate-update analysis in a set handed in by the caller. Because that set is
 * shared, marks made here are seen by anyone else holding it.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.secoc.CalculatorBaseContext;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

class CertUpdateCalculatorContext extends CalculatorBaseContext {

	private final CebasTool cebasTool;
	private final CertificateTool certTool;
	/**
	 * Mutated in place by markAnalysisAsCompletedForCertUpdate; a null set makes both the lookup
	 * and the mark throw NullPointerException.
	 */
	private final Set<IEcuBl> determinedEcusForCertUpdate;

	CertUpdateCalculatorContext(ICebasContext cebasContext, CebasTool cebasTool,
			CertificateTool certTool, CertificateUpdateResultContainer resultContainer,
			Set<IEcuBl> determinedEcusForCertUpdate) {
		super(cebasContext);
		this.cebasTool = cebasTool;
		this.certTool = certTool;
		this.determinedEcusForCertUpdate = determinedEcusForCertUpdate;
	}

	IbBusinessCase getIbBusinessCase() {
		return cebasContext.getIbBusinessCase();
	}

	Optional<List<String>> getBackendCertificateReplacementCebasEcusViaDebugIni() {
		return cebasTool.getBackendCertificateReplacementCebasEcusViaDebugIni();
	}

	Optional<List<String>> getRootCertificateReplacementEtmEcusViaDebugIni() {
		return cebasTool.getRootCertificateReplacementEtmEcusViaDebugIni();
	}

	/**
	 * Forwards to the trust-model import lookup, even though this method's name differs from it.
	 */
	Optional<List<String>> getImportMissingEcuCertificateEtmEcusViaDebugIni() {
		return cebasTool.getImportMissingTrustModelCertificateEcusViaDebugIni();
	}

	String getVehicleMasterDiogenesName() {
		return cebasTool.getVehicleMasterDiogenesName();
	}

	CertificateUpdateInfo isAnyCertificateUpdateRequiredVehicleMaster() throws ControlFlowException {
		return certTool.isAnyCertificateUpdateRequiredVehicleMaster();
	}

	IEcuBl getVsmEcu() {
		return cebasContext.getVsmEcu();
	}

	/**
	 * Builds a fresh CertificateTool for every call from cebasContext and cebasTool, rather than
	 * reusing the certTool field.
	 */
	List<CertUpdateTask> buildCertificateUpdateTasksFor(IEcuBl targetEcu) throws ControlFlowException,
			EcuBlServiceException {
		return new CertificateTool(new CertificateToolContext(cebasContext, cebasTool))
				.buildCertificateUpdateTasks(targetEcu);
	}

	List<IEcuBl> getAllCebasRelevantSgsForVehicle() throws ControlFlowException {
		return cebasTool.getAllCebasRelevantSgsForVehicle();
	}

	List<IEcuBl> getCebasRelevantIbInScobeEcus() throws ControlFlowException {
		return cebasContext.getCebasRelevantIbInScobeEcus();
	}

	/**
	 * The list returned by createEcusIfNeeded is dropped here; callers that need the created ECUs
	 * call that method directly.
	 */
	void createVehicleEcusIfNeeded(CebasIbUseCase useCase) throws ControlFlowException {
		List<String> notYetInstancedEcusForVehicle = cebasTool.getNotYetInstancedEcusForVehicle();
		createEcusIfNeeded(notYetInstancedEcusForVehicle, useCase);
	}

	/**
	 * Always tags creation with the certificate-replacement purpose, so callers choose only the
	 * candidates and the use case.
	 */
	List<IEcuBl> createEcusIfNeeded(List<String> ecuCandidates, CebasIbUseCase useCase) throws ControlFlowException {
		return cebasTool.createEcusIfNeeded(ecuCandidates, useCase,
				CreationPurpose.LOADING_FOR_CEBAS_FCT_CERT_REPLACEMENT);
	}

	/**
	 * Uses the set's equality for IEcuBl, so callers can skip an ECU whose analysis was already
	 * marked.
	 */
	boolean hasEcuCompletedAnalysisForCertUpdate(IEcuBl targetEcu) {
		return determinedEcusForCertUpdate.contains(targetEcu);
	}

	/**
	 * Marking an ECU again leaves the set unchanged.
	 */
	void markAnalysisAsCompletedForCertUpdate(IEcuBl targetEcu) {
		determinedEcusForCertUpdate.add(targetEcu);
	}

	boolean isDisabled(IEcuBl targetEcu) {
		return cebasContext.isDisabled(targetEcu);
	}

}
