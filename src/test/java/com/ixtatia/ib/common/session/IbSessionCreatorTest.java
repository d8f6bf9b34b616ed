/*
 * Builds an IB session the way the central tool does and checks its wiring, then builds a second
 * one to check how sessions stack. A ModelLoader tree's host session is made current first. A
 * presenter, the central tool adapter, a view manager and a sub-tactic executor are then built
 * from that tree and handed to IbSessionCreator through its context. The assertions compare by
 * identity, so they prove that the objects built here are the ones the session and the India
 * business layer service hold, not copies.
 */
package com.ixtatia.ib.common.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.car.IbCentralTool;
import com.ixtatia.ib.india.car.IbCentralToolSwingPresenter;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolAdapter;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.tactic.SubTacticExecutorViewManager;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A new IB session, created as the central tool does it, is the current session; its business
 * layer services serve it, its managers are set, its log book starts in the init module, and it
 * shows the central tool's view with a task presenter. A session created while another runs is
 * stacked on it and gets services of its own.
 */
class IbSessionCreatorTest {

	/**
	 * Runs both before and after each test. A session left behind by another test would otherwise
	 * raise the active-session counts of 1 and 2 asserted below.
	 */
	@BeforeEach
	@AfterEach
	void endSessions() {
		IbSessionHandler.removeAllSessionInstances();
		Base.setSession(null);
	}

	@Test
	void aNewSessionIsCurrentAndFullyWired() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		IbCentralToolSwingPresenter presenter = new IbCentralToolSwingPresenter() {
			@Override
			protected void present() {
				// shown only; the central tool itself does not run here
			}
		};
		presenter.init(new SwingPresentation(tree.getSession()), (IbCentralTool) tree.createTactic(IbCentralTool.class), null);
		IbCentralToolAdapter centralTool = new IbCentralToolAdapter(presenter);
		centralTool.initialize();
		IndiaViewManager viewManager = new IndiaViewManager(presenter);
		SubTacticExecutorViewManager subTacticExecutor = new SubTacticExecutorViewManager(viewManager);
		// The context carries the start time, view manager, sub-tactic executor, central tool
		// access and the global service's text block mapper. The view manager, executor and access
		// are later found again by assertSame.
		IbSessionCreator creator = new IbSessionCreator(new IbSessionCreatorContext(LogBookProvider.getTime(), viewManager,
				subTacticExecutor, centralTool.getCentralToolAccess(),
				ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getTextBlockMapper()));

		// The first call makes the new session the handler's current one and registers a
		// BusinessLayerService for it in the registry.
		creator.createIbSessionAndSetToBlService();

		IbSession session = IbSessionHandler.getSessionInstance();
		BusinessLayerService blService = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
		IbManager managers = session.getIbManager();
		IndiaBusinessLayerService india = blService.getIndiaBlService();
		// Exactly one session is active, and it is the one the registered service hands out.
		assertEquals(1, IbSessionHandler.getNumberOfActiveSessions());
		assertSame(session, blService.getIbSession());
		assertSame(viewManager, session.getViewManager());
		assertNotNull(session.getTaskPresenter());
		assertSame(subTacticExecutor, india.getSubTacticExecutor());
		assertSame(centralTool.getCentralToolAccess(), india.getCentralToolAccess());
		// A fresh session's log book reports INIT as its current module type.
		assertEquals(PerformanceModuleType.INIT, blService.getLogBookProvider().getCurrentModuleType());
		// Each manager is only checked for being non-null, not for its type or state.
		for (Object manager : new Object[] { managers.getEcuManager(), managers.getVpManager(), managers.getFlashManager(),
				managers.getScnManager(), managers.getInterruptManager(), managers.getIbActionStepsManager(),
				managers.getShutdownHookManager() }) {
			assertNotNull(manager);
		}

		// A second call while the first session is still active stacks a new one. The count
		// becomes 2, the first stays reachable as the initial session, and the registry now
		// returns a different BusinessLayerService.
		creator.createIbSessionAndSetToBlService();

		assertEquals(2, IbSessionHandler.getNumberOfActiveSessions());
		assertSame(session, IbSessionHandler.getInitialIbSession().get());
		assertNotSame(session, IbSessionHandler.getSessionInstance());
		assertNotSame(blService, ServiceRegistry.INSTANCE.getService(BusinessLayerService.class));
	}
}
