/* Stand-in for the Xentry integration frame (not available here): decodes a 17-character FIN; characters 4 to 9 are the model, the first three of them the model range. */
package com.dcx.indiaes.iframe.vehiclecontext.fin;

import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;

import java.util.regex.Pattern;

public class FinDecoderFacade {

	private static final Pattern FIN_PATTERN = Pattern.compile("[A-HJ-NPR-Z0-9]{3}[0-9]{6}[A-HJ-NPR-Z0-9]{8}");

	public Fin decode(String finValue, String finUserValue) throws FinDecodingException {
		if (finValue == null || !FIN_PATTERN.matcher(finValue.trim().toUpperCase()).matches()) {
			throw new FinDecodingException("Not a valid FIN: '" + finValue + "'");
		}
		String fin = finValue.trim().toUpperCase();
		String modelRange = fin.substring(3, 6);
		String model = modelRange + "." + fin.substring(6, 9);
		return new Fin(fin, finUserValue, model, modelRange);
	}
}
