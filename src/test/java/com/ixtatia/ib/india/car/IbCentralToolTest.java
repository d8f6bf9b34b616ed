package com.ixtatia.ib.india.car;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.common.gui.dialog.DialogProvider;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IInterruptBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProvider;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineMainViewMC;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.runner.TacticRunner;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The central job as the host runs it (through the runner, on the host's tree): its start guards end the tactic at
 * once with the result FINISHED and start no session of its own while another IB session is still being initialised
 * or while an interrupt is pending. With a FIN, the vehicle ping finds the ECUs that the project of the host's MCD server defines
 * (not the one it lacks), the session init creates the master ECU from them and the main state machine shows its online/offline
 * view; going back there ends the state machine and the tactic with FINISHED.
 */
class IbCentralToolTest {

	@Test
	@Timeout(60)
	void endsFinishedWithoutASessionWhileAnotherSessionIsInitialising() throws Exception {
		IbSession initialising = new IbSession(null, null, "20261214000000");
		IbSessionHandler.putActiveSessionInstance(initialising);
		try {
			Object end = TacticRunner.run(IbCentralTool.class.getName());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end);
			assertEquals(1, IbSessionHandler.getNumberOfActiveSessions());
		} finally {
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
			interrupt.interruptActionPerformed();
			int sessions = IbSessionHandler.getNumberOfActiveSessions();
			Object end = TacticRunner.run(IbCentralTool.class.getName());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end);
			assertEquals(sessions, IbSessionHandler.getNumberOfActiveSessions());
		} finally {
			interrupt.reset();
			ServiceRegistry.INSTANCE.removeOverrideService(GuiProviderService.class);
		}
	}

	@Test
	@Timeout(90)
	void withAFinThePingFindsTheProjectsEcusAndTheStateMachineStartsWithTheOnlineOfflineView() throws Exception {
		System.setProperty("frame.vehicle.fin", "WDD2130041A000001");
		try {
			CompletableFuture<Object> end = CompletableFuture.supplyAsync(() -> {
				try {
					return TacticRunner.run(IbCentralTool.class.getName());
				} catch (Exception e) {
					throw new CompletionException(e);
				}
			});
			OnlineOfflineMainViewMC view = null;
			List<String> pinged = null;
			while (view == null && !end.isDone()) {
				Thread.sleep(100);
				Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();
				if (session.isPresent() && session.get().getViewManager().getActiveView() instanceof OnlineOfflineMainViewMC) {
					view = (OnlineOfflineMainViewMC) session.get().getViewManager().getActiveView();
					pinged = session.get().getPingHistoryItemFor(PingExecutionPurpose.INIT_VEHICLE_PING).get().getDiogenesNames();
				}
			}
			assertNotNull(view, "the state machine showed no online/offline view");
			assertEquals(List.of("EZS213", "ME97"), pinged.stream().sorted().toList());
			OnlineOfflineMainViewMC shown = view;
			SwingUtilities.invokeAndWait(() -> shown.getButtonPanel().getButton(ButtonPanelElement.BACK).doClick());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end.get(60, TimeUnit.SECONDS));
		} finally {
			System.clearProperty("frame.vehicle.fin");
		}
	}
}
