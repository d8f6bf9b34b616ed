/*
 * Runs the diagnostic service named by serviceId once, synchronously, and turns its result into a
 * StatusSSAPreCompileSwitchesResult holding one no/yes flag. The base class creates the executer
 * for that service id and extracts string parameter values.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.NoYesResult;
import com.ixtatia.ib.asam.cebas.models.StatusSSAPreCompileSwitchesResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

public class StatusSSAPreCompileSwitchesReaderContext extends CebasContextBase {

    private static final String serviceId = "Status_SSA_Pre_Compile_Switches_Read";

    public StatusSSAPreCompileSwitchesReaderContext(final IAsamService ecuAsamServiceAdapter) {
	super(ecuAsamServiceAdapter, serviceId);
    }

    @SneakyThrows
    public StatusSSAPreCompileSwitchesResult read() throws AsamAccessException, ControlFlowException {
	// try-with-resources closes the executer after the result is extracted, also when execution or
	// extraction throws.
	try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId();) {
	    final MCDResult primitiveResult = executer.executeSync();
	    return extractResult(primitiveResult);
	}
    }

    private StatusSSAPreCompileSwitchesResult extractResult(final MCDResult primitiveResult) throws AsamAccessException {

	// Only the chain-of-trust-injected parameter is read from the result; any other returned
	// parameters are ignored.
	final String ssaTrustModelChainOfTrustInjectedExtract = super.extractStringValue(
		primitiveResult, CebasServiceParameters.SSATrustModelChainOfTrustInjected.getId());
	final NoYesResult ssaTrustModelChainOfTrustInjected = NoYesResult
		.getFor(ssaTrustModelChainOfTrustInjectedExtract);
	final StatusSSAPreCompileSwitchesResult statusSSAPreCompileSwitchesResult = new StatusSSAPreCompileSwitchesResult(
		ssaTrustModelChainOfTrustInjected);

	return statusSSAPreCompileSwitchesResult;
    }

}
