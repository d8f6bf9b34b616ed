/*
 * Container that also keeps one separate IbActionStep, returned by getVumActionStep. The
 * constructor does not add that step to the member list.
 */
package com.ixtatia.ib.main.types;

public class VumIbActionStepContainer extends IbActionStepContainer {

	private final IbActionStep vumActionStep;

	public VumIbActionStepContainer(final IbActionType type, IbActionStep vumActionStep) {
		super(type);
		this.vumActionStep = vumActionStep;
	}

	public IbActionStep getVumActionStep() {
		return vumActionStep;
	}

}
