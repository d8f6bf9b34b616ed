/*
 * Collects the ECUs that a master ECU depends on, following static dependency links, and returns
 * those whose presence state is Normal. Each entry point seeds a FIFO worklist with the master ECU
 * and ECUs from other loaders, then drains it. Each ECU taken off the list that has not been seen
 * yet is marked processed, and its dependent and predecessor component URLs are turned into new
 * ECUs that are appended to the list. Every URL handled also advances the presentation count and
 * index kept on the shared EcuUtilityContext. The master ECU is removed before the Normal-state
 * filter is applied.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

class EcuUtilityStaticDependencyLoader {
    /**
     * Passed as the tag on every title-bearing log call in this class.
     */
    private final String title = getClass().getSimpleName();
    private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityStaticDependencyLoader.class);

    private final EcuUtilityStaticDependencyLoaderContext context;
    public EcuUtilityStaticDependencyLoader( final EcuUtilityStaticDependencyLoaderContext context ) {
        this.context = context;
    }

    /**
     * Walks the dependency graph breadth first from the master ECU plus ECUs named in debug
     * settings and ECUs from the external interface, following general dependents and programming
     * or coding predecessors. Init and gateway-bootloader exceptions from ECU creation abort the
     * whole walk, while other creation failures only skip the URL concerned.
     */
    List<IEcuBl> loadAllDependantEcus(final CreationPurpose creationPurpose)
            throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {

        // Serves both as the visited set that stops cycles and as the raw result, and it includes
        // the master until the end.
        final Set<IEcuBl> processedEcus = new HashSet<>();
        final LinkedList<IEcuBl> ecusToProcess = new LinkedList<>();

    	final IEcuBl masterEcu = context.getMasterEcu();
        ecusToProcess.add( masterEcu );

    	final EcuUtilityContext ecuUtilityContext = context.getEcuUtilityContext();

        final EcuUtilityStaticDependencyLoaderFromDebugIni ecuUtilityStaticDependencyLoaderFromDebugIni =
                new EcuUtilityStaticDependencyLoaderFromDebugIni( ecuUtilityContext);
        final List<IEcuBl> staticProgDepEcusFromDebugIni = ecuUtilityStaticDependencyLoaderFromDebugIni
                .load(creationPurpose);
        // Seed order is master first, then debug settings, then external interface, so the master
        // is always processed first.
        ecusToProcess.addAll( staticProgDepEcusFromDebugIni );

        final EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext loaderContext =
                new EcuUtilityStaticDependencyLoaderFromExternalInterfaceContextBuilder().build();
    	final EcuUtilityStaticDependencyLoaderFromExternalInterface ecuUtilityStaticDependencyLoader =
                new EcuUtilityStaticDependencyLoaderFromExternalInterface( ecuUtilityContext, loaderContext );
        final List<IEcuBl> staticProgDepEcusFromExternalInterface = ecuUtilityStaticDependencyLoader.load(creationPurpose);
        ecusToProcess.addAll( staticProgDepEcusFromExternalInterface );

        // full deep static ECU analysis
        while ( !ecusToProcess.isEmpty() ) {
            final IEcuBl ecu = ecusToProcess.getFirst();
            ecusToProcess.removeFirst();

            final String diogenesName = context.getDiogenesName(ecu);

            // containsEcu compares by reference, so only the very same object counts as already
            // processed.
            if ( !containsEcu(processedEcus, ecu) ) {
                processedEcus.add(ecu);
                logger.info(title, "Processing dependencies of ECU tool " + diogenesName);

                handleGeneralDependentEcus(ecusToProcess, ecu, creationPurpose);
                // Both predecessor handlers compare against the single dependency type held by the
                // context, so at most one of them adds ECUs for a given ECU.
                handlePredecessorEcusForProgramming( ecusToProcess, ecu, creationPurpose );
                handlePredecessorEcusForCoding( ecusToProcess, ecu, creationPurpose );
            } else {
                logger.info(title, "EcuTool '" + diogenesName + "' already processed");
            }

        }

        // Leaves only dependants in the result, and also drops the master if another loader
        // returned the same object.
        processedEcus.remove(masterEcu);
        return getEnabledEcus(processedEcus);

    }

    /**
     * Appends the ECUs created from the ECU's dependent component URLs to the worklist. Those URLs
     * are looked up with the context's dependency type.
     */
    private void handleGeneralDependentEcus(final List<IEcuBl> ecusToProcess,
            final IEcuBl ecu,
            final CreationPurpose creationPurpose) throws ControlFlowException, EcuUtilityInitException,
            EcuUtilityInitGatewayBootloaderException {
        final Collection<URL> dependentEcuComponentUrls = context.getDependentComponentUrls(ecu);
		// The total is raised by the URL count before creation, because
		// createEcusUsingComponentUrls advances the current index once per URL; a null collection
		// changes no counter and yields no ECUs.
		if ( dependentEcuComponentUrls != null ) {
            context.getEcuUtilityContext()
                    .incEcuInitPresentationCount(dependentEcuComponentUrls.size());
        }
        final Set<IEcuBl> dependantEcus = createEcusUsingComponentUrls( dependentEcuComponentUrls, creationPurpose );

        boolean hasDepandantEucs = dependantEcus != null && !dependantEcus.isEmpty();
        if ( hasDepandantEucs ) {
            ecusToProcess.addAll( dependantEcus );

            String diogenesName = context.getDiogenesName(ecu);
            logger.info(title, "Added general dependent ECUs for ecu=" + diogenesName);
        }
    }

    private void handlePredecessorEcusForProgramming( final List<IEcuBl> ecusToProcess,
    												final IEcuBl ecu,
    												final CreationPurpose creationPurpose ) throws ControlFlowException, EcuUtilityInitException,
    																								EcuUtilityInitGatewayBootloaderException {
    	handlePredecessorEcusForDepencenyType(ecusToProcess, ecu, creationPurpose, EcuDependencyType.PROGRAMMING);
    }

    private void handlePredecessorEcusForCoding( final List<IEcuBl> ecusToProcess,
            final IEcuBl ecu,
            final CreationPurpose creationPurpose ) throws ControlFlowException, EcuUtilityInitException,
                                                           EcuUtilityInitGatewayBootloaderException {
        handlePredecessorEcusForDepencenyType(ecusToProcess, ecu, creationPurpose, EcuDependencyType.CODING);
    }

    /**
     * Acts only when desiredType matches the context's type. For example, with a context type of
     * CODING, the PROGRAMMING call does nothing and the CODING call fetches CODING predecessor
     * URLs.
     */
    private void handlePredecessorEcusForDepencenyType( final List<IEcuBl> ecusToProcess,
    													final IEcuBl ecu,
    													final CreationPurpose creationPurpose,
    													final EcuDependencyType desiredType )
            throws ControlFlowException, EcuUtilityInitException,
            EcuUtilityInitGatewayBootloaderException {

    	final EcuDependencyType dependencyType = context.getDependencyType();

        if ( desiredType.equals(dependencyType) ) {
            final Collection<URL> predecessorEcuComponentUrls =
                    context.getPredecessorComponentUrls(ecu, dependencyType);
            if ( predecessorEcuComponentUrls != null ) {
                context.getEcuUtilityContext()
                        .incEcuInitPresentationCount(predecessorEcuComponentUrls.size());
            }
            Set<IEcuBl> predecessorDependantEcus = createEcusUsingComponentUrls( predecessorEcuComponentUrls, creationPurpose );

            final boolean hasPredecessorEcus = predecessorDependantEcus != null && !predecessorDependantEcus.isEmpty();
            if ( hasPredecessorEcus ) {
                ecusToProcess.addAll( predecessorDependantEcus );

                final String diogenesName = context.getDiogenesName(ecu);
                logger.info(title, "Added " + desiredType.name() + " predecessing ECUs for ecu=" + diogenesName);
            }
        }
    }

    /**
     * Linear identity scan over the set, costing one comparison per processed ECU on each check.
     */
    private boolean containsEcu(Set<IEcuBl> ecus, IEcuBl checkEcu) {
        for ( IEcuBl ecu : ecus ) {
            if ( ecu == checkEcu ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only ECUs whose presence state equals Normal; the order follows HashSet iteration and
     * is not stable, and an empty or null set yields an empty list.
     */
    private List<IEcuBl> getEnabledEcus(Set<IEcuBl> ecuList) {
        List<IEcuBl> enabledEcus = new ArrayList<>();
        if ( ecuList != null && !ecuList.isEmpty() ) {
            for ( IEcuBl ecu : ecuList ) {
                if ( context.isPresenceStateEqual( ecu, EcuPresenceState.Normal ) ) {
                    enabledEcus.add( ecu );
                }
            }

            return enabledEcus;
        }
        return enabledEcus;
    }

    /**
     * Creates one ECU per URL. The resulting set merges ECUs that are equal, and an empty or null
     * collection returns an empty set.
     */
    private Set<IEcuBl> createEcusUsingComponentUrls( final Collection<URL> ecuIndiaComponentUrls,
            											final CreationPurpose creationPurpose ) throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
        Set<IEcuBl> retList = new HashSet<>();
        if ( ecuIndiaComponentUrls != null && !ecuIndiaComponentUrls.isEmpty() ) {
            for ( URL ecuIndiaComponentUrl : ecuIndiaComponentUrls ) {
                // Advances the presentation index and clears the presentation name before each
                // creation attempt, so the shared counters track every URL, even failing ones.
                context.getEcuUtilityContext().incCurrentEcuPresentationIndex();
                context.getEcuUtilityContext().setEcuInitPresentationName("");
                createAndAddEcuIfRequiredFor(ecuIndiaComponentUrl, retList, creationPurpose);
            }

            return retList;
        }
        return retList;
    }

    private void createAndAddEcuIfRequiredFor( final URL componentUrl,
            									final Set<IEcuBl> retList,
            									final CreationPurpose creationPurpose ) throws ControlFlowException, EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException {
        try {
            // A null URL is passed on to the creator as a null absolute URL.
            String absoluteComponentUrl = componentUrl != null ? componentUrl.toExternalForm() : null;
			EcuCreatorResult ecuCreatorResult =
                    (new EcuCreatorAndInitializer(context.getEcuUtilityContext()))
                            .createAndInitEcuForAbsolutUrl(absoluteComponentUrl,
                                    creationPurpose);
            // A result that reports OK is expected to carry an ECU, so get() is called on it
            // unchecked.
            if ( ecuCreatorResult.isOK() ) {
                    IEcuBl ecu = ecuCreatorResult.getEcu().get();
                    retList.add(ecu);
                    logger.info("Found static-dependent ECU " + context.getDiogenesName (ecu) );
				} else {
                logger.warn( getCouldNotLoadStaticDepErrorMessage (componentUrl) + "reason= ecu creation failed" );
			}
        } catch ( EcuUtilityInitGatewayBootloaderException e ) {
            logger.error( getCouldNotLoadStaticDepErrorMessage (componentUrl), e );
            throw e;
        } catch ( EcuUtilityInitException e ) {
            logger.error( getCouldNotLoadStaticDepErrorMessage (componentUrl), e );
            throw e;
        } catch ( EcuUtilityException e ) {
            logger.warn( getCouldNotLoadStaticDepErrorMessage (componentUrl), e );
		}
    }

	/**
	 * Gives the message without a URL suffix when the component is null.
	 */
	private String getCouldNotLoadStaticDepErrorMessage(final URL ecuIndiaComponent) {
		return ecuIndiaComponent != null 
				? "Could not load static-dependent ECU " + ecuIndiaComponent.toExternalForm()
				: "Could not load static-dependent ECU ";
	}

     /**
      * Same breadth-first walk as loadAllDependantEcus, but seeded with the master plus the ECUs
      * from the ping result. It follows only general dependents and coding predecessors, never
      * programming predecessors, and logs progress at debug level.
      */
     List<IEcuBl> loadCodeAllEcus(final CreationPurpose creationPurpose)
            throws EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException, ControlFlowException {

         final Set<IEcuBl> processedEcus = new HashSet<>();
         final LinkedList<IEcuBl> ecusToProcess = new LinkedList<>();

         final IEcuBl masterEcu = context.getMasterEcu();
        ecusToProcess.add( masterEcu );

        final EcuUtilityLoaderFromPingResult ecuUtilityLoader =
                new EcuUtilityLoaderFromPingResult(context.getEcuUtilityContext());
        final List<IEcuBl> allEcusFromPing = ecuUtilityLoader.load(creationPurpose);
        ecusToProcess.addAll(allEcusFromPing);


        // full deep static ECU analysis
        while ( !ecusToProcess.isEmpty() ) {
            final IEcuBl ecu = ecusToProcess.getFirst();
            ecusToProcess.removeFirst();

            final String diogenesName = context.getDiogenesName(ecu);

            if ( !containsEcu(processedEcus, ecu) ) {
                processedEcus.add(ecu);
                logger.debug(title, "Processing dependencies of ECU tool " + diogenesName);

                handleGeneralDependentEcus(ecusToProcess, ecu, creationPurpose);
                handlePredecessorEcusForCoding( ecusToProcess, ecu, creationPurpose );
            } else {
                logger.info(title, "EcuTool '" + diogenesName + "' already processed");
            }

        }

         processedEcus.remove(masterEcu);
         return getEnabledEcus(processedEcus);


    }

}
