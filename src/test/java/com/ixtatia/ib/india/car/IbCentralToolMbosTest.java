package com.ixtatia.ib.india.car;

import static com.ixtatia.ib.india.car.CentralToolForTests.awaitView;
import static com.ixtatia.ib.india.car.CentralToolForTests.click;
import static com.ixtatia.ib.india.car.CentralToolForTests.runCentralTool;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.common.services.ProcessStatusServiceAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolExitModule;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineMainViewMC;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultView;
import com.ixtatia.xus.XusServer;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import asam.d.standin.McdProjectImpl;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The central job for a vehicle whose model series the author marks as MBOS (the host's tree: isMbosModelSeries of the car's
 * vehicle configuration): the MBOS state machine runs the online process (the user signed in online, the workstation configured
 * for it), asks the backend for the vehicle's target state, which gives EZS213 new software as an ODX-F flash file, and the copy
 * module gets that file from the update service into the FBV. The Caesar MCD server links only CFF files, so linking the ODX-F file
 * fails: its error view shows, and going on ends the run with the IB result FAILED and nothing flashed into EZS213.
 */
class IbCentralToolMbosTest {

	private static final String MBOS_MODEL_SERIES = "Kontexte/StdContext.xml#MB_PKW/vehicleConfiguration/isMbosModelSeries";

	@Test
	@Timeout(180)
	void onlineTheMbosRunCopiesEzs213sOdxFlashFileOfTheTargetStateAndEndsFailedOnTheCaesarServersLink() throws Exception {
		System.setProperty("frame.vehicle.fin", "WDD2130041A000001");
		System.setProperty("frame.user.roles", "VUS.ScnCalculation");
		System.setProperty("frame.user.onlineAuthenticated", "true");
		System.setProperty("diagnosisplatform.network.online", "true");
		System.setProperty("system.diag.sdflash.releasepath", Files.createTempDirectory("sdflash").toString());
		File fbv = Files.createTempDirectory("FBV").toFile();
		System.setProperty("system.diag.sdflash.FBV", fbv.getPath());
		XusServer xus = XusServer.start();
		StringWriter log = new StringWriter();
		WriterAppender appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern("%m|").build(), null, log,
				"IbCentralToolMbosTest", false, true);
		appender.start();
		Logger exit = (Logger) LogManager.getLogger(IbCentralToolExitModule.class.getName());
		exit.addAppender(appender);
		try {
			Session before = Base.getSession();
			CompletableFuture<Object> end = runCentralTool();
			authorMarksTheModelSeriesMbos(before, end);
			OnlineOfflineMainViewMC onlineOffline = awaitView(end, OnlineOfflineMainViewMC.class);
			assertSame(SwUpdateMode.MBOS_UPDATE_VIA_STANDARD, IbSessionHandler.getOptionalSessionInstance().get().getSwUpdateMode());
			SwingUtilities.invokeAndWait(() -> {
				((JTextComponent) TacticForTests.find(onlineOffline, Component.class,
						component -> "OnOffRepairOrderPanelRepairOrderInputTextField".equals(component.getName()))).setText("RO-2026-0815");
				click(onlineOffline, "cbHintsRead");
				onlineOffline.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick();
			});
			VpResultView targetState = awaitView(end, VpResultView.class);
			SwingUtilities.invokeAndWait(() -> targetState.getButtonPanel().getButton(ButtonPanelElement.YES).doClick());
			ErrorView error = awaitView(end, ErrorView.class);
			assertEquals(IbErrorCodesFlash.PRE_FLASH_FBV_FOLDER_IS_NOT_VALID.getCode(), ServiceRegistry.INSTANCE
					.getService(ProcessStatusServiceAccess.class).getErrorDataForOneClick().getErrorCode());
			SwingUtilities.invokeAndWait(() -> error.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			exit.removeAppender(appender);
			xus.stop();
			for (String setting : new String[] { "frame.vehicle.fin", "frame.user.roles", "frame.user.onlineAuthenticated",
					"diagnosisplatform.network.online", "system.diag.sdflash.releasepath", "system.diag.sdflash.FBV" }) {
				System.clearProperty(setting);
			}
		}
		// the target state's flash file, copied from the update service into the FBV folder of its software id
		assertTrue(new File(fbv, "FBV/SWID-2139021200-001/2139021200_001.ODX-F").isFile());
		McdProjectImpl vehicle = (McdProjectImpl) new Asam3dServer().getMCDProject();
		assertEquals(Map.of(), vehicle.getEcuMemory("EZS213"));
		assertTrue(log.toString().contains("exitWithResult() IB Result=FAILED|"), log.toString());
	}

	/** The author's data of the model series asks for MBOS: set in the host's tree of the run (the session after the one before it)
	 * once the host has loaded it, before the central tool's session init reads it. */
	private static void authorMarksTheModelSeriesMbos(final Session before, final CompletableFuture<Object> end)
			throws InterruptedException {
		Session session = Base.getSession();
		while ((session == null || session == before) && !end.isDone()) {
			Thread.sleep(1);
			session = Base.getSession();
		}
		((BooleanVariableAtom) session.getContent(MBOS_MODEL_SERIES)).setBooleanValue(true);
	}

	/** ME97 takes part in the MBOS run: the MBOS ECU init creates only the ECUs that the frame's ping service names for the vehicle's
	 * model series (the host's data for the model series 213), in an IB session the central tool creates for the vehicle. */
	@Test
	void theMbosEcuInitFindsMe97AmongTheEcusOfTheVehiclesModelSeries() throws Exception {
		System.setProperty("frame.vehicle.fin", "WDD2130041A000001");
		try {
			com.ixtatia.ib.india.IbSessionForTests.create(new com.teradyne.ds.gradex.runner.ModelLoader());
			assertTrue(new com.ixtatia.ib.main.sessioninit.util.EcuRelevantInModelSeriesChecker().isEcuRelevantForThisModelSeries("ME97"));
		} finally {
			com.ixtatia.ib.india.IbSessionForTests.end();
			System.clearProperty("frame.vehicle.fin");
		}
	}
}
