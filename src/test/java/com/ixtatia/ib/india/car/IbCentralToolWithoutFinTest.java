/*
 * Drives the central tool end to end through its Swing views with no FIN property set. Each test
 * starts the tool, waits on the returned future for a view, fills fields and presses a button on
 * the event dispatch thread, then checks either the session's vehicle data or the recorded error,
 * and finally the tool's result. All three tests share typeAndGoOn. Each test leaves its last view
 * so that the future completes with FINISHED within 60 seconds instead of the tool staying open.
 */
package com.ixtatia.ib.india.car;

import static com.ixtatia.ib.india.car.CentralToolForTests.awaitView;
import static com.ixtatia.ib.india.car.CentralToolForTests.runCentralTool;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.common.services.ProcessStatusServiceAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineMainViewMC;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.indiapreparation.IndiaPreparationVehicleDataValidationView;
import com.teradyne.ds.gradex.runner.TacticRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The central job without a FIN chosen in the frame (no frame.vehicle.fin), as the host runs it: its vehicle data view
 * asks for the FIN and the model, and the session init loads the vehicle data from what the user typed there. An error
 * of the session init shows its error view, and going on there ends the tactic with FINISHED.
 */
class IbCentralToolWithoutFinTest {

	/**
	 * typeAndGoOn types FIN and MODEL into the view, and the session's vehicle data is expected to
	 * hold them back unchanged, so either value can be edited here alone.
	 */
	private static final String FIN = "WDD2130041A000001";
	private static final String MODEL = "213.004";

	@Test
	@Timeout(90)
	void theSessionInitLoadsTheFinAndModelTypedIntoTheVehicleDataView() throws Exception {
		// The test's premise is that the frame names no FIN, so it fails at once if the property
		// is set rather than waiting on a view.
		assertNull(System.getProperty("frame.vehicle.fin"));
		// Every awaitView call receives this same future, and at the end it is read for the tool's
		// result.
		CompletableFuture<Object> end = runCentralTool();
		typeAndGoOn(awaitView(end, IndiaPreparationVehicleDataValidationView.class));
		OnlineOfflineMainViewMC shown = awaitView(end, OnlineOfflineMainViewMC.class);
		IVehicleData vehicle = IbSessionHandler.getOptionalSessionInstance().get().getDataModel().getVehicleData();
		assertEquals(FIN, vehicle.getFinLoadedFromVehicle());
		assertEquals(MODEL, vehicle.getModelList());
		// The range "213" is not typed in: it equals the part of MODEL "213.004" before the dot,
		// and the session init fills it in.
		assertEquals("213", vehicle.getModelRange());
		// The click runs through invokeAndWait so that it happens on the event dispatch thread.
		// Leaving the main view ends the tool, and assertSame compares FINISHED's simple tactic
		// result by identity.
		SwingUtilities.invokeAndWait(() -> shown.getButtonPanel().getButton(ButtonPanelElement.BACK).doClick());
		assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
	}

	/** Without a FIN the frame's vehicle context has no model either: the vehicle data view's model field starts empty. */
	@Test
	@Timeout(90)
	void theVehicleDataViewShowsNoModelWhereTheFrameHasNone() throws Exception {
		CompletableFuture<Object> end = runCentralTool();
		IndiaPreparationVehicleDataValidationView view = awaitView(end, IndiaPreparationVehicleDataValidationView.class);
		// The lambda runs on the event dispatch thread, and a one-element array is how it hands
		// the field's text back to the test thread.
		String[] model = new String[1];
		SwingUtilities.invokeAndWait(() -> model[0] = ((JTextComponent) TacticForTests.find(view, Component.class,
				component -> "txtBaumuster".equals(component.getName()))).getText());
		// The expected value is an empty string rather than null, so the field exists and simply
		// starts blank.
		assertEquals("", model[0]);
		// The remaining steps repeat the first test's path only so that the tool ends with
		// FINISHED instead of staying open on its view.
		typeAndGoOn(view);
		OnlineOfflineMainViewMC shown = awaitView(end, OnlineOfflineMainViewMC.class);
		SwingUtilities.invokeAndWait(() -> shown.getButtonPanel().getButton(ButtonPanelElement.BACK).doClick());
		assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
	}

	/** The frame's product group is none the program knows, so the vehicle data can't be loaded; the session has no local machine data then. */
	@Test
	@Timeout(90)
	void aSessionInitErrorShowsItsErrorViewAndGoingOnEndsFinished() throws Exception {
		// The property is set before the tool starts so that the tool sees it, and the finally
		// block clears it even when an assertion fails.
		System.setProperty("frame.vehicle.productGroup", "Unbekannt");
		try {
			CompletableFuture<Object> end = runCentralTool();
			typeAndGoOn(awaitView(end, IndiaPreparationVehicleDataValidationView.class));
			ErrorView error = awaitView(end, ErrorView.class);
			// The one-click error data of the process status service records which init task
			// failed. Here it must be the vehicle data task's code.
			assertEquals(IbErrorCodesCentralInit.InitVehicleDataTask_ERROR.getCode(), ServiceRegistry.INSTANCE
					.getService(ProcessStatusServiceAccess.class).getErrorDataForOneClick().getErrorCode());
			// On the error view it is Next that ends the tool, and the result is still FINISHED
			// even though the init failed.
			SwingUtilities.invokeAndWait(() -> error.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			System.clearProperty("frame.vehicle.productGroup");
		}
	}

	/** Types the FIN and the model into the view's fields as a user does and presses Next. */
	private static void typeAndGoOn(final IndiaPreparationVehicleDataValidationView view) throws Exception {
		// Setting both fields and clicking run in one invokeAndWait, so Swing is touched only on
		// the event dispatch thread and both texts are set before Next is pressed. The fields are
		// looked up by the names "txtVin" and "txtBaumuster", so renaming them in the view breaks
		// this helper.
		SwingUtilities.invokeAndWait(() -> {
			((JTextComponent) TacticForTests.find(view, Component.class, component -> "txtVin".equals(component.getName()))).setText(FIN);
			((JTextComponent) TacticForTests.find(view, Component.class, component -> "txtBaumuster".equals(component.getName()))).setText(MODEL);
			view.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick();
		});
	}
}
