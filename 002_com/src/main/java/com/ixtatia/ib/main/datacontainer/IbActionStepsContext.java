/*
 * Builds step contexts that pair a step's ECU, action type, modular flag and texts with the
 * service client given at construction, so every context made by one instance shares that client.
 */
package com.ixtatia.ib.main.datacontainer;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IbActionStepContext;
import com.ixtatia.ib.main.types.IbActionType;

public class IbActionStepsContext {

	private final ICommonServiceClient commonServiceClient;

	public IbActionStepsContext(final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Package-private, so only classes in this package, such as IbActionSteps, can create step
	 * contexts through it.
	 */
	IbActionStepContext createIbActionStepContext(final IEcuBl ecu,
			final IbActionType actionType,
			final boolean isModular,
			final String heading,
			final String titleBar) {
		return new IbActionStepContext(ecu, actionType, isModular, heading,titleBar,
				this.commonServiceClient);
	}

}
