/*
 * Gives INI loaders shared helpers: finding a file on USB drives, detecting whether the file in
 * use changed, and reading trimmed values, flags and pipe-separated lists from a section map.
 * Subclasses supply the current file, its timestamp and the log keys. Each value actually read is
 * recorded in tableContentForLogging when content logging is on.
 */
package com.ixtatia.ib.common.session.data;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.google.common.base.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Base Class for all Ini Loader inside IB 
 *
 */
public abstract class IniLoaderBase {
	private static final IBProtocol logger = IBProtocol.getLogger( IniLoaderBase.class );

	protected final boolean isShouldLogFileContent;
	protected String filename;
	/**
	 * Rows of bracketed section, key and raw value, added by addToLoggingTable only when
	 * isShouldLogFileContent is true.
	 */
	protected final List<String[]> tableContentForLogging = new ArrayList<String[]>( 0 );
	
	/**
	 * 
	 * @param isLogIniFileContent	- shows if the file content shell be logged 
	 * @param filename				- name of the file to open
	 */
	public IniLoaderBase( boolean isLogIniFileContent, String filename ){
		this.isShouldLogFileContent = isLogIniFileContent;
		this.filename = filename;
	}

	protected abstract Optional<File> getIniFile();
	
	protected abstract String getKEY_USED_INI_PATH();

	protected abstract String getKEY_USED_INI_CONTENT();
	
	protected abstract long getTimestampLastModification();
	
	/**
	 * Splits the drive string on '|', joins each drive with the filename and keeps only paths that
	 * exist. A null drive string gives an empty list.
	 */
	protected static List<String> searchFilesOnUsbDrives(String filename) {
		final List<String> iniFilePaths = new ArrayList<String>();

		final String strUsbDrives = ServiceRegistry.INSTANCE.getService( SystemInfoNativeAccess.class).getUSBDrives();
		
		logger.debug("USBDrives from SystemInfoNativeAccess: " + strUsbDrives);

		if ( strUsbDrives != null ) {
			String[] usbDrives = strUsbDrives.split( "\\|" );

			if ( usbDrives.length > 0 ) {
				for ( String usbDrive : usbDrives ) {
					final String filepath = usbDrive + File.separator + filename;
					logger.debug(filepath);

					if (new File( filepath ).exists() ) {
						iniFilePaths.add( filepath );
					}
				}
				return iniFilePaths;
			}
		}
		return iniFilePaths;
	}

	/**
	 * Reports a change only if a file was already in use: either a different absolute path, or the
	 * same path with a different last-modified time. With no prior file it returns false.
	 */
	protected boolean checkForFileModificationsAndLog( File checkFile ) {
		boolean fileChanged = false;
			//checks only, if a former exchange file have been used
			if ( getIniFile().isPresent() ) {
				String oldIniPath = getIniFile().get().getAbsolutePath();
				String newIniPath = checkFile.getAbsolutePath();
				if ( !newIniPath.equals( oldIniPath ) ) {
					logger.warn( getKEY_USED_INI_PATH() + " changed ==> " + newIniPath );
					fileChanged = true;
				}
				else {
					// Compares exact millisecond values, so any difference, earlier or later,
					// counts as a change.
					long oldIniModifiedValue = getTimestampLastModification();
					long newIniModifiedValue = checkFile.lastModified();
					if ( oldIniModifiedValue != newIniModifiedValue ) {
						logger.warn( getKEY_USED_INI_CONTENT() + " changed!" );
						fileChanged = true;
					}
				}
			}
		return fileChanged;
	}
	
	/**
	 * Returns null rather than false when the key is missing or blank, so callers can tell an
	 * unset key from NO.
	 */
	protected Boolean isSettingActivated( String section, String key, Map<String, String> sectionContent ) {
		return checkSettingActivated( section, key, sectionContent ).orElse( null );
	}

	/**
	 * Returns null for a missing or blank value. Otherwise it splits the trimmed value on '|'
	 * without trimming the pieces, so "A| B" gives "A" and " B".
	 */
	protected List<String> buildListFromPipeSeparatedInput( String section, String key, Map<String, String> sectionContent ) {
		final String strRawValue = sectionContent.get( key );
		String trimmedRawValue = getTrimmedValue( strRawValue );
		
		List<String> ecuList = null;
		if ( !Strings.isNullOrEmpty( trimmedRawValue ) ) {
			this.addToLoggingTable( section, key, strRawValue );

			ecuList = Collections.asArrayList( Pattern.compile( "\\|" ).split( trimmedRawValue ) );
		}
		
		return ecuList;
	}
	
	/**
	 * Gives the trimmed value, or null when the key is absent or blank; the untrimmed value is
	 * what goes into the logging table.
	 */
	protected String getValue( String section, String key, Map<String, String> sectionContent ) {
		final String strRawValue = sectionContent.get( key );
		String trimmedRawValue = getTrimmedValue( strRawValue );

		if ( !Strings.isNullOrEmpty( trimmedRawValue ) ) {
			this.addToLoggingTable( section, key, strRawValue );

			return trimmedRawValue;
		}
		return null;
	}
	

	protected String getTrimmedValue( String strRawValue ) {
		return strRawValue != null ? strRawValue.trim() : null;
	}

	protected void addToLoggingTable( String section, String key, String value ) {
		if ( isShouldLogFileContent ) {
			tableContentForLogging.add( new String[] { "[" + section + "]", key, value } );
		}
	}
	
	private Optional<Boolean> checkSettingActivated( String section, String key, Map<String, String> sectionContent ) {
		final String strRawValue = sectionContent.get( key );
		String trimmedRawValue = getTrimmedValue( strRawValue );

		if ( !Strings.isNullOrEmpty( trimmedRawValue ) ) {
			this.addToLoggingTable( section, key, strRawValue );

			// YES, true and ja count as activated, ignoring case; any other non-blank value, NO
			// included, gives false.
			boolean value = "YES".equalsIgnoreCase( trimmedRawValue ) || "true".equalsIgnoreCase( trimmedRawValue ) || "ja".equalsIgnoreCase( trimmedRawValue );
			return Optional.of( value );
		}
		return Optional.empty();
	}
}
