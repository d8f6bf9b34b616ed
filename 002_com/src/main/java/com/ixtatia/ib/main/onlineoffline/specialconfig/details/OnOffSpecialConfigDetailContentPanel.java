/*
 * Lays out the detail content: a full-width header with the mapped special-config text, then one
 * row pairing a fixed "Loaded Debug.ini: " label with a value label. Components come from the
 * registry's component factory and text mapper at construction. update copies the data's debug ini
 * path into the value label and revalidates.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig.details;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class OnOffSpecialConfigDetailContentPanel extends JPanel {

    private final JLabel debugIniPathValueLabel;

    OnOffSpecialConfigDetailContentPanel() {
        final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
                .getComponentFactory();
        final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

        this.setName("OnOffSpecialConfigDetailPanel");
        GridBagLayout gridBagLayout = new GridBagLayout();
        // There are three columns: the third has weight 1.0 and takes all spare width, which keeps
        // the caption and value packed at the left; the middle column has a minimum width of 1.
        gridBagLayout.columnWidths = new int[]{0, 1, 0};
        gridBagLayout.rowHeights = new int[]{0};
        gridBagLayout.columnWeights = new double[]{0.0, 0.0, 1.0};
        gridBagLayout.rowWeights = new double[]{0.0};
        setLayout(gridBagLayout);
        setBackground(Color.WHITE);

        GuiUtilities guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);
        JLabel header = guiUtilities.createFormattedHeaderLabel();
        header.setText(textBlockMapper.getText(OnlineOfflineTBID.SPECIAL_CONFIG));
        // The header spans all three columns and fills horizontally, and its bottom inset of 10
        // separates it from the data row below.
        this.add(header, new ExtGridBagConstraints(0, 0).setSpan(3, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0,
                0, 10, 0));

        // This caption is a literal string, not text from the mapper, so it is not localized like
        // the header.
        JLabel debugIniPathLabel = componentFactory.createLabel("Loaded Debug.ini: ");
        debugIniPathLabel.setName("OnOffSpecialConfigDebugIniPathLabel");
        debugIniPathLabel.setIcon(IbIcons.getDot());
        // The caption sits in column 0 and the value in column 1, both anchored WEST with a bottom
        // inset of 5.
        this.add(debugIniPathLabel, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 5, 5));

        debugIniPathValueLabel = componentFactory.createLabel("", true);
        debugIniPathValueLabel.setName("OnOffSpecialConfigDebugIniPathValue");
        this.add(debugIniPathValueLabel, new ExtGridBagConstraints(1, 1).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 5,
                0));

    }

    void update(OnlineOfflineSpecialConfigData dataModel) {
        // The path is shown exactly as the data returns it; revalidate lets the layout resize the
        // label, because the text width changes with the path length.
        debugIniPathValueLabel.setText(dataModel.getDebugIniPath());
        this.revalidate();
    }


}
