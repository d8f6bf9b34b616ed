/*
 * Supplies one locale-specific resource bundle, the author variant of the initial startup texts.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class InitialStartupAuthorClassList implements IResourceBundleSource {

    @Override
    public ResourceBundle[] getBundles(Locale locale) {
        // Resolves through locale fallback; throws MissingResourceException if no such bundle
        // exists.
        return new ResourceBundle[] { ResourceBundle.getBundle("com.ixtatia.fusoko.initialStartup_author", locale) };
    }

}
