/*
 * Loads a resource through the class loader of ResourceLoader, parses it with a default DOM
 * parser, and extracts the text of one element.
 */
package com.ixtatia.ib.common.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads resources from the class path of this class's loader.
 */
public class ResourceLoader {

	/**
	 * Parses the XML resource and returns the text content of its first element named tagName,
	 * or "" if there is none.
	 *
	 * @param resourcePath
	 *            class path location, e.g. "com/ixtatia/ib/common/logger/menubar.xml"
	 * @throws FileNotFoundException
	 *             if the resource does not exist
	 */
	public String getTextContentOfXml(String resourcePath, String tagName)
			throws IOException, SAXException, ParserConfigurationException {
		// try-with-resources closes the stream after parsing, also when parsing throws.
		try (InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				// getResourceAsStream returns null for a missing resource; this turns it into an
				// exception instead of a parse failure.
				throw new FileNotFoundException("Resource not found: " + resourcePath);
			}
			// Matching elements are collected from the whole document in document order; a default
			// factory is not namespace aware, so tagName must include any prefix.
			final NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName(tagName);
			// getTextContent joins the text of all descendants of the element.
			return elements.getLength() == 0 ? "" : elements.item(0).getTextContent();
		}
	}
}
