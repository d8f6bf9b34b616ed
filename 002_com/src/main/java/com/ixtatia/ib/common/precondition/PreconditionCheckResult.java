package com.ixtatia.ib.common.precondition;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Encapsulates precondition check result values
 */
public class PreconditionCheckResult extends AbstractDataModel {

    /** result type */
    private final Type resultType;
    /** generic precondition */
    private final Precondition precondition;
    /** expected value */
    private String expectedValue;
    /** actual value */
    private String actualValue;
    /** <code>true</code> if additional information is visible */
    private boolean infoVisible;
    /** list of additional information */
    private final List<PreconditionCheckResultInfo> additionalInfos;
    /** the occurred exception */
    private final Optional<PreconditionCheckException> exception;

    /**
     * @param resultType        the result
     * @param precondition      the checked precondition
     * @param expectedValue     the expected value
     * @param actualValue       the actual value
     */
    public PreconditionCheckResult(final Type resultType, final Precondition precondition,
                    final String expectedValue, final String actualValue) {
        // The additional-info list starts empty and belongs to this object. The exception is
        // always empty here, and info visibility starts off.
        this.resultType = resultType;
        this.precondition = precondition;
        this.expectedValue = expectedValue;
        this.actualValue = actualValue;
        this.additionalInfos = Lists.newArrayList();
        this.exception = Optional.empty();
        this.infoVisible = false;
    }

    /**
     * @param resultType        the result
     * @param precondition      the checked precondition
     * @param expectedValue     the expected value
     * @param actualValue       the actual value
     * @param exception         the occurred exception
     */
    public PreconditionCheckResult(final Type resultType, final Precondition precondition,
                    final String expectedValue, final String actualValue,
                    final PreconditionCheckException exception) {

        this.resultType = resultType;
        this.precondition = precondition;
        this.expectedValue = expectedValue;
        this.actualValue = actualValue;
        this.additionalInfos = Lists.newArrayList();
        // ofNullable turns a null exception into an empty Optional, so getException never returns
        // null. infoVisible is not assigned and keeps the field default false.
        this.exception = Optional.ofNullable(exception);
    }

    /**
     * @return the result type of the checked precondition
     */
    public Type getResultType() {
        return resultType;
    }

    /**
     * @return the checked precondition
     */
    public Precondition getPrecondition() {
        return precondition;
    }

    /**
     * @return expected value
     */
    public String getExpectedValue() {
        return expectedValue;
    }

