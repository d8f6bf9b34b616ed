/*
 * Builds the body of the business case hints view from the data model's business case. Text and
 * GUI services are looked up from the global service registry. A white, border-laid-out panel is
 * created empty. Each update call adds a header and a bullet list of hints when the business case
 * has any.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint.details;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.BusinesscaseHintsResolver;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

class OnOffBusinessCaseHintContentPanel extends JPanel {

    private static final long serialVersionUID = 3316605271787214128L;

    OnOffBusinessCaseHintContentPanel() {
        setName("OnOffHintsPanel");
        setLayout(new BorderLayout());
        setBackground(Color.WHITE);
    }

    void update(OnlineOfflineDataModel dataModel) {
        
        // With no hints the panel keeps whatever it already holds, which is nothing on a first
        // call, so the resolver and services are never touched.
        if (!BusinesscaseHintsResolver.hasHints(dataModel.getOnlineOfflineData().getBusinessCase())) {
            return;
        }
        
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
        // The same mapper used for the header resolves each hint text, so header and bullets share
        // one text source.
        List<String> hints = new BusinesscaseHintsResolver(textBlockMapper)
                .getHints(dataModel.getOnlineOfflineData().getBusinessCase());
        GuiUtilities guiUtil = new GuiUtilities(
                ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
                        .getComponentFactory(),
                textBlockMapper);
        JLabel header = guiUtil.createFormattedHeaderLabel();
        // The header label's text is set to HTML from the mapper, so the label renders any markup
        // that text contains.
        header.setText(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.BUSINESSCASE_HINTS));
        add(header, BorderLayout.NORTH);
        // Header goes to NORTH and bullets to CENTER. Because update only adds, a second call
        // replaces what sits in those two regions of the border layout.
        add(IbPanelHelper.createBulletTextPanel(ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory(), hints), BorderLayout.CENTER);
            
    }

}
