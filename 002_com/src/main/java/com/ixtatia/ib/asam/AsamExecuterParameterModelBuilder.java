/*
 * Collects optional settings for an AsamExecuterParameterModel and applies only the ones that were
 * set, so every setting left out keeps the model's default. Each with-method stores its value in
 * an Optional and returns the builder for chaining. build copies the present values into the model
 * created in the constructor and returns it.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.mutable.MutableInt;

public final class AsamExecuterParameterModelBuilder {

    /**
     * Created once per builder, and build returns this same instance every time. Calling build
     * twice, or a with-method after build, changes a model that was already handed out.
     */
    private final AsamExecuterParameterModel parameterModel;

    private Optional<Integer> maxTries;
    private Optional<Integer> pauseBetweenTries;
    private Optional<MutableInt> countTries;
    private Optional<IMcdErrorTranslator> mcdErrorTranslator;
    private Optional<List<NegativeResponseCode>> negativeResponseCodes;

    public AsamExecuterParameterModelBuilder() {
        this.parameterModel = new AsamExecuterParameterModel();

        this.maxTries = Optional.empty();
        this.pauseBetweenTries = Optional.empty();
        this.countTries = Optional.empty();
        this.mcdErrorTranslator = Optional.empty();
        this.negativeResponseCodes = Optional.empty();
    }

    /**
     * Unlike the reference-typed settings, a primitive value is always present once given,
     * including zero or negative values.
     */
    AsamExecuterParameterModelBuilder withMaxTries(int maxTries) {
        this.maxTries = Optional.of(maxTries);
        return this;
    }

    AsamExecuterParameterModelBuilder withPauseBetweenTries(int pauseBetweenTries) {
        this.pauseBetweenTries = Optional.of(pauseBetweenTries);
        return this;
    }

    /**
     * A null counter becomes empty, so the model keeps its own fresh counter instead of storing
     * null.
     */
    AsamExecuterParameterModelBuilder withCountTries(MutableInt countTries) {
        this.countTries = Optional.ofNullable(countTries);
        return this;
    }

    AsamExecuterParameterModelBuilder withMcdErrorTranslator(IMcdErrorTranslator mcdErrorTranslator) {
        this.mcdErrorTranslator = Optional.ofNullable(mcdErrorTranslator);
        return this;
    }

    /**
     * A null list becomes empty, which leaves the model's empty default list in place and so turns
     * off the early rethrow of listed negative responses.
     */
    public AsamExecuterParameterModelBuilder withNegativeResponseCodes(List<NegativeResponseCode> negativeResponseCodes) {
        this.negativeResponseCodes = Optional.ofNullable(negativeResponseCodes);
        return this;
    }

    /**
     * Example: a builder given only withMaxTries(5) yields maxTries 5, the default pause, a new
     * counter at zero, no translator and an empty code list.
     */
    public AsamExecuterParameterModel build() {
        if (maxTries.isPresent()) {
            this.parameterModel.setMaxTries(maxTries.get());
        }

        if (pauseBetweenTries.isPresent()) {
            this.parameterModel.setPauseBetweenTries(pauseBetweenTries.get());
        }

        if (countTries.isPresent()) {
            this.parameterModel.setCountTries(countTries.get());
        }

        if (mcdErrorTranslator.isPresent()) {
            this.parameterModel.setMcdErrorTranslator(mcdErrorTranslator.get());
        }

        if (negativeResponseCodes.isPresent()) {
            this.parameterModel.setNegativeResponseCodes(negativeResponseCodes.get());
        }

        return parameterModel;
    }
}
