/*
 * Holds the brush strokes as a list of paths; a null list is left out of the JSON, while an empty
 * list is written as [].
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Options of a {@link PESDKFileBrushSprite}: the strokes in drawing order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileBrushOptions {
    private List<PESDKFilePath> paths;

    public List<PESDKFilePath> getPaths() {
        return paths;
    }

    public PESDKFileBrushOptions setPaths(List<PESDKFilePath> paths) {
        this.paths = paths;
        return this;
    }
}
