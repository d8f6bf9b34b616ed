/*
 * Immutable value object describing one flashware entry of an ECU application in a target-state
 * response, filled once through its constructor and read through the interface getters. The
 * flashware metadata is optional: a null passed to the constructor is stored as is and reaches
 * callers as an empty Optional.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

public class TargetStateEcuApplicationFlashwareImpl implements
  BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof {

  private final boolean isFlashable;
  private final String flashwareApplicationId;
  private final String version;
  private final String ywpVersion;
  private final String softwareId;
  private final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof.TargetStateEcuApplicationFla flashwareMeta;

  @Override
  public boolean isFlashable() {
    return isFlashable;
  }

  @Override
  public String getFlashwareApplicationId() {
    return flashwareApplicationId;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String getYwpVersion() {
    return ywpVersion;
  }

  @Override
  public String getSoftwareId() {
    return softwareId;
  }

  /**
   * Wraps the stored field on each call, so an absent metadata block yields Optional.empty()
   * rather than null.
   */
  @Override
  public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof.TargetStateEcuApplicationFla> getFlashwareMeta() {
    return Optional.ofNullable(flashwareMeta);
  }

  public TargetStateEcuApplicationFlashwareImpl(boolean isFlashable, String flashwareApplicationId, String version,
    String ywpVersion, String softwareId,
    BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof.TargetStateEcuApplicationFla flashwareMeta) {
    this.isFlashable = isFlashable;
    this.flashwareApplicationId = flashwareApplicationId;
    this.version = version;
    this.ywpVersion = ywpVersion;
    this.softwareId = softwareId;
    this.flashwareMeta = flashwareMeta;
  }

  /**
   * Produces a bracketed field list such as "TargetStateEcuApplicationFlashwareImpl
   * [isFlashable=true, flashwareApplicationId=..., ...]"; null fields print as "null" and the
   * metadata prints through its own toString.
   */
  @Override
  public String toString() {
    return new StringBuilder().append("TargetStateEcuApplicationFlashwareImpl [isFlashable=").append(isFlashable)
      .append(", flashwareApplicationId=").append(flashwareApplicationId).append(", version=").append(version)
      .append(", ywpVersion=").append(ywpVersion).append(", softwareId=").append(softwareId).append(", flashwareMeta=")
      .append(flashwareMeta).append("]").toString();
  }


}
