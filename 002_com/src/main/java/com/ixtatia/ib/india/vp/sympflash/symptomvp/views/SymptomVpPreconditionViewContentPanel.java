/*
 * Lays out the precondition screen from a SymptomVpPreconditionViewModel in a one-column
 * GridBagLayout. Row 0 holds a header label whose text and icon depend on the model's style, and
 * row 1 holds a text panel with the model's text sections. The component factory and text block
 * mapper are looked up in ServiceRegistry.INSTANCE rather than taken from the model.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * content panel of the <SymptomVpPreconditionView>
 *
 */
@SuppressWarnings("PMD.SingularField")
class SymptomVpPreconditionViewContentPanel extends JPanel {

    /**
     * It is fetched first in the constructor and used by both addHeading and addTextSections, so
     * it must be set before either runs.
     */
    private final ComponentFactory componentFactory;

    /**
     * Constructor for a new <SymptomVpPreconditionViewContentPanel>
     */
    SymptomVpPreconditionViewContentPanel(SymptomVpPreconditionViewModel symptomVpPreconditionViewModel) {
        componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
        GridBagLayout gridBagLayout = new GridBagLayout();
        // The single column gets weight 1, and the rows get 0 for the header and 1 for the text
        // panel.
        gridBagLayout.columnWeights = new double[] {1.0};
        gridBagLayout.rowWeights = new double[] {0.0, 1.0};
        setLayout(gridBagLayout);
        setBackground(Color.WHITE);
        setName(symptomVpPreconditionViewModel.getPanelName());

        // The heading takes row 0 and the text sections take row 1, which matches the row weights
        // set above.
        addHeading(symptomVpPreconditionViewModel.getStyle());
        addTextSections(symptomVpPreconditionViewModel.getTextSections());
    }

    private void addHeading(SymptomVpPreconditionView.HeaderStyle style) {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // A null style, or one without a case in the factory, throws IllegalArgumentException, and
        // that exception escapes this panel's constructor.
        SymptomVpPreconditionViewHeaderInfo headerInfo = new SymptomVpPreconditionViewHeaderInfoFactory(textBlockMapper).createHeaderInfo(style);
        GuiUtilities guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);
        JLabel header = guiUtilities.createFormattedHeaderLabel(headerInfo.getText(), headerInfo.getIcon());
        header.setBackground(Color.WHITE);
        add(header, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 0));
    }

    private void addTextSections(List<String> textSections) {
        JPanel panelInfo = IbPanelHelper.createTextPanel(componentFactory, 3, true, textSections);
        // FILL BOTH with 10-pixel insets lets the text panel take the weighted row while keeping
        // it off the header and the edges.
        add(panelInfo, new ExtGridBagConstraints(0,1).setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.BOTH).setInsets(10, 10, 10, 10));
    }

}
