/* Replacement for the ASCC client library (served by no registry): XML data class GetPersBackupStatusResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.hu_backup.v200;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetPersBackupStatusResponseBO implements IServiceResponse {

	private String fin;
	private String id;
	private Integer numberOfProfiles;
	private State state;
	private String text;

	public String getFin() {
		return fin;
	}

	public String getId() {
		return id;
	}

	public Integer getNumberOfProfiles() {
		return numberOfProfiles;
	}

	public State getState() {
		return state;
	}

	public String getText() {
		return text;
	}

	@XmlEnum
	public enum State {

		ACTIVE,
		INACTIVE;
	}
}
