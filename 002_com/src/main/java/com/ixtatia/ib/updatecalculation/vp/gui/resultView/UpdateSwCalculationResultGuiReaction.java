/*
 * Enumerates the outcomes CANCEL, NEXT and UNKOWN of the update calculation result GUI.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

public enum UpdateSwCalculationResultGuiReaction {
  CANCEL, NEXT, UNKOWN
}
