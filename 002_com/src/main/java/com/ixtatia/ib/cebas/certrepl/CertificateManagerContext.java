/*
 * Factory for the manager's collaborators, built on the cebas context and tool from
 * CebasMethodsManagerContextBase. Each createCertificateUpdateTool call yields a new
 * CertificateTool. Each calculator gets its own fresh tool together with the caller's shared
 * result container and ECU set.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.Set;

public class CertificateManagerContext extends CebasMethodsManagerContextBase {

    public CertificateManagerContext(ICebasContext cebasContext, CebasTool cebasTool) {
        super(cebasContext, cebasTool);
    }

    CertificateTool createCertificateUpdateTool() {
        return new CertificateTool(new CertificateToolContext(cebasContext, cebasTool));
    }

    CertUpdateCalculator buildCertUpdateCalculator(CertificateUpdateResultContainer resultContainer,
            Set<IEcuBl> determinedEcusForCertUpdate) {
        final CertUpdateCalculatorContext context = new CertUpdateCalculatorContext(cebasContext, getCebasTool(),
                createCertificateUpdateTool(), resultContainer, determinedEcusForCertUpdate);
        return new CertUpdateCalculator(context);
    }
}
