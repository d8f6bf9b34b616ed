/*
 * Declares one member, a getter for a string identifier.
 */
package com.ixtatia.ib.common.manager;

public interface IIbManager
{
  String getId();
}
