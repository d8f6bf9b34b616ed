/*
 * Thread named from an IbThreadInfo that renames itself when it is given a session id.
 */
package com.ixtatia.ib.common.util.thread;

public class IbThread extends Thread
{

  private final IbThreadInfo info;

  IbThread(Runnable runnable, IbThreadInfo info)
  {
    // Each thread gets its own new group named registeredIbThreads, a child of the creating
    // thread's group.
    super(new ThreadGroup("registeredIbThreads"), runnable, info.calculateIbThreadName());
    this.info = info;
  }
  
  public void updateThreadName(String sessionId)
  {
    info.setSessionId(sessionId);
    this.setName(info.calculateIbThreadName());
  }

  public String getSessionId()
  {
    return info.getSessionId();
  }

  public String getIbName()
  {
    return info.getName();
  }
 
}
