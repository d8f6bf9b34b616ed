package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * This class is responsible for ordering a given list of Step objecs based on their action type and
 * a list of {@link StepsPlannerEcu} objects which contains predecessor relations for program and
 * coding steps and new feature modular predecessor relations.
 * <p>
 * [1,x] means planed step for ecu 1 with program planed step 1 for ecu 1 with coding predecessor = x/2
 * <p>
 * Now we face relations like [a,?] needs predecessor [b,a], because at the end the ecu a has to be coded
 * after b get waked up. So we disband Step objects to atomic actions (call them "primitive")
 * and order them with relation "needPredecessor" ([a,1] needs predecessor [b,1])
 * <p>
 * At the moment the only supported is to re-order atomic actions within one Step object for other ECUs
 * (the modularIs is a kind of this). So no re-order within the same ECU are supported and to fullfill
 * as well the relation tables for diogenes we need to make later on the re-order with the steps in the trains.
 * 
 */
class AtomicPredecessorStepsSorter {

  private static final IBProtocol logger = IBProtocol.getLogger(AtomicPredecessorStepsSorter.class);

  /**
   * Holds the caller's list, which sort reorders in place.
   */
  private List<Step> stepList;

  AtomicPredecessorStepsSorter() {}

  List<AtomicActionStep> sort(List<Step> stepList) {

    // Returns a new empty list and leaves the field untouched.
    if (stepList.isEmpty()) {
      logger.warn("No Steps for sorting available");
      return Lists.newArrayList();
    }
    this.stepList = stepList;

    logInfo("Initial StepList = " + this.stepList);

    // We disband with one fact until the end of the method all re-order actions are going to work
    // on the planed step level. The primitive order within the same ecu is not changed. So if StepsPlannerEcu a
    // with program and modularIs and StepPlannerEcu b with program, coding, modularIs like [[a,3],[a,4],[b,4],[b,5],[b,6]]
    // then we will replace this in any case by prepare step with multiple of max prio within one ECU and add prio within ECU
    // like [[a,10],[a,11],[b,20],[b,21],[b,22]]

    preparePrimitiveOrderForSteps(); // REDEFINE Step PriOrder
    logInfo("Prepared StepList = " + this.stepList);

    // Must run after preparation. This pass only lowers primitive orders, starting from the
    // per-ECU banded values.
    intializePrimitiveOrderForSteps();
    logInfo("Initialized StepList = " + this.stepList);

    Collections.sort(this.stepList, new PrimitiveStepOrderComparator());
    logInfo("Sorted StepList = " + this.stepList);

    List<AtomicActionStep> linearizedStepList = linearize(this.stepList);
    logInfo("Linearized StepList = " + linearizedStepList.toString());
    return linearizedStepList;
  }

  private void intializePrimitiveOrderForSteps() {
    // Visits every ordered pair, so each relation is checked in both directions.
    for (Step step1 : this.stepList) {

      for (Step step2 : this.stepList) {

        if (step1 == step2) {
          continue;
        }

        // solve order for all possible relations
        setPrimitiveOrder(step1, step2, IbActionType.PROGRAMMING);
        setPrimitiveOrder(step1, step2, IbActionType.CODING);
      }
    }
  }

  private void setPrimitiveOrder(Step step1, Step step2, IbActionType actionType) {
    if (containsPredecessorFor(step1, step2, actionType) || isModularStep2PriorityPredecessor(step1, step2)) {
      // Acts only when step2, the required predecessor, is not already below step1. step2 is set
      // to step1's order minus one.
      if (step2.getPrimitiveOrder() >= step1.getPrimitiveOrder()) {
        logInfo("step2 = " + step2);
        logInfo("step1 = " + step1);
        reducePrimitiveOrder(step2, step1.getPrimitiveOrder(), 1, Lists.<Step> newArrayList());
      }
    }
  }

  private boolean containsPredecessorFor(Step step1, Step step2, IbActionType actionType) {

    StepsPlannerEcu ecu1 = step1.getEcu();
    StepsPlannerEcu ecu2 = step2.getEcu();

    switch (actionType) {
    case PROGRAMMING:
      // A step counts as a type if any of its atomic steps has that type.
      if (isType(step1, actionType) && isType(step2, actionType) && ecu1.containsFlashPredecessorFor(ecu2)) {
        return true;
      }
      return false;

    case CODING:

      if (isType(step1, actionType) && isType(step2, actionType) && ecu1.containsCodingPredecessorFor(ecu2)) {
        return true;
      }
      return false;

    default:
      return false;
    }

  }

