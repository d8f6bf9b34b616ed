/*
 * Runs ZkbTactic the way the host would, with a BackendForTests opened in a temporary folder
 * before each test and closed after it, once the IB session has ended. Without a session,
 * TacticRunner.run starts the tactic by class name. With one, the test connects the MCD project,
 * creates the IB session on the tree and fills its id and vehicle data through the
 * BusinessLayerService. It then executes the tactic, finds the ErrorView active and presses NEXT
 * on the Swing thread. It finally checks the fail result and the exact sequence of log entries
 * captured from the three unlock classes.
 */
package com.ixtatia.ib.india.zkb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.india.BackendForTests;
import com.ixtatia.ib.india.IbSessionForTests;
import com.ixtatia.ib.india.LogForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ECU unlock job as the host runs it: it may unlock an ECU only inside an IB session, so run without one it shows nothing
 * and ends with fail; inside one it takes the online unlock (the session's default): it finds the ECU's seed and unlock services
 * the tree names, reads the access type and the seed from the ECU over its link and asks the backend for the key; for a vehicle
 * the backend (with its shipped data folder) holds no key record of, its error is shown in the error view, and going on from there
 * ends with fail (the central tool's online car run unlocks EZS213 with the key of the record of its vehicle).
 */
class ZkbTacticTest {

	private BackendForTests backend;

	@BeforeEach
	void openBackend(@TempDir Path folder) throws Exception {
		backend = BackendForTests.open(folder);
	}

	@AfterEach
	void endSession() {
		// The IB session is ended before the backend is closed.
		IbSessionForTests.end();
		backend.close();
	}

	@Test
	void withoutAnIbSessionItEndsWithFail() throws Exception {
		// TacticRunner.run returns a plain Object, hence the cast to TacticResult.
		TacticResult result = (TacticResult) TacticRunner.run(ZkbTactic.class.getName());
		assertEquals(FailResultType.failResultType, result.getTacticResultType());
	}

	@Test
	void insideAnIbSessionTheOnlineUnlockReadsTheSeedFromTheEcuAndEndsWithFailOnTheBackendsErrorForAVehicleWithoutKeyRecord() throws Exception {
		ModelLoader tree = new ModelLoader();
		// The MCD server is connected on the tree before the IB session is created from that tree.
		tree.connectMcdServer(TacticRunner.MCD_PROJECT);
		IbSessionForTests.create(tree);
		// what the session's init gives it (the central tool does not run here): its id and the VIN read from the vehicle, one the
		// backend holds no key record of
		BusinessLayerService blService = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
		IbSession session = blService.getIbSession();
		session.setSessionId("ZkbTacticTest");
		IVehicleData vehicle = IVehicleData.Factory.createObject();
		vehicle.setFinLoadedFromVehicle("WDD2130041A000002");
		session.getDataModel().setVehicleData(vehicle);
		ZkbTactic tactic = (ZkbTactic) tree.createTactic(ZkbTactic.class);
		// Each entry is written as level, message, and the exception's short message in
		// parentheses when there is one, followed by a "|", which lets the whole log be matched as
		// one string.
		LogForTests log = new LogForTests("%p %m%notEmpty{ (%ex{short.message})}|", ZkbOnlineOfflineHandler.class.getName(),
				ZkbTacticOnlineKeyCalculation.class.getName(), ZkbTacticUtil.class.getName());
		try {
			// The future is not awaited yet: the run goes on to fail only after NEXT is pressed in
			// the error view, so the view is checked first.
			CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
			ErrorView view = assertInstanceOf(ErrorView.class, blService.getViewManager().getActiveView());
			// invokeAndWait presses the button on the Swing event thread and returns only once the
			// click has been handled.
			SwingUtilities.invokeAndWait(() -> view.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			assertEquals(FailResultType.failResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
		} finally {
			// Stopping the capture in finally ends it even when an assertion above fails.
			log.stop();
		}
		// The parentheses are escaped for the regular expression; the same text closes both error
		// entries.
		String noRecord = " \\(The backend holds no KeyCalculationResponseBO for WDD2130041A000002.\\)";
		// The seed is read from the ECU, so it is matched as any eight uppercase hex digits, while
		// key and keyChecksum stay empty because the backend returned no key.
		assertTrue(log.toString().matches("INFO ZKB_TACTIC - Start\\|INFO User selected state: Zkb Online\\|INFO Model for key calculation: "
				+ "KeyCalculationModel: \\[vehicleType=213.004, diogenesName=EZS213, vin=WDD2130041A000002, variant=EZS213_001, "
				+ "seed=[0-9A-F]{8}, accessMode=1, key=, keyChecksum=]\\|INFO ZKB online\\|ERROR Error on online key calculation." + noRecord
				+ "\\|ERROR Could not unlock ECU: Error using ASCC Service. No key was calculated, error" + noRecord + "\\|INFO ZKB_TACTIC - End\\|"),
				log.toString());
	}
}
