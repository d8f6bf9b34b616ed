/*
 * Holds the debug INI object and its file path for the special configuration tab, firing property
 * changes so bound views can refresh. Setting a debug INI also resets the path from that object's
 * file. The path getter never returns null.
 */
package com.ixtatia.ib.main.onlineoffline.data;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.google.common.base.Strings;

/**
 * Container data for special config tab.
 */
public class OnlineOfflineSpecialConfigData extends AbstractDataModel {

	private static final String DEBUG_INI_PROPERTY = "onOffSpecialConfigPropertyDebugIni";
	private static final String DEBUG_INI_PATH_NAME_PROPERTY = "onOffSpecialConfigPropertyDebugIniPathName";

	private DebugIni debugIni;
	private String debugIniPath;

	/**
	 * A null argument stores null but fires no event and leaves the previous path in place. A
	 * non-null one first sets the path, to the file's absolute path or to "" when it has no file,
	 * which fires its own event, and then fires the debug INI event.
	 */
	public void setDebugIni(final DebugIni debugIni) {
		final DebugIni old = this.debugIni;
		this.debugIni = debugIni;
		if (this.debugIni != null) {
			this.debugIni.getDebugIniFile().ifPresentOrElse((file) -> {
				setDebugIniPath(file.getAbsolutePath());
			}, () -> setDebugIniPath(""));

			firePropertyChange(DEBUG_INI_PROPERTY, old, this.debugIni);
		}
	}

	public String getDebugIniPath() {
		// The field is null until the first setter call; this maps that case to "".
		return Strings.nullToEmpty(this.debugIniPath);
	}

	public void setDebugIniPath(final String debugIniPath) {
		final String old = this.debugIniPath;
		// Null is stored as "", so the event's new value is never null, though the old value is
		// null on the first call.
		this.debugIniPath = Strings.nullToEmpty(debugIniPath);
		firePropertyChange(DEBUG_INI_PATH_NAME_PROPERTY, old, this.debugIniPath);
	}
}
