/*
 * Copies an .exf or .log file into an Inbetriebnahme folder below the configured logging path. The
 * new name ties the file to the current session and master ECU. The target name is built from the
 * source base name, the session ID and the master ECU's last known Diogenes name, and the session
 * data is read from IbSessionHandler. Missing session data does not stop the copy; it only puts a
 * placeholder or null into the name.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;

import java.io.File;
import java.io.IOException;
import java.util.Optional;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class ExfUtil {

	private final static IBProtocol logger = IBProtocol.getLogger(ExfUtil.class);

	public void copyExfFileToLoggingFolder(File file) throws IOException, MissingConfigurationDataException {
		if (isSupportFile(file)) {
			String filenameWithExtension = file.getName();
			String filenameWithoutExtension = FilenameUtils.getBaseName(filenameWithExtension);
			
			// Example: a source trace_a.log, session ID 12.34 and master ECU name X give
			// trace-a_12_34_X.exf. The copy always gets the .exf extension, even for a .log
			// source.
			String filename = filenameWithoutExtension.replace("_", "-");
			String sessionNameTime = getSessionIdWithoutDots();
			String diogenesNameMasterEcu = getDiogenesNameMasterEcu();

			String folderName = "Inbetriebnahme";
			String dirLogFolder = GlobalSystemSettings.INSTANCE.getSystemXentryLoggingFilepath() + "/" + folderName;
			File targetFile = new File(dirLogFolder, String.format("%s_%s_%s.exf", filename, sessionNameTime, diogenesNameMasterEcu));

			logger.info(String.format("Copying the support file from USB drive %s to %s", file, targetFile));
			// FileUtils.copyFile overwrites an existing target with the same name. An IOException
			// reaches the caller.
			FileUtils.copyFile(file, targetFile);
		} else {
			logger.debug(String.format("The loaded file was no EXF file. No need to copy %s to the IB-Log-Folder", file));
		}
	}

	private String getSessionIdWithoutDots() {
		String sessionIdWithoutDots;
		Optional<IbSession> optionalSessionInstance = IbSessionHandler.getOptionalSessionInstance();
		if (optionalSessionInstance.isPresent()) {
			IbSession ibSession = optionalSessionInstance.get();
			sessionIdWithoutDots = ibSession.getSessionId().replace(".", "_");
		} else {
			logger.warn("No session available for getting a session ID. The optional session instance is not present.");
			// The copy still goes ahead with this placeholder in the file name instead of failing.
			sessionIdWithoutDots = "NO-SESSION-AVAILABLE";
		}
		return sessionIdWithoutDots;
	}

	private boolean isSupportFile(File file) {
		// The comparison is case-sensitive, so a name ending in .EXF or .LOG is not copied.
		if (file.getName().endsWith(".exf") || file.getName().endsWith(".log")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method gets the Diogenes-Name of the master ECU
	 * 
	 * @return The Diogenes-Name of the master ECU
	 */
	private String getDiogenesNameMasterEcu() {
		String diogenesName = null;
		
		Optional<IbSession> optionalSessionInstance = IbSessionHandler.getOptionalSessionInstance();
		if (optionalSessionInstance.isPresent()) {
			IbSession ibSession = optionalSessionInstance.get();

			if (ibSession.getIbManager() != null && ibSession.getIbManager().getEcuManager() != null) {
				IEcu initialMasterEcu = ibSession.getIbManager().getEcuManager().getInitialMasterEcu();
				if (initialMasterEcu != null) {
					diogenesName = initialMasterEcu.getLastKnownDiogenesName();
				}
			}
		}
		
		// Null when there is no session, IB manager, ECU manager or initial master ECU.
		// String.format then writes the text null into the file name.
		return diogenesName;
	}

}
