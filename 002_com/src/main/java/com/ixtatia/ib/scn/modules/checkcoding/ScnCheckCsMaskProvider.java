/*
 * Applies a list of CS check masks either to the per-segment domains read from and written to an
 * ECU, or to the target data from the backend. For a domains model, it asks ScnCsCheckUtil for
 * masked bytes segment by segment and rewrites each domain's read and write byte strings through
 * its setters. It then collects every domain into a new model, which is returned only if at least
 * one segment had a mask. For backend data, it wraps the data in a ScnFilteredData that carries
 * the same masks.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.asam.varcoding.ScnCodingData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegments;
import com.ixtatia.ib.scn.datacontainer.ScnFilteredData;
import com.ixtatia.ib.scn.util.ScnCsCheckUtil;

import java.util.List;
import java.util.Optional;

class ScnCheckCsMaskProvider {

    private final List<CsCheckMask> csCheckMasks;

    ScnCheckCsMaskProvider( List<CsCheckMask> csCheckMasks ) {
        this.csCheckMasks = csCheckMasks;
    }

    /**
     * try to appliance csMasks to domainsModel
     * 
     * @param originAsamVarcodeDomainsModel
     * @return Optional of filtered asamVarcodeDomainsModel
     */
    Optional<AsamVarcodeDomainsModel> useMaskFor( AsamVarcodeDomainsModel originAsamVarcodeDomainsModel ) {
        // Set to true once any segment yields a mask. It decides between returning the filtered
        // model and returning an empty Optional.
        boolean usedMinOneMask = false;
        AsamVarcodeDomainsModel filteredAsamVarcodeDomainsModel = new AsamVarcodeDomainsModel();
        final int size = originAsamVarcodeDomainsModel.size();
        for (int i = 0; i < size; i++) {
            final AsamVarcodeDomainModel asamVarcodeDomainModel = originAsamVarcodeDomainsModel.getItemByIndex( i );
            final int segmentNumber = asamVarcodeDomainModel.getSegmentNumber();
            ScnCodingData segmentData = handleMasks( segmentNumber, asamVarcodeDomainModel );
            // A masked segment takes the masked read and write bytes and is also recorded as a
            // masked segment. An unmasked segment gets the original bytes back from the coding
            // data, so the setters run on every domain either way.
            if (segmentData.hasMask()) {
                usedMinOneMask = true;
                asamVarcodeDomainModel.setByteCodeStringReadFromEcu( segmentData.getMaskedByteCodeStringReadFromEcu() );
                asamVarcodeDomainModel.setCodeStringWriteToEcu( segmentData.getMaskedByteCodeStringWriteToEcu() );
                asamVarcodeDomainModel.setMaskedSegmentData( segmentData );
                // to evaluate the differences between masked and unMasked (i.e. original read/write) in infoLog
                filteredAsamVarcodeDomainsModel.addMaskedSegment( segmentNumber, segmentData );
            }
            else {
                asamVarcodeDomainModel.setByteCodeStringReadFromEcu( segmentData.getOriginalReadCsDataFromEcu() );
                asamVarcodeDomainModel.setCodeStringWriteToEcu( segmentData.getOriginalWriteCsDataToEcu() );
            }
            // Every domain, masked or not, is added under its segment number, so the filtered
            // model holds all segments and not just the masked ones.
            filteredAsamVarcodeDomainsModel.add( segmentNumber, asamVarcodeDomainModel );
        }
        // If no mask is used, for example three segments of which none matches a mask, the filled
        // model is discarded. The empty Optional tells the caller to keep the unmasked result.
        if (usedMinOneMask) {
            return Optional.of( filteredAsamVarcodeDomainsModel );
        }
        return Optional.empty();
    }

    /**
     * Reads the domain's current read and write bytes and passes them, with the segment number and
     * all masks, to ScnCsCheckUtil, which decides whether a mask applies to this segment.
     */
    private ScnCodingData handleMasks( int segmentNumber, AsamVarcodeDomainModel asamVarcodeDomainModel ) {
        byte[] originalReadEcuData = asamVarcodeDomainModel.getByteCodeStringReadFromEcu();
        byte[] originalCodeStringWriteToEcu = asamVarcodeDomainModel.getByteCodeStringWriteToEcu();
        return ScnCsCheckUtil.getCsCheckMaskedBytes( segmentNumber, originalReadEcuData, originalCodeStringWriteToEcu, csCheckMasks );
    }

    /**
     * try to appliance csMasks to targetScnDataFromBackend and return scnFilteredData
     * 
     * @param targetScnDataFromBackend
     */
    IScnDataSegments useMaskFor( IScnData targetScnDataFromBackend ) {
        // Masking of the backend data is left to ScnFilteredData; this method only pairs the data
        // with the mask list.
        return new ScnFilteredData( targetScnDataFromBackend, csCheckMasks );
    }

}
