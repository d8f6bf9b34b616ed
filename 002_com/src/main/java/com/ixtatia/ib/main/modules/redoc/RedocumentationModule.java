package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModulResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * This class implements a model-module that is responsible for the
 * redocumentation of the processed {@link IEcu}s.
 *
 */
public class RedocumentationModule implements IModul<ModulResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationModule.class);

	private final RedocAsyncModuleContext moduleContext;

	/**
	 * Constructor of {@link RedocumentationModule}.
	 */
	public RedocumentationModule(RedocAsyncModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	/**
	 * This method performs the redocumentation for all processed ECUs, unless
	 * redocumentation is deactivated or disabled.
	 */
	@Override
	public ModulResult run() throws ControlFlowException, EcuBlServiceException {
		ModulResult returnModul = null;
		// Deactivation is checked first, so a run that is both deactivated and disabled logs only
		// the deactivation message. Both skip paths still return PASSED.
		if (!moduleContext.isRedocumentationDeactivated()) {
			if (moduleContext.isRedocumentationDisabled()) {
				logger.info("Redocumentation is disabled! No common redocumentation will be performed.");// NOSONAR no sensitive information logged.
			} else {
				moduleContext.addRedocumentationDiogenesNameListener();
				moduleContext.setRedocDescriptionToTaskPresenter();
				logger.info("perform common Redocumentation");
				// The finally block removes the task presenter description even when ECU
				// calculation or redocumentation throws. The listener added above is not removed
				// here.
				try {
					List<IEcu> ecuList = calculateRedocEcus();
					moduleContext.performRedocumentation(ecuList);
				} finally {
					moduleContext.removeRedocDescriptionToTaskPresenter();
				}
				logger.info("finished common Redocumentation");
			}
		} else {
			logger.info("Redocumentation is deactivated! No common redocumentation will be performed.");// NOSONAR no sensitive information logged.
		}
		// The result is always PASSED; failures reach the caller only as thrown exceptions.
		returnModul = new ModulResult(ModulResultType.PASSED);

		return returnModul;
	}

	/**
	 * This method retrieves all necessary ECUs for redocumentation: all
	 * processed ECUs plus the entry-ECU, if it is available, enabled and not
	 * already included in the processed ECUs list.
	 *
	 */
	private List<IEcu> calculateRedocEcus() {
		// The returned list is extended in place below, so it must support add.
		List<IEcu> listOfRedocEcus = moduleContext.getProcessedEcus();

		addEntryEcuIfAvailableToList(listOfRedocEcus);

		return listOfRedocEcus;
	}

	/**
	 * This method searches first for entry ECU. If there is one and it is
	 * enabled, it is added to the list unless already contained.
	 *
	 */
	private void addEntryEcuIfAvailableToList(List<IEcu> listOfRedocEcus) {
		Optional<IEcu> optEntryEcu = moduleContext.getEntryEcu();
		String redocForEntryEcuNotPossible = "Redocumentation for masterEcu is not possible"; //NOSONAR no sensitive information logged.
		// The warning is logged both when no entry ECU exists and when it exists but is not
		// enabled. The duplicate check relies on IEcu equality.
		if (!optEntryEcu.isEmpty() && moduleContext.isEntryEcuEnabled(optEntryEcu.get())) {
			IEcu entryEcu = optEntryEcu.get();
			if (!listOfRedocEcus.contains(entryEcu)) {
				listOfRedocEcus.add(entryEcu);
			}
		} else {
			// just log that redocumentation is not possible
			logger.warn(redocForEntryEcuNotPossible);
		}
	}
}
