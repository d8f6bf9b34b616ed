/*
 * Selects flashware infos through a predicate on a string; FlashwareFilter tests each entry's
 * software number with it.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;

import java.util.List;
import java.util.function.Predicate;

public interface IFlashwareFilter {

   List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate);

}
