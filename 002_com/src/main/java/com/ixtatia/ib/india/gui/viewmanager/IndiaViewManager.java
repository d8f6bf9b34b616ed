/*
 * Places a view manager's display panel inside an India presenter. The base panel is wrapped in a
 * BrowserPresenterControlPane, which is added to or removed from the parent presenter when the
 * somethingDisplayed property changes. The manager also creates child presentations of the parent
 * presenter: listening ones handed to sub-tactic contexts and non-scrolling ones for embedding
 * presenters. cleanUp detaches the property listener before the base cleanup.
 */
package com.ixtatia.ib.india.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.AbstractViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.SubTacticContextViewManager;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.swing.ChildSwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public class IndiaViewManager extends AbstractViewManager implements IIndiaViewManager {

	private static final IBProtocol logger = IBProtocol.getLogger(IndiaViewManager.class);

	private final TacticModel parentTacticModel;

	private final BrowserPresenterControlPane ourRootDisplayPanel;

	private final PresenterSupportViewManager parentPresenter;

	private final DisplayedPropertyChangeHandler listener;

	public IndiaViewManager(PresenterSupportViewManager parentPresenter) {
		// The panel comes from a static method because no instance state exists before the super
		// call.
		super(createViewManagerDisplayPanel());
		this.parentPresenter = parentPresenter;

		// The parent presenter's model must be a TacticModel or this cast throws; every sub-tactic
		// context receives it.
		this.parentTacticModel = (TacticModel) parentPresenter.getModel();

		this.ourRootDisplayPanel = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory()
				.createBrowserPresenterControlPane(parentPresenter);
		// Calls super explicitly because the override of getRootDisplayPanelWithState returns this
		// control pane, which would then be added to itself.
		ourRootDisplayPanel.add(super.getRootDisplayPanelWithState());

		listener = new DisplayedPropertyChangeHandler();
		addPropertyChangeListener("somethingDisplayed", listener);

		setIndiaButtonPanelVisible(false); // not visible by default
	}

	private static JPanel createViewManagerDisplayPanel(){
		return new JPanel(new BorderLayout());
	}

	private final class DisplayedPropertyChangeHandler implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The new value is unboxed directly, so the event must carry a non-null Boolean.
			boolean currentlySomethingDisplayed = (Boolean) evt.getNewValue();

			if (currentlySomethingDisplayed) {
				// The whole control pane, buttons included, is the parent presenter's content only
				// while something is displayed.
				parentPresenter.addContent(ourRootDisplayPanel);
			} else {
				parentPresenter.removeContent();
			}
		}
	}

	@Override
	public void addPresenterControlListener(PresenterControlListener l) {
		if(l != null) {
			this.ourRootDisplayPanel.addPresenterControlListener(l);
		}
	}

	@Override
	public void setIndiaButtonPanelVisible(final boolean vis) {
		// The visibility change goes through invokeAndWaitTolerant rather than being set on the
		// calling thread.
		IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(new Runnable() {
			@Override
			public void run() {
				ourRootDisplayPanel.setControlPanelVisibility(vis);
			}
		});
	}

	@Override
	public ISubTacticContext openSubTacticContext() {
		// Each call creates a new child presentation and gives it to the context together with
		// this manager and the parent tactic model.
		ListeningChildSwingPresentation childPresentation = createChildPresentation(parentPresenter);
		return new SubTacticContextViewManager(this, this.parentTacticModel, childPresentation);
	}

	private static ListeningChildSwingPresentation createChildPresentation(PresenterSupport parentPresenter) {
		SwingPresentation parentPresentation = parentPresenter.getPresentation();
		// A null session means the parent presentation is no longer active, so the method logs and
		// throws IllegalStateException instead of creating a child.
		if (parentPresentation.getSession() == null) {
			logger.error("FATAL ERROR - A IndiaViewManager has been used which is not active anymore." +
					"Maybe the reference is from a tactic / IB run which has been terminated already?");
			throw new IllegalStateException("FATAL ERROR - A IndiaViewManager has been used which is not active anymore." +
					"Maybe the reference is from a tactic / IB run which has been terminated already?");
		}
		String parentPresenterClassname = parentPresenter.getClass().getName();

		// The class argument makes the parent create a ListeningChildSwingPresentation, and the
		// cast relies on that; the child is then made printable and allowed a control pane.
		ListeningChildSwingPresentation childPresentation = (ListeningChildSwingPresentation) parentPresentation
				.createChildPresentation(parentPresenterClassname, true, true, false, -1, ListeningChildSwingPresentation.class);
		childPresentation.setPrintablePresentation(true);
		childPresentation.setControlPaneAllowed(true);
		return childPresentation;
	}

	@Override
	public SwingPresentation createIndiaSwingPresentationForPresenterEmbedding() {
		SwingPresentation parentPresentation = parentPresenter.getPresentation();
		String parentPresenterClassname = parentPresenter.getClass().getName();

		// Unlike createChildPresentation, this path neither checks the session nor enables
		// printing or a control pane.
		NonScrollingChildSwingPresentation childPresentation = (NonScrollingChildSwingPresentation) parentPresentation
				.createChildPresentation(parentPresenterClassname, false, false, false, -1, NonScrollingChildSwingPresentation.class);
		return childPresentation;
	}

	/** SwingPresentation which will NOT do any scrolling of its own */
	public static class NonScrollingChildSwingPresentation extends ChildSwingPresentation {

		public NonScrollingChildSwingPresentation(SwingPresentation parent) {
			super(parent);
		}

		/**
		 * Returns true whatever presenter is passed.
		 */
		public boolean providesScrolling(SwingPresenter presenter) {
			return true;
		}
	}

	@Override
	public boolean canStepbackToPreviousPresenter() {
		return parentPresenter.getPresentation().canStepback();
	}

	@Override
	public JPanel getRootDisplayPanelWithState() {
		return ourRootDisplayPanel;
	}

	@Override
	public void cleanUp() {
		// The listener is removed first so no later somethingDisplayed event adds or removes the
		// control pane in the parent presenter.
		removePropertyChangeListener("somethingDisplayed", listener);
		super.cleanUp();
	}
}
