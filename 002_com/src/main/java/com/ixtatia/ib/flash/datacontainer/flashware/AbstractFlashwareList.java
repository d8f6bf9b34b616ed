package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.string.StringUtils;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Being a LinkedList, the formatting methods read the current content on every call.
 */
public abstract class AbstractFlashwareList<T extends IBaseFlashware> extends LinkedList<T> {
	
	private static final String MISSING_YWP_VERSION = "missing YWP";
	public static final String CONST_EMPTY = "---";
	public static final String SEPARATOR_FOR_RUN = "|";
	
	private static final int MODE_RUN = 0;
	private static final int MODE_GUI = 1;
	private static final int MODE_LOG = 2;
	private static final int MODE_GUI_WITH_YWP = 3;
	private static final int MODE_RUN_WITH_YWP = 4;
	
	/**
	 * @param paramCollection initial flashware entries
	 */
	protected AbstractFlashwareList(Collection<? extends T> paramCollection) {
		super(paramCollection);
	}
	
	protected AbstractFlashwareList() {}
	
	/**
	 * If the list has no non-empty entries, --- is returned. get internal id string.
	 */
	public String getFwSnrAsStringGui() {
		return getFwSnrAsString(MODE_GUI, ", ");
	}
	
	/**
	 * returns the internal id string additionally formatted with YwkSwversion
	 */
	public String getFwSnrAsStringGuiWithYWP() {
		return getFwSnrAsString(MODE_GUI_WITH_YWP, ", ");
	}
	
	/**
	 * If the list has no non-empty entries, --- is returned. get sw id string to log
	 */
	public String getFwSnrAsStringLog() {
		return getFwSnrAsString(MODE_LOG, ", ");
	}

	public String getFwSnrAsStringHttpLog() {
		return getFwSnrAsString(MODE_LOG, "<br/>");
	}
	
	/**
	 *  If the list has no non-empty entries, "---" is returned. get others...
	 */
	public String getFwSnrAsStringRun() {
		return getFwSnrAsString(MODE_RUN, SEPARATOR_FOR_RUN);
	}
	
	/**
	 * returns formatted fw-string respecting local fw partition list + ZGS +YWP
	 * @return fw ids with ZGS and optional YWP version, separated by '|'
	 */
	public String getFwSnrAsStringRunWithYWP() {
		return getFwSnrAsString(MODE_RUN_WITH_YWP, SEPARATOR_FOR_RUN);
	}
	
	/**
	 * Entries that format to an empty string are skipped with no separator, and if none remain
	 * "---" is returned. For example, entries "A", "" and "B" in GUI mode give "A, B".
	 */
	private String getFwSnrAsString(int mode, String separator) {
		StringBuffer sbReturn = new StringBuffer();
		for (T fwSnr : this) {
			String strFwSnr = getSingleFlashwareEntryToLog(mode, fwSnr);
			if (Check.isNotEmpty(strFwSnr)) {
				if (sbReturn.length() > 0) {
					sbReturn.append(separator);
				}
				sbReturn.append(strFwSnr);
			}
		}
		if (sbReturn.length() == 0) {
			sbReturn.append(CONST_EMPTY);
		}
		return sbReturn.toString();
	}
	
	private String getSingleFlashwareEntryToLog(int mode, T fwSnr) {
		String strFwSnr = "";
		switch (mode) {
		case MODE_GUI:
			strFwSnr = fwSnr.getFlashwareIdGui();
			break;
		case MODE_LOG:
			strFwSnr = fwSnr.getFlashwareIdLogging();
			break;
		case MODE_GUI_WITH_YWP:
			// In this GUI mode a missing version is shown as "missing YWP". The run mode with YWP
			// leaves it out instead.
			strFwSnr = String.format("%s (%s)", fwSnr.getFlashwareIdGui(), fwSnr.getSwVersionYwp().orElse(MISSING_YWP_VERSION));
			break;
		case MODE_RUN_WITH_YWP:
			strFwSnr = getFlashwareIdAndZgsWithOptionalSwVersionYwp(fwSnr);
			break;
		case MODE_RUN:
		// Any unknown mode value falls back to the run format.
		default:
			strFwSnr = fwSnr.getFlashWareIdAndZgs();
			break;
		}
		return strFwSnr;
	}

	private String getFlashwareIdAndZgsWithOptionalSwVersionYwp(T fwSnr) {
		return StringUtils.concatOptionalValueInBrackets(fwSnr.getFlashWareIdAndZgs(), fwSnr.getSwVersionYwp());
	}
	
}
