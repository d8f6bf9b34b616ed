package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Binds an OnlineOfflineParameterView to the shared OnlineOfflineData. The toggles, the
 * online/offline selection and "select all" all write back into that same data object.
 */
public class OnlineOfflineParameterViewController {
	private static final IBProtocol logger = IBProtocol
			.getLogger(OnlineOfflineParameterViewController.class);
	private final OnlineOfflineParameterView parameterView;
	private final ITextBlockMapper textBlockMapper;

	/**
	 * Constructor
	 * 
	 * @param parameterView
	 *            The related view for this controller
	 * @param onlineOfflineDataModel
	 * @param textBlockMapper
	 */
	public OnlineOfflineParameterViewController(
			OnlineOfflineParameterView parameterView,
			OnlineOfflineDataModel onlineOfflineDataModel,
			ITextBlockMapper textBlockMapper) {
		this.textBlockMapper = textBlockMapper;

		// start with the online state
		onlineOfflineDataModel.getOnlineOfflineData().setOnline(true);

		/**
		 * analyse argument (OnlineOffline) and fill the view with
		 * controls/values
		 */
		this.parameterView = parameterView;
		// The data was forced online just above, and initView selects "online" in the view to
		// match. Keep both steps together so the view and the data agree.
		initView(this.parameterView, this.textBlockMapper,
				onlineOfflineDataModel);

		// Builds one toggle per parameter. The listener writes each toggle's state back into the
		// shared OnlineOfflineData, not into a copy.
		initOnlineOfflineToggleParameters(
				this.parameterView, onlineOfflineDataModel.getOnlineOfflineData()
						.getParameters(),
				new OnlineOfflineToggleItemStateChangedHandler(
						onlineOfflineDataModel.getOnlineOfflineData()));

		// handler for the online/offline selection via text and button
		final IOnlineOfflineSelectionHandler onlineOfflineSelectionHandler = IOnlineOfflineSelectionHandler.Factory
				.getHandlerFor(onlineOfflineDataModel.getOnlineOfflineData(),
						this.parameterView);
		this.parameterView.addOnlineOfflineTextSelectionMouseListener(onlineOfflineSelectionHandler);
		this.parameterView
				.addOnlineOfflineButtonItemListener(onlineOfflineSelectionHandler);

		// The panel reference is taken once, here. "Select all" only reaches buttons that are
		// direct children of this panel.
		final SelectAllOfflineActionHandler selectAllHandler = new SelectAllOfflineActionHandler(
				this.parameterView.getParameterPanel());
		this.parameterView
				.addSelectAllOfflineActionListener(selectAllHandler);
	}

	/**
	 * Fill the view with relevant content/data.
	 * 
	 * @param parameterView
	 *            The {@link OnlineOfflineParameterView} to fill with content.
	 * @param textBlockMapper
	 *            Textblock-mapper to fill the content with the right language
	 *            and structure
	 * @param onlineOfflineDataModel
	 */
	private void initView(OnlineOfflineParameterView parameterView,
			ITextBlockMapper textBlockMapper,
			OnlineOfflineDataModel onlineOfflineDataModel) {
		// set/remove assist icons
		if (onlineOfflineDataModel.getOnlineOfflineData().isLocked()) {
			parameterView.setOfflineLockedIcon(IbIcons.getLocked());
		} else {
			// Passing null removes the lock icon when the data is not locked.
			parameterView.setOfflineLockedIcon(null);
		}
		parameterView.showOffline(onlineOfflineDataModel.getOnlineOfflineData()
				.isShowOffline());

		parameterView.setOnlineIconText(textBlockMapper
				.getText(OnlineOfflineTBID.CHOICE_ONLINE));
		parameterView.setOfflineIconText(textBlockMapper
				.getText(OnlineOfflineTBID.CHOICE_OFFLINE_DESCRIPTION));
		parameterView.setSelectAllText(textBlockMapper
				.getText(OnlineOfflineTBID.CHOOSE_ALL));

		/*
		 * to synchronize the view with the online state set in the
		 * onlineOfflineData
		 */
		parameterView.setOnlineSelected(true);

		/*
		 * initially hide the online/offline selection panel
		 */
		parameterView.setParameterPanelVisible(false);

		parameterView.setSelectAllButtonIcon(IbIcons.getTelephone());
	}

