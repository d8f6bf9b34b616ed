/*
 * Wires concrete service clients into an AdditionalScnCodingDemandCheckContext together with a
 * LegacyScnCodingDemandChecker. The clients are created once in the constructor. The same
 * instances are then handed both to the context and to the checker's own context, so both sides
 * read and write through shared clients.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class AdditionalScnCodingDemandCheckContextBuilder implements IBuilder<AdditionalScnCodingDemandCheckContext> {

    private final CommonServiceClient commonServiceClient;
    private final MainServiceClient mainServiceClient;    
    private final IUpdateSwCalculationServiceClient<?> updateServiceClient;    
    private final ScnServiceClient scnServiceClient;
    
    public AdditionalScnCodingDemandCheckContextBuilder()
    {
        commonServiceClient = new CommonServiceClient();
        mainServiceClient = new MainServiceClient();    
        // The update calculation client is taken from a proxy instead of being constructed
        // directly, and its type parameter stays a wildcard.
        updateServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();    
        scnServiceClient = new ScnServiceClient();
    }

    @Override
    public AdditionalScnCodingDemandCheckContext build() 
    {
        // Each build call creates a new checker but reuses the clients made in the constructor, so
        // every context from one builder shares those client instances.
        AdditionalScnCodingDemandCheckContext context = new AdditionalScnCodingDemandCheckContext(buildCodingChecker(),
                                                                   commonServiceClient, mainServiceClient, 
                                                                   updateServiceClient,
                                                                   scnServiceClient);
        return context;
    }

    private IScnCodingDemandChecker buildCodingChecker()
    {
        // The legacy checker is the only IScnCodingDemandChecker this builder produces.
        return new LegacyScnCodingDemandChecker(new LegacyScnCodingDemandCheckContext(commonServiceClient, mainServiceClient, scnServiceClient));
    }

}
