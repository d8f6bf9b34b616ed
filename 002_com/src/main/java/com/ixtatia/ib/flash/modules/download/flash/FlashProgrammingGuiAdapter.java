/*
 * Holds GUI pieces shared by the flash views. These are the text-block mapper taken from
 * GuiFlashUtil's GuiUtilities, the caller's component factory, a remaining-time text area and an
 * empty security panel. addDefaultContent2SecViewPart fills a caller's panel top to bottom in a
 * GridBagLayout with a warning heading, safety texts, spacer rows and the hint block from
 * security. createTable and wrapContentToScrollPane build a disabled, gridless table and a white
 * panel that holds a scroll pane.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.guis.util.GuiFlashUtil;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.config.TableColumnAdjuster;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class contains common data for GUI and also some GUI elements.
 *
 */
public class FlashProgrammingGuiAdapter {
    /**
     * Field initialisers run before the constructor body, so guiUtilities is set when the
     * constructor reads the mapper from it.
     */
    private final GuiUtilities guiUtilities = GuiFlashUtil.getGuiUtilities();
    private final ITextBlockMapper textBlockMapper;
    private final JTextArea textRemainingTime;
    private final JPanel securityViewPartJPanelToShow;
    private final ComponentFactory componentFactory;

    public FlashProgrammingGuiAdapter(final ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
        textBlockMapper = guiUtilities.getTextblockMapper();
        securityViewPartJPanelToShow = new JPanel();
        // Starts as "-:-- " plus the MIN text block and keeps that until a caller replaces the
        // text.
        textRemainingTime = guiUtilities.createTextArea(
                new String[] {"-:-- " + getText(TBIDs.MIN)}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
        textRemainingTime.setName("remainingTime");
    }

    public GuiUtilities getGuiUtilities() {
        return guiUtilities;
    }

    public void addDefaultContent2SecViewPart(JPanel jPanel) {
        // The panel's layout is replaced first because each later add places components through
        // this same layout.
        GridBagLayout gblControlPane = initDefaultGridBagLayout(jPanel);

        // Icon and heading share row 0; after that each row++ gives one item its own row. The
        // traced order is: diag plug 1, spacer 2, hint 3, charger 4, consumers 5, diag plug 6, car
        // 7, motor 8, spacers 9 and 10, filler 11.
        int row = 0;
        ImageIcon iconWarning = IbIcons.getWarning();

        JLabel attentionIcon = guiUtilities.createLabel(iconWarning);
        attentionIcon.setForeground(Color.RED);
        // The icon takes column 0 without advancing row, so the heading added next lands beside it
        // in column 1.
        jPanel.add(attentionIcon,
                new ExtGridBagConstraints(0, row).setAnchor(GridBagConstraints.LINE_START).setInsets(0, 0, 20, 0));

        JLabel attentionLabel = guiUtilities.createLabel(getTextBlockMapper().getText(TBIDs.WARNING));
        // Keeps the label's font family but switches it to plain style at size 30.
        attentionLabel.setFont(attentionLabel.getFont().deriveFont(Font.PLAIN, 30.0f));
        attentionLabel.setForeground(Color.RED);
        jPanel.add(attentionLabel,
                new ExtGridBagConstraints(1, row++).setAnchor(GridBagConstraints.LINE_START).setInsets(0, 0, 20, 0));

        // 1. Sicherheitshinweis:
        JTextArea textAttentionDiagPlug =
                guiUtilities.addTextArea(TBIDs.SAFETYHINT_DIAGPLUG, jPanel, gblControlPane, row++, false);
        // Attention styling is applied first and the 20-point size after, so the explicit size is
        // the one the area keeps.
        guiUtilities.setFontAttentionText(textAttentionDiagPlug);
        guiUtilities.setFontSize(textAttentionDiagPlug, 20.0f);

        absatz(gblControlPane, jPanel, row++);

        // The hint block spans both columns of this row, below the first spacer.
        security(gblControlPane, jPanel, row++);

        // Für Testbereitschaft bitte Ladegerät anschliessen
        guiUtilities.addTextArea(1, TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER, jPanel, gblControlPane, row++, false);

        // Achtung es können Verbraucher eingeschlatet sein
        guiUtilities.addTextArea(2, TBIDs.SAFETYHINT_CONSUMER, jPanel, gblControlPane, row++, false);

        // Überprüfen Sie, ob das Diagnosekabel angeschlossen ist
        guiUtilities.addTextArea(3, TBIDs.SAFETYHINT_DIAGPLUG, jPanel, gblControlPane, row++, false);

        // Achtung das Auto darf nicht bewegt werden.
        guiUtilities.addTextArea(4, TBIDs.SAFETYHINT_CAR, jPanel, gblControlPane, row++, true);

        //Achtung der Motor darf nicht laufen
        guiUtilities.addTextArea(5, TBIDs.SAFETYHINT_MOTOR, jPanel, gblControlPane, row++, true);

        absatz(gblControlPane, jPanel, row++);

        absatz(gblControlPane, jPanel, row++);

        // The final empty label spans two columns with weights 1.0.
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, new JLabel(""), 0, row,
                new IbWHParameter(2, 1, 1.0, 1.0));
    }

