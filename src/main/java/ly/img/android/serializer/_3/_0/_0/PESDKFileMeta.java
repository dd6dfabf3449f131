/*
 * Records when, on which platform and by which version a file was written. Jackson writes the
 * platform through its @JsonValue string and the date through the pattern on its getter. Each
 * setter returns this for chaining.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Date;

/**
 * Meta data of a {@link PESDKFile}: when it was written, on which platform and by which editor version.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileMeta {
    /**
     * Null until set, and then left out of the output entirely by NON_NULL; the same holds for
     * platform and version.
     */
    private Date createdAt;
    private Platform platform;
    private String version;

    /**
     * The platform that wrote the file.
     */
    public enum Platform {
        ANDROID("android");

        private final String value;

        Platform(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }
    }

    /** Written as an ISO-8601 UTC string. */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timezone = "UTC")
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Stores the Date reference as passed, so a caller that later changes that Date object also
     * changes what gets written.
     */
    public PESDKFileMeta setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Platform getPlatform() {
        return platform;
    }

    public PESDKFileMeta setPlatform(Platform platform) {
        this.platform = platform;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public PESDKFileMeta setVersion(String version) {
        this.version = version;
        return this;
    }
}
