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
 * The local controller to bind/link the {@link OnlineOfflineParameterPanel} view with loading the
 * corresponding data and handling the mouse and the item state change events.
 *
 * @see IBProtocol
 *
 */
public class OnlineOfflineParameterPanelController {

  /** The Constant logger. */
  private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineParameterPanelController.class);

  /** The {@link OnlineOfflineParameterPanel} parameter view element the {@link OnlineOfflineParameterPanelController} belongs to. */
  private final OnlineOfflineParameterPanel parameterView;

  /** The {@link ITextBlockMapper} text block mapper. */
  private final ITextBlockMapper textBlockMapper;

  /**
   * Instantiates a new {@link OnlineOfflineParameterPanelController} controller.
   *
   * @param parameterView the {@link OnlineOfflineParameterPanel}
   * @param onlineOfflineDataModel the {@link OnlineOfflineDataModel}
   * @param textBlockMapper the {@link ITextBlockMapper} text block mapper
   */
  public OnlineOfflineParameterPanelController(final OnlineOfflineParameterPanel parameterView,
      final OnlineOfflineDataModel onlineOfflineDataModel, final ITextBlockMapper textBlockMapper) {
    // This field is set first because getToggleText reads it while the toggles are built below.
    this.textBlockMapper = textBlockMapper;

    // ensure to have a valid state within the data
    onlineOfflineDataModel.getOnlineOfflineData().setOnline(true);

    this.parameterView = parameterView;
    initView(this.parameterView, this.textBlockMapper, onlineOfflineDataModel);

    initOnlineOfflineToggleParameters(this.parameterView, onlineOfflineDataModel.getOnlineOfflineData().getParameters(),
        new OnlineOfflineToggleItemStateChangedHandler(onlineOfflineDataModel.getOnlineOfflineData()));

    // Listeners are attached only after initView and the toggles are built, so the setup calls
    // above do not reach these handlers.
    final IOnlineOfflineSelectionHandler onlineOfflineSelectionHandler =
        IOnlineOfflineSelectionHandler.Factory.getHandlerFor(onlineOfflineDataModel.getOnlineOfflineData(), this.parameterView);
    this.parameterView.addOnlineOfflineTextSelectionMouseListener(onlineOfflineSelectionHandler);
    this.parameterView.addOnlineOfflineButtonItemListener(onlineOfflineSelectionHandler);

    // The handler reads the panel's children each time it fires, so toggles added or removed later
    // are still covered.
    final SelectAllOfflineActionHandler selectAllHandler = new SelectAllOfflineActionHandler(this.parameterView.getParameterPanel());
    this.parameterView.addSelectAllOfflineActionListener(selectAllHandler);
  }

  /**
   * Inits the view.
   *
   * @param parameterView the {@link OnlineOfflineParameterPanel}
   * @param textBlockMapper the {@link ITextBlockMapper} text block mapper
   * @param onlineOfflineDataModel the {@link OnlineOfflineDataModel}
   */
  private void initView(final OnlineOfflineParameterPanel parameterView, final ITextBlockMapper textBlockMapper,
      final OnlineOfflineDataModel onlineOfflineDataModel) {
    // The locked icon is shown only for locked data; null clears any earlier icon.
    if (onlineOfflineDataModel.getOnlineOfflineData().isLocked()) {
      parameterView.setOfflineLockedIcon(IbIcons.getLocked());
    } else {
      parameterView.setOfflineLockedIcon(null);
    }

    // show or hide the offline gui elements/buttons
    parameterView.showOffline(onlineOfflineDataModel.getOnlineOfflineData().isShowOffline());

    parameterView.setOnlineIconText( //
        textBlockMapper.getText(OnlineOfflineTBID.CHOICE_ONLINE));

    parameterView.setOfflineIconText( //
        textBlockMapper.getText(OnlineOfflineTBID.CHOICE_OFFLINE_DESCRIPTION));

    parameterView.setSelectAllText( //
        textBlockMapper.getText(OnlineOfflineTBID.CHOOSE_ALL));

    // hide the offline parameters and set the online selected
    parameterView.setOnlineSelected(true);
    // The parameters start hidden, which matches the online choice selected just above.
    parameterView.setParameterPanelVisible(false);

    parameterView.setSelectAllButtonIcon(IbIcons.getTelephone());
  }

  /**
   * Gets the view element the {@link OnlineOfflineParameterPanelController} belongs to.
   *
   * @return the parameter view element
   */
  public OnlineOfflineParameterPanel getView() {
    return parameterView;
  }

  /**
   * Initialize the option parameter view elements.
   *
   * @param view the {@link OnlineOfflineParameterPanel} view instance to initialize
   * @param parameters the backend {@link OnlineOfflineParameterData} parameter data list
   * @param toggleItemListener the {@link ItemListener} item state listener for parameter toggle buttons
   */
  private void initOnlineOfflineToggleParameters(final OnlineOfflineParameterPanel view,
      final List<OnlineOfflineParameterData> parameters, final ItemListener toggleItemListener) {
    // For an empty list paramCount stays 0 and the loop adds nothing.
    int paramCount = 0;
    if (parameters.isEmpty()) {
      logger.warn("The Argument (OnlineOffline) parameters is empty, no options will be shown.");
    } else {
      paramCount = parameters.size();
    }
    // This runs even for an empty list, so toggles from an earlier build are cleared and the panel
    // ends up empty.
    view.removeAllParameters();

    final Icon textIcon = IbIcons.getDot();
    final Icon toggleIcon = IbIcons.getBroadcast();

    // The list index doubles as the grid row: the parameter at index 2 goes to row 2.
    for (int layoutYIndex = 0; layoutYIndex < paramCount; layoutYIndex++) {
      final OnlineOfflineParameterData parameter = parameters.get(layoutYIndex);
      final String toggleKey = parameter.getKey();
      // A selected toggle means offline, so an online parameter starts unselected.
      final boolean toggleValue = !parameter.isOnline();

      final String toggleText = getToggleText(parameter);

      view.addOnlineOfflineToggleParameter(toggleKey, toggleText, toggleValue, textIcon, toggleIcon, layoutYIndex, toggleItemListener);
    }
  }

  /**
   * Gets the parameter toggle button text.
   *
   * @param parameter the {@link OnlineOfflineParameterData} parameter model
   * @return the string with the fetched toggle button text for the parameter
   */
  private String getToggleText(final OnlineOfflineParameterData parameter) {
    final String toggleKey = parameter.getKey();
    String toggleText = parameter.getText();

    // known process keys get their text from the text block mapper
    if (toggleKey.equals(ProcessModel.ProcessNames.CODING.name())) {
      toggleText = textBlockMapper.getText(OnlineOfflineTBID.REQUEST_SCN_CODING);
    } else if (toggleKey.equals(ProcessModel.ProcessNames.FBS4.name())) {
      toggleText = textBlockMapper.getText(OnlineOfflineTBID.REQUEST_VEHICLE_AUTHORITY_DATA);
    } else if (toggleKey.equals(ProcessModel.ProcessNames.FLASHEN.name())) {
      toggleText = textBlockMapper.getText(OnlineOfflineTBID.REQUEST_ECU_SOFTWARE);
    } else if (toggleKey.equals(ProcessModel.ProcessNames.IMMOBILIZER.name())) {
      toggleText = textBlockMapper.getText(OnlineOfflineTBID.REQUEST_IMMOBILIZER);
    } else if (toggleKey.equals(ProcessModel.ProcessNames.ZKB.name())) {
      toggleText = textBlockMapper.getText(OnlineOfflineTBID.REQUEST_ZKB);
    }
    return toggleText;
  }

  /**
   * The custom {@link ItemListener} for the parameter toggle button elements.
   */
  private static class OnlineOfflineToggleItemStateChangedHandler implements ItemListener {

    /**
     * The {@link OnlineOfflineData} online-offline data instance to deliver state change information
     * to.
     */
    private final OnlineOfflineData onlineOfflineData;

    /** The broadcast icon. */
    private final ImageIcon iconBroadcast = IbIcons.getBroadcast();

    /** The telephone icon. */
    private final ImageIcon iconTelephone = IbIcons.getTelephone();

    /**
     * Instantiates a new {@link OnlineOfflineToggleItemStateChangedHandler} parameter toggle button
     * item state handler.
     *
     * @param onlineOfflineData the {@link OnlineOfflineData} the handler delivers the state changes 
     *                          to.
     */
    public OnlineOfflineToggleItemStateChangedHandler(final OnlineOfflineData onlineOfflineData) {
      this.onlineOfflineData = onlineOfflineData;
    }

    /**
     * Fired when any of the toggle button items changes it's state.
     *
     * @param itemEvent the {@link ItemEvent} the change event to handle
     */
    @Override
    public void itemStateChanged(final ItemEvent itemEvent) {
      // Events from sources other than buttons are ignored.
      final Object source = itemEvent.getSource();
      if (source instanceof AbstractButton tglbtnOption) {
        // The button name is the lookup key. Every parameter with that key is updated, so
        // duplicates change together. If none match, nothing is changed, but the overall flag is
        // still recomputed.
        final String paramKey = tglbtnOption.getName();
        // This mirrors the initial state, where selected means offline. It runs for both selection
        // and deselection, so the icon always follows the button: telephone for offline, broadcast
        // for online.
        final boolean isOnline = !tglbtnOption.isSelected();
        tglbtnOption.setIcon(isOnline ? iconBroadcast : iconTelephone);
        for (OnlineOfflineParameterData param : onlineOfflineData.getParameters()) {
          if (param.getKey().equals(paramKey)) {
            param.setOnline(isOnline);
          }
        }
        updateIsOnlineFlag(onlineOfflineData);
      }
    }

    /**
     * Updates the logical linked states of the {@link OnlineOfflineData} online-offline representing
     * that complement all diverse single parameter states.
     *
     * @param onlineOfflineData the {@link OnlineOfflineData} the online-offline state transfer data
     *                          representation
     */
    private void updateIsOnlineFlag(final OnlineOfflineData onlineOfflineData) {
      // When the data is locked, its overall flag stays as it is. The parameter flags have already
      // been updated by this point.
      if (null == onlineOfflineData || onlineOfflineData.isLocked()) {
        return;
      }
      // by default, we reject ONLINE until an ONLINE parameter was found
      onlineOfflineData.setOnline(false);

      // The overall state is online if any parameter is online or none exist. For example, three
      // offline parameters give false, and one online among them gives true.
      if (onlineOfflineData.getParameters().isEmpty()) {
        // if we have no parameters, we allow ONLINE
        onlineOfflineData.setOnline(true);
      } else {
        for (OnlineOfflineParameterData param : onlineOfflineData.getParameters()) {
          // if the parameter is ONLINE, we allow ONLINE
          if (param.isOnline()) {
            onlineOfflineData.setOnline(true);
            break;
          }
        }
      }
    }
  }

  /**
   * The custom {@link ActionListener} for enabling all parameter items and icon toggle buttons by
   * click on the selectAll hyperlink.
   */
  private static class SelectAllOfflineActionHandler implements ActionListener {

    /**
     * The {@link Container} the JPanel that contains the parameter toggle buttons.
     */
    private final Container parameterPanel;

    /** The telephone icon. */
    private final Icon telephoneIcon;

    /**
     * Instantiates a new {@link SelectAllOfflineActionHandler} select all action handler.
     *
     * @param parameterPanel the {@link Container} the JPanel that contains the parameter toggle
     *        buttons
     */
    public SelectAllOfflineActionHandler(final Container parameterPanel) {
      this.parameterPanel = parameterPanel;
      telephoneIcon = IbIcons.getTelephone();
    }

    /**
     * Invoked when an action occurs on the selectAll hyperlink button.
     *
     * @param actionEvent the {@link ActionEvent} the event to handle
     */
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
      // With no panel the action does nothing.
      if (null != parameterPanel) {
        final Component[] parameterComponents = parameterPanel.getComponents();
        for (Component comp : parameterComponents) {
          // Only button children are changed; other components in the panel are skipped.
          // setSelected fires item events only for buttons whose state actually changes. The icon
          // is therefore set here as well, so that buttons which were already selected show it
          // too.
          if (comp instanceof AbstractButton abtn) {
            abtn.setIcon(telephoneIcon);
            abtn.setSelected(true);
          }
        }
      }
    }
  }
}
