/*
 * Looks up one fixed OSGi bundle by symbolic name through the platform service and logs its
 * Bundle-Version manifest header at info level; nothing is returned.
 */
package com.ixtatia.ib.india.flash;

import com.ixtatia.ib.common.services.PlatformAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;

import java.util.Dictionary;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.osgi.framework.Bundle;

/**
 * ProjectManifestFileReader is a class implementing IProjectManifestFileReader
 * 
 *  This file reads and logs MANIFEST information. 
 * 
 *
 */
public class ProjectManifestFileReader implements IProjectManifestFileReader {

	private static final Logger logger = LogManager.getLogger(ProjectManifestFileReader.class);

	/**
	 *  This method reads and logs MANIFEST information.
	 * 
	 */
	@Override
	public void logProjectManifestVersions() {

		Bundle bundle = null;
		String bundleVersion = null;

		final String SYMBOLICNAME = "com.ixtatia.fusoko.expertTactics";


		/*Reading Bundle-version from MANIFEST.MF*/
		try {
			// Exceptions from the registry lookup propagate to the caller; the finally block only
			// clears locals.
			bundle = ServiceRegistry.INSTANCE.getService(PlatformAccess.class).getBundle(SYMBOLICNAME);

			if(bundle!=null){
				Dictionary <String,String> bundleHeader =bundle.getHeaders();	

				// A missing header dictionary or entry leaves bundleVersion null, so the log line
				// still runs and prints null.
				if(bundleHeader!=null && (bundleHeader.get("Bundle-Version"))!=null)
					bundleVersion = bundleHeader.get("Bundle-Version");
			}

			logger.info("Bundle-version is: "+bundleVersion);

		}
		finally{
			bundle = null;
			bundleVersion=null;

		}

	}


}
