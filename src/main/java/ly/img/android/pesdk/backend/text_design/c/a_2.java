package ly.img.android.pesdk.backend.text_design.c;

/**
 * A text design, known by its id (as "imgly_text_design_blocks").
 */
public class a_2 {
    private final String id;

    public a_2(String id) {
        this.id = id;
    }

    public String l() {
        return id;
    }
}