  private boolean isModularStep2PriorityPredecessor(Step step1, Step step2) {
    StepsPlannerEcu ecu1 = step1.getEcu();
    StepsPlannerEcu ecu2 = step2.getEcu();
    // Within one modular ECU, the lower-priority step must come before the higher one.
    if (ecu1 == ecu2) {
      if (ecu1.isModular()) {
        if (getPrio(step2) < getPrio(step1)) {
          return true;
        } else {
          return false;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Sets targetStep to sourceValue - decrementVal. Before that, every step at or below that value
   * is shifted down by decrementVal, recursively, so the gaps between them stay the same. Example:
   * with steps at 10, 20 and 9, lowering the 20 step below 10 first moves 9 to 8, then sets the
   * target to 9. stillConsumedStepList keeps a step from being shifted twice and ends the
   * recursion.
   */
  private void reducePrimitiveOrder(Step targetStep, int sourceValue, int decrementVal, List<Step> stillConsumedStepList) {

    logInfo("reducePrimitiveOrder input = targetStep = " + targetStep.toString() + ", sourceValue = "
        + sourceValue + ", decrementVal = " + decrementVal);
    logInfo("reducePrimitiveOrder - input stillConsumedStepList = " + stillConsumedStepList.toString());

    int valueToSet = sourceValue - decrementVal;

    List<Step> modularStepList =
        this.stepList.stream()
            .filter(s -> s.getPrimitiveOrder() <= valueToSet)
            .collect(Collectors.toList());

    logInfo("ModularStepList = " + modularStepList.toString());

    for (Step step : modularStepList) {

      if (!stillConsumedStepList.contains(step)) {
        stillConsumedStepList.add(step);
      } else {
        logInfo("reducePrimitiveOrder - skip this Step = " + step.toString() + " was still consumed");
        logInfo("reducePrimitiveOrder - current stillConsumedStepList = " + stillConsumedStepList.toString());
        continue;
      }

      reducePrimitiveOrder(
          step, step.getPrimitiveOrder(), decrementVal, stillConsumedStepList);
    }

    targetStep.setPrimitiveOrder(valueToSet);
  }

  private boolean isType(Step step, IbActionType actionType) {
    List<AtomicActionStep> atomicSteps = step.toAtomicSteps();

    boolean test = atomicSteps.stream().anyMatch(s -> s.getType() == actionType);

    return test;
  }

  /**
   * Takes a list of steps containing atomic steps and
   * returns a single list of atomic steps exploded and sorted.
   */
  private List<AtomicActionStep> linearize(List<Step> sortedList) {
    List<AtomicActionStep> exploded = Lists.newArrayList();
    for (Step step : sortedList) {
      exploded.addAll(step.toAtomicSteps());
    }
    return exploded;
  }


  private void preparePrimitiveOrderForSteps() {
    // Example: a max priority of 42 gives base 100. The first ECU's steps get 100 + prio and the
    // next ECU's steps 200 + prio.
    int stepsBaseValue = calculateStepsBaseValue();
    int baseValue;
    StepsPlannerEcu stepEcu;
    int index = 0;
    int valueToSet;
    int prio;

    StepsPlannerEcu currentEcu = null;
    for (Step step : this.stepList) {
      stepEcu = step.getEcu();

      // A new band starts only when the ECU differs from the previous step's ECU. If an ECU
      // appears again later, it gets another band.
      if (stepEcu != currentEcu) {
        currentEcu = stepEcu;
        index++;
      }

      baseValue = index * stepsBaseValue;

      prio = getPrio(step);

      valueToSet = baseValue + prio;
      step.setPrimitiveOrder(valueToSet);
    }
  }

  private int calculateStepsBaseValue() {
    // TODO check it if it would be better in this context to return long and returns Long::MAX_VALUE in case of violations
    int maxPrio = linearize(this.stepList).stream()
        .mapToInt(step -> step.getPriorityWithinEcu())
        .max()
        .orElse(0);

    // 10 to the number of digits of maxPrio: 9 gives 10, 42 gives 100 and 100 gives 1000. This
    // keeps every prio below the base, so ECU bands never overlap. If maxPrio is 0, the base is 0
    // and steps keep only their prio.
    double decimaldigits = Math.floor(Math.log10(maxPrio)) + 1.0; // How many digits?
    int value = (int) Math.pow(10.0, decimaldigits); // simple 10 to power of decimaldigits
    return value;
  }

  private int getPrio(Step step) {
    int prio;
    // Steps that are not atomic have no priority of their own and count as 0.
    if (step instanceof AtomicActionStep) {
      prio = ((AtomicActionStep) step).getPriorityWithinEcu();
    } else {
      prio = 0;
    }

    return prio;
  }

  private void logInfo(String message) {
    logger.trace(message);
  }

}
