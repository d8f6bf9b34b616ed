/*
 * Mutable root model that collects per-ECU coding data, diagnostic file info, coding certificates,
 * a vehicle and metadata (modification time, author, tool name, tool version and version). The
 * ECU-data and file-info lists start empty and are filled through the add methods. Their getters
 * return the live lists, so changes made through them alter the model. The certificates and the
 * vehicle are stored by reference and stay null until they are set.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

import com.google.common.collect.Lists;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class CodingDataContainerModel {
	
	/**
	 * Final and created at construction, so addEcuCodingData and getEcuCodingDatas always work on
	 * the same list instance.
	 */
	private final List<EcuCodingDataModel> ecuCodingDataList = Lists.newArrayList();
	
	private XMLGregorianCalendar modTime;
	private String author;
	private String toolName;
	private String toolVersion;
	private String version;
	private final List<DiagFileInfoModel> list = Lists.newArrayList();
	/**
	 * Unlike the two final lists, this stays null until setCodingCertificates is called, and the
	 * given list is kept without copying.
	 */
	private List<CodingCertificateModel> codingCertificates;
	private VehicleModel vehicle;
	
	public List<EcuCodingDataModel> getEcuCodingDatas() {
		return this.ecuCodingDataList;
	}

	public void addEcuCodingData(final EcuCodingDataModel ecuCodingData) {
		this.ecuCodingDataList.add(ecuCodingData);
	}

	public XMLGregorianCalendar getModTime() {
		return modTime;
	}

	public void setModTime(XMLGregorianCalendar xmlGregorianCalendar) {
		this.modTime = xmlGregorianCalendar;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String modAuthor) {
		this.author = modAuthor;
	}

	public String getToolName() {
		return toolName;
	}

	public void setToolName(String tool) {
		this.toolName = tool;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getToolVersion() {
		return toolVersion;
	}
	
	public void setToolVersion(String toolVersion) {
		this.toolVersion = toolVersion;
	}
	
	public void addFileInfo(final DiagFileInfoModel diagFileInfo) {
		this.list.add(diagFileInfo);
	}

	public List<DiagFileInfoModel> getFileInfoList() {
		// Returns the same list that addFileInfo appends to.
		return this.list;
	}

	public List<CodingCertificateModel> getCodingCertificates() {
		return codingCertificates;
	}

	public void setCodingCertificates(List<CodingCertificateModel> codingCertificates) {
		this.codingCertificates = codingCertificates;
	}

	public void setVehicle(VehicleModel vehicle) {
		this.vehicle = vehicle;
	}

	public VehicleModel getVehicle() {
		return vehicle;
	}
}
