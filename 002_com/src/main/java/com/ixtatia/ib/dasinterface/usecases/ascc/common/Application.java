/*
 * Plain mutable holder of an application's name, version and patch text. All three start as null
 * and change only through the setters.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.common;

/**
 * The application that sent a DAS request; the name defaults to "DAS".
 */
public class Application {

	private String name;
	private String version;
	private String patch;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPatch() {
		return patch;
	}

	public void setPatch(String patch) {
		this.patch = patch;
	}
}
