/*
 * Assembles a ScnGetEcuIdModuleContext for the ECU that the state machine manager reports as
 * current when build runs. Each build creates new common and SCN service clients. It reads the
 * Diogenes name once for the Aqua logger, and it shares one checker instance between the logger
 * module and the context.
 */
package com.ixtatia.ib.scn.modules.getecuid;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnGetEcuIdModuleContextBuilder implements IBuilder<ScnGetEcuIdModuleContext>{

	@Override
	public ScnGetEcuIdModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		// The ecu is fixed at build time; if the state machine later moves to another ECU, the
		// built context still works on this one.
		final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
		final String diogenesnName = commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
		final ContextPartnumberChecker checker = new ContextPartnumberChecker();
		// The same checker goes to the logger context and, below, to the module context, so both
		// compare through one instance.
		final ScnContextAquaLoggerModule aquaLoggerModule = createAquaLoggerModule(commonServiceClient, diogenesnName, checker);
		return new ScnGetEcuIdModuleContext(ecu, commonServiceClient, scnServiceClient, aquaLoggerModule, checker);
	}

	private ScnContextAquaLoggerModule createAquaLoggerModule(final CommonServiceClient commonServiceClient, final String diogenesnName, final ContextPartnumberChecker checker) {
		final ScnContextAquaLoggerModuleContext aquaLoggerContext =
				new ScnContextAquaLoggerModuleContext(diogenesnName, commonServiceClient.getAquaLogger(), checker);
		final ScnContextAquaLoggerModule aquaLoggerModule =
				new ScnContextAquaLoggerModule(aquaLoggerContext);
		return aquaLoggerModule;
	}
	
}
