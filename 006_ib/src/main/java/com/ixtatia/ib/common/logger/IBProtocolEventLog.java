package com.ixtatia.ib.common.logger;

import com.google.common.base.Strings;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main specialization of the abstract HTML-logfile class.
 */
class IBProtocolEventLog extends IBProtocolHtmlLogfile {
	private static final Logger logger = LogManager.getLogger(IBProtocolEventLog.class);

	private static final String LOG_FINLOG_START_PART1 = "<div id=\"finLogDiv\">[-- FINLog Start ";
	private static final String LOG_FINLOG_START_PART2 = " --]";
	private static final String LOG_FINLOG_END_PART1 = "[-- FINLog End ";
	private static final String LOG_FINLOG_END_PART2 = " --]</div>";

	/**
	 * The pending finlog comes from finlogAppended and is cleared by reset(). While null or empty,
	 * no finlog section is written.
	 */
	private String finOfFinlogToAppend;
	private String finlogToAppend;

	/**
	 * Inserts the HTML header in the configured file
	 */
	@Override
	protected void writeDocumentHeader(String title) {
		IBProtocolEventLogUtil.writeDocumentHeaderTo(getLogWriter(), title);
	}

	/**
	 * Ends the HTML file
	 */
	@Override
	protected void writeDocumentFooter() {
		IBProtocolEventLogUtil.writeDocumentFooterTo(getLogWriter());
	}

	/**
	 * Begins the "Logeintraege:" part
	 */
	@Override
	protected void writeMainSectionHeader() {
		IBProtocolEventLogUtil.writeMainSectionHeader(getLogWriter());
	}

	/**
	 * Ends the "Logeintraege:" part
	 */
	@Override
	protected void writeMainSectionFooter() {
		IBProtocolEventLogUtil.writeMainSectionFooterTo(getLogWriter());
	}

	/**
	 * Writes the other sections inside the main section, as if they were regular
	 * log entries
	 */
	@Override
	protected void writeOtherSectionsAsPartOfMainSection() {
		IBProtocolEventLogUtil.beginOtherSectionsAsPartOfMainSection(getLogWriter());
		boolean asPartOfMainSection = true;
		// Same content as writeOtherSections, wrapped in the main-section begin and end markup.
		writeOtherSectionsInternal((asPartOfMainSection));
		IBProtocolEventLogUtil.endOtherSectionsAsPartOfMainSection(getLogWriter());
	}

	@Override
	protected void writeOtherSections() {
		boolean asPartOfMainSection = false;
		writeOtherSectionsInternal((asPartOfMainSection));
	}

	/**
	 * Appends the pending finlog, if any, framed by start and end markers. Inside
	 * the main section, skip links around it are written as well.
	 */
	private void writeOtherSectionsInternal(boolean asPartOfMainSection) {
		if (!Strings.isNullOrEmpty(finlogToAppend)) {
			SimpleDateFormat fmt = new SimpleDateFormat();
			// "kk" gives hours 1 to 24, so midnight prints as 24; the zone name sits in
			// parentheses.
			fmt.applyPattern("yyyy-MM-dd kk:mm:ss '(' z ')' ");
			Calendar cal = Calendar.getInstance();
			String timestamp = fmt.format(cal.getTime());
			// String.valueOf turns a null FIN into the text "null".
			String info = String.format("(%s, %s)", String.valueOf(finOfFinlogToAppend), timestamp);

			String startInfo = "<br/><div id=\"finLogDiv\">[-- FINLog Start " + info + " --]";
			String endInfo = "<br/>[-- FINLog End " + info + " --]</div><br/>";

			if (asPartOfMainSection) {
				logNonStoring("<br/><a href=\"#skiplogs\"><b>EMBEDDED FINLOG -- !!! MORE LOG ENTRIES MAY FOLLOW AFTER THE FINLOG !!! -- CLICK HERE TO SKIP</b></a>");
			}

			logNonStoring(startInfo);
			// Shown expanded by default and not stored for the finalized file.
			copyFinLogDataToCollapsableHtml(true, false);
			logNonStoring(endInfo);

			if (asPartOfMainSection) {
				logNonStoring("<a name=\"skiplogs\"><b>END OF EMBEDDED FINLOG</b></a>");
			}
		}
	}

