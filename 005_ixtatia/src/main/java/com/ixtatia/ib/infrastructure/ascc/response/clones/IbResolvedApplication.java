/*
 * Wraps a generated ResolvedApplicationResponse, forwarding the ECU name on each call and mapping
 * its application list once, at construction, into IbApplicationInstance objects held for the life
 * of the wrapper.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstancesResponse;
import com.ixtatia.ascc.json.mags.v10.ResolvedApplicationResponse;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public class IbResolvedApplication {

  private final ResolvedApplicationResponse resolvedApplicationResponse;
  @Deprecated
  private final List<IbApplicationInstance> applicationInstances;

  public IbResolvedApplication(ResolvedApplicationResponse resolvedApplicationResponse) {
    this.resolvedApplicationResponse = resolvedApplicationResponse;
    // The constructor calls getApplications on its argument, so passing null throws a
    // NullPointerException here.
    this.applicationInstances =
        createApplicationInstances(resolvedApplicationResponse.getApplications());
  }

  private List<IbApplicationInstance> createApplicationInstances(
      List<ApplicationInstancesResponse> applications) {
    // A null application list yields an empty list; otherwise each response element becomes one
    // IbApplicationInstance, in the original order.
    if (applications != null) {
      return applications.stream().map(e -> new IbApplicationInstance(e))
          .collect(Collectors.toList());
    } else
      return Lists.newArrayList();
  }

  public String getEcuName() {
    return resolvedApplicationResponse.getEcuName();
  }

  @Deprecated
  public List<IbApplicationInstance> getApplicationInstances() {
    // Returns the list built in the constructor itself, not a copy.
    return applicationInstances;
  }

  @Override
  public String toString() {
    return "IbResolvedApplication [ecuName=" + getEcuName() + ", applicationInstances="
        + getApplicationInstances() + "]";
  }

}
