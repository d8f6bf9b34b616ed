package com.ixtatia.ib.main.indiapreparation;

/**
 * Gui reactions of the india preparation vehicle data validation screen.
 */
public enum IndiaPreparationGuiReaction {
	/**
	 * User clicked "next/continue" button
	 */
	NEXT,
	/**
	 * Default value that gets returned in case any other screen interaction is not completed yet
	 */
	UNKOWN
}
