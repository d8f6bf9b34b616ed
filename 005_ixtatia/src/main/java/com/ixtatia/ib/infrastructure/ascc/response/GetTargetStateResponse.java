/*
 * Adapts a target-state reply into the backend interface. The constructor reads the target state
 * once and keeps its raw resolved-application list. It also builds two wrapper lists, which are
 * fixed after construction: IbResolvedApplication over that list and
 * IbAlternativeApplicationsPerEcu over the alternative applications. The other getters read the
 * stored target state on each call, and getHwCompatible maps its generated hardware-compatibility
 * enum onto the nested local enum. isValid runs the whole object through ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.AlternativeApplicationsPerEcu;
import com.ixtatia.ascc.json.mags.v10.POSTTargetstateResponseBO;
import com.ixtatia.ascc.json.mags.v10.ResolvedApplicationResponse;
import com.ixtatia.ascc.json.mags.v10.ResolvedPackageReleaseResponse;
import com.ixtatia.ib.infrastructure.ascc.response.clones.IbAlternativeApplicationsPerEcu;
import com.ixtatia.ib.infrastructure.ascc.response.clones.IbResolvedApplication;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class GetTargetStateResponse extends MagsResponseBase implements BackendResponseData.IGetTargetStateResponse
{
    /**
     * Local mirror of the generated hardware-compatibility enum, with the same three constants, so
     * callers do not need the generated type; convertResolvedPackageReleaseHwCompatibleEnum maps
     * each constant by name.
     */
    public static enum ResolvedPackageReleaseResponseHwCompatibleEnum
    {
        COMPATIBLE,
        INCOMPATIBLE,
        SKIPPED;
    }

    /**
     * Reply payload kept as received; the release id, incompatible versions, incomplete flag and
     * hwCompatible are read from it on each call rather than copied.
     */
    private final ResolvedPackageReleaseResponse targetstate;
    private final List<ResolvedApplicationResponse> resolvedApplications;

    /**
     * Built once in the constructor from resolvedApplications, one wrapper per element in source
     * order; later changes to the source list are not reflected.
     */
    private final List<IbResolvedApplication> ibResolvedApplication;
    private final List<IbAlternativeApplicationsPerEcu> ibAlternativeApplicationsPerEcu;

    /**
     * Both the reply object and its target state must be non-null, because getTargetstate() is
     * dereferenced immediately for the application lists.
     */
    public GetTargetStateResponse(POSTTargetstateResponseBO asccSideResponseBO)
    {
        super(asccSideResponseBO.getSessionId(), asccSideResponseBO.getResponseCreationTime());
        this.targetstate = asccSideResponseBO.getTargetstate();
        this.resolvedApplications = targetstate.getResolvedApplications();
        // A null source list yields an empty list here, while the raw resolvedApplications field
        // keeps the null as received.
        this.ibResolvedApplication = createResolvedApplications(resolvedApplications);
        this.ibAlternativeApplicationsPerEcu = createAlternativeApplicationsPerEcu(targetstate.getAlternativeApplications());
    }

    @Override
    public List<ResolvedApplicationResponse> getResolvedApplications()
    {
        return resolvedApplications;
    }

    @Override
    public boolean isValid()
    {
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }

    @Deprecated
    private List<IbResolvedApplication> createResolvedApplications(List<ResolvedApplicationResponse> resolvedApplications)
    {
        if (resolvedApplications != null) {
            return resolvedApplications.stream()
                    .map(IbResolvedApplication::new)
                    .collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    @Deprecated
    private List<IbAlternativeApplicationsPerEcu> createAlternativeApplicationsPerEcu(List<AlternativeApplicationsPerEcu> alternativeApplications)
    {
        if (alternativeApplications != null) {
            return alternativeApplications.stream()
                    .map(IbAlternativeApplicationsPerEcu::new)
                    .collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    @Deprecated
    public ResolvedPackageReleaseResponseHwCompatibleEnum getHwCompatible()
    {
        return convertResolvedPackageReleaseHwCompatibleEnum(targetstate.getHwCompatible());
    }

    public UUID getReleaseId()
    {
        return this.targetstate.getReleaseId();
    }

    public List<String> getIncompatibleAppVersions()
    {
        return this.targetstate.getIncompatibleAppVersions();
    }

    public Boolean getIncomplete()
    {
        return this.targetstate.isIncomplete();
    }

    @Deprecated
    public List<IbResolvedApplication> getIbResolvedApplications()
    {
        return ibResolvedApplication;
    }

    @Deprecated
    public List<IbAlternativeApplicationsPerEcu> getIbAlternativeApplicationsPerEcu()
    {
        return ibAlternativeApplicationsPerEcu;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder("GetTargetStateResponse [");
        // Prefixes the base-class text, which covers the fields held by MagsResponseBase, before
        // this class's own fields.
        builder.append(super.toString());
        builder.append(", hwCompatible=");
        builder.append(getHwCompatible());
        builder.append(", releaseId=");
        builder.append(getReleaseId());
        builder.append(", incompatibleAppVersions=");
        builder.append(getIncompatibleAppVersions());
        builder.append(", incomplete=");
        builder.append(getIncomplete());
        builder.append(", resolvedApplications=");
        // Prints the wrapper lists rather than the raw generated ones, so the output uses the
        // wrappers' toString.
        builder.append(getIbResolvedApplications());
        builder.append(", alternativeApplicationsPerEcu=");
        builder.append(getIbAlternativeApplicationsPerEcu());
        builder.append("]");
        return builder.toString();
    }

    private ResolvedPackageReleaseResponseHwCompatibleEnum convertResolvedPackageReleaseHwCompatibleEnum(ResolvedPackageReleaseResponse.HwCompatibleEnum hwCompatibleEnum)
    {
        if (hwCompatibleEnum == null) {
            throw new IllegalArgumentException("Resolved Package Release HwCompatibleEnum is null!");
        }

        // The default branch only runs if the generated enum has a constant not listed here; it
        // then fails instead of returning null.
        switch (hwCompatibleEnum) {
            case COMPATIBLE:
                return ResolvedPackageReleaseResponseHwCompatibleEnum.COMPATIBLE;
            case INCOMPATIBLE:
                return ResolvedPackageReleaseResponseHwCompatibleEnum.INCOMPATIBLE;
            case SKIPPED:
                return ResolvedPackageReleaseResponseHwCompatibleEnum.SKIPPED;
            default:
                throw new IllegalArgumentException("Received unknown Resolved Package Release HwCompatibleEnum!");
        }
    }
}
