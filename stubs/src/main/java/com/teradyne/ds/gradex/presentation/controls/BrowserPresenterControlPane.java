/* Stand-in for the diagnosis host runtime (not available here): a presenter's pane: its content in the centre and the control buttons (Back, OK) at the bottom, whose
 * presses go to the control listeners. */
package com.teradyne.ds.gradex.presentation.controls;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.teradyne.ds.gradex.presentation.SwingPresenter;

public class BrowserPresenterControlPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private final transient SwingPresenter presenter;
	private final transient List<PresenterControlListener> listeners = new CopyOnWriteArrayList<>();
	private final JPanel content = new JPanel(new BorderLayout());
	private final JPanel controls = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	protected final JButton backButton = new JButton("<");
	protected final JButton okButton = new JButton("OK");

	public BrowserPresenterControlPane(SwingPresenter presenter) {
		super(new BorderLayout());
		this.presenter = presenter;
		controls.add(backButton);
		controls.add(okButton);
		super.add(content, BorderLayout.CENTER);
		super.add(controls, BorderLayout.SOUTH);
		backButton.addActionListener(e -> {
			for (PresenterControlListener listener : listeners) {
				listener.backAction(new PresenterControlEvent(this.presenter));
			}
		});
		okButton.addActionListener(e -> {
			for (PresenterControlListener listener : listeners) {
				listener.okAction(new PresenterControlEvent(this.presenter));
			}
		});
	}

	/**
	 * Unlike JPanel, add puts components into the centre panel, which is why the constructor uses
	 * super.add; add with an index or a name still adds to this pane.
	 */
	@Override
	public Component add(Component component) {
		return content.add(component);
	}

	@Override
	public void add(Component component, Object constraints) {
		content.add(component, constraints);
	}

	public void addPresenterControlListener(PresenterControlListener listener) {
		listeners.add(listener);
	}

	public void setOkEnabled(boolean enabled) {
		okButton.setEnabled(enabled);
	}

	public void setBackEnabled(boolean enabled) {
		backButton.setEnabled(enabled);
	}

	public void setControlPanelVisibility(boolean visible) {
		controls.setVisible(visible);
	}

	public void dispose() {
		listeners.clear();
		content.removeAll();
	}
}
