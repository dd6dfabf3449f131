/*
 * Holds fixed integer ids as static final int fields in two nested holder classes, one for string
 * ids and one for drawable ids. It has no methods and no instances, and callers only read its
 * fields. Fields given a literal in their declaration are compile-time constants, so code compiled
 * against them carries its own copy of the number. Fields declared blank and filled in a static
 * block are instead read from their holder at use, and the first such read runs that holder's
 * static block. Sticker fields appear in both holders and pair up by name suffix.
 */
package ly.img.android.pesdk.resources3;

/**
 * Used to collect all ids, which are used during runtime
 */
public final class ResourceIds {

    /**
     * Holder for string ids that mixes two kinds of field. The constant fields can be read without
     * initializing this class. The blank finals force the static block below to run on the first
     * read of any of them. Values here rise in declaration order, for example app_name 2131558463
     * sits below imgly_pesdk_license_path 2131558465.
     */
    public final static class StringIds {

        /**
         * These PACKAGE__ fields and the three after them are constant expressions. A change to
         * any of their values reaches another class only after that class is recompiled, since the
         * number is copied into it. Because they are constants, they may be used as switch case
         * labels or annotation element values.
         */
        public final static int PACKAGE__ly_img_android = 2131558401;
        public final static int PACKAGE__ly_img_android_pesdk_assets_sticker_emoticons = 2131558407;
        public final static int PACKAGE__ly_img_android_pesdk_backend_abstractUsticker = 2131558409;
        public final static int PACKAGE__ly_img_android_pesdk_backend_sticker = 2131558417;
        /**
         * Reading a constant field such as this one from another class does not trigger
         * initialization of StringIds, because the value is already compiled into the reader. Only
         * a read of one of the blank finals below runs the static block.
         */
        public final static int app_name = 2131558463;
        public final static int imgly_pesdk_license_path = 2131558465;
        public final static int imgly_pesdk_module_package = 2131558466;
        /**
         * From here through the wrestler field the declarations are blank finals. Java requires
         * each to be assigned exactly once in the static block, so adding a field here without a
         * matching assignment below, or assigning one twice, fails to compile. Being non-constant,
         * none of them can serve as a switch case label or an annotation element value.
         */
        public final static int imgly_sticker_category_name_emoticons;
        /**
         * Each sticker name field pairs with the DrawableIds field that has the same suffix, e.g.
         * imgly_sticker_name_emoticons_alien with imgly_sticker_emoticons_alien. There are 58 such
         * pairs. A sticker added to only one holder has no partner in the other until it is added
         * there too.
         */
        public final static int imgly_sticker_name_emoticons_alien;
        public final static int imgly_sticker_name_emoticons_angel;
        public final static int imgly_sticker_name_emoticons_angry;
        public final static int imgly_sticker_name_emoticons_anxious;
        public final static int imgly_sticker_name_emoticons_asleep;
        public final static int imgly_sticker_name_emoticons_attention;
        public final static int imgly_sticker_name_emoticons_baby_chicken;
        public final static int imgly_sticker_name_emoticons_batman;
        public final static int imgly_sticker_name_emoticons_beer;
        public final static int imgly_sticker_name_emoticons_blush;
        public final static int imgly_sticker_name_emoticons_boxer;
        public final static int imgly_sticker_name_emoticons_business;
        public final static int imgly_sticker_name_emoticons_chicken;
        public final static int imgly_sticker_name_emoticons_cool;
        public final static int imgly_sticker_name_emoticons_cry;
        public final static int imgly_sticker_name_emoticons_deceased;
        public final static int imgly_sticker_name_emoticons_devil;
        public final static int imgly_sticker_name_emoticons_duckface;
        public final static int imgly_sticker_name_emoticons_furious;
        public final static int imgly_sticker_name_emoticons_grin;
        public final static int imgly_sticker_name_emoticons_guitar;
        public final static int imgly_sticker_name_emoticons_harry_potter;
        public final static int imgly_sticker_name_emoticons_hippie;
        public final static int imgly_sticker_name_emoticons_hitman;
        public final static int imgly_sticker_name_emoticons_humourous;
        public final static int imgly_sticker_name_emoticons_idea;
        public final static int imgly_sticker_name_emoticons_impatient;
        public final static int imgly_sticker_name_emoticons_kiss;
        public final static int imgly_sticker_name_emoticons_kisses;
        public final static int imgly_sticker_name_emoticons_laugh;
        public final static int imgly_sticker_name_emoticons_loud_cry;
        public final static int imgly_sticker_name_emoticons_loving;
        public final static int imgly_sticker_name_emoticons_masked;
        public final static int imgly_sticker_name_emoticons_music;
        public final static int imgly_sticker_name_emoticons_nerd;
        public final static int imgly_sticker_name_emoticons_ninja;
        public final static int imgly_sticker_name_emoticons_not_speaking_to_you;
        public final static int imgly_sticker_name_emoticons_pig;
        public final static int imgly_sticker_name_emoticons_pumpkin;
        public final static int imgly_sticker_name_emoticons_question;
        public final static int imgly_sticker_name_emoticons_rabbit;
        public final static int imgly_sticker_name_emoticons_sad;
        public final static int imgly_sticker_name_emoticons_sick;
        public final static int imgly_sticker_name_emoticons_skateboard;
        public final static int imgly_sticker_name_emoticons_skull;
        public final static int imgly_sticker_name_emoticons_sleepy;
        public final static int imgly_sticker_name_emoticons_smile;
        public final static int imgly_sticker_name_emoticons_smoking;
        public final static int imgly_sticker_name_emoticons_sobbing;
        public final static int imgly_sticker_name_emoticons_star;
        public final static int imgly_sticker_name_emoticons_steaming_furious;
        public final static int imgly_sticker_name_emoticons_sunbathing;
        public final static int imgly_sticker_name_emoticons_tired;
        public final static int imgly_sticker_name_emoticons_tongue_out_wink;
        public final static int imgly_sticker_name_emoticons_wave;
        public final static int imgly_sticker_name_emoticons_wide_grin;
        public final static int imgly_sticker_name_emoticons_wink;
        public final static int imgly_sticker_name_emoticons_wrestler;
        /**
         * This field comes after the blank finals but is given a literal, so it is a compile-time
         * constant like the fields at the top. How a field is resolved depends on whether it has a
         * literal initializer, not on where it sits in the list.
         */
        public final static int status_bar_notification_info_overflow = 2131558793;

