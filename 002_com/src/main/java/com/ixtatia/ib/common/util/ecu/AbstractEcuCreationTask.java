/*
 * Base class for per-ECU creation tasks run through the Task framework. Each instance pairs an
 * EcuInitTask, which supplies the description and a priority fixed at construction, with an
 * EcuCreationOrderContext that subclasses read through getContext. Subclasses implement apply to
 * carry out the creation step and return a ModuleResultType; it may fail with the listed ECU, ping
 * and control-flow exceptions.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.Task;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.india.ping.PingException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * A single task per Ecu to create it.<br/>
 * Has a static prio by {@link EcuInitTask}.
 */
public abstract class AbstractEcuCreationTask extends Task
{
    private final EcuInitTask initTask;
    /**
     * Read from the EcuInitTask once in the constructor and final, so it cannot change for the
     * lifetime of the task.
     */
    private final int priority;
    private final EcuCreationOrderContext context;


    /**
     * ctor.
     */
    private AbstractEcuCreationTask(
            String description,
            EcuInitTask initTask,
            int priority,
            EcuCreationOrderContext context)
    {
        super(description);
        this.initTask = initTask;
        this.priority = priority;
        this.context = context;
    }

    /**
     * Constructor
     */
    public AbstractEcuCreationTask(
            EcuInitTask task,
            EcuCreationOrderContext context)
    {
        // Description and priority are both read from the given init task, which therefore must
        // not be null.
        this(task.getDescription(), task, task.getPriority(), context);
    }



    @Override
    public String toString()
    {
        return "EcuCreationTask [initTask=" + initTask.name() + ", prio=" + priority + ", description=" + getDescription() + "]";
    }


    /**
     * @return the context
     */
    protected final EcuCreationOrderContext getContext()
    {
        // Final, so every subclass gets exactly the context passed at construction.
        return context;
    }


    /**
     * @return the initTask
     */
    public EcuInitTask getInitTask()
    {
        return initTask;
    }

    /**
     * @return the priority
     */
    public int getPriority()
    {
        return priority;
    }



    /**
     * @return represented diogenesName
     */
    public String getDiogenesName()
    {
        // Delegates to the context, so all tasks built with the same context report the same name.
        return this.context.getDiogenesName();
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ixtatia.ib.common.util.Task#apply()
     */
    @Override
    public abstract ModuleResultType apply()
            throws ControlFlowException, EcuUtilityException, PingException, EcuFactoryException, EcuBlServiceException;



}
