package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.service.configuration.Configurable;

/**
 * Folder for DBL response data.
 */
public class DBLResponseFolder extends AbstractDBLFolder implements Configurable {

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
