/*
 * Contract for per-ECU job documentation entries: names, a hint list, and a check whether any
 * hints exist.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import java.util.List;

public interface IJobDocuEcuSingleData {
	void setEcuName(String ecuName);

	String getEcuName();

	void setDiogenesName(String diogenesName);

	String getDiogenesName();

	void setHints(List<Hint> hints);

	List<Hint> getHints();

	boolean hasHints();
}
