/*
 * Scans every flashware.ini returned by FlashwareInis.findAll and adds IbMode.SuppressFlashScn to
 * the session once one of them has SUPPRESS_FLASH_SCN set to YES in its InitialStartup section.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.file.FlashwareFileReader;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

/**
 * searches for all flashware.ini files that it can find and checks whether the flashware.ini contain an init section
 * which overrides the SUPPRESS_FLASH_SCN property
 */
final class InitSuppressFlashScnTask extends SessionInitTask  {
	private static final IBProtocol logger = IBProtocol.getLogger(InitSuppressFlashScnTask.class);

	private final IbSession ibSession;
	
	InitSuppressFlashScnTask(IbSession ibSession) {
		super("Check for EDAG mode");
		this.ibSession = ibSession;				
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
	}
	
	@Override
	protected void run() {
		Collection<File> files = FlashwareInis.findAll();
		for (File file : files) {
			try {
				FlashwareFileReader fileReader = FlashwareFileReader.create(file);
				String flashScreenSuppression = fileReader.get("InitialStartup", "SUPPRESS_FLASH_SCN");
				// The comparison is case-sensitive, so "yes" or "Yes" does not enable the mode.
				if (flashScreenSuppression != null && "YES".equals(flashScreenSuppression)){
					logger.info("Found flashware.ini with SUPPRESS_FLASH_SCN=YES. IB will run without programming and coding.");
					ibSession.addMode(IbMode.SuppressFlashScn);
					// Stops at the first match: later files are not read and the mode is added at
					// most once per run.
					return;
				}
			} catch (IOException e) {
				// A file that cannot be read is logged and skipped, and the loop continues; if no
				// file matches, the session modes stay unchanged.
				logger.info("File '"+file.getAbsolutePath()+"' seems to be corrupt. Running IB in normal mode.", e);
			}		
		}
	}

}
