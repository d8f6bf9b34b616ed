/*
 * A table model over a shared list of FbsData rows and an ordered list of column constants, which
 * turns each cell lookup into a row field. Only the selection column is editable, and it acts as a
 * single choice. Setting a selection first clears every row, then stores the new Boolean,
 * remembers the row index and tells the presenter whether the next step may be enabled. Header
 * names come from each column constant through this model's own TextBlockMapper, and the renderer
 * formats the values returned here.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import com.ixtatia.ib.india.asc.fbs4.ArtKID;
import com.ixtatia.ib.india.asc.fbs4.FbsData;
import com.ixtatia.ib.india.asc.fbs4.KeytrackTacticSwingPresenter;
import com.ixtatia.ib.india.asc.fbs4.textblock.TextBlockMapper;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The table model, which manages the data and presentation of it. Formatting the appearance of
 * each column is delegated to the renderer.
 */
public class KeytrackTableModel extends AbstractTableModel
{
  private static final Logger logger = LogManager.getLogger(KeytrackTableModel.class);

  private static final long serialVersionUID = -1530320203157253846L;

  private final KeytrackTacticSwingPresenter presenterTactic;
  private final List<KeytrackTableColumns> columns;
  private final List<FbsData> data;
  /**
   * Index of the single selected row, or -1 when none is selected; it changes only through
   * setValueAt on the selection column.
   */
  private int selectedRow = -1;
  private final TextBlockMapper tbMapper = new TextBlockMapper();

  public KeytrackTableModel(final List<KeytrackTableColumns> columns, final List<FbsData> tableData,
                            final KeytrackTacticSwingPresenter tactic)
  {
    super();
    this.columns = columns;
    this.presenterTactic = tactic;
    this.data = tableData;
  }

  @Override
  public int getColumnCount()
  {
    return this.columns.size();
  }

  @Override
  public int getRowCount()
  {
    return this.data.size();
  }

  @Override
  public Object getValueAt(final int row, final int column)
  {
    final FbsData currentRow = this.data.get(row);
    final KeytrackTableColumns currentColumn = this.columns.get(column);
    return getColumnValue(currentRow, currentColumn);
  }

  private Object getColumnValue(final FbsData currentRow, final KeytrackTableColumns column)
  {
    Object columnValue = null;
    // Segment cells are filled only for STANDARD or MISSING key types. Other types get an empty
    // string, which the renderer shows without an icon.
    final boolean showSegments = currentRow.getArtKID() == ArtKID.STANDARD
            || currentRow.getArtKID() == ArtKID.MISSING;

    switch (column)
    {
      case KEY_COL:
        columnValue = currentRow.getKey();
        break;
      case ARTKID_COL:
        columnValue = currentRow.getArtKID();
        break;
      case STATE_WORKSHOP_COL:
      case STATE_TELEMATICS_COL:
        // Both state columns get the same kind of KeyState; the renderer decides whether to show
        // its text or its MietKZ label.
        columnValue = new KeyState(currentRow.getState(), currentRow.getMietKz());
        break;
      case SEG1_COL:
        columnValue = showSegments ? currentRow.getSegment1() : "";
        break;
      case SEG2_COL:
        columnValue = showSegments ? currentRow.getSegment2() : "";
        break;
      case SEG3_COL:
        columnValue = showSegments ? currentRow.getSegment3() : "";
        break;
      case SELECTION_COL:
        columnValue = currentRow.getSelection();
        break;
      default:
        throw new IllegalStateException("KeytrackTable has no column: " + column);
    }
    return columnValue;
  }

  @Override
  public boolean isCellEditable(final int row, final int column)
  {
    if (this.columns.get(column) == KeytrackTableColumns.SELECTION_COL)
    {
      return true;
    }
    return false;
  }

  @Override
  public Class<?> getColumnClass(final int column)
  {
    if (this.columns.get(column) == KeytrackTableColumns.SELECTION_COL)
    {
      // Returning Boolean.class lets JTable use its default checkbox renderer and editor for the
      // selection column.
      return Boolean.class;
    }
    return Object.class;
  }

  @Override
  public String getColumnName(final int column)
  {
    return this.columns.get(column).getName(tbMapper);
  }

  @Override
  public void setValueAt(final Object value, final int row, final int column)
  {
    if (this.columns.get(column) == KeytrackTableColumns.SELECTION_COL)
    {
      setSelection(value, row, column);
    }
  }

  private void setSelection(final Object value, final int row, final int column)
  {
    // Clearing all rows first means that checking a new row unchecks the previous one, so at most
    // one row stays selected.
    clearCurrenteSelections();
    // Converts through the string form, so Boolean.TRUE or "true" in any case selects, and
    // anything else, including null, deselects.
    final Boolean booleanValue = Boolean.valueOf(String.valueOf(value));
    this.data.get(row).setSelection(booleanValue);
    if (booleanValue.booleanValue())
    {
      this.selectedRow = row;
      this.presenterTactic.setNextEnabled(true);
    }
    else
    {
      this.selectedRow = -1;
      this.presenterTactic.setNextEnabled(false);
    }
    fireTableCellUpdated(row, column);
    // Firing a data change after the cell event repaints every row, including the rows that were
    // just cleared.
    fireTableDataChanged();
  }

  private void clearCurrenteSelections()
  {
    // Each row is reset to FALSE and reported as changed in the selection column's position.
    final int columnSelection = this.columns.indexOf(KeytrackTableColumns.SELECTION_COL);
    final int size = this.data.size();
    for (int i = 0; i < size; i++)
    {
      this.data.get(i).setSelection(Boolean.FALSE);
      fireTableCellUpdated(i, columnSelection);
    }
  }

  
  public int getSelection()
  {
    return selectedRow;
  }
  
  /**
   * Returns the position of a column constant in this model's list, or -1 if the constant is not
   * part of the list.
   */
  public int getColumnId(KeytrackTableColumns column)
  {
    return this.columns.indexOf(column);
  }
}
