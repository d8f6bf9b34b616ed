/*
 * Package-private enum with a single constant, CONTINUE, naming a GUI reaction.
 */
package com.ixtatia.ib.vp.gui.flashreason;

enum FlashReasonViewGuiReactions {
    CONTINUE;
}
