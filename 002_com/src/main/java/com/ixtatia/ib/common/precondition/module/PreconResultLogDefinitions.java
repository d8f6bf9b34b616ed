/*
 * Bundles the four settings that say where precondition results are logged: the error statistics
 * collector type, plus the Aqua item, diagnostic function and process step. Instances cannot
 * change after construction.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Merge ErrorStatistics and Aqua definitions to a single classes.
 * Please create instances of this class via the {@link PreconResultLogDefinitionsProvider}
 *
 *
 */
public class PreconResultLogDefinitions {
	final private ErrorStatisticsCollectorType errorStatisticsCollectorType;
	final private AquaItem aquaItem;
	final private AquaDiagFunction aquaDiagFunction;
	final private AquaProcessStep aquaProcessStep;

	/**
	 * Package-private, so instances come from the provider or from other code in this package. No
	 * argument is checked, so a null is stored as is and only surfaces where a getter's result is
	 * used.
	 */
	PreconResultLogDefinitions(ErrorStatisticsCollectorType errorStatisticsCollectorType, AquaItem aquaItem,
			AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep) {
		this.errorStatisticsCollectorType = errorStatisticsCollectorType;
		this.aquaItem = aquaItem;
		this.aquaDiagFunction = aquaDiagFunction;
		this.aquaProcessStep = aquaProcessStep;
	}

	public ErrorStatisticsCollectorType getErrorStatisticsCollectorType() {
		return errorStatisticsCollectorType;
	}

	public AquaItem getAquaItem() {
		return aquaItem;
	}

	public AquaDiagFunction getAquaDiagFunction() {
		return aquaDiagFunction;
	}

	public AquaProcessStep getAquaProcessStep() {
		return aquaProcessStep;
	}
}
