/*
 * Supplies the redoc processors for the SCN state. The constructor hands the service clients and
 * the POST_SCN_DOCUMENTATION_ECUCONTEXTSTATUS aqua item to the base class. createRedocProcessors
 * always puts a ScnRedoc first, then adds exactly one more processor, MBOSCodingDataRedoc or
 * SumsDataRedoc, depending on isMbos. No common processors are created.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.AbstractRedocumentationContextBuilder;
import com.ixtatia.ib.common.redoc.RedocCommonDataProcessor;
import com.ixtatia.ib.common.redoc.RedocDataProcessor;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocContextBuilder;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Redocumentation context builder for SCN state.
 *
 */
class ScnRedocumentationContextBuilder extends AbstractRedocumentationContextBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnRedocumentationContextBuilder.class);

    /**
     * Creates a ScnRedocumentationContextBuilder instance.
     */
    ScnRedocumentationContextBuilder(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient,
            IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient, IScnServiceClient scnServiceClient) {
        super(commonServiceClient, mainServiceClient, updateSwCalculationServiceClient, scnServiceClient,
                AquaItems.POST_SCN_DOCUMENTATION_ECUCONTEXTSTATUS, false, false);
    }

    @Override
    protected List<RedocDataProcessor> createRedocProcessors() {
        // The returned list always has exactly two entries, with ScnRedoc first.
        List<RedocDataProcessor> redocDataProcessors = Lists.newArrayList();
        boolean isMbos = isMbos();
        // Create ScnRedoc
        final ScnRedoc scnRedoc = new ScnRedoc(
                new ScnRedocContext(getCommonServiceClient(), getScnServiceClient(), getEcuRedocContext(), -1));
        redocDataProcessors.add(scnRedoc);
        // Create Mbos CodingDataRedoc or SumsDataRedoc
        if (isMbos) {
            // MBOS
            MBOSEcuRedocContextBuilder builder = new MBOSEcuRedocContextBuilder(getEcuRedocContext());
            MBOSCodingDataRedoc mbosEcuCodingRedoc = new MBOSCodingDataRedoc(builder.build());
            redocDataProcessors.add(mbosEcuCodingRedoc);
        } else {
            // Non-MBOS
            logger.info("adding SUMS data for VeDoc documentation");
            SumsDataRedoc sumsDataRedoc = new SumsDataRedoc(new SumsDataRedocContext(getCommonServiceClient(), getScnServiceClient(), getEcuRedocContext()));
            redocDataProcessors.add(sumsDataRedoc);
        }
        return redocDataProcessors;
    }

    /**
     * Returns an empty list rather than null, so the base class always receives a list.
     */
    @Override
    protected List<RedocCommonDataProcessor> createCommonRedocProcessors() {
        // No common redoc processors here
        return Lists.newArrayList();
    }

}
