/*
 * Builds the root object that Jackson turns into the JSON file, with each setter returning this so
 * the parts can be chained. Jackson reads the fields through the getters, and because of NON_NULL
 * an unset version, image, meta or operation list is left out of the output.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * The root of the JSON file: format version, source image, meta data and the operations in
 * the order they apply.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFile {
    private String version;
    private PESDKFileImage image;
    private PESDKFileMeta meta;
    /**
     * The setter stores the caller's list as passed, so later changes to that list show up in what
     * is written.
     */
    private List<PESDKFileOperation> operations;

    public String getVersion() {
        return version;
    }

    public PESDKFile setVersion(String version) {
        this.version = version;
        return this;
    }

    public PESDKFileImage getImage() {
        return image;
    }

    public PESDKFile setImage(PESDKFileImage image) {
        this.image = image;
        return this;
    }

    public PESDKFileMeta getMeta() {
        return meta;
    }

    public PESDKFile setMeta(PESDKFileMeta meta) {
        this.meta = meta;
        return this;
    }

    public List<PESDKFileOperation> getOperations() {
        return operations;
    }

    public PESDKFile setOperations(List<PESDKFileOperation> operations) {
        this.operations = operations;
        return this;
    }
}
