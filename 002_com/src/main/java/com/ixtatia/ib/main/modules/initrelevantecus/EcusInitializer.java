/*
 * Loads ECUs by name one at a time while a progress presenter runs, and sorts the names into ECUs
 * that came up and names that did not. The public method shows the presenter and reports the list
 * size. For each name it advances the presenter's index and label, then calls the private per-name
 * method, which logs any creation failure and returns an empty Optional. Each ECU that comes up
 * has its communication stopped at once. The presenter is removed in a finally block, so a
 * ControlFlowException that aborts the loop still clears it but yields no result.
 */
package com.ixtatia.ib.main.modules.initrelevantecus;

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

class EcusInitializer {

	private static final IBProtocol logger = IBProtocol.getLogger(EcusInitializer.class);

	private final EcusInitializerContext context;

	EcusInitializer(EcusInitializerContext context) {
		this.context = context;
	}

	/**
	 * Worked case: names [A, B, C] where B fails gives initialized [ecuA, ecuC] and unavailable
	 * [B], with the index advanced three times. Both lists keep the input order.
	 */
	public EcusInitializerResult createAndInitEcusFor(List<String> diogenesNamesOfEcusToLoad)
			throws ControlFlowException {
		final List<IEcuBl> initializedEcus = Lists.newArrayList();
		final List<String> unavailableEcus = Lists.newArrayList();

		try {
			context.createAndShowEcuInitPresenter();
			context.incEcuInitPresentationCount(diogenesNamesOfEcusToLoad.size());

			for (String diogenesName : diogenesNamesOfEcusToLoad) {
				context.incCurrentEcuPresentationIndex();
				context.setEcuInitPresentationName(diogenesName);
				final Optional<? extends IEcuBl> optEcu = createAndInitEcuFor(diogenesName);
				
				if (optEcu.isPresent()) {
					IEcuBl ecu = optEcu.get();
					initializedEcus.add(ecu);
					context.stopCommunication(ecu);
				} else {
					unavailableEcus.add(diogenesName);
				}
			}
		} finally {
			context.hideAndRemoveEcuInitPresenter();
		}

		return new EcusInitializerResult(initializedEcus, unavailableEcus);
	}

	private Optional<? extends IEcuBl> createAndInitEcuFor(String diogenesName) throws ControlFlowException {
		logger.info(getTitle(), "Loading " + diogenesName + "...");
		String skipEcuMesage = "SKIP dynamic-dependent ECU " + diogenesName + " because it ";

		try {
			EcuCreatorResult ecuCreatorResult = context.createAndInitEcuFor(diogenesName);

			// An OK result whose Optional is empty is passed through without the "could not be
			// created" log, and the caller still counts the name as unavailable.
			if (ecuCreatorResult.isOK()) {
				return ecuCreatorResult.getEcu();
			}

			logger.info(getTitle(), skipEcuMesage + "could not be created.");
		} catch (final EcuDisabledException e) {
			logger.info(getTitle(), skipEcuMesage + "is not present.", e);
		} catch (final EcuUtilityInitGatewayBootloaderException e) {
			logger.error(getTitle(), skipEcuMesage + "is a ecu init error (gateway in bootmode).", e);
		} catch (final EcuUtilityInitException e) {
			logger.error(getTitle(), skipEcuMesage + "is a ecu init error.", e);
		} catch (final EcuUtilityException e) {
			String message = "SKIP ECU " + e.getMessage();
			logger.warn(getTitle(), message, e);
		}

		return Optional.empty();
	}

	private String getTitle() {
		return getClass().getSimpleName();
	}

}
