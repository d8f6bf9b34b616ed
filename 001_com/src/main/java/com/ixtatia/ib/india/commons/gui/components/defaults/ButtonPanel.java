package com.ixtatia.ib.india.commons.gui.components.defaults;

import static com.ixtatia.ib.india.commons.gui.components.defaults.ButtonPanelElement.*;

import com.ixtatia.flashtactic.common.string.StringUtils;
import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.flashtactic.services.gui.GuiComponentDisabler;
import com.ixtatia.flashtactic.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.india.asc.fbs4.textblock.TBIDs;
import com.ixtatia.ib.ui.components.ExtGridBagConstraints;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.google.common.collect.Maps;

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

/*
 * Panel with the standard buttons, arranged in a left, a center and a right area.
 */
public class ButtonPanel extends JPanel{
    
    private static final long serialVersionUID = 1L;
    
    private static final Insets DEFAULT_BUTTON_INSETS = new Insets(0, 5, 0, 5);
    
    /**
     * Holds exactly one button per element. createButton is the only place that fills it, and each
     * of the eleven elements is created once.
     */
    private final Map<ButtonPanelElement, JButton> buttonMap = Maps.newHashMap();
    
    private final GuiComponentDisabler buttonDisabler;
    
    private final ButtonPanelEventHandler actionEventHandler;
    private final ButtonPanelEnablementHandler actionEnablementHandler;
    
    private JPanel leftButtonsArea;
    private JPanel rightButtonsArea;
    private JPanel centerButtonsArea;
    
    /**
     * Creates a buttonPanel with no {@link ButtonPanelEventListener}, that must be added separately
     * by {@link #addButtonListener(ButtonPanelEventListener)}. 
     */
    protected ButtonPanel(){
    	// No listener is registered. Callers add one later with addButtonListener.
    	this(null);
    }
    
    /**
     * Creates a new <code>ButtonPanel</code>
     * @param listener
     */
    private ButtonPanel(ButtonPanelEventListener listener){
        // Each panel gets its own disabler, which tracks only this panel's buttons.
        this(listener, new GuiComponentDisabler());
    }
    
    /**
     * Creates a new <code>ButtonPanel</code> using the provided {@link GuiComponentDisabler} to disable buttons.
     * @param listener
     * @param buttonDisabler the <code>GuiComponentDisabler</code> to disable ButtonPanel buttons
     */
    private ButtonPanel(ButtonPanelEventListener listener, GuiComponentDisabler buttonDisabler){
        setName("ButtonPanel");
        
        this.buttonDisabler = buttonDisabler;
        
        // Both handlers must exist before initialize(), because createButton attaches them to
        // every button it creates.
        actionEnablementHandler = new ButtonPanelEnablementHandler(this);
        actionEventHandler = new ButtonPanelEventHandler(this);
        
        if (listener != null) {
        	actionEventHandler.addActionListener(listener);
        }
       
        // Must run last: it needs buttonDisabler and both handlers to be set.
        initialize();
    }

    /**
     * initializes the buttonPanel
     */
    private void initialize(){
        // Fills buttonMap, so the hiding loop below has buttons to act on.
        initComponents();
        
        // disable and hide all buttons by default.
        buttonMap.keySet().forEach((element) -> {
        	setButtonEnabledAndVisible(element, false);
        });
        
        // Bound after hiding; bindAction keeps the hidden and disabled state, so EVENT_LOG also
        // stays hidden until it is enabled.
        bindAction(EVENT_LOG, new EventLogButtonAction());
        
    }

