/*
 * Builds the checker context by creating an SDG resolver for the given ECU and service client. An
 * empty build result becomes a null resolver, which the context turns back into an empty Optional.
 * This means that a missing resolver makes the checker answer false rather than fail. A
 * ControlFlowException from the resolver builder propagates out of build().
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class VariantBasedReprogrammingCheckerContextBuilder
        implements IBuilder<VariantBasedReprogrammingCheckerContext> {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;

    public VariantBasedReprogrammingCheckerContextBuilder(final IEcuBl ecu,
            final ICommonServiceClient commonServiceClient) {

        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public VariantBasedReprogrammingCheckerContext build() throws ControlFlowException {

        Optional<McdSDGsResolver> optMcdSDGsResolver = createMcdSDGsResolverBuilder();
        return new VariantBasedReprogrammingCheckerContext(optMcdSDGsResolver.orElse(null));
    }

    /**
     * Every call creates a new builder context and builder, so each build() resolves again.
     */
    private Optional<McdSDGsResolver> createMcdSDGsResolverBuilder() throws ControlFlowException {

        McdSDGsResolverBuilderContext context = new McdSDGsResolverBuilderContext(ecu, commonServiceClient);
        Optional<McdSDGsResolver> mcdSDGsResolver = new McdSDGsResolverBuilder(context).build();
        return mcdSDGsResolver;
    }
}
