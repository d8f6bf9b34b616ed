/*
 * Mutable bean for one fragment row in the diff display. Its showDeepMode value drives the two
 * derived flags: isEnabled turns on at 2 or more, and isMeaningEnabled only at exactly 3.
 */
package com.ixtatia.ib.scn.util.scnDiffer;

public class ScnDiffGuiModelFragment {
	private String id;
	private String fragmentName;
	private String preCodingMeaning;
	private String postCodingMeaning;
	/**
	 * Defaults to 0, so both derived flags are false until a mode is set.
	 */
	private int showDeepMode;
	private boolean isHidden;


	public void setId(String id) {
		this.id = id;
		
	}


	public String getId() {
		return id;
	}


	public void setPreCodingMeaning(String meaning) {
		this.preCodingMeaning = meaning;
		
	}


	public String getPreCodingMeaning() {
		return this.preCodingMeaning;
	}


	public void setPostCodingMeaning(String meaning) {
		this.postCodingMeaning = meaning;
	}


	public String getPostCodingMeaning() {
		return this.postCodingMeaning;
	}


	public void setFragmentName(String showFragmentGuiName) {
		this.fragmentName = showFragmentGuiName;
	}


	public String getFragmentName() {
		return this.fragmentName;
	}


	public void setShowDeepMode(int showDeepMode) {
		this.showDeepMode = showDeepMode;
		
	}


	public int getShowDeepMode() {
		return this.showDeepMode;
	}


	/**
	 * Mode 2 gives enabled but no meaning, mode 3 gives both, and 0 or 1 gives neither.
	 */
	public boolean isEnabled() {
		if (this.showDeepMode >= 2) {
			return true;
		}
		
		return false;
	}


	public boolean isMeaningEnabled() {
		if (this.showDeepMode == 3) {
			return true;
		}
		
		return false;
	}


	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
		
	}
	
	public boolean isHidden() {
		return this.isHidden;
	}
}
