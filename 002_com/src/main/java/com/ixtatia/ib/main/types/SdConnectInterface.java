package com.ixtatia.ib.main.types;

/**
 * type of interface to be used for SD-connect
 */
public enum SdConnectInterface
{
  CAN_INTERFACE("Can Interface"),
  ETHERNET_INTERFACE("Ethernet-Doip Interface");

  private final String name;

  SdConnectInterface(String name)
  {
    this.name = name;
  }

  /**
   * Returns the display label, e.g. "Can Interface"; use name() for the constant name.
   */
  @Override
  public String toString()
  {
    return name;
  }
  
}
