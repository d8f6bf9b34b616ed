/*
 * Builds the manager on a context whose service client is a fake: its ECU client answers
 * getDiogenesName with "EZS". Planned steps are added to the context's list, and then setIbResult
 * reports a result for one of them. The assertions read the states of both steps afterwards.
 */
package com.ixtatia.ib.common.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.infrastructure.backend.BackendDataFakes;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContext;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbExecutionStatus;

import org.junit.jupiter.api.Test;

/**
 * A planned step that ends with an error is marked FAILED, and the further steps of its ECU are
 * disabled.
 */
class IbActionStepsManagerTest {

	private final ICommonServiceClient commonServiceClient = BackendDataFakes.of(ICommonServiceClient.class,
			"getCommonEcuServiceClientFor", BackendDataFakes.of(ICommonEcuServiceClient.class, "getDiogenesName", "EZS"));
	/**
	 * An anonymous IEcuBl with no overrides; every step built here shares this one instance, which
	 * makes them steps of the same ECU.
	 */
	private final IEcuBl ecu = new IEcuBl() {
	};
	private final IbActionStepsManagerContext context = new IbActionStepsManagerContext(commonServiceClient, null, null,
			null);
	private final IbActionStepsManager manager = new IbActionStepsManager(context);

	@Test
	void failedStepStaysFailedWhileTheFurtherStepsOfItsEcuAreDisabled() {
		IbActionStep programming = plannedStep(IbActionType.PROGRAMMING);
		IbActionStep coding = plannedStep(IbActionType.CODING);
		// Only the programming step is set RUNNING; the coding step keeps the state it was created
		// with until the failure disables it.
		programming.setExecutionState(IbExecutionStatus.RUNNING);

		manager.setIbResult(programming, ModuleResultType.FAILED);

		assertEquals(IbExecutionStatus.FAILED, programming.getIbExecutionStatus());
		assertEquals(ModuleResultType.FAILED, programming.getActionResult().getType());
		assertEquals(IbExecutionStatus.DISABLED, coding.getIbExecutionStatus());
	}

	private IbActionStep plannedStep(IbActionType type) {
		IbActionStep step = new IbActionStep(new IbActionStepContext(ecu, type, false, type.name(), type.name(),
				commonServiceClient));
		// Putting the step into the context's planned list lets the manager find it when it
		// disables the further steps of the ECU.
		context.getAllPlannedIbActionSteps().add(step);
		return step;
	}
}
