/*
 * Integer Android resource ids for strings and drawables, grouped in two nested holder classes
 * with no methods and no runtime logic. Each field is a compile-time constant, so the compiler
 * copies its value into every class that reads it, and a changed value takes effect there only
 * after those classes are recompiled. Within each class the values rise with the field names in
 * case-sensitive ASCII order, with gaps between groups. The two classes use disjoint ranges: every
 * drawable id lies below 2131165800 and every string id above 2131558400, so a value from one
 * class never names an entry of the other.
 */
package ly.img.android.pesdk.a.a.a;

/**
 * Suppresses an IDE duplicate-code inspection only; javac ignores suppression keys it does not
 * know, so this has no effect on the build.
 */
@SuppressWarnings("Duplicates")
public final class ResourceIds {

    // String resource ids
    public final static class StringIds {
        /**
         * The three PACKAGE__ values are not contiguous (401, 402, then 413 in the last digits),
         * so they cannot be walked as a range.
         */
        public final static int PACKAGE__ly_img_android = 2131558401;
        /**
         * Ids 403 to 412 (last digits) belong to no field here, so a string id in that gap maps to
         * no constant of this class.
         */
        public final static int PACKAGE__ly_img_android_pesdk_assets_filter_basic = 2131558402;
        public final static int PACKAGE__ly_img_android_pesdk_backend_filter = 2131558413;
        /**
         * Upper-case letters sort before lower-case ones in ASCII, which is why the PACKAGE__
         * names hold the lowest string ids and app_name comes 50 above the last of them.
         */
        public final static int app_name = 2131558463;
        /**
         * The license path (465) and module package (466) are adjacent; 464 belongs to no field
         * here.
         */
        public final static int imgly_pesdk_license_path = 2131558465;
        public final static int imgly_pesdk_module_package = 2131558466;
        /**
         * This value, ending in 793, sits far above its neighbours; field order says nothing about
         * numeric order.
         */
        public final static int status_bar_notification_info_overflow = 2131558793;
        /**
         * Identity is listed first, but its value 2131558644 falls between hicon (2131558643) and
         * k1 (2131558645). The asset ids from 2131558606 to 2131558676 form one gap-free run of 71
         * values, which matches the 71 fields on these lines. Keep that in mind before sorting or
         * renumbering.
         */
        public final static int pesdk_filter_asset_identity = 2131558644;
        /**
         * Digits sort before letters, so 669, 70s and 80s take the first three asset ids.
         */
        public final static int pesdk_filter_asset_669 = 2131558606;
        public final static int pesdk_filter_asset_70s = 2131558607;
        public final static int pesdk_filter_asset_80s = 2131558608;
        public final static int pesdk_filter_asset_ad1920 = 2131558609;
        public final static int pesdk_filter_asset_ancient = 2131558610;
        /**
         * bBlue (611) comes before bleached (612) because upper-case B sorts before l; blueShade
         * before blues follows the same rule.
         */
        public final static int pesdk_filter_asset_bBlue = 2131558611;
        public final static int pesdk_filter_asset_bleached = 2131558612;
        public final static int pesdk_filter_asset_blueShade = 2131558613;
        public final static int pesdk_filter_asset_blues = 2131558614;
        public final static int pesdk_filter_asset_breeze = 2131558615;
        public final static int pesdk_filter_asset_bw = 2131558616;
        public final static int pesdk_filter_asset_candy = 2131558617;
        public final static int pesdk_filter_asset_carb = 2131558618;
        public final static int pesdk_filter_asset_celsius = 2131558619;
        public final static int pesdk_filter_asset_chest = 2131558620;
        public final static int pesdk_filter_asset_classic = 2131558621;
        public final static int pesdk_filter_asset_colorful = 2131558622;
        public final static int pesdk_filter_asset_cool = 2131558623;
        public final static int pesdk_filter_asset_creamy = 2131558624;
        /**
         * The seven duotone ids run gap-free from 625 to 631. The 71 assets minus identity, none
         * and these seven leave 61, the same count as the LUT drawable ids below.
         */
        public final static int pesdk_filter_asset_duotoneBreezy = 2131558625;
        public final static int pesdk_filter_asset_duotoneClash = 2131558626;
        public final static int pesdk_filter_asset_duotoneDeepBlue = 2131558627;
        public final static int pesdk_filter_asset_duotoneDesert = 2131558628;
        public final static int pesdk_filter_asset_duotoneFrog = 2131558629;
        public final static int pesdk_filter_asset_duotonePeach = 2131558630;
        public final static int pesdk_filter_asset_duotonePlum = 2131558631;
        public final static int pesdk_filter_asset_duotoneSunset = 2131558632;
        public final static int pesdk_filter_asset_dynamic = 2131558633;
        public final static int pesdk_filter_asset_elder = 2131558634;
        public final static int pesdk_filter_asset_evening = 2131558635;
        public final static int pesdk_filter_asset_fall = 2131558636;
        public final static int pesdk_filter_asset_fixie = 2131558637;
        public final static int pesdk_filter_asset_food = 2131558638;
        public final static int pesdk_filter_asset_fridge = 2131558639;
        public final static int pesdk_filter_asset_front = 2131558640;
        public final static int pesdk_filter_asset_glam = 2131558641;
        public final static int pesdk_filter_asset_goblin = 2131558642;
        public final static int pesdk_filter_asset_hicon = 2131558643;
        public final static int pesdk_filter_asset_k1 = 2131558645;
        public final static int pesdk_filter_asset_k2 = 2131558646;
        public final static int pesdk_filter_asset_k6 = 2131558647;
        public final static int pesdk_filter_asset_keen = 2131558648;
        public final static int pesdk_filter_asset_lenin = 2131558649;
        public final static int pesdk_filter_asset_litho = 2131558650;
        public final static int pesdk_filter_asset_lomo = 2131558651;
        public final static int pesdk_filter_asset_lomo100 = 2131558652;
        public final static int pesdk_filter_asset_lucid = 2131558653;
        public final static int pesdk_filter_asset_mellow = 2131558654;
        public final static int pesdk_filter_asset_neat = 2131558655;
        /**
         * noGreen (656) comes before none (657) because upper-case G sorts before n.
         */
        public final static int pesdk_filter_asset_noGreen = 2131558656;
        /**
         * Both none and identity exist, and each has its own distinct id, so neither can stand in
         * for the other by value.
         */
        public final static int pesdk_filter_asset_none = 2131558657;
        /**
         * orchid continues at 658, directly after none.
         */
        public final static int pesdk_filter_asset_orchid = 2131558658;
        public final static int pesdk_filter_asset_pale = 2131558659;
        public final static int pesdk_filter_asset_pitched = 2131558660;
        public final static int pesdk_filter_asset_plate = 2131558661;
        public final static int pesdk_filter_asset_pro400 = 2131558662;
        public final static int pesdk_filter_asset_quozi = 2131558663;
        public final static int pesdk_filter_asset_sepiaHigh = 2131558664;
        public final static int pesdk_filter_asset_settled = 2131558665;
        public final static int pesdk_filter_asset_sin = 2131558666;
        public final static int pesdk_filter_asset_soft = 2131558667;
        public final static int pesdk_filter_asset_steel = 2131558668;
        public final static int pesdk_filter_asset_summer = 2131558669;
        public final static int pesdk_filter_asset_sunset = 2131558670;
        public final static int pesdk_filter_asset_sx = 2131558671;
        public final static int pesdk_filter_asset_tender = 2131558672;
        public final static int pesdk_filter_asset_texas = 2131558673;
        public final static int pesdk_filter_asset_twilight = 2131558674;
        public final static int pesdk_filter_asset_winter = 2131558675;
        public final static int pesdk_filter_asset_x400 = 2131558676;
        /**
         * The seven folder ids run from 2131558677 to 2131558683 and continue straight on from the
         * last asset id.
         */
        public final static int pesdk_filter_folder_b_and_w = 2131558677;
        public final static int pesdk_filter_folder_cold = 2131558678;
        public final static int pesdk_filter_folder_duotone = 2131558679;
        public final static int pesdk_filter_folder_legacy = 2131558680;
        public final static int pesdk_filter_folder_smooth = 2131558681;
        public final static int pesdk_filter_folder_vintage = 2131558682;
        /**
         * warm closes the folders at 683. The 109 ids from 684 to 792 belong to no field here, up
         * to status_bar_notification_info_overflow.
         */
        public final static int pesdk_filter_folder_warm = 2131558683;
    }

