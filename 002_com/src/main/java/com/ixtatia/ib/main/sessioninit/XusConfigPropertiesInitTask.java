/*
 * Session initialisation step whose run asks the service registered for
 * IXusConfigPropertiesService to load its properties. It hands over the collector given at
 * construction, which checkPreconditions requires to be non-null.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.xusconfig.IXusConfigPropertiesService;

class XusConfigPropertiesInitTask extends SessionInitTask
{
    private final InitResultCollector initResultCollector;

    public XusConfigPropertiesInitTask(InitResultCollector irc)
    {
        super("Initialize XusConfig.properties");
        this.initResultCollector = irc;
    }

    @Override
    protected void checkPreconditions()
    {
        Preconditions.checkNotNull(this.initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
    }

    @Override
    public void run()
    {
        // The service is looked up on each run, so whichever implementation is registered at that
        // moment is initialised.
        ServiceRegistry.INSTANCE.getService(IXusConfigPropertiesService.class).initialize(this.initResultCollector);
    }
}
