/*
 * Reads a response file into a single string after first checking that the file unmarshals without
 * error. The result of that unmarshal is discarded. The lines are read in the platform default
 * charset and joined without separators. If either step fails, the error is logged and getXml
 * returns the empty string.
 */
package com.ixtatia.ib.domain.backend.fbs4;

import com.ixtatia.ib.common.logger.IBProtocol;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class Fbs4XMLFileReader {
    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4XMLFileReader.class);

	private String stringXml;
	
	public Fbs4XMLFileReader(File responseFile, Unmarshaller unmarshaller) {
		this.stringXml = "";
		try {
			// Only a check: a JAXBException here skips the text read entirely.
			unmarshaller.unmarshal(responseFile);
			
			try(BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(responseFile), Charset.defaultCharset()))){
				StringBuffer buf = new StringBuffer();
				String lin = "";
				while((lin = input.readLine()) != null) {
					buf.append(lin);
				}
				// Assigned only after the whole file has been read, so an IOException part-way
				// through leaves the empty string.
				this.stringXml = buf.toString();
			} catch(IOException e) {
				logger.error("Error during reading the file "+responseFile, e);
			}
		} catch (JAXBException e) {
			logger.error("Exception during unmarshalling the file "+responseFile, e);
		}
	}

	public String getXml() {
		return this.stringXml;
	}
}
