/*
 * A mutable bean carrying client context for backend requests: application data, platform, request
 * and session ids, task position, user and organisation ids, vehicle details, VIN and creation
 * time. Callers fill it through setters and read it back through getters. Only appPatch normalises
 * its input: it starts as an empty string and its setter turns null into an empty string, so
 * getAppPatch never returns null. The task process is held twice, as a String written by
 * setTaskProcess(String) and as an int written by the setTaskProcess(int) overload, and toString
 * prints both.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.google.common.base.Strings;

import java.time.OffsetDateTime;
import java.util.List;

public class RequestClientDataImpl implements RequestClientData {

  /**
   * Holds a fixed default name until setAppName replaces it; the setter stores null as given.
   */
  private String appName = "XD";
  /**
   * Starts empty and stays non-null because setAppPatch maps null to an empty string, so
   * setAppPatch(null) leaves "".
   */
  private String appPatch = "";
  private String appVersion;
  private String platform;
  private String requestId;
  private String sessionId;
  private String taskMode;
  private String taskProcess;
  private String taskStep; 
  /**
   * Backing field for isUseVedocEcu and setUseVedocEcu; it defaults to false when never set.
   */
  private boolean isUseVedocEcu;
  private String userId;
  /**
   * Stored by reference: the setter keeps the caller's list and the getter hands that same list
   * back, so changes made through either side are seen by both.
   */
  private List<String> userOrganisationIds;
  private String vehicleCategory;
  private String vehicleModelSeries;
  private String vehicleModelDesignation;
  private String vin;
  private OffsetDateTime requestCreationTime;
  
  public String getAppName() {
    return appName;
  }
  public void setAppName(String val) {
    this.appName = val;
  }
  public String getAppPatch() {
    return appPatch;
  }
  public void setAppPatch(String val) {
    this.appPatch = Strings.nullToEmpty(val);
  }
  public String getAppVersion() {
    return appVersion;
  }
  public void setAppVersion(String val) {
    this.appVersion = val;
  }
  public String getPlatform() {
    return platform;
  }
  public void setPlatform(String val) {
    this.platform = val;
  }
  public String getRequestId() {
    return requestId;
  }
  public void setRequestId(String val) {
    this.requestId = val;
  }
  public String getSessionId() {
    return sessionId;
  }
  public void setSessionId(String val) {
    this.sessionId = val;
  }
  public String getTaskMode() {
    return taskMode;
  }
  public void setTaskMode(String val) {
    this.taskMode = val;
  }
  public String getTaskProcess() {
    return taskProcess;
  }
  public void setTaskProcess(String val) {
    this.taskProcess = val;
  }
   
  public String getTaskStep() {
    return taskStep;
  }
  public void setTaskStep(String val) {
    this.taskStep = val;
  }
  public boolean isUseVedocEcu() {
    return isUseVedocEcu;
  }
  public void setUseVedocEcu(boolean val) {
    this.isUseVedocEcu = val;
  }
  public String getUserId() {
    return userId;
  }
  public void setUserId(String val) {
    this.userId = val;
  }
  public List<String> getUserOrganisationIds() {
    return userOrganisationIds;
  }
  public void setUserOrganisationIds(List<String> val) {
    this.userOrganisationIds = val;
  }
  public String getVehicleCategory() {
    return vehicleCategory;
  }
  public void setVehicleCategory(String val) {
    this.vehicleCategory = val;
  }
  public String getVehicleModelSeries() {
    return vehicleModelSeries;
  }
  public void setVehicleModelSeries(String val) {
    this.vehicleModelSeries = val;
  }
  public String getVehicleModelDesignation() {
    return vehicleModelDesignation;
  }
  public void setVehicleModelDesignation(String val) {
    this.vehicleModelDesignation = val;
  }
  
  /**
   * Separate from the String taskProcess; only the int overload of setTaskProcess writes it, and
   * it stays 1 if that overload is never called.
   */
  private int taskProcessInt =1;
  
  @Override
  public String getVin() {
    return vin;
  }

  public void setVin(String val) {
    this.vin = val;
  }
  
  public OffsetDateTime getRequestCreationTime(){
    return requestCreationTime;
  }
  public void setRequestCreationTime(OffsetDateTime val) {
    this.requestCreationTime = val;
  }
  
  
  public int getTaskProcessInt() {
    return taskProcessInt;
  }
  
  /**
   * Java picks this overload by argument type, so setTaskProcess(3) sets taskProcessInt to 3 and
   * leaves the String taskProcess unchanged.
   */
  public void setTaskProcess(int val)
  {
    this.taskProcessInt = val;
  }
  
  
  @Override
  public String toString() {
    return "RequestClientDataImpl [appName=" + appName + ", appPatch=" + appPatch + ", appVersion=" + appVersion
        + ", platform=" + platform + ", requestId=" + requestId + ", sessionId=" + sessionId + ", taskMode="
        + taskMode + ", taskProcess=" + taskProcess + ", taskStep=" + taskStep + ", isUseVedocEcu=" + isUseVedocEcu
        + ", userId=" + userId + ", userOrganisationIds=" + userOrganisationIds + ", vehicleCategory=" + vehicleCategory
        + ", vehicleModelSeries=" + vehicleModelSeries + ", vehicleModelDesignation=" + vehicleModelDesignation
        + ", vin=" + vin + ", requestCreationTime=" + requestCreationTime + ", taskProcessInt=" + taskProcessInt
        + "]";
  }
  
  
}
