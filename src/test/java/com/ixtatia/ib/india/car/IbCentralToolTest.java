/*
 * Runs the central tool tactic through TacticRunner along its main paths. These are the two start
 * guards that end at once, the first view after a vehicle ping, a failing communication check, the
 * offline and online flash paths to PASSED, and two flash failures ending FAILED. Each test sets
 * workstation system properties, starts the XUS server and a log capture where needed, drives the
 * views through the CentralToolForTests helpers, and undoes its settings in finally. Results are
 * checked three ways: the tactic result object, the error code recorded by the process status
 * service, and the server's ECU memory and coding with the captured log lines after the run.
 */
package com.ixtatia.ib.india.car;

import static com.ixtatia.ib.india.car.CentralToolForTests.awaitAnotherView;
import static com.ixtatia.ib.india.car.CentralToolForTests.awaitView;
import static com.ixtatia.ib.india.car.CentralToolForTests.ecuMemoryInHex;
import static com.ixtatia.ib.india.car.CentralToolForTests.goOffline;
import static com.ixtatia.ib.india.car.CentralToolForTests.goOnline;
import static com.ixtatia.ib.india.car.CentralToolForTests.runCentralTool;
import static com.ixtatia.ib.india.car.CentralToolForTests.setSettings;
import static com.ixtatia.ib.india.car.CentralToolForTests.takeTheHelpDesksAnswer;
import static com.ixtatia.ib.india.car.CentralToolForTests.takeTheUpdateCalculation;
import static com.ixtatia.ib.india.car.CentralToolForTests.unlockEzs213WithTheHelpDesksKey;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.common.gui.dialog.DialogProvider;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IInterruptBlService;
import com.ixtatia.ib.common.services.ProcessStatusServiceAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProvider;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.LogForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolExitModule;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuView;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineMainViewMC;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackView;
import com.ixtatia.ib.zkb.EcuCommDaimler;
import com.ixtatia.xus.XusServer;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.value.StringValue;

