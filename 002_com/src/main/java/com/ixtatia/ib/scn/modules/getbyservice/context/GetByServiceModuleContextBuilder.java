/*
 * Base for the context builders. Each instance creates its own common and SCN service clients and
 * captures the current ECU, so subclasses only choose which context to build.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

abstract class GetByServiceModuleContextBuilder implements IBuilder<IGetByServiceModuleContext> {

	protected final IEcuBl ecu;
	protected final CommonServiceClient commonServiceClient = new CommonServiceClient();
	protected final ScnServiceClient scnServiceClient = new ScnServiceClient();

	public GetByServiceModuleContextBuilder() {
		// Field initialisers run before this body, so commonServiceClient is already set here.
		this.ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
	}

	@Override
	public abstract IGetByServiceModuleContext build();
}
