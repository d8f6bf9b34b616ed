/* Stand-in for the diagnosis host runtime (not available here): a table in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JTable;
import javax.swing.table.TableModel;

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
}
