/*
 * Supplies the insertable types and the initial content for a MergeCodingTool container in the
 * tactic editor. getInsertClasses widens the parent's set with the registered classes of five
 * folder types and the string variable node. initialise fills a fresh tool with one instance of
 * each of those six, in a fixed order. Both rely on the superclass: the set returned by super is
 * extended in place, and initialise reads the inherited atom field only after super.initialise has
 * run.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.support.codingtool.folders.IgnoreAfterScnCodingFolder;
import com.ixtatia.ib.india.support.codingtool.folders.IgnoreAtMergeFolder;
import com.ixtatia.ib.india.support.codingtool.folders.SaveBeforeExchangeFolder;
import com.ixtatia.ib.india.support.codingtool.folders.SaveBeforeFlashingFolder;
import com.ixtatia.ib.india.support.codingtool.folders.SaveBeforeScnCodingFolder;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

/**
 * Insert classes - folders and node.
 */
@Tactic
public class MergeCodingToolManipulator extends ContainerTacticSupportManipulator {

	/**
	 * Class id passed to Res.get together with a per-item index to fetch each default child's
	 * identifier. Indices 1 and 2 are written as literals in initialise and 3 to 6 go through the
	 * constants below, so a new entry needs an index not yet taken.
	 */
	private static final int CLSID = 21022;
	private static final int RESID_SAVE_BEFORE_EXCHANGE_FOLDER_NAME = 3; // SaveBeforeExchangeFolder
	private static final int RESID_SAVE_BEFORE_FLASHING_FOLDER_NAME = 4; // SaveBeforeFlashingFolder
	private static final int RESID_IGNORE_AFTER_SCN_CODING_FOLDER_NAME = 5; // IgnoreAfterScnCodingFolder
	private static final int RESID_VCD_LIST_STRING_NAME = 6; // stringVariableAtom

	@Override
	public Set getInsertClasses(EditContext context) {
		// The parent's set is extended in place and returned, so a ClassRegistry result that
		// repeats an entry already present adds nothing.
		Set s = super.getInsertClasses(context);

		// Folders.
		s.addAll(ClassRegistry.getClasses(IgnoreAfterScnCodingFolder.class));
		s.addAll(ClassRegistry.getClasses(IgnoreAtMergeFolder.class));
		s.addAll(ClassRegistry.getClasses(SaveBeforeExchangeFolder.class));
		s.addAll(ClassRegistry.getClasses(SaveBeforeFlashingFolder.class));
		s.addAll(ClassRegistry.getClasses(SaveBeforeScnCodingFolder.class));

		// Nodes.
		s.addAll(ClassRegistry.getClasses(StringVariableAtom.class));

		return s;
	}

	/**
	 * Adds the default folders and node.
	 */
	@Override
	public void initialise(EditContext context) {
		super.initialise(context);
		// atom is the inherited edited object; the cast throws ClassCastException if this
		// manipulator is attached to anything other than a MergeCodingTool.
		final MergeCodingTool mct = (MergeCodingTool) atom;

		// folders
		IgnoreAtMergeFolder ignoreAtMergeFolder = new IgnoreAtMergeFolder();
		// Each default child gets its identifier from Res.get and is flagged persistent before it
		// is added to the tool; the same three steps repeat for every item below.
		ignoreAtMergeFolder.setIdentifier(Res.get(CLSID, 1));
		ignoreAtMergeFolder.setPersistent(true);

		mct.add(ignoreAtMergeFolder);

		SaveBeforeScnCodingFolder saveBeforeScnCodingFolder = new SaveBeforeScnCodingFolder();
		saveBeforeScnCodingFolder.setIdentifier(Res.get(CLSID, 2));
		saveBeforeScnCodingFolder.setPersistent(true);

		mct.add(saveBeforeScnCodingFolder);
		
		SaveBeforeExchangeFolder saveBeforeExchangeFolder = new SaveBeforeExchangeFolder();
		saveBeforeExchangeFolder.setIdentifier(Res.get(CLSID, RESID_SAVE_BEFORE_EXCHANGE_FOLDER_NAME));
		saveBeforeExchangeFolder.setPersistent(true);

		mct.add(saveBeforeExchangeFolder);

		SaveBeforeFlashingFolder saveBeforeFlashingFolder = new SaveBeforeFlashingFolder();
		saveBeforeFlashingFolder.setIdentifier(Res.get(CLSID, RESID_SAVE_BEFORE_FLASHING_FOLDER_NAME));
		saveBeforeFlashingFolder.setPersistent(true);

		mct.add(saveBeforeFlashingFolder);

		IgnoreAfterScnCodingFolder ignoreAfterScnCodingFolder = new IgnoreAfterScnCodingFolder();
		ignoreAfterScnCodingFolder.setIdentifier(Res.get(CLSID, RESID_IGNORE_AFTER_SCN_CODING_FOLDER_NAME));
		ignoreAfterScnCodingFolder.setPersistent(true);

		mct.add(ignoreAfterScnCodingFolder);

		// node
		StringVariableAtom vcdListString = new StringVariableAtom();
		vcdListString.setIdentifier(Res.get(CLSID, RESID_VCD_LIST_STRING_NAME));
		vcdListString.setPersistent(true);

		mct.add(vcdListString);
	}
}
