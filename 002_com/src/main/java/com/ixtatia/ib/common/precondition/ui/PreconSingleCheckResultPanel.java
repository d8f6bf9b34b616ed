/*
 * Builds the panel for one precondition check result. A top strip holds a 32-pixel toggle button
 * and a one-row table with the description, expected value and actual value. Below it sits an info
 * panel that starts hidden. The button gets its action later through bindAction, and when that
 * action changes the result's infoVisible flag, propertyChange shows or hides the info panel.
 * setRowIndex stores a row index, so both panels and the table cells get alternating row colors as
 * if stacked panels were rows of one table.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * this class defines a single row within the precondition result table of the GUI.
 * 
 */
class PreconSingleCheckResultPanel extends JPanel implements PropertyChangeListener {

  /**
   * Ignores the single-row table's own row index and colors cells by the enclosing panel's
   * rowIndex, so adjacent panels alternate colors.
   */
  private class SingleResultBrowserTableCellRenderer extends PreconditionBrowserTableCellRenderer {

    private SingleResultBrowserTableCellRenderer(final int minColumnHeight) {
      super(minColumnHeight);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {

      final Component tableCellRendererComponent =
          super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (tableCellRendererComponent instanceof JComponent) {
        // colorize depending on even/odd row of this panel
        setColor((JComponent) tableCellRendererComponent, isSelected, rowIndex);
      }
      return tableCellRendererComponent;
    }
  }


  private static final long serialVersionUID = 1L;

  private final PreconditionCheckResult result;
  private final JPanel checkResultPanel;
  private final JPanel infoPanel;

  /**
   * Until bindAction sets an action, the button shows only the dot icon and does nothing when
   * pressed.
   */
  private JButton infoToggleButton;

  private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE
      .getService(GuiComponentService.class)
      .getComponentFactory();
  /**
   * Assigned by createConfiguredResultTable during construction; addToggleBarMouseListener relies
   * on it being set.
   */
  private JTable resultTable;
  /**
   * Stays 0 until setRowIndex is called and is read by the cell renderer each time a cell is
   * rendered.
   */
  private int rowIndex;

  PreconSingleCheckResultPanel(final PreconditionCheckResult result) {
    this.result = result;
    this.setName("PreConResultPanelPrefix" + this.result.getPrecondition().name());
    this.setBorder(BorderFactory.createLineBorder(SwingDeliveryUI.getVerticalSeparatorColor(), 1));
    this.setLayout(new BorderLayout(0, 0));

    checkResultPanel = createCheckResultTogglePanel();
    this.add(checkResultPanel, BorderLayout.NORTH);

    infoPanel = createInformationPanel();
    this.add(infoPanel, BorderLayout.CENTER);
    // Hidden at first regardless of the result's infoVisible flag; only a later infoVisible change
    // makes it visible.
    infoPanel.setVisible(false);

    this.setMinimumSize(this.getPreferredSize());

    // Results without additional infos never register this listener, so their info panel stays
    // hidden.
    if (result.hasAdditionalInfos()) {
      result.addPropertyChangeListener("infoVisible", PreconSingleCheckResultPanel.this);
    }
  }

  private JPanel createCheckResultTogglePanel() {
    final JPanel resultPanel = new JPanel();
    resultPanel.setName("PreConCheckResultPanelPrefix" + this.result.getPrecondition().name());

    final GridBagLayout gbl_panelToggleBar = new GridBagLayout();
    gbl_panelToggleBar.columnWeights = new double[] { 0.0, Double.MIN_VALUE };
    resultPanel.setLayout(gbl_panelToggleBar);

    /*
     * Toggle button with result button and result string
     */

    infoToggleButton = new JButton(IbIcons.getDot32());
    // Pins the button to 32x32, matching the 32-pixel minimum row height given to the table
    // renderer.
    infoToggleButton.setMinimumSize(new Dimension(32, 32));
    infoToggleButton.setPreferredSize(new Dimension(32, 32));
    infoToggleButton.setMaximumSize(new Dimension(32, 32));
    infoToggleButton.setOpaque(false);
    infoToggleButton.setBorder(BorderFactory.createEmptyBorder());
    infoToggleButton.setFocusPainted(false);
    infoToggleButton.setBorderPainted(false);
    infoToggleButton.setContentAreaFilled(false);
    // The right inset of 10 separates the button from the table in column 1.
    resultPanel.add(infoToggleButton, new ExtGridBagConstraints(0, 0)
        .setAnchor(GridBagConstraints.NORTHWEST)
        .setInsets(0, 0, 0, 10));

    final JTable configuredResultTable = createConfiguredResultTable();
    resultPanel.add(configuredResultTable, new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.BOTH).setInsets(0,
        0, 0, 0));

