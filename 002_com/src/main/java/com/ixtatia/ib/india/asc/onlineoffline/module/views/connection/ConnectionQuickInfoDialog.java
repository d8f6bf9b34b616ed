/*
 * Builds a fixed-size dialog of connection hints: a general hint with a bulleted list of two
 * products, then two product sections, each with a bold header, a settings hint and a bulleted
 * list. Every component goes into one GridBag column, one per row, top to bottom in the order it
 * is added. All texts come from the text block mapper passed to the constructor, some through the
 * mapper's lookup and some built from default texts.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class ConnectionQuickInfoDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * All components are built during construction; nothing in the dialog is added or changed
     * afterwards.
     */
    ConnectionQuickInfoDialog(final ITextBlockMapper textBlockMapper) {
        initComponents(textBlockMapper);
    }

    private void initComponents(final ITextBlockMapper textBlockMapper) {
        final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
        final JPanel contentPane;
        final JLabel commonHintHeader;
        final JLabel productHint;
        final JPanel productListPanel;
        final JLabel starDiagnosisHintHeader;
        final JLabel networkHint;
        final JPanel networkListPanel;
        final JLabel xentryControlHintHeader;
        final JLabel networkHint1;
        final JPanel networkListPanel1;
        final Component verticalStrut, verticalStrut1, verticalStrut2;
        // Each add uses rowIndex++, so components stack in insertion order. The twelve adds fill
        // rows 0 through 11 and leave rowIndex at 12; inserting a component anywhere shifts every
        // later row down by one.
        int rowIndex = 0;
        final String frameTitle = textBlockMapper.getText(OnlineOfflineTBID.INFO_CHECK_NETWORK_CONNECTION_AND_RETRY);
        setTitle(frameTitle);
        // Places the dialog at 100,100 on screen with a fixed 850 by 500 size. The dialog is not
        // packed, so its size does not follow the content's preferred size.
        setBounds(100, 100, 850, 500);
        contentPane = createContentPanel();
        setContentPane(contentPane);

        // A 20-pixel vertical strut adds spacing at the top, and the two later struts separate the
        // sections in the same way.
        verticalStrut1 = Box.createVerticalStrut(20);
        contentPane.add(verticalStrut1, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 0));
        commonHintHeader = componentFactory.createLabel(textBlockMapper.getText(OnlineOfflineTBID.INFO_COMMON_HINT));
        // The bold header font keeps the label's own family and size and changes only the style;
        // the other two headers repeat the same three steps.
        final Font headerFont1 = commonHintHeader.getFont();
        commonHintHeader.setFont(new Font(headerFont1.getFamily(), Font.BOLD, headerFont1.getSize()));
        contentPane.add(commonHintHeader, new ExtGridBagConstraints(0, rowIndex++).setAnchor(GridBagConstraints.WEST)
                .setInsets(0, 0, 5, 0));
        productHint = componentFactory.createLabel(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_NETWORK_CONNECTION_FOR_PRODUCTS));
        contentPane.add(productHint, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 0));
        // The two bullet entries use the same text block IDs that the two section headers below
        // join into their titles.
        productListPanel = IbPanelHelper.createBulletTextPanel(componentFactory, 5, false,
                new String[] { textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_STARDIAGNOSIS),
                        textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_XENTRYKIT) });
        contentPane.add(productListPanel, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.BOTH)
                .setInsets(0, 0, 5, 0));

        verticalStrut = Box.createVerticalStrut(20);
        contentPane.add(verticalStrut, new ExtGridBagConstraints(0, rowIndex++).setInsets(0, 0, 5, 0));
        // Unlike the other texts, this header joins the default texts of two IDs as "first
        // (second)" and only then passes the result to getTextAsHtml. Its words therefore do not
        // come from the mapper's getText lookup for either ID.
        final String starDiagnosisHintText = OnlineOfflineTBID.INFO_SDNETCONTROL.getDefaultText() + " ("
                + OnlineOfflineTBID.INFO_STARDIAGNOSIS.getDefaultText() + ")";
        final String starDiagnosisHint2HtmlText = textBlockMapper.getTextAsHtml(0, starDiagnosisHintText);
        starDiagnosisHintHeader = componentFactory.createLabel(starDiagnosisHint2HtmlText);
        final Font headerFont2 = starDiagnosisHintHeader.getFont();
        starDiagnosisHintHeader.setFont(new Font(headerFont2.getFamily(), Font.BOLD, headerFont2.getSize()));
        contentPane.add(starDiagnosisHintHeader, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 0));
        networkHint = componentFactory
                .createLabel(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_NETWORK_CONNECTION_SETTINGS));
        contentPane.add(networkHint, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 0));
        networkListPanel = IbPanelHelper.createBulletTextPanel(componentFactory, 5, false,
                new String[] { textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_CABLE_NETWORK_WORKSHOP),
                        textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_RADIO_NET_WORKSHOP) });
        contentPane.add(networkListPanel, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.BOTH)
                .setInsets(0, 0, 5, 0));

        verticalStrut2 = Box.createVerticalStrut(20);
        contentPane.add(verticalStrut2, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 0));
        final String xentryControlHintHeaderText = OnlineOfflineTBID.INFO_XENTRYCONTROL.getDefaultText() + " ("
                + OnlineOfflineTBID.INFO_XENTRYKIT.getDefaultText() + ")";
        final String xentryControlHintHeaderHtmlText = textBlockMapper.getTextAsHtml(0, xentryControlHintHeaderText);
        xentryControlHintHeader = componentFactory.createLabel(xentryControlHintHeaderHtmlText);
        final Font headerFont3 = xentryControlHintHeader.getFont();
        xentryControlHintHeader.setFont(new Font(headerFont3.getFamily(), Font.BOLD, headerFont3.getSize()));
        contentPane.add(xentryControlHintHeader, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 0));
        // Reuses the previous section's settings hint text in a new label, because a Swing
        // component can belong to only one parent at a time and the earlier label is already
        // placed.
        networkHint1 = componentFactory.createLabel(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_NETWORK_CONNECTION_SETTINGS));
        contentPane.add(networkHint1, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 0));
        networkListPanel1 = IbPanelHelper.createBulletTextPanel(componentFactory, 5, false,
                new String[] { textBlockMapper.getTextAsHtml(OnlineOfflineTBID.INFO_WORKSHOP) });
        contentPane.add(networkListPanel1, new ExtGridBagConstraints(0, rowIndex++).setFill(GridBagConstraints.BOTH)
                .setInsets(0, 0, 5, 0));
    }

    /**
     * Uses a single column with weight 1.0, so every row spans the full width inside an empty
     * border of 5 px top and bottom and 10 px left and right.
     */
    private JPanel createContentPanel() {
        final JPanel contentPane;
        final GridBagLayout gbl_contentPane;
        contentPane = new JPanel();
        contentPane.setBackground(Color.WHITE);
        contentPane.setBorder(new EmptyBorder(5, 10, 5, 10));
        gbl_contentPane = new GridBagLayout();
        gbl_contentPane.columnWidths = new int[1];
        gbl_contentPane.rowHeights = new int[14];
        gbl_contentPane.columnWeights = new double[] { 1.0 };
        // Every row has weight zero except the last, whose tiny Double.MIN_VALUE weight gives it
        // all extra vertical space. Because 14 rows are declared and only 12 are used, that empty
        // last row absorbs the space and keeps the content at the top.
        gbl_contentPane.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
        contentPane.setLayout(gbl_contentPane);
        return contentPane;
    }
}
