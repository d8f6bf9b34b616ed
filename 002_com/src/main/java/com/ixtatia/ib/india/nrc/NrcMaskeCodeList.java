/*
 * Panel view that shows the content for a given URL in its content panel and offers a BACK button
 * whose action the caller binds.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.net.URL;

public class NrcMaskeCodeList extends DefaultPanelView {

    private static final long serialVersionUID = 1L;

    private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
            .getComponentFactory();

    /**
     * Built as a field initializer, after componentFactory above, since initializers run in
     * declaration order.
     */
    private final NrcMaskeCodeListContenPanel contentPanel = new NrcMaskeCodeListContenPanel(componentFactory);

    public NrcMaskeCodeList() {
        super(true);
        setContentPanel(contentPanel);
       
        // Auto-disabling is switched off, so a click does not leave the buttons disabled.
        getButtonPanel().setAutoDisableButtonsOnClick(false);

    }

    public void setBackAction(ButtonPanelAction action) {
        // Binds the action, then makes BACK enabled and visible, keeping action and visibility set
        // in one call.
        getButtonPanel().bindAction(ButtonPanelElement.BACK, action);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);
    }

    void update(URL url) {
        // The URL goes straight to the content panel; the view keeps no copy of it.
        contentPanel.update(url);

    }

}
