/* Stand-in for the diagnosis host runtime (not available here): a presentation that shows the Swing components of its presenters in its pane, and the pane in a window
 * (unless it is a child presentation embedded in a presenter, or no display is available). The presenter of a model is the
 * class named as the model's class with "SwingPresenter" appended (searched up the model's superclasses). The models shown
 * one after another form the stepback history; stepping back with nothing to step back to ends the last presenter with a
 * StepbackException. */
package com.teradyne.ds.gradex.presentation.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.DeviceContext;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.exception.StepbackException;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.PresentationPane;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;

public class SwingPresentation implements Presentation {

	private static final Logger LOGGER = Logger.getLogger(SwingPresentation.class.getName());

	protected final PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

	private final Session session;
	private final PresentationPane presentationPane = new PresentationPane();
	private final List<SwingPresenter> presenters = new ArrayList<>();
	private final List<PresenterModel> history = new ArrayList<>();
	private boolean stepbackForbidden;
	private boolean printablePresentation;
	private boolean controlPaneAllowed;
	private JFrame window;

	private final TacticContext tacticContext = new TacticContext() {

		@Override
		public Presentation getPresentation() {
			return SwingPresentation.this;
		}

		@Override
		public DeviceContext getDeviceContext(GrAtom atom) {
			return null;
		}
	};

	public SwingPresentation(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}

	public TacticContext getTacticContext() {
		return tacticContext;
	}

	public PresentationPane getPresentationPane() {
		return presentationPane;
	}

	public synchronized List<SwingPresenter> getPresenters() {
		return new ArrayList<>(presenters);
	}

	/** True if this presentation scrolls the component of the presenter itself. */
	public boolean providesScrolling(SwingPresenter presenter) {
		return false;
	}

	@Override
	public void addPresenterModel(PresenterModel model, PresenterListener listener) {
		PresenterSupport presenter;
		try {
			presenter = createPresenter(model);
		} catch (ReflectiveOperationException e) {
			listener.presenterException(new ExceptionEvent(this, e));
			return;
		}
		synchronized (this) {
			presenters.add(presenter);
			history.add(model);
		}
		Component content = providesScrolling(presenter) ? presenter.getComponent() : new JScrollPane(presenter.getComponent());
		addContent(null, null, content, -1);
		propertySupport.firePropertyChange("presenterCount", presenters.size() - 1, presenters.size());
		try {
			presenter.init(this, model, listener);
		} catch (Exception e) {
			listener.presenterException(new ExceptionEvent(this, e));
		}
	}

	private static PresenterSupport createPresenter(PresenterModel model) throws ReflectiveOperationException {
		for (Class<?> type = model.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Class<?> presenterClass = Class.forName(type.getName() + "SwingPresenter", true, type.getClassLoader());
				return (PresenterSupport) presenterClass.getDeclaredConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				// try the superclass
			}
		}
		throw new ClassNotFoundException("No presenter for " + model.getClass().getName());
	}

	@Override
	public void removePresenterModel(PresenterModel model, PresenterListener listener) {
		List<SwingPresenter> removed = new ArrayList<>();
		synchronized (this) {
			for (SwingPresenter presenter : presenters) {
				if (presenter.getModel() == model) {
					removed.add(presenter);
				}
			}
			presenters.removeAll(removed);
		}
		for (SwingPresenter presenter : removed) {
			Component component = presenter.getComponent();
			removeContent(component.getParent() instanceof javax.swing.JViewport ? component.getParent().getParent() : component);
		}
		if (!removed.isEmpty()) {
			propertySupport.firePropertyChange("presenterCount", presenters.size() + removed.size(), presenters.size());
		}
	}

	@Override
	public void handleException(Exception exception) {
		LOGGER.log(Level.SEVERE, "Exception in presentation", exception);
	}

	protected void addContent(MessageModel title, Image image, Component content, int index) {
		presentationPane.add(content, index);
		presentationPane.revalidate();
		propertySupport.firePropertyChange("somethingDisplayed", false, true);
		showWindow(title);
	}

	public void removeContent(Component content) {
		presentationPane.remove(content);
		presentationPane.revalidate();
		presentationPane.repaint();
		propertySupport.firePropertyChange("somethingDisplayed", true, presentationPane.getComponentCount() != 0);
	}

	/** The root presentation shows its pane in a window of its own. */
	protected void showWindow(MessageModel title) {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		SwingUtilities.invokeLater(() -> {
			if (window == null) {
				window = new JFrame(title == null ? "" : title.getLocalisedString());
				window.setContentPane(presentationPane);
				window.setSize(Toolkit.getDefaultToolkit().getScreenSize());
			}
			window.setVisible(true);
		});
	}

	/** A presentation shown inside this one's presenter, of the class given (which has a constructor taking its parent). */
	public ChildSwingPresentation createChildPresentation(String title, boolean scrolling, boolean border, boolean modal, int index,
			Class<? extends ChildSwingPresentation> type) {
		try {
			return type.getConstructor(SwingPresentation.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create " + type.getName(), e);
		}
	}

	/** Whether the presentation's content is printed with the job documentation. */
	public void setPrintablePresentation(boolean printablePresentation) {
		this.printablePresentation = printablePresentation;
	}

	/** Whether the presenters may show their control pane (OK, back) in this presentation. */
	public void setControlPaneAllowed(boolean controlPaneAllowed) {
		this.controlPaneAllowed = controlPaneAllowed;
	}

	public synchronized boolean canStepback() {
		return !stepbackForbidden && history.size() > 1;
	}

	/** Goes back to the model shown before the current one. With nothing to step back to, the presenter shown last ends with a
	 * StepbackException, which its listener hands on to the tactic that showed it. */
	public void stepback() {
		PresenterModel current;
		PresenterSupport last = null;
		synchronized (this) {
			if (canStepback()) {
				current = history.remove(history.size() - 1);
			} else {
				current = null;
				last = presenters.isEmpty() ? null : (PresenterSupport) presenters.get(presenters.size() - 1);
			}
		}
		if (current != null) {
			removePresenterModel(current, null);
		} else if (last != null) {
			last.presenterException(new StepbackException("Nothing to step back to"));
		}
	}

	public synchronized void forbidStepback() {
		stepbackForbidden = true;
	}

	/** Forgets the history up to and including the model, so that the user cannot step back to it. */
	public synchronized void removeStepbacksIncluding(PresenterModel model) {
		int index = history.indexOf(model);
		if (index >= 0) {
			history.subList(0, index + 1).clear();
		}
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertySupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertySupport.removePropertyChangeListener(propertyName, listener);
	}

	public void dispose() {
		for (SwingPresenter presenter : getPresenters()) {
			removePresenterModel(presenter.getModel(), null);
		}
		if (window != null) {
			SwingUtilities.invokeLater(window::dispose);
		}
	}
}
