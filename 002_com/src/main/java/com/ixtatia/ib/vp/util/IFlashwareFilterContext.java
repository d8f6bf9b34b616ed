/*
 * Declares the per-ECU data a flashware filter reads: the ECU list and, for each ECU, its current,
 * fitting and new software lists, its fitting flashware infos and its diogenes name.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;

import java.util.List;

/**
 * The context (model) for the FlashwareFilter.
 * <p>
 *
 */
public interface IFlashwareFilterContext {

    List<IEcuBl> getEcus();

    List<String> getCurrentFlashSw(IEcuBl ecuBl);

    List<String> getSgFittingFlashSw(IEcuBl ecuBl);

    List<String> getSgNewFlashSw(IEcuBl ecuBl);

    List<FittingFwInfo> getSgFittingFwInfos(IEcuBl ecuBl);

    String getDiogenesName(IEcuBl ecuBl);

}
