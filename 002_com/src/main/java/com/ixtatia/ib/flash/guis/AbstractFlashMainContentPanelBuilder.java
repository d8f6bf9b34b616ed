/*
 * Base for builders that lay out the flash programming main content panel: subclasses turn view
 * data into a component, and the shared helpers place rows into a GridBagLayout the caller owns.
 * The header, remaining-time and security view rows each go at the row index the caller passes.
 * The remaining-time value area is fetched from the adapter once, at construction, and reused.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingGuiAdapter;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewData;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

abstract class AbstractFlashMainContentPanelBuilder {

  /**
   * Comes from the adapter; this class only places it in the layout and never sets its text.
   */
  private final JTextArea textRemainingTime;
  protected final FlashProgrammingGuiAdapter guiAdapter;
  protected static final int PERCENT_100 = 100;

  /**
   * Subclasses return the finished content for the given view data, usually by calling the helpers
   * below with their own layout and row numbers.
   */
  abstract JComponent build(FlashProgrammingViewData viewData);

  AbstractFlashMainContentPanelBuilder(final FlashProgrammingGuiAdapter guiAdapter) {
    this.guiAdapter = guiAdapter;
    textRemainingTime = guiAdapter.getTextRemainingTime();
  }

  /**
   * Overall process header
   *
   * @param gblControlPane GBL
   * @param jPanel Panel
   * @param iy row of the headline
   */
  protected void header(final GridBagLayout gblControlPane, final JPanel jPanel, final int iy) {

    final String progText = guiAdapter.getText(TBIDs.UC_PROG);

    String[] textList = {progText, ""};
    final JTextArea txtProgramming =
        guiAdapter
            .getGuiUtilities()
            .createTextArea(
                textList, SwingDeliveryUI.getPresenterBackgroundColor(), false
            );

    // Size and bold weight are set after creation, so they override whatever font createTextArea
    // applied.
    guiAdapter.getGuiUtilities().setFontSize(txtProgramming, (float) 20.0);
    guiAdapter.getGuiUtilities().setFontWight(txtProgramming, Font.BOLD);

    // Column 0 with grid width 2 and horizontal weight 1.0, so the header spans both columns of
    // row iy and takes any extra width.
    IbGuiLayout.addComponentInsetsX(
        jPanel,
        gblControlPane,
        guiAdapter.getGuiUtilities().getTextItem(txtProgramming),
        0,
        iy,
        new IbWHParameter(2, 1, 1.0, 0.0));
  }

  /**
   * Remaining time
   *
   * @param gblControlPane GBL
   * @param jPanel Panel
   * @param row row of the remaining time
   */
  protected void remainingTime(final GridBagLayout gblControlPane, final JPanel jPanel, final int row) {

    // This local shadows the field: it holds the label text, while this.textRemainingTime below is
    // the shared value component.
    final String textRemainingTime = guiAdapter.getText(TBIDs.DETERMINED_REMAINING_TIME);
    final JTextArea textPrefix =
        guiAdapter
            .getGuiUtilities()
            .createTextArea(
                new String[] {textRemainingTime}, SwingDeliveryUI.getPresenterBackgroundColor(), false);

    // A nested panel with its own GridBagLayout keeps the prefix and the value side by side inside
    // a single cell of the outer grid.
    final JPanel remainingTimePanel = new JPanel();
    remainingTimePanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    GridBagLayout layout = guiAdapter.initDefaultGridBagLayout(remainingTimePanel);

    // text prefix
    IbGuiLayout.addComponentInsetsX(
        remainingTimePanel, layout, textPrefix, 0, 1, new IbWHParameter(1, 1, 0.5, 0.0));
    // text
    IbGuiLayout.addComponentInsetsX(
        remainingTimePanel, layout, this.textRemainingTime, 1, 1, new IbWHParameter(1, 1, 1.0, 0.0));
    // add to panel
    IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, remainingTimePanel, 1, row, new IbWHParameter(1, 1, 0.0, 0.0));
  }

  /**
   * Append components to the security jPanel as usual.
   *
   * @see FlashProgrammingGuiAdapter#addDefaultContent2SecViewPart(JPanel)
   * @param jPanel main JPanel
   * @param layout Layout
   * @param row Row
   */
  protected void addDefaultContent2SecViewPart(
      final JPanel jPanel, final GridBagLayout layout, final int row) {

    // The adapter's panel is filled with its default content first, then placed at column 0
    // spanning two columns.
    final JPanel securityViewPartJPanelToShow = guiAdapter.getSecurityViewPanel();
    guiAdapter.addDefaultContent2SecViewPart(securityViewPartJPanelToShow);
    IbGuiLayout.addComponentNoInsets(
        jPanel, layout, securityViewPartJPanelToShow, 0, row, new IbWHParameter(2, 1, 0.0, 0.0));
  }
}
