/*
 * Lazily loads and caches configuration properties from the path supplied by
 * ConfiguredConstantsService. getProperties loads them on first access through initialize and
 * throws IllegalStateException if the result is still null. reset drops the cache only while no
 * session is active, so the next getProperties call reloads from the file.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.xusconfig.IXusConfigProperties;
import com.ixtatia.ib.xusconfig.IXusConfigPropertiesService;
import com.ixtatia.ib.xusconfig.XusConfigPropertiesLoader;

public class XusConfigPropertiesService implements IXusConfigPropertiesService
{
    private static final IBProtocol logger = IBProtocol.getLogger(XusConfigPropertiesService.class);
    private IXusConfigProperties props;

    @Override
    public IXusConfigProperties getProperties()
    {
        if (props == null)
        {
            initialize(new InitResultCollector());
            // Only the lazy path turns a null load result into an exception; a direct initialize
            // call can leave props null.
            checkIfNull(this.props);
        }

        return props;
    }

    private void checkIfNull(IXusConfigProperties p)
    {
        if (p == null)
        {
            throw new IllegalStateException("Could not load XusConfigProperties");
        }
    }

    @Override
    public void initialize(InitResultCollector initResultCollector)
    {
        String filepath = ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).getXusConfigPropertiesPath();
        props = XusConfigPropertiesLoader.serviceLoader(filepath);
        logger.info("Loaded XusConfig.properties: " + props);
    }

    @Override
    public void reset()
    {
        // With any session active, reset does nothing, so running sessions keep reading the same
        // properties.
        if (IbSessionHandler.getNumberOfActiveSessions() == 0)
        {
            props = null;
        }
    }
}
