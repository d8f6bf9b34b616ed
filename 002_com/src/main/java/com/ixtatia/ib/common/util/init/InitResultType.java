/*
 * Severity levels of an init result, each with a display text that toString returns (Success shows
 * "Ok") and an HTML colour that toHtmlString uses.
 */
package com.ixtatia.ib.common.util.init;

public enum InitResultType {
	Success("Ok", "#009900"), 
	Skipped("Skipped", "#707070"), 
	Info("Info", "#000000"), 
	Warn("Warn", "#FFCC33"), 
	Error("Error", "#FF0000");
	
	private final String text;
	private final String htmlColor;
	
	private InitResultType(final String text, final String htmlColor) {
		this.text = text;
		this.htmlColor = htmlColor;
	}
	
	@Override
	public String toString() {
		return text;
	}
	
	/**
	 * Example: Warn gives <span style="color: #FFCC33;">Warn</span>.
	 */
	String toHtmlString() {
		return "<span style=\"color: " + htmlColor + ";\">" + toString() + "</span>";
	}
}
