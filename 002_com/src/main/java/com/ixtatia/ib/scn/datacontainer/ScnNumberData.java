package com.ixtatia.ib.scn.datacontainer;

import java.util.List;
import java.util.Optional;

/**
 * Container to hold all SCN data
 */
public class ScnNumberData {

	/**
	 * Group scn
	 */
	private String groupScn;

	/**
	 * All the SCN number which will be written in the ecu
	 */
	private List<String> targetScnNumberFromBackend;
	/**
	 * List of all SCNs sent by VeDoc.
	 */
	private List<String> scnVedoc;


	/**
	 * The lists are stored as given, not copied, so the caller and this object share them.
	 */
	public ScnNumberData(String groupSCN, List<String> targetSCN, List<String > scnVedoc){
		this.groupScn = groupSCN;
		this.targetScnNumberFromBackend = targetSCN;
		this.scnVedoc = scnVedoc;
	}

	/**
	 * Leaves every field null: getGroupScn returns an empty Optional and the list getters return
	 * null.
	 */
	public ScnNumberData() {
	}

	/**
	 * Gives the group scn in optional format
	 * @return Optional referer to group scn.
	 * 			@see Optional
	 */
	public Optional<String> getGroupScn() {
		// A null group SCN becomes Optional.empty().
		return Optional.ofNullable(groupScn);
	}

	public void setGroupScn(String groupScn) {
		this.groupScn = groupScn;
	}

	public List<String> getTargetScnNumberFromBackend() {
		return targetScnNumberFromBackend;
	}

	public void setTargetScnNumberFromBackend(List<String> scnToWriteInEcu) {
		this.targetScnNumberFromBackend = scnToWriteInEcu;
	}

	public List<String> getScnVedoc() {
		return scnVedoc;
	}

	public void setScnVedoc(List<String> scnVedoc) {
		this.scnVedoc = scnVedoc;
	}
}
