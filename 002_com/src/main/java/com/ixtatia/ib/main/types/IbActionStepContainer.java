/*
 * Groups several IbActionStep objects under one action type and presents them as one
 * IIbActionStep. State setters are copied down to every member. The result, the status, the IEcuBl
 * list and the names are recomputed from the members on each call, so the container keeps no state
 * besides its type and its ordered list. Some getters need at least one member.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class IbActionStepContainer implements IIbActionStep {

	private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepContainer.class);
	private final IbActionType containerActionType;
	/**
	 * Keeps insertion order. Both add methods reject a step that is already present under
	 * IbActionStep.equals.
	 */
	private final List<IbActionStep> ibActionSteps = Lists.newArrayList();

	public IbActionStepContainer(final IbActionType type) {
		containerActionType = type;
	}

	/**
	 * Accepts any action type and rejects only duplicates. The warning reuses the wrong-type
	 * wording even though the cause here is a duplicate.
	 */
	public void addOtherType(final IbActionStep ibAction2add) {
		final IbActionType actionType2Add = ibAction2add.getActionType();
		if (!ibActionSteps.contains(ibAction2add)) {
			ibActionSteps.add(ibAction2add);
		} else {
			logger.warn("added wrong type=" + actionType2Add + " [requied type=" + containerActionType + "]");
		}
	}

	public void addRequiredType(final IbActionStep ibAction2add) {
		final IbActionType actionType2Add = ibAction2add.getActionType();
		// Accepts only the container's own type. A duplicate falls into the same warning.
		if (containerActionType == actionType2Add && !ibActionSteps.contains(ibAction2add)) {
			ibActionSteps.add(ibAction2add);
		} else {
			logger.warn("added wrong type=" + actionType2Add + " [requied type=" + containerActionType + "]");
		}
	}

	@Override
	public List<IEcuBl> getEcus() {
		// Each member gives a one-element list. The LinkedHashSet removes repeats by equals and
		// keeps the first-seen order, so members on A, B, A give [A, B].
		final List<IEcuBl> list = ibActionSteps.stream().map(IbActionStep::getEcus).flatMap(Collection::stream)
				.collect(Collectors.toList());
		final Set<IEcuBl> linkedHashSet = new LinkedHashSet<>(list);
		return Lists.newArrayList(linkedHashSet);
	}

	public String getDescriptionText() {
		final String ecusText;
		// Example: a PROGRAMMING container with two IEcuBl named X and Y gives "PROGRAMMING
		// parallel ecus=X|Y". With one IEcuBl it gives "PROGRAMMING/X". Other types with more than
		// one get no separator text.
		if (getEcus().size() > 1) {
			ecusText = getEcuPreText();
		} else {
			ecusText = "/";
		}

		final String actionText = containerActionType + ecusText;
		return actionText + getEcuDiogNameList();
	}

	private String getEcuPreText() {
		switch (containerActionType) {
		case PROGRAMMING:
			return " parallel ecus=";
		case VUM:
			return " ecus=";
		default:
			return "";
		}
	}

	@Override
	public IbActionType getActionType() {
		return containerActionType;
	}

	@Override
	public ModuleResult getActionResult() {
		// An empty container passes allMatch, so it reports PASSED. A fresh ModuleResult is built
		// on every call.
		final boolean allOk = ibActionSteps.stream().allMatch(res -> res.getActionResult().isSuccess());
		return getModuleResult(allOk);
	}

	@Override
	public void setExecutionState(final IbExecutionStatus execState) {
		for (final IIbActionStep ibAction : ibActionSteps) {
			ibAction.setExecutionState(execState);
		}
	}

	@Override
	public void setActionResult(final ModuleResult moduleResult) {
		for (final IIbActionStep ibAction : ibActionSteps) {
			ibAction.setActionResult(moduleResult);
		}
	}

	@Override
	public String getDescription() {
		// Uses the first member's heading and throws if the container is empty.
		return ibActionSteps.get(0).getDescription();
	}

	@Override
	public IbExecutionStatus getIbExecutionStatus() {
		final boolean allMatchDisabled = calculateAllEcusMatch(IbExecutionStatus.DISABLED);
		final boolean allMatchInterrupted = calculateAllEcusMatch(IbExecutionStatus.INTERRUPTED);
		// DISABLED wins when every member is DISABLED, then INTERRUPTED when every member is
		// INTERRUPTED. Any mix, for example RUNNING and SUCCESS, reports WAITING. An empty
		// container reports DISABLED.
		return allMatchDisabled ? IbExecutionStatus.DISABLED
				: allMatchInterrupted ? IbExecutionStatus.INTERRUPTED : IbExecutionStatus.WAITING;
	}

	@Override
	public boolean isUseModularIS() {
		// Depends only on the count of distinct IEcuBl, not on the members' own modular flags.
		if (getEcus().size() > 1) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return getDescriptionText();
	}

	@Override
	public boolean isContainer() {
		return true;
	}

	public List<IbActionStep> getIbActionSteps() {
		// Returns a copy, so callers cannot change the membership.
		return Lists.newArrayList(ibActionSteps);
	}

	@Override
	public boolean isVum() {
		if (containerActionType == IbActionType.VUM) {
			return true;
		}
		return false;
	}

	private ModuleResult getModuleResult(final boolean allOk) {
		final ModuleResult moduleResult;
		if (allOk) {
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			moduleResult = new ModuleResult(ModuleResultType.FAILED);
		}
		return moduleResult;
	}

	@Override
	public String getDiogenesNames() {
		return getEcuDiogNameList();
	}

	@Override
	public String getFirstDiogenesName() {
		// Throws when there are no members.
		return getDiogenesName(getEcus().get(0));
	}

	private boolean calculateAllEcusMatch(final IbExecutionStatus requiredStatus) {
		return this.ibActionSteps.stream().allMatch(p -> p.getIbExecutionStatus().equals(requiredStatus));
	}

	private String getEcuDiogNameList() {
		final List<IEcuBl> ecus = getEcus();
		final List<String> diogenesNames = ecus.stream().map(ecu -> getDiogenesName(ecu)).toList();
		// Names are joined with "|" in getEcus order.
		return Joiner.on("|").join(diogenesNames);
	}

	private String getDiogenesName(final IEcuBl ecu) {
		final IIbActionStep ibActionStepForEcu = findIbActionStepForEcu(ecu);
		return ibActionStepForEcu.getDiogenesNames();
	}

	private IIbActionStep findIbActionStepForEcu(final IEcuBl ecu) {
		// Matches by identity. This still works because getEcus keeps the instance taken from the
		// first member that carries it. get() throws if no member matches.
		return this.ibActionSteps.stream().filter(ib -> ib.getEcus().get(0) == ecu).findFirst().get();
	}

	@Override
	public boolean multipleEcus() {
		if (getEcus().size() > 1) {
			return true;
		}
		return false;
	}

}
