/*
 * Implements GlobalSettingsService with no fields and no state, so no call affects a later one.
 * Start, stop, the setters and the other void methods return at once, and most getters hand back
 * null, 0, 0.0f or false without reading their arguments. Because nothing is stored, a value
 * passed to setSystemSetting or setCurrentUserSettings does not come back from the matching
 * getter, which still yields null. Callers that use returned maps, lists, sets, properties or
 * configuration objects must check them for null first.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.dcx.indiaes.service.interfaces.globalsettings.ProxyConfig;
import com.dcx.indiaes.service.interfaces.globalsettings.ServerConfig;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * Blank place holder for a {@link GlobalSettingsService} with no actual implementation: the methods do nothing
 * or return default values.
 *
 */
public class NullGlobalSettingsService implements GlobalSettingsService {

	/**
	 * Both start overloads return at once; the password array is neither read nor kept.
	 */
	public void start() {
		// Blank Place holder
	}

	public void start(final byte[] passwordArray) {
		// Blank Place holder
	}

	public void stop() {
		// Blank Place holder
	}

	/**
	 * Returns null rather than an empty map, so iterating the result without a check throws
	 * NullPointerException.
	 */
	public Map<String, String> getUserSettingsSubMap(final String path) {
		return null;
	}

	@Override
	public String getSystemSetting(final String settingPath) {
		return null;
	}

	public void setSystemSetting(final String settingPath, final String settingValue) {
		// Blank Place holder
	}

	/**
	 * Always reports offline; setOnline below does not change this, since no flag is kept.
	 */
	public boolean isOnline() {
		return false;
	}

	public void setOnline(final boolean isOnline) {
		// Blank Place holder

	}

	/**
	 * The XML attributes are not read, so initialisation leaves no configuration behind.
	 */
	public void initialize(final Attributes serviceElement) {
		// Blank Place holder
	}

	@Override
	public String getCurrentUserSettings(final String settingPath) {
		return null;
	}

	@Override
	public void setCurrentUserSettings(final String settingPath, final String settingValue) {
		// Blank Place holder
	}

	public void forceReloadOfGlobalSystemProperties() {
		// Blank Place holder
	}

	public float getFloatValue(final String key, final float defaultValue) {
		return 0.0f;
	}

	public int getIntValue(final String key, final int defaultValue) {
		return 0;
	}

	public boolean getBooleanValue(final String key, final boolean defaultValue) {
		return false;
	}

	/**
	 * No server configuration exists for any type value; getProxyConfig and getDynamicParameters
	 * below likewise return null for every id.
	 */
	@Override
	public ServerConfig getServerConfig(final int zzType) {
		return null;
	}

	/**
	 * Returns 0 for every server id, so every caller receives that same constant whatever server
	 * it asks about.
	 */
	public int getServerConnectivity(final int appServerId) {
		return 0;
	}

	public ProxyConfig getProxyConfig(final int proxyId) {
		return null;
	}

	public Hashtable<String, String> getDynamicParameters(final int zzType) {
		return null;
	}

	public int getPreferredAppInstance(final int appInstanceId) {
		return 0;
	}

	public String getSystemType() {
		return null;
	}

	public Properties getSystemPropertiesFilteredOnPrefix(final String settingPrefix) {
		return null;
	}

	/**
	 * Null, not an empty list, so sorting or iterating the result needs a prior check.
	 */
	public List<String> getSortedSystemPropertyKeysFilteredOnPrefix(final String settingPrefix) {
		return null;
	}

	public void onExit() {
		// Blank Place holder
	}

	public void logout() {
		// Blank Place holder
	}

	/**
	 * Reports every type as unavailable.
	 */
	public boolean getAvailability(final int zzType) {
		return false;
	}

	public Set<String> getSystemSettingSet(final String settingPath, final String path) {
		return null;
	}

	public List<String> getSystemSettingList(final String settingPath, final String path) {
		return null;
	}

	public Map<String, String> getLanguageSettingsSubMap(final String path) {
		return null;
	}

	/**
	 * Language queries, including the ones below, return null, so a caller needing a language code
	 * must supply its own fallback.
	 */
	public String getUserSettingLanguage() {
		return null;
	}

	public void setUserSettingLanguageOverride(final String overrideLanguage) {
		// Blank Place holder
	}

	public String getUserSelectedUnitSystem() {
		return null;
	}

	public String getUserSelectedLanguage() {
		return null;
	}

	public String getUserSelectedDefaultProductGroup() {
		return null;
	}

	public String getUserSelectedDefaultProductGroupID() {
		return null;
	}

	public String getUserSelectedDefaultBrand() {
		return null;
	}

	public String getUserSelectedDefaultBrandID() {
		return null;
	}

	public String getUserSelectedPaperFormat() {
		return null;
	}

	public String getUserSelectedDateFormat() {
		return null;
	}

	public String getUserSelectedFeedBack() {
		return null;
	}

	public void setLicensedLocaleId(final String localeId) {
		// Blank Place holder
	}

	public String getValueFromLanguageSetting(final String keyWithPath) {
		return null;
	}

	public List<String> getKeysFromLanguageSettings(final String path) {
		return null;
	}

	public String getValueFromLanguageSetting(final String keyWithPath, final String defaultValue) {
		return null;
	}

	public String getLogSetting(final String settingPath) {
		return null;
	}

	public void setLogSetting(final String settingPath, final String settingValue) {
		// Blank Place holder
	}

	public String getUserSelectedTimeFormat() {
		throw new UnsupportedOperationException("Not yet implemented.");
	}

	public String getUserSelectDateTimeValidFormat() {
		return null;
	}

}
