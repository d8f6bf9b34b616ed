/*
 * Specialises the abstract redocumentation context builder for CEBAS ETM documentation. The super
 * constructor receives the service clients, the CEBAS_ETM_DOCUMENTATION item and two false flags.
 * The processor hooks supply exactly one data processor, a CebasEtmRedoc carrying the VSM root CA
 * subject key id, and no common processors.
 */
package com.ixtatia.ib.cebas.redoc;

import com.ixtatia.ib.common.redoc.AbstractRedocumentationContextBuilder;
import com.ixtatia.ib.common.redoc.RedocCommonDataProcessor;
import com.ixtatia.ib.common.redoc.RedocDataProcessor;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.main.modules.redoc.CebasEtmRedoc;
import com.ixtatia.ib.main.modules.redoc.CebasEtmRedocContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.collect.Lists;

import java.util.List;

class CebasEtmRedocumentationContextBuilder extends AbstractRedocumentationContextBuilder {
    
    private final String vsmRootCACertificateSkId;

    CebasEtmRedocumentationContextBuilder(IMainServiceClient mainServiceClient, ICommonServiceClient commonServiceClient, IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient, IScnServiceClient scnServiceClient, String vsmRootCACertificateSkId) {
        // The super constructor takes the common client before the main client, which is the
        // reverse of this constructor's parameter order.
        super(commonServiceClient, mainServiceClient, updateSwCalcServiceClient, scnServiceClient, AquaItems.CEBAS_ETM_DOCUMENTATION, false, false);
        this.vsmRootCACertificateSkId = vsmRootCACertificateSkId;
    }
        
    @Override
    protected List<RedocDataProcessor> createRedocProcessors() {
        // The processor context combines the base class's common client and ECU redocumentation
        // context with the key id held here.
        CebasEtmRedoc cebasEtmRedoc = new CebasEtmRedoc(
                new CebasEtmRedocContext(getCommonServiceClient(), getEcuRedocContext(), vsmRootCACertificateSkId));
        List<RedocDataProcessor> redocDataProcessors = Lists.newArrayList();
        redocDataProcessors.add(cebasEtmRedoc);
        return redocDataProcessors;
    }
            
    @Override
    protected List<RedocCommonDataProcessor> createCommonRedocProcessors() {
        // Returns an empty list, so this builder contributes no common processors.
        return Lists.newArrayList();
    }
    
}
