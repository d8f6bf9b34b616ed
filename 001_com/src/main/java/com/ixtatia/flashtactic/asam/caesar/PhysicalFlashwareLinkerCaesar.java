/*
 * Links a flash file into the CAESAR database project by loading it as a new ECU-MEM from a
 * relative path, after first checking the path against a pattern. A load that fails with one
 * specific ASAM error code is logged and accepted. A rejected path or any other MCD failure ends
 * in PhysicalFlashwareLinkerException.
 */
package com.ixtatia.flashtactic.asam.caesar;

import asam.d.MCDDbProject;
import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.FlashwareLoaderException;
import com.ixtatia.flashtactic.asam.PhysicalFlashwareLinker;
import com.ixtatia.flashtactic.asam.PhysicalFlashwareLinkerException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PhysicalFlashwareLinkerCaesar implements PhysicalFlashwareLinker {
	
	private static final Logger logger = LogManager.getLogger(PhysicalFlashwareLinkerCaesar.class);
	private static final int ASAM_ERROR_CODE_57362 = 57362;
	/**
	 * The first character may not be '/', '|' or a backslash, backslash-terminated name segments
	 * may follow, and the path must end in a digit with no '/' after the first character; for
	 * example, "ecu\flash01" matches but "ecu\flash.bin" does not.
	 */
	private static final String PATH_MATCHER = "^[^\\/|\\\\]([a-zA-Z0-9_-]+\\\\)*[^\\/]+[0-9]$";
	private MCDDbProject mcdDbProject;

	public PhysicalFlashwareLinkerCaesar(MCDDbProject project) {
		this.mcdDbProject = project;
	}

	@Override
	public void link(String relativeLinkPathAndFlashKey) throws PhysicalFlashwareLinkerException {
		try {
			logger.debug("Using relative path: " + relativeLinkPathAndFlashKey);
			validateRelativePath(relativeLinkPathAndFlashKey);
			mcdDbProject.loadNewECUMEM(relativeLinkPathAndFlashKey, false);
		} catch (MCDException e) {
			logger.error("Linking FlashFile failed", e);
			// Only this code is tolerated; in that case link returns normally, as if the load had
			// succeeded.
			if(e.getError().getCode() !=  ASAM_ERROR_CODE_57362 ) {
				throw new PhysicalFlashwareLinkerException(e);
			} else {
				logger.warn("Accepted error occurred while loading ECU MEM - error can be ignored", e);
			}
		}
	}

    private void validateRelativePath(final String relativeLinkPathAndFlashKey) throws PhysicalFlashwareLinkerException {
        final Pattern pattern = Pattern.compile(PATH_MATCHER);
        final Matcher pathMatchedWithoutExtenion = pattern.matcher(relativeLinkPathAndFlashKey);
        if (pathMatchedWithoutExtenion.matches()) {
            return;
        }
        throw new PhysicalFlashwareLinkerException(new FlashwareLoaderException(
                "Caesar doesn't support for this relative path : " + relativeLinkPathAndFlashKey + "  Expected path pattern is "
                        + PATH_MATCHER));
    }

}
