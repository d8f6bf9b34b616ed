package com.ixtatia.ib.common.gui.components.defaults;

import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.components.enablement.GuiComponentDisabler;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Maps;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;
import java.util.Optional;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Simple base class for a button panel with a left, a center and a right button area.
 *
 */
public class ButtonPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Default insets to use for regular buttons, keeping horizontal space on both sides of each button.
     */
    private static final Insets DEFAULT_BUTTON_INSETS = new Insets(0, 5, 0, 5);

    /** Map with all available buttons of the ButtonPanel to support programmatically access via IDs. */
    private final Map<ButtonPanelElement, JButton> buttonMap = Maps.newHashMap();

    private final GuiComponentDisabler buttonDisabler;
    private final ButtonPanelEventHandler actionEventHandler;
    private final ButtonPanelEnablementHandler actionEnablementHandler;

    private JPanel leftButtonsArea;
    private JPanel rightButtonsArea;
    private JPanel centerButtonsArea;

    /** Creates a new ButtonPanel instance. */
    protected ButtonPanel() {
        // No listener, and a fresh disabler owned by this panel.
        this(null);
    }

    /**
     * Create new Button Panel optionally having a listener for button presses.
     *
     * @param buttonEventListener
     *            listener to be added or <code>null</code> for no listener.
     */
    private ButtonPanel(ButtonPanelEventListener buttonEventListener) {
        this(buttonEventListener, new GuiComponentDisabler());
    }

    /**
     * Create new Button Panel optionally having a listener for button presses.
     *
     * @param buttonEventListener
     *            listener to be added or <code>null</code> for no listener.
     * @param buttonDisabler
     *            a disabler registered for all buttons.
     */
    private ButtonPanel(ButtonPanelEventListener buttonEventListener, GuiComponentDisabler buttonDisabler) {
        setName("ButtonPanel");

        this.buttonDisabler = buttonDisabler;

        actionEnablementHandler = new ButtonPanelEnablementHandler(this);
        actionEventHandler = new ButtonPanelEventHandler(this);

        if (buttonEventListener != null) {
            actionEventHandler.addActionListener(buttonEventListener);
        }

        // Runs after the handlers are created, because createButton attaches both handlers to
        // every button.
        initialize();
    }

    /**
     * Initialize ButtonPanel GUI.
     */
    private void initialize() {
        initComponents();

        // Every button starts hidden and disabled; callers must show the ones they need. This has
        // to run after initComponents, because the map is only filled there.
        buttonMap.keySet().forEach(e -> setButtonEnabledAndVisible(e, false));

        // register the event log action as default action of the event log button
        bindAction(ButtonPanelElement.EVENT_LOG, new ShowEventLogAction());
    }

    private void initComponents() {
        // The height is fixed at 50 in every size hint. The maximum width of 32767 equals
        // Short.MAX_VALUE, the usual Swing value for an unbounded size.
        setSize(new Dimension(0, 50));
        setPreferredSize(new Dimension(600, 50));
        setMaximumSize(new Dimension(32767, 50));
        setMinimumSize(new Dimension(50, 50));

        setBorder(new EmptyBorder(5, 0, 5, 0));
        setBackground(LookAndFeel.PANEL_BACKGROUND);

        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[3];
        gridBagLayout.rowHeights = new int[1];
        // Only the center column takes extra width. This keeps the left area at the west edge and
        // the right area at the east edge as the panel grows.
        gridBagLayout.columnWeights = new double[] {0.0, 1.0, 0.0};
        gridBagLayout.rowWeights = new double[] {Double.MIN_VALUE};
        setLayout(gridBagLayout);

        leftButtonsArea = new JPanel(new GridBagLayout());
        leftButtonsArea.setBackground(LookAndFeel.PANEL_BACKGROUND);
        // The larger 10 px inset faces the center area, as does the right area's left inset.
        leftButtonsArea.setBorder(new EmptyBorder(0, 5, 0, 10));
        add(leftButtonsArea, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST));
        createLeftAreaButtons();

        centerButtonsArea = new JPanel(new GridBagLayout());
        centerButtonsArea.setBackground(LookAndFeel.PANEL_BACKGROUND);
        centerButtonsArea.setBorder(new EmptyBorder(0, 5, 0, 5));
        add(centerButtonsArea, new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.CENTER));
        createCenterAreaButtons();

        rightButtonsArea = new JPanel(new GridBagLayout());
        rightButtonsArea.setBackground(LookAndFeel.PANEL_BACKGROUND);
        rightButtonsArea.setBorder(new EmptyBorder(0, 10, 0, 5));
        add(rightButtonsArea, new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.EAST));
        createRightAreaButtons();
    }

    private void createLeftAreaButtons() {
        // create global "exit" button
        leftButtonsArea.add(createButton(ButtonPanelElement.EXIT, TBIDs.ABORT),
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));

        // create global "cancel" button
        leftButtonsArea.add(createButton(ButtonPanelElement.CANCEL, TBIDs.CANCEL),
                new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));

        // create "back" button
        leftButtonsArea.add(createButton(ButtonPanelElement.BACK, IbIcons.getBack()),
                new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));
    }

    private void createCenterAreaButtons() {
        centerButtonsArea.add(createButton(ButtonPanelElement.EVENT_LOG, TBIDs.EVENTLOG, IbIcons.getFax()),
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.CENTER).setInsets(DEFAULT_BUTTON_INSETS));
        centerButtonsArea.add(createButton(ButtonPanelElement.SUPPORT, TBIDs.SUPPORT),
                new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.CENTER).setInsets(DEFAULT_BUTTON_INSETS));
        centerButtonsArea.add(createButton(ButtonPanelElement.SUPPORT_DATA, TBIDs.SUPPORT_DATA_CREATE_BUTTON, IbIcons.getSupportTool()),
                new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.CENTER).setInsets(DEFAULT_BUTTON_INSETS));
    }

    private void createRightAreaButtons() {
        // create "refresh" button
        rightButtonsArea.add(createButton(ButtonPanelElement.REFRESH, TBIDs.REFRESH, IbIcons.getRescan()),
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.EAST));

        // create "retry" button
        rightButtonsArea.add(createButton(ButtonPanelElement.RETRY, TBIDs.RETRY),
                new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));

        // create "no" button
        rightButtonsArea.add(createButton(ButtonPanelElement.NO, TBIDs.NO, IbIcons.getNo()),
                new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));

        // create "yes" button
        rightButtonsArea.add(createButton(ButtonPanelElement.YES, TBIDs.YES, IbIcons.getYes()),
                new ExtGridBagConstraints(3, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));

        // create "load" button
        rightButtonsArea.add(createButton(ButtonPanelElement.LOAD, TBIDs.LOAD_REQUEST_DATA),
                new ExtGridBagConstraints(4, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));

        // create "save" button
        rightButtonsArea.add(createButton(ButtonPanelElement.SAVE, TBIDs.SAVE_REQUEST_DATA),
                new ExtGridBagConstraints(5, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));

        // create "next" button
        rightButtonsArea.add(createButton(ButtonPanelElement.NEXT, TBIDs.NEXT, IbIcons.getNext()),
                new ExtGridBagConstraints(6, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));

    }

    private JButton createButton(ButtonPanelElement buttonElement, ImageIcon icon) {
        return createButton(buttonElement, Optional.empty(), Optional.of(icon));
    }

    private JButton createButton(ButtonPanelElement buttonElement, TBIDs id) {
        return createButton(buttonElement, Optional.of(id), Optional.empty());
    }

    private JButton createButton(ButtonPanelElement buttonElement, TBIDs id, ImageIcon icon) {
        return createButton(buttonElement, Optional.of(id), Optional.of(icon));
    }

    /**
     * Together the create*AreaButtons methods call this exactly once for each ButtonPanelElement
     * constant, so buttonMap ends up holding all thirteen. getButton therefore returns null only for
     * a null key.
     */
    private JButton createButton(ButtonPanelElement buttonElement, Optional<TBIDs> id, Optional<ImageIcon> icon) {
        // The text is looked up through the text block mapper when an id is given, and is empty
        // for icon-only buttons such as BACK.
        String text = id.isPresent() ? StringUtils.asCenteredHtml(
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                        .getTextBlockMapper().getText(id.get())) : "";

        JButton button = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
                .getComponentFactory().createButton(text);

        icon.ifPresent(i -> button.setIcon(i));
        // The action command is the enum name, so ButtonPanelEvent.getElement can map a click back
        // to its element.
        button.setActionCommand(buttonElement.getActionCommand());
        button.setName(buttonElement.getButtonGuiName());

        // The enablement handler stays attached only until an action is bound. bindAction removes
        // it, because ButtonPanelAction already performs the auto-disable itself.
        button.addActionListener(actionEnablementHandler);
        button.addActionListener(actionEventHandler);

        // Registering with the disabler is what makes disableAll and enableAll reach this button.
        buttonDisabler.addComponents(new Component[] {button});
        buttonMap.put(buttonElement, button);

        return button;
    }

    /**
     * Binds the defined {@link ButtonPanelAction} to the specified button. By calling this method it is ensured, that the
     * action command, name and icon of the action are set according to the used button, while the button keeps its
     * visibility and enablement state.
     *
     * @param buttonElement
     *            ButtonPanelElement describing the respective button.
     * @param normalAction
     *            the action to bind, must not be <code>null</code>.
     */
    public void bindAction(ButtonPanelElement buttonElement, ButtonPanelAction normalAction) {

        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
            // Runs through invokeAndWaitTolerant, like every other mutator in this class.
            JButton button = getButton(buttonElement);
            final ButtonPanelAction action = normalAction;

            // This keeps the command equal to the element name after setAction, so getElement
            // still resolves.
            action.putValue(Action.ACTION_COMMAND_KEY, buttonElement.getActionCommand());
            Object actionText = action.getValue(Action.NAME);
            if (actionText == null || !(actionText instanceof String)) {
                String buttonTextPlain = removeHtml(button.getText());
                String buttonTextFormatted = button.getText();

                // When the label holds nothing but markup, the action name becomes an empty
                // string. Otherwise the HTML-formatted text is kept, so the button looks the same
                // as before.
                action.putValue(Action.NAME, buttonTextPlain.isEmpty() ? buttonTextPlain : buttonTextFormatted);
            }

            // An icon already set on the action wins over the button's own icon.
            if (action.getValue(Action.SMALL_ICON) == null && button.getIcon() != null) {
                action.putValue(Action.SMALL_ICON, button.getIcon());
            }

            // With the panel set, the action's actionPerformed can apply the panel's auto-disable
            // setting.
            action.setButtonPanel(this);

            // setAction copies the action's properties, including its enabled state, onto the
            // button. The prior state is saved here and restored below.
            boolean oldVisibleState = button.isVisible();
            boolean oldEnableState = button.isEnabled();

            button.setAction(action);

            button.setVisible(oldVisibleState);
            button.setEnabled(oldEnableState);
            // The action now disables the panel itself, so this handler would only repeat
            // disableAll. actionEventHandler stays attached, so panel listeners still receive the
            // click.
            button.removeActionListener(actionEnablementHandler);

            // The parent is the area panel holding the button; its layout is refreshed because the
            // text or icon may have changed.
            button.getParent().revalidate();
        });

    }

    private String removeHtml(String text) {
        // A reluctant match removes each tag on its own. For example, "<html><b>Yes</b></html>"
        // becomes "Yes".
        return text.replaceAll("\\<.*?\\>", "");
    }

    /**
     * Add listener for button actions.
     *
     * @param actionListener
     *            listener to add, must not be <code>null</code>.
     */
    public void addButtonListener(ButtonPanelEventListener actionListener) {
        actionEventHandler.addActionListener(actionListener);
    }

    /**
     * Remove listener for button actions.
     *
     * @param actionListener
     *            listener to remove, must not be <code>null</code>.
     */
    public void removeButtonListener(ButtonPanelEventListener actionListener) {
        actionEventHandler.removeActionListener(actionListener);
    }

    /** @return the buttonDisabler */
    public GuiComponentDisabler getButtonDisabler() {
        return buttonDisabler;
    }

    /**
     * Convenience method for enabling/disabling the specified button. An enabled button is made visible as well.
     *
     * @param buttonElement
     *            the button to change.
     * @param enabled
     *            whether the button is active (clickable) or not.
     */
    public void setButtonEnabled(ButtonPanelElement buttonElement, boolean enabled) {

        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
            if (buttonMap.containsKey(buttonElement)) {
                JButton button = buttonMap.get(buttonElement);

                button.setEnabled(enabled);

                // Enabling also shows the button, but disabling never hides it.
                if (enabled && !button.isVisible()) {
                    setButtonVisible(buttonElement, enabled);
                }
            }
        });
    }

    /**
     * Convenience method for showing / hiding the specified button.
     *
     * @param buttonElement
     *            the button to change.
     * @param visible
     *            whether the button is visible or not.
     */
    public void setButtonVisible(ButtonPanelElement buttonElement, boolean visible) {

        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
            if (buttonMap.containsKey(buttonElement)) {
                JButton button = buttonMap.get(buttonElement);

                button.setVisible(visible);
            }
        });
    }

    /**
     * Convenience method for enabling/disabling and showing/hiding the specified button.
     *
     * @param buttonElement
     *            the button to change.
     * @param show
     *            whether the button is active (clickable) and visible or not.
     */
    public void setButtonEnabledAndVisible(ButtonPanelElement buttonElement, boolean show) {

        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
            // The check guards only against a null element, since every constant is in the map.
            if (buttonMap.containsKey(buttonElement)) {
                buttonMap.get(buttonElement).setEnabled(show);
                buttonMap.get(buttonElement).setVisible(show);
            }
        });
    }

    /**
     * Get the corresponding button element for the given identifier.
     *
     * @param buttonElement
     *            the identifier of the desired button.
     * @return the button or <code>null</code> when no such button exists.
     */
    public JButton getButton(ButtonPanelElement buttonElement) {
        return buttonMap.get(buttonElement);
    }

    /**
     * Indicate if the button panel should disable buttons automatically when one of the buttons was clicked.
     * <p>
     * By default, this option is enabled.
     *
     * @return <code>true</code> if buttons will be disabled when one is clicked, <code>false</code> otherwise.
     */
    public boolean isAutoDisableButtonsOnClick() {
        return actionEnablementHandler.isAutoDisableButtonsOnClick();
    }

    /**
     * Set to <code>true</code> to automatically disable all buttons when one of the buttons was clicked.
     * <p>
     * By default, this option is enabled.
     *
     * @param autoDisableButtonsOnClick
     *            set to <code>true</code> if buttons will be disabled when one is clicked, <code>false</code> otherwise.
     */
    public void setAutoDisableButtonsOnClick(boolean autoDisableButtonsOnClick) {
        actionEnablementHandler.setAutoDisableButtonsOnClick(autoDisableButtonsOnClick);
    }

    /**
     * Disable all buttons for user interactions.
     *
     * @see #enableAll()
     * @see #setAutoDisableButtonsOnClick(boolean)
     */
    public void disableAll() {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> buttonDisabler.disableAll());
    }

    /**
     * Re-enable all previously disabled buttons for user interactions.
     *
     * @see #disableAll()
     */
    public void enableAll() {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> buttonDisabler.reenableAll());
    }

    /**
     * Default action of the event log button: re-enables the buttons and opens the event log off
     * the event dispatch thread, as EventLogButtonAction does for the views of ui.views.base.
     */
    private static final class ShowEventLogAction extends ButtonPanelAction {

        private static final long serialVersionUID = 1L;

        @Override
        public void buttonPressed(final ButtonPanelEvent buttonEvent) {
            buttonEvent.getButtonPanel().enableAll();
            ThreadUtil.ensureOnWorkerThread(() -> IBProtocolManager.getManagerInstance().showProtocol());
        }
    }
}
