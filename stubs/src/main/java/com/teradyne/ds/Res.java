/* Stand-in for the diagnosis host runtime (not available here): the resource texts of the atom classes, looked up by class id and resource id ("<class id>.<resource id>")
 * in the bundles of the registered sources; a missing text shows as its key. */
package com.teradyne.ds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Res {

	private static final List<IResourceBundleSource> SOURCES = new ArrayList<>();

	private static final Locale dataLocale = Locale.getDefault();

	private Res() {
	}

	public static Locale getDataLocale() {
		return dataLocale;
	}

	public static synchronized String get(int classId, int resourceId) {
		String key = classId + "." + resourceId;
		for (IResourceBundleSource source : SOURCES) {
			for (ResourceBundle bundle : source.getBundles(dataLocale)) {
				try {
					return bundle.getString(key);
				} catch (MissingResourceException e) {
					// not in this bundle
				}
			}
		}
		return key;
	}
}
