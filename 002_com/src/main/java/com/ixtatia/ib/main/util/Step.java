/*
 * Base for the planner's graph nodes. Each step belongs to one ECU and carries a mutable primitive
 * order read by PrimitiveStepOrderComparator. Subclasses expand themselves into atomic steps.
 */
package com.ixtatia.ib.main.util;

import com.google.common.base.Function;

import java.util.List;

abstract class Step {
	private final StepsPlannerEcu ecu;
	/**
	 * Stays 0 until setPrimitiveOrder is called.
	 */
	private int primitiveOrderValue;

	protected Step(final StepsPlannerEcu ecu) {
		this.ecu = ecu;
	}

	public StepsPlannerEcu getEcu() {
		return ecu;
	}

	
	public abstract List<AtomicActionStep> toAtomicSteps();

	/**
	 * Lets StepNextElementChooser rank steps by their ECU's place in an explicit ordering.
	 */
	public static Function<Step, StepsPlannerEcu> getEcuFunction() {
		return step -> step.getEcu();
	}

	public int getPrimitiveOrder() {
		return primitiveOrderValue;
	}

	public void setPrimitiveOrder(final int value) {
		this.primitiveOrderValue = value;
	}

	@Override
	public String toString() {
		return "Step [ecu=" + ecu + ", primitiveOrderValue=" + primitiveOrderValue + "]";
	}
}
