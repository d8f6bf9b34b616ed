package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

/**
 * Copy SW Files from source
 *
 */
public interface Copymodule {

	/**
	 * Execute the CopyModule to fetch the FlashFiles
	 * 
	 * @param paths       The paths where the FlashFiles should be copied from
	 * @param fwInfos     The required {@link FwInfo}
	 * @param returnStyle The {@link CopyResultReturnStyle} to control the check of the SW files
	 * @return {@link CopyModuleResult}
	 */
	CopyModuleResult copy(SearchPaths paths, Collection<FwInfo> fwInfos, CopyResultReturnStyle returnStyle)
			throws CopyModuleException, InvalidChecksumException, ControlFlowException;

	/**
	 * Execute the CopyModule to fetch the FlashFiles
	 * 
	 * @param paths       The paths where the Flashfiles should be copied from
	 * @param fwInfos     The required FwInfos
	 * @return {@link CopyModuleResult}
	 */
	CopyModuleResult copy(SearchPaths paths, Collection<FwInfo> fwInfos) throws CopyModuleException, ControlFlowException;
}
