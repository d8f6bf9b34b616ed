/*
 * Collects the steps of an action plan in an insertion-ordered set, and builds each step's context
 * through one shared IbActionStepsContext. The typed add methods each turn an ECU plus display
 * texts into a step. Programming, coding and VUM create their own step subclasses. Relearning,
 * FBS4 and immobilizer go through addAction and produce a plain IbActionStep. A null ECU never
 * adds a step; it only logs a warning that names the action type. Steps built elsewhere can be
 * added directly, and getSteps returns the set itself, so changes made through it affect this
 * container.
 */
package com.ixtatia.ib.main.datacontainer;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContext;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbCodingActionStep;
import com.ixtatia.ib.main.types.IbProgrammingActionStep;
import com.ixtatia.ib.main.types.IbProgrammingStepProperties;
import com.ixtatia.ib.main.types.IbVumActionStep;

import java.util.LinkedHashSet;
import java.util.List;

public class IbActionSteps {


	private static final IBProtocol logger =  IBProtocol.getLogger(IbActionSteps.class);
	private static final String NO_ECU_AVAILABLE_NULL = " No ecu available - NULL";
	private static final String FAILED_TO_ADD_ACTION_STEP_VALUE = "Failed to add action Step value=";
	/**
	 * A LinkedHashSet keeps steps in the order they were added and silently drops a step equal to
	 * one already present, so adding the same step twice leaves one entry.
	 */
	private final LinkedHashSet<IIbActionStep> ibActionSteps = new LinkedHashSet<>(0);
	private final IbActionStepsContext context;

	public IbActionSteps(final IbActionStepsContext ibActionStepsContext) {
		this.context = ibActionStepsContext;
	}

	/**
	 * Unlike the other add methods, heading and title bar come separately from properties. Once
	 * the ecu check passes, properties must be non-null, or the getter calls throw.
	 */
	public void addProgramming(final IEcuBl ecu, //
			final IbProgrammingStepProperties properties) {
		if(ecu == null) {
			logMissingEcuWarning(IbActionType.PROGRAMMING);
			return;
		}
		final IbActionStepContext stepContext = this.context.createIbActionStepContext(ecu,
				IbActionType.PROGRAMMING, //
				properties.isModular(), //
				properties.getHeading(), //
				properties.getTitleBar());
		this.ibActionSteps.add(new IbProgrammingActionStep(stepContext, properties));
	}

	public void addCoding(final IEcuBl ecu, //
			final boolean isModular,  //
			final List<EcuCodableChecker.CodingType> supportedCodingTypes, //
			final String heading) {
		if(ecu == null) {
			logMissingEcuWarning(IbActionType.CODING);
			return;
		}
		final IbActionStepContext stepContext = this.context.createIbActionStepContext(ecu,
				IbActionType.CODING, isModular, heading, heading);
		this.ibActionSteps.add(new IbCodingActionStep(stepContext, supportedCodingTypes));
	}

	public void addVum(final IEcuBl ecu,  //
			final String heading) {
		if(ecu == null) {
			logMissingEcuWarning(IbActionType.VUM);
			return;
		}
		final IbActionStepContext stepContext = this.context.createIbActionStepContext(ecu,
				IbActionType.VUM, false, heading, heading);
		this.ibActionSteps.add(new IbVumActionStep(stepContext));
	}

	public void addReLearning(final IEcuBl ecu,  //
			final boolean isModular, final String heading) {
		addAction(IbActionType.RELEARNING, ecu,  isModular,  heading,  heading);
	}

	public void addFbs4(final IEcuBl ecu, //
			final boolean isModular, final String heading) {
		addAction(IbActionType.FBS4, ecu,  isModular,  heading,  heading);
	}

	public void addImmobilizer(final IEcuBl ecu,  //
			final boolean isModular, final String heading) {
		addAction(IbActionType.IMMOBILIZER, ecu,  isModular,  heading,  heading);
	}

	/**
	 * Shared path for the action types that have no step class of their own. titleBar is passed
	 * through as given, though all three callers pass the heading for it.
	 */
	private void addAction(final IbActionType actionType, //
			final IEcuBl ecu,  //
			final boolean isModular, //
			final String heading,  //
			final String titleBar) {
		if(ecu == null) {
			logMissingEcuWarning(actionType);
			return;
		}
		final IbActionStepContext ibContextActionStep = this.context.createIbActionStepContext(ecu,
				actionType, isModular, heading, titleBar);
		final IbActionStep as = new IbActionStep(ibContextActionStep);

		this.ibActionSteps.add(as);
	}

	private void logMissingEcuWarning(final IbActionType actionType) {
		// The message places the action type's string form between the two constants: "Failed to
		// add action Step value=", then the type, then " No ecu available - NULL".
		logger.warn(FAILED_TO_ADD_ACTION_STEP_VALUE+ actionType + NO_ECU_AVAILABLE_NULL);
	}

	public void add(final IIbActionStep step) {
		this.ibActionSteps.add(step);
	}

	/**
	 * Adds in the list's order and skips duplicates. A null list throws NullPointerException, and
	 * unlike the typed methods, nothing checks the steps' ECUs.
	 */
	public void addAll(final List<IIbActionStep> steps) {
		this.ibActionSteps.addAll(steps);
	}

	/**
	 * Returns the live set, not a copy.
	 */
	public LinkedHashSet<IIbActionStep> getSteps() {
		return this.ibActionSteps;
	}

	@Override
	public String toString() {
		return this.ibActionSteps.toString();
	}
}
