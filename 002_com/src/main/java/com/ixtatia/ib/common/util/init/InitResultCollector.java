/*
 * Gathers the outcomes of initialization steps as a numbered, ordered list and renders them as
 * plain text, HTML, log entries or a log table. Each added result takes the next id from a
 * per-collector counter. Errors and warnings are logged as they arrive and set sticky flags, and
 * those flags later choose the log level for the whole summary. Every renderer goes through
 * formatInitResultInternal, which builds "#id [type] description: message or exception", with an
 * optional stack trace. The collector also holds the master ECU's exception and module result,
 * from which isMasterEcuDefect is derived, and add merges in another collector's results.
 */
package com.ixtatia.ib.common.util.init;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.google.common.base.Throwables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class InitResultCollector {
	private final static String INIT = "Init";
	private static final IBProtocol logger = IBProtocol.getLogger(InitResultCollector.class);
	private final static String newline = "\n"; 

	private final List<InitResult> initResultList = new ArrayList<>();
	private IbCoreException masterEcuException;
	private boolean hasWarnings = false;
	private boolean hasErrors = false;
	private int initResultCounter = 0;
	private ModuleResult masterEcuInitResult;

	/**
	 * Errors and warnings are logged here at once without a stack trace; Success, Skipped and Info
	 * results reach the log only through the summary methods.
	 */
	private void addInitResult(final InitResult initResult) {
		initResultList.add(initResult);
		
		if (initResult.getResultType() == InitResultType.Error) {
			hasErrors = true;
			logger.error(formatInitResultAsNormalText(initResult, true));
		} else if (initResult.getResultType() == InitResultType.Warn) {
			hasWarnings = true;
			logger.warn(formatInitResultAsNormalText(initResult, true));
		}
	}

	public void addInitResult(final String descriptionOfInitTask, final InitResultType result) {
		addInitResult(new InitResult(nextInitResultId(), descriptionOfInitTask, result, null, null));
	}

	public void addInitResult(final String descriptionOfInitTask, final InitResultType result, final String message) {
		addInitResult(new InitResult(nextInitResultId(), descriptionOfInitTask, result, message, null));
	}

	public void addInitResult(final String descriptionOfInitTask, final InitResultType result, final Exception e) {
		addInitResult(new InitResult(nextInitResultId(), descriptionOfInitTask, result, null, e));
	}

	/**
	 * Post-increment, so the first result gets id 0, the next gets 1, and so on.
	 */
	private int nextInitResultId() {
		int currentInitResultId = initResultCounter;
		initResultCounter++;
		return currentInitResultId;
	}
	
	public boolean hasErrors() {
		return hasErrors;
	}

	public boolean hasWarnings() {
		return hasWarnings;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		// Stack traces are left out here because hideStackTrace is passed as true.
		for (final InitResult initResult : initResultList) {
			sb.append(formatInitResultAsNormalText(initResult, true)).append(newline);
		}

		return sb.toString();
	}

	public String toStringProblemsOnly() {
		final StringBuilder sb = new StringBuilder();

		for (final InitResult initResult : initResultList) {
			// Only Skipped, Warn and Error entries count as problems.
			if (initResult.getResultType() != InitResultType.Success && initResult.getResultType() != InitResultType.Info) {
				sb.append(formatInitResultAsNormalText(initResult, true)).append(newline);
			}
		}

		return sb.toString();
	}

	public String toHtmlStringProblemsOnly() {
		// This overload includes stack traces.
		return toHtmlStringProblemsOnly(false);
	}
	
	public String toHtmlStringProblemsOnly(boolean hideStackTrace) {
		final StringBuilder sb = new StringBuilder();

		for (final InitResult initResult : initResultList) {
			if (initResult.getResultType() != InitResultType.Success && initResult.getResultType() != InitResultType.Info) {
				sb.append(formatInitResultAsHtmlText(initResult, hideStackTrace)).append("<br/>");
			}
		}

		return sb.toString();
	}

	private String formatInitResultAsNormalText(final InitResult initResult, boolean hideStackTrace) {
		return formatInitResultInternal(initResult, false, hideStackTrace);
	}

	private String formatInitResultAsHtmlText(final InitResult initResult, boolean hideStackTrace) {
		return formatInitResultInternal(initResult, true, hideStackTrace);
	}

	/**
	 * Returns a formatted init-result, which can be suitable for normal text,
	 * or for html.
	 * 
	 * @param asHtml formats as html if true, otherwise as normal text
	 * @param hideStackTrace hides stacktrace if true, otherwise appends the whole stacktrace
	 */
	private String formatInitResultInternal(final InitResult initResult, final boolean asHtml, final boolean hideStackTrace) {
		final StringBuilder sb = new StringBuilder();

		appendCounter(sb, initResult);
		appendResultTypePart(sb, initResult, asHtml);
		sb.append(initResult.getTaskDescription());

		// Example: description "Load config" with a MissingConfigurationDataException whose
		// message is "port", id 3 and type Error gives "#003 [Error] Load config: missing data:
		// port" as plain text.
		if (initResult.getMessage() != null || initResult.getAttachedException() != null)
			sb.append(": ");

		if (initResult.getMessage() != null)
			sb.append(initResult.getMessage());

		if (initResult.getAttachedException() != null) {
			final Exception e = initResult.getAttachedException();
			final String exceptionName;
			// This exception type is shown by a short label instead of its class name.
			if (e instanceof MissingConfigurationDataException) {
				exceptionName = "missing data";
			} else {
				exceptionName = e.getClass().getName();
			}
			sb.append(exceptionName);
			if (e.getMessage() != null)
				sb.append(": ").append(e.getMessage());

			if (!hideStackTrace) {
				final String newLineAndTab = newLine(asHtml) + tab(asHtml);
				// Every newline of the trace becomes newline plus indent, e.g.
				// "<br/>&nbsp;&nbsp;&nbsp;" in HTML.
				sb.append(Throwables.getStackTraceAsString(initResult.getAttachedException()).replace("\n", newLineAndTab));
			}
		}
		return sb.toString();
	}

	private void appendResultTypePart(StringBuilder sb, final InitResult initResult, boolean asHtml) {
		final String result;
		if (asHtml)
			result = initResult.getResultType().toHtmlString();
		else
			result = initResult.getResultType().toString();
		// In HTML the type appears as a coloured span inside the brackets.
		sb.append("[").append(result).append("] ");
	}

	private void appendCounter(StringBuilder sb, final InitResult initResult) {
		// Pads the id to at least three digits: id 7 prints "#007 ", and id 1234 prints "#1234 ".
		sb.append(String.format("#%03d ", initResult.getInitResultId()));
	}

	private Object tab(boolean asHtml) {
		if (asHtml)
			return "&nbsp;&nbsp;&nbsp;";
		else
			return "   ";
	}

	private String newLine(boolean asHtml) {
		if (asHtml)
			return "<br/>";
		else
			return newline;
	}

	/**
	 * Builds HTML lines without stack traces, joined by "<br/>". The log level is the highest
	 * severity seen: error first, then warn, otherwise info.
	 */
	public void logToIbProtocol() {
		StringBuilder sb = new StringBuilder();
		
		for (final InitResult initResult : initResultList) {
			sb.append(formatInitResultAsHtmlText(initResult, true)).append("<br/>");
		}

		final String textToLog = sb.toString();
		
		if (hasErrors) {
			logger.error(INIT, textToLog);
		} else if (hasWarnings) {
			logger.warn(INIT, textToLog);
		} else {
			logger.info(INIT, textToLog);
		}
	}

	/**
	 * Plain text with full stack traces; the entries are appended back to back with no separator
	 * between them.
	 */
	public void logToIndiaDebugLog() {
		final StringBuilder sb = new StringBuilder();

		for (final InitResult initResult : initResultList) {
			sb.append(formatInitResultAsNormalText(initResult, false));
		}

		final String textToLog = sb.toString();

		logger.debug(INIT, textToLog);
	}
	
	/**
	 * Adds one two-column row per result: the coloured type with the italic description, then the
	 * message. The message is null for results added with only an exception, so exceptions do not
	 * appear in the table.
	 */
	public void logToIbProtocolAsTable(final String title) {
		final List<String[]> tableContent = new ArrayList<>();

		for (final InitResult initResult : initResultList) {
			final String result = initResult.getResultType().toHtmlString();
			final String taskDescription = initResult.getTaskDescription();
			final String message = initResult.getMessage();
			
			tableContent.add(new String[] {
				"[" + result + "] <i>" + taskDescription + "</i>", 
				message
			});
		}
		
		if (hasErrors) {
			logger.logErrorTable(title, tableContent, 1);
		} else if (hasWarnings) {
			logger.logWarnTable(title, tableContent, 1);
		} else {
			logger.logInfoTable(title, tableContent);
		}
	}

	public boolean isMasterEcuDefect() {
		// A missing module result counts as not defective unless an exception was set.
		if (masterEcuException != null || (masterEcuInitResult != null && masterEcuInitResult.isSuccess() == false)) {
			return true;
		}
		return false;
	}

	public Optional<Exception> getMasterEcuException() {
		return Optional.ofNullable(masterEcuException);
	}

	public void setMasterEcuException(IbCoreException masterEcuThrewException) {
		this.masterEcuException = masterEcuThrewException;
	}

	public void setMasterEcuInitResult(ModuleResult initModuleResult) {
		this.masterEcuInitResult = initModuleResult;
	}
	
	public ModuleResult getMasterEcuInitResult() {
		return masterEcuInitResult;
	}
	
	/**
	 * The source's results are appended with their original ids, which are not renumbered, and
	 * they are not logged again. The flags become the OR of both collectors, while this
	 * collector's counter and master ECU fields stay unchanged.
	 */
	public void add(InitResultCollector source) {
		final List<InitResult> initSourceResultList = source.getInitResultList();
		this.initResultList.addAll(initSourceResultList);
		if (hasErrors == false && source.hasErrors) {
			hasErrors = true;
		}
		if (hasWarnings == false && source.hasWarnings) {
			hasWarnings = true;
		}
	}

	public List<InitResult> getInitResultList() {
		// Read-only view over the live list, so later additions show through it.
		return Collections.unmodifiableList(this.initResultList);
	}
}