        // Assigned here so the ids are not inlined as compile-time constants
        static {
            // Assignments follow declaration order and mostly step by one, with the category at
            // 2131558467, alien at 2131558469 and wrestler at 2131558526. A first read of, say,
            // imgly_sticker_name_emoticons_smile from another class loads StringIds and runs this
            // whole block, so the reader sees 2131558515.
            imgly_sticker_category_name_emoticons = 2131558467;
            imgly_sticker_name_emoticons_alien = 2131558469;
            imgly_sticker_name_emoticons_angel = 2131558470;
            imgly_sticker_name_emoticons_angry = 2131558471;
            imgly_sticker_name_emoticons_anxious = 2131558472;
            imgly_sticker_name_emoticons_asleep = 2131558473;
            imgly_sticker_name_emoticons_attention = 2131558474;
            imgly_sticker_name_emoticons_baby_chicken = 2131558475;
            imgly_sticker_name_emoticons_batman = 2131558476;
            imgly_sticker_name_emoticons_beer = 2131558477;
            imgly_sticker_name_emoticons_blush = 2131558478;
            imgly_sticker_name_emoticons_boxer = 2131558479;
            imgly_sticker_name_emoticons_business = 2131558480;
            imgly_sticker_name_emoticons_chicken = 2131558481;
            imgly_sticker_name_emoticons_cool = 2131558482;
            imgly_sticker_name_emoticons_cry = 2131558483;
            imgly_sticker_name_emoticons_deceased = 2131558484;
            imgly_sticker_name_emoticons_devil = 2131558485;
            imgly_sticker_name_emoticons_duckface = 2131558486;
            imgly_sticker_name_emoticons_furious = 2131558487;
            imgly_sticker_name_emoticons_grin = 2131558488;
            imgly_sticker_name_emoticons_guitar = 2131558489;
            imgly_sticker_name_emoticons_harry_potter = 2131558490;
            imgly_sticker_name_emoticons_hippie = 2131558491;
            imgly_sticker_name_emoticons_hitman = 2131558492;
            imgly_sticker_name_emoticons_humourous = 2131558493;
            imgly_sticker_name_emoticons_idea = 2131558494;
            imgly_sticker_name_emoticons_impatient = 2131558495;
            imgly_sticker_name_emoticons_kiss = 2131558496;
            imgly_sticker_name_emoticons_kisses = 2131558497;
            imgly_sticker_name_emoticons_laugh = 2131558498;
            imgly_sticker_name_emoticons_loud_cry = 2131558499;
            imgly_sticker_name_emoticons_loving = 2131558500;
            imgly_sticker_name_emoticons_masked = 2131558501;
            imgly_sticker_name_emoticons_music = 2131558502;
            imgly_sticker_name_emoticons_nerd = 2131558503;
            imgly_sticker_name_emoticons_ninja = 2131558504;
            imgly_sticker_name_emoticons_not_speaking_to_you = 2131558505;
            imgly_sticker_name_emoticons_pig = 2131558506;
            imgly_sticker_name_emoticons_pumpkin = 2131558507;
            imgly_sticker_name_emoticons_question = 2131558508;
            imgly_sticker_name_emoticons_rabbit = 2131558509;
            imgly_sticker_name_emoticons_sad = 2131558510;
            imgly_sticker_name_emoticons_sick = 2131558511;
            imgly_sticker_name_emoticons_skateboard = 2131558512;
            imgly_sticker_name_emoticons_skull = 2131558513;
            imgly_sticker_name_emoticons_sleepy = 2131558514;
            imgly_sticker_name_emoticons_smile = 2131558515;
            imgly_sticker_name_emoticons_smoking = 2131558516;
            imgly_sticker_name_emoticons_sobbing = 2131558517;
            imgly_sticker_name_emoticons_star = 2131558518;
            imgly_sticker_name_emoticons_steaming_furious = 2131558519;
            imgly_sticker_name_emoticons_sunbathing = 2131558520;
            imgly_sticker_name_emoticons_tired = 2131558521;
            imgly_sticker_name_emoticons_tongue_out_wink = 2131558522;
            imgly_sticker_name_emoticons_wave = 2131558523;
            imgly_sticker_name_emoticons_wide_grin = 2131558524;
            imgly_sticker_name_emoticons_wink = 2131558525;
            // This is the last assignment in the block. The count is 59 blank finals and 59
            // assignments: the category field plus 58 sticker names, one line each.
            imgly_sticker_name_emoticons_wrestler = 2131558526;
        }
    }

