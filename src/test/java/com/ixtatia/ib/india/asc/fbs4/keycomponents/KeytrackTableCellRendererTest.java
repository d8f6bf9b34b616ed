package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ixtatia.ib.india.asc.fbs4.ArtKID;
import com.ixtatia.ib.india.asc.fbs4.MietKZ;
import com.ixtatia.ib.india.asc.fbs4.textblock.TextBlockMapper;

import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The key table shows a key's type, a telematics lock and the segments as the images its renderer loads.
 */
class KeytrackTableCellRendererTest {

	@Test
	void typesLocksAndSegmentsShowTheirImages() {
		List<KeytrackTableColumns> columns = Arrays.asList(KeytrackTableColumns.ARTKID_COL, KeytrackTableColumns.STATE_TELEMATICS_COL,
				KeytrackTableColumns.SEG1_COL);
		KeytrackTableCellRenderer renderer = new KeytrackTableCellRenderer(columns, new TextBlockMapper());
		JTable table = new JTable();
		Object[][] cells = { { ArtKID.STANDARD, 0 }, { ArtKID.MCC, 0 }, { new KeyState("locked", MietKZ.R4C_LOCKED), 1 }, { "1", 2 },
				{ "2", 2 }, { "3", 2 } };
		for (Object[] cell : cells) {
			JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, cell[0], false, false, 0, (Integer) cell[1]);
			assertNotNull(label.getIcon(), String.valueOf(cell[0]));
		}
	}
}
