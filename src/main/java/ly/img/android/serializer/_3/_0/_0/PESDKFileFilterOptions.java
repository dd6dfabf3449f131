/*
 * Pairs a filter identifier with an intensity. The identifier is left out of the JSON when it is
 * null, while intensity, a primitive double, is always written, as 0.0 if never set.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileFilterOperation}: the filter's identifier and intensity.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileFilterOptions {
    private String identifier;
    private double intensity;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileFilterOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public double getIntensity() {
        return intensity;
    }

    public PESDKFileFilterOptions setIntensity(double intensity) {
        this.intensity = intensity;
        return this;
    }
}