    /**
     * Holder for drawable ids, split the same way as StringIds. It has constant fields before and
     * after the sticker block, and 58 blank finals for the sticker entries that the static block
     * below fills in. Its static block runs independently of the one in StringIds, on the first
     * read of one of its own blank finals. Initializing StringIds or the outer class does not run
     * it.
     */
    public final static class DrawableIds {

        /**
         * These four fields and the notification fields after the sticker block are compile-time
         * constants. Other classes keep the number compiled into them, so changing a value here
         * has no effect on them until they are rebuilt.
         */
        public final static int imgly_broken_or_missing_file = 2131165273;
        public final static int imgly_filter_preview_photo = 2131165294;
        public final static int imgly_layer_element_color_pipette = 2131165532;
        public final static int imgly_layer_element_color_pipette_mask = 2131165533;
        /**
         * Blank finals run from here through the wrestler field, and the same one-assignment rule
         * applies. Each suffix matches a sticker name field in StringIds.
         */
        public final static int imgly_sticker_emoticons_alien;
        public final static int imgly_sticker_emoticons_angel;
        public final static int imgly_sticker_emoticons_angry;
        public final static int imgly_sticker_emoticons_anxious;
        public final static int imgly_sticker_emoticons_asleep;
        public final static int imgly_sticker_emoticons_attention;
        public final static int imgly_sticker_emoticons_baby_chicken;
        public final static int imgly_sticker_emoticons_batman;
        public final static int imgly_sticker_emoticons_beer;
        public final static int imgly_sticker_emoticons_blush;
        public final static int imgly_sticker_emoticons_boxer;
        public final static int imgly_sticker_emoticons_business;
        public final static int imgly_sticker_emoticons_chicken;
        public final static int imgly_sticker_emoticons_cool;
        public final static int imgly_sticker_emoticons_cry;
        public final static int imgly_sticker_emoticons_deceased;
        public final static int imgly_sticker_emoticons_devil;
        public final static int imgly_sticker_emoticons_duckface;
        public final static int imgly_sticker_emoticons_furious;
        public final static int imgly_sticker_emoticons_grin;
        public final static int imgly_sticker_emoticons_guitar;
        public final static int imgly_sticker_emoticons_harry_potter;
        public final static int imgly_sticker_emoticons_hippie;
        public final static int imgly_sticker_emoticons_hitman;
        public final static int imgly_sticker_emoticons_humourous;
        public final static int imgly_sticker_emoticons_idea;
        public final static int imgly_sticker_emoticons_impatient;
        public final static int imgly_sticker_emoticons_kiss;
        public final static int imgly_sticker_emoticons_kisses;
        public final static int imgly_sticker_emoticons_laugh;
        public final static int imgly_sticker_emoticons_loud_cry;
        public final static int imgly_sticker_emoticons_loving;
        public final static int imgly_sticker_emoticons_masked;
        public final static int imgly_sticker_emoticons_music;
        public final static int imgly_sticker_emoticons_nerd;
        public final static int imgly_sticker_emoticons_ninja;
        public final static int imgly_sticker_emoticons_not_speaking_to_you;
        public final static int imgly_sticker_emoticons_pig;
        public final static int imgly_sticker_emoticons_pumpkin;
        public final static int imgly_sticker_emoticons_question;
        public final static int imgly_sticker_emoticons_rabbit;
        public final static int imgly_sticker_emoticons_sad;
        public final static int imgly_sticker_emoticons_sick;
        public final static int imgly_sticker_emoticons_skateboard;
        public final static int imgly_sticker_emoticons_skull;
        public final static int imgly_sticker_emoticons_sleepy;
        public final static int imgly_sticker_emoticons_smile;
        public final static int imgly_sticker_emoticons_smoking;
        public final static int imgly_sticker_emoticons_sobbing;
        public final static int imgly_sticker_emoticons_star;
        public final static int imgly_sticker_emoticons_steaming_furious;
        public final static int imgly_sticker_emoticons_sunbathing;
        public final static int imgly_sticker_emoticons_tired;
        public final static int imgly_sticker_emoticons_tongue_out_wink;
        public final static int imgly_sticker_emoticons_wave;
        public final static int imgly_sticker_emoticons_wide_grin;
        public final static int imgly_sticker_emoticons_wink;
        public final static int imgly_sticker_emoticons_wrestler;
        /**
         * The fields are constant again after the blank block. Values continue upward from
         * 2131165760 to 2131165782 across the notification fields.
         */
        public final static int imgly_transparent_identity = 2131165760;
        public final static int notification_action_background = 2131165771;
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
        public final static int notify_panel_notification_icon_bg = 2131165782;

