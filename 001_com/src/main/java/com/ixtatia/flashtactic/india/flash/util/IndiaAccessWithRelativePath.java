/*
 * Looks up atoms inside a container by name and type and reports failures as IndiaException. In
 * getEnabledAtom the inputs are null-checked, getWithRelativePath asks the container for an
 * enabled item with folder search on, and the result is null-checked. getFolder and writeString
 * are thin uses of that path.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;


public final class IndiaAccessWithRelativePath {
	private static final Logger logger = LogManager.getLogger(IndiaAccessWithRelativePath.class);

	/**
	 * An AtomException from the lookup is wrapped with the identifier and the simple class name,
	 * e.g. "Failed to find atom named 'X' of type 'StringVariable'".
	 */
	public static <T> T getEnabledAtom(ContainerAtom container, String identifier, Class<T> requiredClass) throws IndiaException {
		try {
			PreconCheck.nullcheckInput(container, identifier, requiredClass);

			T enabledAtom = getWithRelativePath(container, identifier, requiredClass, true, true);

			PreconCheck.nullcheckOutput(enabledAtom, identifier, requiredClass);
			return enabledAtom;
		}
		catch (AtomException e) {
			throw new IndiaException("Failed to find atom named '" + identifier + "' of type '" + requiredClass.getSimpleName() + "'", e);
		}
	}
	
	/**
	 * Only the isRequiredEnabled branch queries the container; otherwise a trace line is logged
	 * and null is returned. The cast to T is unchecked under erasure, so it cannot fail inside
	 * this method.
	 */
	public static <T> T getWithRelativePath(ContainerAtom container, String identifier, Class<T> expectedClass, boolean isRequiredEnabled, boolean isSearchFolders) throws AtomException, IndiaException {
        T atom = null;
        
        if (isRequiredEnabled) {
        	logger.trace("Search in container. " + expectedClass.getSimpleName() + " from " + container.getUrlString() + " .. " + identifier);
            atom = (T) container.getEnabledContentItem(identifier, expectedClass, isSearchFolders);
        } else {
			logger.trace("Search recursively. " + expectedClass.getSimpleName() + " from " + container.getUrlString() + " .. " + identifier);
        }
         
        return atom;
    }

	/**
	 * Unlike getEnabledAtom, the result is not null-checked here and no AtomException is caught.
	 */
	public static <T> Collection<T> getEnabledContents(ContainerAtom container, Class<T> requiredClass) throws IndiaException {

		PreconCheck.nullcheckInput(container, requiredClass);

		Collection<T> enabledContentItem = container.getEnabledContents(requiredClass);

		return enabledContentItem;
	}
	
	public static SimpleInternalFolder getFolder(ContainerAtom container, String identifier) throws IndiaException {
		SimpleInternalFolder folder = getEnabledAtom(container, identifier, SimpleInternalFolder.class);
		
		return folder;
	}
	
	public static void writeString(ContainerAtom container, String identifier, String valueToWrite) throws IndiaException {
		StringVariable atom = getEnabledAtom(container, identifier, StringVariable.class);
		// The value is written only after getEnabledAtom has found and checked the enabled
		// StringVariable.
		atom.setStringValue(valueToWrite);
	}
}
