/*
 * Holds two groups of int constants, one in ShaderResources and one in DrawableResources, that
 * callers read as static fields without creating any object. Within each group the values strictly
 * rise in the order the fields are declared, so no two fields in a group share a value and each
 * value maps back to one name. Most fields get their value from a literal in the declaration, but
 * some are blank finals that are assigned in the group's static initializer. The two forms behave
 * differently for callers: literal-initialized fields are compile-time constants copied into
 * calling code, while the others are read at run time after their nested class has been
 * initialized.
 */
package ly.img.android.pesdk.backend.text_design;

/**
 * The suppression also applies to both nested classes, so a field that no compiled code reads
 * raises no warning.
 */
@SuppressWarnings({"unused"})
public final class TextDesignResources {
    // Seven shader constants in ascending value order, with all fragment entries (2131492869 to
    // 2131492879) before all vertex entries (2131492881 to 2131492883).
    public static final class ShaderResources {
        /**
         * A final field initialized with a literal is a compile-time constant, so its number is
         * copied into the code that reads it. A new value here reaches other classes only after
         * they are recompiled, and the field can serve as a switch case label.
         */
        public static final int fragment_shader_default                  = 2131492869;
        public static final int fragment_shader_layer                    = 2131492874;
        /**
         * Blank final with no initializer, so it is not a constant variable and cannot be a switch
         * case label or annotation argument. Each read happens at run time and first triggers
         * initialization of ShaderResources. Its value from the static block, 2131492878, falls
         * between fragment_shader_layer and fragment_shader_sticker.
         */
        public static final int fragment_shader_rect_color_cut;
        public static final int fragment_shader_sticker                  = 2131492879;
        public static final int vertex_shader_default                    = 2131492881;
        /**
         * Declared as a blank final like fragment_shader_rect_color_cut. Its static-block value,
         * 2131492882, sits one above vertex_shader_default and one below vertex_shader_particle.
         */
        public static final int vertex_shader_layer;
        public static final int vertex_shader_particle                   = 2131492883;

        static {
            // Each blank final must be assigned exactly once in this block. Omitting an assignment
            // or repeating one is a compile error. The block runs once, when ShaderResources is
            // initialized, and that happens before any read of these fields can complete.
            fragment_shader_rect_color_cut = 2131492878;
            // This is the last blank final of the group; after this line every field in
            // ShaderResources has its value.
            vertex_shader_layer = 2131492882;
        }
    }

