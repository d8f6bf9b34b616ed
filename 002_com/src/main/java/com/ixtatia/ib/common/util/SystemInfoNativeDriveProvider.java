/*
 * Supplies the USB drives as File objects. It fetches the drive value from the
 * SystemInfoNativeAccess service and hands it to a DriveSplitter, which filters it through an
 * AvailableDriveFilter.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.support.fileexchange.AvailableDriveFilter;
import com.ixtatia.ib.common.support.fileexchange.DriveSplitter;

import java.io.File;
import java.util.List;

public class SystemInfoNativeDriveProvider implements DriveProvider
{

    private static final IBProtocol logger = IBProtocol.getLogger(SystemInfoNativeDriveProvider.class);

    private final DriveSplitter splitter;

    public SystemInfoNativeDriveProvider()
    {
        this.splitter = new DriveSplitter(new AvailableDriveFilter());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixtatia.ib.common.util.DriveProvider#getUsbDrives()
     */
    @Override
    public List<File> getUsbDrives()
    {
        // The native service is looked up in the registry on every call rather than cached, so it
        // must be registered before the first call; the split list is logged before it is
        // returned.
        List<File> drives = splitter.splitAsList(getSysteminfoNativeAccess().getUSBDrives());
        logger.info("USB drives as Files from the SystemInfoNative string: " + drives);
        return drives;
    }

    private SystemInfoNativeAccess getSysteminfoNativeAccess()
    {
        return ServiceRegistry.INSTANCE.getService(SystemInfoNativeAccess.class);
    }

}
