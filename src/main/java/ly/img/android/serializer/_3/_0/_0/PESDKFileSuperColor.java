package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A colour as the file writes it: an {@code rgba} colour.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileSuperColor {
    private PESDKFileColor rgba;

    public PESDKFileColor getRgba() {
        return rgba;
    }

    public PESDKFileSuperColor setRgba(PESDKFileColor rgba) {
        this.rgba = rgba;
        return this;
    }
}
