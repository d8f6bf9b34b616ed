/*
 * Produces simulated flash progress percentages, one per calculateSimProgress call, from a step
 * index and a progress value kept between calls. Default mode climbs by ten each call, while
 * stagnation mode pauses twice. Once progress reaches 100, the next call resets both fields and
 * returns 100.
 */
package com.ixtatia.ib.flash.util;

public class FlashProgrammingSimulationProvider {

	private final static int STAGNATION_PROGRESS_STEP = 5;

	private final static int STAGNATION_STEP_LIMIT = 150;

	private final static int STAGNATION_PROGRESS_THRESHOLD = 95;

	private final static int STAGNATION_INDEX_LIMIT = 65;

	private final static int STAGNATION_EARLY_LIMIT = 10;

	private final static int PERCENT_100 = 100;

	private int simCurrentStepIndex;

	private short simProgress;

	private final boolean useSimStagnationMode;

	public FlashProgrammingSimulationProvider(boolean useSimStagnationMode) {
		this.useSimStagnationMode = useSimStagnationMode;
	}

	public short calculateSimProgress() {

		short retVal;

		// This check runs before any step, so the call after progress reaches 100 returns 100 and
		// the following call starts again from zero.
		if (simProgress >= PERCENT_100) {
			simCurrentStepIndex = 0;
			simProgress = 0;

			retVal = PERCENT_100;

		} else if (useSimStagnationMode) {

			retVal = calculateSimProgressStagnation();
		} else {

			retVal = calculateSimProgressDefault();

		}

		return retVal;

	}

	private short calculateSimProgressDefault() {

		// Successive calls return 10, 20, and so on up to 100; the eleventh call takes the reset
		// branch.
		simProgress = (short) (simProgress + 10);

		return simProgress;
	}

	// Simulates a progress that stalls twice: once early on and once shortly before completion
	private short calculateSimProgressStagnation() {

		if (simCurrentStepIndex < STAGNATION_EARLY_LIMIT) {

			simProgress = (short) (simProgress + 2);
			simCurrentStepIndex = simCurrentStepIndex + 2;

		} else if (simCurrentStepIndex >= STAGNATION_EARLY_LIMIT && simCurrentStepIndex < STAGNATION_INDEX_LIMIT) {
			// Five earlier calls left progress at 10 and the index at 10, so progress holds here
			// for 55 calls while the index climbs to 65.
			simCurrentStepIndex = simCurrentStepIndex + 1;

		} else if (simProgress >= STAGNATION_PROGRESS_THRESHOLD && simCurrentStepIndex < STAGNATION_STEP_LIMIT) {

			// Steps of 5 starting from 10 land exactly on 95, so this lifts progress once to 96;
			// it then holds until the index reaches 150.
			if (simProgress == STAGNATION_PROGRESS_THRESHOLD) {
				simProgress = (short) (simProgress + 1);
			}
			simCurrentStepIndex = simCurrentStepIndex + 1;
		} else {
			simProgress = (short) (simProgress + STAGNATION_PROGRESS_STEP);
		}

		return simProgress;
	}
}