    // Drawable constants in strictly ascending value order across the whole list, including the
    // blank finals filled in by the static block below. The numbering has gaps, so arithmetic on
    // one field's value does not reliably give another field's value.
    public static final class DrawableResources {
        /**
         * Literal-initialized fields like this one are compile-time constants: callers get the
         * number copied in at compile time and can use it as a switch case label.
         */
        public static final int imgly_broken_or_missing_file             = 2131165273;
        public static final int imgly_button                             = 2131165274;
        public static final int imgly_button_click_overlay               = 2131165275;
        public static final int imgly_button_disabled                    = 2131165276;
        public static final int imgly_button_normal                      = 2131165277;
        public static final int imgly_button_pressed                     = 2131165278;
        /**
         * There is a gap here: the values jump from 2131165278 (imgly_button_pressed) to
         * 2131165293. Counting an offset of six from imgly_button would therefore land on no field
         * in this list.
         */
        public static final int imgly_dialog_background                  = 2131165293;
        public static final int imgly_filter_preview_photo               = 2131165294;
        /**
         * The icon entries continue in ascending order with small gaps. For example,
         * imgly_icon_backward is 2131165334 and the next value is imgly_icon_cancel at 2131165339.
         */
        public static final int imgly_icon_add                           = 2131165332;
        public static final int imgly_icon_back                          = 2131165333;
        public static final int imgly_icon_backward                      = 2131165334;
        public static final int imgly_icon_cancel                        = 2131165339;
        public static final int imgly_icon_color_picker                  = 2131165340;
        public static final int imgly_icon_color_selected                = 2131165341;
        public static final int imgly_icon_confirm                       = 2131165342;
        public static final int imgly_icon_default_color_bg              = 2131165344;
        public static final int imgly_icon_default_color_fill            = 2131165345;
        public static final int imgly_icon_delete                        = 2131165346;
        public static final int imgly_icon_download                      = 2131165347;
        public static final int imgly_icon_edit                          = 2131165348;
        public static final int imgly_icon_font                          = 2131165351;
        public static final int imgly_icon_forward                       = 2131165352;
        public static final int imgly_icon_go_back                       = 2131165353;
        public static final int imgly_icon_horizontal_flip               = 2131165354;
        public static final int imgly_icon_item_options                  = 2131165356;
        /**
         * Each align option takes three consecutive values in the order base, _active, _normal.
         * For example, align_center is 2131165357, align_center_active is 2131165358 and
         * align_center_normal is 2131165359. The five align triples run without gaps from
         * 2131165357 to 2131165371.
         */
        public static final int imgly_icon_option_align_center           = 2131165357;
        public static final int imgly_icon_option_align_center_active    = 2131165358;
        public static final int imgly_icon_option_align_center_normal    = 2131165359;
        public static final int imgly_icon_option_align_fill             = 2131165360;
        public static final int imgly_icon_option_align_fill_active      = 2131165361;
        public static final int imgly_icon_option_align_fill_normal      = 2131165362;
        public static final int imgly_icon_option_align_left             = 2131165363;
        public static final int imgly_icon_option_align_left_active      = 2131165364;
        public static final int imgly_icon_option_align_left_normal      = 2131165365;
        public static final int imgly_icon_option_align_resize           = 2131165366;
        public static final int imgly_icon_option_align_resize_active    = 2131165367;
        public static final int imgly_icon_option_align_resize_normal    = 2131165368;
        public static final int imgly_icon_option_align_right            = 2131165369;
        public static final int imgly_icon_option_align_right_active     = 2131165370;
        public static final int imgly_icon_option_align_right_normal     = 2131165371;
        /**
         * bring_to_front (2131165378) and color_pipette (2131165382) are single entries with no
         * _active or _normal partner, and they are separated from the triples by gaps.
         */
        public static final int imgly_icon_option_bring_to_front         = 2131165378;
        public static final int imgly_icon_option_color_pipette          = 2131165382;
        /**
         * The flip, magic, opacity and rotate options repeat the consecutive base, _active,
         * _normal triple pattern. Gaps appear between some triples, such as flip_vertical_normal
         * at 2131165394 followed by magic at 2131165422.
         */
        public static final int imgly_icon_option_flip_horizontal        = 2131165389;
        public static final int imgly_icon_option_flip_horizontal_active  = 2131165390;
        public static final int imgly_icon_option_flip_horizontal_normal  = 2131165391;
        public static final int imgly_icon_option_flip_vertical          = 2131165392;
        public static final int imgly_icon_option_flip_vertical_active    = 2131165393;
        public static final int imgly_icon_option_flip_vertical_normal    = 2131165394;
        public static final int imgly_icon_option_magic                   = 2131165422;
        public static final int imgly_icon_option_magic_active            = 2131165423;
        public static final int imgly_icon_option_magic_normal            = 2131165424;
        public static final int imgly_icon_option_opacity                 = 2131165425;
        public static final int imgly_icon_option_opacity_active          = 2131165426;
        public static final int imgly_icon_option_opacity_normal          = 2131165427;
        public static final int imgly_icon_option_rotate_left             = 2131165429;
        public static final int imgly_icon_option_rotate_left_active       = 2131165430;
        public static final int imgly_icon_option_rotate_left_normal       = 2131165431;
        public static final int imgly_icon_option_rotate_right            = 2131165432;
        public static final int imgly_icon_option_rotate_right_active      = 2131165433;
        public static final int imgly_icon_option_rotate_right_normal      = 2131165434;
        /**
         * Each color option here is a consecutive _bg and _fill pair. For example, the brush color
         * pair is 2131165438 and 2131165439, and the sticker, text background and text color pairs
         * follow the same pattern.
         */
        public static final int imgly_icon_option_selected_brush_color_bg  = 2131165438;
        public static final int imgly_icon_option_selected_brush_color_fill = 2131165439;
        public static final int imgly_icon_option_sticker_color_bg       = 2131165446;
        public static final int imgly_icon_option_sticker_color_fill     = 2131165447;
        public static final int imgly_icon_option_text_background_color_bg = 2131165457;
        public static final int imgly_icon_option_text_background_color_fill = 2131165458;
        public static final int imgly_icon_option_text_color_bg          = 2131165459;
        public static final int imgly_icon_option_text_color_fill        = 2131165460;
        public static final int imgly_icon_option_undo                   = 2131165463;
        public static final int imgly_icon_photoroll                     = 2131165467;
        /**
         * The redo entries form a consecutive base, _disabled, _enabled triple from 2131165468 to
         * 2131165470. The undo triple further down repeats this pattern from 2131165515 to
         * 2131165517.
         */
        public static final int imgly_icon_redo                          = 2131165468;
        public static final int imgly_icon_redo_disabled                 = 2131165469;
        public static final int imgly_icon_redo_enabled                  = 2131165470;
        public static final int imgly_icon_replace                       = 2131165471;
        public static final int imgly_icon_reset                         = 2131165472;
        public static final int imgly_icon_save                          = 2131165474;
        public static final int imgly_icon_save_compat                   = 2131165475;
        public static final int imgly_icon_straighten                    = 2131165483;
        /**
         * Blank final assigned in the static block below. Its value, 2131165499, falls between
         * imgly_icon_straighten (2131165483) and imgly_icon_to_front (2131165504), so declaration
         * order and value order still agree. Unlike its literal-initialized neighbours, it is not
         * a compile-time constant.
         */
        public static final int imgly_icon_text_design_padding_thumb;
        public static final int imgly_icon_to_front                      = 2131165504;
        public static final int imgly_icon_tool_adjust                   = 2131165505;
        public static final int imgly_icon_tool_brush                    = 2131165506;
        public static final int imgly_icon_tool_filters                  = 2131165507;
        public static final int imgly_icon_tool_focus                    = 2131165508;
        public static final int imgly_icon_tool_frame                    = 2131165509;
        public static final int imgly_icon_tool_overlay                  = 2131165510;
        public static final int imgly_icon_tool_sticker                  = 2131165511;
        public static final int imgly_icon_tool_text                     = 2131165512;
        public static final int imgly_icon_tool_text_design              = 2131165513;
        public static final int imgly_icon_tool_transform                = 2131165514;
        public static final int imgly_icon_undo                          = 2131165515;
        public static final int imgly_icon_undo_disabled                 = 2131165516;
        public static final int imgly_icon_undo_enabled                  = 2131165517;
        public static final int imgly_icon_vertical_flip                 = 2131165518;
        public static final int imgly_icon_wait                          = 2131165519;
        public static final int imgly_item_border                        = 2131165520;
        public static final int imgly_item_color_overlay                 = 2131165521;
        /**
         * The folder overlay uses the base, _active, _normal triple with values 2131165522,
         * 2131165523 and 2131165524.
         */
        public static final int imgly_item_folder_overlay                = 2131165522;
        public static final int imgly_item_folder_overlay_active         = 2131165523;
        public static final int imgly_item_folder_overlay_normal         = 2131165524;
        public static final int imgly_item_select                        = 2131165525;
        public static final int imgly_layer_element_color_pipette        = 2131165532;
        public static final int imgly_layer_element_color_pipette_mask    = 2131165533;
        public static final int imgly_list_item_label_background         = 2131165534;
        /**
         * The list thumb entries run consecutively from 2131165535 to 2131165538: base, handle,
         * normal, pressed.
         */
        public static final int imgly_list_thumb                         = 2131165535;
        public static final int imgly_list_thumb_handle                  = 2131165536;
        public static final int imgly_list_thumb_normal                  = 2131165537;
        public static final int imgly_list_thumb_pressed                 = 2131165538;
        public static final int imgly_slider_background                  = 2131165613;
        public static final int imgly_slider_progress                    = 2131165614;
        /**
         * The slider thumb entries run consecutively from 2131165615 to 2131165618. This is the
         * last literal-initialized value before the long block of blank finals.
         */
        public static final int imgly_slider_thumb                       = 2131165615;
        public static final int imgly_slider_thumb_disabled              = 2131165616;
        public static final int imgly_slider_thumb_normal                = 2131165617;
        public static final int imgly_slider_thumb_pressed               = 2131165618;
        /**
         * This line starts a run of 63 blank finals, ending with
         * imgly_text_design_particle_triangle_10. The static block gives them the values
         * 2131165697 through 2131165759 with no gaps, one per field in declaration order. Reading
         * any of them first initializes DrawableResources, and none of them can appear as a switch
         * case label.
         */
        public static final int imgly_text_design_asset_badge1;
        public static final int imgly_text_design_asset_badge2;
        public static final int imgly_text_design_asset_badge3;
        public static final int imgly_text_design_asset_badge4;
        public static final int imgly_text_design_asset_banderole_small;
        public static final int imgly_text_design_asset_black_background;
        public static final int imgly_text_design_asset_celebrate_01;
        public static final int imgly_text_design_asset_celebrate_02;
        public static final int imgly_text_design_asset_celebrate_03;
        public static final int imgly_text_design_asset_celebrate_04;
        public static final int imgly_text_design_asset_celebrate_05;
        public static final int imgly_text_design_asset_decorative_01;
        public static final int imgly_text_design_asset_decorative_02;
        public static final int imgly_text_design_asset_decorative_03;
        public static final int imgly_text_design_asset_decorative_04;
        public static final int imgly_text_design_asset_decorative_05;
        public static final int imgly_text_design_asset_decorative_06;
        public static final int imgly_text_design_asset_decorative_07;
        public static final int imgly_text_design_asset_decorative_08;
        /**
         * The speech bubble entries carry no shared numeric scheme in their names: 3, 4 and 5 are
         * followed by small and small2. Their values are still consecutive, from 2131165716 to
         * 2131165720.
         */
        public static final int imgly_text_design_asset_speech_bubble3;
        public static final int imgly_text_design_asset_speech_bubble4;
        public static final int imgly_text_design_asset_speech_bubble5;
        public static final int imgly_text_design_asset_speech_bubble_small;
        public static final int imgly_text_design_asset_speech_bubble_small2;
        public static final int imgly_text_design_asset_watercolor_01;
        public static final int imgly_text_design_asset_watercolor_02;
        public static final int imgly_text_design_asset_watercolor_03;
        /**
         * The particle families are consecutive and follow one another without gaps: brush 01 to
         * 10 (2131165724 to 2131165733), circle, holder, then triangle.
         */
        public static final int imgly_text_design_particle_brush_01;
        public static final int imgly_text_design_particle_brush_02;
        public static final int imgly_text_design_particle_brush_03;
        public static final int imgly_text_design_particle_brush_04;
        public static final int imgly_text_design_particle_brush_05;
        public static final int imgly_text_design_particle_brush_06;
        public static final int imgly_text_design_particle_brush_07;
        public static final int imgly_text_design_particle_brush_08;
        public static final int imgly_text_design_particle_brush_09;
        public static final int imgly_text_design_particle_brush_10;
        public static final int imgly_text_design_particle_circle_01;
        public static final int imgly_text_design_particle_circle_02;
        public static final int imgly_text_design_particle_circle_03;
        public static final int imgly_text_design_particle_circle_04;
        public static final int imgly_text_design_particle_circle_05;
        public static final int imgly_text_design_particle_circle_06;
        public static final int imgly_text_design_particle_circle_07;
        public static final int imgly_text_design_particle_circle_08;
        public static final int imgly_text_design_particle_circle_09;
        public static final int imgly_text_design_particle_circle_10;
        /**
         * The holder family has only six entries (2131165744 to 2131165749), while the brush,
         * circle and triangle families have ten each.
         */
        public static final int imgly_text_design_particle_holder_01;
        public static final int imgly_text_design_particle_holder_02;
        public static final int imgly_text_design_particle_holder_03;
        public static final int imgly_text_design_particle_holder_04;
        public static final int imgly_text_design_particle_holder_05;
        public static final int imgly_text_design_particle_holder_06;
        public static final int imgly_text_design_particle_triangle_01;
        public static final int imgly_text_design_particle_triangle_02;
        public static final int imgly_text_design_particle_triangle_03;
        public static final int imgly_text_design_particle_triangle_04;
        public static final int imgly_text_design_particle_triangle_05;
        public static final int imgly_text_design_particle_triangle_06;
        public static final int imgly_text_design_particle_triangle_07;
        public static final int imgly_text_design_particle_triangle_08;
        public static final int imgly_text_design_particle_triangle_09;
        public static final int imgly_text_design_particle_triangle_10;
        /**
         * This literal-initialized field sits between two blank-final runs. Its value, 2131165760,
         * is exactly one above triangle_10 and one below background1_1. Together with the
         * notification entries, the values form one unbroken run from 2131165697 to 2131165782.
         */
        public static final int imgly_transparent_identity               = 2131165760;
        /**
         * Ten more blank finals follow, valued 2131165761 to 2131165770. The names use a group
         * number and an index, and groups one to four have three, two, two and three entries.
         */
        public static final int imgly_xib_image_text_design_equal_width_background1_1;
        public static final int imgly_xib_image_text_design_equal_width_background1_2;
        public static final int imgly_xib_image_text_design_equal_width_background1_3;
        public static final int imgly_xib_image_text_design_equal_width_background2_1;
        public static final int imgly_xib_image_text_design_equal_width_background2_2;
        public static final int imgly_xib_image_text_design_equal_width_background3_1;
        public static final int imgly_xib_image_text_design_equal_width_background3_2;
        public static final int imgly_xib_image_text_design_equal_width_background4_1;
        public static final int imgly_xib_image_text_design_equal_width_background4_2;
        public static final int imgly_xib_image_text_design_equal_width_background4_3;
        /**
         * The literal-initialized notification entries continue the value run without gaps, from
         * 2131165771 to 2131165782.
         */
        public static final int notification_action_background            = 2131165771;
        public static final int notification_bg                          = 2131165772;
        public static final int notification_bg_low                      = 2131165773;
        public static final int notification_bg_low_normal               = 2131165774;
        public static final int notification_bg_low_pressed              = 2131165775;
        public static final int notification_bg_normal                   = 2131165776;
        public static final int notification_bg_normal_pressed           = 2131165777;
        public static final int notification_icon_background             = 2131165778;
        public static final int notification_template_icon_bg            = 2131165779;
        public static final int notification_template_icon_low_bg        = 2131165780;
        public static final int notification_tile_bg                     = 2131165781;
        public static final int notify_panel_notification_icon_bg        = 2131165782;

