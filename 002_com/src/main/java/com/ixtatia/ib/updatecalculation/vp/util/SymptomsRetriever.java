/*
 * Contract for turning one ECU section of a finlog into mapped common symptoms; implementations
 * may throw IOException or ControlFlowException.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.IOException;
import java.util.List;

interface SymptomsRetriever {

    List<MappedCommonSymptom> getSymptoms(IFinLogEcuSection finLogEcuSection) throws IOException, ControlFlowException;
}
