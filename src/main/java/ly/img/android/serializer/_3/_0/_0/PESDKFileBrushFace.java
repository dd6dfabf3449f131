/*
 * Holds one stroke's brush as a colour object plus hardness and size, with chained setters.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The brush of a {@link PESDKFilePath}: colour, hardness and size.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileBrushFace {
    /**
     * color is a reference, so when it is unset it is omitted from the JSON; hardness and size are
     * primitives and are always written, as 0.0 if never set.
     */
    private PESDKFileSuperColor color;
    private double hardness;
    private double size;

    public PESDKFileSuperColor getColor() {
        return color;
    }

    public PESDKFileBrushFace setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }

    public double getHardness() {
        return hardness;
    }

    public PESDKFileBrushFace setHardness(double hardness) {
        this.hardness = hardness;
        return this;
    }

    public double getSize() {
        return size;
    }

    public PESDKFileBrushFace setSize(double size) {
        this.size = size;
        return this;
    }
}
