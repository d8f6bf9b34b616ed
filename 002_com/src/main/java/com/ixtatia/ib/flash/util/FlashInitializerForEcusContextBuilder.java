package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkInfoCreator;
import com.ixtatia.ib.main.modules.copyflashfiles.DownloadUseCase;

/**
 * Builds a FlashInitializerForEcusContext from the stored common and update sw calculation clients
 * and the link info creator.
 */
public class FlashInitializerForEcusContextBuilder implements IBuilder<FlashInitializerForEcusContext> {


    private final ICommonServiceClient commonServiceClient;

    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

    private final FlashWareLinkInfoCreator flashWareLinkInfoCreator;
    private final DownloadUseCase downloadUsecase;

    /**
     * Instantiates a new flash initializer for ecus context builder.
     *
     * @param commonServiceClient the common service client
     * @param updateSwCalculationServiceClient the update sw calculation service client
     * @param flashWareLinkInfoCreator the flash ware link info creator
     * @param downloadUsecase the download usecase
     */
    public FlashInitializerForEcusContextBuilder(ICommonServiceClient commonServiceClient,
                    IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
                    FlashWareLinkInfoCreator flashWareLinkInfoCreator,
                    DownloadUseCase downloadUsecase) {
        this.commonServiceClient = commonServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.flashWareLinkInfoCreator = flashWareLinkInfoCreator;
        this.downloadUsecase = downloadUsecase;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ixtatia.ib.common.IBuilder#build()
     */
    @Override
    public FlashInitializerForEcusContext build() {
        // Each build call creates a new FlashServiceClient, while the other dependencies are the
        // same instances on every build.
        final FlashServiceClient flashServiceClient = new FlashServiceClient();
        return new FlashInitializerForEcusContext(commonServiceClient, flashServiceClient,
                        updateSwCalculationServiceClient, flashWareLinkInfoCreator);
    }
}
