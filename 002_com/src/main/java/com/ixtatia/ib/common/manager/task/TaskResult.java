/*
 * Holds one outcome of a task: OK, NOK, or N_A for not run, optionally with the module result that
 * produced it and a description. The wall-clock time is taken at construction and drives ordering,
 * so sorted lists run oldest first. The result manager stamps the runner name and task onto each
 * instance when it stores it.
 */
package com.ixtatia.ib.common.manager.task;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.time.SystemTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

public class TaskResult implements Comparable<TaskResult> {

    public enum Type {
        OK,
        NOK,
        N_A;

        /**
         * Null throws IllegalArgumentException; a module result whose type reports isError() maps
         * to NOK, and any other maps to OK.
         */
        private static Type fromModuleResult(ModuleResult moduleResult) {
            if (moduleResult == null) {
                throw new IllegalArgumentException("ModuleResult is null!");
            }
            if (moduleResult.getType().isError()) {
                return NOK;
            }
            return OK;
        }

        private static Type fromBoolean(boolean isResultOk) {
            return isResultOk ? OK : NOK;
        }
    }

    private static final String DATE_FORMAT_WITH_MS = "yyyy-MM-dd HH:mm:ss.SSS";

    private final Type type;

    private final ModuleResult moduleResult;
    
    private final long timestamp;

    private final String description;

    private String runnerName;
    
    private IIbTaskDefinition task;

    public TaskResult(Type type, ModuleResult moduleResult, String description) {
        this.type = type;
        this.timestamp = SystemTime.wallClockMillis();
        this.moduleResult = moduleResult;
        this.description = description;
    }

    public TaskResult(boolean isExecuted, String description) {
        // true maps to OK and false to NOK, so these constructors never produce N_A and leave the
        // module result empty.
        this(Type.fromBoolean(isExecuted), null, description);
    }
    
    public TaskResult(boolean isExecuted) {
        this(isExecuted, null);
    }

    public TaskResult(ModuleResult moduleResult) {
        this(Type.fromModuleResult(moduleResult), moduleResult, null);
    }
    
    public Type getType () {
        return type;
    }
    
    public boolean isOk () {
        if (type == Type.OK) {
            return true;
        }
        return false;
    }

    public boolean isNok () {
        if (type == Type.NOK) {
            return true;
        }
        return false;
    }

    public boolean wasExecuted () {
        if (type != Type.N_A) {
            return true;
        }
        return false;
    }

    public Optional<ModuleResult> getModuleResult () {
        return Optional.ofNullable(moduleResult);
    }

    public Optional<String> getDescription () {
        return Optional.ofNullable(description);
    }

    public String getTimestamp () {
        // Formats the stored milliseconds in the JVM's default time zone; a new formatter is built
        // on each call, so no SimpleDateFormat instance is shared between callers.
        return new SimpleDateFormat(DATE_FORMAT_WITH_MS).format(new Date(timestamp));
    }
    
    public String getRunnerName () {
        return runnerName;
    }
    
    public void setRunnerName (String runnerName) {
        this.runnerName = runnerName;
    }
    
    @Override
    public int compareTo (TaskResult other) {
        // A null argument sorts after this result. Otherwise the sign of the timestamp difference
        // decides: a result created 1000 ms before another gives -1000 and sorts first.
        if (other == null) {
            return -1;
        }
        return (int) (this.timestamp - other.timestamp);
    }

    public IIbTaskDefinition getTask () {
        return task;
    }
    
    /**
     * Package-private, so only code in this package, such as the result manager, sets the task.
     */
    void setTask (IIbTaskDefinition task) {
        this.task = task;
    }
    
    @Override
    public String toString () {
        return "TaskResult [type=" + type + ", moduleResult=" + moduleResult + ", timestamp=" + timestamp + "]";
    }

    @Override
    public int hashCode () {
        // Description, runner name and task are left out, so two results of the same type, both
        // without a module result and created in the same millisecond, are equal.
        return Objects.hash(moduleResult, timestamp, type);
    }

    @Override
    public boolean equals (Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TaskResult other = (TaskResult) obj;
        if (Objects.equals(moduleResult, other.moduleResult)
            && Objects.equals(timestamp, other.timestamp)
            && (type == other.type)) {
            return true;
        }
        return false;
    }
    
}
