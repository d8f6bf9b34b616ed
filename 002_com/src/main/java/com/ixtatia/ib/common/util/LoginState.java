package com.ixtatia.ib.common.util;

/**
 * Holding the common and Mfa login state
 */
public class LoginState {

  public static enum MfaLoginState {
    AUTHENTICATED, NOT_AUTHENTICATED, UNKNOWN, UNSUPPORTED;

    /**
     * Never yields UNSUPPORTED. That value has to be set elsewhere.
     */
    public static MfaLoginState fromAsccMfaState(final Boolean asccMfaState) {
      if (asccMfaState == null) {
        return MfaLoginState.UNKNOWN;
      }
      return asccMfaState ? MfaLoginState.AUTHENTICATED : MfaLoginState.NOT_AUTHENTICATED;
    }
  }

  /**
   * This enum declares state for authenticated and unauthenticated users
   */
  public static enum CommonLoginState {
    LOGGED_IN_ONLINE,
    LOGGED_IN_ONLINE_MISSING_TOKEN,
    LOGGED_IN_OFFLINE,
    LOGGED_OFF,
    UNKNOWN
  }

  /**
   * Both fields are final but not null-checked, so either getter may return null.
   */
  private final CommonLoginState commonLoginState;
  private final MfaLoginState mfaLoginState;

  /**
   * Creates a LoginState with given parameters
   * @param commonLoginState {@link CommonLoginState}
   * @param mfaLoginState {@link MfaLoginState}
   */
  public LoginState(final CommonLoginState commonLoginState,
                    final MfaLoginState mfaLoginState) {
    this.commonLoginState = commonLoginState;
    this.mfaLoginState = mfaLoginState;
  }

  /**
   * Returns the common login state of the user
   *
   * @return {@link CommonLoginState}
   */
  public CommonLoginState getCommonLoginState() {
    return commonLoginState;
  }

  /**
   * Returns the login state of the user's multi factor authentication
   *
   * @return {@link MfaLoginState}
   */
  public MfaLoginState getMfaLoginState() {
    return mfaLoginState;
  }

}
