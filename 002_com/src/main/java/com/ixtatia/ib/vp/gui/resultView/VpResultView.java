/*
 * Shows the vehicle-programming result screen as a panel view whose content is a
 * VpResultContentPanel, built in the constructor and installed through the overridden
 * setContentPanel. Model updates from the presenter side are passed straight to that content
 * panel, while the button methods work on the button panel inherited from DefaultPanelView.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.JPanel;

/**
 * UI class for the presentation of the Vehicle-Programming results.
 *
 */
public class VpResultView extends DefaultPanelView implements IUpdateSwCalculationView {

    /** Serialized Class-Id. */
    private static final long                     serialVersionUID = -7700211066856837456L;

    private final VpResultContentPanel            vpResultContentPanel;

    /**
     * Constructor for a new {@link VpResultView}
     *
     * @param componentFactory
     *            The {@link ComponentFactory} for UI components
     * @param textBlockMapper
     *            The {@link ITextBlockMapper} for localization purpose
     */
    public VpResultView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper, true, false);
        this.setName("VpResultView");
        // The content panel gets this view as well as the factory and mapper, and it must exist
        // before setContentPanel installs it on the next line.
        this.vpResultContentPanel = new VpResultContentPanel(componentFactory, textBlockMapper, this);
        this.setContentPanel(this.vpResultContentPanel);
    }

    @Override
    public void bindAction(final ButtonPanelElement element, final ButtonPanelAction action) {
        getButtonPanel().bindAction(element, action);
    }

    /**
     * Installing content also resets the buttons, so after any content swap every button starts
     * enabled.
     */
    @Override
    protected void setContentPanel(final JPanel contentPanel) {
        contentPanel.setOpaque(true);
        super.setContentPanel(contentPanel);
        // With auto-disable off, a click leaves its button enabled, so only explicit
        // setButtonEnabledAndVisible or hideAllButtons calls change button state.
        getButtonPanel().setAutoDisableButtonsOnClick(false);
        reenableAllButtons();
    }

    private void reenableAllButtons() {
        getButtonPanel().enableAll();
    }

    @Override
    public void update(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
        this.vpResultContentPanel.update(instructionInfoModel, ecuInfoModel);
    }

    /**
     * Only YES, NO and NEXT are hidden; any other element bound to the button panel keeps its
     * current state.
     */
    @Override
    public void hideAllButtons() {
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.YES, false);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NO, false);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, false);
    }

    @Override
    public void setButtonEnabledAndVisible(final ButtonPanelElement element, final boolean enabledAndVisible) {
        getButtonPanel().setButtonEnabledAndVisible(element, enabledAndVisible);
    }

    @Override
    public String getViewName() {
        // Matches the component name set in the constructor, so both identify the view by the same
        // string.
        return "VpResultView";
    }

}
