package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.secoc.ISecOcTeachInModule;
import com.ixtatia.ib.cebas.secoc.SecOCEtmTeachinModuleContext;
import com.ixtatia.ib.cebas.secoc.SecOCTeachinModuleContext;
import com.ixtatia.ib.cebas.secoc.SecOcContextBuilder;
import com.ixtatia.ib.cebas.secoc.SecOcEtmContextBuilder;
import com.ixtatia.ib.cebas.secoc.SecOcEtmTeachInModule;
import com.ixtatia.ib.cebas.secoc.SecOcTeachInModule;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

/**
 * Factory for SecOc Modules to run certificate replacement IB
 */
final class SecOcTeachInModuleFactory {

    /**
     * Private constructor for facade class.
     */
    private SecOcTeachInModuleFactory() {
    }

    /**
     * Create function for {@link ISecOcTeachInModule} objects
     *
     * @param isETM                     IB is started for E/E topology
     * @param vsmServiceContext         {@link IAsamService} service context
     * @param teachInEcuServiceContext  {@link EcuServiceContext} of the SGBD which includes the teach in job
     * @param progressAdapter           {@link IProgressAdapter} UI service for progress info
     * @param cebasContext              {@link ICebasContext} Cebas context
     * @return                          {@link ISecOcTeachInModule} created object. Either 
     *                                  {@link SecOcTeachInModule} or 
     *                                  {@link SecOcEtmTeachInModule} depending on the topology
     * @throws EcuBlServiceException    {@link EcuBlServiceException} Error during fetching of the services
     */
    static ISecOcTeachInModule create(
            final boolean isETM,
            final IAsamService vsmServiceContext,
            final EcuServiceContext teachInEcuServiceContext,
            final IProgressAdapter progressAdapter,
            final ICebasContext cebasContext) throws EcuBlServiceException {

        // The progress text is read once here and handed unchanged to whichever builder runs. A
        // null teach-in context fails at this call, before any builder is created.
        String progress = teachInEcuServiceContext.getProgress();

        // The topology flag alone picks the variant. The ETM path pairs SecOcEtmContextBuilder
        // with SecOcEtmTeachInModule, and the other path pairs SecOcContextBuilder with
        // SecOcTeachInModule. Both builders take the same five arguments, in the same order.
        if (isETM) {
            SecOCEtmTeachinModuleContext secOcContext = new SecOcEtmContextBuilder(
                    cebasContext,
                    vsmServiceContext,
                    teachInEcuServiceContext,
                    progressAdapter,
                    progress
                    ).build();

                // The module is built around the context that build() has just produced, so any
                // failure while building the context prevents the module from being created.
                return new SecOcEtmTeachInModule(secOcContext);
        } else {
            SecOCTeachinModuleContext secOcContext = new SecOcContextBuilder(
                cebasContext,
                vsmServiceContext,
                teachInEcuServiceContext,
                progressAdapter,
                progress
                ).build();

                // Same as the ETM branch: a module is only created if its context has been fully
                // built.
                return new SecOcTeachInModule(secOcContext);
        }
    }
}
