/*
 * Assembles a RedocumentationContext from injected service clients and two flags, plus a per-build
 * ECU context and a redocumentation provider. build() first creates the EcuRedocContext. It then
 * gets a provider from RedocumentationProviderFactory, keyed on the vehicle's FIN as loaded from
 * the vehicle. Last, it asks the subclass for its ECU-level and common processors. Subclasses
 * implement the two factory methods and may use the protected helpers, such as getEcuCheckers(),
 * while doing so.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckersContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Base builder for a {@link RedocumentationContext}. Subclasses supply the redoc processors.
 */

public abstract class AbstractRedocumentationContextBuilder {

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;

    /**
     * Not passed to EcuRedocContext; inside this class it reaches only getEcuCheckers(), through
     * its public getter.
     */
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final IScnServiceClient scnServiceClient;

    /**
     * Both flags are fixed at construction and handed unchanged to each RedocumentationContext
     * that build() creates.
     */
    private final boolean shallUpateEcuContext;
    private final AquaItem aquaItem;

    private final boolean shallSendDataToVedoc;
    //--> builders
    private EcuRedocContext ecuRedocContext;
    /**
     * Both this and ecuRedocContext are reassigned on every build() call and stay null until
     * build() has run, so their getters return null before then.
     */
    private RedocumentationProvider redocProvider;
    //<-- builders

    protected abstract List<RedocDataProcessor>
    createRedocProcessors() throws AsamAccessException, ControlFlowException, EcuBlServiceException;

    /**
     * Supplies processors that contribute to the vehicle-level request rather than to a single
     * ECU; unlike createRedocProcessors() it declares no checked exceptions.
     */
    protected abstract List<RedocCommonDataProcessor> createCommonRedocProcessors();

    public AbstractRedocumentationContextBuilder(ICommonServiceClient commonServiceClient,
                                                 IMainServiceClient mainServiceClient,
                                                 IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
                                                 IScnServiceClient scnServiceClient,
                                                 AquaItem aquaItem,
                                                 boolean shallUpateEcuContext,
                                                 boolean shallSendDataToVedoc) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.aquaItem = aquaItem;
        this.shallUpateEcuContext = shallUpateEcuContext;
        this.shallSendDataToVedoc = shallSendDataToVedoc;
    }

    /**
     * Builds the RedocumentationContext instance
     *
     * @return an instance {@link RedocumentationContext}
     */
    public final RedocumentationContext build()
            throws IbBackendException, AsamAccessException, ControlFlowException, EcuBlServiceException {
        // A fresh EcuRedocContext is made per build, so its diogenes-name cache starts empty for
        // each RedocumentationContext.
        ecuRedocContext =
                new EcuRedocContext(this.getCommonServiceClient(), mainServiceClient, getScnServiceClient());

        String finLoadedFromVehicle = this.getCommonServiceClient().getVehicleData().getFinLoadedFromVehicle();
        // The factory is built from the FIN read just above, and buildSync() returns the provider
        // directly rather than asynchronously.
        redocProvider = new RedocumentationProviderFactory(finLoadedFromVehicle).buildSync();

        // Java evaluates arguments left to right and both fields are already assigned, so
        // overrides of createRedocProcessors() and createCommonRedocProcessors() can read
        // getEcuRedocContext(). If either factory throws, the fields keep their new values but no
        // context is returned.
        return new RedocumentationContext(getCommonServiceClient(),
                getRedocProvider(), getEcuRedocContext(), createRedocProcessors(), createCommonRedocProcessors(),
                aquaItem, this.shallUpateEcuContext, this.shallSendDataToVedoc);
    }

    public ICommonServiceClient getCommonServiceClient() {
        return commonServiceClient;
    }

    public final IUpdateSwCalculationServiceClient<?> getupdateSwCalculationServiceClient() {
        return updateSwCalculationServiceClient;
    }

    public IScnServiceClient getScnServiceClient() {
        return scnServiceClient;
    }

    private RedocumentationProvider getRedocProvider() {
        return redocProvider;
    }

    public EcuRedocContext getEcuRedocContext() {
        return ecuRedocContext;
    }

    /**
     * Creates a new EcuCheckers on each call, wired to the same common, software-calculation and
     * SCN clients this builder holds.
     */
    protected final IEcuCheckers getEcuCheckers() {

        return new EcuCheckers(new EcuCheckersContext(
                getCommonServiceClient(), getupdateSwCalculationServiceClient(),
                getScnServiceClient()));
    }

    protected boolean isShallSendDataToVedoc() {
        return this.shallSendDataToVedoc;
    }

    /**
     * Reads the flag from the common service client on every call instead of caching it.
     */
    protected boolean isMbos() {
        return this.getCommonServiceClient().isMbos();
    }

}
