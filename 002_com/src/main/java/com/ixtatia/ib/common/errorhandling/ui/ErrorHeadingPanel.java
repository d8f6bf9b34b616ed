/*
 * Builds the white heading strip shown at the top of an error display: a caution icon followed by
 * the error text block, styled as an attention heading. The icon and the text sit in a horizontal
 * row. That row is stacked in a vertical column above a fixed line gap, and the column fills the
 * centre of the panel.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.HeadingAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ErrorHeadingPanel extends JPanel {

    /**
     * Package-private; other code gets this panel through
     * ErrorPresentationContentBuilder.createHeadingPanelError.
     */
    ErrorHeadingPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        setLayout(new BorderLayout());
        setBackground(Color.white);

        JPanel headingPanel = new JPanel();
        headingPanel.setLayout(new BoxLayout(headingPanel, BoxLayout.PAGE_AXIS));
        headingPanel.setBackground(Color.white);

        JPanel subHeadingPanel = new JPanel();
        subHeadingPanel.setLayout(new BoxLayout(subHeadingPanel, BoxLayout.LINE_AXIS));
        subHeadingPanel.setBackground(Color.white);

        JLabel iconLabel = componentFactory.createLabel();
        iconLabel.setIcon(IbIcons.getCaution());
        // The error text is converted with asHtml before it goes into the label, and the label's
        // look is then set by the attention heading configuration.
        JLabel txtHeading = componentFactory.createLabel(StringUtils.asHtml(textBlockMapper.getText(TBIDs.ERROR)));
        TextComponentConfigurator.configure(txtHeading).as(new HeadingAttentionConfiguration());

        subHeadingPanel.add(iconLabel);
        // A 5-pixel horizontal gap keeps the icon from touching the heading text.
        subHeadingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        subHeadingPanel.add(txtHeading);

        // The row is wrapped by IbPanelHelper before it is stacked, and the default line space
        // below it separates the heading from the content that follows.
        headingPanel.add(IbPanelHelper.wrapInPanelWithGlue(subHeadingPanel));
        headingPanel.add(Box.createRigidArea(IbPanelHelper.defaultSpaceBetweenLines));

        add(headingPanel, BorderLayout.CENTER);
    }
}
