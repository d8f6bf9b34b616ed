package com.ixtatia.ib.india.util;

import com.teradyne.ds.gradex.atom.AtomUtilities;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.TargetNotFoundException;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtil {

  private UrlUtil() {}

  /**
   * Loads an atom from the given {@link URL} and checks that it is an instance of the required type.
   *
   * @param <T> the expected type of the atom
   * @param url the url to the atom
   * @param required the required type
   * @return an instance of the required type
   * @throws TargetNotFoundException if the atom was not found or is not of the required type
   * @throws MalformedURLException if the url is null
   */
  public static <T extends GrAtom> T loadByUrl(final URL url, final Class<T> required)
      throws TargetNotFoundException, MalformedURLException {
    // A null URL is reported as MalformedURLException, so callers handle it together with other
    // URL errors.
    if (url == null) {
      throw new MalformedURLException("Cannot load GrAtom: provided URL is null (data unavailable: xml/gmf missing).");
    }

    // 1. retrieve
    final Object indiaObject;
    try {
      indiaObject = AtomUtilities.getLogicalContent(url);
    } catch (TargetNotFoundException e) {
      // The caught exception is not chained; only the URL appears in the new message.
      throw new TargetNotFoundException(url, "India object not found. No India RefTargetObject for URL: " + url);
    }

    // 2. check type
    try {
      // Class.cast accepts null, so null logical content is returned as null instead of failing
      // the type check.
      return required.cast(indiaObject);
    } catch (ClassCastException e) {
      throw new TargetNotFoundException(url, "Loaded India object (GrAtom) is not an instance of " + required.getName());
    }
  }
}
