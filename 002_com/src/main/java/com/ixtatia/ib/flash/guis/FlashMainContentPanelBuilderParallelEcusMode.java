/*
 * Builds the Swing content panel for flashing several ECUs in parallel: a header, the remaining
 * time, one overall progress bar for all ECUs, and a table with one row per ECU whose cells are
 * text areas driven by per-ECU progress listeners. createMainPanelParaFlash stacks these sections
 * in a GridBagLayout with a running row counter, and each helper returns the next free row. One
 * FlashAllOverProgressBarForAllEcusParallelMode object is shared by all steps. It receives the
 * overall bar, then each ECU's overall and single listener, and finally the table. The adapter
 * wraps the finished panel in a scroll pane.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingGuiAdapter;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewData;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewEcuData;
import com.ixtatia.ib.main.guis.util.GuiFlashUtil;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressTextAreas;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

/**
 * Builder for the parallel-ECU view; header, remainingTime and addDefaultContent2SecViewPart come
 * from the base builder.
 */
class FlashMainContentPanelBuilderParallelEcusMode extends AbstractFlashMainContentPanelBuilder {


  FlashMainContentPanelBuilderParallelEcusMode(FlashProgrammingGuiAdapter guiAdapter) {
    super(guiAdapter);
  }

  @Override
  JComponent build(final FlashProgrammingViewData flashProgrammingViewData) {
    // The panel is built completely before it is wrapped, so the scroll pane sees its final
    // preferred size.
    JComponent jMainContentPanel = createMainPanelParaFlash(flashProgrammingViewData);
    return guiAdapter.wrapContentToScrollPane(jMainContentPanel);
  }

  /**
   * Rows are taken in order: header 0, remaining time 1, spacer 2, overall bar 3–4, spacer 5,
   * table 6, spacer 7, default content 8. Where a helper's result is assigned to row, the
   * post-increment in the argument has no effect: the helper gets the current row, and its return
   * value becomes the next row.
   */
  private JComponent createMainPanelParaFlash(final FlashProgrammingViewData flashProgrammingViewData) {
    JPanel jPanel = new JPanel();
    GridBagLayout layout = guiAdapter.initDefaultGridBagLayout(jPanel);

    int row = 0;
    header(layout, jPanel, row++);
    remainingTime(layout, jPanel, row++);
    guiAdapter.absatz(layout, jPanel, row++);

    // The shared progress object has to exist before the table rows are built, because each row
    // registers its listeners on it.
    FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash = new FlashAllOverProgressBarForAllEcusParallelMode(flashProgrammingViewData.getEcuDatas());
    row = createProgressBarForAllEcusParaFlash(layout, jPanel, progressBarForAllEcusParaFlash, row++);
    guiAdapter.absatz(layout, jPanel, row++);
    row = createTableParaFlash(flashProgrammingViewData, jPanel, layout, progressBarForAllEcusParaFlash, row++);
    guiAdapter.absatz(layout, jPanel, row++);
    addDefaultContent2SecViewPart(jPanel, layout, row++);
    return jPanel;
  }

