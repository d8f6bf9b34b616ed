/*
 * Returns the expertTactics_author resource bundle for the given locale, wrapped in a one-element
 * array.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class ExpertTacticsAuthorClassList implements IResourceBundleSource {

  @Override
  public ResourceBundle[] getBundles(Locale locale) {
    // getBundle throws MissingResourceException when no bundle with this base name exists.
    return new ResourceBundle[] {
        ResourceBundle.getBundle("com.ixtatia.fusoko.expertTactics_author", locale), };
  }
}
