/*
 * Parses one literal DBL response and checks its status, its two response data entries and its
 * error entry, filtering each by type.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A DBL answer is read into its status, its response data (by type) and its error entries.
 */
class CobraResponseDocumentTest {

	/**
	 * Status 2, response data of types SCN and CVN, and one error of type SCN; the header values
	 * are not asserted.
	 */
	private static final String RESPONSE = "<cobra xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"CobraResponseType\">"
			+ "<header><version>10</version><businesscase>4</businesscase><timestamp>2024-01-01T00:00:00</timestamp>"
			+ "<sourceSystem>S</sourceSystem><sourceApplication>A</sourceApplication><onlineFlag>true</onlineFlag></header>"
			+ "<response status=\"2\">"
			+ "<responseData id=\"1\" type=\"SCN\"><data id=\"scnNo\" type=\"string\">1234</data></responseData>"
			+ "<responseData id=\"2\" type=\"CVN\"><data id=\"cvn\" type=\"string\">CAFE</data></responseData>"
			+ "<errorResponseData id=\"3\" type=\"SCN\"><messageCode>E42</messageCode><message>no SCN</message></errorResponseData>"
			+ "</response></cobra>";

	@Test
	void statusDataAndErrorsAreReadAndFilteredByTypeIgnoringCase() throws Exception {
		CobraResponseDocument document = new CobraResponseDocument(RESPONSE);

		assertEquals(2L, document.getResponseState());
		assertEquals(2, document.getResponseDataObjects().size());
		// Lowercase "scn" still finds the SCN entry, so the type filter ignores case.
		List<ResponseData> scn = document.getResponseDataObjects("scn");
		assertEquals(1, scn.size());
		// The value comes from the first simple data element of that entry, here scnNo.
		assertEquals("1234", scn.get(0).getSimpleData().get(0).getValue());
		List<ErrorResponseData> errors = document.getErrorResponseDataObjects("SCN");
		assertEquals("E42", errors.get(0).getMessageCode());
		// A type with no errors gives an empty list, not null.
		assertEquals(0, document.getErrorResponseDataObjects("CVN").size());
	}
}
