/*
 * Enumerates the CEBAS task kinds, each pairing a task id string with a default Aqua source code.
 */
package com.ixtatia.ib.cebas.taskhandling;

public enum CebasTaskKey {
  CHANGE_AUTH("ChangeAuthenticatedState", "ASAM52913"), SECUREVARCODING("SecureVariantCoding", "ASAM52914"), SECOCIB_UPDATE("Initial_Startup_of_SecOc", "ASAM52917"), CERT_UPDATE(
    "ReplaceEcuCertificates",
    "ASAM52918"), GETZKE("GetZKE", "ZKE"), ZENZEFISTATE("ZenzefiState", "ZENZEFI");

  private final String taskId;
  private final String defaultAquaSourceCode;
  
  /**
   * Both strings are fixed per constant; getId returns the first, getAquaDefaultSourceCode the
   * second.
   */
  private CebasTaskKey(String id, String defaultCode){
    this.taskId = id;
    this.defaultAquaSourceCode = defaultCode;
  }

  public String getId(){
    return this.taskId;
  }
  public String getAquaDefaultSourceCode(){
    return this.defaultAquaSourceCode;
  }
}
