/*
 * Child Swing presentation that tracks two facts: whether its presentation pane holds any
 * component, and which SwingPresenter is topmost. It fires an indiaPresentationActive property
 * change when either reported value changes. Adding or removing content updates the first fact,
 * presenterCount events update the second, and both go through processUpdate while holding the
 * sync lock.
 */
package com.ixtatia.ib.india.gui.viewmanager;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.ChildSwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;

import java.awt.Component;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

public class ListeningChildSwingPresentation extends ChildSwingPresentation {

	public static final String PROPERTY_INDIA_PRESENTATION_ACTIVE = "indiaPresentationActive";

	private final Object sync = new Object(); // synchronize access to allow safe multi threaded operations

	/**
	 * Both current/old pairs are read and written only while sync is held.
	 */
	private boolean anythingDisplayedCurrent; // last state (should be a pure mirror of getPresentationPane().getComponentCount()!=0)
	private boolean anythingDisplayedOld; // the previous value

	private SwingPresenter activeSwingPresenterCurrent; // active presenter, may be null
	private SwingPresenter activeSwingPresenterOld; // the previous value

	public ListeningChildSwingPresentation(SwingPresentation parent) {
		super(parent);

		addPropertyChangeListener("presenterCount", listenerPresenterCount());
	}

	private PropertyChangeListener listenerPresenterCount() {
		return new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent arg) {
				synchronized (sync) {
					activeSwingPresenterCurrent = getActiveSwingPresenter();
					processUpdate();
				}
			}
		};
	}

	/**
	 * Builds old and current snapshots that report the presenter as null when nothing is
	 * displayed, saves current as old, then fires only if the snapshots differ. Example: nothing
	 * shown and presenter A becomes topmost gives (false,null) both times, so no event; adding
	 * content then gives (false,null) to (true,A) and fires. Listeners run while sync is held.
	 */
	private void processUpdate() {
		IndiaPresentationActiveInformation oldValue = new IndiaPresentationActiveInformation(anythingDisplayedOld,
				nullIfNothingDisplayed(anythingDisplayedOld, activeSwingPresenterOld));
		IndiaPresentationActiveInformation currentValue = new IndiaPresentationActiveInformation(anythingDisplayedCurrent,
				nullIfNothingDisplayed(anythingDisplayedCurrent, activeSwingPresenterCurrent));

		activeSwingPresenterOld = activeSwingPresenterCurrent; // backup value
		anythingDisplayedOld = anythingDisplayedCurrent; // backup value

		if (oldValue.isIndiaPresentationActive() != currentValue.isIndiaPresentationActive()
				|| oldValue.getActiveSwingPresenter() != currentValue.getActiveSwingPresenter()) {
			propertySupport.firePropertyChange(PROPERTY_INDIA_PRESENTATION_ACTIVE, oldValue, currentValue);
		}
	}

	private SwingPresenter nullIfNothingDisplayed(boolean active, SwingPresenter swingPresenter) {
		if (active) {
			return swingPresenter;
		} else {
			return null;
		}
	}

	@Override
	protected void addContent(MessageModel title, Image image, Component content, int index) {
		super.addContent(title, image, content, index);

		synchronized (sync) {
			// Counted after super.addContent, so the count already includes the new component.
			anythingDisplayedCurrent = (getPresentationPane().getComponentCount() != 0);
			processUpdate();
		}
	}

	@Override
	public void removeContent(Component content) {
		super.removeContent(content);

		synchronized (sync) {
			anythingDisplayedCurrent = (getPresentationPane().getComponentCount() != 0);
			processUpdate();
		}
	}
	
	/**
	 * Takes the last entry of getPresenters as the topmost; an empty list or an entry that is not
	 * a SwingPresenter gives null.
	 */
	private SwingPresenter getActiveSwingPresenter() {
		@SuppressWarnings("deprecation")
		List<?> presenters = getPresenters();
		if (presenters.isEmpty()) {
			return null;
		}

		Object topMostPresenter = presenters.get(presenters.size() - 1);
		if (topMostPresenter instanceof SwingPresenter) {
			return (SwingPresenter) topMostPresenter;
		}
		return null;
	}

	public static final class IndiaPresentationActiveInformation {
		private final boolean indiaPresentationActive;
		private final SwingPresenter activeSwingPresenter; // may be null

		/**
		 * Private, so only the enclosing presentation creates these values.
		 */
		private IndiaPresentationActiveInformation(boolean indiaPresentationActive, SwingPresenter activeSwingPresenter) {
			this.indiaPresentationActive = indiaPresentationActive;
			this.activeSwingPresenter = activeSwingPresenter;
		}

		public boolean isIndiaPresentationActive() {
			return indiaPresentationActive;
		}

		/** may be null! */
		public SwingPresenter getActiveSwingPresenter() {
			return activeSwingPresenter;
		}
	}

}
