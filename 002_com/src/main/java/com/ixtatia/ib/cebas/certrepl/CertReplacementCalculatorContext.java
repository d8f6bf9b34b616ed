/*
 * Gives the certificate replacement calculator everything it reads, through package-private
 * methods. All but the two flag getters and the two tool getters pass straight through to the
 * session context, the cebas tool, the replacement tool or the result container. Every field is
 * final and set once by the constructor, so the two "still executed" flags are fixed for the whole
 * life of this object. The calculator reads personalization, ecu roles and the debug.ini lists
 * first, and then the vehicle master and per-ecu replacement demands.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * This class is used as a Context Class and is used by {@link CertReplacementCalculator}<br>
 *     <br>
 * The object which contains the context information should not changed here. It is only a container<br>
 * of data that is used during calculation.
 */
class CertReplacementCalculatorContext {
	
	
	private final ICebasContext cebasContext;
	private final CebasTool cebasTool;
	private final CertificateReplacementTool certReplTool;
	private final CertificateReplacementResultContainer resultContainer;	
	/**
	 * The calculator negates this flag to allow or block a whole-vehicle run. While it is true,
	 * CERT_REPL_FOR_ALL_VEHICLE_ECUS cannot be chosen by any calculation on this context.
	 */
	private final boolean wasVehicleCertReplacmentStillExecuted;
	/**
	 * If this is true and debug.ini names any ecus, the calculator returns an empty result with
	 * CERT_REPL_NOT_REQUIRED instead of running the debug.ini list again.
	 */
	private final boolean wasDebugIniCertReplacementStillExecuted;

	CertReplacementCalculatorContext(ICebasContext cebasContext, CebasTool cebasTool, CertificateReplacementTool certReplTool,
			 CertificateReplacementResultContainer resultContainer, boolean wasVehicleCertReplacmentStillExecuted, boolean wasDebugIniCertReplacementStillExecuted) {
		super();
		this.cebasContext = cebasContext;
		this.cebasTool = cebasTool;
		this.certReplTool = certReplTool;
		this.resultContainer = resultContainer;
		this.wasVehicleCertReplacmentStillExecuted = wasVehicleCertReplacmentStillExecuted;
		this.wasDebugIniCertReplacementStillExecuted = wasDebugIniCertReplacementStillExecuted;
	}

		
	String getDiogenesName(IEcuBl targetEcu) {
		return cebasContext.getDiogenesName(targetEcu);
	}
	
	boolean isEcuEqualToVsm(IEcuBl targetEcu) {
		return cebasTool.isEcuEqualToVsm(targetEcu);
	}
	
	IbBusinessCase getIbBusinessCase() {
		return cebasContext.getIbBusinessCase();
	}
	
	CebasTool getCebasTool() {
		return cebasTool;
	}
	
	CertificateReplacementTool getCertReplTool() {
		return certReplTool;
	}
		
	boolean wasVehicleCertReplacmentStillExecuted() {
		return wasVehicleCertReplacmentStillExecuted;
	}
	
	boolean wasDebugIniCertReplacementStillExecuted() {
		return wasDebugIniCertReplacementStillExecuted;
	}

	boolean isPersonalized() throws ControlFlowException {
		return cebasTool.isPersonalized();
	}
	
	boolean isMasterEcu(IEcuBl ecu) {
		return cebasContext.isMasterEcu(ecu);
	}
	
	Optional<List<String>> getBackendCertificateReplacementCebasEcusViaDebugIni() {
		return cebasTool.getBackendCertificateReplacementCebasEcusViaDebugIni();
	}
	
	Optional<List<String>> getRootCertificateReplacementEtmEcusViaDebugIni() {
		return cebasTool.getRootCertificateReplacementEtmEcusViaDebugIni();
	}
	
	/**
	 * Reads the trust-model certificate ecu list. The calculator merges it with the other two
	 * debug.ini lists into a set, so an ecu named in several lists appears once.
	 */
	Optional<List<String>> getImportMissingEcuCertificateEtmEcusViaDebugIni() {
		return cebasTool.getImportMissingTrustModelCertificateEcusViaDebugIni();		
	}
	
	String getVehicleMasterDiogenesName() {
		return cebasTool.getVehicleMasterDiogenesName();
	}
	
	List<String> getConfiguredCebasVehicleEcus() throws ControlFlowException {
		return cebasTool.getConfiguredCebasVehicleEcus();
	}
	
	/**
	 * Builds a new object around the VSM ecu on each call. The calculator then overwrites both of
	 * its flags, so calls do not share state.
	 */
	CertificateReplaceInfo buildVehicleCertificateReplaceInfo() {
		return new CertificateReplaceInfo(cebasContext.getVsmEcu());
	}
	
	boolean wasCertReplExecutedFor(CebasIbUseCase useCase) {
		return resultContainer.wasCertReplExecutedFor(useCase);
	}
	
	boolean isAnyCertificateModificationRequired(IEcuBl ecu) throws ControlFlowException {
		return certReplTool.isAnyCertificateModificationRequired(ecu);
	}
	
	/**
	 * Returns an info object rather than a boolean. The calculator reads both its replacement flag
	 * and its ETM import flag.
	 */
	CertificateReplaceInfo isAnyCertificateModificationRequiredVehicleMaster() throws ControlFlowException {
		return certReplTool.isAnyCertificateModificationRequiredVehicleMaster();
	}

}
