package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Used to write the json file with the information about missing Flashfiles for the copy module
 *
 */
@FunctionalInterface
public interface CopyInformationJsonWriter {
      /**
	 * Writes the information for the copy module to the authoring access
	 * @param diogenesName The diogenesName
       * @param content The json content
       */
      void writeCopyInformationJsonToAuthoringAccess(String diogenesName, String content) throws ControlFlowException, DataAccessException;
}
