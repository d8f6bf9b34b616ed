/* Stand-in for the diagnosis host runtime (not available here): a customer complaint recorded in the XD catalogue. */
package com.teradyne.ds.gradex.customercomplaint.service;

import java.net.URL;

public class XDComplaint extends CustomerComplaint {

	public XDComplaint(String id, String symptomName, String formattedPath, String spassId, URL functionUrl) {
		super(id, symptomName, formattedPath, spassId, functionUrl);
	}
}
