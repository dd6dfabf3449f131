/*
 * Holds integer identifiers for drawables and strings as public static final int fields, split
 * between two nested holder classes that callers read directly by name without creating instances.
 * Most fields are initialized inline and are compile-time constants, which javac copies into every
 * class that uses them; a few are blank finals assigned in each holder's static initializer, so
 * their values are read from this class at run time. Within each holder the values rise in the
 * same order as the field declarations, but with gaps, so one identifier cannot be derived from
 * another by arithmetic.
 */
package ly.img.android.pesdk.resources2;

/**
 * Acts only as a namespace for the two nested holders; it declares no fields or methods of its
 * own, so the identifiers are reached as ResourceIds.DrawableIds.x or ResourceIds.StringIds.x.
 */
public final class ResourceIds {

	/**
	 * Drawable identifiers. A read of an inline constant here does not initialize this class,
	 * since the caller already holds the value; the first read of one of the blank finals, such as
	 * imgly_filter_preview_photo, does initialize it and so runs the static block before the value
	 * is returned.
	 */
	public static final class DrawableIds {
		/**
		 * Each inline value is a constant expression, so a class compiled against it keeps the old
		 * number until that class is itself recompiled; changing a value here alone leaves such
		 * callers holding a different number.
		 */
		public static final int imgly_blend_mode_background_bottom = 2131165271;
		public static final int imgly_blend_mode_background_top = 2131165272;
		public static final int imgly_broken_or_missing_file = 2131165273;
		public static final int imgly_button = 2131165274;
		public static final int imgly_button_click_overlay = 2131165275;
		public static final int imgly_button_disabled = 2131165276;
		public static final int imgly_button_normal = 2131165277;
		public static final int imgly_button_pressed = 2131165278;
		/**
		 * The value jumps from 2131165278 on the line above to 2131165293 here, one of many gaps,
		 * so adjacent names do not imply adjacent values.
		 */
		public static final int imgly_dialog_background = 2131165293;
		/**
		 * Declared without an initializer: as a blank static final it must be assigned exactly
		 * once in a static initializer, so deleting its assignment below, or adding a second one,
		 * stops the class from compiling.
		 */
		public static final int imgly_filter_preview_photo;
		public static final int imgly_icon_add = 2131165332;
		public static final int imgly_icon_back = 2131165333;
		public static final int imgly_icon_backward = 2131165334;
		public static final int imgly_icon_cancel = 2131165339;
		public static final int imgly_icon_color_picker = 2131165340;
		public static final int imgly_icon_color_selected = 2131165341;
		public static final int imgly_icon_confirm = 2131165342;
		/**
		 * Paired with the _fill entry one value higher, 2131165344 and 2131165345; the same bg and
		 * fill pairing on adjacent values recurs for the brush, sticker, text background and text
		 * colour entries further down.
		 */
		public static final int imgly_icon_default_color_bg = 2131165344;
		public static final int imgly_icon_default_color_fill = 2131165345;
		public static final int imgly_icon_delete = 2131165346;
		public static final int imgly_icon_download = 2131165347;
		public static final int imgly_icon_edit = 2131165348;
		public static final int imgly_icon_forward = 2131165352;
		public static final int imgly_icon_go_back = 2131165353;
		public static final int imgly_icon_horizontal_flip = 2131165354;
		public static final int imgly_icon_item_options = 2131165356;
		/**
		 * Starts a triple of a base name plus _active and _normal variants on consecutive values,
		 * 2131165366 to 2131165368; the flip, magic, opacity, rotate, shuffle_light, folder
		 * overlay and selected overlay entries follow the same layout.
		 */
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
		public static final int imgly_icon_option_magic = 2131165422;
		public static final int imgly_icon_option_magic_active = 2131165423;
		public static final int imgly_icon_option_magic_normal = 2131165424;
		public static final int imgly_icon_option_opacity = 2131165425;
		public static final int imgly_icon_option_opacity_active = 2131165426;
		public static final int imgly_icon_option_opacity_normal = 2131165427;
		public static final int imgly_icon_option_overlay_none = 2131165428;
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
		/**
		 * Followed by _disabled and _enabled variants on the next two values, 2131165469 and
		 * 2131165470; imgly_icon_undo below repeats this layout at 2131165515 to 2131165517.
		 */
		public static final int imgly_icon_redo = 2131165468;
		public static final int imgly_icon_redo_disabled = 2131165469;
		public static final int imgly_icon_redo_enabled = 2131165470;
		public static final int imgly_icon_replace = 2131165471;
		public static final int imgly_icon_reset = 2131165472;
		public static final int imgly_icon_save = 2131165474;
		public static final int imgly_icon_save_compat = 2131165475;
		public static final int imgly_icon_shuffle_light = 2131165479;
		public static final int imgly_icon_shuffle_light_active = 2131165480;
		public static final int imgly_icon_shuffle_light_normal = 2131165481;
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
		public static final int imgly_item_selected_overlay_dark = 2131165528;
		public static final int imgly_item_selected_overlay_dark_active = 2131165529;
		public static final int imgly_item_selected_overlay_dark_normal = 2131165530;
		/**
		 * Paired with the _mask entry on the next value, 2131165533.
		 */
		public static final int imgly_layer_element_color_pipette = 2131165532;
		public static final int imgly_layer_element_color_pipette_mask = 2131165533;
		public static final int imgly_list_item_label_background = 2131165534;
		public static final int imgly_list_thumb = 2131165535;
		public static final int imgly_list_thumb_handle = 2131165536;
		public static final int imgly_list_thumb_normal = 2131165537;
		public static final int imgly_list_thumb_pressed = 2131165538;
		/**
		 * Begins six image and thumbnail pairs, all blank finals; in the static block each
		 * thumbnail gets the value one above its image, for example 2131165601 and 2131165602 for
		 * golden.
		 */
		public static final int imgly_overlay_golden;
		public static final int imgly_overlay_golden_thumb;
		public static final int imgly_overlay_lightleak1;
		public static final int imgly_overlay_lightleak1_thumb;
		public static final int imgly_overlay_mosaic;
		public static final int imgly_overlay_mosaic_thumb;
		public static final int imgly_overlay_paper;
		public static final int imgly_overlay_paper_thumb;
		public static final int imgly_overlay_rain;
		public static final int imgly_overlay_rain_thumb;
		public static final int imgly_overlay_vintage;
		public static final int imgly_overlay_vintage_thumb;
		/**
		 * The inline constants resume at 2131165613, directly after 2131165612, the last overlay
		 * thumbnail value assigned in the static block.
		 */
		public static final int imgly_slider_background = 2131165613;
		public static final int imgly_slider_progress = 2131165614;
		public static final int imgly_slider_thumb = 2131165615;
		public static final int imgly_slider_thumb_disabled = 2131165616;
		public static final int imgly_slider_thumb_normal = 2131165617;
		public static final int imgly_slider_thumb_pressed = 2131165618;
		/**
		 * Assigned 2131165760, a gap of 142 after the 2131165618 of the last slider entry above.
		 */
		public static final int imgly_transparent_identity = 2131165760;
		/**
		 * The notification entries occupy the twelve consecutive values 2131165771 through
		 * 2131165782.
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

		// Assigned here rather than inline, so these are not compile-time constants
		static {
			// Runs once, when DrawableIds is initialized; these values continue the same ascending
			// sequence as the inline constants, 2131165294 sitting right after the 2131165293 of
			// imgly_dialog_background.
			imgly_filter_preview_photo = 2131165294;
			// Because these fields are not constant variables, unlike the inline fields above,
			// they cannot serve as case labels in a switch statement or as annotation element
			// values.
			imgly_overlay_golden = 2131165601;
			imgly_overlay_golden_thumb = 2131165602;
			imgly_overlay_lightleak1 = 2131165603;
			imgly_overlay_lightleak1_thumb = 2131165604;
			imgly_overlay_mosaic = 2131165605;
			imgly_overlay_mosaic_thumb = 2131165606;
			imgly_overlay_paper = 2131165607;
			imgly_overlay_paper_thumb = 2131165608;
			imgly_overlay_rain = 2131165609;
			imgly_overlay_rain_thumb = 2131165610;
			imgly_overlay_vintage = 2131165611;
			imgly_overlay_vintage_thumb = 2131165612;
		}
	}

	/**
	 * String identifiers, built the same way as DrawableIds: inline compile-time constants plus
	 * one blank final set in the trailing static block.
	 */
	public static final class StringIds {
		/**
		 * The PACKAGE__ entries come first and carry the lowest values, 2131558401 to 2131558429.
		 */
		public static final int PACKAGE__ly_img_android = 2131558401;
		public static final int PACKAGE__ly_img_android_pesdk_assets_overlay_basic = 2131558406;
		public static final int PACKAGE__ly_img_android_pesdk_backend_overlay = 2131558416;
		public static final int PACKAGE__ly_img_android_pesdk_ui = 2131558421;
		public static final int PACKAGE__ly_img_android_pesdk_ui_overlay = 2131558429;
		public static final int app_name = 2131558463;
		public static final int imgly_pesdk_license_path = 2131558465;
		public static final int imgly_pesdk_module_package = 2131558466;
		public static final int pesdk_adjustments_title_name = 2131558559;
		public static final int pesdk_brush_title_name = 2131558567;
		public static final int pesdk_common_button_flipH = 2131558573;
		public static final int pesdk_common_button_flipV = 2131558574;
		public static final int pesdk_common_button_redo = 2131558575;
		public static final int pesdk_common_button_undo = 2131558576;
		/**
		 * The colour title entries run without a gap from 2131558577 to 2131558594, eighteen
		 * values in alphabetical order of name.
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
		public static final int pesdk_frame_title_name = 2131558701;
		/**
		 * The overlay asset names cover 2131558704 to 2131558710 without a gap;
		 * pesdk_overlay_asset_none takes 2131558707 from the static block, between mosaic at
		 * 2131558706 and paper at 2131558708.
		 */
		public static final int pesdk_overlay_asset_golden = 2131558704;
		public static final int pesdk_overlay_asset_lightleak1 = 2131558705;
		public static final int pesdk_overlay_asset_mosaic = 2131558706;
		/**
		 * Blank final like the overlay drawables: a caller reading it fetches the value from this
		 * class at run time, and the first such read initializes StringIds.
		 */
		public static final int pesdk_overlay_asset_none;
		public static final int pesdk_overlay_asset_paper = 2131558708;
		public static final int pesdk_overlay_asset_rain = 2131558709;
		public static final int pesdk_overlay_asset_vintage = 2131558710;
		/**
		 * The nine blend mode button labels follow directly at 2131558711 to 2131558719, in
		 * alphabetical order of the mode name.
		 */
		public static final int pesdk_overlay_button_blendModeColorBurn = 2131558711;
		public static final int pesdk_overlay_button_blendModeDarken = 2131558712;
		public static final int pesdk_overlay_button_blendModeHardLight = 2131558713;
		public static final int pesdk_overlay_button_blendModeLighten = 2131558714;
		public static final int pesdk_overlay_button_blendModeMultiply = 2131558715;
		public static final int pesdk_overlay_button_blendModeNormal = 2131558716;
		public static final int pesdk_overlay_button_blendModeOverlay = 2131558717;
		public static final int pesdk_overlay_button_blendModeScreen = 2131558718;
		public static final int pesdk_overlay_button_blendModeSoftLight = 2131558719;
		public static final int pesdk_overlay_text_intensityValue = 2131558720;
		public static final int pesdk_overlay_title_name = 2131558721;
		public static final int pesdk_sticker_title_name = 2131558735;
		public static final int pesdk_textDesign_title_name = 2131558761;
		public static final int pesdk_text_title_name = 2131558777;
		public static final int pesdk_transform_title_name = 2131558783;
		/**
		 * The last and highest string identifier, 2131558793.
		 */
		public static final int status_bar_notification_info_overflow = 2131558793;

		// Assigned here rather than inline, so it is not a compile-time constant
		static {
			// Assigned exactly once, as a blank static final requires; this statement is all of
			// StringIds' initialization work, and a plain read of any other StringIds field, each
			// a compile-time constant, does not run it.
			pesdk_overlay_asset_none = 2131558707;
		}
	}
}
