package com.android.databinding.library;

public final class R {
    private R(){}

    public final static class id {
        private id() {}
        public final static int action_container = 2131230741;
        public final static int action_divider = 2131230743;
        public final static int action_image = 2131230744;
        public final static int action_text = 2131230750;
        public final static int actions = 2131230751;
        public final static int async = 2131230758;
        public final static int blocking = 2131230780;
        public final static int chronometer = 2131230812;
        public final static int dataBinding = 2131230830;
        public final static int forever = 2131230878;
        public final static int icon = 2131230891;
        public final static int icon_group = 2131230892;
        public final static int info = 2131230899;
        public final static int italic = 2131230901;
        public final static int line1 = 2131230958;
        public final static int line3 = 2131230959;
        public final static int normal = 2131231015;
        public final static int notification_background = 2131231016;
        public final static int notification_main_column = 2131231017;
        public final static int notification_main_column_container = 2131231018;
        public final static int right_icon = 2131231057;
        public final static int right_side = 2131231058;
        public final static int text = 2131231123;
        public final static int text2 = 2131231124;
        public final static int time = 2131231136;
        public final static int title = 2131231138;
    }

    public final static class styleable {
        private styleable() {}
        public static final int[] FontFamily = {
                (int)2130903323 /* 0x7f03011b */, (int)2130903324 /* 0x7f03011c */, (int)2130903325 /* 0x7f03011d */, (int)2130903326 /* 0x7f03011e */, (int)2130903327 /* 0x7f03011f */, (int)2130903328 /* 0x7f030120 */ };

        public static final int FontFamily_fontProviderAuthority = (int)0 /* 0x0 */;
        public static final int FontFamily_fontProviderCerts = (int)1 /* 0x1 */;
        public static final int FontFamily_fontProviderFetchStrategy = (int)2 /* 0x2 */;
        public static final int FontFamily_fontProviderFetchTimeout = (int)3 /* 0x3 */;
        public static final int FontFamily_fontProviderPackage = (int)4 /* 0x4 */;
        public static final int FontFamily_fontProviderQuery = (int)5 /* 0x5 */;
        public static final int[] FontFamilyFont = {
                (int)16844082 /* 0x1010532 */, (int)16844083 /* 0x1010533 */, (int)16844095 /* 0x101053f */, (int)16844143 /* 0x101056f */, (int)16844144 /* 0x1010570 */, (int)2130903321 /* 0x7f030119 */, (int)2130903329 /* 0x7f030121 */, (int)2130903330 /* 0x7f030122 */, (int)2130903331 /* 0x7f030123 */, (int)2130903728 /* 0x7f0302b0 */ };

        public static final int FontFamilyFont_android_font = (int)0 /* 0x0 */;
        public static final int FontFamilyFont_android_fontStyle = (int)2 /* 0x2 */;
        public static final int FontFamilyFont_android_fontVariationSettings = (int)4 /* 0x4 */;
        public static final int FontFamilyFont_android_fontWeight = (int)1 /* 0x1 */;
        public static final int FontFamilyFont_android_ttcIndex = (int)3 /* 0x3 */;
        public static final int FontFamilyFont_font = (int)5 /* 0x5 */;
        public static final int FontFamilyFont_fontStyle = (int)6 /* 0x6 */;
        public static final int FontFamilyFont_fontVariationSettings = (int)7 /* 0x7 */;
        public static final int FontFamilyFont_fontWeight = (int)8 /* 0x8 */;
        public static final int FontFamilyFont_ttcIndex = (int)9 /* 0x9 */;

    }

    public final static class style {
        private style() {}
        public final static int TextAppearance_Compat_Notification = 2131755292 /* 0x7f10011c */;
        public final static int TextAppearance_Compat_Notification_Info = 2131755293 /* 0x7f10011d */;
        public final static int TextAppearance_Compat_Notification_Line2 = 2131755295 /* 0x7f10011f */;
        public final static int TextAppearance_Compat_Notification_Time = 2131755298 /* 0x7f100122 */;
        public final static int TextAppearance_Compat_Notification_Title = 2131755300 /* 0x7f100124 */;
        public final static int Widget_Compat_NotificationActionContainer = 2131755468 /* 0x7f1001cc */;
        public final static int Widget_Compat_NotificationActionText = 2131755469 /* 0x7f1001cd */;
    }

    public final static class string {
        private string() {}
        public final static int status_bar_notification_info_overflow = 2131689644 /* 0x7f0f00ac */;
    }

