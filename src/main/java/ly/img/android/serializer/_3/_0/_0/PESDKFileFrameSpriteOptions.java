/*
 * Holds the identifier, size and alpha of a frame layer. Each setter returns this, so all three
 * can be set in one chained expression before serialization.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileFrameSprite}: the frame's identifier, size and alpha.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileFrameSpriteOptions {
    private String identifier;
    /**
     * Size and alpha are primitives, so the NON_NULL rule never drops them and an unset one is
     * still written as 0.0. Only a null identifier is left out.
     */
    private double size;
    private double alpha;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileFrameSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public double getSize() {
        return size;
    }

    public PESDKFileFrameSpriteOptions setSize(double size) {
        this.size = size;
        return this;
    }

    public double getAlpha() {
        return alpha;
    }

    public PESDKFileFrameSpriteOptions setAlpha(double alpha) {
        this.alpha = alpha;
        return this;
    }
}
