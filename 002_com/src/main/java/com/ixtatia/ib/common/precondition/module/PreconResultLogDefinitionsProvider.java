/*
 * Maps each precondition group to its fixed logging definitions; a static utility whose private
 * constructor blocks instantiation.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

/**
 * Provider for {@link PreconResultLogDefinitions}
 *
 */
public final class PreconResultLogDefinitionsProvider {

	private PreconResultLogDefinitionsProvider() {
	}

	/**
	 * Each call creates a new instance. Example: PRE_FLASH yields the FLASH_SYNC collector, the
	 * FLASHSYMPTOME_DERROR item, the FLASH function and the FLASH_DOWNLOAD step. PRE_ACTION_STEPS
	 * shares the item and function but uses the MAIN collector.
	 */
	public static PreconResultLogDefinitions build(PreconditionGroup preconditionGroup) {
		switch (preconditionGroup) {
		case PRE_SCN:
			return new PreconResultLogDefinitions(ErrorStatisticsCollectorType.SCN, AquaItems.SCN_PRE_CONDITION_CHECK,
					AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD);
		case PRE_FLASH:
			return new PreconResultLogDefinitions(ErrorStatisticsCollectorType.FLASH_SYNC,
					AquaItems.FLASHSYMPTOME_DERROR, AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD);
		case PRE_ACTION_STEPS:
			return new PreconResultLogDefinitions(ErrorStatisticsCollectorType.MAIN, AquaItems.FLASHSYMPTOME_DERROR,
					AquaDiagFunction.FLASH, AquaProcessStep.PRE_ACTION_STEPS);
		// Any group without a case here throws IllegalStateException; a null group throws
		// NullPointerException at the switch.
		default:
			throw new IllegalStateException("Undefined PreconditionGroup found: " + preconditionGroup.name());
		}

	}

}
