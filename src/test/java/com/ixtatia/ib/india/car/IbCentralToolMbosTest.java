/*
 * Runs the central tool once online on a vehicle whose model series is switched to MBOS and whose
 * ECU proxy links point at their detached D-server links. The test sets workstation properties
 * with temp release and FBV folders, starts the XUS server and a log capture, and starts the run.
 * It patches the freshly loaded tree before the session init reads it. It then fills the
 * online/offline view, accepts the target state, and checks the job documentation row and the
 * FINISHED result. After cleanup it checks the copied ODX-F file, EZS213's memory and the captured
 * log lines.
 */
package com.ixtatia.ib.india.car;

import static com.ixtatia.ib.india.car.CentralToolForTests.awaitView;
import static com.ixtatia.ib.india.car.CentralToolForTests.ecuMemoryInHex;
import static com.ixtatia.ib.india.car.CentralToolForTests.click;
import static com.ixtatia.ib.india.car.CentralToolForTests.runCentralTool;
import static com.ixtatia.ib.india.car.CentralToolForTests.setSettings;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.india.LogForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolExitModule;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuView;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineMainViewMC;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preparation.TsPreparationModule;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultView;
import com.ixtatia.ib.zkb.EcuCommDaimler;
import com.ixtatia.xus.XusServer;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The central job for a vehicle whose model series the author marks as MBOS (the host's tree: isMbosModelSeries of the car's
 * vehicle configuration): the MBOS state machine runs the online process (the user signed in online, the workstation configured
 * for it), initializes EZS213 and ME97 (the ECUs of its model series that the frame's ping service names), asks the backend for the
 * vehicle's target state, which gives EZS213 new software as an ODX-F flash file, and the copy
 * module gets that file from the update service into the FBV. The author's data also says ODX (isODX, the ECU proxies' links at the
 * ECUs' D-server links SG/Detached_ECU/Asam3d Link), so the D-server links the ODX-F file; before the download EZS213's ZKB runs online,
 * sends the seed read from EZS213 to the backend's key calculation and EZS213 the key it answers; the flash writes the file's data
 * blocks into EZS213, the job documentation lists EZS213's programming as done, and the run ends with the IB result PASSED.
 */
class IbCentralToolMbosTest {

	/**
	 * Content path of the boolean atom that authorMarksTheModelSeriesMbos sets to true; the
	 * session's update mode is checked against it later.
	 */
	private static final String MBOS_MODEL_SERIES = "Kontexte/StdContext.xml#MB_PKW/vehicleConfiguration/isMbosModelSeries";
	private static final String IS_ODX = "MB_PKW/Allgemein/Initial Startup/Central Parts.xml#Private/Central Controller/Additional data/isODX";
	/**
	 * In both link patterns %s takes the ECU name, so each ECU's proxy link is pointed at that
	 * same ECU's detached link.
	 */
	private static final String PROXY_LINK = "MB_PKW/Steuergeraete/%s.xml#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Proxy/SG/Asam3d Link";
	private static final String ODX_LINK = "MB_PKW/Steuergeraete/%s.xml#SG/Detached_ECU/Asam3d Link";

	@Test
	@Timeout(180)
	void onlineTheMbosRunUnlocksEzs213WithTheBackendsKeyFlashesItsOdxFlashFileOnTheDServerAndEndsPassed() throws Exception {
		// Kept as a File because the copied flash file is looked for under this folder after the
		// run.
		File fbv = Files.createTempDirectory("FBV").toFile();
		// setSettings takes name/value pairs and returns the clearing action run in finally,
		// whether or not the run passes.
		Runnable clearSettings = setSettings("frame.vehicle.fin", "WDD2130041A000001", "frame.user.roles", "VUS.ScnCalculation",
				"frame.user.onlineAuthenticated", "true", "diagnosisplatform.network.online", "true",
				"system.diag.sdflash.releasepath", Files.createTempDirectory("sdflash").toString(), "system.diag.sdflash.FBV", fbv.getPath());
		XusServer xus = XusServer.start();
		// The %m| pattern ends each captured message with |, which matches the | at the end of
		// each expected text below. Only the three named classes' messages are captured.
		LogForTests log = new LogForTests("%m|", IbCentralToolExitModule.class.getName(), TsPreparationModule.class.getName(),
				EcuCommDaimler.class.getName());
		try {
			// Records the session from before the run so the patch can tell the run's new tree
			// from the old one.
			Session before = Base.getSession();
			CompletableFuture<Object> end = runCentralTool();
			// Blocks until the run's tree is loaded and then flips the flags and links, all before
			// the first view is awaited.
			authorMarksTheModelSeriesMbos(before, end);
			OnlineOfflineMainViewMC onlineOffline = awaitView(end, OnlineOfflineMainViewMC.class);
			// The MBOS flag shows up as the session's update mode. It is checked once the first
			// view proves that the session exists.
			assertSame(SwUpdateMode.MBOS_UPDATE_VIA_STANDARD, IbSessionHandler.getOptionalSessionInstance().get().getSwUpdateMode());
			// No online/offline radio button is clicked here, unlike goOnline; only the repair
			// order and the hints box are filled before Next.
			SwingUtilities.invokeAndWait(() -> {
				((JTextComponent) TacticForTests.find(onlineOffline, Component.class,
						component -> "OnOffRepairOrderPanelRepairOrderInputTextField".equals(component.getName()))).setText("RO-2026-0815");
				click(onlineOffline, "cbHintsRead");
				onlineOffline.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick();
			});
			VpResultView targetState = awaitView(end, VpResultView.class);
			SwingUtilities.invokeAndWait(() -> targetState.getButtonPanel().getButton(ButtonPanelElement.YES).doClick());
			// on the D-server EZS213's ODX-F file is linked, ZKB unlocks EZS213 with the backend's key, and the flash runs
			JobDocuView documentation = awaitView(end, JobDocuView.class);
			// The first JTable in the view is taken as the documentation table, and only its row 0
			// is checked.
			JTable documented = TacticForTests.find(documentation, JTable.class, table -> true);
			assertEquals(List.of("Electronic ignition switch", "SUCCESS"), List.of(documented.getValueAt(0, 0), String.valueOf(documented.getValueAt(0, 1))));
			SwingUtilities.invokeAndWait(() -> documentation.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			// assertSame holds because the run returns the shared FINISHED result object; the IB
			// result PASSED is checked in the log instead.
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			// Stops the log capture and the server and clears the settings even when an assertion
			// above fails, so later tests do not inherit them.
			log.stop();
			xus.stop();
			clearSettings.run();
		}
		// the target state's flash file, copied from the update service into the FBV folder of its software id
		assertTrue(new File(fbv, "FBV/SWID-2139021200-001/2139021200_001.ODX-F").isFile());
		// Read after the run has ended, so the server's memory holds what the flash wrote. Each
		// block is compared as upper-case hex.
		assertEquals(Map.of("APP", "0A0B0C0D0E0F1011", "CAL", "2122232425262728"), ecuMemoryInHex("EZS213"));
		// ME97 took part: the ping service names it for the model series, so the MBOS ECU init created it and the target state asked for it
		assertTrue(log.toString().contains("all succeed intialized ecus =[EZS213|ME97]|"), log.toString());
		// ZKB sent EZS213 the key of the backend's key calculation in its unlock service (security access 27 02)
		assertTrue(log.toString().contains("Unlock ECU service: 27021122334455667788|"), log.toString());
		// The whole log text is passed as the message, so a failure shows everything captured.
		assertTrue(log.toString().contains("exitWithResult() IB Result=PASSED|"), log.toString());
	}

	/** The author's data of the model series asks for MBOS, and the author's data says ODX (the ECU proxies' links at the D-server
	 * links): set in the host's tree of the run (the session after the one before it) once the host has loaded it, before the central
	 * tool's session init reads it. */
	private static void authorMarksTheModelSeriesMbos(final Session before, final CompletableFuture<Object> end)
			throws InterruptedException, MalformedURLException {
		// Polls every millisecond until Base holds a session other than the one from before the
		// run, or the run ends.
		Session session = Base.getSession();
		while ((session == null || session == before) && !end.isDone()) {
			Thread.sleep(1);
			session = Base.getSession();
		}
		((BooleanVariableAtom) session.getContent(MBOS_MODEL_SERIES)).setBooleanValue(true);
		((BooleanVariableAtom) session.getContent(IS_ODX)).setBooleanValue(true);
		// Both ECUs are repointed. Each proxy link's target becomes the detached link path for
		// that ECU, resolved against the session root as a URL.
		for (String ecu : new String[] { "EZS213", "ME97" }) {
			((GrShortcut) session.getContent(String.format(PROXY_LINK, ecu))).setTargetValue(new URL(session.getRoot(), String.format(ODX_LINK, ecu)));
		}
	}
}