	/**
	 * Creates the layout of the panel and its three button areas.
	 */
	private void initComponents() {
		// All four sizes use a height of 50. Only the width varies: minimum 50, preferred 600,
		// maximum 32767.
		setSize(new Dimension(0, 50));
		setPreferredSize(new Dimension(600, 50));
		setMaximumSize(new Dimension(32767, 50));
		setMinimumSize(new Dimension(50, 50));

		setBorder(new EmptyBorder(5, 0, 5, 0));
		setBackground(LookAndFeel.PANEL_BACKGROUND);

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 0, 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0 };
		// Only the middle column takes spare width, so the left and right areas stay at the edges
		// and the center area gets the remaining space.
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0, 0.0 };
		gridBagLayout.rowWeights = new double[] { Double.MIN_VALUE };
		setLayout(gridBagLayout);

		leftButtonsArea = new JPanel(new GridBagLayout());
		leftButtonsArea.setBackground(LookAndFeel.PANEL_BACKGROUND);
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
    
    /**
     * Creates the buttons that will be displayed on the far left of the ButtonPanel
     */
    private void createLeftAreaButtons(){
        leftButtonsArea.add(createButton(EXIT, TBIDs.ABORT),  new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));
        leftButtonsArea.add(createButton(CANCEL, TBIDs.CANCEL),  new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));
        leftButtonsArea.add(createButton(BACK, IbIcons.getBack()),  new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.WEST).setInsets(DEFAULT_BUTTON_INSETS));
        
    }
    
    /**
     * Creates the buttons that must be displayed on the center of the ButtonPanel
     */
    private void createCenterAreaButtons(){
    	centerButtonsArea.add(createButton(EVENT_LOG, TBIDs.EVENTLOG, IbIcons.getFax()),  new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.CENTER).setInsets(DEFAULT_BUTTON_INSETS));
    }
    
    /**
     * Creates the buttons that should be displayed on the far right of the ButtonPanel
     */
    private void createRightAreaButtons(){    
        // Unlike the other buttons, REFRESH has no DEFAULT_BUTTON_INSETS.
        rightButtonsArea.add(createButton(REFRESH, TBIDs.REFRESH, IbIcons.getRescan()),  new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.EAST));
        rightButtonsArea.add(createButton(RETRY, TBIDs.RETRY),  new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));        
        rightButtonsArea.add(createButton(NO, TBIDs.NO, IbIcons.getNo()),  new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(YES, TBIDs.YES, IbIcons.getYes()),  new ExtGridBagConstraints(3, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(LOAD, TBIDs.LOAD_REQUEST_DATA),  new ExtGridBagConstraints(4, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(SAVE, TBIDs.SAVE_REQUEST_DATA),  new ExtGridBagConstraints(5, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));
        rightButtonsArea.add(createButton(NEXT, TBIDs.NEXT, IbIcons.getNext()),  new ExtGridBagConstraints(6, 0).setAnchor(GridBagConstraints.EAST).setInsets(DEFAULT_BUTTON_INSETS));

    }
    
    
    private JButton createButton(ButtonPanelElement buttonElement, ImageIcon icon){
        return createButton(buttonElement, Optional.empty(), Optional.of(icon));
    }
    
    private JButton createButton(ButtonPanelElement buttonElement, TBIDs textId){
        return createButton(buttonElement, Optional.of(textId), Optional.empty());
    }
    
    private JButton createButton(ButtonPanelElement buttonElement, TBIDs textId, ImageIcon icon){
        return createButton(buttonElement, Optional.of(textId), Optional.of(icon));
    }
    
    /**
     * Creates a button with some text and/or icon
     * @param buttonElement
     * @param textId
     * @param icon
     * @return the JButton to be displayed
     */
    private JButton createButton(ButtonPanelElement buttonElement, Optional<TBIDs> textId, Optional<ImageIcon> icon){
    	// Label texts are wrapped as centered HTML. A button without a text block gets "".
    	String text = textId.isPresent() ? StringUtils.asCenteredHtml(ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper().getText(textId.get())) : "";
        JButton button = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getJbuttonPaneComponentFactory().createButton(text);   
        icon.ifPresent(image -> button.setIcon(image));
        button.setActionCommand(buttonElement.getActionCommand());
        button.setName(buttonElement.getButtonGuiName());
        // Every button gets the enablement handler for auto-disable. bindAction removes it again
        // when the action takes over that job.
        button.addActionListener(actionEnablementHandler);
        button.addActionListener(actionEventHandler);
        
        // Registering with the disabler lets disableAll and enableAll reach every panel button.
        buttonDisabler.addComponents(button);
        buttonMap.put(buttonElement, button);
        
        return button;
    }
    
    /**
     * This method binds the specified action to the specified buttonElement as follows:
     * <ul>
     *  <li>Sets the {@link javax.swing.Action#ACTION_COMMAND_KEY} to the action command of the element</li>
     *  <li>Sets {@link javax.swing.Action#NAME} of the action to the button label text, if the action has no name yet</li>
     *  <li>Copies the {@link javax.swing.Action#SMALL_ICON} from the button, if present and not yet defined in the action.</li>
     *  <li>Keeps the {@link #isEnabled()} and {@link #isVisible()} state of the button</li>
     *  <li>Removes {@link ButtonPanelEnablementHandler} from button's action listeners, because it's already built into the given {@link ButtonPanelAction}</li>
     * </ul>
     * @param buttonElement
     * @param action
     */
    public void bindAction(ButtonPanelElement buttonElement, ButtonPanelAction action){
    	ThreadUtil.invokeAndWaitTolerant(() -> {
			JButton button = getButton(buttonElement);
			// The action command stays the element name, so fromActionCommand still resolves
			// events from the bound action.
			action.putValue(Action.ACTION_COMMAND_KEY, buttonElement.getActionCommand());
			// copy the button name to the action
			Object actionText = action.getValue(Action.NAME);
			// Only an absent or non-String name is replaced. A name the action already has is
			// kept.
			if (actionText == null || !(actionText instanceof String)) {
				String buttonTextPlain = removeHtml(button.getText());
				String buttonTextFormatted = button.getText();
				// setAction takes the button text from Action.NAME, so the formatted text keeps
				// the centered HTML. When removing tags leaves nothing, as for the icon-only BACK
				// button, the name is "".
				action.putValue(Action.NAME, buttonTextPlain.isEmpty() ? buttonTextPlain : buttonTextFormatted);
			}

			// copy the button icon to the action
			if (action.getValue(Action.SMALL_ICON) == null && button.getIcon() != null) {
				// setAction takes the icon from the action, so copying it here keeps the button's
				// icon.
				action.putValue(Action.SMALL_ICON, button.getIcon());
			}

			// Set before setAction so that auto-disable already works on the first click.
			action.setButtonPanel(this);

			boolean oldVisibleState = button.isVisible();
			boolean oldEnableState = button.isEnabled();

			button.setAction(action);

			// setAction takes over the state of the action, so restore the previous states of the button
			button.setVisible(oldVisibleState);
			button.setEnabled(oldEnableState);

			// ButtonPanelAction already handles the auto disablement, so the handler is removed from the button
			button.removeActionListener(actionEnablementHandler);

			// we modified the GUI so we trigger a GUI update
			button.getParent().revalidate();
		});
    }
    
    /**
     * Removes all HTML from a String
     * @param text
     * @return
     */
    private String removeHtml(String text) {
    	// The pattern is non-greedy, so each tag is removed separately, e.g. "<b>Yes</b>" gives
    	// "Yes".
    	return text.replaceAll("\\<.*?\\>", "");
    }
    
    /**
     * Adds a {@link ButtonPanelEventListener} that is executed when any ButtonPanel button is pressed
     * @param listener
     */
    public void addButtonListener(ButtonPanelEventListener listener) {
        actionEventHandler.addActionListener(listener);
    }
    
    /**
     * Removes a specified {@link ButtonPanelEventListener}.
     * @param listener
     */
    public void removeButtonListener(ButtonPanelEventListener listener) {
        actionEventHandler.removeActionListener(listener);
    }
    
    public GuiComponentDisabler getButtonDisabler() {
        return buttonDisabler;
    }
    
    /**
     * Enables or disables the specified button. If there is no button associated with the <code>ButtonPanelElement</code>
     * the method returns with no effect.
     * <p>
     * <b>Note:</b> this method will implicitly execute {@link #setButtonVisible(ButtonPanelElement, boolean)} with
     * the same parameters if the specified enabled is set to true and the button is currently invisible.
     * </p>
     * 
     * @param buttonElement the <code>ButtonPanelElement</code> whose button enabled state will be changed
     * @param enabled the desired enabled state of the button
     */
    public void setButtonEnabled(ButtonPanelElement buttonElement, boolean enabled) {
    	ThreadUtil.invokeAndWaitTolerant(() -> {
            if (buttonMap.containsKey(buttonElement)) {
                JButton button = buttonMap.get(buttonElement);
                button.setEnabled(enabled);
                // Enabling an invisible button also shows it. Disabling never hides it.
                if (enabled && !button.isVisible()) {
                	setButtonVisible(buttonElement, enabled);
                }
            }
        });
    }
    
    /**
     * Adjusts the visible state of the specified button. If there is no button associated with the <code>ButtonPanelElement</code>
     * the method returns with no effect.
     * @param buttonElement the <code>ButtonPanelElement</code> whose button visible state will be changed
     * @param visible the desired visible state of the button
     */
    public void setButtonVisible(ButtonPanelElement buttonElement, boolean visible) {
    	ThreadUtil.invokeAndWaitTolerant(() -> {
            if (buttonMap.containsKey(buttonElement)) {
                buttonMap.get(buttonElement).setVisible(visible);
            }
        });
    }
    
    /**
     * Sets both the enabled and the visible state of the specified button to the given value. If there is no
     * button associated with the <code>ButtonPanelElement</code> the method returns with no effect. 
     * 
     * @param element the <code>ButtonPanelElement</code> whose button enabled and visible states will be changed
     * @param enabled the desired enabled state of the button and the desired visible state of the button
     */
    public void setButtonEnabledAndVisible(ButtonPanelElement element, boolean enabled) {
    	ThreadUtil.invokeAndWaitTolerant(() -> {
            if (buttonMap.containsKey(element)) {
                // A single flag drives both states, so true shows and enables, and false hides and
                // disables.
                buttonMap.get(element).setEnabled(enabled);
                buttonMap.get(element).setVisible(enabled);
            }
        });
    }
    
    /**
     * Retreives the button associated with the specified element
     * @param buttonElement the element to fetch the button for
     * @return the <code>JButton</code> associatedwith the specified element or null if none exists
     */
    public JButton getButton(ButtonPanelElement buttonElement) {
        return buttonMap.get(buttonElement);
    }
    
    /**
     * Returns the {@link ButtonPanelEnablementHandler#isAutoDisableButtonsOnClick()} value
     * @return
     */
    public boolean isAutoDisableButtonsOnClick() {
        // The flag lives in the enablement handler. ButtonPanelAction reads it through the panel,
        // so bound and unbound buttons share one setting.
        return actionEnablementHandler.isAutoDisableButtonsOnClick();
    }
    
    /**
     * Sets the {@link ButtonPanelEnablementHandler#setAutoDisableButtonsOnClick(boolean)} value
     * @param autoDisableButtonsOnClick
     */
    public void setAutoDisableButtonsOnClick(boolean autoDisableButtonsOnClick) {
        actionEnablementHandler.setAutoDisableButtonsOnClick(autoDisableButtonsOnClick);
    }
    
    /**
     * Disables all components controlled (added) by the <code>buttonDisabler</code>
     */
    public void disableAll() {
    	ThreadUtil.invokeAndWaitTolerant(() -> {
    		// Covers every button added through createButton, hidden ones included.
    		buttonDisabler.disableAll();
    	});
    }
    
    /**
     * Re-enables all components controlled (added) by the <code>buttonDisabler</code>
     */
    public void enableAll() {
    	ThreadUtil.invokeAndWaitTolerant(() -> {
    		buttonDisabler.reenableAll();
    	});
    }
    
    
}
