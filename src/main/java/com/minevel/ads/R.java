package com.minevel.ads;

public final class R {

    public static final class color {
        public static final int black = 2131099705;
        public static final int purple_200 = 2131100858;
        public static final int purple_500 = 2131100859;
        public static final int purple_700 = 2131100860;
        public static final int teal_200 = 2131100886;
        public static final int teal_700 = 2131100887;
        public static final int white = 2131100924;

        private color() {
        }
    }

    public static final class drawable {
        public static final int minevel_browser_button_close = 2131230884;
        public static final int minevel_browser_toolbar_background = 2131230885;
        public static final int minevel_interstitial_button_close = 2131230886;
        public static final int minevel_rounded = 2131230887;
        public static final int minevel_sdk_ic_volume_off = 2131230888;
        public static final int minevel_sdk_ic_volume_on = 2131230889;
        public static final int minevel_video_progress_bar = 2131230890;
        public static final int ic_launcher_background = 2131231543;
        public static final int ic_launcher_foreground = 2131231544;

        private drawable() {
        }
    }

    public static final class id {
        public static final int minevel_sdk_interstitial_container = 2131427579;
        public static final int minevel_sdk_native_video_mute = 2131427580;
        public static final int minevel_sdk_native_video_player = 2131427581;
        public static final int minevel_sdk_video_container = 2131427582;
        public static final int browser = 2131427687;
        public static final int browser_wrapper = 2131427694;
        public static final int imgBtnDismiss = 2131428420;
        public static final int img_btn_close = 2131428426;
        public static final int native_ad_view = 2131428910;
        public static final int native_cta = 2131428915;
        public static final int native_icon_image = 2131428916;
        public static final int native_main_image = 2131428917;
        public static final int native_privacy_information_icon_image = 2131428919;
        public static final int native_text = 2131428920;
        public static final int native_title = 2131428921;
        public static final int progressBar = 2131429052;
        public static final int text_view_url = 2131429770;
        public static final int tool_bar = 2131429826;
        public static final int videoView = 2131429872;
        public static final int video_bottom_guide = 2131429873;
        public static final int video_left_guide = 2131429876;
        public static final int video_right_guide = 2131429878;
        public static final int video_top_guide = 2131429881;
        public static final int view_container = 2131429891;
        public static final int webView = 2131429926;

        private id() {
        }
    }

    public static final class layout {
        public static final int minevel_sdk_activity_browser = 2131623976;
        public static final int minevel_sdk_activity_interstitial = 2131623977;
        public static final int minevel_sdk_activity_vastvideo = 2131623978;
        public static final int minevel_sdk_layout_playeroverlay = 2131623979;
        public static final int minevel_sdk_native_video = 2131623980;
        public static final int minevel_test_activity = 2131623981;
        public static final int minevel_test_template_native_ad = 2131623982;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131820544;
        public static final int ic_launcher_round = 2131820545;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int video_overlay_default = 2131951703;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017203;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Appieradsandroid = 2132083615;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132279299;
        public static final int data_extraction_rules = 2132279301;

        private xml() {
        }
    }

    private R() {
    }
}
