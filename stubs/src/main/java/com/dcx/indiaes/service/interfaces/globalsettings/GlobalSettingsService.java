/* Stand-in for the Xentry integration frame (not available here): the system and user settings of the workstation. */
package com.dcx.indiaes.service.interfaces.globalsettings;

import com.dcx.indiaes.service.interfaces.XentryService;

public interface GlobalSettingsService extends XentryService {

	/** Id of the flash application server in the server settings. */
	int APP_ID_FLASHEN = 5;

	String getSystemSetting(String settingPath);

	String getCurrentUserSettings(String settingPath);

	void setCurrentUserSettings(String settingPath, String settingValue);

	ServerConfig getServerConfig(int appServerId);
}
