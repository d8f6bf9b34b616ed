package com.ixtatia.ib.flash.util.linker;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A filter that also collects state while filtering. Its query methods reflect only the files
 * passed to accept so far, so read them after the listing has finished.
 */
interface FlashFileNameFilterAndFbvValidator extends FilenameFilter {

	/**
	 * Besides deciding, a call may record the base name and update the flags below.
	 */
	@Override
	boolean accept(File dir, String filename);

	/**
	 * true if at least one delta flash was found
	 *
	 * @return true if at least one delta flash was found
	 */
	boolean isDeltaFlashMode();

	/**
	 * returns at least one flashware was found
	 *
	 * @return true if fbvDir is valid
	 */
	boolean isContentOfFbvDirValid();

	/**
	 * returns at least one flashware was found
	 *
	 * @return true if no flashware to link found
	 */
	boolean foundNoSw();

	/**
	 * evaluate if we found filenames with undefined patterns.
	 *
	 * @return true if we found filenames with undefined patterns.
	 */
	boolean isFoundUndefinedPatternSws();

	/**
	 * set the FoundUndefinedPatternSws to the given state
	 *
	 * @param foundUndefinedPatternSws
	 *            true if we found filenames with undefined patterns.
	 */
	void setFoundUndefinedPatternSws(boolean foundUndefinedPatternSws);

}
