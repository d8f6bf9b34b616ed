/*
 * Creates the ECUs whose diogenes names are listed as static programming dependencies in the debug
 * settings, but only when the creation purpose is LOADING_STATIC_PROG_DEPENDENCY. Any other
 * purpose, missing debug settings or a missing list give an empty result. For each name it updates
 * the shared presentation counters, attempts creation through the inherited helper and keeps the
 * ECUs that were produced.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class EcuUtilityStaticDependencyLoaderFromDebugIni extends EcuUtilityLoaderBase {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityStaticDependencyLoaderFromDebugIni.class);

    EcuUtilityStaticDependencyLoaderFromDebugIni( final EcuUtilityContext ecuUtilityContext ) {
        super(ecuUtilityContext);
    }

    List<IEcuBl> load( final CreationPurpose creationPurpose ) throws EcuUtilityInitGatewayBootloaderException,
            EcuUtilityInitException, ControlFlowException {

        List<IEcuBl> ecuList = Lists.newArrayList();

        if ( CreationPurpose.LOADING_STATIC_PROG_DEPENDENCY == creationPurpose ) {

            logger.info("Try Loading staticProgDependencyEcuList from Debug.ini");
            Optional<List<String>> optDebugIniStaticDependencyEcuList = getStaticProgDependencyEcuListViaDebugIni();

            if (optDebugIniStaticDependencyEcuList.isPresent()) {
                final List<String> debugIniStaticDependencyEcuList = optDebugIniStaticDependencyEcuList.get();
                // The total is raised by the full list size up front, because the loop advances
                // the index once per name whether or not creation succeeds.
                ecuUtilityContext.incEcuInitPresentationCount(debugIniStaticDependencyEcuList.size());
                final String header = "Could not load defined static-dependent (DebugIni) ECU=";
                logEntries(debugIniStaticDependencyEcuList, "configured staticProgDependencyEcuList from Debug.ini is empty");

                for (String diogenesName : debugIniStaticDependencyEcuList) {
                    ecuUtilityContext.incCurrentEcuPresentationIndex();
                    // Unlike URL-based creation, the presentation name is set to the name being
                    // created.
                    ecuUtilityContext.setEcuInitPresentationName(diogenesName);
                    logger.info("Try create Debug.ini staticProgDependencyEcu ecu=" + diogenesName);
                    Optional<IEcuBl> optEcu = createAndInitEcuIfRequiredFor(diogenesName,
                            header, creationPurpose);
                    // An empty result means no ECU was produced for this name, so it is left out
                    // and the loop continues.
                    if ( optEcu.isPresent() ) {
                        IEcuBl ecu = optEcu.get();
                        logger.info("created static-dependent Debug.Ini ECU=" + ecuUtilityContext.getDiogenesName (ecu) );
                        ecuList.add(ecu);
                    }
                }

                return ecuList;
            }

        }

        return ecuList;
    }

    private Optional<List<String>> getStaticProgDependencyEcuListViaDebugIni() {
        final Optional<DebugIni> optDebugIni = ecuUtilityContext.getDebugSettings();
        // Missing debug settings and a missing list both yield an empty Optional, so load returns
        // an empty list.
        return optDebugIni.isPresent() ? optDebugIni.get().getStaticProgDependencyEcuList() : Optional.empty();
    }

}
