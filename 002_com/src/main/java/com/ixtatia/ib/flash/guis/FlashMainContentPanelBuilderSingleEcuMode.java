/*
 * Builds the main content panel for flashing ECUs one at a time, in a GridBagLayout filled row by
 * row. A telematic flash adds two notice texts for the first ECU and shows no progress bars.
 * Otherwise each ECU gets a name table and two progress bars. The bar helpers reuse an
 * IbBrowserProgressBar already stored on the ECU data, or else create one, and register the result
 * on that ECU data. A rebuilt panel therefore shows the same listener objects that are already
 * receiving progress.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingGuiAdapter;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewData;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewEcuData;
import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Builder for the one-ECU-at-a-time view; header, remainingTime and addDefaultContent2SecViewPart
 * come from the base builder.
 */
class FlashMainContentPanelBuilderSingleEcuMode extends AbstractFlashMainContentPanelBuilder {

  FlashMainContentPanelBuilderSingleEcuMode(FlashProgrammingGuiAdapter guiAdapter) {
    super(guiAdapter);
  }

  @Override
  JComponent build(final FlashProgrammingViewData flashProgrammingViewData) {
    JPanel jPanel = new JPanel();

    GridBagLayout layout = guiAdapter.initDefaultGridBagLayout(jPanel);

    int row = 0;

    header(layout, jPanel, row++);

    // In the telematic case only the first ECU is used, and get(0) throws if the ECU list is
    // empty.
    if (flashProgrammingViewData.isFlashWayTelematic()) {

      FlashProgrammingViewEcuData ecuToFlashData = flashProgrammingViewData.getEcuDatas().get(0);

      // telematicViewPart returns the row after its two notice rows, so the spacer lands directly
      // below them.
      row = telematicViewPart(layout, jPanel, row, ecuToFlashData);

      guiAdapter.absatz(layout, jPanel, row++);
    }

    // The tries table is always added at its row, even though its visibility depends on single
    // mode.
    progTries(layout, jPanel, row++, flashProgrammingViewData);
    remainingTime(layout, jPanel, row++);
    guiAdapter.absatz(layout, jPanel, row++);

    // Progress bars and ECU tables appear only when the flash is not telematic. In the telematic
    // case the notices take their place.
    boolean addProgressBars = !flashProgrammingViewData.isFlashWayTelematic();
    if (addProgressBars) {
      String textEcu = guiAdapter.getText(TBIDs.ECU_COLON);
      for (FlashProgrammingViewEcuData ecuToFlashData : flashProgrammingViewData.getEcuDatas()) {

        // This runs before createCompleteProgressBar and createSingleProgressBar register this
        // view's listeners on the same ECU data.
        ecuToFlashData.removeParaFlashProgressListeners();

        String ecuName = ecuToFlashData.getEcuName();
        // A one-row, two-column table holding the ECU label and the ECU name, with blank column
        // headers.
        String[][] rowDataEcu = { { textEcu, ecuName } };
        String[] columnNamesEcu = { "", "" };
        JTable ecuTable = guiAdapter.createTable(rowDataEcu, columnNamesEcu);
        IbGuiLayout.addComponentInsetsX(jPanel, layout, ecuTable, 1, row++,
                new IbWHParameter(2, 1, 0.0, 0.0));
        // The overall bar adds two rows only when the ECU has more than one flash ware, and
        // otherwise none. The single bar always adds two. For example, with one flash ware, an ECU
        // starting at row 4 ends with row at 7.
        row = createCompleteProgressBar(layout, jPanel, row, ecuToFlashData);
        row = createSingleProgressBar(layout, jPanel, row, ecuToFlashData);
      }
    }

    guiAdapter.absatz(layout, jPanel, row++);
    addDefaultContent2SecViewPart(jPanel, layout, row++);
    return jPanel;
  }

  /**
   * Adds two notice texts in startRow and startRow + 1 and returns startRow + 2. In each text,
   * every single-digit placeholder such as {0} is replaced with the ECU name; a two-digit
   * placeholder like {10} is not matched.
   */
  private int telematicViewPart(GridBagLayout gblControlPane, JPanel jPanel, int startRow, FlashProgrammingViewEcuData ecuToFlashData) {
    int row = startRow;
    // Hinweis 1
    String updateProcessText = guiAdapter.getText(TBIDs.PLEASE_WAIT_UNTIL_UPDATE_ON_SCREEN_FINISHED);
    String ecuName = ecuToFlashData.getEcuName();
    updateProcessText = updateProcessText.replaceAll("\\{\\d}", ecuName);
    JTextArea updateProcessTextArea = guiAdapter.getGuiUtilities()
            .createTextArea(new String[]{ updateProcessText }, SwingDeliveryUI.getPresenterBackgroundColor(),
                    false);
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane,
            guiAdapter.getGuiUtilities().getTextItem(updateProcessTextArea), 0, row++,
            new IbWHParameter(2, 1, 1.0, 0.0));