  /**
   * Creates one table entry per ECU, in the order getEcuDatas returns them. It places the scrolled
   * table in a single grid row at column 1, spanning two columns, and returns initialRow + 1.
   */
  private int createTableParaFlash(FlashProgrammingViewData flashProgrammingViewData, JPanel jPanel, GridBagLayout layout, FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash, int initialRow) {
    int row = initialRow;

    List<ParaFlashEcusTableEntry> ecusEntries = Lists.newArrayList();
    for (FlashProgrammingViewEcuData ecuToFlashData : flashProgrammingViewData.getEcuDatas()) {
      ecusEntries.add(createParaFlashEcusTableEntry(progressBarForAllEcusParaFlash, ecuToFlashData));
    }

    TableModel ecusTableModel = new ParaFlashEcusTableModel(ecusEntries);
    JTable resultTable = guiAdapter.getGuiUtilities().createTable(ecusTableModel);
    resultTable.setName("paraTable");
    // Gives the shared progress object the table, after every ECU listener has already been
    // registered on it.
    progressBarForAllEcusParaFlash.setTable(resultTable);

    // The preferred widths cover five columns, so the table model must have at least five columns
    // or getColumn throws.
    resultTable.getColumnModel().getColumn(0).setPreferredWidth(245);
    resultTable.getColumnModel().getColumn(1).setPreferredWidth(175);
    resultTable.getColumnModel().getColumn(2).setPreferredWidth(140);
    resultTable.getColumnModel().getColumn(3).setPreferredWidth(110);
    resultTable.getColumnModel().getColumn(4).setPreferredWidth(170);

    // Columns 1 to 4 each get their own renderer instance. Column 0 keeps the table's default
    // renderer.
    resultTable.getColumnModel().getColumn(1).setCellRenderer(new ParaFlashProgrammingTableCellRenderer());
    resultTable.getColumnModel().getColumn(2).setCellRenderer(new ParaFlashProgrammingTableCellRenderer());
    resultTable.getColumnModel().getColumn(3).setCellRenderer(new ParaFlashProgrammingTableCellRenderer());
    resultTable.getColumnModel().getColumn(4).setCellRenderer(new ParaFlashProgrammingTableCellRenderer());

    // The viewport is fixed at 600x160 and the scroll pane takes that size, so a long ECU list
    // scrolls inside the pane instead of making the panel taller.
    resultTable.setPreferredScrollableViewportSize(new Dimension(600,160));
    JScrollPane scrollPane = new JScrollPane(resultTable);
    scrollPane.setName("tableScrollpane");
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setPreferredSize(resultTable.getPreferredScrollableViewportSize());
    resultTable.repaint();

    IbGuiLayout.addComponentInsetsX(jPanel, layout, scrollPane, 1, row++, new IbWHParameter(2, 1, 0.0, 0.0));

    return row;
  }

