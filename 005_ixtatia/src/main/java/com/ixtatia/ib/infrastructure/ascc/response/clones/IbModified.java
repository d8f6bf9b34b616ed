/*
 * Exposes a generated Modified record as flat strings, forwarding on directly and reading id,
 * family name and given name from its nested by object.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.Modified;

@Deprecated
public class IbModified {

  private final Modified modified;

  public IbModified(Modified modified) {
    this.modified = modified;
  }

  public String getOn() {
    return modified.getOn();
  }

  public String getById() {
    // When by is null each by getter returns an empty string instead of null, so toString and
    // callers need no check; a present by whose fields are null still yields null.
    if (checkByNotNull()) {
      return modified.getBy().getId();
    } else
      return "";
  }

  public String getByFamilyName() {
    if (checkByNotNull()) {
      return modified.getBy().getFamilyName();
    } else
      return "";
  }

  public String getByGivenName() {
    if (checkByNotNull()) {
      return modified.getBy().getGivenName();
    } else
      return "";
  }

  private boolean checkByNotNull() {
    if (modified.getBy() != null) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "IbModified [on=" + getOn() + ", byId=" + getById() + ", byFamilyName="
        + getByFamilyName() + ", byGivenName=" + getByGivenName() + "]";
  }

}
