/*
 * Pairs the points of one stroke with the brush it used. Both are stored by reference as given,
 * and the setters return this.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * One brush stroke: its points and the brush it was drawn with.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFilePath {
    /**
     * The list is kept exactly as the caller passed it, so later changes to that list show up when
     * the path is serialized. A null list is omitted.
     */
    private List<PESDKFileVector> points;
    private PESDKFileBrushFace brush;

    public List<PESDKFileVector> getPoints() {
        return points;
    }

    public PESDKFilePath setPoints(List<PESDKFileVector> points) {
        this.points = points;
        return this;
    }

    public PESDKFileBrushFace getBrush() {
        return brush;
    }

    public PESDKFilePath setBrush(PESDKFileBrushFace brush) {
        this.brush = brush;
        return this;
    }
}
