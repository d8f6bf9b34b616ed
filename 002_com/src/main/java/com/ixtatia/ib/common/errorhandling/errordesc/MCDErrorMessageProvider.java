/*
 * Formats the first MCDError in an exception chain for display, either as an HTML table or as one
 * bracketed line of text. Both forms show the ASAM code, its description, the vendor code and its
 * description, in that order. Each method searches the chain through MCDErrorExtractor. Each
 * returns an empty Optional when no MCDError is found, so callers can leave this section out.
 */
package com.ixtatia.ib.common.errorhandling.errordesc;

import asam.d.MCDError;

import com.ixtatia.ib.common.logger.IErrorMessageProvider;

import java.util.Optional;

public class MCDErrorMessageProvider implements IErrorMessageProvider {

	private static final String CLOSE_BRACKET = "]";
	private static final String OPEN_BRACKET = "[";

	@Override
	public Optional<String> getHtmlErrorMessage(Throwable e) {
		Optional<MCDError> mcdError = MCDErrorExtractor.findMcdErrorInExceptionChain(e);
		Optional<String> message = Optional.empty();
		if (mcdError.isPresent()) {
			// Builds a two-column borderless table with one row per field, the label on the left
			// and the value on the right, both top-aligned.
			StringBuffer sb = new StringBuffer();
			sb.append("Contains MCDError:").append("<br/>");
			sb.append("<table border=0 cellpadding=2>");
			sb.append("<tr>");
			sb.append("<td valign=\"top\">");
			sb.append("ASAM Code");
			sb.append("</td>");
			sb.append("<td valign=\"top\">");
			sb.append(mcdError.get().getCode());
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("<tr>");
			sb.append("<td valign=\"top\">");
			sb.append("ASAM Code description");
			sb.append("</td>");
			sb.append("<td valign=\"top\">");
			// Descriptions are appended exactly as returned; a null description is written as the
			// text "null" by StringBuffer.append.
			sb.append(mcdError.get().getCodeDescription());
			sb.append("</td>");
			sb.append("</tr>");

			sb.append("<tr>");
			sb.append("<td valign=\"top\">");
			sb.append("Vendor Code");
			sb.append("</td>");
			sb.append("<td valign=\"top\">");
			sb.append(mcdError.get().getVendorCode());
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("<tr>");
			sb.append("<td valign=\"top\">");
			sb.append("Vendor Code description");
			sb.append("</td>");
			sb.append("<td valign=\"top\">");
			sb.append(mcdError.get().getVendorCodeDescription());
			sb.append("</td>");
			sb.append("</tr>");

			sb.append("</table>");
			message = Optional.of(sb.toString());
		}
		return message;
	}

	@Override
	public Optional<String> getTextErrorMessage(Throwable e) {
		Optional<MCDError> mcdError = MCDErrorExtractor.findMcdErrorInExceptionChain(e);
		Optional<String> message = Optional.empty();
		if (mcdError.isPresent()) {
			StringBuffer sb = new StringBuffer();
			// The result has the form Contains MCDError=[ASAM Code=[5], ASAM Code description=[d],
			// Vendor Code=[7], Vendor Code description=[v]].
			sb.append("Contains MCDError=").append(OPEN_BRACKET);
			sb.append("ASAM Code=").append(OPEN_BRACKET).append(mcdError.get().getCode()).append(CLOSE_BRACKET).append(", ");
			sb.append("ASAM Code description=").append(OPEN_BRACKET).append(mcdError.get().getCodeDescription()).append(CLOSE_BRACKET)
					.append(", ");

			sb.append("Vendor Code=").append(OPEN_BRACKET).append(mcdError.get().getVendorCode()).append(CLOSE_BRACKET).append(", ");
			sb.append("Vendor Code description=").append(OPEN_BRACKET).append(mcdError.get().getVendorCodeDescription())
					.append(CLOSE_BRACKET);
			// Closes the outer bracket opened after "Contains MCDError=".
			sb.append(CLOSE_BRACKET);
			message = Optional.of(sb.toString());
		}
		return message;
	}

}