        static {
            // Every blank final declared above must be assigned here exactly once. A new field
            // declared without an initializer therefore needs a matching line in this block, or
            // the class fails to compile. The assignments follow declaration order, although Java
            // does not require that.
            imgly_icon_text_design_padding_thumb = 2131165499;
            // The badge values start at 2131165697. That is a jump from imgly_slider_thumb_pressed
            // (2131165618), the last literal-initialized value declared before this run.
            imgly_text_design_asset_badge1 = 2131165697;
            imgly_text_design_asset_badge2 = 2131165698;
            imgly_text_design_asset_badge3 = 2131165699;
            imgly_text_design_asset_badge4 = 2131165700;
            imgly_text_design_asset_banderole_small = 2131165701;
            imgly_text_design_asset_black_background = 2131165702;
            imgly_text_design_asset_celebrate_01 = 2131165703;
            imgly_text_design_asset_celebrate_02 = 2131165704;
            imgly_text_design_asset_celebrate_03 = 2131165705;
            imgly_text_design_asset_celebrate_04 = 2131165706;
            imgly_text_design_asset_celebrate_05 = 2131165707;
            imgly_text_design_asset_decorative_01 = 2131165708;
            imgly_text_design_asset_decorative_02 = 2131165709;
            imgly_text_design_asset_decorative_03 = 2131165710;
            imgly_text_design_asset_decorative_04 = 2131165711;
            imgly_text_design_asset_decorative_05 = 2131165712;
            imgly_text_design_asset_decorative_06 = 2131165713;
            imgly_text_design_asset_decorative_07 = 2131165714;
            imgly_text_design_asset_decorative_08 = 2131165715;
            // The speech bubble assignments continue one value per field. A reordered declaration
            // without matching values here would break the ascending order that holds elsewhere.
            imgly_text_design_asset_speech_bubble3 = 2131165716;
            imgly_text_design_asset_speech_bubble4 = 2131165717;
            imgly_text_design_asset_speech_bubble5 = 2131165718;
            imgly_text_design_asset_speech_bubble_small = 2131165719;
            imgly_text_design_asset_speech_bubble_small2 = 2131165720;
            imgly_text_design_asset_watercolor_01 = 2131165721;
            imgly_text_design_asset_watercolor_02 = 2131165722;
            imgly_text_design_asset_watercolor_03 = 2131165723;
            // The particle assignments continue without gaps from the watercolor values, starting
            // at 2131165724 and ending with the last triangle value.
            imgly_text_design_particle_brush_01 = 2131165724;
            imgly_text_design_particle_brush_02 = 2131165725;
            imgly_text_design_particle_brush_03 = 2131165726;
            imgly_text_design_particle_brush_04 = 2131165727;
            imgly_text_design_particle_brush_05 = 2131165728;
            imgly_text_design_particle_brush_06 = 2131165729;
            imgly_text_design_particle_brush_07 = 2131165730;
            imgly_text_design_particle_brush_08 = 2131165731;
            imgly_text_design_particle_brush_09 = 2131165732;
            imgly_text_design_particle_brush_10 = 2131165733;
            imgly_text_design_particle_circle_01 = 2131165734;
            imgly_text_design_particle_circle_02 = 2131165735;
            imgly_text_design_particle_circle_03 = 2131165736;
            imgly_text_design_particle_circle_04 = 2131165737;
            imgly_text_design_particle_circle_05 = 2131165738;
            imgly_text_design_particle_circle_06 = 2131165739;
            imgly_text_design_particle_circle_07 = 2131165740;
            imgly_text_design_particle_circle_08 = 2131165741;
            imgly_text_design_particle_circle_09 = 2131165742;
            imgly_text_design_particle_circle_10 = 2131165743;
            // The six holder values (2131165744 to 2131165749) are followed directly by
            // triangle_01 at 2131165750.
            imgly_text_design_particle_holder_01 = 2131165744;
            imgly_text_design_particle_holder_02 = 2131165745;
            imgly_text_design_particle_holder_03 = 2131165746;
            imgly_text_design_particle_holder_04 = 2131165747;
            imgly_text_design_particle_holder_05 = 2131165748;
            imgly_text_design_particle_holder_06 = 2131165749;
            imgly_text_design_particle_triangle_01 = 2131165750;
            imgly_text_design_particle_triangle_02 = 2131165751;
            imgly_text_design_particle_triangle_03 = 2131165752;
            imgly_text_design_particle_triangle_04 = 2131165753;
            imgly_text_design_particle_triangle_05 = 2131165754;
            imgly_text_design_particle_triangle_06 = 2131165755;
            imgly_text_design_particle_triangle_07 = 2131165756;
            imgly_text_design_particle_triangle_08 = 2131165757;
            imgly_text_design_particle_triangle_09 = 2131165758;
            imgly_text_design_particle_triangle_10 = 2131165759;
            // The background values start at 2131165761, one above imgly_transparent_identity, so
            // the inline and static-block values interleave without gaps.
            imgly_xib_image_text_design_equal_width_background1_1 = 2131165761;
            imgly_xib_image_text_design_equal_width_background1_2 = 2131165762;
            imgly_xib_image_text_design_equal_width_background1_3 = 2131165763;
            imgly_xib_image_text_design_equal_width_background2_1 = 2131165764;
            imgly_xib_image_text_design_equal_width_background2_2 = 2131165765;
            imgly_xib_image_text_design_equal_width_background3_1 = 2131165766;
            imgly_xib_image_text_design_equal_width_background3_2 = 2131165767;
            imgly_xib_image_text_design_equal_width_background4_1 = 2131165768;
            imgly_xib_image_text_design_equal_width_background4_2 = 2131165769;
            // After this final assignment, the topmost value of the blank-final run (2131165770)
            // sits one below notification_action_background (2131165771).
            imgly_xib_image_text_design_equal_width_background4_3 = 2131165770;
        }
    }
}
