/*
 * Holds int constants in two nested holder classes, so the rest of the program can refer to each
 * number by name. No method runs here. The only executable code is one static initializer per
 * nested class, which the JVM runs once, on first active use of that class, to fill its blank
 * final fields. Constants declared with an initializer are compile-time constants and are copied
 * into the class files of the code that reads them. The ones filled in a static block are read
 * from this class at run time. The two nested classes are initialized separately and share no
 * state.
 */
package ly.img.android.pesdk.resources;

// @formatter:off

public final class ResourceIds {

    /**
     * Every field here is a public static final int, with no instances, methods or mutable state.
     * Names that share a stem and add _active or _normal sit next to the plain name. For example,
     * imgly_icon_option_magic is 2131165422, its _active form is 2131165423 and its _normal form
     * is 2131165424, so that trio takes three consecutive numbers.
     */
    public static final class DrawableIds {
        /**
         * This field is initialized with a constant expression, so javac copies 2131165273 into
         * any class that reads DrawableIds.imgly_broken_or_missing_file. Changing the number here
         * only reaches those readers once they are recompiled too.
         */
        public static final int imgly_broken_or_missing_file = 2131165273;
        public static final int imgly_button = 2131165274;
        public static final int imgly_button_click_overlay = 2131165275;
        public static final int imgly_button_disabled = 2131165276;
        public static final int imgly_button_normal = 2131165277;
        public static final int imgly_button_pressed = 2131165278;
        public static final int imgly_dialog_background = 2131165293;
        public static final int imgly_filter_preview_photo = 2131165294;
        /**
         * From here to imgly_frame_dia_top_right, across the wood_passepartout run, and for
         * imgly_icon_option_frame_none, the fields are blank finals that get their value only in
         * the static block below. They are therefore not constant variables. Readers load them at
         * run time, which triggers initialization of DrawableIds, and they cannot appear as switch
         * case labels or annotation element values, where a constant expression is required.
         */
        public static final int imgly_frame_art_decor_bottom;
        public static final int imgly_frame_art_decor_bottom_left;
        public static final int imgly_frame_art_decor_bottom_right;
        public static final int imgly_frame_art_decor_left;
        public static final int imgly_frame_art_decor_right;
        public static final int imgly_frame_art_decor_thumb;
        public static final int imgly_frame_art_decor_top;
        public static final int imgly_frame_art_decor_top_left;
        public static final int imgly_frame_art_decor_top_right;
        public static final int imgly_frame_black_passepartout_bottom;
        public static final int imgly_frame_black_passepartout_bottom_left;
        public static final int imgly_frame_black_passepartout_bottom_right;
        public static final int imgly_frame_black_passepartout_left;
        public static final int imgly_frame_black_passepartout_right;
        public static final int imgly_frame_black_passepartout_thumb;
        public static final int imgly_frame_black_passepartout_top;
        public static final int imgly_frame_black_passepartout_top_left;
        public static final int imgly_frame_black_passepartout_top_right;
        public static final int imgly_frame_dia_bottom;
        public static final int imgly_frame_dia_bottom_left;
        public static final int imgly_frame_dia_bottom_right;
        public static final int imgly_frame_dia_left;
        public static final int imgly_frame_dia_right;
        public static final int imgly_frame_dia_thumb;
        public static final int imgly_frame_dia_top;
        public static final int imgly_frame_dia_top_left;
        public static final int imgly_frame_dia_top_right;
        /**
         * imgly_frame_rainbow keeps an inline initializer although it sits between two blank-final
         * runs. Its value, 2131165322, falls in the one-number gap the static block leaves between
         * imgly_frame_dia_top_right (2131165321) and imgly_frame_wood_passepartout_bottom
         * (2131165323), so no two frame fields share a value.
         */
        public static final int imgly_frame_rainbow = 2131165322;
        public static final int imgly_frame_wood_passepartout_bottom;
        public static final int imgly_frame_wood_passepartout_bottom_left;
        public static final int imgly_frame_wood_passepartout_bottom_right;
        public static final int imgly_frame_wood_passepartout_left;
        public static final int imgly_frame_wood_passepartout_right;
        public static final int imgly_frame_wood_passepartout_thumb;
        public static final int imgly_frame_wood_passepartout_top;
        public static final int imgly_frame_wood_passepartout_top_left;
        public static final int imgly_frame_wood_passepartout_top_right;
        public static final int imgly_icon_add = 2131165332;
        public static final int imgly_icon_back = 2131165333;
        public static final int imgly_icon_backward = 2131165334;
        public static final int imgly_icon_cancel = 2131165339;
        public static final int imgly_icon_color_picker = 2131165340;
        public static final int imgly_icon_color_selected = 2131165341;
        public static final int imgly_icon_confirm = 2131165342;
        public static final int imgly_icon_default_color_bg = 2131165344;
        public static final int imgly_icon_default_color_fill = 2131165345;
        public static final int imgly_icon_delete = 2131165346;
        public static final int imgly_icon_download = 2131165347;
        public static final int imgly_icon_edit = 2131165348;
        public static final int imgly_icon_forward = 2131165352;
        public static final int imgly_icon_go_back = 2131165353;
        public static final int imgly_icon_horizontal_flip = 2131165354;
        public static final int imgly_icon_item_options = 2131165356;
        public static final int imgly_icon_option_align_resize = 2131165366;
        public static final int imgly_icon_option_align_resize_active = 2131165367;
        public static final int imgly_icon_option_align_resize_normal = 2131165368;
        public static final int imgly_icon_option_bring_to_front = 2131165378;
        public static final int imgly_icon_option_color_pipette = 2131165382;
        public static final int imgly_icon_option_flip_horizontal = 2131165389;
        public static final int imgly_icon_option_flip_horizontal_active = 2131165390;
        public static final int imgly_icon_option_flip_horizontal_normal = 2131165391;
        public static final int imgly_icon_option_flip_vertical = 2131165392;
        public static final int imgly_icon_option_flip_vertical_active = 2131165393;
        public static final int imgly_icon_option_flip_vertical_normal = 2131165394;
        /**
         * This name is blank and read at run time, while its _active and _normal siblings just
         * below are inlined constants. Code that uses all three therefore gets them by two
         * different mechanisms, and only a change to the two siblings needs callers to be
         * recompiled.
         */
        public static final int imgly_icon_option_frame_none;
        public static final int imgly_icon_option_frame_none_active = 2131165411;
        public static final int imgly_icon_option_frame_none_normal = 2131165412;
        public static final int imgly_icon_option_magic = 2131165422;
        public static final int imgly_icon_option_magic_active = 2131165423;
        public static final int imgly_icon_option_magic_normal = 2131165424;
        public static final int imgly_icon_option_opacity = 2131165425;
        public static final int imgly_icon_option_opacity_active = 2131165426;
        public static final int imgly_icon_option_opacity_normal = 2131165427;
        public static final int imgly_icon_option_rotate_left = 2131165429;
        public static final int imgly_icon_option_rotate_left_active = 2131165430;
        public static final int imgly_icon_option_rotate_left_normal = 2131165431;
        public static final int imgly_icon_option_rotate_right = 2131165432;
        public static final int imgly_icon_option_rotate_right_active = 2131165433;
        public static final int imgly_icon_option_rotate_right_normal = 2131165434;
        public static final int imgly_icon_option_selected_brush_color_bg = 2131165438;
        public static final int imgly_icon_option_selected_brush_color_fill = 2131165439;
        public static final int imgly_icon_option_sticker_color_bg = 2131165446;
        public static final int imgly_icon_option_sticker_color_fill = 2131165447;
        public static final int imgly_icon_option_text_background_color_bg = 2131165457;
        public static final int imgly_icon_option_text_background_color_fill = 2131165458;
        public static final int imgly_icon_option_text_color_bg = 2131165459;
        public static final int imgly_icon_option_text_color_fill = 2131165460;
        public static final int imgly_icon_option_undo = 2131165463;
        public static final int imgly_icon_photoroll = 2131165467;
        public static final int imgly_icon_redo = 2131165468;
        public static final int imgly_icon_redo_disabled = 2131165469;
        public static final int imgly_icon_redo_enabled = 2131165470;
        public static final int imgly_icon_replace = 2131165471;
        public static final int imgly_icon_reset = 2131165472;
        public static final int imgly_icon_save = 2131165474;
        public static final int imgly_icon_save_compat = 2131165475;
        public static final int imgly_icon_straighten = 2131165483;
        public static final int imgly_icon_to_front = 2131165504;
        public static final int imgly_icon_tool_adjust = 2131165505;
        public static final int imgly_icon_tool_brush = 2131165506;
        public static final int imgly_icon_tool_filters = 2131165507;
        public static final int imgly_icon_tool_focus = 2131165508;
        public static final int imgly_icon_tool_frame = 2131165509;
        public static final int imgly_icon_tool_overlay = 2131165510;
        public static final int imgly_icon_tool_sticker = 2131165511;
        public static final int imgly_icon_tool_text = 2131165512;
        public static final int imgly_icon_tool_text_design = 2131165513;
        public static final int imgly_icon_tool_transform = 2131165514;
        public static final int imgly_icon_undo = 2131165515;
        public static final int imgly_icon_undo_disabled = 2131165516;
        public static final int imgly_icon_undo_enabled = 2131165517;
        public static final int imgly_icon_vertical_flip = 2131165518;
        public static final int imgly_icon_wait = 2131165519;
        public static final int imgly_item_border = 2131165520;
        public static final int imgly_item_color_overlay = 2131165521;
        public static final int imgly_item_folder_overlay = 2131165522;
        public static final int imgly_item_folder_overlay_active = 2131165523;
        public static final int imgly_item_folder_overlay_normal = 2131165524;
        public static final int imgly_item_select = 2131165525;
        public static final int imgly_layer_element_color_pipette = 2131165532;
        public static final int imgly_layer_element_color_pipette_mask = 2131165533;
        public static final int imgly_list_item_label_background = 2131165534;
        public static final int imgly_list_thumb = 2131165535;
        public static final int imgly_list_thumb_handle = 2131165536;
        public static final int imgly_list_thumb_normal = 2131165537;
        public static final int imgly_list_thumb_pressed = 2131165538;
        public static final int imgly_slider_background = 2131165613;
        public static final int imgly_slider_progress = 2131165614;
        public static final int imgly_slider_thumb = 2131165615;
        public static final int imgly_slider_thumb_disabled = 2131165616;
        public static final int imgly_slider_thumb_normal = 2131165617;
        public static final int imgly_slider_thumb_pressed = 2131165618;
        /**
         * The numbers jump here from imgly_slider_thumb_pressed at 2131165618 to 2131165760. No
         * field in DrawableIds takes any value in between.
         */
        public static final int imgly_transparent_identity = 2131165760;
        /**
         * The notification_ fields and the final notify_ field run without a gap, from 2131165771
         * up to 2131165782, one number per field in name order.
         */
        public static final int notification_action_background = 2131165771;
        public static final int notification_bg = 2131165772;
        public static final int notification_bg_low = 2131165773;
        public static final int notification_bg_low_normal = 2131165774;
        public static final int notification_bg_low_pressed = 2131165775;
        public static final int notification_bg_normal = 2131165776;
        public static final int notification_bg_normal_pressed = 2131165777;
        public static final int notification_icon_background = 2131165778;
        public static final int notification_template_icon_bg = 2131165779;
        public static final int notification_template_icon_low_bg = 2131165780;
        public static final int notification_tile_bg = 2131165781;
        public static final int notify_panel_notification_icon_bg = 2131165782;

