/*
 * Bundles the helpers that FlashModule reads its environment from: a project manifest reader that
 * logs versions, the debug ini settings, and an FbvPathProvider that supplies the FBV and log
 * paths. The settings object is created once and loaded later in place, so every holder of it sees
 * the loaded values.
 */
package com.ixtatia.flashtactic.flash;

import com.ixtatia.flashtactic.flash.util.ini.DebugIniSettings;
import com.ixtatia.flashtactic.flash.util.ini.IDebugIniSettings;
import com.ixtatia.flashtactic.flash.util.ini.MultipleDebugSettingsException;
import com.ixtatia.flashtactic.services.SystemInfoNativeAccess;
import com.ixtatia.flashtactic.services.SystemInfoNativeAccessImpl;
import com.ixtatia.ib.india.flash.FbvPathProvider;
import com.ixtatia.ib.india.flash.IProjectManifestFileReader;
import com.ixtatia.ib.india.flash.ProjectManifestFileReader;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorkingDataTool {
	private IProjectManifestFileReader projectManifestFileReader;
	private SystemInfoNativeAccess detectUsbDrives;
	private IDebugIniSettings debugSettings;
	private FbvPathProvider fbvInstance;
	private static final Logger logger = LogManager.getLogger(WorkingDataTool.class) ;
	public WorkingDataTool() {
		this.projectManifestFileReader = new ProjectManifestFileReader();
		this.detectUsbDrives = new SystemInfoNativeAccessImpl();
		// The settings get the system info access; in the other constructor detectUsbDrives stays
		// unset.
		this.debugSettings = new DebugIniSettings(detectUsbDrives);
		this.fbvInstance= new FbvPathProvider() ;
	}

	public WorkingDataTool(IProjectManifestFileReader projectManifestFileReader, IDebugIniSettings debugSettings,
			FbvPathProvider fbvInstance) {
		this.projectManifestFileReader = projectManifestFileReader;
		this.debugSettings = debugSettings;
		this.fbvInstance =fbvInstance ;
	}
	
public void logProjectManifestVerions()
{
	projectManifestFileReader.logProjectManifestVersions() ;
}
	
	public IDebugIniSettings getDebugIniSettings() {
		return this.debugSettings;
	}

	public void  loadDebugIniSettingsFile() throws MultipleDebugSettingsException
	{
		logger.info("at line 46 , calling loadDebugIniSettingsFile method ") ;
		// Loads into the same object that getDebugIniSettings hands out; finding more than one ini
		// file raises MultipleDebugSettingsException.
		this.debugSettings.load() ;
	}
	

	public  Optional<String> getFbvPath() 
	{
		// Asks the provider on every call; nothing is cached here.
		return this.fbvInstance.getFBV() ;
		
	}

	public String getLogPath() {
		return this.fbvInstance.getLog() ;
	}
}
