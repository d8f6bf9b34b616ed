/*
 * Loads a list of ECUs by name and sorts them into initialized and unavailable ones.
 * initEcusForDiogenesNames asks the context to create and initialize each ECU in turn, stops
 * communication on each ECU that comes back, and records the name of each one whose creation
 * failed or was skipped. Both lists keep input order and are returned together in an
 * EcusInitializerResult.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuDisabledException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.EcusInitializerResult;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Helper class to load and initialize ECUs.
 */
public class EcusInitializer {

	private static final IBProtocol logger = IBProtocol
			.getLogger(EcusInitializer.class);

	private final EcusInitializerContext context;

	public EcusInitializer(EcusInitializerContext context) {
		this.context = context;
	}

	/**
	 * An empty list gives a result with two empty lists, and a name listed twice is loaded twice.
	 * A ControlFlowException from creation or stopCommunication ends the loop and the partial
	 * lists are dropped.
	 */
	public EcusInitializerResult initEcusForDiogenesNames(
			List<String> diogenesNamesOfEcusToLoad)
					throws ControlFlowException {
		final List<IEcuBl> initializedEcus = Lists.newArrayList();
		final List<String> unavailableEcus = Lists.newArrayList();
		for (final String diogenesName : diogenesNamesOfEcusToLoad) {
			final Optional<IEcuBl> optEcu = initEcu(diogenesName);
			if (optEcu.isPresent()) {
				final IEcuBl ecu = optEcu.get();
				initializedEcus.add(ecu);
				// Communication is stopped right after a successful load; the context only logs an
				// AsamAccessException from stopComm, so the ECU stays in the initialized list.
				context.stopCommunication(ecu);
			} else {
				unavailableEcus.add(diogenesName);
			}
		}
		return new EcusInitializerResult(initializedEcus, unavailableEcus);
	}

	private Optional<IEcuBl> initEcu(String diogenesName)
			throws ControlFlowException {
		logger.info(getTitle(), "Loading " + diogenesName + "...");
		final String skipEcuMesage = "SKIP dynamic-dependent ECU " + diogenesName
				+ " because it ";
		try {
			final EcuCreatorResult ecuCreatorResult = context
					.createAndInitEcuFor(diogenesName);
			// An OK result returns getEcu() as it is, so an OK result holding an empty Optional
			// also puts the name in the unavailable list.
			if (ecuCreatorResult.isOK()) {
				return ecuCreatorResult.getEcu();
			} else {
				logger.info(getTitle(),
						(skipEcuMesage + "could not be created."));
			}
		} catch (EcuDisabledException e) {
			logger.info(getTitle(),
					(skipEcuMesage + "is not present."), e);
		} catch (EcuUtilityInitGatewayBootloaderException e) {
			logger.error(getTitle(),
					(skipEcuMesage + "is a ecu init error (gateway in bootmode)."), e);
		} catch (EcuUtilityInitException e) {
			logger.error(getTitle(),
					(skipEcuMesage + "is a ecu init error."), e);
		} catch (EcuUtilityException e) {
			// Other EcuUtilityException cases log the exception's own message instead of the
			// dynamic-dependent prefix, and also end in the unavailable list.
			String message = "SKIP ECU " + e.getMessage();
			logger.warn(getTitle(), (message), e);
		}
		return Optional.empty();
	}

	private String getTitle() {
		return this.getClass().getSimpleName();
	}
}
