/*
 * Holds the working data for one tactic: whether a session was available, plus a list of ECU
 * entries that each pair a diogenesName with its usesScn flag. add appends entries. contains and
 * getIbAsccTacticEcuDataForDiogenesName both find an entry by scanning the list in order.
 */
package com.ixtatia.ib.india.asc.ibascc;

import java.util.LinkedList;
import java.util.List;

public class IbAsccTacticWorkingData {
	
	private final boolean sessionAvailable;
	private final List<IbAsccTacticEcuData> ecuDataList;
	
	public IbAsccTacticWorkingData(final boolean sessionAvailable) {
		this.sessionAvailable = sessionAvailable;
		ecuDataList = new LinkedList<>();
	}
	
	public boolean isSessionAvailable() {
		return sessionAvailable;
	}
	
	/**
	 * Duplicates are not rejected. If a name is added twice, both lookups find the first entry
	 * that was added.
	 */
	public void add(final String diogenesName, final boolean usesScn) {
		ecuDataList.add(new IbAsccTacticEcuData(diogenesName, usesScn));
	}
	
	/**
	 * equals is called on each stored name, so stored names are expected to be non-null; the
	 * builder only adds non-null names. A null argument just matches nothing.
	 */
	public boolean contains(final String diogenesName) {
		for (final IbAsccTacticEcuData ecuData : ecuDataList) {
			if (ecuData.getDiogenesName().equals(diogenesName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null when no entry matches, so callers must check contains first or handle null.
	 */
	public IbAsccTacticEcuData getIbAsccTacticEcuDataForDiogenesName(final String diogenesName) {
		for (final IbAsccTacticEcuData ecuData : ecuDataList) {
			if (ecuData.getDiogenesName().equals(diogenesName)) {
				return ecuData;
			}
		}
		return null;
	}

	public static class IbAsccTacticEcuData {
		
		private final String diogenesName;
		private final boolean usesScn;
		
		public IbAsccTacticEcuData(final String diogenesName, final boolean usesScn) {
			this.diogenesName = diogenesName;
			this.usesScn = usesScn;
		}

		public String getDiogenesName() {
			return diogenesName;
		}

		public boolean isUsesScn() {
			return usesScn;
		}
	}
}