	@Override
	void reset() {
		super.reset();

		finlogToAppend = null;
		finOfFinlogToAppend = null;
	}

	/**
	 * Remembers the appended finlog, logs a description entry for it and reopens
	 * the log file.
	 * 
	 * @param finlogAppendInfo
	 *            data and metadata of the appended finlog
	 */
	void finlogAppended(FinlogAppendedInformation finlogAppendInfo) {
		this.finlogToAppend = finlogAppendInfo.getFinLogData();
		this.finOfFinlogToAppend = finlogAppendInfo.getFin();

		final String htmlMessage = generateFinlogAppendedDescription(finlogAppendInfo);
		final IBProtocolLoggingEntry entry = new IBProtocolLoggingEntry(IBProtocolLevel.Info,
				new ExtendedLocationInfo(), htmlMessage);
		final String htmlEntry = IBProtocolEventLogUtil.buildHtmlStringForEntry(entry);
		log(htmlEntry);
		// The description entry is written before the file is reopened.
		reopenLogfile();
	}

	private String generateFinlogAppendedDescription(FinlogAppendedInformation appendInformation) {

		final StringBuilder sb = new StringBuilder();
		sb.append("Appended current FINLOG #");
		sb.append(appendInformation.getFinlogCounter());
		sb.append(" reason=");
		sb.append(appendInformation.getReason());
		sb.append("<br/>");
		sb.append("<a href=\"");
		sb.append(appendInformation.getAnchorHref());
		sb.append("\">Click here to open it in FinlogHistory</a> or look for ");
		sb.append(appendInformation.getAnchorHref());
		return sb.toString();
	}

	/**
	 * Writes the FinLog content to the HTML event log as a collapsible block, one
	 * HTML-escaped line per row.
	 * 
	 * @param shownByDefault
	 *            Flag to show as default state
	 * @param storeForFinalizedFile
	 *            mark to thread into "post processed" features
	 */
	private void copyFinLogDataToCollapsableHtml(boolean shownByDefault, boolean storeForFinalizedFile) {
		LineProviderFromString source = null;
		try {
			source = new LineProviderFromString(finlogToAppend);
			source.open();

			// hold back writing out until the whole block has been logged
			setHoldbackWriteout(true);

			// A fresh token per block keeps each block's show/hide links limited to that block's
			// own lines.
			String cssClassName = IBProtocolUniqueToken.getInstance().getUniqueToken();
			log(IBProtocolEventLogUtil.buildEmbeddedStyle(shownByDefault, cssClassName), storeForFinalizedFile);
			log("<br/>", storeForFinalizedFile);

			String chvisCommandShow1 = "chvis_int('." + cssClassName + "', 'block');";
			String chvisCommandHide1 = "chvis_int('." + cssClassName + "', 'none');";
			log("<a href='javascript:void(0)' onclick=\"" + chvisCommandShow1 + "\">Log anzeigen</a> / ",
					storeForFinalizedFile);
			log("<a href='javascript:void(0)' onclick=\"" + chvisCommandHide1 + "\">Log verstecken</a>",
					storeForFinalizedFile);
			log("<br/>", storeForFinalizedFile);
			log("<div class='" + cssClassName + "'>", storeForFinalizedFile);

			while (source.hasNextLine()) {
				String lineRaw = source.getNextLine();
				// Each raw line is HTML-escaped and starts with its own line break; an empty
				// source writes an empty div.
				String lineEscaped = "<br>" + StringEscapeUtils.escapeHtml(lineRaw);
				log(lineEscaped, storeForFinalizedFile);
			}
			log("</div>", storeForFinalizedFile);
		} catch (IOException e) {
			logger.error("Failed to copy finlog data to event log", e);
		} finally {
			setHoldbackWriteout(false);
			if (source != null) {
				source.close();
			}
		}
	}

	/**
	 * Calls the parent reset, not the override, so a pending finlog survives. reset() clears it as
	 * well.
	 */
	public void resetStorage() {
		super.reset();
	}
}
