/*
 * Holds one ECU action of a given IbActionType together with its priority inside that ECU. It
 * expands to itself as a one-element atomic list, so code that flattens steps can treat it like
 * any other Step.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Basic step for atomic action on ecu level.
 * 
 */
class AtomicActionStep extends Step {

  /**
   * Under AtomicActionStepPriorityComparator, smaller values sort first.
   */
  private final int priorityWithinEcu;
  private final IbActionType type;

  AtomicActionStep(StepsPlannerEcu ecu, IbActionType type, int priortyWithinEcu) {
    super(ecu);
    this.type = type;
    this.priorityWithinEcu = priortyWithinEcu;
  }

  public int getPriorityWithinEcu() {
    return priorityWithinEcu;
  }

  public IbActionType getType() {
    return type;
  }

  @Override
  public List<AtomicActionStep> toAtomicSteps() {
    // The returned list is immutable, so callers cannot add steps to it.
    return ImmutableList.of(this);
  }

  @Override
  public String toString() {
    return "{" + super.toString() + " AtomicActionStep [priorityWithinEcu=" + priorityWithinEcu + ", type=" + type + "]}";
  }
}
