/*
 * Builds a KeytrackTableModel directly from four columns and three FbsData keys, with a presenter
 * whose setNextEnabled only records the last value. Column indexes follow the order of the columns
 * list: 0 is the key, 1 the telematics state, 2 the first segment and 3 the selection. The keys
 * have the types STANDARD, MCC and MISSING, so the segment cells can be checked for each type.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.india.asc.fbs4.ArtKID;
import com.ixtatia.ib.india.asc.fbs4.FbsData;
import com.ixtatia.ib.india.asc.fbs4.KeytrackTacticSwingPresenter;
import com.ixtatia.ib.india.asc.fbs4.MietKZ;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * One key of the key tracker table is chosen at a time, and Next is enabled only while a key is
 * chosen; segments are shown for standard keys (and keys without type) only.
 */
class KeytrackTableModelTest {

	/**
	 * A Boolean and not a boolean, so it stays null until the model first calls setNextEnabled.
	 * Asserting on it before that call would fail on unboxing.
	 */
	private Boolean nextEnabled;

	/**
	 * Overriding only setNextEnabled lets the test watch the model's calls without any view.
	 */
	private final KeytrackTacticSwingPresenter presenter = new KeytrackTacticSwingPresenter() {
		@Override
		public void setNextEnabled(boolean enabled) {
			nextEnabled = enabled;
		}
	};

	private final List<KeytrackTableColumns> columns = Arrays.asList(KeytrackTableColumns.KEY_COL,
			KeytrackTableColumns.STATE_TELEMATICS_COL, KeytrackTableColumns.SEG1_COL, KeytrackTableColumns.SELECTION_COL);

	private final List<FbsData> keys = Arrays.asList(
			new FbsData(1, "active", "2", "1", "3", Boolean.FALSE, ArtKID.STANDARD, MietKZ.R4C_ALLOWED),
			new FbsData(2, "locked", "3", "3", "3", Boolean.FALSE, ArtKID.MCC, MietKZ.R4C_LOCKED),
			new FbsData(3, "free", "1", "1", "1", Boolean.FALSE, ArtKID.MISSING, MietKZ.MISSING));

	private final KeytrackTableModel model = new KeytrackTableModel(columns, keys, presenter);

	@Test
	void choosingAKeyClearsTheOtherChoiceAndDrivesNext() {
		model.setValueAt(Boolean.TRUE, 0, 3);
		// Ticking row 2 after row 0 clears row 0, so only one row holds TRUE and getSelection
		// gives 2.
		model.setValueAt(Boolean.TRUE, 2, 3);

		assertEquals(2, model.getSelection());
		assertEquals(Arrays.asList(Boolean.FALSE, Boolean.FALSE, Boolean.TRUE),
				Arrays.asList(model.getValueAt(0, 3), model.getValueAt(1, 3), model.getValueAt(2, 3)));
		assertTrue(nextEnabled);

		model.setValueAt(Boolean.FALSE, 2, 3);
		// Unticking the chosen row leaves no choice: the selection is -1 and Next is disabled.
		assertEquals(-1, model.getSelection());
		assertFalse(nextEnabled);
		assertEquals(Boolean.FALSE, model.getValueAt(2, 3));
	}

	@Test
	void cellsFollowTheKeyTypeAndOnlyTheSelectionIsEditable() {
		// The SEG1 cell shows the third constructor argument, "2" for row 0 and "1" for row 2.
		assertEquals("2", model.getValueAt(0, 2));
		// Row 1 is the MCC key. Its third argument is "3", but the cell is empty.
		assertEquals("", model.getValueAt(1, 2), "no segments for a smartphone key");
		assertEquals("1", model.getValueAt(2, 2));
		// The state column gives a KeyState object that holds the key's MietKZ.
		assertEquals(MietKZ.R4C_LOCKED, ((KeyState) model.getValueAt(1, 1)).getMietKz());

		assertTrue(model.isCellEditable(0, 3));
		assertFalse(model.isCellEditable(0, 0));
		assertEquals(Boolean.class, model.getColumnClass(3));
		// A value written into column 0 is ignored: the cell still gives the Integer 1 from the
		// constructor.
		model.setValueAt("9", 0, 0);
		assertEquals(1, model.getValueAt(0, 0), "only the selection column takes input");
	}
}
