package com.ixtatia.ib.common.support.packageservice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * The Class SupportToolPackageData.
 *
 */
public class SupportToolPackageData {

  /** The Constant EQUALS_OPERATOR. */
  private static final String EQUALS_OPERATOR = "=";

  /** The Constant CMD_EXE_C_PARAMETER. */
  private static final String CMD_EXE_C_PARAMETER = "/c";

  /** The Constant CMD_EXE. */
  private static final String CMD_EXE = "cmd.exe";

  /** The Constant USER_DIR. */
  private static final String USER_DIR = "user.dir";
  
  /** The file name. */
  private String executableFileName;

  /** The path. */
  private String workingDirectoryPath;

  /** The package name. */
  private SupportToolPackageName packageName;

  /** LinkedHashMap to store parameters. */
  private final LinkedHashMap<String, String> parameterMap = new LinkedHashMap<String, String>();

  /**
   * Gets the name of the executable file.
   *
   * @return the executableFileName
   */
  public String getExecutableFileName() {
    return executableFileName;
  }

  /**
   * Sets the name of the executable file.
   *
   * @param executableFileName
   *            the new executable file name
   */
  public void setExecutableFileName(String executableFileName) {
    this.executableFileName = executableFileName;
  }

  /**
   * Gets the working directory path.
   *
   * @return the path
   */
  public String getWorkingDirectoryPath() {
    // When no path was set, user.dir is read once and stored. Later changes to that property are
    // then not picked up.
    if (workingDirectoryPath == null) {
      workingDirectoryPath = System.getProperty(USER_DIR);
    }
    return workingDirectoryPath;
  }

  /**
   * Sets the working directory path.
   *
   * @param workingDirectoryPath
   *            the new working directory path
   */
  public void setWorkingDirectoryPath(String workingDirectoryPath) {
    this.workingDirectoryPath = workingDirectoryPath;
  }

  /**
   * Gets the name of the package.
   *
   * @return the packageName
   */
  public SupportToolPackageName getPackageName() {
    return packageName;
  }

  /**
   * Sets the name of the package.
   *
   * @param packageName
   *            the packageName to set
   */
  public void setPackageName(SupportToolPackageName packageName) {
    this.packageName = packageName;
  }

  /**
   * Put parameters in a map.
   *
   * @param paramName
   *          the param name as a key in the map
   * @param paramValue
   *          the param value as a corresponding value in the map
   */
  public void putParameter(String paramName, String paramValue) {
    // The LinkedHashMap keeps the order in which parameters were first put, so the command lists
    // them in that order. Putting an existing key again changes its value but keeps its position.
    parameterMap.put(paramName, paramValue);
  }

  /**
   * Remove parameters from map.
   *
   * @param paramName
   *          the param name in the map
   */
  public void removeParameter(String paramName) {
    parameterMap.remove(paramName);
  }

  /**
   * Gets the parameter map to store command line parameters.
   *
   * @return the parameterMap
   */
  public Map<String, String> getParameterMap() {
    // This returns the live map, so changes made through it change every later command list.
    return parameterMap;
  }

  /**
   * Gets the command arguments to start process.
   *
   * @return the command list
   */
  public List<String> getCommandList() {
    // With null arguments no extra parameter is added.
    return getCommandList(null,null);
  }
  
  /**
   * Gets the command arguments to start process and sets the package name and package Name Value in parameter Map.
   *
   * @param packageName
   *          the package name
   * @param packageNameValue
   *          the package name value
   * @return the command list including the extra parameters name and value
   */
  public List<String> getCommandList(String packageName, String packageNameValue) {
    final List<String> commandList = new ArrayList<>();
    
    // The executable is started through the Windows command interpreter. Example: executable
    // "tool.bat" with parameters a=1 and b=2 gives [cmd.exe, /c, tool.bat, a=1, b=2].
    commandList.add(CMD_EXE);
    commandList.add(CMD_EXE_C_PARAMETER);
    // A null executable name becomes a null element, which makes ProcessBuilder.start throw a
    // NullPointerException.
    commandList.add(getExecutableFileName());
    
    Map<String, String> paramMap = getParameterMap();
    if (packageName != null && packageNameValue != null) {
      // The extra parameter is added only when both arguments are non-null. It is written into the
      // stored map, so it stays for later calls and for toString.
      paramMap.put(packageName, packageNameValue);
    }
    for (Map.Entry<String, String> param : paramMap.entrySet()) {
      // A null key or value is rendered as the text "null", for example "key=null".
      commandList.add(param.getKey() + EQUALS_OPERATOR + param.getValue());
    }
    
    return commandList;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "PackageData [fileName=" + executableFileName + ", path=" + workingDirectoryPath + ", parameterMap=" + parameterMap + "]";
  }
}
