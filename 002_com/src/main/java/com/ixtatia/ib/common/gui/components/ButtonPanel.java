/*
 * Builds a fixed horizontal bar of buttons keyed by ButtonPanelElement, gives each button a click
 * handler, and starts with every button hidden and disabled. Clicking any button other than the
 * event-log one first disables the buttons registered with the GuiComponentDisabler, then calls
 * each registered ButtonPanelListener with the pressed element. The event-log button instead opens
 * the protocol view and notifies no listener. Callers reveal buttons through setButtonEnabled,
 * setButtonVisible or setButtonEnabledAndVisible; only elements created in initComponents have
 * entries, so calls for any other element change nothing.
 */
package com.ixtatia.ib.common.gui.components;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.components.enablement.GuiComponentDisabler;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.google.common.collect.Maps;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

@Deprecated
public class ButtonPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	static final IBProtocol LOGGER = IBProtocol.getLogger(ButtonPanel.class);

	/**
	 * Filled by createButton during initComponents, so it holds exactly seven entries: BACK,
	 * EVENT_LOG, PASSWORD, NO, YES, RETRY and NEXT; EXIT, LOAD, SAVE and REFRESH have no button.
	 */
	private final Map<ButtonPanelElement, JButton> buttonMap = Maps.newHashMap();

	/**
	 * Created on the first addButtonListener call; Collections is the project's own class, and add
	 * relies on its emptyList returning a list that accepts additions.
	 */
	private List<ButtonPanelListener> buttonListeners;

	/**
	 * May be null when passed to the two-argument constructor; every use below checks for null
	 * first.
	 */
	private final GuiComponentDisabler buttonDisabler;




	/**
	 * Supplies a fresh GuiComponentDisabler so that clicks disable the registered buttons.
	 */
	public ButtonPanel(final ButtonPanelListener buttonListener) {
		this(buttonListener, new GuiComponentDisabler());
	}




	/**
	 * A null listener is skipped by addButtonListener; a null disabler turns off disable-on-click
	 * and the registration done in initialize.
	 */
	public ButtonPanel(
			final ButtonPanelListener buttonListener,
			final GuiComponentDisabler buttonDisabler) {
		super();
		this.buttonDisabler = buttonDisabler;
		this.addButtonListener(buttonListener);
		this.initialize();
	}




	/**
	 * Order matters: buttons must be in buttonMap before listeners are attached, hiding iterates
	 * that map, and disabler registration looks buttons up by element.
	 */
	private void initialize() {
		this.initComponents();
		this.initActionListeners();
		// setButtonVisible(false) also disables, so every button starts out hidden and disabled.
		this.buttonMap.keySet().forEach(element -> this.setButtonVisible(element, false));
		if (this.buttonDisabler != null) {
			// Only NO, YES, NEXT and BACK go to the disabler, so after a click RETRY, PASSWORD and
			// EVENT_LOG stay enabled.
			this.buttonDisabler.addComponents(new Component[] {this.buttonMap.get(ButtonPanelElement.NO)});
			this.buttonDisabler.addComponents(new Component[] {this.buttonMap.get(ButtonPanelElement.YES)});
			this.buttonDisabler.addComponents(new Component[] {this.buttonMap.get(ButtonPanelElement.NEXT)});
			this.buttonDisabler.addComponents(new Component[] {this.buttonMap.get(ButtonPanelElement.BACK)});
		}
	}




	/**
	 * Left to right: BACK and EVENT_LOG, then glue, then PASSWORD, NO, YES, RETRY and NEXT, with a
	 * 10-pixel rigid gap between neighbours and at both ends.
	 */
	private void initComponents() {
		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
				.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.setBackground(LookAndFeel.PANEL_BACKGROUND);
		// Minimum, preferred and maximum heights are all 50, so a BoxLayout parent can stretch
		// only the width.
		this.setMaximumSize(new Dimension(Short.MAX_VALUE, 50));
		this.setMinimumSize(new Dimension(10, 50));
		this.setPreferredSize(new Dimension(800, 50));

		final Dimension rigidAreaDimension = new Dimension(10, 0);

		this.add(Box.createRigidArea(rigidAreaDimension));

		this.add(this.createButton(ButtonPanelElement.BACK,
				"btnBack", textBlockMapper.getText(TBIDs.BACK)));

		this.add(Box.createRigidArea(rigidAreaDimension));

		JButton eventLogButton = this.createButton(ButtonPanelElement.EVENT_LOG,
				"btnEventLog", textBlockMapper.getText(TBIDs.EVENTLOG));
		eventLogButton.setIcon(IbIcons.getFax());
		this.add(eventLogButton);

		// The glue takes all spare width, pushing the following buttons against the right edge.
		this.add(Box.createHorizontalGlue());

		this.add(this.createButton(ButtonPanelElement.PASSWORD,
				"btnPassword", textBlockMapper.getText(TBIDs.PASSWORD), IbIcons.getUnlocked()));

		this.add(Box.createRigidArea(rigidAreaDimension));

		this.add(this.createButton(ButtonPanelElement.NO,
				"btnNo", textBlockMapper.getText(TBIDs.NO)));

		this.add(Box.createRigidArea(rigidAreaDimension));

		this.add(this.createButton(ButtonPanelElement.YES,
				"btnYes", textBlockMapper.getText(TBIDs.YES)));

		this.add(Box.createRigidArea(rigidAreaDimension));

		this.add(this.createButton(ButtonPanelElement.RETRY,
				"btnRetry", textBlockMapper.getText(TBIDs.RETRY)));

		this.add(Box.createRigidArea(rigidAreaDimension));

		this.add(this.createButton(ButtonPanelElement.NEXT,
				"btnNext", textBlockMapper.getText(TBIDs.NEXT)));

		this.add(Box.createRigidArea(rigidAreaDimension));
	}




	private JButton createButton(
			final ButtonPanelElement buttonElement,
			final String buttonName,
			final String buttonText) {
		return this.createButton(buttonElement, buttonName, buttonText, null);
	}




	/**
	 * The button comes from the registered GuiComponentService factory; its name (e.g. btnNext)
	 * allows lookup by component name, and a second call for the same element would replace the
	 * map entry.
	 */
	private JButton createButton(
			final ButtonPanelElement buttonElement,
			final String buttonName,
			final String buttonText,
			final ImageIcon icon) {
		final JButton button = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory().createButton(buttonText);
		if (icon != null) {
			button.setIcon(icon);
		}
		button.setName(buttonName);
		this.buttonMap.put(buttonElement, button);
		return button;
	}




	private void initActionListeners() {
		this.buttonMap.keySet().forEach(this::initActionListener);
	}




	/**
	 * EVENT_LOG bypasses both the disabler and the listeners; every other button disables and then
	 * notifies.
	 */
	private void initActionListener(final ButtonPanelElement element) {
		switch (element) {
		case EVENT_LOG:
			this.buttonMap.get(element).addActionListener(new EventLogButtonListener());
			break;
		default:
			this.buttonMap.get(element).addActionListener(new DefaultButtonListener(element));
		}
	}


	/**
	 * Add a button listener to the button panel.
	 *
	 * @param listener
	 * @return <code>true</code> if the listener was added, <code>false</code> if the given listener
	 * was null.
	 */
	public boolean addButtonListener(final ButtonPanelListener listener) {
		// Created even when the listener is null, so the list exists after any call.
		if (this.buttonListeners == null) {
			this.buttonListeners = Collections.emptyList();
		}
		// Duplicates are not checked, so a listener added twice is called twice per click.
		if (listener != null) {
			return this.buttonListeners.add(listener);
		}
		return false;
	}




	/**
	 * Removes a button listener by using <code>equals()</code>.
	 *
	 * @param listener
	 * @return <code>true</code> if the listener was removed, <code>false</code> if the listener was
	 * never added or null.
	 *
	 * @see #addButtonListener(ButtonPanelListener)
	 */
	public boolean removeButtonListener(final ButtonPanelListener listener) {
		if (this.buttonListeners != null && listener != null) {
			// List.remove(Object) drops only the first equal entry, so a listener added twice
			// needs two calls.
			return this.buttonListeners.remove(listener);
		}
		return false;
	}




	/**
	 * The size is read once before the loop, so a listener added during a callback is not called
	 * for the current click.
	 */
	private void notifyButtonListeners(final ButtonPanelElement buttonPressedElement) {
		if (this.buttonListeners != null) {
			int size = this.buttonListeners.size();
			for (int i = 0; i < size; i++) {
				ButtonPanelListener listener = this.buttonListeners.get(i);
				if (listener != null) {
					listener.buttonPressed(buttonPressedElement);
				}
			}
		}
	}




	public JPanel getPanel() {
		return this;
	}




	public GuiComponentDisabler getButtonDisabler() {
		return this.buttonDisabler;
	}




	/**
	 * Enabling also makes the button visible; disabling leaves visibility alone, so
	 * setButtonEnabled(YES, false) on a shown YES button leaves it visible but greyed out.
	 */
	public void setButtonEnabled(final ButtonPanelElement buttonElement, final boolean enabled) {
		if (this.buttonMap.containsKey(buttonElement)) {
			this.buttonMap.get(buttonElement).setEnabled(enabled);
		}
		if (enabled) {
			this.setButtonVisible(buttonElement, enabled);
		}
	}




	/**
	 * Unlike setButtonEnabled, false here hides the button as well as disabling it.
	 */
	public void setButtonEnabledAndVisible(final ButtonPanelElement buttonElement, final boolean enabled) {
		if (this.buttonMap.containsKey(buttonElement)) {
			this.buttonMap.get(buttonElement).setEnabled(enabled);
			this.buttonMap.get(buttonElement).setVisible(enabled);
		}
	}




	public JButton getButton(final ButtonPanelElement buttonElement) {
		return this.buttonMap.get(buttonElement);
	}




	/**
	 * Visibility and enablement are coupled: showing a button enables it and hiding disables it.
	 */
	public void setButtonVisible(final ButtonPanelElement buttonElement, final boolean visible) {
		if (this.buttonMap.containsKey(buttonElement)) {
			this.buttonMap.get(buttonElement).setVisible(visible);
			this.buttonMap.get(buttonElement).setEnabled(visible);
		}
	}

	/**
	 * The private constructor leaves creation to ButtonPanel, which makes one instance for the
	 * EVENT_LOG button.
	 */
	static final class EventLogButtonListener implements ActionListener {

		private EventLogButtonListener() {
			super();
		}

		@Override
		public void actionPerformed(final ActionEvent event) {
			// The protocol view is opened through ThreadUtil.ensureOnWorkerThread instead of
			// directly in the Swing click callback.
			ThreadUtil.ensureOnWorkerThread(new Runnable() {
				@Override
				public void run() {
					ButtonPanel.LOGGER.debug("showEventLog() called");
					IBProtocolManager.getManagerInstance().showProtocol();
				}
			});
		}
	}





	/**
	 * Non-static so it can reach the panel's disabler and listeners; each button gets its own
	 * instance that remembers which element it reports.
	 */
	private final class DefaultButtonListener implements ActionListener {

		private final ButtonPanelElement element;

		public DefaultButtonListener(final ButtonPanelElement element) {
			super();
			this.element = element;
		}

		@Override
		public void actionPerformed(final ActionEvent event) {
			// Disabling comes before notification, so the registered buttons are already off while
			// listeners run and cannot be clicked again during handling.
			if (ButtonPanel.this.buttonDisabler != null) {
				ButtonPanel.this.buttonDisabler.disableAll();
			}
			ButtonPanel.this.notifyButtonListeners(this.element);
		}
	}
}
