package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/**
 * <p>
 * This is the identifier, that is used as prefix for all IDs of CopyModule exceptions, see 
 * {@link IIbErrorDefinition#getCode()}.
 * 
 * </p>
 * <p>
 * Each IDs Source and Code is unique, while the business case is used to group exceptions 
 * of similar kind.
 *     
 * </p>
 */
public enum ID implements IIbErrorDefinition {

	/** Flashfile is missing.*/
	MISSING_FLASHFILES(400001),
	
	/** Not enough space for copy operation.*/
	NOT_ENOUGH_SPACE_FOR_COPY_OPERATION(400002),
	
	/** Not able to create folder for FBV package.*/
	FBV_FOLDER_CREATION_ERROR(400003),
	
	/** FwInfo is incomplete */
	FWINFO_INCOMPLETE(400006),
	
	/** some error when processing finalizer logs */
	FINLOG_ERROR(400007),
	
	/** Not able to delete old FBV folder.*/
	FBV_CLEANUP_ERROR(400008), 
	
	/** Missing main flash file */
	MISSING_MAIN_FLASHFILE(400012),
	
	/** Unknown error*/
	UNKNOWN_ERROR(400013),
	
	/** Invalid checksum */
	INVALID_CHECKSUM_ERROR(400015),
	
	/** Missing additional flash files in the catalogue.*/
	MISSING_FLASHFILES_IN_CATALOGUE(400016);
	
	
	/**
	 * Unique per constant; getCode prefixes it, for example FWINFO_INCOMPLETE gives
	 * COPYMODULE_400006.
	 */
	private final int id;
	private final String businessCase;
	

	private ID(int id) {
		this.id = id;
		// Every constant shares the business case "default".
		this.businessCase = "default";
	}
	
	@Override
	public String getCode() {
		return "COPYMODULE_" + id;
	}
	
	@Override
	public String getSource() {
		return "COPYMODULE";
	}

	@Override
	public String getBusinessCase() {
		return businessCase;
	}
	
	@Override
	public String toString() {
		// String concatenation therefore shows the code, not the constant name.
		return getCode();
	}

}
