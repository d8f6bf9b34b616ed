/* Stand-in for the diagnosis host runtime (not available here): gives the resource bundles of a plug-in's texts. */
package com.teradyne.ds;

import java.util.Locale;
import java.util.ResourceBundle;

public interface IResourceBundleSource {

	ResourceBundle[] getBundles(Locale locale);
}
