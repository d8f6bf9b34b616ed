/*
 * Builds a horizontal bar of buttons split into left, center and right areas, creating one JButton
 * for every ButtonPanelElement and keeping it in buttonMap; all start hidden and disabled. Each
 * button gets two listeners: the enablement handler, which disables the whole bar on a click while
 * auto-disable is on, and the event handler, which passes the click to registered
 * ButtonPanelEventListeners. bindAction swaps a button's action for a ButtonPanelAction, which
 * then does the disabling itself. Methods that change buttons run their work through
 * IbSwingUtilitiesWithLogging.invokeAndWaitTolerant, while getButton reads the map directly.
 */
package com.ixtatia.ib.ui.views.base;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.enablement.GuiComponentDisabler;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("java:S1448")
public class ButtonPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Five pixels left and right of a button; every button except REFRESH gets it.
     */
    private static final Insets DEFAULT_BUTTON_INSETS = new Insets(0, 5, 0, 5);

    /**
     * Filled only by createButton during construction, it ends with one entry for each of the
     * eleven ButtonPanelElement constants, so getButton returns a button for any non-null element.
     */
    private final Map<ButtonPanelElement, JButton> buttonMap = Maps.newHashMap();
    /**
     * Receives every button created here, so disableAll and enableAll act on the whole bar.
     */
    private final GuiComponentDisabler buttonDisabler;
    private final ButtonPanelEventHandler actionEventHandler;
    private final ButtonPanelEnablementHandler actionEnablementHandler;

    private JPanel leftButtonsArea;
    private JPanel rightButtonsArea;
    private JPanel centerButtonsArea;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper textBlockMapper;

    /**
     * Panel without an initial listener; the chained constructor creates its own disabler.
     */
    protected ButtonPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        this(componentFactory, textBlockMapper, null);
    }

    private ButtonPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            ButtonPanelEventListener listener) {
        this(componentFactory, textBlockMapper, listener, new GuiComponentDisabler());
    }

    private ButtonPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            ButtonPanelEventListener listener, GuiComponentDisabler buttonDisabler) {
        this.componentFactory = componentFactory;
        this.textBlockMapper = textBlockMapper;
        this.setName("ButtonPanel");
        this.buttonDisabler = buttonDisabler;
        // Both handlers must exist before initialize runs, because createButton registers them on
        // each button it makes.
        this.actionEnablementHandler = new ButtonPanelEnablementHandler(this);
        this.actionEventHandler = new ButtonPanelEventHandler(this);
        if (listener != null) {
            actionEventHandler.addActionListener(listener);
        }
        initialize();
    }

    private void initialize() {
        initComponents();
        // Every button starts disabled and hidden; callers show the ones a view needs through
        // setButtonEnabled, setButtonVisible or setButtonEnabledAndVisible.
        buttonMap.keySet().forEach(element -> setButtonEnabledAndVisible(element, false));
    }

    private void initComponents() {
        // Minimum, preferred and maximum heights are all 50 px, so the bar never grows vertically;
        // its width may stretch up to Short.MAX_VALUE.
        this.setSize(new Dimension(0, 50));
        this.setPreferredSize(new Dimension(600, 50));
        this.setMaximumSize(new Dimension(Short.MAX_VALUE, 50));
        this.setMinimumSize(new Dimension(50, 50));

        this.setBorder(new EmptyBorder(5, 0, 5, 0));
        this.setBackground(LookAndFeel.PANEL_BACKGROUND);

        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] { 0, 0, 0 };
        gridBagLayout.rowHeights = new int[] { 0 };
        // Only the middle column has weight, so extra width goes to the center area and pushes the
        // left and right groups to the edges.
        gridBagLayout.columnWeights = new double[] { 0.0, 1.0, 0.0 };
        gridBagLayout.rowWeights = new double[] { Double.MIN_VALUE };
        this.setLayout(gridBagLayout);

        leftButtonsArea = new JPanel(new GridBagLayout());
        leftButtonsArea.setBackground(LookAndFeel.PANEL_BACKGROUND);
        leftButtonsArea.setBorder(new EmptyBorder(0, 5, 0, 10));
        // Each area field is assigned before its create method runs, since those methods add
        // buttons straight into the field.
        this.add(leftButtonsArea, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST));
        createLeftAreaButtons();

        centerButtonsArea = new JPanel(new GridBagLayout());
        centerButtonsArea.setBackground(LookAndFeel.PANEL_BACKGROUND);
        centerButtonsArea.setBorder(new EmptyBorder(0, 5, 0, 5));
        this.add(centerButtonsArea, new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.CENTER));
        createCenterAreaButtons();

        rightButtonsArea = new JPanel(new GridBagLayout());
        rightButtonsArea.setBackground(LookAndFeel.PANEL_BACKGROUND);
        rightButtonsArea.setBorder(new EmptyBorder(0, 10, 0, 5));
        this.add(rightButtonsArea, new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.EAST));
        createRightAreaButtons();
    }

    /**
     * Left group in column order: EXIT and CANCEL with text only, and BACK with only an icon.
     */
    private void createLeftAreaButtons() {
        leftButtonsArea.add(createButton(ButtonPanelElement.EXIT, TBIDs.ABORT),
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));
        leftButtonsArea.add(createButton(ButtonPanelElement.CANCEL, TBIDs.CANCEL),
                new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));
        leftButtonsArea.add(createButton(ButtonPanelElement.BACK, IbIcons.getBack()),
                new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));
    }

    private void createCenterAreaButtons() {
        centerButtonsArea.add(createButton(ButtonPanelElement.EVENT_LOG, TBIDs.EVENTLOG, IbIcons.getFax()),
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.CENTER).setInsets(DEFAULT_BUTTON_INSETS));
    }

    private void createRightAreaButtons() {
        // REFRESH has no insets, so only RETRY's own 5 px separates the two.
        rightButtonsArea.add(createButton(ButtonPanelElement.REFRESH, TBIDs.REFRESH, IbIcons.getRescan()),
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.EAST));
        rightButtonsArea.add(createButton(ButtonPanelElement.RETRY, TBIDs.RETRY),
                new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(ButtonPanelElement.NO, TBIDs.NO, IbIcons.getNo()),
                new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(ButtonPanelElement.YES, TBIDs.YES, IbIcons.getYes()),
                new ExtGridBagConstraints(3, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(ButtonPanelElement.LOAD, TBIDs.LOAD_REQUEST_DATA),
                new ExtGridBagConstraints(4, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(ButtonPanelElement.SAVE, TBIDs.SAVE_REQUEST_DATA),
                new ExtGridBagConstraints(5, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(ButtonPanelElement.NEXT, TBIDs.NEXT, IbIcons.getNext()),
                new ExtGridBagConstraints(6, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
    }

    private JButton createButton(ButtonPanelElement buttonElement, ImageIcon icon) {
        return createButton(buttonElement, null, icon);
    }

    private JButton createButton(ButtonPanelElement buttonElement, TBIDs textId) {
        return createButton(buttonElement, textId, null);
    }

    /**
     * Text, icon, action command, name, both listeners, disabler registration and the map entry
     * are all set here, so a button made any other way would lack them.
     */
    private JButton createButton(ButtonPanelElement buttonElement, TBIDs textId, ImageIcon icon) {

        // No text id gives an empty label, as for the icon-only BACK button; otherwise the text
        // block is passed through StringUtils.asCenteredHtml.
        String text = textId != null ? StringUtils.asCenteredHtml(textBlockMapper.getText(textId)) : "";
        JButton button = componentFactory.createButton(text);
        if (icon != null) {
            button.setIcon(icon);
        }
        // The command is the enum constant's name, which ButtonPanelElement.fromActionCommand maps
        // back when an event arrives.
        button.setActionCommand(buttonElement.getActionCommand());
        button.setName(buttonElement.getButtonGuiName());
        button.addActionListener(actionEnablementHandler);
        button.addActionListener(actionEventHandler);
        buttonDisabler.addComponents(button);

        buttonMap.put(buttonElement, button);
        return button;
    }

    /**
     * Makes the action drive the given button while keeping the button's current look and state;
     * the action command is forced to the element's name so that ButtonPanelEvent.getElement still
     * resolves.
     */
    public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
            JButton button = getButton(element);
            action.putValue(Action.ACTION_COMMAND_KEY, element.getActionCommand());

            Object actionText = action.getValue(Action.NAME);
            // Only an action without a String name takes the button's label. If stripping tags
            // leaves nothing, the empty plain text is used; otherwise the formatted text is kept.
            // Example: BACK was created with empty text, so its action gets the name "".
            if (actionText == null || !(actionText instanceof String)) {
                String buttonTextPlain = removeHtml(button.getText());
                String buttonTextFormatted = button.getText();
                action.putValue(Action.NAME, buttonTextPlain.isEmpty() ? buttonTextPlain : buttonTextFormatted);
            }
            // The button's icon is used only when the action has no icon of its own.
            if (action.getValue(Action.SMALL_ICON) == null && button.getIcon() != null) {
                action.putValue(Action.SMALL_ICON, button.getIcon());
            }

            // Lets ButtonPanelAction read the auto-disable flag and call disableAll on this panel.
            action.setButtonPanel(this);

            // setAction reconfigures the button from the action, including its enabled state, so
            // the visibility and enablement held before are saved here and put back after.
            boolean oldVisibleState = button.isVisible();
            boolean oldEnableState = button.isEnabled();
            button.setAction(action);
            button.setVisible(oldVisibleState);
            button.setEnabled(oldEnableState);
            // remove the button enablement handler from this button. The new action will
            // take care of this.
            button.removeActionListener(actionEnablementHandler);
            // The parent is the area panel the button was added to; revalidating it lays the area
            // out again after the text or icon may have changed.
            button.getParent().revalidate();
        });
    }

    private String removeHtml(String text) {
        // The non-greedy match removes each tag separately, so "<b>Yes</b>" becomes "Yes" and the
        // text between tags stays.
        return text.replaceAll("\\<.*?\\>", "");
    }

    public void addButtonListener(ButtonPanelEventListener listener) {
        actionEventHandler.addActionListener(listener);
    }

    /**
     * Package-private, unlike addButtonListener; removes only the first registration of the
     * listener.
     */
    void removeButtonListener(ButtonPanelEventListener listener) {
        actionEventHandler.removeActionListener(listener);
    }

    /**
     * Elements without a button are ignored. Enabling a hidden button also shows it, while
     * disabling leaves visibility unchanged.
     */
    public void setButtonEnabled(final ButtonPanelElement buttonElement, final boolean enabled) {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
            if (buttonMap.containsKey(buttonElement)) {
                JButton button = buttonMap.get(buttonElement);
                button.setEnabled(enabled);
                if (enabled && !button.isVisible()) {
                    setButtonVisible(buttonElement, enabled);
                }
            }
        });
    }

    public void setButtonVisible(final ButtonPanelElement buttonElement, final boolean visible) {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {

            if (buttonMap.containsKey(buttonElement)) {
                buttonMap.get(buttonElement).setVisible(visible);
            }
        });
    }

    /**
     * One flag drives both properties: true shows and enables, false hides and disables.
     */
    public void setButtonEnabledAndVisible(final ButtonPanelElement buttonElement, final boolean enabled) {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {

            if (buttonMap.containsKey(buttonElement)) {
                buttonMap.get(buttonElement).setEnabled(enabled);
                buttonMap.get(buttonElement).setVisible(enabled);
            }
        });
    }

    /**
     * Plain map read, not routed through invokeAndWaitTolerant; returns null only for a null
     * element.
     */
    public JButton getButton(ButtonPanelElement buttonElement) {
        return buttonMap.get(buttonElement);
    }

    /**
     * Delegates to the enablement handler's flag, which starts true.
     */
    boolean isAutoDisableButtonsOnClick() {
        return actionEnablementHandler.isAutoDisableButtonsOnClick();
    }

    public void setAutoDisableButtonsOnClick(boolean autoDisableButtonsOnClick) {
        actionEnablementHandler.setAutoDisableButtonsOnClick(autoDisableButtonsOnClick);
    }

    /**
     * Package-private; called by the enablement handler and by ButtonPanelAction when a click
     * arrives with auto-disable on.
     */
    void disableAll() {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(buttonDisabler::disableAll);
    }

    /**
     * Calls the disabler's reenableAll on the buttons registered in createButton.
     */
    public void enableAll() {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(buttonDisabler::reenableAll);
    }
}
