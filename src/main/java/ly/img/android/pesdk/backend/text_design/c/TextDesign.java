/*
 * Holds a text design's id, which is fixed at construction and returned unchanged.
 */
package ly.img.android.pesdk.backend.text_design.c;

/**
 * A text design, known by its id (as "imgly_text_design_blocks").
 */
public class TextDesign {
    private final String id;

    public TextDesign(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
