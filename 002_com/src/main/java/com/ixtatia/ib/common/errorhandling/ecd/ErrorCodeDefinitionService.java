/*
 * Supplies ErrorCodeDefinitions lazily and caches them. The first getErrorCodeDefinitions call
 * reads the installation's file located by SystemDataHelper. If that fails, it reads a fallback
 * XML bundled as a classpath resource. If both fail, it logs an error and returns null, and the
 * next call tries both again. init and initFallback read a file and return the result without
 * touching the cache.
 */
package com.ixtatia.ib.common.errorhandling.ecd;

import com.ixtatia.ib.common.errorhandling.generated.ErrorCodeDefinitions;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class ErrorCodeDefinitionService {

	private static final IBProtocol logger = IBProtocol.getLogger(ErrorCodeDefinitionService.class);
	/**
	 * The classpath resource name, resolved relative to this class's package; its part before the
	 * dot also serves as the temp-file prefix.
	 */
	private static final String ERROR_CODE_DEF_FALLBACK = "InitialStartupErrorCodeDefinition_fallback.xml";
	/**
	 * Cache filled by getErrorCodeDefinitions; null until one of the two reads succeeds.
	 */
	private ErrorCodeDefinitions errorCodeDef;

	/**
	 * initializes ErrorCodeDefinitionService. tries to read original ErrorCode definition file from IB installation.
	 * 
	 * @throws ErrorCodeDefException
	 */
	public ErrorCodeDefinitions init() throws ErrorCodeDefException {
		return readErrorCodeDefinitionFile();
	}

	/**
	 * initializes ErrorCodeDefinitionService. tries to read default ErrorCode fallback definition file
	 * @throws ErrorCodeDefException 
	 */
	public ErrorCodeDefinitions initFallback() throws ErrorCodeDefException {
		return readErrorCodeDefinitionFallbackFile();
	}

	private ErrorCodeDefinitions readErrorCodeDefinitionFile() throws ErrorCodeDefException {
		File errorCodeDefFile = SystemDataHelper.getErrorCodeDefFile();
		return new ErrorCodeDefinitionFileReader().read(errorCodeDefFile);
	}

	private ErrorCodeDefinitions readErrorCodeDefinitionFallbackFile() throws ErrorCodeDefException {
		try {
			// The resource is copied to a temporary file because ErrorCodeDefinitionFileReader
			// accepts only a File.
			try (InputStream errorCodeFallbackInputstream = ErrorCodeDefinitionService.class.getResourceAsStream(ERROR_CODE_DEF_FALLBACK)) {
				// The prefix becomes "InitialStartupErrorCodeDefinition_fallback", and
				// createTempFile inserts a generated part before ".xml".
				File fallbackFile = File.createTempFile(StringUtils.substringBefore(ERROR_CODE_DEF_FALLBACK, "."), ".xml");
				// Each fallback read creates a new temp file, which is kept until the JVM exits.
				fallbackFile.deleteOnExit();
				FileUtils.copyInputStreamToFile(errorCodeFallbackInputstream, fallbackFile);
				// The stream is closed when this return leaves the try-with-resources block, after
				// the read has finished.
				return new ErrorCodeDefinitionFileReader().read(fallbackFile);
			}
		} catch (IOException e) {
			throw new ErrorCodeDefException("could not load error code definition fallback file: " + e.getMessage(), e);
		}
	}

	/**
	 * Returns current ErrorCodeDefinitions. Might return null in case ErrorCodeDefinitionService is not initialized
	 * successfully.
	 * 
	 * @return ErrorCodeDefinitions or null
	 */
	public ErrorCodeDefinitions getErrorCodeDefinitions() {

		// Loading happens only while the cache is null, so after a success both files are left
		// alone; after a double failure the cache stays null and the next call repeats both
		// attempts.
		if (errorCodeDef == null) {
			try {
				errorCodeDef = init();
			} catch (ErrorCodeDefException e) {
				logger.warn(
								"could not initialize ErrorCodeDefinitionService. maybe definition file is not present of corrupt. fallback definition file will be used",
								e);
				try {
					errorCodeDef = initFallback();
				} catch (ErrorCodeDefException e1) {
					logger.error(
									"could not initialize ErrorCodeDefinitionService fallback error code definition. maybe fallback file is not present or corrupt",
									e1);
				}
			}
		}
		return errorCodeDef;
	}
}
