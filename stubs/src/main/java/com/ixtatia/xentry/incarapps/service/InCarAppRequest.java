/* Replacement for the maker's in-car apps library (served by no registry): a request to a function of an app in the car. */
package com.ixtatia.xentry.incarapps.service;

public class InCarAppRequest {

	private String application;
	private String functionName;
	private String body;

	public void setApplication(String application) {
		this.application = application;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "InCarAppRequest[" + application + "/" + functionName + ", body=" + body + "]";
	}
}
