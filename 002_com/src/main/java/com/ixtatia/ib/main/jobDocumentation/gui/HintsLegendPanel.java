/*
 * Builds the hint legend shown beside job documentation results. A heading with table-heading font
 * and column-heading background sits at the top, and the panel built by
 * IbPanelHelper.createBulletTextPanel from the given strings fills the rest. The strings are used
 * exactly as passed in; this panel does not format, sort or filter them.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;

public class HintsLegendPanel extends JPanel {

    private static final long serialVersionUID = 2916864211486292564L;

    public HintsLegendPanel(final ComponentFactory componentFactory, ITextBlockMapper tbMapper,
            List<String> formattedHintsList) {

        super(new BorderLayout());
        setName("JobDocumentationViewHintLegentPanel");

        final IbBrowserTextArea headerLabel = new IbBrowserTextArea(tbMapper.getText(JobDocuTBIDs.HEADER_HINT), false);
        headerLabel.setFontTableHeading();
        headerLabel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        add(headerLabel, BorderLayout.NORTH);

        final JPanel hintsPanel = IbPanelHelper.createBulletTextPanel(componentFactory,
                formattedHintsList);
        add(hintsPanel, BorderLayout.CENTER);
    }
}
