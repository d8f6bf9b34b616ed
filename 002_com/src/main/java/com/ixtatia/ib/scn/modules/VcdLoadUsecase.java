package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.common.logger.Title;

/**
 * Enum defining the usecases and their related process names/titles
 * for loading the VCDs from Asam (Multex scn process).
 *
 */
public enum VcdLoadUsecase {
	
	SCN_TS_REQUEST(Title.SCN_TS_REQUEST, "IB.SCN.ReadSegmentTargetStateRequest"),
	/**
	 * This shares its process name with SCN_PRE_CODING, so a lookup by process name alone cannot
	 * tell the two apart; only the title does.
	 */
	SCN_PRE_ADDITIONAL_CODING_DEMAND(Title.SCN_PRE_ADDITIONAL_CODING_DEMAND, "IB.SCN.ReadSegmentPreCoding"),
	SCN_PRE_CODING(Title.SCN_PRE_CODING, "IB.SCN.ReadSegmentPreCoding"),
	SCN_POST_CODING(Title.SCN_POST_CODING, "IB.SCN.ReadSegmentAfterCoding");
	
	private final Title title;
	private final String processname;
	
	
	
	private VcdLoadUsecase(final Title title, final String processname) {
		this.title = title;
		this.processname = processname;
	}
	
	/**
	 * Returns the title's text, not the Title constant.
	 */
	public String getTitle() {
		return title.getText();
	}
	
	public String getProcessname() {
		return processname;
	}
}
