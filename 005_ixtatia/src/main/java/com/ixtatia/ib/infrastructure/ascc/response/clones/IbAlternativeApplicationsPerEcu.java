/*
 * Wraps one AlternativeApplicationsPerEcu response, pairing an ECU name with the list of
 * alternative applications for it. The constructor converts each source AlternativeApplication
 * into an IbAlternativeApplication once. A null element in the source list therefore makes this
 * constructor fail with a NullPointerException from the nested constructor. The ECU name is read
 * from the wrapped object on each call.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.AlternativeApplication;
import com.ixtatia.ascc.json.mags.v10.AlternativeApplicationsPerEcu;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Alternative Applications Per Ecu DTO.
 */
@Deprecated
public class IbAlternativeApplicationsPerEcu {

    private final AlternativeApplicationsPerEcu alternativeApplicationsPerEcu;
    private final List<IbAlternativeApplication> alternativeApplications;

    /**
     * Alternative Applications Per Ecu DTO constructor for given alternative applications.
     *
     * @param alternativeApplicationsPerEcu
     */
    public IbAlternativeApplicationsPerEcu(AlternativeApplicationsPerEcu alternativeApplicationsPerEcu) {
        this.alternativeApplicationsPerEcu = alternativeApplicationsPerEcu;
        // The argument is dereferenced here, so a null response fails immediately with a
        // NullPointerException.
        this.alternativeApplications = createAlternativeApplications(alternativeApplicationsPerEcu.getApplications());
    }

    /**
     * Get alternative applications.
     *
     * @return alternative applications
     */
    public List<IbAlternativeApplication> getAlternativeApplications() {
        return alternativeApplications;
    }

    /**
     * Get Ecu name.
     *
     * @return
     */
    public String getEcuName() {
        return alternativeApplicationsPerEcu.getEcuName();
    }

    @Override
    public String toString() {
        // Nested entries print through IbAlternativeApplication.toString, which throws when an
        // application's hardware compatibility is null.
        return "IbAlternativeApplicationsPerEcu [ecuName=" + getEcuName()
                + ", alternativeApplications=" + alternativeApplications
                + "]";
    }

    /**
     * Create alternative applications.
     *
     * @param alternativeApps
     * @return
     */
    private List<IbAlternativeApplication> createAlternativeApplications(List<AlternativeApplication> alternativeApps) {
        if (alternativeApps != null) {
            return alternativeApps.stream().map(IbAlternativeApplication::new)
                    .collect(Collectors.toList());
        }
        // A null application list becomes an empty list, so getAlternativeApplications never
        // returns null.
        return Lists.newArrayList();
    }

}
