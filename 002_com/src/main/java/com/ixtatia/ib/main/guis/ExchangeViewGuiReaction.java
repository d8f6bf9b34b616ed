/*
 * The only reaction the exchanged-ECU presenter reports: continue via NEXT.
 */
package com.ixtatia.ib.main.guis;

public enum ExchangeViewGuiReaction {
  CONTINUE_BUTTON
}
