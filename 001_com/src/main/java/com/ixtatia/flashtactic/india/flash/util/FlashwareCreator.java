/*
 * Builds one IFlashWare for a software part number, sets whether its type is used for sorting, and
 * attaches link info that says where its flash data file lies. The file name is the part number's
 * flash key, a dot and the configured data type. Unless searching is skipped, the injected
 * SearchForFileInFbv looks up that name, and the FlashDataFileInfo it returns feeds
 * FlashWareLinkInfoBuilder together with a description built from the same key.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.asam.FlashwareLoaderException;
import com.ixtatia.flashtactic.common.types.SoftwarePartnumber;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfoBuilder;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashwareToFlash;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

public class FlashwareCreator {
    private boolean useFWTypeForFlashFileSorting;
    private SoftwarePartnumber swPartnumber;
    private String flashDataType;
    private boolean softing;
    private boolean isSkipSearchAndLink;
    private SearchForFileInFbv fileSearchInstance;

    public FlashwareCreator(
            boolean useFWTypeForFlashFileSorting,
            SoftwarePartnumber swPartnumber,
            String flashDataType,
            boolean softing,
            boolean isSkipSearchAndLink,
            SearchForFileInFbv fileSearchInstance) {
        this.useFWTypeForFlashFileSorting = useFWTypeForFlashFileSorting;
        this.swPartnumber = swPartnumber;
        this.flashDataType = flashDataType;
        this.softing = softing;
        this.isSkipSearchAndLink = isSkipSearchAndLink;
        this.fileSearchInstance = fileSearchInstance;
    }

    /**
     * Each call creates a new FlashwareToFlash and, unless skipped, runs a fresh search, so a
     * second call repeats the file lookup.
     */
    public IFlashWare createFlashWare() throws SearchingFileInZipException, FlashwareLoaderException {
        IFlashWare flashWare =  new FlashwareToFlash(swPartnumber);
        flashWare.setUseFWTypeForSorting(useFWTypeForFlashFileSorting);
        addLinkInfo(flashWare, flashDataType, softing, isSkipSearchAndLink);
        return flashWare;
    }

    private void addLinkInfo(IFlashWare flashWare, String flashDataType,
                              boolean softing, boolean isSkipSearchAndLink)
            throws SearchingFileInZipException, FlashwareLoaderException {
        String flashWareIdAndZgsToFlash =
                flashWare.getPartnumber().getFlashKey();

        FlashWareDescription deltaFlashWareDescription =
                FlashWareDescBuilder.build(flashWareIdAndZgsToFlash);

        // For flash key K1 and data type bin this gives K1.bin.
        String filename = new StringBuilder()
                .append(flashWareIdAndZgsToFlash)
                .append(".")
                .append(flashDataType).toString();

        // The name is set on the search instance even when the search is skipped, so that instance
        // keeps the last name given.
        fileSearchInstance.setFlashFileName(filename);

        // When the search is skipped, this default instance with all Optionals empty is what the
        // link info is built from.
        FlashDataFileInfo flashDataFileinfo = new FlashDataFileInfo();
        // Any SearchingFileInZipException or FlashwareLoaderException from the search is not
        // caught here and reaches the caller of createFlashWare.
        if (!isSkipSearchAndLink) {
            flashDataFileinfo = fileSearchInstance.search();
        }

        FlashWareLinkInfo flashWareLinkInfo =
                new FlashWareLinkInfoBuilder(
                        softing,
                        flashDataFileinfo.getAbsoluteFilePath(),
                        flashDataFileinfo.getRelativeFilePath(),
                        flashDataFileinfo.getDeleteFilesIfCreated())
                        .build(deltaFlashWareDescription, false);

        flashWare.setLinkInfo(flashWareLinkInfo);
    }
}
