/*
 * Builds the parallel-flash progress view as rows of a GridBagLayout: a header, the remaining-time
 * area, one overall progress bar for all ECUs, and a scrolling table with one row per ECU. A
 * single FlashAllOverProgressBarForAllEcusParallelMode instance is created first and shared. The
 * overall bar, the table and each ECU's overall and single-step progress listeners are all
 * registered on it, so it must exist before the table entries are built. Each row-adding helper
 * takes the next free grid row and returns the row after the last one it used, and the caller
 * stores that value back into its row counter.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.common.textblocks.FlashTextUtil;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressTextAreas;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableModel;

/**
 * <p>
 * Panel showing the progress for multiple ECUs that are flashed in parallel.
 *
 */
class FlashMainParallelEcusModeContentPanel extends BaseFlashMainContentPanel {

    private static final long serialVersionUID = -137597923958895449L;

    /**
     * Used for the table model texts and the overall-progress label; the same mapper is also
     * passed to the superclass and to GuiUtilities.
     */
    private final ITextBlockMapper textBlockMapper;
    /**
     * Only used to create the cell renderers for table columns 1 to 4.
     */
    private final ComponentFactory componentFactory;
    /**
     * Built once per panel from the same factory and mapper; it creates every text area, progress
     * bar and the table.
     */
    private final GuiUtilities guiUtilities;

    /**
     * Constructor.
     * 
     * @param flashProgrammingViewData
     *            flash programming view data {@link IFlashProgrammingViewData}
     * @param componentFactory
     *            componentFactory to create components
     * @param textBlockMapper
     *            mapper interface to handle the language texts
     */
    FlashMainParallelEcusModeContentPanel(IFlashProgrammingViewData flashProgrammingViewData,
            ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper);