import asam.d.standin.McdProjectImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The central job as the host runs it (through the runner, on the host's tree): its start guards end the tactic at
 * once with the result FINISHED and start no session of its own while another IB session is still being initialised
 * or while an interrupt is pending. With a FIN, the vehicle ping finds the ECUs that the project of the host's MCD server defines
 * (not the one it lacks), the session init creates the master ECU from them and the main state machine shows its online/offline
 * view; going back there ends the state machine and the tactic with FINISHED. Going on offline there (every process offline,
 * hints read, a repair order number, the frame's user with the flash access authority) leads to the init state, whose
 * communication check fails with the ignition off: its error view shows, and going on there ends with FINISHED. With the
 * ignition on the process goes on to the update calculation of EZS213, which offline asks the user help desk, and with the help
 * desk's answer does the work: EZS213 flashed with its new software and coded, the IB result PASSED; online the backend's
 * answer and key do the same work.
 */
class IbCentralToolTest {

	@Test
	@Timeout(60)
	void endsFinishedWithoutASessionWhileAnotherSessionIsInitialising() throws Exception {
		// Registering a session by hand before the run makes the handler count one active session.
		IbSession initialising = new IbSession(null, null, "20261214000000");
		IbSessionHandler.putActiveSessionInstance(initialising);
		try {
			// Runs on the test thread without runCentralTool, since this run is expected to return
			// at once.
			Object end = TacticRunner.run(IbCentralTool.class.getName());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end);
			// The count stays at one, the hand-made session, so the run added no session of its
			// own.
			assertEquals(1, IbSessionHandler.getNumberOfActiveSessions());
		} finally {
			// Removed in finally so the hand-made session does not stay registered for later
			// tests.
			IbSessionHandler.removeActiveSessionInstance(initialising);
		}
	}

	@Test
	@Timeout(60)
	void endsFinishedWithoutASessionWhileAnInterruptIsPending() throws Exception {
		// The user confirms the interrupt in the program's own dialog, here answered through the registry's override.
		ServiceRegistry.INSTANCE.pushOverrideService(GuiProviderService.class, new GuiProvider() {
			@Override
			public IDialogProvider createDialogProvider(final IViewManager viewManager) {
				return new DialogProvider(viewManager) {
					@Override
					public DialogReturnType showConfirmDialog(final String message, final String title,
							final DialogOptionType optionType) {
						return DialogReturnType.YES_OPTION;
					}
				};
			}
		});
		IInterruptBlService interrupt = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
				.getInterruptBlService();
		try {
			// The interrupt is raised before the run starts, so the start guard finds it pending.
			interrupt.interruptActionPerformed();
			// Counted after the interrupt is raised, so an equal count after the run shows that
			// the run started no session.
			int sessions = IbSessionHandler.getNumberOfActiveSessions();
			Object end = TacticRunner.run(IbCentralTool.class.getName());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end);
			assertEquals(sessions, IbSessionHandler.getNumberOfActiveSessions());
		} finally {
			// reset clears the pending interrupt, and removing the override restores the normal
			// dialog provider for later tests.
			interrupt.reset();
			ServiceRegistry.INSTANCE.removeOverrideService(GuiProviderService.class);
		}
	}

	@Test
	@Timeout(90)
	void withAFinThePingFindsTheProjectsEcusAndTheStateMachineStartsWithTheOnlineOfflineView() throws Exception {
		// With a FIN set, the run pings the vehicle. The property is cleared in finally.
		System.setProperty("frame.vehicle.fin", "WDD2130041A000001");
		try {
			CompletableFuture<Object> end = runCentralTool();
			OnlineOfflineMainViewMC shown = awaitView(end, OnlineOfflineMainViewMC.class);
			// The init ping's history entry names the ECUs found. The names are sorted so that the
			// order the ping reports them in does not matter.
			assertEquals(List.of("EZS213", "ME97"), IbSessionHandler.getOptionalSessionInstance().get()
					.getPingHistoryItemFor(PingExecutionPurpose.INIT_VEHICLE_PING).get().getDiogenesNames().stream().sorted().toList());
			// Back on the first view ends the state machine. The future still completes only after
			// awaitRunEnd sees the run's threads gone.
			SwingUtilities.invokeAndWait(() -> shown.getButtonPanel().getButton(ButtonPanelElement.BACK).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			System.clearProperty("frame.vehicle.fin");
		}
	}

	/** The battery voltage the project's vehicle interface measures is in range; terminal 15 is off, so the ignition tree fails. */
	@Test
	@Timeout(90)
	void offlineWithHintsReadAndARepairOrderNumberNextRunsTheInitStateWhoseCommCheckFailsOnTheIgnitionTree()
			throws Exception {
		System.setProperty("frame.vehicle.fin", "WDD2130041A000001");
		System.setProperty("frame.user.roles", "VUS.ScnCalculation");
		// Chooses which MCD project the server uses for this run.
		System.setProperty(TacticRunner.MCD_PROJECT_SETTING, "InitialStartupIgnitionOff");
		try {
			CompletableFuture<Object> end = runCentralTool();
			goOffline(end);
			ErrorView error = awaitView(end, ErrorView.class);
			// The error code is read from the process status service's one-click error data rather
			// than from the view.
			assertEquals(IbErrorCodesCentral.CENTRAL_COMM_CHECK_FAILED.getCode(), ServiceRegistry.INSTANCE
					.getService(ProcessStatusServiceAccess.class).getErrorDataForOneClick().getErrorCode());
			SwingUtilities.invokeAndWait(() -> error.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			// Next on the error view ends the run with the same FINISHED result object as the
			// other paths.
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			System.clearProperty("frame.vehicle.fin");
			System.clearProperty("frame.user.roles");
			System.clearProperty(TacticRunner.MCD_PROJECT_SETTING);
		}
	}

	/**
	 * The car run offline, with terminal 15 on: the init state passes, the process initializes EZS213 (programmable, for the use
	 * case programming) and ME97, which its author made depend on it, and the update calculation asks the user help desk for their
	 * software: the request lists each with the hardware part number and software its link answers. The help desk's answer finds
	 * ME97 up to date and gives EZS213 new software, which the copy module
	 * gets from the update service and the flash writes into EZS213, once EZS213's ZKB has sent it the key the help desk gives for
	 * its seed; its merge coding saves EZS213's coding before the flashing and
	 * writes it back after; the job documentation lists EZS213, and going on ends the run with the IB result PASSED.
	 */
	@Test
	@Timeout(180)
	void offlineTheCarRunFlashesEzs213WithTheSoftwareOfTheHelpDesksAnswerCodesItAndEndsPassed() throws Exception {
		File releasePath = Files.createTempDirectory("sdflash").toFile();
		// a workstation whose FBV does not hold EZS213's new software yet
		Runnable clearSettings = setSettings("frame.vehicle.fin", "WDD2130041A000001", "frame.user.roles", "VUS.ScnCalculation",
				"system.diag.sdflash.releasepath", releasePath.getPath(), "system.diag.sdflash.FBV", Files.createTempDirectory("FBV").toString());
		XusServer xus = XusServer.start();
		// Captures the exit module's messages for the IB result and the ECU communication class's
		// messages for the unlock service text.
		LogForTests log = new LogForTests("%m|", IbCentralToolExitModule.class.getName(), EcuCommDaimler.class.getName());
		try {
			CompletableFuture<Object> end = runCentralTool();
			goOffline(end);
			VpFallbackView request = awaitView(end, VpFallbackView.class);
			JTable ecus = TacticForTests.find(request, JTable.class, table -> true);
			// Each request row is reduced to columns 0, 1 and 3, skipping column 2. Rows are kept
			// in table order, EZS213 first and then ME97.
			assertEquals(List.of(List.of("EZS213", "2139013000", "2139021100"), List.of("ME97", "2769007800", "2769033100")),
					IntStream.range(0, ecus.getRowCount()).mapToObj(row -> List.of(ecus.getValueAt(row, 0), ecus.getValueAt(row, 1), ecus.getValueAt(row, 3))).toList());
			// Loads the bundled answer, takes the update calculation result and gives the flash
			// reason.
			takeTheHelpDesksAnswer(end, request);
			// The unlock comes after the answer is taken and before the flash; the helper waits
			// until the unlock presenter's component shows.
			unlockEzs213WithTheHelpDesksKey(end);
			JobDocuView documentation = awaitView(end, JobDocuView.class);
			JTable documented = TacticForTests.find(documentation, JTable.class, table -> true);
			// programming SUCCESS; merge coding is no SCN or manual coding, so the coding is UNKNOWN; each shows as an icon one sees
			assertEquals(List.of("Electronic ignition switch", "SUCCESS", "UNKNOWN"), List.of(documented.getValueAt(0, 0), String.valueOf(documented.getValueAt(0, 1)), String.valueOf(documented.getValueAt(0, 2))));
			// prepareRenderer yields the JLabel the table would paint for columns 1 and 2, and
			// shows checks that its icon is not blank.
			assertTrue(IntStream.of(1, 2).allMatch(column -> shows(((JLabel) documented.prepareRenderer(documented.getCellRenderer(0, column), 0, column)).getIcon())));
			// The documented ECUs appear together in one text component reading exactly "EZS213,
			// ME97".
			assertNotNull(TacticForTests.find(documentation, JTextComponent.class, text -> "EZS213, ME97".equals(text.getText())));
			SwingUtilities.invokeAndWait(() -> documentation.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			log.stop();
			xus.stop();
			clearSettings.run();
		}
		// The project is cast to read EZS213's coding and ME97's memory after the run has ended.
		McdProjectImpl vehicle = (McdProjectImpl) new Asam3dServer().getMCDProject();
		assertEquals(Map.of("APP", "0A0B0C0D0E0F1011", "CAL", "2122232425262728"), ecuMemoryInHex("EZS213"));
		// the new software codes VCD_Comfort at its defaults (000000); the merge coding wrote back what it saved before flashing
		assertEquals("010A0B", HexFormat.of().withUpperCase().formatHex(vehicle.getEcuCoding("EZS213").get("VCD_Comfort")));
		// ME97 holds the software the help desk found fitting: nothing is flashed into it
		assertEquals(Map.of(), vehicle.getEcuMemory("ME97"));
		// Checked after the run ended, so the exit module's last message is already captured.
		assertTrue(log.toString().contains("exitWithResult() IB Result=PASSED|"), log.toString());
		// ZKB sent the key to EZS213 in its unlock service (security access 27 02)
		assertTrue(log.toString().contains("Unlock ECU service: 27020102030405060708|"), log.toString());
	}

	/**
	 * The car run online (the workstation's user signed in online, the network online): the update calculation asks the backend,
	 * whose answer for the vehicle gives EZS213 new software and finds ME97's fitting; EZS213's ZKB asks the backend for the key to
	 * its seed and sends it to EZS213, the flash writes the new software into EZS213, its merge coding writes back the coding it
	 * saved, and going on from the job documentation ends the run with the IB result PASSED.
	 */
	@Test
	@Timeout(180)
	void onlineTheCarRunFlashesEzs213WithTheSoftwareAndTheKeyOfTheBackendCodesItAndEndsPassed() throws Exception {
		// Same settings as the offline run, plus online authentication and an online network, with
		// fresh temp folders again.
		Runnable clearSettings = setSettings("frame.vehicle.fin", "WDD2130041A000001", "frame.user.roles", "VUS.ScnCalculation",
				"frame.user.onlineAuthenticated", "true", "diagnosisplatform.network.online", "true",
				"system.diag.sdflash.releasepath", Files.createTempDirectory("sdflash").toString(),
				"system.diag.sdflash.FBV", Files.createTempDirectory("FBV").toString());
		XusServer xus = XusServer.start();
		LogForTests log = new LogForTests("%m|", IbCentralToolExitModule.class.getName(), EcuCommDaimler.class.getName());
		try {
			CompletableFuture<Object> end = runCentralTool();
			// No request view is involved online: the test goes straight from the online/offline
			// view to the update calculation result.
			goOnline(end);
			takeTheUpdateCalculation(end);
			JobDocuView documentation = awaitView(end, JobDocuView.class);
			SwingUtilities.invokeAndWait(() -> documentation.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			log.stop();
			xus.stop();
			clearSettings.run();
		}
		McdProjectImpl vehicle = (McdProjectImpl) new Asam3dServer().getMCDProject();
		assertEquals(Map.of("APP", "0A0B0C0D0E0F1011", "CAL", "2122232425262728"), ecuMemoryInHex("EZS213"));
		// EZS213's coding after the merge coding is the same as in the offline run, compared as
		// upper-case hex.
		assertEquals("010A0B", HexFormat.of().withUpperCase().formatHex(vehicle.getEcuCoding("EZS213").get("VCD_Comfort")));
		// the key of the backend's record (session/backend/KeyCalculationResponseBO), sent in EZS213's unlock service
		assertTrue(log.toString().contains("Unlock ECU service: 27021122334455667788|"), log.toString());
		assertTrue(log.toString().contains("exitWithResult() IB Result=PASSED|"), log.toString());
	}

	/** Whether the icon paints at least one pixel that is not wholly transparent. */
	private static boolean shows(Icon icon) {
		// Paints the icon into a transparent ARGB image of the icon's size. A zero width or height
		// would make the BufferedImage constructor throw IllegalArgumentException.
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		// Walks the pixels by flat index, with x = i % width and y = i / width. The >>> 24 keeps
		// the alpha byte, so 0x80FF0000 gives 0x80; any non-zero alpha counts as shown.
		return IntStream.range(0, image.getWidth() * image.getHeight()).anyMatch(i -> image.getRGB(i % image.getWidth(), i / image.getWidth()) >>> 24 != 0);
	}

	/**
	 * The car run offline on a vehicle whose EZS213 database defines no flash job (MCD project InitialStartupNoFlashJobEzs213): the
	 * copy state links EZS213's new software and checks that its flash job can be created, which the server refuses; the error view
	 * shows the flash error ASAM_600001, nothing is flashed into EZS213, and going on ends the run with the IB result FAILED.
	 */
	@Test
	@Timeout(180)
	void offlineACarRunWhoseServerRefusesEzs213sFlashJobShowsTheFlashErrorAndEndsFailed() throws Exception {
		// Chooses the MCD project whose EZS213 defines no flash job.
		Runnable clearSettings = setSettings("frame.vehicle.fin", "WDD2130041A000001", "frame.user.roles", "VUS.ScnCalculation",
				TacticRunner.MCD_PROJECT_SETTING, "InitialStartupNoFlashJobEzs213", "system.diag.sdflash.releasepath", Files.createTempDirectory("sdflash").toString(),
				"system.diag.sdflash.FBV", Files.createTempDirectory("FBV").toString());
		XusServer xus = XusServer.start();
		LogForTests log = new LogForTests("%m|", IbCentralToolExitModule.class.getName());
		try {
			CompletableFuture<Object> end = runCentralTool();
			goOffline(end);
			// Unlike the passing offline run, no unlock follows the answer; the next view awaited
			// is the error view.
			takeTheHelpDesksAnswer(end, awaitView(end, VpFallbackView.class));
			ErrorView error = awaitView(end, ErrorView.class);
			// The label text shows the user the flash error code, and the code recorded by the
			// process status service is checked next.
			assertNotNull(TacticForTests.find(error, JLabel.class, label -> label.getText().contains("ASAM_600001")));
			assertEquals(com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam.ERROR_LOADING_SW.getCode(), ServiceRegistry.INSTANCE
					.getService(ProcessStatusServiceAccess.class).getErrorDataForOneClick().getErrorCode());
			SwingUtilities.invokeAndWait(() -> error.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			log.stop();
			xus.stop();
			clearSettings.run();
		}
		// Memory stays empty, so the refused flash job wrote no block into EZS213.
		assertEquals(Map.of(), ((McdProjectImpl) new Asam3dServer().getMCDProject()).getEcuMemory("EZS213"));
		assertTrue(log.toString().contains("exitWithResult() IB Result=FAILED|"), log.toString());
	}

	/**
	 * The car run offline on a vehicle whose EZS213 answers its flash job with a negative response (MCD project
	 * InitialStartupEzs213RefusesFlashing): the flash download fails, and the program hands the error to EZS213's authored callback
	 * CB- IB Error (the error data in EZS213's error information), whose error tactic shows the error its properties give (none
	 * authored: default) and ends with the callback's default action. The flash counts as a download error; with no further tries
	 * authored the flash error FLASH.CENTRAL_210004 shows, nothing is flashed into EZS213, the job documentation lists it failed and
	 * going on ends the run with the IB result FAILED.
	 */
	@Test
	@Timeout(180)
	void offlineACarRunWhoseEzs213RefusesItsFlashJobRunsEzs213sErrorCallbackAndEndsFailed() throws Exception {
		// Chooses the MCD project whose EZS213 answers the flash job with a negative response.
		Runnable clearSettings = setSettings("frame.vehicle.fin", "WDD2130041A000001", "frame.user.roles", "VUS.ScnCalculation",
				TacticRunner.MCD_PROJECT_SETTING, "InitialStartupEzs213RefusesFlashing", "system.diag.sdflash.releasepath", Files.createTempDirectory("sdflash").toString(),
				"system.diag.sdflash.FBV", Files.createTempDirectory("FBV").toString());
		XusServer xus = XusServer.start();
		LogForTests log = new LogForTests("%m|", IbCentralToolExitModule.class.getName());
		try {
			CompletableFuture<Object> end = runCentralTool();
			goOffline(end);
			takeTheHelpDesksAnswer(end, awaitView(end, VpFallbackView.class));
			// Here the unlock does run before the flash download that EZS213 refuses.
			unlockEzs213WithTheHelpDesksKey(end);
			ErrorView callback = awaitView(end, ErrorView.class);
			// Matched exactly, including the html wrapper of the label text.
			assertNotNull(TacticForTests.find(callback, JLabel.class, label -> "<html>(Code: default)</html>".equals(label.getText())));
			// The negative response reaches the tree, where EZS213's error information holds the
			// exception message.
			assertEquals("Exception: Negative Response received: 7F3672", ((StringValue) Base.getSession().getContent("MB_PKW/Steuergeraete/EZS213.xml"
					+ "#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Proxy/SG/Autoren-Schnittstelle/Information/ErrorInformation/Exception/errorExceptionMessage"))
					.getStringValue());
			SwingUtilities.invokeAndWait(() -> callback.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			// Waits for an ErrorView other than the callback's instance, since both views share
			// the type and the callback's view may still be the active one.
			ErrorView flashError = awaitAnotherView(end, ErrorView.class, callback);
			// With no further tries, the recorded code is the one for a flash that failed after
			// its maximum retries.
			assertEquals(IbErrorCodesFlash.CENTRAL_FLASH_ECU_FAILED_AFTER_MAX_RETRIES.getCode(), ServiceRegistry.INSTANCE
					.getService(ProcessStatusServiceAccess.class).getErrorDataForOneClick().getErrorCode());
			SwingUtilities.invokeAndWait(() -> flashError.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			JobDocuView documentation = awaitView(end, JobDocuView.class);
			JTable documented = TacticForTests.find(documentation, JTable.class, table -> true);
			// The documentation row for EZS213 now reads FAILED.
			assertEquals(List.of("Electronic ignition switch", "FAILED"), List.of(documented.getValueAt(0, 0), String.valueOf(documented.getValueAt(0, 1))));
			SwingUtilities.invokeAndWait(() -> documentation.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			log.stop();
			xus.stop();
			clearSettings.run();
		}
		assertEquals(Map.of(), ((McdProjectImpl) new Asam3dServer().getMCDProject()).getEcuMemory("EZS213"));
		// The run still returns FINISHED as its tactic result; only the log shows that the IB
		// result was FAILED.
		assertTrue(log.toString().contains("exitWithResult() IB Result=FAILED|"), log.toString());
	}
}
