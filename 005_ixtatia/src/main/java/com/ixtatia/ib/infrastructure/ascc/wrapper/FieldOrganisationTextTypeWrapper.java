/*
 * Adapts a generated FieldOrganisationTextType for the backend request interface, forwarding each
 * accessor to the one wrapped object. Other classes in the package can wrap an existing object
 * through the package-private constructor, or read back the built object through
 * getFieldOrganisationTextType. Outside callers start from an empty object with the public
 * constructor.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.FieldOrganisationTextType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

public class FieldOrganisationTextTypeWrapper implements BackendRequestData.IFieldOrganisationTextType {

	private final FieldOrganisationTextType objectToWrap;

	FieldOrganisationTextTypeWrapper(
			FieldOrganisationTextType objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	public FieldOrganisationTextTypeWrapper() {
		objectToWrap = new FieldOrganisationTextType();
	}

	/**
	 * Returns the wrapped object itself, so values set through this wrapper afterwards still
	 * appear in it.
	 */
	FieldOrganisationTextType getFieldOrganisationTextType() {
		return objectToWrap;
	}

	@Override
	public String getTextContent() {
		return objectToWrap.getTextContent();
	}

	@Override
	public void setTextContent(String value) {
		objectToWrap.setTextContent(value);
	}

	/**
	 * There is no setter for design groups. The only access to them is the list returned here,
	 * handed on from the wrapped object without copying in this method.
	 */
	@Override
	public List<String> getDesignGroup() {
		return objectToWrap.getDesignGroup();
	}

	@Override
	public String getAuthorId() {
		return objectToWrap.getAuthorId();
	}

	@Override
	public void setAuthorId(String value) {
		objectToWrap.setAuthorId(value);
	}

	@Override
	public String getDate() {
		return objectToWrap.getDate();
	}

	@Override
	public void setDate(String value) {
		objectToWrap.setDate(value);
	}

	@Override
	public String getPositionNumber() {
		return objectToWrap.getPositionNumber();
	}

	@Override
	public void setPositionNumber(String value) {
		objectToWrap.setPositionNumber(value);
	}

	@Override
	public String getSource() {
		return objectToWrap.getSource();
	}

	@Override
	public void setSource(String value) {
		objectToWrap.setSource(value);
	}

}
