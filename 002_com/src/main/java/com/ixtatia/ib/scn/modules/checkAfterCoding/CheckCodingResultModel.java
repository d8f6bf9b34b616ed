/*
 * An immutable record that pairs a module result with the aqua log type to emit and a flag saying
 * whether an error should be set.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;

public record CheckCodingResultModel(ModuleResult moduleResult, ScnCheckErrorClassification.AquaLogType aquaLogType,boolean setError) {}
