/* Stand-in for the diagnosis host runtime (not available here): a complaint of the customer, as the workshop recorded it. */
package com.teradyne.ds.gradex.customercomplaint.service;

import java.net.URL;

public class CustomerComplaint {

	private final String id;
	private final String symptomName;
	private final String formattedPath;
	private final String spassId;
	private final URL functionUrl;

	public CustomerComplaint(String id, String symptomName, String formattedPath, String spassId, URL functionUrl) {
		this.id = id;
		this.symptomName = symptomName;
		this.formattedPath = formattedPath;
		this.spassId = spassId;
		this.functionUrl = functionUrl;
	}

	public String getId() {
		return id;
	}

	public String getSymptomName() {
		return symptomName;
	}

	/** The path of the symptom in its tree, e.g. "A >> B >> C". */
	public String getFormattedPath() {
		return formattedPath;
	}

	public String getSpassId() {
		return spassId;
	}

	/** The URL of the symptom tree node of the complaint's function. */
	public URL getFunctionUrl() {
		return functionUrl;
	}
}
