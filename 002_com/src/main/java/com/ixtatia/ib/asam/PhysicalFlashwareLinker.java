package com.ixtatia.ib.asam;

/**
 * Links and unlinks physical flashware.
 */
public interface PhysicalFlashwareLinker {
	/**
	 * Links the physical flashware.
	 *
	 * @param pfw physical flash ware
	 *
	 * @throws PhysicalFlashwareLinkerException the physical flashware linker exception
	 */
	void link(String pfw) throws PhysicalFlashwareLinkerException;
	
	/**
	 * Unlinks the physical flashware.
	 *
	 * @param pfw physical flash ware
	 *
	 * @throws PhysicalFlashwareLinkerException the physical flashware linker exception
	 */
	void unlink(String pfw) throws PhysicalFlashwareLinkerException;

}
