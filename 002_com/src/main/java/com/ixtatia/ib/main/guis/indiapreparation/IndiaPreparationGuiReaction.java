/*
 * Enumerates the two GUI reaction values, NEXT and UNKOWN.
 */
package com.ixtatia.ib.main.guis.indiapreparation;

public enum IndiaPreparationGuiReaction {
    NEXT, UNKOWN
}
