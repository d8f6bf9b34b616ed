/*
 * Each public entry point creates an ECU through EcuUtility, passes the result to initEcu, logs
 * the result's protocol under the purpose name and returns it. initEcu turns the purpose into an
 * EcuCreationRecipe, builds an EcuCreationOrder from recipe, result and context, and executes it.
 * Ping failures become a communication error and factory or service failures an internal error.
 * The shared EcuUtilityContext supplies the ECU manager, the diogenes names and the error factory.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.EcuGatewayChecker;
import com.ixtatia.ib.india.ping.PingException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.EnumSet;

/**
 * Creates an ECU (or reuses the known one) and then registers and initialises it as far as the
 * creation purpose asks: ECUs outside the IB scope or already initialised only get registered,
 * dependency ECUs in the IB scope also get their programming use case.
 */
public class EcuCreatorAndInitializer implements IEcuCreatorAndInitializer {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuCreatorAndInitializer.class);

	/**
	 * Purposes that load an ECU as a dependency; membership sets the recipe's third flag.
	 */
	private static final EnumSet<CreationPurpose> DEPENDENCY_PURPOSES = EnumSet.of(
			CreationPurpose.LOADING_STATIC_PROG_DEPENDENCY,
			CreationPurpose.LOADING_STATIC_CODING_DEPENDENCY,
			CreationPurpose.LOADING_DYNAMIC_VP_ONLINE_DEPENDENCY,
			CreationPurpose.LOADING_DYNAMIC_VP_OFFLINE_DEPENDENCY);

	private final EcuUtilityContext context;
	private final EcuUtility ecuUtility;

	/**
	 * Without a gateway checker, EcuUtility is built from the context alone.
	 */
	public EcuCreatorAndInitializer(EcuUtilityContext ecuUtilityContext) {
		this.context = ecuUtilityContext;
		this.ecuUtility = new EcuUtility(ecuUtilityContext);
	}

	/**
	 * With a gateway checker, a failed creation checks whether the ECU's gateways are in boot mode.
	 */
	EcuCreatorAndInitializer(EcuUtilityContext ecuUtilityContext, EcuGatewayChecker gatewayChecker) {
		this.context = ecuUtilityContext;
		this.ecuUtility = new EcuUtility(ecuUtilityContext, gatewayChecker);
	}

	@Override
	public EcuCreatorResult createAndInitEcuFor(String diogenesName, CreationPurpose creationPurpose)
			throws EcuUtilityException, ControlFlowException {
		EcuCreatorResult ecuCreatorResult = ecuUtility.createEcuByDiogenesName(diogenesName);
		// Init runs before logging, so an exception from initEcu leaves the result neither logged
		// nor returned.
		initEcu(ecuCreatorResult, creationPurpose);
		ecuCreatorResult.logProtocol(String.valueOf(creationPurpose));
		return ecuCreatorResult;
	}

	/**
	 * Creates the ECU from its absolute component URL and initialises it for the purpose, as
	 * createAndInitEcuFor does for a diogenes name.
	 */
	public EcuCreatorResult createAndInitEcuForAbsolutUrl(String absoluteComponentUrl, CreationPurpose creationPurpose)
			throws EcuUtilityException, ControlFlowException {
		EcuCreatorResult ecuCreatorResult = ecuUtility.createEcuUsingAbsoluteUrl(absoluteComponentUrl);
		initEcu(ecuCreatorResult, creationPurpose);
		ecuCreatorResult.logProtocol(String.valueOf(creationPurpose));
		return ecuCreatorResult;
	}

	/**
	 * Creates the master ECU from the master tool of the central tool and initialises it as the
	 * initial entry master ECU.
	 */
	public EcuCreatorResult createAndInitIbMasterEcu(IbEcuToolIF masterTool) throws EcuUtilityException, ControlFlowException {
		EcuCreatorResult ecuCreatorResult = ecuUtility.createMasterEcu(masterTool);
		// The purpose is fixed, so the master ECU always gets the recipe of
		// LOADING_INITIAL_ENTRY_MASTER_ECU.
		initEcu(ecuCreatorResult, CreationPurpose.LOADING_INITIAL_ENTRY_MASTER_ECU);
		ecuCreatorResult.logProtocol(String.valueOf(CreationPurpose.LOADING_INITIAL_ENTRY_MASTER_ECU));
		return ecuCreatorResult;
	}

	/**
	 * Creates the gateway ECU from its absolute component URL; it is not initialised.
	 */
	EcuCreatorResult createAndLoadGatewayEcu(String gatewayComponentUrl) throws EcuUtilityException, ControlFlowException {
		// Neither initEcu nor logProtocol is called, so the caller gets the bare creation result.
		return ecuUtility.createEcuUsingAbsoluteUrl(gatewayComponentUrl);
	}

	/**
	 * Runs the init tasks only for a created ECU; a failed creation is returned as it is.
	 */
	private void initEcu(EcuCreatorResult ecuCreatorResult, CreationPurpose creationPurpose)
			throws EcuUtilityException, ControlFlowException {
		// An empty ECU means creation failed; the caller still logs and returns that result.
		if (!ecuCreatorResult.getEcu().isPresent()) {
			return;
		}
		IEcuBl ecu = ecuCreatorResult.getEcu().get();
		// Init is required only when the purpose asks for it and the ECU manager does not yet
		// report the ECU as initialised. A reused, already initialised ECU is therefore not
		// initialised again; e.g. a purpose requiring init on an initialised ECU gives false.
		boolean isInitRequired = creationPurpose.isInitRequired() && !context.getEcuManager().isEcuInitialized(ecu);
		EcuCreationRecipe recipe = new EcuCreationRecipeBuilder(creationPurpose.isInIbScope(), isInitRequired,
				DEPENDENCY_PURPOSES.contains(creationPurpose)).build();
		logger.debug("Init ecu=" + context.getDiogenesName(ecu) + " purpose=" + creationPurpose + " recipe=" + recipe);
		// The purpose is passed on as well as the recipe, so the order builder sees both.
		EcuCreationOrder order = EcuCreationOrderBuilder.build(recipe, ecuCreatorResult, context, creationPurpose);
		try {
			new EcuCreationOrderExecutor(order).execute();
		} catch (PingException e) {
			logger.error(e.getMessage(), e);
			throw context.createEcuUtilityException(IbErrorCodesAsam.ECU_START_COMM_ERROR, e);
		} catch (EcuFactoryException | EcuBlServiceException e) {
			logger.error(e.getMessage(), e);
			throw context.createEcuUtilityException(IbErrorCodesAsam.INTERNAL_COMPONENT_ERROR, e);
		}
	}
}
