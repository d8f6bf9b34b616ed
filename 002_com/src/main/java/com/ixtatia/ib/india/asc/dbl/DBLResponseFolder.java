package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;

import java.util.List;

/**
 * Folder for DBL response data.
 */
public class DBLResponseFolder extends AbstractDBLFolder implements Configurable {

	private static final String PROPERTY_RESPONSE_DATA = "responseData";
	private static final String PROPERTY_RESPONSE_DATA_INDEX = "responseDataIndex";

	/**
	 * The response data of the last request, kept in the session's configuration; null when none
	 * was stored.
	 */
	@SuppressWarnings("unchecked")
	public List<ResponseData> getResponseData() {
		return (List<ResponseData>) getConfiguration().getValue(this, PROPERTY_RESPONSE_DATA);
	}

	public void setResponseData(final List<ResponseData> data) {
		getConfiguration().setValue(this, PROPERTY_RESPONSE_DATA, data);
	}

	/**
	 * Index of the response data the iterator loads next; 0 before the first step.
	 */
	public int getResponseDataIndex() {
		final Object index = getConfiguration().getValue(this, PROPERTY_RESPONSE_DATA_INDEX);
		return index instanceof Integer ? (Integer) index : 0;
	}

	public void setResponseDataIndex(final int index) {
		getConfiguration().setValue(this, PROPERTY_RESPONSE_DATA_INDEX, Integer.valueOf(index));
	}

	private Configuration getConfiguration() {
		return (Configuration) getSession().getService(Configuration.serviceSelector);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getIdentifier() {
		return "DBL - Response";
	}

	/**
	 * Xml tag for DBLResponseFolder.
	 * 
	 * @return the xml tag of the super class with "-RESPONSE" appended
	 */
	public String getXmlTag() {
		// For example, a super tag "X" gives "X-RESPONSE".
		return super.getXmlTag() + "-RESPONSE";
	}

	/**
	 * {@inheritDoc}
	 */
	public void configurationChange(String property, Object oldValue, Object newValue) {
		// Configuration changes are passed on as property changes, so property listeners on this
		// folder are told about them.
		firePropertyChange(property, oldValue, newValue);
	}

	/**
	 * {@inheritDoc}
	 */
	public GrAtom findChild(String id) {
		return super.findChild(id);
	}

}
