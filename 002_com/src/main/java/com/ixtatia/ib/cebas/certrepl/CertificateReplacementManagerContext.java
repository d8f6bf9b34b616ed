/*
 * Builds the tools and calculators the certificate replacement manager needs, wiring each with the
 * ICebasContext and CebasTool inherited from CebasMethodsManagerContextBase. Every factory call
 * creates new objects; only the result container, the ECU set and the flags come from the caller.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.Optional;
import java.util.Set;

public class CertificateReplacementManagerContext extends CebasMethodsManagerContextBase {

    public CertificateReplacementManagerContext(ICebasContext cebasContext, CebasTool cebasTool) {
        super(cebasContext, cebasTool);
    }

    /**
     * Returns a new tool with a new tool context on each call, so the V0 run and each update
     * execution work with separate instances.
     */
    public CertificateReplacementTool createCertificateUpdateTool() {
        return new  CertificateReplacementTool(new CertificateReplacementToolContext(cebasContext, cebasTool));
    }
    
    /**
     * Empty for non-Mbos sessions; for Mbos it is also empty when the context has no entry master
     * ECU, because ofNullable maps null to empty.
     */
    public Optional<IEcuBl> getEcuToCheck() {
        if (!cebasContext.isMbos()) {
            return Optional.empty();
        }
        return Optional.ofNullable(cebasContext.getEntryMasterEcu());
    }
    
    /**
     * The calculator gets its own fresh update tool, alongside the caller's result container and
     * set of already analysed ECUs.
     */
    public CertUpdateCalculator buildCertUpdateCalculator(final CertificateReplacementResultContainer resultContainer,
                                                          final Set<IEcuBl> determinedEcusForCertUpdate) {
        final CertUpdateCalculatorContext context = new CertUpdateCalculatorContext(cebasContext, getCebasTool(),
                                                                                    createCertificateUpdateTool(), resultContainer,
                                                                                    determinedEcusForCertUpdate);
        return new CertUpdateCalculator(context);
    }

    
    /**
     * The two flags are primitives, so the calculator keeps their values at build time; later
     * changes in the manager reach only calculators built afterwards.
     */
    public CertReplacementCalculatorV0 buildCertReplCalculatorV0(CertificateReplacementResultContainer resultContainer,
                                                                  CertificateReplacementTool certReplTool,
                                                                  boolean wasVehicleCertReplacmentStillExecuted,
                                                                  boolean wasDebugIniCertReplacementStillExecuted) {
        final CertReplacementCalculatorLV0Context context = new CertReplacementCalculatorLV0Context(cebasContext, getCebasTool(),
                                                                                                    certReplTool, resultContainer,
                                                                                                    wasVehicleCertReplacmentStillExecuted, 
                                                                                                    wasDebugIniCertReplacementStillExecuted);

        return new CertReplacementCalculatorV0(context);
    }
}