	/**
	 * It returns the {@link OnlineOfflineParameterView} that is managed by this
	 * {@link OnlineOfflineParameterViewController}.
	 *
	 * @return It returns the {@link OnlineOfflineParameterView}
	 */
	public OnlineOfflineParameterView getView() {
		return parameterView;
	}

	/**
	 * Replaces the toggle parameters of the view with one toggle per given
	 * parameter.
	 * 
	 * @param view
	 *            the view to fill with the toggle parameters
	 * @param parameters
	 *            the online/offline parameters
	 * @param toggleItemListener
	 *            the listener that should be registered to the toggle
	 *            components, which will respond to the selection by the user.
	 */
	private void initOnlineOfflineToggleParameters(
			OnlineOfflineParameterView view, List<OnlineOfflineParameterData> parameters,
			final ItemListener toggleItemListener) {

		String toggleText;
		String toggleKey;
		boolean toggleValue;
		int paramCount = 0;

		// An empty list only logs a warning. The loop then runs zero times, but existing toggles
		// are still removed below.
		if (parameters.isEmpty()) {
			logger.warn("The Argument (OnlineOffline) parameters is empty, no options will be shown.");
		} else {
			paramCount = parameters.size();
		}

		// Clears the old toggles first, so calling this again does not add duplicates.
		view.removeAllParameters();

		Icon textIcon = IbIcons.getDot();
		Icon toggleIcon = IbIcons.getBroadcast();

		/*
		 * Layout dynamic components
		 */
		for (int layoutYIndex = 0; layoutYIndex < paramCount; layoutYIndex++) {
			OnlineOfflineParameterData parameter = parameters.get(layoutYIndex);
			toggleKey = parameter.getKey();
			// A selected toggle means offline, so the value is inverted. For example, an online
			// parameter gives an unselected toggle.
			toggleValue = !parameter.isOnline();
			toggleText = getToggleText(parameter);
			// The list index is the layout row, so list order is display order.
			view.addOnlineOfflineToggleParameter(toggleKey,toggleText,toggleValue,textIcon,toggleIcon,layoutYIndex,toggleItemListener);
		}
	}

	/**
	 * Retrieves the key of the given {@link OnlineOfflineParameterData} and
	 * compares it to the defined ProcessIDs of the respective products. If the
	 * key equals to the ProcessName, it returns the respective Textblock for
	 * the respective process. If no match was found, it returns the given text
	 * of {@link OnlineOfflineParameterData}.
	 * 
	 * @param parameter
	 *            the received {@link OnlineOfflineParameterData}.
	 * @return the (new) requested text.
	 */
	private String getToggleText(OnlineOfflineParameterData parameter) {
		String toggleKey = parameter.getKey();
		String toggleText = parameter.getText();

		// Keys are compared case-sensitively with the enum constant names, and the key must be
		// non-null. A key that matches no name keeps the parameter's own text.
		if (toggleKey.equals(ProcessModel.ProcessNames.CODING.name())) {
			toggleText = textBlockMapper
					.getText(OnlineOfflineTBID.REQUEST_SCN_CODING);
		} else if (toggleKey.equals(ProcessModel.ProcessNames.FBS4.name())) {
			toggleText = textBlockMapper
					.getText(OnlineOfflineTBID.REQUEST_VEHICLE_AUTHORITY_DATA);
		} else if (toggleKey.equals(ProcessModel.ProcessNames.FLASHEN.name())) {
			toggleText = textBlockMapper
					.getText(OnlineOfflineTBID.REQUEST_ECU_SOFTWARE);
		} else if (toggleKey
				.equals(ProcessModel.ProcessNames.IMMOBILIZER.name())) {
			toggleText = textBlockMapper
					.getText(OnlineOfflineTBID.REQUEST_IMMOBILIZER);
		} else if (toggleKey.equals(ProcessModel.ProcessNames.ZKB.name())) {
			toggleText = textBlockMapper.getText(OnlineOfflineTBID.REQUEST_ZKB);
		}
		return toggleText;
	}

