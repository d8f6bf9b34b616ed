/*
 * Builds a thread name from a base name, an optional session id and a further name, and caches the
 * last result for toString.
 */
package com.ixtatia.ib.common.util.thread;

public class IbThreadInfo
{

  private final String name;
  private final String diogenesName;
  private String sessionId;
  private String ibThreadName;

  IbThreadInfo(String name, String diogenesName)
  {
    this.name = name;
    this.diogenesName = diogenesName;
    // The session id is still null here, so the first name is just the base name, or "" when that
    // is null.
    ibThreadName = calculateIbThreadName();
  }

  public String getName()
  {
    return name;
  }

  public String getDiogenesName()
  {
    return diogenesName;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
   
  }

  @Override
  public String toString()
  {
    return ibThreadName;
  }

  String calculateIbThreadName()
  {
    // Parts are added only in a chain: name "w", session "s" and further name "d" give "w_s_d"; a
    // null session gives "w" even when a further name is set, and a null name gives "".
    ibThreadName = "";
    if (name != null)
    {
      ibThreadName = name;
      if (sessionId != null)
      {
        ibThreadName = ibThreadName + "_" + sessionId;
        if (diogenesName != null)
        {
          ibThreadName = ibThreadName + "_" + diogenesName;
        }
      }
    }
    return ibThreadName;
  }

}
