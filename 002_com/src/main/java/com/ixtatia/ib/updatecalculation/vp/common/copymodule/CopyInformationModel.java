/*
 * Holds the FwInfo entries reported missing for the copy module and forwards JSON writes to the
 * writer supplied at construction. The RDS-related queries delegate to FwInfoUtils, passing the
 * stored collection. Nothing is computed here; the holder only keeps the latest collection handed
 * to setMissingFwInfo.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Collections;

/**
 * Holds the available information for the copy module.
 *
 */
public class CopyInformationModel {

      /**
       * Null until setMissingFwInfo is called; the setter stores the caller's collection reference
       * rather than a copy.
       */
      private Collection<FwInfo>               missingFwInfos;
      private final CopyInformationJsonWriter  copyInformationJsonWriter;

      public CopyInformationModel(final CopyInformationJsonWriter copyInformationJsonWriter) {
            this.copyInformationJsonWriter = copyInformationJsonWriter;
      }
      
      /**
       * Passes both arguments unchanged to the writer; the writer's ControlFlowException and
       * DataAccessException propagate to the caller.
       */
      public void writeJsonToIndia(String diogenesName, String json) throws ControlFlowException, DataAccessException {
            copyInformationJsonWriter.writeCopyInformationJsonToAuthoringAccess(diogenesName, json);
      }

      /**
       * Sets all missing Flashfiles
       * 
       * @param missingFwInfos all missing Flashfiles
       */
      public void setMissingFwInfo(final Collection<FwInfo> missingFwInfos) {
            this.missingFwInfos = missingFwInfos;
      }

      public Collection<FwInfo> getMissingFwInfos() {
            // An unset collection is returned as an empty list so callers can iterate without a
            // null check; a collection that was set is returned as is.
            return missingFwInfos != null ? missingFwInfos : Collections.emptyList();
      }

      public Collection<FwInfo> getFwInfosThatContainFilesWithRdsAsTarget() {
            return FwInfoUtils.getAllFwInfosThatContainFilesWithRdsAsTarget(missingFwInfos);
      }

      @Override
      public String toString() {
            // Includes the writer's own toString output alongside the missing entries.
            return "CopyInformationModel [missingFwInfos=" + missingFwInfos + ", copyInformationJsonWriter=" + copyInformationJsonWriter + "]";
      }

      /**
	 * @return the Flashfiles with RDS as target that should be downloaded 
	 */
	public Collection<Flashfile> getFilesWithRdsAsTarget() {
		return FwInfoUtils.getFilesForRdsDownload(missingFwInfos);
	}
}