    /**
     * @param expectedValue the expected value to set
     */
    public void setExpectedValue(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    /**
     * @return actual value
     */
    public String getActualValue() {
        return actualValue;
    }

    /**
     * @param actualValue the actual value to set
     */
    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    /**
     * @return the occurred exception; might be empty Optional
     */
    public Optional<PreconditionCheckException> getException() {
        return exception;
    }

    /**
     * @return <code>true</code> if additional information is available
     */
    public boolean hasAdditionalInfos() {
        // Counts every added entry, null entries included, because addAdditionalInfo does not
        // reject them.
        return !additionalInfos.isEmpty();
    }

    /**
     * @param type the type of the information of interest
     * @return <code>true</code> if additional information of the given type is available
     */
    public boolean hasAdditionalInfos(PreconditionCheckResultInfo.InfoType type) {
        // Collections2.filter gives a lazy view that is only tested for emptiness, so nothing is
        // copied. A null entry makes the lambda throw NullPointerException.
        return !Collections2.filter(additionalInfos, (PreconditionCheckResultInfo info) -> info.getType() == type)
                        .isEmpty();
    }

    /**
     * @param info the information to add
     */
    public void addAdditionalInfo(PreconditionCheckResultInfo info) {
        // Neither null nor duplicate entries are rejected. Duplicates stay in the list and count
        // in equals and hashCode.
        additionalInfos.add(info);
    }

    /**
     * @return list of stored additional information
     */
    public List<PreconditionCheckResultInfo> getAdditionalInfos() {
        // Returns the internal list itself, so changes made by the caller change this result, its
        // equality and its hash code.
        return additionalInfos;
    }

    /**
     * @param type the filter type
     *
     * @return list of stored additional information of the given type
     */
    public List<PreconditionCheckResultInfo> getAdditionalInfos(PreconditionCheckResultInfo.InfoType type) {
        // The filtered view is copied into a new list, so the caller may change it without
        // touching this result. A null entry throws NullPointerException.
        return Lists.newArrayList(Collections2.filter(additionalInfos,
                        (PreconditionCheckResultInfo info) -> Objects.requireNonNull(info).getType() == type));
    }

    /**
     * @return <code>true</code> if additional information is visible (default = <code>false</code>)
     */
    public boolean isInfoVisible() {
        return infoVisible;
    }

    /**
     * @param visible <code>true</code> if additional information is visible
     */
    public void setInfoVisible(final boolean visible) {
        // The old value is read before the assignment so listeners of "infoVisible" receive both
        // the previous and the new value.
        final boolean oldValue = this.infoVisible;
        this.infoVisible = visible;
        firePropertyChange("infoVisible", oldValue, this.infoVisible);
    }

    @Override
    public int hashCode() {
        // The hash covers mutable state (values, visibility and infos), so it changes after a
        // setter or addAdditionalInfo. Do not mutate a result while it sits in a hash-based
        // collection.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((actualValue == null) ? 0 : actualValue.hashCode());
        // additionalInfos and exception are never null after either constructor; the null branches
        // only keep the pattern uniform.
        result = prime * result + ((additionalInfos == null) ? 0 : additionalInfos.hashCode());
        result = prime * result + ((exception == null) ? 0 : exception.hashCode());
        result = prime * result + ((expectedValue == null) ? 0 : expectedValue.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = prime * result + (infoVisible ? 1231 : 1237);
        result = prime * result + ((precondition == null) ? 0 : precondition.hashCode());
        result = prime * result + ((resultType == null) ? 0 : resultType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class must match, so an instance of a subclass never equals an instance of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PreconditionCheckResult other = (PreconditionCheckResult) obj;
        if (actualValue == null) {
            if (other.actualValue != null) {
                return false;
            }
        } else if (!actualValue.equals(other.actualValue)) {
            return false;
        }
        // List equality depends on order, so the same infos added in a different order compare
        // unequal.
        if (additionalInfos == null) {
            if (other.additionalInfos != null) {
                return false;
            }
        } else if (!additionalInfos.equals(other.additionalInfos)) {
            return false;
        }
        if (exception == null) {
            if (other.exception != null) {
                return false;
            }
        } else if (!exception.equals(other.exception)) {
            return false;
        }
        if (expectedValue == null) {
            if (other.expectedValue != null) {
                return false;
            }
        } else if (!expectedValue.equals(other.expectedValue)) {
            return false;
        }
        if (infoVisible != other.infoVisible) {
            return false;
        }
        // The precondition is compared by reference, not by equals.
        if (precondition != other.precondition) {
            return false;
        }
        if (resultType != other.resultType) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "PreconditionCheckResult [resultType=" + resultType + ", precondition=" + precondition
                        + ", expectedValue=" + expectedValue + ", actualValue=" + actualValue + ", infoVisible="
                        + infoVisible + ", additionalInfos=" + additionalInfos + ", exception=" + exception + "]";
    }

    /**
     * Possible results of a precondition
     */
    public enum Type {
        /** <code>precondition check was successful</code> **/
        SUCCESS("success"),
        /** <code>precondition check failed</code> **/
        FAIL("fail"),
        /** <code>precondition check failed - the user wants to continue anyway</code> **/
        FAIL_IGNORE("fail ignored"),
        /** <code>precondition check failed - abort the execution</code> */
        FAIL_ABORT("fail aborted"),
        /** <code>error while checking the precondition</code> **/
        UNKNOWN_FAIL("unknown fail"),
        /** <code>unknown precondition</code> */
        UNKNOWN_IGNORE("unknown");

        /** Aqua description */
        private final String aquaDescription;

        /**
         * Creates a new type using the given description also used for Aqua log abnormalities
         * @param aquaDescription the description
         */
        private Type(String aquaDescription) {
            // This text becomes the suffix of Aqua abnormality IDs built in
            // PreconditionResultUtil. Changing it changes those IDs.
            this.aquaDescription = aquaDescription;
        }

        /**
         * @return description used for Aqua log abnormalities
         */
        public String getAquaDescription() {
            return aquaDescription;
        }
    }

}
