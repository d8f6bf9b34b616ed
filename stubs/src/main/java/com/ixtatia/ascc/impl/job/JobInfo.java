/* Replacement for the ASCC client library (served by no registry): what the client keeps about one service job. */
package com.ixtatia.ascc.impl.job;

import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.util.Selection;

public class JobInfo {

	private final String jobID;
	private final String refID;
	private final String description;
	private final String fin_vin_ain;
	private final String diogenesname;
	private final Selection selection;
	private EJobState state = EJobState.PENDING;

	public JobInfo(String jobID, String refID, String description, String fin_vin_ain, String diogenesname, Selection selection) {
		this.jobID = jobID;
		this.refID = refID;
		this.description = description;
		this.fin_vin_ain = fin_vin_ain;
		this.diogenesname = diogenesname;
		this.selection = selection;
	}

	public String getJobID() {
		return jobID;
	}

	public String getRefID() {
		return refID;
	}

	public String getDescription() {
		return description;
	}

	public String getFin_vin_ain() {
		return fin_vin_ain;
	}

	public String getDiogenesname() {
		return diogenesname;
	}

	public Selection getSelection() {
		return selection;
	}

	public EJobState getState() {
		return state;
	}

	public void setState(EJobState state) {
		this.state = state;
	}
}
