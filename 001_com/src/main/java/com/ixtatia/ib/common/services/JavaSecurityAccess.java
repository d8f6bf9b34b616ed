/*
 * Declares creation of a MessageDigest from an algorithm name.
 */
package com.ixtatia.ib.common.services;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Wrapper for the MessageDigest
 *
 */
public interface JavaSecurityAccess {

  /**
   * Throws NoSuchAlgorithmException for names that are not supported.
   */
  MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException;

}
