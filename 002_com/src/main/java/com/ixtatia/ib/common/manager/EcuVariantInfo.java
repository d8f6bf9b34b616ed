/*
 * Immutable result of one variant lookup: the diogenes name asked for, a source label such as PING
 * or ASAM set by EcuVariantProviderContext, and the variant found.
 */
package com.ixtatia.ib.common.manager;

class EcuVariantInfo
{
  private final String diogenesname;
  private final String source;
  private final String variant;

  EcuVariantInfo(String diogenesname, String source, String variant)
  {
    this.diogenesname = diogenesname;
    this.source = source;
    this.variant = variant;
  }

  String getSource()
  {
    return source;
  }

  String getVariant()
  {
    return variant;
  }

  String getDiogenesname()
  {
    return diogenesname;
  }

  @Override
  public String toString()
  {
    return "EcuVariantInfo [diogenesname=" + diogenesname + ", source=" + source
        + ", variant=" + variant + "]";
  }

}