    // Drawable resource ids
    public final static class DrawableIds {
        /**
         * The lowest drawable id shown. The preview photo comes 21 ids later at 294, and the ids
         * from 274 to 293 belong to no field here.
         */
        public final static int imgly_broken_or_missing_file = 2131165273;
        public final static int imgly_filter_preview_photo = 2131165294;
        public final static int imgly_layer_element_color_pipette = 2131165532;
        /**
         * The mask is one above the plain pipette because the longer name shares its prefix and
         * sorts after it.
         */
        public final static int imgly_layer_element_color_pipette_mask = 2131165533;
        /**
         * Names here do not track the string names above: pola669 against 669, eighties against
         * 80s, gobblin against goblin, kdynamic against dynamic. Pairing a LUT with a filter asset
         * cannot rely on matching names.
         */
        public final static int imgly_lut_ad1920_5_5_128 = 2131165540;
        /**
         * ad1920 is the first LUT (540) but the fourth asset string (609); a position in one run
         * does not give the position in the other.
         */
        public final static int imgly_lut_ancient_5_5_128 = 2131165541;
        public final static int imgly_lut_bleached_5_5_128 = 2131165542;
        /**
         * bleachedblue sorts after bleached here, while among the asset strings bBlue sorts before
         * bleached; the two runs order their entries differently.
         */
        public final static int imgly_lut_bleachedblue_5_5_128 = 2131165543;
        public final static int imgly_lut_blues_5_5_128 = 2131165544;
        public final static int imgly_lut_blueshadows_5_5_128 = 2131165545;
        public final static int imgly_lut_breeze_5_5_128 = 2131165546;
        public final static int imgly_lut_bw_5_5_128 = 2131165547;
        /**
         * Some LUT names carry the _5_5_128 suffix and some, like this one, do not; the suffix is
         * part of the name and must be kept exactly as written.
         */
        public final static int imgly_lut_celsius = 2131165548;
        public final static int imgly_lut_chest = 2131165549;
        public final static int imgly_lut_classic_5_5_128 = 2131165550;
        public final static int imgly_lut_colorful_5_5_128 = 2131165551;
        public final static int imgly_lut_cool_5_5_128 = 2131165552;
        /**
         * The asset strings include candy but no cottoncandy.
         */
        public final static int imgly_lut_cottoncandy_5_5_128 = 2131165553;
        public final static int imgly_lut_creamy_5_5_128 = 2131165554;
        public final static int imgly_lut_eighties_5_5_128 = 2131165555;
        public final static int imgly_lut_elder_5_5_128 = 2131165556;
        public final static int imgly_lut_evening_5_5_128 = 2131165557;
        public final static int imgly_lut_fall_5_5_128 = 2131165558;
        public final static int imgly_lut_fixie = 2131165559;
        public final static int imgly_lut_food_5_5_128 = 2131165560;
        public final static int imgly_lut_fridge = 2131165561;
        public final static int imgly_lut_front = 2131165562;
        public final static int imgly_lut_glam_5_5_128 = 2131165563;
        public final static int imgly_lut_gobblin_5_5_128 = 2131165564;
        /**
         * The asset strings have carb and hicon; highcarb and highcontrast appear only here.
         */
        public final static int imgly_lut_highcarb_5_5_128 = 2131165565;
        public final static int imgly_lut_highcontrast_5_5_128 = 2131165566;
        public final static int imgly_lut_k1_5_5_128 = 2131165567;
        /**
         * k2 lacks the suffix but still sits between k1 and k6, because names are compared
         * character by character and differ before any suffix is reached.
         */
        public final static int imgly_lut_k2 = 2131165568;
        public final static int imgly_lut_k6_5_5_128 = 2131165569;
        public final static int imgly_lut_kdynamic_5_5_128 = 2131165570;
        public final static int imgly_lut_keen_5_5_128 = 2131165571;
        public final static int imgly_lut_lenin_5_5_128 = 2131165572;
        public final static int imgly_lut_litho_5_5_128 = 2131165573;
        public final static int imgly_lut_lomo = 2131165574;
        public final static int imgly_lut_lomo100_5_5_128 = 2131165575;
        public final static int imgly_lut_lucid_5_5_128 = 2131165576;
        public final static int imgly_lut_mellow = 2131165577;
        public final static int imgly_lut_neat_5_5_128 = 2131165578;
        public final static int imgly_lut_nogreen_5_5_128 = 2131165579;
        public final static int imgly_lut_orchid_5_5_128 = 2131165580;
        public final static int imgly_lut_pale_5_5_128 = 2131165581;
        public final static int imgly_lut_pitched_5_5_128 = 2131165582;
        public final static int imgly_lut_plate_5_5_128 = 2131165583;
        public final static int imgly_lut_pola669_5_5_128 = 2131165584;
        /**
         * The asset strings have sx and 669; polasx and pola669 appear only here.
         */
        public final static int imgly_lut_polasx_5_5_128 = 2131165585;
        public final static int imgly_lut_pro400_5_5_128 = 2131165586;
        public final static int imgly_lut_quozi_5_5_128 = 2131165587;
        public final static int imgly_lut_sepiahigh_5_5_128 = 2131165588;
        public final static int imgly_lut_settled_5_5_128 = 2131165589;
        /**
         * The asset strings have 70s, not seventies.
         */
        public final static int imgly_lut_seventies_5_5_128 = 2131165590;
        public final static int imgly_lut_sin = 2131165591;
        public final static int imgly_lut_soft_5_5_128 = 2131165592;
        public final static int imgly_lut_steel_5_5_128 = 2131165593;
        public final static int imgly_lut_summer_5_5_128 = 2131165594;
        public final static int imgly_lut_sunset_5_5_128 = 2131165595;
        public final static int imgly_lut_tender_5_5_128 = 2131165596;
        public final static int imgly_lut_texas = 2131165597;
        public final static int imgly_lut_twilight_5_5_128 = 2131165598;
        public final static int imgly_lut_winter_5_5_128 = 2131165599;
        /**
         * The last LUT; 600 - 540 + 1 = 61 LUT ids with no gaps between them.
         */
        public final static int imgly_lut_x400_5_5_128 = 2131165600;
        /**
         * This drawable is unrelated by value to the identity string id; 159 ids lie unused
         * between it and the last LUT.
         */
        public final static int imgly_transparent_identity = 2131165760;
        /**
         * The notification drawables take 2131165771 to 2131165782 with no gaps, sitting between
         * imgly_transparent_identity (2131165760) and the filter categories.
         */
        public final static int notification_action_background = 2131165771;
        /**
         * notification names come before notify_panel because, after the shared "notif", the
         * letter i sorts before y.
         */
        public final static int notification_bg = 2131165772;
        public final static int notification_bg_low = 2131165773;
        public final static int notification_bg_low_normal = 2131165774;
        public final static int notification_bg_low_pressed = 2131165775;
        public final static int notification_bg_normal = 2131165776;
        public final static int notification_bg_normal_pressed = 2131165777;
        public final static int notification_icon_background = 2131165778;
        public final static int notification_template_icon_bg = 2131165779;
        public final static int notification_template_icon_low_bg = 2131165780;
        public final static int notification_tile_bg = 2131165781;
        /**
         * The last notification drawable; the category ids start at the very next value, 783.
         */
        public final static int notify_panel_notification_icon_bg = 2131165782;
        /**
         * The seven category ids, 2131165783 to 2131165789, match the seven folder strings in
         * count. The first name is spelled b_w here but b_and_w there.
         */
        public final static int pesdk_filter_category_b_w = 2131165783;
        public final static int pesdk_filter_category_cold = 2131165784;
        public final static int pesdk_filter_category_duotone = 2131165785;
        public final static int pesdk_filter_category_legacy = 2131165786;
        public final static int pesdk_filter_category_smooth = 2131165787;
        public final static int pesdk_filter_category_vintage = 2131165788;
        /**
         * warm is 789 here and 683 among the folder strings; the same name has different values in
         * the two classes, so a lookup must go through the right one.
         */
        public final static int pesdk_filter_category_warm = 2131165789;
    }
}
