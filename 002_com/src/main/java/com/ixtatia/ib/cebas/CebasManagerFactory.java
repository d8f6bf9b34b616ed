/*
 * Static factory that pairs each manager with a matching context built from the same tool, ECU
 * manager and suppression flag. One method builds the ETM variant and the other builds the
 * standard variant.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.tools.CebasTool;

public final class CebasManagerFactory {

	/**
	 * Private so that the class is used only through its static methods.
	 */
	private CebasManagerFactory() {
	}

	public static ICebas createCebasManager(final CebasTool cebasTool, final CebasEcuManager cebasEcuManager,
	        final boolean shouldSuppressCebasFunctions) {
        ICebasManagerContext context = new CebasManagerContext(cebasTool, cebasEcuManager, shouldSuppressCebasFunctions);
        return new CebasManager(context);
	}

	public static ICebas createCebasManagerEtm(final CebasTool cebasTool, final CebasEcuManager cebasEcuManager,
            final boolean shouldSuppressCebasFunctions) {
        // The ETM manager is paired with the ETM context, whose SecOC runs use DEMAND mode.
        ICebasManagerContext context = new CebasManagerEtmContext(cebasTool, cebasEcuManager, shouldSuppressCebasFunctions);
        return new CebasManagerEtm(context);
    }

}
