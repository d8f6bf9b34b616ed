/*
 * Runs KeytrackTactic in a fresh tree with a SwingPresentation, takes the presentation's first
 * presenter as the tactic's, and ticks the selection cell of row 3 in its key table on the Swing
 * thread. It then presses Next and expects TACTICRESULT_OK. Afterwards the tactic's variables hold
 * the mask of the chosen key and the flags for where that key's segments stand.
 */
package com.ixtatia.ib.india.asc.fbs4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackTableColumns;
import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackTableModel;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.Value;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The keytrack job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): the user chooses
 * a key of the eight the vehicle's key data describe and presses Next; the tactic writes which key to handle and where its
 * segments stand into its variables and ends with Ok.
 */
class KeytrackTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void nextWritesTheChosenKeyIntoTheTacticsVariablesAndEndsOk() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		KeytrackTactic tactic = (KeytrackTactic) tree.createTactic(KeytrackTactic.class);
		SwingPresentation presentation = new SwingPresentation(tree.getSession());
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, presentation.getTacticContext());
		// The presenter is taken as index 0 of getPresenters and cast. The key table reached
		// through it is the one the user would tick.
		KeytrackTacticSwingPresenter presenter = (KeytrackTacticSwingPresenter) presentation.getPresenters().get(0);
		SwingUtilities.invokeAndWait(() -> {
			KeytrackTableModel keys = presenter.getKeytrackTacticHelperObj().tableModel;
			// The string "true" is written into row 3, which is the fourth key. The column index
			// comes from getColumnId, so the cell is found by its column and not by a fixed
			// position.
			keys.setValueAt("true", 3, keys.getColumnId(KeytrackTableColumns.SELECTION_COL));
		});
		// Next is pressed after invokeAndWait has returned, so the choice is already in the table
		// model.
		presenter.nextPressed();

		assertSame(KeytrackTactic.TACTICRESULT_OK, end.get(10, TimeUnit.SECONDS));
		// key 4: its NoKID 3 puts its segments at 3, 3, 2, that is at the last segment
		assertEquals("00010000", value(tactic, "StringEnDisKidsMask "));
		// Joining the four flags lets one assertion check the segment actions and the radio
		// buttons together.
		assertEquals("false true true false", value(tactic, "BoolSS3AktionDurchf\u00fchren") + " " + value(tactic, "BoolSS4AktionDurchf\u00fchren")
				+ " " + value(tactic, "BoolRadiobuttonLetztesSegment") + " " + value(tactic, "BoolRadiobuttonFrei"));
	}

	private static String value(KeytrackTactic tactic, String identifier) {
		// String.valueOf turns each value into its text and gives "null" for a null value instead
		// of throwing.
		return String.valueOf(((Value) tactic.findChild(identifier)).getValue());
	}
}
