package com.ixtatia.ib.main.guis.util;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.util.impl.IndiaHelperSync;
import com.ixtatia.ib.main.guis.ExchangeViewGuiReaction;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.enablement.GuiComponentDisabler;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.views.IView;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base for exchange views that are pushed onto the view manager and then block until the user
 * reacts. The reaction arrives through the inherited guiReaction, which the Continue listener
 * sets.
 */
public abstract class ExchangedEcuViewBase extends AbortSupportPresenter<ExchangeViewGuiReaction> implements IView {

	protected final EcuExchangeProvider ecuExchangeProvider;

	private final GuiComponentDisabler buttonDisabler = new GuiComponentDisabler();
	
	/** The {@link IViewManager}. */
	protected final IViewManager viewManager;

	/**
	 * Instantiates a new exchanged ecu view base.
	 *
	 * @param ecuExchangeProvider
	 *            the ecu exchange provider
	 * @param viewManager
	 *            the view manager
	 */
	public ExchangedEcuViewBase(final EcuExchangeProvider ecuExchangeProvider, final IViewManager viewManager) {
		this.viewManager = viewManager;
		this.ecuExchangeProvider = ecuExchangeProvider;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtatia.ib.ui.views.IView#present()
	 */
	public void present() {
		// This only shows the view. The caller then blocks in waitForGuiReaction, which also
		// removes the view again.
		viewManager.pushView(this);
	}

	/**
	 * Wait for gui reaction.
	 *
	 * @return the exchange view gui reaction
	 * @throws ControlFlowException
	 *             the control flow exception
	 */
	public ExchangeViewGuiReaction waitForGuiReaction() throws ControlFlowException {
		// The finally block removes the view whether get returns a reaction or throws, for example
		// on a ControlFlowException. Either way the view does not stay on the view manager.
		try {
			return guiReaction.get();
		} finally {
			viewManager.removeView(this);
		}
	}

	/**
	 * Creates the btn panel.
	 *
	 * @return the j panel
	 */
	protected JPanel createBtnPanel() {
		final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory();
		final JPanel pnl = new JPanel();
		pnl.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		pnl.setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
		pnl.setLayout(new BoxLayout(pnl, BoxLayout.LINE_AXIS));
		pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// add "empty space"
		final Component comp = componentFactory.createDummyButton();

		pnl.add(comp);

		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(
				TextBlockMapperServiceAccess.class).getTextBlockMapper();

		final String strTxtBtnEventlog = textBlockMapper.getText(TBIDs.EVENTLOG);

		// add Button "Eventlog"
		final JButton btnEventlog = componentFactory.createButton(strTxtBtnEventlog);
		btnEventlog.setIcon(IbIcons.getFax());
		addListenerEventlogButton(btnEventlog);
		btnEventlog.setVisible(IndiaHelperSync.isDesignTime());
		pnl.add(btnEventlog);
		
		// the eventlog button is currently always disabled and hidden
		btnEventlog.setEnabled(false);
		btnEventlog.setVisible(false);
		
		// A fixed 10 px gap. The glue after it takes up all spare width, so Continue sits at the
		// right edge, followed by another 10 px gap.
		pnl.add(Box.createRigidArea(new Dimension(10, 0)));
		pnl.add(Box.createHorizontalGlue()); // add "empty space" which could
												// change its width

		final String strTxtButtonContinue = textBlockMapper.getText(TBIDs.NEXT);

		// add Button "Continue"
		final JButton btnContinue = componentFactory.createButton(strTxtButtonContinue);
		addListenerContinueButton(btnContinue);
		
		// Registered with the disabler so that disableButtons greys it out together with any
		// buttons subclasses add.
		getButtonDisabler().addComponents(btnContinue);
		
		pnl.add(btnContinue);
		pnl.add(Box.createRigidArea(new Dimension(10, 0)));

		return pnl;
	}

	/**
	 * Adds the listener continue button.
	 *
	 * @param btnContinue
	 *            the btn continue
	 */
	protected void addListenerContinueButton(JButton btnContinue) {
		getButtonDisabler().addComponents(btnContinue);
		// add listener for continue button
		btnContinue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The buttons are disabled before the reaction is set, so further clicks cannot
				// fire once the choice is made.
				disableButtons();
				guiReaction.set(ExchangeViewGuiReaction.CONTINUE_BUTTON);
			}
		});

	}

	/**
	 * Adds the listener eventlog button.
	 *
	 * @param btnEventlog
	 *            the btn eventlog
	 */
	protected void addListenerEventlogButton(JButton btnEventlog) {
		// add listener for eventlog button
		btnEventlog.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				IBProtocolManager.getManagerInstance().showProtocol();
			}
		});
	}

	/**
	 * Exposed so subclasses can register their own buttons to be disabled along with Continue.
	 */
	public GuiComponentDisabler getButtonDisabler() {
		return this.buttonDisabler;
	}

	protected void disableButtons() {
		getButtonDisabler().disableAll();
	}

}
