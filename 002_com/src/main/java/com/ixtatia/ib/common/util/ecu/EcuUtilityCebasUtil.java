/*
 * Public facade that forwards every call unchanged to an EcuUtilityCebasUtilContext. Callers
 * outside the package get the CEBAS and VSM operations whose context methods are package-private.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuUtilityCebasUtil {

	private final EcuUtilityCebasUtilContext context;

	public EcuUtilityCebasUtil(EcuUtilityCebasUtilContext context) {
		this.context = context;
	}

	/**
	 * True only when the VSM connection can be ensured and the VSM is configured as a CEBAS ECU.
	 */
	public boolean checkVsmCebasUsability() throws ControlFlowException {
		return context.checkVsmCebasUsability();
	}

	/**
	 * SecOC, certificate update and personalization exceptions reach the caller unchanged.
	 */
	public void performCebasMethodsIfRequiredFor(CebasIbUseCase useCase, IEcuBl ecu)
			throws ControlFlowException, SecOcIbException, CertificateUpdateException, PersonalizationException {
		context.performCebasMethodsIfRequiredFor(useCase, ecu);
	}

	public void addEcuCebasRelevantInitStatusFor(IEcuBl ecu) throws ControlFlowException {
		context.addEcuCebasRelevantInitStatusFor(ecu);
	}

	public String getVsmDiogenesName() {
		return context.getVsmDiogenesName();
	}

	/**
	 * Package-private, unlike the other VSM accessors here.
	 */
	IEcuBl getVsm() {
		return context.getVsm();
	}

	public boolean isVsmEqualEntryMasterEcu() {
		return context.isVsmEqualEntryMasterEcu();
	}

	/**
	 * The exception is mapped to an IbError by the given ECU's CEBAS service client.
	 */
	public IbError getSecOcIbError(IEcuBl ecu, Exception e) throws ControlFlowException {
		return context.getSecOcIbError(ecu, e);
	}

	public IbError getCertUpdateIbError(IEcuBl ecu, Exception e) throws ControlFlowException {
		return context.getCertUpdateIbError(ecu, e);
	}
}
