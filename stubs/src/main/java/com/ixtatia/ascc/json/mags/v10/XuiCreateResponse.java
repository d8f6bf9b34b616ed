/* Replacement for the ASCC client library (served by no registry): JSON data class XuiCreateResponse, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class XuiCreateResponse {

	private List<XuiCreateResponseEcus> ecus;
	private XuiCreateResponsePuc puc;

	public List<XuiCreateResponseEcus> getEcus() {
		if (ecus == null) {
			ecus = new ArrayList<>();
		}
		return ecus;
	}

	public XuiCreateResponsePuc getPuc() {
		return puc;
	}
}
