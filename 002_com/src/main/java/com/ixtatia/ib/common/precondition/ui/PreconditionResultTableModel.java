/*
 * Read-only Swing table model with three fixed columns, precondition, expected value and actual
 * value, over a list of entries. Column titles are looked up once in the constructor through the
 * text block mapper. Rows are read from the list passed in, which is kept by reference. The index
 * and width constants are package-visible so the result panel can size the columns by index.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionTBIDs;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class PreconditionResultTableModel extends AbstractTableModel {
  private static final int COLUMN_COUNT = 3;
  static final int PRECONDITION = 0;
  static final int EXP_VALUE = 1;
  static final int ACT_VALUE = 2;
  /**
   * Preferred widths in pixels; together 300 + 150 + 150 = 600, the viewport width the result
   * panel sets.
   */
  static final int PRE_CON_PREF_COLUMN_WIDTH = 300;
  static final int EXP_VALUE_PREF_COLUMN_WIDTH = 150;
  static final int ACT_VALUE_PREF_COLUMN_WIDTH = 150;
  private final List<PreconditionResultTableEntry> preConEntries;
  private final String[] columnNames;

  public PreconditionResultTableModel(List<PreconditionResultTableEntry> preConEntries) {
    super();
    // Kept by reference, so getRowCount() always reports the list's current size.
    this.preConEntries = preConEntries;

    // Fill the array of column names from the text library
    final ITextBlockMapper textblockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    // The array is indexed by the column constants, so getColumnCount() returns 3 and
    // getColumnName() maps 0, 1 and 2 to the three looked-up titles.
    this.columnNames = new String[COLUMN_COUNT];

    this.columnNames[PRECONDITION] = textblockMapper.getText(PreconditionTBIDs.PRE_CON_DESCRIPTION);
    this.columnNames[EXP_VALUE] = textblockMapper.getText(PreconditionTBIDs.PRE_CON_EXP_VALUE);
    this.columnNames[ACT_VALUE] = textblockMapper.getText(PreconditionTBIDs.PRE_CON_ACT_VALUE);
  }

  @Override
  public int getRowCount() {
    return this.preConEntries.size();
  }

  @Override
  public int getColumnCount() {
    return this.columnNames.length;
  }

  @Override
  public String getColumnName(int column) {
    // A column outside 0 to 2 fails with ArrayIndexOutOfBoundsException from the array.
    return this.columnNames[column];
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {

    Object retVal;
    // The row is fetched before the column is checked, so a bad row index fails first, with the
    // list's exception.
    final PreconditionResultTableEntry preconResult = this.preConEntries.get(rowIndex);

    switch (columnIndex) {
      case PRECONDITION:
        retVal = preconResult.getPreconditon();
        break;
      case EXP_VALUE:
        retVal = preconResult.getExpectedValue();
        break;
      case ACT_VALUE:
        retVal = preconResult.getActualValue();
        break;
      default:
        // Only the three column constants have values; any other index is rejected here.
        throw new IllegalStateException("Column " + columnIndex + " does not exist!");
    }
    return retVal;
  }

}
