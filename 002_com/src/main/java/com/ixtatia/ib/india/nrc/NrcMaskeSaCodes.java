/*
 * Panel view for a list of string codes. The constructor takes the text block mapper and the
 * component factory from the ServiceRegistry, builds the content panel from both, and mirrors its
 * background. update hands a new list to that panel. The caller binds the BACK action through
 * setBackAction.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.util.List;

public class NrcMaskeSaCodes extends DefaultPanelView {

    private static final long serialVersionUID = 1L;
    private final ITextBlockMapper textBlockMapper;
    /**
     * Field initializers run before the constructor body, so the factory is already set when the
     * content panel is built.
     */
    private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
            .getComponentFactory();

    private final NrcMaskeSaCodesContenPanel contentPanel;

    public NrcMaskeSaCodes() {
        super(true);
        // Must come before the panel is created, because the panel takes the mapper as a
        // constructor argument.
        textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        contentPanel = new NrcMaskeSaCodesContenPanel( textBlockMapper,componentFactory);
        setContentPanel(contentPanel);
        // Copies the content panel's background onto the view, so both show the same color.
        setBackground(contentPanel.getBackground());
        getButtonPanel().setAutoDisableButtonsOnClick(false);

    }

    public void setBackAction(ButtonPanelAction action) {
        getButtonPanel().bindAction(ButtonPanelElement.BACK, action);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);
    }

    void update(List<String> saCodes) {
        // The list is passed on as is, with no filtering or copying here.
        contentPanel.update(saCodes);

    }

}
