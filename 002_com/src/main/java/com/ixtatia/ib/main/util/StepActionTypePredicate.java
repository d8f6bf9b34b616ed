/*
 * Matches only AtomicActionStep instances whose type is the given action type. NonModularEcuStep
 * nodes and other step kinds never match.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.main.types.IbActionType;

import java.util.function.Predicate;

class StepActionTypePredicate implements Predicate<Step> {
	private final IbActionType actionType;

	StepActionTypePredicate(final IbActionType actionType) {
		this.actionType = actionType;
	}

	@Override
	public boolean test(final Step step) {
		if (step instanceof AtomicActionStep) {
			if (((AtomicActionStep) step).getType() == actionType) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}
}
