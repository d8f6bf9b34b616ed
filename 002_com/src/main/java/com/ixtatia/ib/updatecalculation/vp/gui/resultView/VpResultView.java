/*
 * Panel view for the update calculation result. It forwards the presenter's button and content
 * calls to its button panel and to a `VpResultContentPanel`, which it owns and gives itself as
 * parent.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.JPanel;

public class VpResultView extends DefaultPanelView implements IUpdateSwCalculationView {

    private static final long serialVersionUID = -7700211066856837456L;
    private final VpResultContentPanel vpResultContentPanel;

    public VpResultView(final ComponentFactory componentFactory,
            final ITextBlockMapper textBlockMapper) {

        super(componentFactory, textBlockMapper, true, false);
        setName("VpResultView");

        // Passing `this` as parent makes each content rebuild revalidate the whole view.
        vpResultContentPanel = new VpResultContentPanel(componentFactory, textBlockMapper, this);
        setContentPanel(vpResultContentPanel);
    }

    @Override
    public void bindAction(final ButtonPanelElement element, final ButtonPanelAction action) {
        getButtonPanel().bindAction(element, action);
    }

    /**
     * Makes the content opaque and turns off auto-disable on click, so buttons stay usable after a
     * press. It then enables every button, since the presenter's actions can be triggered again
     * while the view is shown.
     */
    @Override
    protected void setContentPanel(final JPanel contentPanel) {
        contentPanel.setOpaque(true);
        super.setContentPanel(contentPanel);
        getButtonPanel().setAutoDisableButtonsOnClick(false);
        reenableAllButtons();
    }

    private void reenableAllButtons() {
        getButtonPanel().enableAll();
    }

    @Override
    public void update(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
        vpResultContentPanel.update(instructionInfoModel, ecuInfoModel);
    }

    @Override
    public void hideAllButtons() {
        // These are the three buttons the presenter binds; it turns the needed ones back on after
        // this.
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
        // A fixed name that matches the one given to `setName` in the constructor.
        return "VpResultView";
    }
}