    public final static class layout {
        private layout() {}
        public final static int notification_action = 2131427473 /* 0x7f0b0091 */;
        public final static int notification_action_tombstone = 2131427474 /* 0x7f0b0092 */;
        public final static int notification_template_custom_big = 2131427481 /* 0x7f0b0099 */;
        public final static int notification_template_icon_group = 2131427482 /* 0x7f0b009a */;
        public final static int notification_template_part_chronometer = 2131427486 /* 0x7f0b009e */;
        public final static int notification_template_part_time = 2131427487 /* 0x7f0b009f */;
    }

    public final static class integer {
        private integer() {}
        public final static int status_bar_notification_info_maxnum = 2131296271 /* 0x7f09000f */;
    }

    public final static class dimen {
        private dimen() {}
        public final static int compat_button_inset_horizontal_material = 2131099737 /* 0x7f060059 */;
        public final static int compat_button_inset_vertical_material = 2131099738 /* 0x7f06005a */;
        public final static int compat_button_padding_horizontal_material = 2131099739 /* 0x7f06005b */;
        public final static int compat_button_padding_vertical_material = 2131099740 /* 0x7f06005c */;
        public final static int compat_control_corner_material = 2131099741 /* 0x7f06005d */;
        public final static int notification_action_icon_size = 2131099857 /* 0x7f0600d1 */;
        public final static int notification_action_text_size = 2131099858 /* 0x7f0600d2 */;
        public final static int notification_big_circle_margin = 2131099859 /* 0x7f0600d3 */;
        public final static int notification_content_margin_start = 2131099860 /* 0x7f0600d4 */;
        public final static int notification_large_icon_height = 2131099861 /* 0x7f0600d5 */;
        public final static int notification_large_icon_width = 2131099862 /* 0x7f0600d6 */;
        public final static int notification_main_column_padding_top = 2131099863 /* 0x7f0600d7 */;
        public final static int notification_media_narrow_margin = 2131099864 /* 0x7f0600d8 */;
        public final static int notification_right_icon_size = 2131099865 /* 0x7f0600d9 */;
        public final static int notification_right_side_padding_top = 2131099866 /* 0x7f0600da */;
        public final static int notification_small_icon_background_padding = 2131099867 /* 0x7f0600db */;
        public final static int notification_small_icon_size_as_large = 2131099868 /* 0x7f0600dc */;
        public final static int notification_subtext_size = 2131099869 /* 0x7f0600dd */;
        public final static int notification_top_pad = 2131099870 /* 0x7f0600de */;
        public final static int notification_top_pad_large_text = 2131099871 /* 0x7f0600df */;
    }

    public final static class color {
        private color() {}
        public final static int notification_action_color_filter = 2131034259 /* 0x7f050093 */;
        public final static int notification_icon_bg_color = 2131034260 /* 0x7f050094 */;
        public final static int ripple_material_light = 2131034284 /* 0x7f0500ac */;
        public final static int secondary_text_default_material_light = 2131034287 /* 0x7f0500af */;
    }

    public final static class bool {
        private bool() {}
        public final static int abc_action_bar_embed_tabs = 2130968576 /* 0x7f040000 */;
    }

    public final static class attr {
        private attr() {}
        public final static int font = 2130903321 /* 0x7f030119 */;
        public final static int fontProviderAuthority = 2130903323 /* 0x7f03011b */;
        public final static int fontProviderCerts = 2130903324 /* 0x7f03011c */;
        public final static int fontProviderFetchStrategy = 2130903325 /* 0x7f03011d */;
        public final static int fontProviderFetchTimeout = 2130903326 /* 0x7f03011e */;
        public final static int fontProviderPackage = 2130903327 /* 0x7f03011f */;
        public final static int fontProviderQuery = 2130903328 /* 0x7f030120 */;
        public final static int fontStyle = 2130903329 /* 0x7f030121 */;
        public final static int fontWeight = 2130903331 /* 0x7f030123 */;
    }

    public final static class drawable {
        private drawable() {}
        public final static int notification_action_background = 2131165536 /* 0x7f070160 */;
        public final static int notification_bg = 2131165537 /* 0x7f070161 */;
        public final static int notification_bg_low = 2131165538 /* 0x7f070162 */;
        public final static int notification_bg_low_normal = 2131165539 /* 0x7f070163 */;
        public final static int notification_bg_low_pressed = 2131165540 /* 0x7f070164 */;
        public final static int notification_bg_normal = 2131165541 /* 0x7f070165 */;
        public final static int notification_bg_normal_pressed = 2131165542 /* 0x7f070166 */;
        public final static int notification_icon_background = 2131165543 /* 0x7f070167 */;
        public final static int notification_template_icon_bg = 2131165544 /* 0x7f070168 */;
        public final static int notification_template_icon_low_bg = 2131165545 /* 0x7f070169 */;
        public final static int notification_tile_bg = 2131165546 /* 0x7f07016a */;
        public final static int notify_panel_notification_icon_bg = 2131165547 /* 0x7f07016b */;
    }

}
