package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * When flash and code records of an ecu are planned we have to consider predeceasing relations in step planning.
 * This class gets all IbEcus and creates StepsPlannerEcu objects. For every StepsPlannerEcu objects the natural steps are
 * created. Addition these natural steps are ordered and predeceasing relations between steps are set. The predeceasing relations are necessary in
 * the planning step (= creation of applicable step sequences). Thus the predeceaing relations between StepPlannerEcus ca be taken into account.
 *
 */
abstract class AbstractStepsPlannerEcuListBuilder {
  private static final IBProtocol logger = IBProtocol.getLogger(AbstractStepsPlannerEcuListBuilder.class);

  protected final StepsPlannerContext context;

  /**
   * Filled while ECUs are planned, so subclasses can look up a StepsPlannerEcu by its IEcuBl
   * inside the relation hooks.
   */
  protected Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap;

  public abstract void addSteps(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException;

  protected abstract boolean calculateUseModularIS(IEcuBl ecu) throws ControlFlowException;

  protected abstract void addProgrammingPredecessorRelations(List<StepsPlannerEcu> stepsPlannerEcus) throws ControlFlowException;

  protected abstract void addCodingPredecessorRelations(List<StepsPlannerEcu> stepsPlannerEcus) throws ControlFlowException;

  AbstractStepsPlannerEcuListBuilder(StepsPlannerContext stepsPlannerContext) {
    this.context = stepsPlannerContext;
  }

  /**
   * Create steps for all IbEcus returned by context.getEcusToBePlanned().
   */
  public final StepsPlannerEcuListBuilderResult build() throws ControlFlowException {
    // A fresh map on every build, so entries from an earlier build are not carried over.
    ibEcuToStepsPlannerEcuMap = Maps.newHashMap();

    List<IEcuBl> ecusToBePlanned = context.getEcusToBePlanned();

    List<StepsPlannerEcu> result = Lists.newArrayListWithCapacity(ecusToBePlanned.size());
    for (IEcuBl ecuToBePlanned : ecusToBePlanned) {
      boolean useModularIS = calculateUseModularIS(ecuToBePlanned);
      planEcu(ecuToBePlanned, result, useModularIS);
    }

    // Relations are added only after every ECU is planned, so both hooks see the complete list and
    // map.
    addProgrammingPredecessorRelations(result);
    addCodingPredecessorRelations(result);

    List<IEcuBl> ecusNotPlannedForProgramming = context.getEcusNotPlannedForProgramming();
    List<IEcuBl> ecusNotPlannedForCoding = context.getEcusNotPlannedForCoding();
    
    StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult = 
        new StepsPlannerEcuListBuilderResult(result, ecusNotPlannedForProgramming, ecusNotPlannedForCoding);
    
    return stepsPlannerEcuListBuilderResult;
  }

  private void planEcu(IEcuBl ecuToBePlanned, List<StepsPlannerEcu> result, boolean useModularIS) throws ControlFlowException {
    StepsPlannerEcu stepsPlannerEcu = new StepsPlannerEcu(ecuToBePlanned, context.getDiogenesName(ecuToBePlanned), useModularIS);
    result.add(stepsPlannerEcu);
    // The map entry exists before addSteps runs, so addSteps can already find this ECU.
    ibEcuToStepsPlannerEcuMap.put(ecuToBePlanned, stepsPlannerEcu);
    addSteps(stepsPlannerEcu);
  }

  /**
   * A priority lookup failure is rethrown unchecked as IllegalStateException, not as
   * ControlFlowException.
   */
  protected void addStepWithPriority(StepsPlannerEcu stepsPlannerEcu, IbActionType actionType) throws ControlFlowException {
    try {
      stepsPlannerEcu.addStep(actionType, context.getIbStepPriority(stepsPlannerEcu.getEcu(), actionType));
    } catch (DataAccessException e) {
      logger.error(String.format("Could not resolve the priority of IbStep %s", actionType), e);
      throw new IllegalStateException("Could not resolve the priority of IbStep " + actionType, e);
    }
  }

}
