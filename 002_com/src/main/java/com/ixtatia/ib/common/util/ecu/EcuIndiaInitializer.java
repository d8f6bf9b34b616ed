package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.collect.ImmutableList;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Iterator;
import java.util.List;

/**
 * this class executes the india initialization for an ecu either the process init or the full (misc_init + process_init)
 */
public class EcuIndiaInitializer {
	private static final IBProtocol logger = IBProtocol.getLogger(EcuIndiaInitializer.class);
	private final String title = getClass().getSimpleName();

	private final EcuIndiaInitializerContext context;

	public EcuIndiaInitializer(EcuIndiaInitializerContext context) {
		this.context = context;
	}


	/**
	 * executes MISC_INIT and PROCESS_INIT tree for given ecu
	 * @param ecu
	 * @return
	 * @throws ControlFlowException 
	 */
	public ModuleResult executeAllInitCbsFor(IEcuBl ecu) throws ControlFlowException {
		// Full path of misc_init followed by process_init, with progress presentation off, so the
		// presenter counters stay untouched.
		return processEcus(ImmutableList.of(ecu), UseCase.MISC_INIT_AND_PROCESS_INIT, false);
	}

	/**
	 * only executes the misc_init tree on the ecu.
	 * @param ecu
	 * @return ModuleResult
	 * @throws ControlFlowException 
	 */
	ModuleResult executeCbMiscInitTreeFor(IEcuBl ecu) throws ControlFlowException{
		// Runs misc_init directly rather than through processEcus, so no process_init follows and
		// no progress is shown.
		ModuleResult modulInitAndResetResult = new InitIndiaEcuModul(ecu,context).executeMiscInit();
		return modulInitAndResetResult;
	}

	/**
	 * only executes the process_init tree on the ecu.
	 * @param ecu
	 * @return ModuleResult
	 * @throws ControlFlowException 
	 */
	ModuleResult executeCbProcessInitTreeFor(IEcuBl ecu) throws ControlFlowException{
		// Progress presentation is on only here, so each call advances the presenter by one ecu.
		return processEcus(ImmutableList.of(ecu), UseCase.PROCESS_INIT, true);
	}

	// ----------------------- private section ------------------------------------------

	private enum UseCase{
		PROCESS_INIT,
		MISC_INIT_AND_PROCESS_INIT,
	};


	/**
	 * Stops at the first failing ecu and returns its result, leaving the remaining ecus
	 * unprocessed. An empty list yields PASSED.
	 */
	private ModuleResult processEcus(List<IEcuBl> ecus, UseCase usecase, boolean supportProgressPresentation) throws ControlFlowException {
		for (IEcuBl ecu : ecus) {
			ModuleResult result = processEcu(ecu, usecase, supportProgressPresentation);
			if (!result.isSuccess()) {
				return result;
			}
		}
		return new ModuleResult(ModuleResultType.PASSED);
	}


	/**
	 * executes the process init tree, or the Misc_init tree followed by the process init tree
	 * @param ecu
	 * @param supportProgressPresentation 
	 * @return ModuleResult
	 * @throws ControlFlowException 
	 */
	private ModuleResult processEcu(IEcuBl ecu, UseCase useCase, boolean supportProgressPresentation) throws ControlFlowException {
		String diogenesName = this.context.getDiogenesName(ecu);
		switch (useCase) {
		case PROCESS_INIT: {
			ModuleResult modulInitResult = executeProcessInitialization(ecu, supportProgressPresentation);
			if (!modulInitResult.isSuccess()) {
				String message = "failed to init Ecu Process Initialisation for ecu= " + diogenesName;
				logger.error(this.title, message);
				// The failure is only logged, and the failed result goes back to the caller
				// unchanged.
				logger.warn(this.title, "calculateAndSetIsEcuProgrammable is not representative");
			}
			return modulInitResult;
		}
		case MISC_INIT_AND_PROCESS_INIT: {
			//execute misc_init tree
			ModuleResult modulInitAndResetResult = executeCbMiscInitTreeFor(ecu);
			//now execute process init
			if (modulInitAndResetResult.isSuccess()) {
				// Process_init runs only after misc_init succeeded. Otherwise the misc_init result
				// is returned and process_init is skipped.
				modulInitAndResetResult = processEcu(ecu, UseCase.PROCESS_INIT, supportProgressPresentation);
			}
			else {
				String message = "failed to reset Ecu Process Initialisation for ecu= " + diogenesName;
				logger.error(this.title, message);
			}
			return modulInitAndResetResult;
		}
		// Unreachable with the two current use cases. A new use case needs its own branch above,
		// or it fails here.
		default:
			logger.error("unhandled useCase" + useCase);
			return new ModuleResult(ModuleResultType.FAILED);
		}
	}

	private ModuleResult executeProcessInitialization(IEcuBl ecu, boolean supportProgressPresentation) throws ControlFlowException {
		//initialize ecu presenter for progress ecu process init
		if (supportProgressPresentation) {
			// The count is raised by one and the index advanced before the name is set, so the
			// presenter shows this ecu as the next one. Without a presenter each step only logs a
			// warning, and initialization still runs.
			this.context.incEcuInitCount(1);
			this.context.incCurrentEcuIndex();
			this.context.setEcuInitName(this.context.getEcuNameLong(ecu));
		}
		return new InitIndiaEcuModul(ecu,this.context).executeProcessInitialization();
	}

	
}