  /**
   * Puts the overall label in initialRow and the bar in initialRow + 1, then returns initialRow +
   * 2. The bar covers 0 to 100, and its label text area holds the overall-progress text plus an
   * empty second line.
   */
  private int createProgressBarForAllEcusParaFlash(GridBagLayout gblControlPane, JPanel jPanel, FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash, int initialRow) {

    int row = initialRow;
    // Textarea Auftragsfortschritt
    JPanel subPanelProgressBarGesamt;
    String strTemp = guiAdapter.getText(TBIDs.PARAFLASH_OVERALL_PROGRESS);
    final JTextArea txtProgressGesamt = guiAdapter.getGuiUtilities().createTextArea(new String[]{strTemp, ""},
            SwingDeliveryUI.getPresenterBackgroundColor(), false);
    IbBrowserProgressBar ibBrowserProgressBar = guiAdapter.getGuiUtilities()
            .createIbBrowserProgressBar(0, 100, txtProgressGesamt);
    // The shared progress object drives the overall bar through the wrapper created here, not
    // through the JProgressBar directly.
    progressBarForAllEcusParaFlash.setOverallProgressBar(ibBrowserProgressBar);

    JProgressBar jProgressBar = ibBrowserProgressBar.getBrowserProgressBar();

    jProgressBar.setName("progressTotal_ALL_ECUS");
    // Only the height comes from the bar's current size. The preferred width of 10 keeps the bar's
    // own width request small inside the row panel.
    int height = jProgressBar.getSize().height;
    Dimension dimensionProgressbar = new Dimension(10, height);
    jProgressBar.setPreferredSize(dimensionProgressbar);
    // initial setzen
    jProgressBar.setIndeterminate(false);

    subPanelProgressBarGesamt = new JPanel();
    // The white row panel wraps the bar so that a 10-pixel rigid gap can sit in front of it.
    subPanelProgressBarGesamt.setBackground(Color.white);
    subPanelProgressBarGesamt.setLayout(new BoxLayout(subPanelProgressBarGesamt, BoxLayout.LINE_AXIS));
    //add some space before the progress bar
    subPanelProgressBarGesamt.add(Box.createRigidArea(new Dimension(10, 1)));
    //add progress bar
    subPanelProgressBarGesamt.add(jProgressBar);

    // The label row stretches horizontally (weightx 1.0). The bar row takes the extra vertical
    // space (weighty 1.0).
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiAdapter.getGuiUtilities().getTextItem(txtProgressGesamt), 0, row++, new IbWHParameter(2, 1, 1.0, 0.0));
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBarGesamt, 0, row++, new IbWHParameter(2, 1, 0.0, 1.0));

    return row;
  }

  /**
   * Builds two listeners for one ECU and registers both on the shared progress object under that
   * ECU's data. Their text areas become the table cells: the overall listener supplies the
   * step-index text and the overall progress area, and the single listener supplies the
   * part-number text and the per-block progress area.
   */
  private ParaFlashEcusTableEntry createParaFlashEcusTableEntry(FlashAllOverProgressBarForAllEcusParallelMode progressBarForAllEcusParaFlash, FlashProgrammingViewEcuData ecuToFlashData) {
    final IbBrowserProgressTextAreas progressBarListenerGesamt = getProgressBarListenerGesamtForParaFlash(ecuToFlashData);
    progressBarForAllEcusParaFlash.addOverallProgressListener(ecuToFlashData, progressBarListenerGesamt);

    final IbBrowserProgressTextAreas progressBarListenerSingle = getProgressBarListenerSingleForParaFlash(ecuToFlashData);
    progressBarForAllEcusParaFlash.addSingleProgressListener(ecuToFlashData, progressBarListenerSingle);

    String ecuName = ecuToFlashData.getEcuName();
    JTextArea swStepIndexArea = progressBarListenerGesamt.getIbBrowserTextArea();
    JTextArea swPartNumberArea = progressBarListenerSingle.getIbBrowserTextArea();
    JTextArea singleEcuSwProgressArea = progressBarListenerSingle.getIbBrowserProgressArea();
    JTextArea allOverEcuSwProgressArea = progressBarListenerGesamt.getIbBrowserProgressArea();

    return new ParaFlashEcusTableEntry(ecuName, swStepIndexArea, swPartNumberArea, singleEcuSwProgressArea, allOverEcuSwProgressArea);
  }

  /**
   * Builds an overall listener for one ECU with range 0 to 100. Its text area starts with the step
   * text and its value area starts empty.
   */
  private IbBrowserProgressTextAreas getProgressBarListenerGesamtForParaFlash(FlashProgrammingViewEcuData ecuToFlashData) {
    // Textarea Auftragsfortschritt
    String progressSwStepValueGesamt = getInitialProgStepText(ecuToFlashData);
    final JTextArea txtProgressGesamt = guiAdapter.getGuiUtilities().createTextArea(new String[]{progressSwStepValueGesamt}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
    final JTextArea txtProgressValueGesamt = guiAdapter.getGuiUtilities().createTextArea(new String[]{""}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
    IbBrowserProgressTextAreas progressBarListenerGesamt = guiAdapter.getGuiUtilities().createIbBrowserProgressBarExtended(0, 100, txtProgressGesamt, txtProgressValueGesamt);
    JProgressBar progressBarGesamt = progressBarListenerGesamt.getBrowserProgressBar();

    // The name is "progressTotal_" plus the ECU's Diogenes name, so it is unique per ECU only when
    // those names differ.
    progressBarGesamt.setName("progressTotal_" + ecuToFlashData.getDiogenesName());

    return progressBarListenerGesamt;
  }

  /**
   * Builds the per-block listener for one ECU. Its text area holds the software part number plus
   * an empty line, and its value area starts empty.
   */
  private IbBrowserProgressTextAreas getProgressBarListenerSingleForParaFlash(FlashProgrammingViewEcuData ecuToFlashData) {

    String swPartNumber = ecuToFlashData.getSwPartNumber();

    final JTextArea txtProgressSingle = guiAdapter.getGuiUtilities().createTextArea(new String[]{swPartNumber, ""}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
    final JTextArea txtProgressValueSingle = guiAdapter.getGuiUtilities().createTextArea(new String[]{""}, SwingDeliveryUI.getPresenterBackgroundColor(), false);

    IbBrowserProgressTextAreas progressBarListenerSingle = guiAdapter.getGuiUtilities().createIbBrowserProgressBarExtended(0, 100, txtProgressSingle, txtProgressValueSingle);
    JProgressBar progressBarSingle = progressBarListenerSingle.getBrowserProgressBar();
    progressBarSingle.setName("progressCurrentBlock_" + ecuToFlashData.getDiogenesName());

    return progressBarListenerSingle;
  }

  /**
   * The step text always starts at step "1". maxFlashWares becomes a string by concatenation, so a
   * value of 3 is passed as "3".
   */
  private String getInitialProgStepText(FlashProgrammingViewEcuData ecuToFlashData) {
    String maxFlashWares = ecuToFlashData.getMaxFlashWares() + "";
    return GuiFlashUtil.getProgStepText("1", maxFlashWares, true);
  }
}
