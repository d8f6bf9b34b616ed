/*
 * Mutable model of one ECU's coding data: the ECU and variant names, file reference, coding set
 * and record ids, a list of coding data records and a list of SCN numbers. The record list starts
 * empty and grows only through addCodingDataRecord. getCodingDataRecords returns that same live
 * list.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

import com.google.common.collect.Lists;

import java.util.List;

public class EcuCodingDataModel {
	
	private String ecuName;
	private String variantName;
	private String fileRefId;
	private String codingSetId;
	private final List<CodingDataRecordModel> list = Lists.newArrayList();
	private String ecuRecordId;
	/**
	 * Stored by reference without copying, and null until setScnNumbers is called.
	 */
	private List<String> scnNumbers;
	

	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}

	public String getEcuName() {
		return ecuName;
	}

	public void setVariantName(String variantName) {
		this.variantName = variantName;
	}

	public String getVariantName() {
		return variantName;
	}

	public void setFileRefId(String fileRefId) {
		this.fileRefId = fileRefId;
	}

	public String getFileRefId() {
		return fileRefId;
	}

	public void addCodingDataRecord(final CodingDataRecordModel codingDataRecord) {
		this.list.add(codingDataRecord);
	}

	public List<CodingDataRecordModel> getCodingDataRecords() {
		return this.list;
	}

	public String getCodingSetId() {
		return codingSetId;
	}

	public void setCodingSetId(String codingSetId) {
		this.codingSetId = codingSetId;
	}

	public String getEcuRecordId() {
		return ecuRecordId;
	}

	public void setEcuRecordId(String ecuRecordId) {
		this.ecuRecordId = ecuRecordId;
	}

	public void setScnNumbers(List<String> scnNumbers) {
		this.scnNumbers = scnNumbers;
	}

	public List<String> getScnNumbers() {
		return scnNumbers;
	}
}
