/*
 * Turns a set of action steps into an ordered step list in which each unbroken run of VUM-relevant
 * steps is packed into one VUM container. Steps outside such runs are added one by one. build()
 * repeatedly consumes the input list from the front. It first moves every non-relevant step that
 * comes before the next relevant one. It then wraps the relevant steps up to the next non-relevant
 * one into a container. The per-step relevance test and the creation of the step collection and
 * VUM step are delegated to VumGroupBuilderContext.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbVumActionStep;
import com.ixtatia.ib.main.types.VumIbActionStepContainer;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

class VumGroupBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(VumGroupBuilder.class);

    private final VumGroupBuilderContext context;
    /**
     * Working copy of the given set that build() shrinks as it goes. Because of this, a second
     * build() call starts from an empty list and returns empty steps.
     */
    private final List<IIbActionStep> inputList;
    /**
     * Replaced with a fresh, empty collection at the start of each build() and filled by the
     * helpers below.
     */
    private IbActionSteps vumGroupSteps;

    public VumGroupBuilder(VumGroupBuilderContext vumGroupBuilderContext, Set<IIbActionStep> steps) {
        this.context = vumGroupBuilderContext;
        this.inputList = asNewList(steps);
    }

    /**
     * Example: A (not relevant), B and C (relevant), D (not relevant), E (relevant) yields A,
     * VUM{B,C}, D, VUM{E}. The order follows the iteration order of the given set.
     */
    public IbActionSteps build() {
        this.vumGroupSteps = context.createEmptyIbActionSteps();

        while (!inputList.isEmpty()) {
            Optional<IIbActionStep> optVumRelevantStep = searchVumRelevantStep(inputList);

            if (!optVumRelevantStep.isPresent()) {
                // no more vum relevant steps -> put all remaining entries to group
                this.vumGroupSteps.addAll(inputList);
                break;
            }

            IIbActionStep vumRelevantStep = optVumRelevantStep.get();
            // Afterwards the list starts with vumRelevantStep, so any non-relevant step found next
            // sits at an index of at least 1.
            handleNonVumEntriesAndAddToVumGroup(inputList, vumRelevantStep);

            Optional<IIbActionStep> optVumIrrelevantStep = searchVumIrrelevantStep(inputList);
            if (!optVumIrrelevantStep.isPresent()) {
                // no more vum irrelevant steps -> add remaining entries to vum group
                addVumEntriesToVumGroup(inputList);
                break;
            }

            IIbActionStep vumIrrelevantStep = optVumIrrelevantStep.get();
            int firstNonVumCandidateIndex = inputList.indexOf(vumIrrelevantStep);

            if (firstNonVumCandidateIndex > 0) {
                // The prefix is copied before removal because subList is a view of inputList. The
                // input came from a set, so its entries are distinct, and removeAll drops exactly
                // this prefix.
                List<IIbActionStep> vumEntriesToAdd = asNewList(inputList.subList(0, firstNonVumCandidateIndex));
                addVumEntriesToVumGroup(vumEntriesToAdd);
                inputList.removeAll(vumEntriesToAdd);
            }
        }

        logger.info("VumPlanner Steps=" + vumGroupSteps);
        return vumGroupSteps;
    }

    /**
     * All entries share one container whose VUM step is built from the first entry's ECU. Entries
     * that are not IbActionStep are logged and skipped. The container is still added even if every
     * entry was skipped.
     */
    private void addVumEntriesToVumGroup(List<IIbActionStep> vumEntriesToAdd) {
        if(vumEntriesToAdd.isEmpty()) {
            return;
        }

        IbVumActionStep vumActionStep = context.createVumIbActionStep(vumEntriesToAdd.get(0));
        VumIbActionStepContainer container = new VumIbActionStepContainer(IbActionType.VUM, vumActionStep);
        // Links the step back to its container, so the two reference each other.
        vumActionStep.setContainer(container);

        for (IIbActionStep actionStep : vumEntriesToAdd) {
            if (actionStep instanceof IbActionStep) {
                logger.info("Added: Step to VUM Group! ECU=" + actionStep.getFirstDiogenesName() + " type=" + actionStep.getActionType());
                container.addOtherType((IbActionStep) actionStep);
            } else {
                logger.warn("Action Step can not be handled - The actionStep has an unkown actionType ["+ actionStep.getDescription() +"]");
            }
        }

        this.vumGroupSteps.add(container);
    }

    /**
     * Moves the steps that come before the given relevant step into the group as individual steps.
     * If the relevant step is already first, nothing changes.
     */
    private void handleNonVumEntriesAndAddToVumGroup(List<IIbActionStep> workingList, IIbActionStep vumRelevantStep) {
        int firstVumCandidateIndex = workingList.indexOf(vumRelevantStep);

        if (firstVumCandidateIndex > 0) {
            List<IIbActionStep> nonVumEntriesToAdd = asNewList(workingList.subList(0, firstVumCandidateIndex));
            this.vumGroupSteps.addAll(nonVumEntriesToAdd);
            workingList.removeAll(nonVumEntriesToAdd);
        }
    }

    private static List<IIbActionStep> asNewList(Collection<IIbActionStep> listToClone) {
        return Collections.asArrayList(listToClone);
    }

    private Optional<IIbActionStep> searchVumRelevantStep(List<IIbActionStep> steps){
        return searchVumStep(steps, true);
    }

    private Optional<IIbActionStep> searchVumIrrelevantStep(List<IIbActionStep> steps){
        return searchVumStep(steps, false);
    }

    private Optional<IIbActionStep> searchVumStep(List<IIbActionStep> steps, boolean shouldBeVumRelevant){
        return steps.stream().filter(s -> isVumRelevantActionStep(s) == shouldBeVumRelevant).findFirst();
    }

    /**
     * A step counts as relevant only if the context supports VUM for it and its type is
     * PROGRAMMING or CODING. Every other type is treated as a plain step.
     */
    private boolean isVumRelevantActionStep(IIbActionStep as) {
        if (context.supportsVum(as)) {
        	boolean isVumRelevant = as.getActionType() == IbActionType.PROGRAMMING || as.getActionType() == IbActionType.CODING;
        	return isVumRelevant;
        } else {
        	return false;
        }
    }
}
