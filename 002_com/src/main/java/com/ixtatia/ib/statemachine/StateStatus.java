package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.time.SystemTime;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class StateStatus {

  private static final int _1_000_000 = 1000000;
  private String stateName;
  private final boolean isState;
  private final boolean isCallback;
  private final boolean isSubState;
  private final Map<String, StateStatus> subStateStatusMap;
  private IState state;
  private String statusMessage;
  private Exception e;
  private IbResult runResult;

  /**
   * -1 marks a time that is not set; getStopTimeAsMillis relies on this value.
   */
  private long startTime = -1;
  private String strStartTime;
  private long stopTime = -1;
  private String strStopTime;

  private boolean finished;

  private boolean runnerStatusLogged;

  /**
   * Informs the GUI about the state hierarchy of the running sequence. If this map
   * is empty, there is no sub-state or sub-callback.
   * @return a mapping between the state / callback name and their associated
   * {@link StateStatus} object.
   */
  public Map<String, StateStatus> getSubStateStatusMap()
  {
    return subStateStatusMap;
  }

  public boolean isState()
  {
    return isState;
  }

  public boolean isCallback()
  {
    return isCallback;
  }

  public boolean isSubState()
  {
    return isSubState;
  }

  public boolean isRunnerStatusLogged()
  {
    return runnerStatusLogged;
  }

  public void setRunnerStatusLogged(boolean runnerStatusLogged)
  {
    this.runnerStatusLogged = runnerStatusLogged;
  }


  /**
   * Constructor
   */
  public StateStatus()
  {
    // Placeholder text shown until a start or stop time is set.
    strStartTime = "t.b.d";
    strStopTime = "t.b.d";
    statusMessage = "";
    // Insertion-ordered, so sub-states are listed in the order they were added.
    subStateStatusMap = new LinkedHashMap<>();
    this.state = null;
    this.e = null;
    isCallback = false;
    // Defaults to a plain state that is neither a callback nor a sub-state; these flags are final
    // and are fixed here.
    isState = true;
    isSubState = false;
  }

  /**
   * isFinished
   *
   * @return boolean
   */
  public boolean isFinished()
  {
    return  finished;
  }

  /**
   * setFinished
   *
   * @param finished boolean
   */
  public void setFinished(boolean finished)
  {
    this.finished = finished;
  }


  /**
   * getTimeStamp
   *
   * @return String
   */
  private String getTimeStamp()
  {
    java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
    java.text.SimpleDateFormat sdfTime = new java.text.SimpleDateFormat();
    // kk counts hours 1-24, so midnight prints as 24, not 00.
    sdfTime.applyPattern("kk:mm:ss");
    String time = sdfTime.format(cal.getTime());
    return time;
  }

  /**
   * getStartTimeAsMillis
   *
   * @return long
   */
  public long getStartTimeAsMillis()
  {
    return startTime;
  }

  public String getStartTimeStamp()
  {
    return strStartTime;
  }

  public String getStopTimeStamp()
  {
    return strStopTime;
  }

  /**
   * setStartTimeAsMillis
   *
   * @param startTime long
   */
  public void setStartTimeAsMillis(long startTime)
  {
    this.startTime =  startTime;
    // The text stamp records the wall-clock time of this call, not the millis value passed in.
    strStartTime = getTimeStamp();
  }

  /**
   * getStopTimeAsMillis; takes the current time as stop time if none is set yet.
   *
   * @return long
   */
  public long getStopTimeAsMillis()
  {
    // The stop time is frozen on the first read; later reads return the same value until
    // setStopTimeAsMillis replaces it.
    if(stopTime == -1)
    {
      stopTime = SystemTime.millisForTimeCalculations();
      strStopTime = getTimeStamp();
    }
    return stopTime;
  }

  /**
   * setStopTimeAsMillis
   *
   * @param stopTime long
   */
  public void setStopTimeAsMillis(long stopTime)
  {
    this.stopTime =  stopTime;
    strStopTime = getTimeStamp();
  }


  /**
   * getDurationTimeStamp
   *
   * @return String
   */
  public String getDurationTimeStamp()
  {
    // Reading the duration also fixes the stop time if none was set. Elapsed millis are formatted
    // as a time of day; for example, 3,725,000 ms gives 01:02:05, and 24 hours or more wraps back
    // to 00.
    long time = getStopTimeAsMillis() - this.startTime;
    SimpleDateFormat sdfTime = new SimpleDateFormat();
    sdfTime.applyPattern("HH:mm:ss");
    // a duration must not be shifted by the local time zone offset
    sdfTime.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdfTime.format(time);
  }

  /**
   * getState
   *
   * @return IState
   */
  public IState getState()
  {
    return this.state;
  }

  /**
   * setState
   *
   * @param state IState
   */
  public void setState(IState state)
  {
    this.state = state;
  }


  /**
   * getStatusMessage
   *
   * @return String
   */
  public String getStatusMessage()
  {
    return statusMessage;
  }

  /**
   * setStatusMessage
   *
   * @param statusMessage String
   */
  public void setStatusMessage(String statusMessage)
  {
    this.statusMessage = statusMessage;
  }

  /**
   * getExeption
   *
   * @return Exception
   */
  public Exception getExeption()
  {
    return this.e;
  }

  /**
   * setExeption
   *
   * @param e Exception
   */
  public void setExeption(Exception e)
  {
    this.e = e;
  }

  /**
   * getRunResult
   *
   * @return IbResult
   */
  public IbResult getRunResult()
  {
    return this.runResult;
  }

  /**
   * setRunResult
   *
   * @param runResult IbResult
   */
  public void setRunResult(IbResult runResult)
  {
    this.runResult = runResult;
  }

  /**
   * getStateName
   *
   * @return String
   */
  public String getStateName()
  {
    return stateName;
  }

  /**
   * setStateName
   *
   * @param stateName String
   */
  public void setStateName(String stateName)
  {
    this.stateName = stateName;
  }
}
