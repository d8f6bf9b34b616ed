/*
 * Shows the copy-to-USB option screen: a content panel for the choices and a button panel whose
 * Next button is driven by a ComponentEnablementHandler. The chosen option is kept in a
 * CopyToUsbOptionModel. The content panel reports choices back through optionChanged, which writes
 * them into that model. The handler listens to the model's "selectedOption" property and checks it
 * with a CopyToUsbNextButtonEnablementChecker built on the same model, while callers bind button
 * actions, toggle Next visibility and push view-model data through update.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.enablement.ComponentEnablementHandler;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class CopyToUsbView extends DefaultPanelView
                           implements ICopyToUsbView, OptionChangeListener {

    private final CopyToUsbContentPanel contentPanel;
    private final CopyToUsbOptionModel selectedOptionModel = new CopyToUsbOptionModel();
    private final ComponentEnablementHandler compEnabler;

    public CopyToUsbView(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        super(componentFactory, tbMapper, true);
        // The panel is given this view as its OptionChangeListener, so choices made in it come
        // back through optionChanged.
        contentPanel = new CopyToUsbContentPanel(this, componentFactory, tbMapper);
        compEnabler = new ComponentEnablementHandler(getButtonPanel().getButton(ButtonPanelElement.NEXT));
        compEnabler.addPropertyChecker("selectedOption",
                                       new CopyToUsbNextButtonEnablementChecker(selectedOptionModel));
        // The handler listens under the same property name its checker is registered for, so
        // changes to the model reach that checker.
        selectedOptionModel.addPropertyChangeListener("selectedOption", compEnabler);
        setContentPanel(contentPanel);
        // Set only after the handler is attached, so any change event raised by this initial
        // UNDEFINED selection reaches it.
        selectedOptionModel.setSelectedElement(CopyToUsbOptionsElement.UNDEFINED);
    }

    @Override
    public String getViewName() {
        return "CopyToUsbView";
    }

    @Override
    public void update(ICopyToUsbViewModel uiModel) {
        compEnabler.execute("selectedOption");
        contentPanel.update(uiModel);
    }

    @Override
    public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
        getButtonPanel().bindAction(element, action);
    }

    @Override
    public void setNextButtonVisible(boolean visible) {
        getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT, visible);
    }

    @Override
    public CopyToUsbOptionModel getSelectedOptionModel() {
        return selectedOptionModel;
    }

    @Override
    public void optionChanged(CopyToUsbOptionsElement selectedOption) {
        selectedOptionModel.setSelectedElement(selectedOption);
    }

    @Override
    public void setUsbHintColor(ICopyToUsbViewModel.HINT_COLOR colorDefinition) {
        contentPanel.setUsbHintColor(colorDefinition);
    }
}
