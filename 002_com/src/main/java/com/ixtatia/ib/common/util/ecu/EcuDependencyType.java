package com.ixtatia.ib.common.util.ecu;

/**
 * Distinction of the different dependency types
 */
public enum EcuDependencyType {
  PROGRAMMING,
  CODING,
}