	/**
	 * Behaviour class for response of toggle-button selection
	 * 
	 */
	private static class OnlineOfflineToggleItemStateChangedHandler implements
			ItemListener {
		private final OnlineOfflineData onlineOfflineData;
		private final ImageIcon iconBroadcast = IbIcons.getBroadcast();
		private final ImageIcon iconTelephone = IbIcons.getTelephone();

		public OnlineOfflineToggleItemStateChangedHandler(
				final OnlineOfflineData onlineOfflineData) {
			this.onlineOfflineData = onlineOfflineData;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void itemStateChanged(ItemEvent itemEvent) {
			Object source = itemEvent.getSource();
			boolean isOnline;
			String paramKey;

			// Events from anything other than a button are ignored.
			if (!(source instanceof AbstractButton)) {
				return;
			}
			AbstractButton tglbtnOption = (AbstractButton) source;
			// The button name serves as the parameter key. A name that matches no key still swaps
			// the icon but changes no parameter.
			paramKey = tglbtnOption.getName();
			// Selected means offline, the same inversion used when the toggles were built.
			isOnline = !tglbtnOption.isSelected();

			/*
			 * MAIN Flow: toggle the button-label to new selection
			 */
			tglbtnOption.setIcon(isOnline ? iconBroadcast : iconTelephone);

			/*
			 * update the parameter whose key matches the button name
			 */
			for (OnlineOfflineParameterData param : this.onlineOfflineData.getParameters()) {
				// Every parameter with this key is updated, duplicates included.
				if (param.getKey().equals(paramKey)) {
					param.setOnline(isOnline);
				}
			}

			// update IsOnline flag
			updateIsOnlineFlag(this.onlineOfflineData);
		}

		/**
		 * Sets the <i>isOnline</i>-flag for the given
		 * {@link OnlineOfflineData}, unless it is locked. The flag is set to
		 * true if there is no parameter or at least one parameter is online,
		 * otherwise it is set to false.
		 *
		 * @param onlineOfflineData
		 *            Relevant data for checking online/offline state
		 */
		private void updateIsOnlineFlag(OnlineOfflineData onlineOfflineData) {
			// When locked, the overall flag stays as it is, although the parameter itself has
			// already been changed.
			if (onlineOfflineData == null || onlineOfflineData.isLocked()) {
				return;
			}
			// Resets to false, then raises the flag if any parameter is online. For example, three
			// parameters with one online give true; all offline give false.
			onlineOfflineData.setOnline(false);

			// if there is no parameter, set the isOnline flag to true
			if (onlineOfflineData.getParameters().isEmpty()) {
				onlineOfflineData.setOnline(true);
				return;
			}

			for (OnlineOfflineParameterData param : onlineOfflineData
					.getParameters()) {
				if (param.isOnline()) {
					// if one parameter is online, set the isOnline flag to
					// true
					onlineOfflineData.setOnline(true);
				}
			}
		}
	}

	/**
	 * Event handler, which is responsible for setting all {@link AbstractButton}
	 * of the provided parameter panel of the {@link OnlineOfflineParameterView} to an offline state.
	 * 
	 */
	private static class SelectAllOfflineActionHandler implements ActionListener {
		/**
		 * Sets every button in the panel to offline. For Swing toggle buttons, setSelected(true)
		 * fires an ItemEvent only when the state actually changes. Only then does the toggle
		 * handler update the data.
		 */
		private final Container parameterPanel;
		private final Icon telephoneIcon = IbIcons.getTelephone();

		/**
		 * Constructor
		 * 
		 * @param parameterPanel
		 */
		public SelectAllOfflineActionHandler(Container parameterPanel) {
			this.parameterPanel = parameterPanel;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			// A null panel makes "select all" a no-op.
			if (parameterPanel == null) {
				return;
			}

			Component[] parameterComponents;
			parameterComponents = parameterPanel.getComponents();
			for (Component comp : parameterComponents) {
				if (comp instanceof AbstractButton) {
					final AbstractButton abtn = (AbstractButton) comp;
					// The icon is set directly, so buttons that were already selected, and so fire
					// no event, also end up with the telephone icon.
					abtn.setIcon(telephoneIcon);
					abtn.setSelected(true);
				}
			}
		}
	}
}
