/* Replacement for the ASCC client library (served by no registry): the files a fallback (offline) call writes its request to and reads its answers from. */
package com.ixtatia.ascc.util;

public class FileExchange {

	private String sourcePathname;
	private String targetPathname;

	public String getSourcePathname() {
		return sourcePathname;
	}

	public void setSourcePathname(String sourcePathname) {
		this.sourcePathname = sourcePathname;
	}

	public String getTargetPathname() {
		return targetPathname;
	}

	public void setTargetPathname(String targetPathname) {
		this.targetPathname = targetPathname;
	}
}
