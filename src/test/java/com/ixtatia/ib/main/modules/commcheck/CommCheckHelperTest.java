/*
 * For each of two MCD projects, connects the project on a fresh tree and creates an IB session on
 * it. It then calls checkIgnitionOn with the central tool access from the BusinessLayerService and
 * the IndiaAccessGlobal, both taken from ServiceRegistry, and ends the session after each run.
 */
package com.ixtatia.ib.main.modules.commcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.IbSessionForTests;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.teradyne.ds.gradex.runner.ModelLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The communication check's ignition check as the central tool's init state runs it, inside an IB session on the host's tree:
 * it calls the host's control tree 03_CheckIgnition, whose node measures terminal 15 through the vehicle interface of the MCD
 * project the host connected; the check passes while the ignition is on and fails while it is off.
 */
class CommCheckHelperTest {

	@AfterEach
	void endSession() {
		IbSessionForTests.end();
	}

	@ParameterizedTest
	@CsvSource({ "InitialStartup, true", "InitialStartupIgnitionOff, false" })
	void theIgnitionCheckPassesOnlyWhileTheVehicleInterfaceMeasuresTerminal15On(String project, boolean passes) throws Exception {
		ModelLoader tree = new ModelLoader();
		// The MCD project is connected before the IB session is created on that tree.
		tree.connectMcdServer(project);
		IbSessionForTests.create(tree);

		assertEquals(passes, CommCheckHelper.checkIgnitionOn(ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getCentralToolAccess(),
				ServiceRegistry.INSTANCE.getService(IndiaAccessGlobal.class)));
	}
}