    return resultPanel;
  }

  private JTable createConfiguredResultTable() {
    // The table model holds exactly one entry, built from this panel's result.
    final List<PreconditionResultTableEntry> entries = Lists.newArrayList(createResultTableEntry(this.result));
    final TableModel resultTableModel = new PreconditionResultTableModel(entries);
    resultTable = componentFactory.createTable(resultTableModel);
    resultTable.setName("PreConResultTable" + PreconSingleCheckResultPanel.this.result.getPrecondition().name());
    // 32 is the minimum row height, so the row is at least as tall as the toggle button.
    resultTable.setDefaultRenderer(Object.class,
        new SingleResultBrowserTableCellRenderer(32));
    resultTable.getColumnModel().getColumn(0).setPreferredWidth(300);
    resultTable.getColumnModel().getColumn(1).setPreferredWidth(150);
    resultTable.getColumnModel().getColumn(2).setPreferredWidth(150);
    resultTable.setPreferredScrollableViewportSize(new Dimension(600, 200));
    resultTable.setCellSelectionEnabled(false);

    return resultTable;
  }

  private PreconditionResultTableEntry createResultTableEntry(final PreconditionCheckResult preconditionResult) {
    // Resolves the description through the text block mapper with its parameters; the expected and
    // actual values are passed unchanged.
    final ITextBlockMapper textBlockMapper =
        ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    return new PreconditionResultTableEntry(
        textBlockMapper.getText(preconditionResult.getPrecondition().getDescription(),
            preconditionResult.getPrecondition().getDescriptionParams()),
        preconditionResult.getExpectedValue(), preconditionResult.getActualValue());
  }

  private JPanel createInformationPanel() {
    final JPanel panelInformation = PreconditionResultInfoPanel.create(result);
    panelInformation.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
        SwingDeliveryUI.getVerticalSeparatorColor()));
    return panelInformation;
  }

  /**
   * When not selected, row parity picks the background. For example, rowIndex 0 uses
   * getOddRowBackground and rowIndex 1 uses getEvenRowBackground.
   */
  private void setColor(final JComponent comp, final boolean isSelected, final int row) {
    if (isSelected) {
      comp.setForeground(SwingDeliveryUI.getSelectedTextForeground());
      comp.setBackground(SwingDeliveryUI.getSelectedTextBackgroundColor());
    } else {
      comp.setForeground(SwingDeliveryUI.getDefaultTextForeground());
      if ((row % 2) == 0) {
        comp.setBackground(SwingDeliveryUI.getOddRowBackground());
      } else {
        comp.setBackground(SwingDeliveryUI.getEvenRowBackground());
      }
    }
  }

  /**
   * Registers on both the strip and the table because the table fills most of the strip and
   * receives its own mouse events. Call this only after construction, once resultTable is set.
   */
  void addToggleBarMouseListener(final MouseListener l) {
    checkResultPanel.addMouseListener(l);
    resultTable.addMouseListener(l);
  }

  /**
   * Returns the current preferred size, so the minimum grows when the info panel is shown and
   * shrinks when it is hidden.
   */
  @Override
  public Dimension getMinimumSize() {
    return this.getPreferredSize();
  }

  /**
   * Recolors both panels at once; the table cells pick up the new index the next time they are
   * rendered.
   */
  public void setRowIndex(final int nextRowIndex) {
    this.rowIndex = nextRowIndex;
    setColor(infoPanel, false, nextRowIndex);
    setColor(checkResultPanel, false, nextRowIndex);
  }

  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    // Compares the source by identity, so infoVisible events from other results are ignored.
    if ("infoVisible".equals(event.getPropertyName())
        && event.getSource() == result) {
      infoPanel.setVisible(result.isInfoVisible());
    }
  }

  /**
   * The button takes its icon and press handling from the action. For example, an expand/collapse
   * action changes the icon with the result's state.
   */
  void bindAction(final Action action) {
    infoToggleButton.setAction(action);
  }
}
