/* Stand-in for the diagnosis host runtime (not available here): the base of the Swing presenters: holds the model shown, the presentation and the listener, and a panel as
 * its component; present() fills the panel, notifyResult ends the presenter. */
package com.teradyne.ds.gradex.presentation.swing.presenters;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class PresenterSupport implements SwingPresenter {

	/** The model shown. */
	protected PresenterModel model;

	private SwingPresentation presentation;
	private PresenterListener listener;
	private final JPanel panel = new JPanel(new BorderLayout());

	/** The presentation hands the presenter the model to show and the listener to tell of its end; the presenter presents it. */
	public void init(SwingPresentation presentation, PresenterModel model, PresenterListener listener) throws ApplicationException {
		this.presentation = presentation;
		this.model = model;
		this.listener = listener;
		present();
	}

	/** Fills the presenter's component from the model. */
	protected void present() throws ApplicationException {
	}

	@Override
	public PresenterModel getModel() {
		return model;
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	public SwingPresentation getPresentation() {
		return presentation;
	}

	/** The presentation this presenter runs in. */
	public SwingPresentation getContext() {
		return presentation;
	}

	public Session getSession() {
		return presentation == null ? null : presentation.getSession();
	}

	public void addContent(Component content) {
		panel.add(content, BorderLayout.CENTER);
		panel.revalidate();
	}

	public void removeContent() {
		panel.removeAll();
		panel.revalidate();
		panel.repaint();
	}

	public void notifyResult(TacticResult result) {
		notifyResult(new PresenterResultEvent(this, result));
	}

	public void notifyResult(PresenterResultEvent event) {
		if (listener != null) {
			listener.notifyResult(event);
		}
	}

	public void presenterException(ExceptionEvent event) {
		if (listener != null) {
			listener.presenterException(event);
		}
	}

	public void presenterException(Exception exception) {
		presenterException(new ExceptionEvent(this, exception));
	}

	/** The run is aborted: the presenter reports the abort to its listener. */
	public void abort(AbortException abortException) {
		presenterException(new ExceptionEvent(this, abortException));
	}

	public void dispose() {
		removeContent();
	}
}
