/*
 * Two failure values carried by XusDownloadFailedException, where NOK_URL is the default.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

public enum AquaValue {
	NOK_URL, NOK_SERVER
}
