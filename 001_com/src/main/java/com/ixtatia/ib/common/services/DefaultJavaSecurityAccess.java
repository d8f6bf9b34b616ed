/*
 * Creates a MessageDigest for the named algorithm; an unknown name throws
 * NoSuchAlgorithmException.
 */
package com.ixtatia.ib.common.services;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DefaultJavaSecurityAccess implements JavaSecurityAccess {

  @Override
  public MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException {
    return MessageDigest.getInstance(algorithm);
  }

}