    /**
     * 
     * This function puts the hint text into the panel.
     * 
     * @param gblControlPane
     *            current layout setting
     * @param jPanel
     *            next parent panel to add component for content
     */
    public void security(GridBagLayout gblControlPane, JPanel jPanel, int row) {

        // Both texts go into one String array, so they end up in a single text area rather than
        // two.
        String strTemp = getTextBlockMapper().getText(TBIDs.HINT);
        String strTemp1 = getTextBlockMapper().getText(TBIDs.ECUS_MAY_BE_DESTROYED_IF_HINTS_ARE_IGNORED);
        final JTextArea txtProgramming = guiUtilities.createTextArea(new String[] {strTemp, strTemp1},
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        // Line wrap lets the long warning break within the available width.
        txtProgramming.setLineWrap(true);
        // The area is added through guiUtilities.getTextItem, spanning two columns with weights
        // 1.0 in both directions.
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(txtProgramming), 0, row,
                new IbWHParameter(2, 1, 1.0, 1.0));
    }

    /**
     * Initializes the GridBagLayout of the passed JPanel and sets the color to white.
     *
     * @param panel
     *            The JPanel to configure
     * @return The configured GridBagLayout
     */
    public GridBagLayout initDefaultGridBagLayout(JPanel panel) {
        GridBagLayout gbl = new GridBagLayout();
        // The background is set here, so every panel passed in comes out white as well as laid
        // out.
        panel.setBackground(Color.WHITE);

        panel.setLayout(gbl);

        return gbl;
    }

    /**
     * 
     * This function adds an empty label to get space for a new line.
     * 
     * @param gblControlPane
     *            current layout setting
     * @param jPanel
     *            next parent panel to add component for content
     */
    public void absatz(GridBagLayout gblControlPane, JPanel jPanel, int row) {
        // Weighty 0.1 gives each spacer a small share of the extra height next to the rows
        // weighted 1.0.
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, new JLabel(""), 0, row,
                new IbWHParameter(2, 1, 1.0, 0.1));
    }

    /**
     * This function returns the string representation of requested textblock identifier
     *
     * @param textblock textblock identifier which refers to some text
     * @return often referenced text as a string
     */
    public String getText(final TBIDs textblock) {
        // Delegates to guiUtilities rather than to the textBlockMapper field.
        return guiUtilities.getText(textblock);
    }

    public JTextArea getTextRemainingTime() {
        return textRemainingTime;
    }

    /**
     * The same panel instance is returned on every call; nothing in this class adds content to it.
     */
    public JPanel getSecurityViewPanel() {
        return securityViewPartJPanelToShow;
    }

    public JTable createTable(final String[][] rowData, final String[] columnNames) {
        final JTable table = guiUtilities.createTable(rowData, columnNames);
        final DefaultTableCellRenderer defaultCellRenderer = new DefaultTableCellRenderer();
        // Installing a fresh DefaultTableCellRenderer for Object replaces whatever renderer
        // createTable set for plain cells.
        table.setDefaultRenderer(Object.class, defaultCellRenderer);
        table.setShowGrid(false);
        // Disabling the table blocks editing and selection through user input.
        table.setEnabled(false);
        // Gives 10 units of horizontal space between cells and none vertically, since the grid is
        // hidden.
        table.setIntercellSpacing(new Dimension(10, 0));

        // Adjust column widths.
        final TableColumnAdjuster tca = new TableColumnAdjuster(table, 20);
        // Widths are adjusted once, from the rows present when the table is built.
        tca.adjustColumns();

        return table;
    }

    public JPanel wrapContentToScrollPane(final Component jMainContent) {
        final JScrollPane scrollPane = getComponentFactory().createScrollPane(jMainContent);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        scrollPane.setViewportView(jMainContent);
        // The scroll position is reset to the top-left later through invokeLater, not at once.
        IbSwingUtilitiesWithLogging.invokeLater(() -> {
            scrollPane.getVerticalScrollBar().setValue(0);
            scrollPane.getHorizontalScrollBar().setValue(0);
        });

        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBackground(Color.WHITE);

        // Weight 1.0 and fill BOTH let the scroll pane take all the panel's space, anchored at the
        // top-left.
        final ExtGridBagConstraints anchor = new ExtGridBagConstraints(0, 0).setWeight(1.0, 1.0)
                .setFill(GridBagConstraints.BOTH).setAnchor(GridBagConstraints.NORTHWEST);

        mainPanel.add(scrollPane, anchor);
        return mainPanel;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }
}
