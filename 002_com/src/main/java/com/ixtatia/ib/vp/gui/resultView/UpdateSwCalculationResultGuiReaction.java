/*
 * Reactions the result view can report: CANCEL, NEXT or UNKOWN.
 */
package com.ixtatia.ib.vp.gui.resultView;

public enum UpdateSwCalculationResultGuiReaction
{
    CANCEL, NEXT, UNKOWN
}
