/*
 * Static helpers that build pipe-separated additional-info text for the error author callback. One
 * describes a flash job: the flash key and ZGS of the current download, the last progress and the
 * elapsed time in seconds. The other gives the SCN segment number and VCD domain id of a coding
 * domain.
 */
package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.ixtatia.ib.scn.modules.writeCs.CodingDomain;
import com.google.common.base.Strings;

public final class ErrorAuthorCallbackAddInfoBuilder {

	private ErrorAuthorCallbackAddInfoBuilder() {

	}

	/**
	 * An elapsed time of 12345 ms is written as "12.345" and one of 5 ms as "0.005".
	 */
	public static String getAdditionalInfoForFlash(FlashProgrammingExecuter flashModul) {
		StringBuilder sb = new StringBuilder();
		sb.append(flashModul.getCurrentFlashWareForDownload().getPartnumber().getFlashKeyAndZgs());
		sb.append("|LastProgress=").append(flashModul.getLastValidFlashjobProgress());
		// milliseconds as three fraction digits
		sb.append("|ElapsedTimeSeconds=").append(flashModul.getLastValidFlashjobElapsedTime() / 1000L).append(".").
			append(String.format("%03d", flashModul.getLastValidFlashjobElapsedTime() % 1000L));
		return sb.toString();
	}

	public static String getAdditionalInfoForScn(CodingDomain domain) {
		StringBuilder sb = new StringBuilder();
		sb.append("SCNSegmentNummer=").append(domain.getVcdModel().getSegmentNumber()).
			append("|VcdIdentifier=").append(Strings.nullToEmpty(domain.getVcdModel().getDomainId()));
		return sb.toString();
	}
}
