/*
 * Mutable bean for one VCD entry. It stores its coding strings and a correctness flag, and holds
 * its own insertion-ordered map of fragments that can be read by key or by position, mirroring how
 * ScnDiffGuiModel holds VCDs. Its isEnabled turns on at any mode above 0, which is a lower
 * threshold than the fragment's mode of 2 or more.
 */
package com.ixtatia.ib.scn.util.scnDiffer;

import java.util.Collection;
import java.util.LinkedHashMap;

public class ScnDiffGuiModelVcd {
	private String id;
	private String vcdName;
	private String preCodingString;
	private String postCodingString;
	private boolean isCorrectCoded;
	private int showDeepMode;
	// Content
	private final LinkedHashMap<String,ScnDiffGuiModelFragment> fragments = new LinkedHashMap<String,ScnDiffGuiModelFragment>();


	public void setId(String vcdId) {
		id = vcdId;
	}


	public String getId() {
		return id;
	}


	public void setVcdName(String showVcdId) {
		vcdName = showVcdId;
	}


	public String getVcdName() {
		return this.vcdName;
	}


	/**
	 * Re-adding an existing key swaps the value in place, so neither the position nor size()
	 * changes.
	 */
	public void addFragment(String key, ScnDiffGuiModelFragment value) {
		fragments.put(key, value);		
	}


	public ScnDiffGuiModelFragment getFragment(String key) {
		return fragments.get(key);
	}


	public void setPreCodingString(String codingString) {
		this.preCodingString = codingString;
	}


	public String getPreCodingString() {
		return this.preCodingString;
	}


	public void setPostCodingString(String postCodingString) {
		this.postCodingString = postCodingString;
	}


	public String getPostCodingString() {
		return this.postCodingString;
	}


	/**
	 * Counts distinct keys, which is also the exclusive upper bound for getFragmentByIndex.
	 */
	public int size() {
		return this.fragments.size();
	}


	public void setCorrectCoded(boolean isCorrectWritten) {
		this.isCorrectCoded = isCorrectWritten;
	}


	public boolean isCorrectCoded() {
		return this.isCorrectCoded;
	}


	public ScnDiffGuiModelFragment getFragmentByIndex(int i) {
		// Rebuilds an array of all fragments on each call, in first-insertion order. An index
		// outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
		Collection<ScnDiffGuiModelFragment> values = fragments.values();
		Object[] aValues = values.toArray();
        ScnDiffGuiModelFragment retDomainModel = (ScnDiffGuiModelFragment) aValues[i];

        return retDomainModel;
	}


	public void setShowDeepMode(int showDeepMode) {
		this.showDeepMode = showDeepMode;
		
	}
	

	public int getShowDeepMode() {
		return this.showDeepMode;
	}


	public boolean isEnabled() {
		// Mode 1 already enables the VCD, while a fragment with mode 1 stays disabled.
		if (this.showDeepMode > 0) {
			return true;
		}
		
		return false;
	}
}
