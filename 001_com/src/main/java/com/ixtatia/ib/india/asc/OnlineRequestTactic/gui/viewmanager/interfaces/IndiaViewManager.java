/*
 * Embeds a view manager's display into a parent presenter and creates child Swing presentations
 * for it. The constructor hands a fresh BorderLayout panel to the superclass and wraps the
 * superclass's root panel in a browser control pane. It also listens to the somethingDisplayed
 * property: when that turns true the control pane is added as content of the parent presenter, and
 * when it turns false the content is removed. openSubTacticContext builds a listening child
 * presentation and returns a SubTacticContextViewManager, which pushes and removes a view on this
 * manager as that presentation shows content. cleanUp detaches the listener before the superclass
 * cleanup runs.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.flashtactic.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.AbstractViewManager;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.PresenterSupportViewManager;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * This class restricts the flexibility of the ViewManager interface a bit further 
 * and embeds the views into the parent presenter.
 * The root display panel is added to the parent presenter while something is displayed
 * and removed when nothing is displayed anymore.
 *
 */
public class IndiaViewManager extends AbstractViewManager implements IViewManager {

	private static Logger logger = LogManager.getLogger(IndiaViewManager.class);

	/**
	 * Outermost panel: it holds the superclass's root panel and is what gets added to and removed
	 * from the parent presenter.
	 */
	private final BrowserPresenterControlPane ourRootDisplayPanel;
	private final PresenterSupportViewManager parentPresenter;

	/**
	 * Read from the parent presenter's model once at construction and handed to every sub-tactic
	 * context; the cast throws ClassCastException if that model is not a TacticModel.
	 */
	private final TacticModel parentTacticModel;

	private final DisplayedPropertyChangeHandler listener;

	public IndiaViewManager(PresenterSupportViewManager parentPresenter) {
		// A static factory is used because no instance method may run before super() returns.
		super(createViewManagerDisplayPanel());

		this.parentPresenter = parentPresenter;
		this.parentTacticModel = (TacticModel) parentPresenter.getModel();

		this.ourRootDisplayPanel = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory()
				.createBrowserPresenterControlPane(parentPresenter);
		// The super. prefix is required: this class overrides getRootDisplayPanelWithState to
		// return the control pane, so a plain call would return the control pane itself instead of
		// the inner panel.
		ourRootDisplayPanel.add(super.getRootDisplayPanelWithState());

		listener = new DisplayedPropertyChangeHandler();
		// Registered only for somethingDisplayed, so no other property change reaches the handler.
		this.addPropertyChangeListener(IViewManager.PROPERTY_SOMETHING_DISPLAYED, listener);

		// The control panel starts hidden; callers reveal it through this same method.
		setIndiaButtonPanelVisible(false);
	}

	private static JPanel createViewManagerDisplayPanel() {
		JPanel newPanel = new JPanel(new BorderLayout());
		return newPanel;
	}

	private final class DisplayedPropertyChangeHandler implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Unboxes the new value, so the property must carry a non-null Boolean.
			boolean currentlySomethingDisplayed = (boolean) evt.getNewValue();
			if (currentlySomethingDisplayed) {
				parentPresenter.addContent(ourRootDisplayPanel);
			} else {
				parentPresenter.removeContent();
			}
		}
	}

	/**
	 * A null listener is ignored rather than passed on to the control pane.
	 */
	public void addPresenterControlListener(PresenterControlListener controlListener) {
		if (controlListener != null) {
			ourRootDisplayPanel.addPresenterControlListener(controlListener);
		}

	}

	public void setIndiaButtonPanelVisible(final boolean visible) {
		// The visibility change is wrapped in a Runnable for ThreadUtil instead of being applied
		// directly; visible is final so the anonymous class can capture it.
		ThreadUtil.invokeAndWaitTolerant(new Runnable() {
			@Override
			public void run() {
				ourRootDisplayPanel.setControlPanelVisibility(visible);
			}
		});
		
	}

	public ISubTacticContext openSubTacticContext() {
		ListeningChildSwingPresentation childPresentation = createChildPresentation(parentPresenter);
		return new SubTacticContextViewManager(this, parentTacticModel, childPresentation);
	}

	private static ListeningChildSwingPresentation createChildPresentation(PresenterSupport parentPresenter) {
		SwingPresentation parentPresentation = parentPresenter.getPresentation();
		// A presentation without a session belongs to a run that has ended, so creating a child
		// there is refused with IllegalStateException after logging.
		if (parentPresentation.getSession() == null) {
			logger.error(
					"FATAL ERROR - A IndiaViewManager has been used which is not active anymore.Maybe the reference is from a tactic / IB run which has been terminated already?");
			throw new IllegalStateException(
					"FATAL ERROR - A IndiaViewManager has been used which is not active anymore.Maybe the reference is from a tactic / IB run which has been terminated already?");
		}
		String parentPresenterClassname = parentPresenter.getClass().getName();

		// The cast relies on the parent returning an instance of the class passed as the last
		// argument; otherwise it fails with ClassCastException.
		ListeningChildSwingPresentation childPresentation = (ListeningChildSwingPresentation) parentPresentation
				.createChildPresentation(parentPresenterClassname, true, true, false, -1,
						ListeningChildSwingPresentation.class);

		// Doing some setup stuff such that the swing presentation is enabled anyway
		childPresentation.setPrintablePresentation(true);
		childPresentation.setControlPaneAllowed(true);

		return childPresentation;
	}

	/**
	 * Unlike createChildPresentation, this skips the session check, passes false for the first two
	 * flags and does not enable printing or the control pane.
	 */
	public SwingPresentation createIndiaSwingPresentationForPresenterEmbedding() {
		SwingPresentation parentPresentation = parentPresenter.getPresentation();

		String parentPresenterClassname = parentPresenter.getClass().getName();

		NonScrollingChildSwingPresentation childPresentation = (NonScrollingChildSwingPresentation) parentPresentation
				.createChildPresentation(parentPresenterClassname, false, false, false, -1,
						NonScrollingChildSwingPresentation.class);

		return childPresentation;
	}

	public static class NonScrollingChildSwingPresentation extends ChildSwingPresentation {

		public NonScrollingChildSwingPresentation(SwingPresentation parent) {
			super(parent);
		}

		public boolean providesScrolling(SwingPresenter presenter) {
			return true;
		}

	}

	public boolean canStepbackToPreviousPresenter() {
		return this.parentPresenter.getPresentation().canStepback();
	}

	@Override
	public JPanel getRootDisplayPanelWithState() {
		return ourRootDisplayPanel;
	}

	@Override
	public void cleanUp() {
		// Detached first so that later somethingDisplayed changes can no longer add content to or
		// remove it from the parent presenter.
		removePropertyChangeListener(PROPERTY_SOMETHING_DISPLAYED, listener);
		super.cleanUp();
	}

}