        static {
            // Java's definite-assignment rule requires each blank final declared above to be
            // assigned exactly once before this block ends. Dropping a line here, or assigning a
            // field twice, is a compile error rather than a silent zero. The values pick up where
            // the inline ones stop: imgly_filter_preview_photo is 2131165294, and
            // imgly_frame_art_decor_bottom follows at 2131165295.
            imgly_frame_art_decor_bottom = 2131165295;
            imgly_frame_art_decor_bottom_left = 2131165296;
            imgly_frame_art_decor_bottom_right = 2131165297;
            imgly_frame_art_decor_left = 2131165298;
            imgly_frame_art_decor_right = 2131165299;
            imgly_frame_art_decor_thumb = 2131165300;
            imgly_frame_art_decor_top = 2131165301;
            imgly_frame_art_decor_top_left = 2131165302;
            imgly_frame_art_decor_top_right = 2131165303;
            // Each frame style takes nine consecutive numbers in the same name order: bottom,
            // bottom_left, bottom_right, left, right, thumb, top, top_left, top_right. For
            // black_passepartout that is 2131165304 through 2131165312, and for art_decor above it
            // is 2131165295 through 2131165303.
            imgly_frame_black_passepartout_bottom = 2131165304;
            imgly_frame_black_passepartout_bottom_left = 2131165305;
            imgly_frame_black_passepartout_bottom_right = 2131165306;
            imgly_frame_black_passepartout_left = 2131165307;
            imgly_frame_black_passepartout_right = 2131165308;
            imgly_frame_black_passepartout_thumb = 2131165309;
            imgly_frame_black_passepartout_top = 2131165310;
            imgly_frame_black_passepartout_top_left = 2131165311;
            imgly_frame_black_passepartout_top_right = 2131165312;
            // The dia run continues straight on from black_passepartout, starting at 2131165313
            // and ending at 2131165321.
            imgly_frame_dia_bottom = 2131165313;
            imgly_frame_dia_bottom_left = 2131165314;
            imgly_frame_dia_bottom_right = 2131165315;
            imgly_frame_dia_left = 2131165316;
            imgly_frame_dia_right = 2131165317;
            imgly_frame_dia_thumb = 2131165318;
            imgly_frame_dia_top = 2131165319;
            imgly_frame_dia_top_left = 2131165320;
            imgly_frame_dia_top_right = 2131165321;
            // The wood run starts at 2131165323, one past the inline imgly_frame_rainbow at
            // 2131165322, so the two do not collide. It ends at 2131165331, just below
            // imgly_icon_add at 2131165332.
            imgly_frame_wood_passepartout_bottom = 2131165323;
            imgly_frame_wood_passepartout_bottom_left = 2131165324;
            imgly_frame_wood_passepartout_bottom_right = 2131165325;
            imgly_frame_wood_passepartout_left = 2131165326;
            imgly_frame_wood_passepartout_right = 2131165327;
            imgly_frame_wood_passepartout_thumb = 2131165328;
            imgly_frame_wood_passepartout_top = 2131165329;
            imgly_frame_wood_passepartout_top_left = 2131165330;
            imgly_frame_wood_passepartout_top_right = 2131165331;
            // The static block's only non-frame assignment is this one. Its 2131165410 sits one
            // below imgly_icon_option_frame_none_active (2131165411), so the none trio is
            // consecutive like the other option icon trios.
            imgly_icon_option_frame_none = 2131165410;
        }
    }

