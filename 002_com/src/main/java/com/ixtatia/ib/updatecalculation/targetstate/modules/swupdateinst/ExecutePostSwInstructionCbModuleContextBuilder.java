/*
 * Creates a new target state service client and a new common service client on every build call
 * and wires both into a fresh post-callback module context, so contexts from separate calls never
 * share client instances.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class ExecutePostSwInstructionCbModuleContextBuilder
		implements
		IBuilder<ExecutePostSwInstructionCbModuleContext> {

	@Override
	public ExecutePostSwInstructionCbModuleContext build() {
		final TsServiceClient tsServiceClient = new TsServiceClient();
		final CommonServiceClient commonServiceClient =
				new CommonServiceClient();
		final ExecutePostSwInstructionCbModuleContext moduleContext =
				new ExecutePostSwInstructionCbModuleContext(
				commonServiceClient, tsServiceClient);

		return moduleContext;
	}
}
