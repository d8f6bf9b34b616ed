/*
 * Runs the copy module tactic twice, each time on a fresh model tree and test IB session. The
 * first run has no configuration and shows the failure arriving through the future. The second
 * sets system properties for a USB drive, the FBV folder and the config folder, then checks the
 * copied file. The properties are set before the session is created and cleared in finally, and
 * the session is ended after each test.
 */
package com.ixtatia.ib.india.copymodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dc.value.SystemInfoNative;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.IbSessionForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The copy module job as the host runs it (the tactic's execute with the stand-in host) inside an IB session created as the
 * central tool does it: the copy runs on its own IB thread, and with no FBV folder configured it fails before any search, so
 * the tactic passes that error on to the host as its exception rather than a result. With the FBV folder and a USB drive
 * attached that holds the new software (a flash data source: it has a Flashware.ini), it copies the software into the FBV.
 */
class CopymoduleTacticTest {

	@AfterEach
	void endSessions() {
		// Ending the session here also covers failed tests, so each test can create its own
		// session.
		IbSessionForTests.end();
	}

	@Test
	void withoutFbvFolderTheCopyErrorIsTheTacticsException() throws Exception {
		ModelLoader tree = new ModelLoader();
		IbSessionForTests.create(tree);
		CopymoduleTactic tactic = (CopymoduleTactic) tree.createTactic(CopymoduleTactic.class);
		// Both tests give all four tactic properties. Only the software number and the environment
		// differ between them.
		tactic.setNewSoftware("A1234567890");
		tactic.setCurrentSoftware("");
		tactic.setIgnoreLateboundsForTheseDiogenesNames("");
		tactic.setExtension(0);
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
		// The tactic's error does not come back as a result. Instead the future completes
		// exceptionally, get wraps the tactic's exception in an ExecutionException, and the test
		// checks its cause.
		ExecutionException failure = assertThrows(ExecutionException.class, () -> end.get(20, TimeUnit.SECONDS));
		assertInstanceOf(MissingConfigurationDataException.class, failure.getCause());
		// The message is compared exactly, so rewording it in the copy code breaks this test.
		assertEquals("systemDiagFbv not set", failure.getCause().getMessage());
	}

	@Test
	void copiesTheNewSoftwareFromTheAttachedUsbDriveIntoTheFbv(@TempDir Path folder) throws Exception {
		Path drive = Files.createDirectories(folder.resolve("usb"));
		// Only the presence of Flashware.ini matters, so it is written empty. The .cff file is
		// named after the new software number and names the flash job.
		Files.writeString(drive.resolve("Flashware.ini"), "");
		Files.writeString(drive.resolve("2139021100.cff"), "FlashJob=FlashJob_EZS213\n");
		ModelLoader tree = new ModelLoader();
		// Keeping all three settings in one map means the finally block clears exactly the keys
		// that were set. The config folder is the session root's config directory, turned into a
		// file path through its URI.
		Map<String, String> settings = Map.of(SystemInfoNative.USB_DRIVES, drive.toString(), "system.diag.sdflash.FBV", folder.resolve("fbv").toString(),
				"system.india.dir.config.data", new File(tree.getSession().getRoot().toURI()).getPath() + "/config");
		settings.forEach(System::setProperty);
		try {
			IbSessionForTests.create(tree);
			// what the session's init gives it (the central tool does not run here): its id and the vehicle
			BusinessLayerService blService = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
			blService.getIbSession().setSessionId("CopymoduleTacticTest");
			// The vehicle carries only a FIN; no model or range is set on it.
			IVehicleData vehicle = IVehicleData.Factory.createObject();
			vehicle.setFinLoadedFromVehicle("WDD2130041A000001");
			blService.getIbSession().getDataModel().setVehicleData(vehicle);
			CopymoduleTactic tactic = (CopymoduleTactic) tree.createTactic(CopymoduleTactic.class);
			tactic.setNewSoftware("2139021100");
			tactic.setCurrentSoftware("");
			tactic.setIgnoreLateboundsForTheseDiogenesNames("");
			tactic.setExtension(0);

			TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext()).get(30, TimeUnit.SECONDS);
			// The target path comes from the software number: 2139021100 splits into 213, 902 and
			// 1100 below fbv/FBV, and the extension is upper-cased from .cff to .CFF.
			assertTrue(Files.isRegularFile(folder.resolve("fbv/FBV/213/902/1100/2139021100.CFF")));
		} finally {
			// The keys are cleared in finally, so the drive and FBV settings never reach later
			// tests, even when the copy fails.
			settings.keySet().forEach(System::clearProperty);
		}
	}
}
