/*
 * Collects nine strings (platform, name, patch, version, mode, process, step, sessionId and
 * requestId) through setters declared by BackendRequestData.IStatisticInformation, and returns
 * them through getters. Unlike the request data classes, it has mutable fields and a no-argument
 * constructor. Every field therefore starts as null until its setter is called, and a caller may
 * fill the fields in any order or overwrite them.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class StatisticInformation implements BackendRequestData.IStatisticInformation
{

  private String platform;
  private String name;
  private String patch;
  private String version;
  private String mode;
  private String process;
  private String step;
  private String sessionId;
  private String requestId;


  public StatisticInformation()
  {
    super();
  }


  public String getPlatform()
  {
    return platform;
  }


  @Override
  public void setPlatform(String platform)
  {
    this.platform = platform;
  }


  public String getName()
  {
    return name;
  }


  @Override
  public void setName(String name)
  {
    this.name = name;
  }


  public String getPatch()
  {
    return patch;
  }


  @Override
  public void setPatch(String patch)
  {
    this.patch = patch;
  }


  public String getVersion()
  {
    return version;
  }


  @Override
  public void setVersion(String version)
  {
    this.version = version;
  }


  public String getMode()
  {
    return mode;
  }


  @Override
  public void setMode(String mode)
  {
    this.mode = mode;
  }


  public String getProcess()
  {
    return process;
  }


  @Override
  public void setProcess(String process)
  {
    this.process = process;
  }


  public String getStep()
  {
    return step;
  }


  @Override
  public void setStep(String step)
  {
    this.step = step;
  }


  public String getSessionId()
  {
    return sessionId;
  }


  @Override
  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }


  public String getRequestId()
  {
    return requestId;
  }


  @Override
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }


  /**
   * Lists all nine fields in declaration order, and unset fields print as null through string
   * concatenation. For example, with only platform set to "win", the text starts
   * StatisticInformation [platform=win, name=null, patch= null, and each later field also shows
   * null.
   */
  @Override
  public String toString()
  {
    return "StatisticInformation [platform=" + platform + ", name=" + name + ", patch= " + patch
        + ", version=" + version + ", mode=" + mode + ", process=" + process
        + ", step=" + step + ", sessionId=" + sessionId + ", requestId=" + requestId + "]";
  }
}
