/*
 * Kinds of IB action, each tied to the IndiaInteger node for that action. Containers switch on
 * PROGRAMMING and VUM, and description strings print the constant.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.india.access.node.IndiaInteger;

public enum IbActionType {
	PROGRAMMING(IndiaInteger.IB_ACTION_PROGRAMMING), CODING(IndiaInteger.IB_ACTION_CODING), FBS4(
			IndiaInteger.IB_ACTION_FBS4), IMMOBILIZER(IndiaInteger.IB_ACTION_IMMOBILIZER), RELEARNING(
					IndiaInteger.IB_ACTION_RELEARNING), VUM(IndiaInteger.IB_ACTION_VUM);

	private final IndiaInteger variableInIndia;

	private IbActionType(final IndiaInteger node) {
		this.variableInIndia = node;
	}

	public IndiaInteger getIndiaNode() {
		return variableInIndia;
	}

	@Override
	public String toString() {
		// Returns the constant name, for example VUM, which appears in step and container
		// descriptions.
		return this.name();
	}
}
