/*
 * Assembles the context for the post-VP precondition check with retry. It creates new common and
 * VP service clients, loads the log definitions for the POST_VP precondition group and reads the
 * current ECU from the state machine manager. It then passes all of these, together with a fixed
 * task, into a single context object.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitions;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitionsProvider;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class CheckPreconditionModuleContextBuilderPostVp implements IBuilder<CheckPreconditionModuleWithRetryModuleContext<VpTask, IVpServiceClient>> {

	/**
	 * The same task identifier goes into every context this builder creates.
	 */
	private static final VpTask VP_TASK = VpTask.CheckPreconditionModuleWithRetry;
	
	@Override
	public CheckPreconditionModuleWithRetryModuleContext<VpTask, IVpServiceClient> build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		VpServiceClient vpServiceClient = new VpServiceClient();
		PreconResultLogDefinitions logDefinitions = PreconResultLogDefinitionsProvider.build(
				PreconditionGroup.POST_VP);
		// The ECU is read when build runs, so build must be called while the state machine manager
		// holds the intended ECU as current.
		IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

		return new CheckPreconditionModuleWithRetryModuleContext<>(PreconditionGroup.POST_VP,
				ecu,
				commonServiceClient,
				vpServiceClient,
				logDefinitions,
				VP_TASK);
	}

}
