/*
 * Runs one diagnostic service synchronously through an executer created by the CebasContextBase
 * superclass and maps the response into a StatusSSAPreCompileSwitchesResult. Only one parameter is
 * read from the response, the SSA trust model chain-of-trust value. NoYesResult turns it from its
 * string form into a no/yes result.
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

public class StatusSSAPreCompileSwitchesContext extends CebasContextBase {

    /**
     * Handed to the superclass constructor together with the adapter.
     */
    static final String serviceId = "Status_SSA_Pre_Compile_Switches_Read";

    public StatusSSAPreCompileSwitchesContext(IAsamService ecuAsamServiceAdapter) {
        super(ecuAsamServiceAdapter, serviceId);
    }

    public StatusSSAPreCompileSwitchesResult read() throws AsamAccessException, ControlFlowException {
        // try-with-resources closes the executer whether executeSync returns or throws.
        try (IAsamAccessDiagCommPrimitiveExecuter executer = this.createDiagCommPrimitiveExecuterByServiceId()) {
            MCDResult mcdResult = executer.executeSync();
            return this.extractDistributionResult(mcdResult);
        }
    }

    private StatusSSAPreCompileSwitchesResult extractDistributionResult(final MCDResult mcdResult)
            throws AsamAccessException {
        // The parameter is located by the id from CebasServiceParameters and read as a string
        // before any conversion.
        final String ssaTrustModelChainOfTrustInjectedExtract =
                this.extractStringValue(mcdResult, CebasServiceParameters.SSATrustModelChainOfTrustInjected.getId());
        final NoYesResult ssaTrustModelChainOfTrustInjected =
                NoYesResult.getFor(ssaTrustModelChainOfTrustInjectedExtract);
        final StatusSSAPreCompileSwitchesResult statusSSAPreCompileSwitchesResult =
                new StatusSSAPreCompileSwitchesResult(ssaTrustModelChainOfTrustInjected);
        return statusSSAPreCompileSwitchesResult;
    }

}
