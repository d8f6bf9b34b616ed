package com.ixtatia.ib.vp.common.copymodule;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;

import org.apache.commons.io.FilenameUtils;

/**.
 * Valid File extensions for Resolvers.
 */
public class ValidExtensionCheckerForResolvers {

  /**
   * A mutable copy, so the static block can append ".bin".
   */
  private static final Collection<String> validExtensions =
      Lists.newArrayList(FlashfileExtension.getAllExtensions());

  static {
    // Add bin file extension apart from flashfile extensions.
    validExtensions.add(".bin");
  }

  private ValidExtensionCheckerForResolvers() {

  }

  /**.
   * Method to check whether the Flash File have Valid Extension.
   *
   * @param file flashfile or single flash file
   * @return true if the file extension matches a valid extension, else false
   */
  public static boolean isValid(File file) {
    // getExtension omits the dot, so one is prepended; a name without an extension yields ".".
    final String currentExtension = new StringBuilder(".")
        .append(FilenameUtils.getExtension(file.getName())).toString();
    // Case is ignored, so "A.BIN" matches ".bin".
    return validExtensions.stream().anyMatch(allExtensions -> allExtensions
        .equalsIgnoreCase(currentExtension));
  }
}
