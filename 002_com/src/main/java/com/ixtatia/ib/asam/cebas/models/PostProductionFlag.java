package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class for post production flag.
 */
public enum PostProductionFlag {

	/**
	 * Index is a numeric code kept beside the id text; Undefined carries 0.
	 */
	Undefined("Undefined", 0), 
	Irreversible_Activated("irreversible activated", 1), 
	Reversible_Activated("reversible activated", 2);
	
	private final String id;
	private final int index;

	private PostProductionFlag(String id, int index) {
		this.id = id;
		this.index = index;
	}	
	
	public String getId() {
		return this.id;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	/**
	 * Returns post production flag for given string id
	 * @param postProdutionFlag post production flag id string
	 * @return PostProductionFlag for given string, Undefined if not found
	 */
	public static PostProductionFlag getFor(String postProdutionFlag) {
		// The id must match exactly, including case. Null or unknown text falls through to
		// Undefined rather than throwing.
		for(PostProductionFlag ppFlag : values()) {
			if(ppFlag.getId().equals(postProdutionFlag)) {
				return ppFlag;
			}
		}
		return Undefined;
	}
}
