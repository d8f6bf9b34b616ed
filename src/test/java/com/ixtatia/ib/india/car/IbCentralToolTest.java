package com.ixtatia.ib.india.car;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.teradyne.ds.gradex.runner.TacticRunner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The central job as the host runs it (through the runner, on the host's tree): its start guards end the tactic at
 * once with the result FINISHED and start no session of its own while another IB session is still being initialised
 * or while an interrupt is pending.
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
}