        // Assigned here so the ids are not inlined as compile-time constants
        static {
            // Values rise by one from alien 2131165619 to wrestler 2131165676, which is 57 steps
            // for 58 fields. They run in the same order as the matching string assignments, so an
            // entry's offset from alien is the same in both blocks. For example, smile is alien
            // plus 46 here (2131165665) and also in StringIds (2131558515 minus 2131558469 = 46).
            imgly_sticker_emoticons_alien = 2131165619;
            imgly_sticker_emoticons_angel = 2131165620;
            imgly_sticker_emoticons_angry = 2131165621;
            imgly_sticker_emoticons_anxious = 2131165622;
            imgly_sticker_emoticons_asleep = 2131165623;
            imgly_sticker_emoticons_attention = 2131165624;
            imgly_sticker_emoticons_baby_chicken = 2131165625;
            imgly_sticker_emoticons_batman = 2131165626;
            imgly_sticker_emoticons_beer = 2131165627;
            imgly_sticker_emoticons_blush = 2131165628;
            imgly_sticker_emoticons_boxer = 2131165629;
            imgly_sticker_emoticons_business = 2131165630;
            imgly_sticker_emoticons_chicken = 2131165631;
            imgly_sticker_emoticons_cool = 2131165632;
            imgly_sticker_emoticons_cry = 2131165633;
            imgly_sticker_emoticons_deceased = 2131165634;
            imgly_sticker_emoticons_devil = 2131165635;
            imgly_sticker_emoticons_duckface = 2131165636;
            imgly_sticker_emoticons_furious = 2131165637;
            imgly_sticker_emoticons_grin = 2131165638;
            imgly_sticker_emoticons_guitar = 2131165639;
            imgly_sticker_emoticons_harry_potter = 2131165640;
            imgly_sticker_emoticons_hippie = 2131165641;
            imgly_sticker_emoticons_hitman = 2131165642;
            imgly_sticker_emoticons_humourous = 2131165643;
            imgly_sticker_emoticons_idea = 2131165644;
            imgly_sticker_emoticons_impatient = 2131165645;
            imgly_sticker_emoticons_kiss = 2131165646;
            imgly_sticker_emoticons_kisses = 2131165647;
            imgly_sticker_emoticons_laugh = 2131165648;
            imgly_sticker_emoticons_loud_cry = 2131165649;
            imgly_sticker_emoticons_loving = 2131165650;
            imgly_sticker_emoticons_masked = 2131165651;
            imgly_sticker_emoticons_music = 2131165652;
            imgly_sticker_emoticons_nerd = 2131165653;
            imgly_sticker_emoticons_ninja = 2131165654;
            imgly_sticker_emoticons_not_speaking_to_you = 2131165655;
            imgly_sticker_emoticons_pig = 2131165656;
            imgly_sticker_emoticons_pumpkin = 2131165657;
            imgly_sticker_emoticons_question = 2131165658;
            imgly_sticker_emoticons_rabbit = 2131165659;
            imgly_sticker_emoticons_sad = 2131165660;
            imgly_sticker_emoticons_sick = 2131165661;
            imgly_sticker_emoticons_skateboard = 2131165662;
            imgly_sticker_emoticons_skull = 2131165663;
            imgly_sticker_emoticons_sleepy = 2131165664;
            imgly_sticker_emoticons_smile = 2131165665;
            imgly_sticker_emoticons_smoking = 2131165666;
            imgly_sticker_emoticons_sobbing = 2131165667;
            imgly_sticker_emoticons_star = 2131165668;
            imgly_sticker_emoticons_steaming_furious = 2131165669;
            imgly_sticker_emoticons_sunbathing = 2131165670;
            imgly_sticker_emoticons_tired = 2131165671;
            imgly_sticker_emoticons_tongue_out_wink = 2131165672;
            imgly_sticker_emoticons_wave = 2131165673;
            imgly_sticker_emoticons_wide_grin = 2131165674;
            imgly_sticker_emoticons_wink = 2131165675;
            // This is the final assignment of the block. Once class initialization finishes, all
            // 58 blank finals in DrawableIds hold their values, and any field left unassigned
            // would have stopped compilation.
            imgly_sticker_emoticons_wrestler = 2131165676;
        }
    }
}
