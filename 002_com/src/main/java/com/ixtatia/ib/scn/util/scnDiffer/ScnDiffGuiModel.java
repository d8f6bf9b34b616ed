/*
 * Holds the data behind a diff display: an ordered map of VCD entries keyed by string, two flags
 * fixed at construction, and a deep-display mode that can be changed later. Callers add entries
 * with addVcd. They read them back either by key or by position, and positions follow the order in
 * which each key was first added.
 */
package com.ixtatia.ib.scn.util.scnDiffer;

import java.util.Collection;
import java.util.LinkedHashMap;

public class ScnDiffGuiModel {
	private final boolean scnDiffDeltaShowBinary;
	/**
	 * Stays -1 until setShowDeepMasterMode is called, so -1 means the mode was never set.
	 */
	private int showDeepMasterMode = -1;
	private final boolean hasIncorrectWrittenDomains;
	
	
	
	// Content
	private final LinkedHashMap<String,ScnDiffGuiModelVcd> vcds = new LinkedHashMap<String,ScnDiffGuiModelVcd>();
	
	
	public ScnDiffGuiModel(boolean scnDiffDeltaShowBinary, boolean hasIncorrectWrittenDomains) {
		this.scnDiffDeltaShowBinary = scnDiffDeltaShowBinary;
		this.hasIncorrectWrittenDomains = hasIncorrectWrittenDomains;
	}


	public void addVcd(String key, ScnDiffGuiModelVcd value) {
		// Putting an existing key again replaces its value but keeps its original position.
		vcds.put(key, value);
	}


	public ScnDiffGuiModelVcd getVcd(String key) {
		return vcds.get(key);
	}
	

	public int getVcdsSize() {
		return vcds.size();
	}


	public ScnDiffGuiModelVcd getVcdByIndex(int i) {
 		// Copies all values into a fresh array on every call, so each lookup costs time linear in
 		// the map size. An index below 0 or at or above getVcdsSize() throws
 		// ArrayIndexOutOfBoundsException. For example, after adding keys "a", "b", "a", the size
 		// is 2, index 0 returns the second value stored under "a", and index 1 returns the value
 		// for "b".
 		Collection<ScnDiffGuiModelVcd> values = vcds.values();
		Object[] aValues = values.toArray();
        ScnDiffGuiModelVcd retDomainModel = (ScnDiffGuiModelVcd) aValues[i];

        return retDomainModel;
	}


	public boolean isScnDiffDeltaShowBinary() {
		return scnDiffDeltaShowBinary;
	}


	public void setShowDeepMasterMode(int scnDiffFlagShowDeepDisplayMode) {
		this.showDeepMasterMode = scnDiffFlagShowDeepDisplayMode;
		
	}


	public int getShowDeepMasterMode() {
		return showDeepMasterMode;
	}


	public boolean hasIncorrectWrittenDomains() {
		return this.hasIncorrectWrittenDomains;
	}
}