        this.componentFactory = componentFactory;
        this.textBlockMapper = textBlockMapper;
        this.guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);

        setLayout(new GridBagLayout());
        setBackground(Color.WHITE);

        // All rows are added during construction from the view data passed in; the panel keeps no
        // reference to that data.
        createMainPanelParaFlash(flashProgrammingViewData);
    }

    private void createMainPanelParaFlash(IFlashProgrammingViewData flashProgrammingViewData) {

        // Rows count up from 0: header 0, remaining time 1, spacer 2, overall label and bar 3 and
        // 4, spacer 5, table 6, spacer 7, secondary part 8.
        GridBagLayout layout = initDefaultGridBagLayout(this);
        int row = 0;

        // Header Panel is added to first position
        header(layout, this, row++);

        // Panel with labels and text areas showing the remaining time
        remainingTime(layout, this, row++);

        absatz(layout, this, row++);

        // Created before the table because each table entry registers that ECU's listeners on this
        // object, and the finished table is attached to it as well.
        FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash = new FlashAllOverProgressBarForAllEcusParallelMode(
                flashProgrammingViewData.getEcuDatas());
        // The helper fills two rows and returns the next free one, and assigning its result to row
        // replaces the post-increment in the argument. For example, called with 3 it returns 5.
        row = createProgressBarForAllEcusParaFlash(layout, this, progressBarForAllEcusParaFlash, row++);

        absatz(layout, this, row++);

        // Table with values of interest for all ECUs
        row = createTableParaFlash(flashProgrammingViewData, this, layout, progressBarForAllEcusParaFlash, row++);

        absatz(layout, this, row++);

        addDefaultContent2SecViewPart(this, layout, row++);
    }

    /**
     * Builds one ParaFlashEcusTableEntry per ECU, in the order getEcuDatas returns them, and wraps
     * them in ParaFlashEcusTableModel. The table is shown in a scroll pane on a single grid row,
     * and the method returns row + 1.
     */
    private int createTableParaFlash(IFlashProgrammingViewData flashProgrammingViewData, JPanel jPanel,
            GridBagLayout layout, FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash, int row) {
        List<ParaFlashEcusTableEntry> ecusEntries = Lists.newArrayList();
        for (IFlashProgrammingViewEcuData ecuToFlashData : flashProgrammingViewData.getEcuDatas()) {
            ecusEntries.add(createParaFlashEcusTableEntry(progressBarForAllEcusParaFlash, ecuToFlashData));
        }

        TableModel ecusTableModel = new ParaFlashEcusTableModel(ecusEntries, this.textBlockMapper);
        JTable resultTable = guiUtilities.createTable(ecusTableModel);
        resultTable.setName("ParaFlashEcuTable");
        // The shared progress object receives the table only after the model has been set on it.
        progressBarForAllEcusParaFlash.setTable(resultTable);

        // These fixed widths need a model with at least five columns, otherwise getColumn throws.
        // Together they ask for 840 pixels (245 + 175 + 140 + 110 + 170).
        resultTable.getColumnModel().getColumn(0).setPreferredWidth(245);
        resultTable.getColumnModel().getColumn(1).setPreferredWidth(175);
        resultTable.getColumnModel().getColumn(2).setPreferredWidth(140);
        resultTable.getColumnModel().getColumn(3).setPreferredWidth(110);
        resultTable.getColumnModel().getColumn(4).setPreferredWidth(170);

        // Columns 1 to 4 each get their own ParaFlashProgrammingTableCellRenderer instance; column
        // 0 keeps the table's default renderer.
        resultTable.getColumnModel().getColumn(1)
                .setCellRenderer(new ParaFlashProgrammingTableCellRenderer(componentFactory));
        resultTable.getColumnModel().getColumn(2)
                .setCellRenderer(new ParaFlashProgrammingTableCellRenderer(componentFactory));
        resultTable.getColumnModel().getColumn(3)
                .setCellRenderer(new ParaFlashProgrammingTableCellRenderer(componentFactory));
        resultTable.getColumnModel().getColumn(4)
                .setCellRenderer(new ParaFlashProgrammingTableCellRenderer(componentFactory));

        // The scroll pane's preferred size is copied from this 600 by 160 viewport, so the table
        // area starts from that size and scroll bars appear only as needed.
        resultTable.setPreferredScrollableViewportSize(new Dimension(600, 160));
        JScrollPane scrollPane = new JScrollPane(resultTable);
        scrollPane.setName("tableScrollpane");
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(resultTable.getPreferredScrollableViewportSize());
        resultTable.repaint();

        // Placed at column 1 across two cells, with both weights 1.0 so the scroll pane takes the
        // panel's spare width and height.
        IbGuiLayout.addComponentInsetsX(jPanel, layout, scrollPane, 1, row++, new IbWHParameter(2, 1, 1.0, 1.0));

        return row;
    }

    /**
     * Adds the overall-progress label on one row and its bar on the next, both at column 0 across
     * two cells, and returns row + 2.
     */
    private int createProgressBarForAllEcusParaFlash(GridBagLayout gblControlPane, JPanel jPanel,
            FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash, int row) {

        String strTemp = textBlockMapper.getText(TBIDs.PARAFLASH_OVERALL_PROGRESS);
        // The label holds the localized overall-progress text plus an empty second line, and it is
        // passed to the 0-to-100 bar it belongs to.
        JTextArea txtProgressGesamt = guiUtilities.createTextArea(new String[] { strTemp, "" },
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbBrowserProgressBar ibBrowserProgressBar = guiUtilities.createIbBrowserProgressBar(0, 100,
                txtProgressGesamt);
        progressBarForAllEcusParaFlash.setOverallProgressBar(ibBrowserProgressBar);

        JProgressBar jProgressBar = ibBrowserProgressBar.getBrowserProgressBar();
        jProgressBar.setName("progressTotal_ALL_ECUS");
        // Only the preferred width is forced, to 10; the height is whatever size the bar reports
        // at this moment.
        int height = jProgressBar.getSize().height;
        Dimension dimensionProgressbar = new Dimension(10, height);
        jProgressBar.setPreferredSize(dimensionProgressbar);
        jProgressBar.setIndeterminate(false);

        // The rigid 10 by 1 area placed before the bar indents it from the label above.
        JPanel subPanelProgressBarGesamt = new JPanel();
        subPanelProgressBarGesamt.setBackground(Color.white);
        subPanelProgressBarGesamt.setLayout(new BoxLayout(subPanelProgressBarGesamt, BoxLayout.LINE_AXIS));
        subPanelProgressBarGesamt.add(Box.createRigidArea(new Dimension(10, 1)));
        subPanelProgressBarGesamt.add(jProgressBar);

        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(txtProgressGesamt), 0, row++,
                new IbWHParameter(2, 1, 1.0, 0.0));
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBarGesamt, 0, row++,
                new IbWHParameter(2, 1, 0.0, 0.0));

        return row;
    }

    /**
     * Creates the overall and single-step progress pairs for one ECU and registers both on the
     * shared progress object, keyed by that ECU. The table entry is then built from the ECU name
     * and the four text areas of these pairs.
     */
    private ParaFlashEcusTableEntry createParaFlashEcusTableEntry(
            FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash,
            IFlashProgrammingViewEcuData ecuToFlashData) {

        IbBrowserProgressTextAreas progressBarListenerGesamt = getProgressBarListenerGesamtForParaFlash(
                ecuToFlashData);
        progressBarForAllEcusParaFlash.addOverallProgressListener(ecuToFlashData, progressBarListenerGesamt);

        IbBrowserProgressTextAreas progressBarListenerSingle = getProgressBarListenerSingleForParaFlash(
                ecuToFlashData);
        progressBarForAllEcusParaFlash.addSingleProgressListener(ecuToFlashData, progressBarListenerSingle);

        // prepare parameters for ParaFlashEcusTableEntry
        String ecuName = ecuToFlashData.getEcuName();

        // The step-index cell is the overall pair's text area and the part-number cell is the
        // single pair's text area; the two progress areas hold the per-ECU progress values.
        JTextArea swStepIndexArea = progressBarListenerGesamt.getIbBrowserTextArea();
        JTextArea swPartNumberArea = progressBarListenerSingle.getIbBrowserTextArea();
        JTextArea singleEcuSwProgressArea = progressBarListenerSingle.getIbBrowserProgressArea();
        JTextArea allOverEcuSwProgressArea = progressBarListenerGesamt.getIbBrowserProgressArea();

        return new ParaFlashEcusTableEntry(ecuName, swStepIndexArea, swPartNumberArea, singleEcuSwProgressArea,
                allOverEcuSwProgressArea);
    }

    /**
     * The text area starts with step 1 of the ECU's maximum flash-ware count, and the value area
     * starts empty. The 0-to-100 bar is named progressTotal_ plus getDiogenesName, so bar names
     * differ between ECUs only when those names differ.
     */
    private IbBrowserProgressTextAreas getProgressBarListenerGesamtForParaFlash(
            IFlashProgrammingViewEcuData ecuToFlashData) {
        String progressSwStepValueGesamt = getInitialProgStepText(ecuToFlashData);
        JTextArea txtProgressGesamt = guiUtilities.createTextArea(new String[] { progressSwStepValueGesamt },
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        JTextArea txtProgressValueGesamt = guiUtilities.createTextArea(new String[] { "" },
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbBrowserProgressTextAreas progressBarListenerGesamt = guiUtilities.createIbBrowserProgressBarExtended(0, 100,
                txtProgressGesamt, txtProgressValueGesamt);
        JProgressBar progressBarGesamt = progressBarListenerGesamt.getBrowserProgressBar();
        progressBarGesamt.setName("progressTotal_" + ecuToFlashData.getDiogenesName());

        return progressBarListenerGesamt;
    }

    /**
     * Same structure as the overall pair, except that the text area shows the ECU's software part
     * number with an empty second line, and the bar is named progressCurrentBlock_ plus
     * getDiogenesName.
     */
    private IbBrowserProgressTextAreas getProgressBarListenerSingleForParaFlash(
            IFlashProgrammingViewEcuData ecuToFlashData) {

        String swPartNumber = ecuToFlashData.getSwPartNumber();
        JTextArea txtProgressSingle = guiUtilities.createTextArea(new String[] { swPartNumber, "" },
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        JTextArea txtProgressValueSingle = guiUtilities.createTextArea(new String[] { "" },
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbBrowserProgressTextAreas progressBarListenerSingle = guiUtilities.createIbBrowserProgressBarExtended(0, 100,
                txtProgressSingle, txtProgressValueSingle);

        JProgressBar progressBarSingle = progressBarListenerSingle.getBrowserProgressBar();
        progressBarSingle.setName("progressCurrentBlock_" + ecuToFlashData.getDiogenesName());

        return progressBarListenerSingle;
    }

    private String getInitialProgStepText(IFlashProgrammingViewEcuData ecuToFlashData) {
        // String concatenation turns the int into text, for example 3 becomes "3", which is
        // combined with step "1" to form the initial step text.
        String maxFlashWares = "" + ecuToFlashData.getMaxFlashWares();
        return FlashTextUtil.getProgStepText(textBlockMapper, "1", maxFlashWares, true);
    }

}
