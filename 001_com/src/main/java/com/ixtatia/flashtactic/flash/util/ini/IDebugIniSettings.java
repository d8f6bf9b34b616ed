package com.ixtatia.flashtactic.flash.util.ini;

/**
 * Flags and the delay come from a single debug.ini on a USB drive. In DebugIniSettings they keep
 * their defaults (false, 5000 ms) until load() has read a file.
 */
public interface IDebugIniSettings {

  /**
   * loads debug.ini file settings
   * 
   * @throws MultipleDebugSettingsException
   */
  void load() throws MultipleDebugSettingsException;

  /**
   * checks if sim mode is activated
   * 
   * @return true activated
   */
  boolean isSimModeActivated();

  /**
   * checks if simulation mode Mcd error is activated
   * 
   * @return true activated
   */
  boolean isSimModeMcdErrorActivated();

  /**
   * checks if skipping the search / link steps is required
   * 
   * @return true if required
   */
  boolean isSkipSearchLoadFlashFilesRequired();

  /**
   * check if time delay is present as specified in debug.ini or use default 5 sec
   * 
   * @return time delay ms
   */
  long readSimModeDelyTime();

  /**
   * check debug.ini settings and confirms if missout actual programming is required
   * 
   * @return true if missout actual programming is required
   */
  boolean isMissoutProgrammingCheckFromDebugFile();

  /**
   * checks if user is authorized
   * 
   * @return true if authorized
   */
  boolean isUserAuthorized();

}
