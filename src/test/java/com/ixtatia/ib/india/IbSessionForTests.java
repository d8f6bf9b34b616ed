/*
 * Static helpers that start and stop an IB session for tests. create makes a ModelLoader's session
 * the host's current one, builds a presenter that does not present, the central tool adapter and a
 * view manager, and runs IbSessionCreator once. end removes every IB session and clears the host
 * session. No state is kept here, so a second create before end stacks a second session on the
 * first.
 */
package com.ixtatia.ib.india;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSessionCreator;
import com.ixtatia.ib.common.session.IbSessionCreatorContext;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.car.IbCentralTool;
import com.ixtatia.ib.india.car.IbCentralToolSwingPresenter;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolAdapter;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.tactic.SubTacticExecutorViewManager;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;

/**
 * An IB session on the host's tree, created as the central tool creates it (its view manager shows in the central tool's
 * presenter, which is shown only; the central tool itself does not run), and ended again.
 */
public final class IbSessionForTests {

	private IbSessionForTests() {
	}

	/** Makes the tree's session the host's current one and creates the IB session in it. */
	public static void create(ModelLoader tree) throws Exception {
		Base.setSession(tree.getSession());
		IbCentralToolSwingPresenter presenter = new IbCentralToolSwingPresenter() {
			@Override
			protected void present() {
				// shown only; the central tool itself does not run here
			}
		};
		// The presentation is built over the same tree session that was just made current, and the
		// central tool tactic is created from that tree.
		presenter.init(new SwingPresentation(tree.getSession()), (IbCentralTool) tree.createTactic(IbCentralTool.class), null);
		IbCentralToolAdapter centralTool = new IbCentralToolAdapter(presenter);
		centralTool.initialize();
		IndiaViewManager viewManager = new IndiaViewManager(presenter);
		// Same wiring as IbSessionCreatorTest, except that the sub-tactic executor is made inline
		// and the creator is not kept. The session is reached afterwards only through
		// IbSessionHandler.
		new IbSessionCreator(new IbSessionCreatorContext(LogBookProvider.getTime(), viewManager, new SubTacticExecutorViewManager(viewManager),
				centralTool.getCentralToolAccess(), ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getTextBlockMapper()))
				.createIbSessionAndSetToBlService();
	}

	/** Ends the IB sessions (and with them their services) and the host's session. */
	public static void end() {
		// Removes every IB session, not just the one made by create, so sessions stacked by
		// repeated create calls go too.
		IbSessionHandler.removeAllSessionInstances();
		Base.setSession(null);
	}
}
