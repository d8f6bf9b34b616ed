/*
 * Base grid panel for the ECU part of the update calculation result view. Its constructor builds
 * all content in one pass. First comes a block with the estimated total duration, then whatever
 * the subclass adds in buildEcuPresentation, then a filler label. Each step takes the next free
 * row and returns the one after it. Subclasses use the shared text block mapper and component
 * factory through the package accessors.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

abstract class EcuInformationPanel extends JPanel {

    private static final long serialVersionUID = -3247212488899914252L;

    /**
     * These tags are appended to component names so the title and value area of the same entry get
     * distinct names.
     */
    static final String TITLE_TAG = "TITLE";
    static final String VALUE_TAG = "VALUE";

    private final ITextBlockMapper textBlockMapper;
    private final ComponentFactory compFactory;
    private final String totalProgrammingTime;
    /**
     * Sets how many grid columns the total-duration block spans: 2 for the legacy layout and 4 for
     * the Mbos layout.
     */
    private final int numberOfColumns;


    public EcuInformationPanel(UpdateSwCalcResultViewEcuInfoModel ecuInfoModel, ComponentFactory compFactory,
            ITextBlockMapper textBlockMapper, String totalProgrammingTime, int numberOfColumns) {
        this.compFactory = compFactory;
        this.textBlockMapper = textBlockMapper;
        this.totalProgrammingTime = totalProgrammingTime;
        this.numberOfColumns = numberOfColumns;
        this.setLayout(new GridBagLayout());
        this.setBackground(Color.WHITE);

        this.setName("VpResultViewEcuContent");

        int row = 0;

        // Fields are assigned above because buildEcuPresentation runs from this constructor, while
        // the subclass constructor has not yet finished.
        row = addTotalFlashDuration(row);

        row = buildEcuPresentation(ecuInfoModel, row, totalProgrammingTime);

        // The weighted empty label in the last row takes up any extra space, so the content stays
        // packed at the top.
        add(new JLabel(""), new EcuInfoPanelGBC(0, row).setWeight(1, 1));
    }

    /**
     * Puts the heading, the duration text and an empty spacer in a nested panel in the presenter
     * background colour, adds it as one row, and returns currentRow + 1, so 0 becomes 1.
     */
    private int addTotalFlashDuration(int currentRow) {
        String headerTextTotalUpdateDuration = textBlockMapper.getText(VP_RESULT_TBIDs.ESTIMATED_TOTAL_DURATION);

        JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

        innerPanel.add(IbBrowserTextArea.createTableHeading(headerTextTotalUpdateDuration),
                new EcuInfoPanelGBC(0, 0).setWeight(1, 0));
        innerPanel.add(new IbBrowserTextArea(totalProgrammingTime), new EcuInfoPanelGBC(0, 1));
        innerPanel.add(new IbBrowserTextArea(""), new EcuInfoPanelGBC(0, 2));

        add(innerPanel,
                new EcuInfoPanelGBC(0, currentRow).setWeight(1, 0).setSpan(numberOfColumns, 1));

        return currentRow + 1;
    }

    abstract int buildEcuPresentation(UpdateSwCalcResultViewEcuInfoModel ecuInfoModel,
            int currentRow, String totalProgrammingTime);

    String getText(ITextBlock tb) {
        return textBlockMapper.getText(tb);
    }

    ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }

    ComponentFactory getCompFactory() {
        return compFactory;
    }

}
