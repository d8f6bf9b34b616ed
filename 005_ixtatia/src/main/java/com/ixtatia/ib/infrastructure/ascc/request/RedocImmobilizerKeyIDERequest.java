/*
 * Builds a Redoc immobilizer request whose key identifiers are turned, at construction, into
 * KeyIdentifierType entries tagged with a usage chosen by list position. VIN, category, series and
 * action code stay settable afterwards; the key list has no setter, but getKeyIDE hands out the
 * live list itself.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.xmlBind.immobilizer.KeyIdeUsageType;
import com.ixtatia.ascc.xmlBind.zbl_199.KeyIdentifierType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.ArrayList;
import java.util.List;

public class RedocImmobilizerKeyIDERequest extends RedocRequest {

    private String vin;
    private String category;
    private String series;
    private String immoActionCode;
    private final List<KeyIdentifierType> keyIDE = new ArrayList<>(4);

    public RedocImmobilizerKeyIDERequest(final String vin, final String category, final String series, final String immoActionCode,
            final List<String> keyIDE) {
        this.vin = vin;
        this.category = category;
        this.series = series;
        this.immoActionCode = immoActionCode;
        // the position in the list selects the key usage, so null entries still advance it
        int usageIndex = 0;
        // Each input index i maps to KeyIdeUsageType.values()[i], so the input must not be longer
        // than the enum's number of constants, or addKeyIdeToList throws
        // ArrayIndexOutOfBoundsException. Example: ["A", null, "B"] gives two entries, A with the
        // first usage constant and B with the third.
        for (int i = 0; i < keyIDE.size(); i++) {
            if (keyIDE.get(i) != null) {
                addKeyIdeToList(keyIDE.get(i), usageIndex);
            }
            usageIndex++;
        }
    }

    public RedocImmobilizerKeyIDERequest(final BackendRequestData.RedocImmobilizerKeyIDERequestData data) {
        this(data.getVin(), data.getCategory(), data.getSeries(), data.getImmoActionCode(), data.getKeyIDE());
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String val) {
        vin = val;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String val) {
        category = val;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String val) {
        series = val;
    }

    public String getImmoActionCode() {
        return immoActionCode;
    }

    public void setImmoActionCode(String val) {
        immoActionCode = val;
    }

    /**
     * Returns the internal list, so changes made through it alter this request.
     */
    public List<KeyIdentifierType> getKeyIDE() {
        return keyIDE;
    }

    private void addKeyIdeToList(final String keyIdentifier, final int keyIdeUsage) {
        KeyIdentifierType newKeyIde = new KeyIdentifierType();
        newKeyIde.setIdentifier(keyIdentifier);
        // values() follows declaration order, so reordering the enum constants changes which usage
        // each list position receives.
        newKeyIde.setUsage(KeyIdeUsageType.values()[keyIdeUsage].value());
        keyIDE.add(newKeyIde);
    }

    @Override
    public String toString() {
        return "RedocImmobilizerKeyIDERequest [category=" + category + ", series=" + series + ", vin=" + vin + ", immoActionCode=" + immoActionCode
                + ", keyIDE=" + keyIDE + ", toString()=" + super.toString() + "]";
    }
}