    /**
     * Mirrors DrawableIds: most fields are set inline, and five are blank and assigned in this
     * class's own static block. Its numbers run from 2131558401 to 2131558793, entirely above the
     * drawable range of 2131165273 to 2131165782. A value from one nested class therefore never
     * equals a value from the other.
     */
    public static final class StringIds {
        /**
         * The fields with the double-underscore PACKAGE__ prefix lead the list and are inline
         * compile-time constants. Their numbers are not consecutive: 2131558401, then 2131558405,
         * 2131558415, 2131558421 and 2131558428.
         */
        public static final int PACKAGE__ly_img_android = 2131558401;
        public static final int PACKAGE__ly_img_android_pesdk_assets_frame_basic = 2131558405;
        public static final int PACKAGE__ly_img_android_pesdk_backend_frame = 2131558415;
        public static final int PACKAGE__ly_img_android_pesdk_ui = 2131558421;
        public static final int PACKAGE__ly_img_android_pesdk_ui_frame = 2131558428;
        public static final int app_name = 2131558463;
        public static final int imgly_pesdk_license_path = 2131558465;
        public static final int imgly_pesdk_module_package = 2131558466;
        /**
         * Each _title_name field is an inline constant. The gaps between them are numbers no field
         * in this class uses; for example, adjustments is 2131558559 and brush is 2131558567, with
         * nothing in between.
         */
        public static final int pesdk_adjustments_title_name = 2131558559;
        public static final int pesdk_brush_title_name = 2131558567;
        public static final int pesdk_common_button_flipH = 2131558573;
        public static final int pesdk_common_button_flipV = 2131558574;
        public static final int pesdk_common_button_redo = 2131558575;
        public static final int pesdk_common_button_undo = 2131558576;
        /**
         * The eighteen pesdk_common_title_ fields run without a gap from 2131558577 to 2131558594,
         * in name order, and the pesdk_editor_ fields continue at 2131558595.
         */
        public static final int pesdk_common_title_aquamarinColor = 2131558577;
        public static final int pesdk_common_title_blackColor = 2131558578;
        public static final int pesdk_common_title_blueColor = 2131558579;
        public static final int pesdk_common_title_colorPicker = 2131558580;
        public static final int pesdk_common_title_goldColor = 2131558581;
        public static final int pesdk_common_title_grayColor = 2131558582;
        public static final int pesdk_common_title_greenColor = 2131558583;
        public static final int pesdk_common_title_lightBlueColor = 2131558584;
        public static final int pesdk_common_title_oliveColor = 2131558585;
        public static final int pesdk_common_title_orangeColor = 2131558586;
        public static final int pesdk_common_title_orchidColor = 2131558587;
        public static final int pesdk_common_title_pinkColor = 2131558588;
        public static final int pesdk_common_title_pipettableColor = 2131558589;
        public static final int pesdk_common_title_purpleColor = 2131558590;
        public static final int pesdk_common_title_redColor = 2131558591;
        public static final int pesdk_common_title_transparentColor = 2131558592;
        public static final int pesdk_common_title_whiteColor = 2131558593;
        public static final int pesdk_common_title_yellowColor = 2131558594;
        public static final int pesdk_editor_accept = 2131558595;
        public static final int pesdk_editor_button_closeEditorAlertCancelation = 2131558596;
        public static final int pesdk_editor_button_closeEditorAlertConfirmation = 2131558597;
        public static final int pesdk_editor_cancel = 2131558598;
        public static final int pesdk_editor_save = 2131558599;
        public static final int pesdk_editor_text_closeEditorAlert = 2131558600;
        public static final int pesdk_editor_text_exportProgress = 2131558601;
        public static final int pesdk_editor_text_exportProgressUnknown = 2131558602;
        public static final int pesdk_editor_title_closeEditorAlert = 2131558603;
        public static final int pesdk_editor_title_mainMenu = 2131558604;
        public static final int pesdk_editor_title_name = 2131558605;
        public static final int pesdk_filter_title_name = 2131558685;
        public static final int pesdk_focus_title_name = 2131558691;
        /**
         * These four pesdk_frame_asset_ fields take the consecutive numbers 2131558692 to
         * 2131558695 in the static block. Reading any of them forces StringIds to initialize, and
         * they cannot serve as switch case labels.
         */
        public static final int pesdk_frame_asset_artDecor;
        public static final int pesdk_frame_asset_blackPassepartout;
        public static final int pesdk_frame_asset_dia;
        public static final int pesdk_frame_asset_woodPassepartout;
        public static final int pesdk_frame_button_bringToFront = 2131558696;
        /**
         * Of the five pesdk_frame_button_ fields, this is the only one that is not a compile-time
         * constant. Its 2131558697 comes from the static block and sits between bringToFront at
         * 2131558696 and opacity at 2131558698.
         */
        public static final int pesdk_frame_button_none;
        public static final int pesdk_frame_button_opacity = 2131558698;
        public static final int pesdk_frame_button_replace = 2131558699;
        public static final int pesdk_frame_button_width = 2131558700;
        public static final int pesdk_frame_title_name = 2131558701;
        public static final int pesdk_frame_title_options = 2131558702;
        public static final int pesdk_overlay_title_name = 2131558721;
        public static final int pesdk_sticker_title_name = 2131558735;
        public static final int pesdk_textDesign_title_name = 2131558761;
        public static final int pesdk_text_title_name = 2131558777;
        public static final int pesdk_transform_title_name = 2131558783;
        /**
         * This is the highest number in StringIds, and an ordinary inline constant like the other
         * non-frame fields.
         */
        public static final int status_bar_notification_info_overflow = 2131558793;

        static {
            // Runs once, on first active use of StringIds, independently of the DrawableIds block.
            // It fills 2131558692 to 2131558695 for the frame assets and 2131558697 for the none
            // button, fitting around the inline 2131558696 of pesdk_frame_button_bringToFront.
            // Each blank final above must be assigned here exactly once for the class to compile.
            pesdk_frame_asset_artDecor = 2131558692;
            pesdk_frame_asset_blackPassepartout = 2131558693;
            pesdk_frame_asset_dia = 2131558694;
            pesdk_frame_asset_woodPassepartout = 2131558695;
            pesdk_frame_button_none = 2131558697;
        }
    }
}
