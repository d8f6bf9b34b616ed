/* Stand-in for the diagnosis host runtime (not available here): one entry a tactic writes into the protocol: the function, the item and its value. */
package com.teradyne.ds.gradex.dataCollection;

public class LogManuallyData {

	private final Object source;
	private final String function;
	private final String item;
	private final String value;

	public LogManuallyData(Object source, String function, String item, String value) {
		this.source = source;
		this.function = function;
		this.item = item;
		this.value = value;
	}

	public String getFunction() {
		return function;
	}

	public String getItem() {
		return item;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return function + ";" + item + ";" + value;
	}
}
