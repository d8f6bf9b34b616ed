/* Stand-in for the diagnosis host runtime (not available here): a table in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

public class BrowserTableInDia extends JTable {

	private static final long serialVersionUID = 1L;

	public BrowserTableInDia() {
		super();
		setRowHeight(SwingDeliveryUI.getRowHeight());
	}

	public BrowserTableInDia(TableModel model) {
		super(model);
		setRowHeight(SwingDeliveryUI.getRowHeight());
	}

	/** Shows the model; if sortable, the user sorts the rows by clicking a column header. */
	public void setModel(TableModel model, boolean sortable) {
		setModel(model);
		setRowSorter(sortable ? new TableRowSorter<>(model) : null);
	}
}
