/*
 * Stands for all atomic steps of one non-modular ECU as a single graph node. getSubSteps and
 * toAtomicSteps return the same list, so those steps stay together in their given order.
 */
package com.ixtatia.ib.main.util;

import java.util.List;

class NonModularEcuStep extends Step {

	private final List<AtomicActionStep> subSteps;

	NonModularEcuStep(final StepsPlannerEcu ecu, final List<AtomicActionStep> subSteps) {
		super(ecu);
		this.subSteps = subSteps;
	}

	public List<? extends Step> getSubSteps() {
		return subSteps;
	}

	@Override
	public List<AtomicActionStep> toAtomicSteps() {
		return subSteps;
	}

	@Override
	public String toString() {
		return "{{" + super.toString() + " NonModularEcuStep [" + this.getEcu().getDiogenesName() + " [" + this.subSteps
				+ "]]}}";
	}
}
