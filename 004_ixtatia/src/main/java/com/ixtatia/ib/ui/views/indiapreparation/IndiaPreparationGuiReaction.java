/*
 * Reactions the preparation screen can report; NEXT is the only one.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

public enum IndiaPreparationGuiReaction {
	NEXT
}
