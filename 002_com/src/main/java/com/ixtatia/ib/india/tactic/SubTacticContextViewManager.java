package com.ixtatia.ib.india.tactic;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.gui.viewmanager.IndiaPresentationView;
import com.ixtatia.ib.india.gui.viewmanager.IndiaPresentationViewMetaInfo;
import com.ixtatia.ib.india.gui.viewmanager.ListeningChildSwingPresentation;
import com.ixtatia.ib.ui.views.IView;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.DeviceContext;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The class {@link SubTacticContextViewManager} realizes the {@link ISubTacticContext} including the
 * {@link IViewManager} handling for globally displaying a (child) presentation.
 *
 */
public class SubTacticContextViewManager implements ISubTacticContext, PropertyChangeListener {

	private static final IBProtocol logger = IBProtocol.getLogger(SubTacticContextViewManager.class);

	private final IViewManager viewManager;
	private final TacticModel parentTacticModel;
	private final ListeningChildSwingPresentation childPresentation;
	private final IndiaPresentationView childPresentationView;

	/**
		The constructor {@link SubTacticContextViewManager} initialized this class and all necessary member.
	 */
	public SubTacticContextViewManager(IViewManager viewManager, TacticModel parentTacticModel, ListeningChildSwingPresentation childPresentation) {
		this.viewManager = viewManager;
		this.parentTacticModel = parentTacticModel;
		this.childPresentation = childPresentation;
		// One view object is created per context. The same instance is pushed and removed later,
		// and the topmost-view check compares by identity.
		this.childPresentationView = new IndiaPresentationView(childPresentation.getPresentationPane());
		// The property name must match the one removed in close. Otherwise this listener stays
		// registered after the context is closed.
		this.childPresentation.addPropertyChangeListener("indiaPresentationActive", this);
	}

	/**
	 * The method {@link SubTacticContextViewManager#close()} closes this class by disposing
	 * the {@link ListeningChildSwingPresentation} itself as well by removing this class from
	 * the property change listener list.
	 * 
	 * @see ISubTacticContext#close()
	 */
	@Override
	public void close() {
		// The presentation is disposed before the listener is removed, so any activity change
		// fired while disposing still reaches propertyChange.
		childPresentation.dispose();
		childPresentation.removePropertyChangeListener("indiaPresentationActive", this);
	}

	/**
	 * @see ISubTacticContext#getTacticContext()
	 */
	@Override
	public TacticContext getTacticContext() {
		return childPresentation.getTacticContext();
	}

	/**
	 * The method {@link SubTacticContextViewManager#propertyChange(PropertyChangeEvent)}
	 * reacts and propagates changes of the {@link ListeningChildSwingPresentation} as its
	 * property change listener.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		// Both old and new values must be non-null IndiaPresentationActiveInformation. A null
		// value fails below with NullPointerException.
		final ListeningChildSwingPresentation.IndiaPresentationActiveInformation previous = (ListeningChildSwingPresentation.IndiaPresentationActiveInformation)propertyChangeEvent.getOldValue();
		final ListeningChildSwingPresentation.IndiaPresentationActiveInformation current = (ListeningChildSwingPresentation.IndiaPresentationActiveInformation)propertyChangeEvent.getNewValue();
		// Meta info is refreshed on every event, before the view is pushed. A newly pushed view
		// therefore already carries the current presenter.
		childPresentationView.setMetaInfo(extractMetaInformation(current.getActiveSwingPresenter()));
		// Transitions: inactive to active pushes the view, active to inactive removes it, and
		// active to active reports changed meta info. Inactive to inactive only updates the meta
		// info.
		if (!previous.isIndiaPresentationActive() && current.isIndiaPresentationActive()) {
			eventNowDisplayed();
		} else if (previous.isIndiaPresentationActive() && !current.isIndiaPresentationActive()) {
			eventNowHidden();
		} else if (previous.isIndiaPresentationActive() && current.isIndiaPresentationActive()) {
			eventStillDisplayedMetaInfoChanged();
		}
	}

	private IndiaPresentationViewMetaInfo extractMetaInformation(SwingPresenter activeSwingPresenter) {
		return new IndiaPresentationViewMetaInfo(activeSwingPresenter, extractMetaInformationGrAtom(activeSwingPresenter));
	}

	private GrAtom extractMetaInformationGrAtom(final SwingPresenter activeSwingPresenter) {
		// Yields null when there is no active presenter or its model is not a GrAtom.
		if (activeSwingPresenter != null && activeSwingPresenter.getModel() instanceof GrAtom) {
			return (GrAtom) activeSwingPresenter.getModel();
		}
		return null;
	}

	private void eventStillDisplayedMetaInfoChanged() {
		viewManager.metaInformationForViewChanged(childPresentationView);
	}

	private void eventNowHidden() {
		IView topmostView = viewManager.getActiveView();
		// Identity check. If another view is on top, a warning is logged but this context's view
		// is still removed rather than the topmost one.
		if (topmostView != childPresentationView) {
			// The active view may be null, so the log text falls back to "null".
			final String topMostClass = topmostView==null?"null":topmostView.getClass().getName();
			logger.warn("ViewManager -- popDefaultIndiaView called but topmost view was: " + topMostClass + ". Removing the 'correct' one anyway.");
		}
		viewManager.removeView(childPresentationView);
		logger.debug("DefaultIndiaView removed");
	}

	private void eventNowDisplayed() {
		viewManager.pushView(childPresentationView);
		logger.debug("DefaultIndiaView added");
	}

	/** 
	 * @see ISubTacticContext#getSwingPresentation()
	 */
	@Override
	public SwingPresentation getSwingPresentation() {
		return childPresentation;
	}

	/**
	 * The method {@link SubTacticContextViewManager#getCloseRunnable()} obtains and provides the
	 * close runnable for calling {@link SubTacticContextViewManager#close()} method.
	 */
	@Override
	public Runnable getCloseRunnable() {
		return new Runnable(){
			@Override
			public void run() {
				SubTacticContextViewManager.this.close();
			}};
	}

	/** 
	 * @see ISubTacticContext#getParentTacticModel()
	 */
	@Override
	public TacticModel getParentTacticModel() {
		return parentTacticModel;
	}

	/**
	 * The method {@link SubTacticContextViewManager#createObserverAttributes()} creates and provides the
	 * default {@link ObserverAttributes} for the parent tactic model.
	 */
	@Override
	public ObserverAttributes createObserverAttributes() {
		return new DefaultObserverAttributes(getTacticContext(), (GrAtom)getParentTacticModel());
	}

	/**
	 * The method {@link SubTacticContextViewManager#getDeviceContext()} obtains and provides the
	 * {@link DeviceContext} of the parent tactic model's position inside the tactic tree.
	 */
	@Override
	public DeviceContext getDeviceContext() {
		return getTacticContext().getDeviceContext((GrAtom)getParentTacticModel());
	}
}
