/*
 * Feeds SymptomsPresentationAquaLogger from the VP and common service clients: symptoms per ECU, a
 * resolver of programming-relevant ECUs, the aqua logger and diogenes names. It keeps no state
 * beyond the two clients.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.util.ProgrammingRelevantEcuResolver;

import java.util.List;

class SymptomsPresentationAquaLoggerContext {
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    SymptomsPresentationAquaLoggerContext(final IVpServiceClient vpServiceClient, final ICommonServiceClient commonServiceClient) {
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Symptoms are read through the ECU's VP client and its VP section result on every call;
     * nothing is cached.
     */
    List<MappedCommonSymptom> getSymptomsFor(final IEcuBl ecu) {
        return vpServiceClient.getVpEcuServiceClientFor(ecu).getVpSectionResult().getSymptoms();
    }

    /**
     * Builds a new context and resolver on each call. The VP client serves as the update software
     * calculation client for ProgrammingRelevantEcuResolverContext.
     */
    public ProgrammingRelevantEcuResolver getProgrammingRelevantEcuResolver() {
        final ProgrammingRelevantEcuResolverContext context = new ProgrammingRelevantEcuResolverContext(vpServiceClient, commonServiceClient);
        return new ProgrammingRelevantEcuResolver(context);
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }
}