    // Hinweis 2
    String cdText = guiAdapter.getText(TBIDs.THE_INSERTED_CD_MAY_NOT_BE_REMOVED);
    cdText = cdText.replaceAll("\\{\\d}", ecuName);
    JTextArea cdTextArea = guiAdapter.getGuiUtilities()
            .createTextArea(new String[]{ cdText }, SwingDeliveryUI.getPresenterBackgroundColor(), false);
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane,
            guiAdapter.getGuiUtilities().getTextItem(cdTextArea), 0, row++,
            new IbWHParameter(2, 1, 1.0, 0.0));
    return row;
  }

  //----------------------------------------------------------------------------------------
  /**
   * PROGRAMMIERVERSUCHE
   *
   * @param gblControlPane
   *          Layout
   * @param jPanel
   * @param row
   * @param flashProgrammingViewData
   */
  // ----------------------------------------------------------------------------------------
  private void progTries(GridBagLayout gblControlPane, JPanel jPanel, int row, final FlashProgrammingViewData flashProgrammingViewData) {
    // Builds a two-row table: the current try index, then the maximum number of tries, each paired
    // with its label.
    String textCurrentTries = guiAdapter.getText(TBIDs.NUMBER_OF_TRIES);
    String textMaxTries = guiAdapter.getText(TBIDs.MAX_NUMBER_OF_TRIES);
    String[][] rowDataProg = { { textCurrentTries, guiAdapter.getGuiUtilities().convertIntToStr(flashProgrammingViewData.getCurrentFlashTryIndex()) },
            { textMaxTries, guiAdapter.getGuiUtilities().convertIntToStr(flashProgrammingViewData.getMaxNumberOfTries()) } };
    String[] columnNames = { "", "" };
    JTable progTable = guiAdapter.createTable(rowDataProg, columnNames);
    progTable.setName("tblTries");
    // The table is created and added in every mode, but is visible only when isSingleMode is true.
    progTable.setVisible(flashProgrammingViewData.isSingleMode());
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, progTable, 1, row, new IbWHParameter(2, 1));
  }

  /**
   * With more than one flash ware, the visible overall bar is built and takes two rows. Otherwise
   * a bar is created and registered as the ECU's overall listener but never added to the panel,
   * and iRow comes back unchanged.
   */
  private int createCompleteProgressBar(GridBagLayout gblControlPane, JPanel jPanel, int iRow, FlashProgrammingViewEcuData ecuToFlashData) {
    int row = iRow;
    if (ecuToFlashData.getMaxFlashWares() > 1) {
      row = createProgressBarForSingleFlashAndMultipleFlashWares(gblControlPane, jPanel, ecuToFlashData, row);
    } else {
      // This text area only exists to feed the wrapper; nothing adds it to the panel.
      final JTextArea txtProgressGesamtDummy = guiAdapter.getGuiUtilities().createTextArea(new String[]{"", ""}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
      IbBrowserProgressBar progressBarListenerGesamtDummy = guiAdapter.getGuiUtilities().createIbBrowserProgressBar(0, 100, txtProgressGesamtDummy);
      JProgressBar progressBarGesamt = progressBarListenerGesamtDummy.getBrowserProgressBar();

      progressBarGesamt.setName("progressTotal");
      int height = progressBarGesamt.getSize().height;
      Dimension dimensionProgressbar = new Dimension(10, height);
      progressBarGesamt.setPreferredSize(dimensionProgressbar);
      // initial setzen
      progressBarGesamt.setIndeterminate(false);
      ecuToFlashData.addOverallProgressListener(progressBarListenerGesamtDummy);
    }
    return row;
  }

  /**
   * Adds the overall label in initialRow and the bar in initialRow + 1, then returns initialRow +
   * 2.
   */
  private int createProgressBarForSingleFlashAndMultipleFlashWares(GridBagLayout gblControlPane, JPanel jPanel, FlashProgrammingViewEcuData ecuToFlashData, int initialRow) {
    int row = initialRow;
    // Textarea Auftragsfortschritt
    String strTemp = guiAdapter.getText(TBIDs.OVERALL_PROCESS);

    final IProgressBar progressOverAllListener = ecuToFlashData.getOverallProgressListener();
    // isInit is true when the stored listener is not an IbBrowserProgressBar, which includes null.
    // In that case a new bar with the overall-process label is created. Otherwise the existing bar
    // and its text area are reused.
    boolean isInit = !(progressOverAllListener instanceof IbBrowserProgressBar);

    JTextArea txtProgressGesamt;

    IbBrowserProgressBar progressBarListenerGesamt;
    if (isInit) {
      txtProgressGesamt = guiAdapter.getGuiUtilities().createTextArea(new String[]{strTemp, ""}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
      progressBarListenerGesamt = guiAdapter.getGuiUtilities().createIbBrowserProgressBar(0, 100, txtProgressGesamt);
    } else {
      progressBarListenerGesamt = (IbBrowserProgressBar) progressOverAllListener;
      txtProgressGesamt = progressBarListenerGesamt.getIbBrowserTextArea();
    }

    JProgressBar progressBarGesamt = progressBarListenerGesamt.getBrowserProgressBar();

    progressBarGesamt.setName("progressTotal_" + ecuToFlashData.getDiogenesName());
    int height = progressBarGesamt.getSize().height;
    Dimension dimensionProgressbar = new Dimension(10, height);
    progressBarGesamt.setPreferredSize(dimensionProgressbar);
    // initial setzen
    if (isInit) {
      progressBarGesamt.setIndeterminate(false);
    }

    JPanel subPanelProgressBarGesamt = new JPanel();
    // The listener is registered again even when it was reused from this same ECU data.
    ecuToFlashData.addOverallProgressListener(progressBarListenerGesamt);
    subPanelProgressBarGesamt.setBackground(Color.white);
    subPanelProgressBarGesamt.setLayout(new BoxLayout(subPanelProgressBarGesamt, BoxLayout.LINE_AXIS));
    //add some space before the progress bar
    subPanelProgressBarGesamt.add(Box.createRigidArea(new Dimension(10, 1)));
    //add progress bar
    subPanelProgressBarGesamt.add(progressBarGesamt);

    // The label row stretches horizontally, and the bar row takes the extra vertical space.
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiAdapter.getGuiUtilities().getTextItem(txtProgressGesamt), 0, row++, new IbWHParameter(2, 1, 1.0, 0.0));
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBarGesamt, 0, row++, new IbWHParameter(2, 1, 0.0, 1.0));

    return row;
  }

  /**
   * Works like the overall bar, but uses the stored single listener and the progress label. It
   * adds the label in iRow and the bar in iRow + 1, then returns iRow + 2.
   */
  private int createSingleProgressBar(GridBagLayout gblControlPane, JPanel jPanel, int iRow, FlashProgrammingViewEcuData ecuToFlashData) {
    int row = iRow;
    String progText = guiAdapter.getText(TBIDs.PROGRESS_COLON);

    final IProgressBar progressListener = ecuToFlashData.getSingleProgressListener();
    // A stored listener that is null or not an IbBrowserProgressBar leads to a new bar. Otherwise
    // the existing bar and its text area are reused.
    boolean isInit = !(progressListener instanceof IbBrowserProgressBar);
    JTextArea txtProgressSingle;
    IbBrowserProgressBar progressBarListenerSingle;

    if (isInit) {
      txtProgressSingle = guiAdapter.getGuiUtilities().createTextArea(new String[]{progText, ""}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
      progressBarListenerSingle = guiAdapter.getGuiUtilities().createIbBrowserProgressBar(0, 100, txtProgressSingle);
    } else {
      progressBarListenerSingle = (IbBrowserProgressBar) progressListener;
      txtProgressSingle = progressBarListenerSingle.getIbBrowserTextArea();
    }
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiAdapter.getGuiUtilities().getTextItem(txtProgressSingle), 0, row++, new IbWHParameter(2, 1, 1.0, 0.0));

    JProgressBar progressBarSingle = progressBarListenerSingle.getBrowserProgressBar();
    progressBarSingle.setName("progressCurrentBlock_" + ecuToFlashData.getDiogenesName());
    int height = progressBarSingle.getSize().height;
    Dimension dimensionProgressbar = new Dimension(10, height);
    progressBarSingle.setPreferredSize(dimensionProgressbar);
    // initial setzen
    if (isInit) {
      progressBarSingle.setIndeterminate(false);
    }

    // Registering the new or reused bar lets per-block progress for this ECU reach the bar shown
    // here.
    ecuToFlashData.addSingleProgressListener(progressBarListenerSingle);

    JPanel subPanelProgressBar = new JPanel();

    subPanelProgressBar.setBackground(Color.white);
    subPanelProgressBar.setLayout(new BoxLayout(subPanelProgressBar, BoxLayout.LINE_AXIS));
    //add some space before the progress bar
    subPanelProgressBar.add(Box.createRigidArea(new Dimension(10, 1)));
    //add progress bar
    subPanelProgressBar.add(progressBarSingle);

    // Unlike the overall bar row, this row gets no weight in either direction.
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBar, 0, row++, new IbWHParameter(2, 1, 0.0, 0.0));
    return row;
  }
}
