/*
 * Adds a container reference to the general action step. The reference is set after construction
 * and can be replaced at any time.
 */
package com.ixtatia.ib.main.types;

/**
 * VUM step of the sequence. The VUM group builder sets the container that holds the steps the VUM
 * runs; the step stands for that group in the sequence.
 */
public class IbVumActionStep extends IbActionStep {

	/**
	 * Stays null until setContainer runs, so getContainer returns null before then.
	 */
	private VumIbActionStepContainer container;

	public IbVumActionStep(final IbActionStepContext ibActionStepContext) {
		super(ibActionStepContext);
	}

	public VumIbActionStepContainer getContainer() {
		return container;
	}

	public void setContainer(final VumIbActionStepContainer container) {
		this.container = container;
	}

}
