package com.ixtatia.ib.asc.fbs4;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

public class Fbs4XMLFileReader {

	/** The logger. */
	private final static IBProtocol logger = IBProtocol.getLogger(Fbs4XMLFileReader.class);

	/** The string representation of the xml file*/
	private String stringXml = "";


	public Fbs4XMLFileReader(File responseFile, Unmarshaller unmarshaller){

		// The unmarshal result is discarded and only gates reading, so a file that fails to
		// unmarshal leaves the XML empty.
		try {

			// The file is only read if it can be unmarshalled
			unmarshaller.unmarshal(responseFile);
			// The file is read with the platform default charset, whatever its XML declaration
			// says.
			try(BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(responseFile), Charset.defaultCharset()))){

				StringBuffer sb = new StringBuffer();
				String line = "";
				while ((line = br.readLine()) != null) {
					// Line breaks are dropped; lines "a" and "b" become "ab".
					sb.append(line);
				}

				stringXml = sb.toString();
			}catch (IOException e) {
				logger.error("Error during reading the file " + responseFile, e);
			}

		} catch (JAXBException e) {
			logger.error("Exception during unmarshalling the file " + responseFile, e);
		}
	}

	/**
	 * Returns the string representation of the xml file.
	 * @return the xml string or a empty string.
	 */
	public  String getXml(){
		return stringXml;
	}

}
