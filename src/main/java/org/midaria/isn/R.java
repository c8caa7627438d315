package org.midaria.isn;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099681;
        public static int blueTextColor = 2131099683;
        public static int colorAccent = 2131099714;
        public static int colorLiveButton = 2131099715;
        public static int colorPrimary = 2131099716;
        public static int colorPrimaryDark = 2131099717;
        public static int colorRed = 2131099718;
        public static int greyBackground = 2131099787;
        public static int orangeTextColor = 2131100417;
        public static int purpleTextColor = 2131100426;
        public static int purple_200 = 2131100427;
        public static int purple_500 = 2131100428;
        public static int purple_700 = 2131100429;
        public static int teal_200 = 2131100443;
        public static int teal_700 = 2131100444;
        public static int white = 2131100447;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int appbar_size = 2131165267;
        public static int category_title_text_size = 2131165276;
        public static int fab_margin = 2131165371;
        public static int generic_padding = 2131165375;
        public static int video_child_item_date_text_size = 2131166023;
        public static int video_child_item_description_text_size = 2131166024;
        public static int video_child_item_thumbnail_corner_radius = 2131166025;
        public static int video_child_item_thumbnail_height = 2131166026;
        public static int video_child_item_thumbnail_width = 2131166027;
        public static int video_child_item_title_text_size = 2131166028;
        public static int video_child_item_width = 2131166029;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int button_video_3x = 2131230849;
        public static int deletebutton = 2131230876;
        public static int ic_baseline_add_to_queue_24px = 2131230967;
        public static int ic_baseline_info_24px = 2131230968;
        public static int ic_baseline_mic_24px = 2131230969;
        public static int ic_baseline_people_24px = 2131230970;
        public static int ic_baseline_play_arrow_24px = 2131230971;
        public static int ic_baseline_tv_24px = 2131230972;
        public static int ic_baseline_white_play_arrow_24px = 2131230973;
        public static int ic_dashboard_black_24dp = 2131230976;
        public static int ic_home_black_24dp = 2131230978;
        public static int ic_launcher = 2131230980;
        public static int ic_launcher_round = 2131230981;
        public static int ic_notifications_black_24dp = 2131230989;
        public static int isn_video_player = 2131230993;
        public static int large_video_img = 2131230994;
        public static int loading = 2131230995;
        public static int mybutton = 2131231054;
        public static int nav_bar = 2131231055;
        public static int outline_arrow_forward_ios_black_18 = 2131231069;
        public static int outline_arrow_forward_ios_black_24 = 2131231070;
        public static int outline_arrow_forward_ios_black_36 = 2131231071;
        public static int outline_arrow_forward_ios_black_48 = 2131231072;
        public static int small_video_img = 2131231083;
        public static int social_icon_fb = 2131231084;
        public static int social_icon_google = 2131231085;
        public static int social_icon_ig = 2131231086;
        public static int social_icon_pin = 2131231087;
        public static int social_icon_tiktok = 2131231088;
        public static int social_icon_tw = 2131231089;
        public static int social_icon_yt = 2131231090;
        public static int thumnail_error = 2131231092;
        public static int warning_yellow = 2131231097;

        private drawable() {
        }
    }

    public static final class id {
        public static int FirstFragment = 2131361797;
        public static int SecondFragment = 2131361805;
        public static int action_FirstFragment_to_SecondFragment = 2131361846;
        public static int action_SecondFragment_to_FirstFragment = 2131361847;
        public static int action_navigation_radio_to_audioInfoFragment = 2131361864;
        public static int action_navigation_videos_to_videoInfoFragment = 2131361865;
        public static int audioInfoFragment = 2131361884;
        public static int brightcove_video_view = 2131361904;
        public static int buttonClose = 2131361910;
        public static int buttonDelete = 2131361911;
        public static int buttonDeleteCache = 2131361912;
        public static int buttonDownload = 2131361913;
        public static int buttonPlayMedia = 2131361915;
        public static int buttonUpdate = 2131361916;
        public static int buttonUpdateLater = 2131361917;
        public static int child_item_date = 2131361938;
        public static int child_item_sub_title = 2131361939;
        public static int child_item_title = 2131361940;
        public static int child_recyclerview = 2131361941;
        public static int constraintLayout = 2131361958;
        public static int constraintLayout2 = 2131361959;
        public static int container = 2131361960;
        public static int imageView = 2131362114;
        public static int imageView2 = 2131362115;
        public static int imageViewFb = 2131362116;
        public static int imageViewIg = 2131362117;
        public static int imageViewOurMission = 2131362118;
        public static int imageViewPlay = 2131362119;
        public static int imageViewPlayMedia = 2131362120;
        public static int imageViewRateOurApp = 2131362121;
        public static int imageViewTechnical = 2131362122;
        public static int imageViewTiktok = 2131362123;
        public static int imageViewTw = 2131362124;
        public static int imageViewYt = 2131362125;
        public static int img_child_item = 2131362126;
        public static int listView = 2131362148;
        public static int mobile_navigation = 2131362182;
        public static int my_toolbar = 2131362214;
        public static int nav_graph = 2131362216;
        public static int nav_host_fragment_activity_main = 2131362217;
        public static int nav_view = 2131362219;
        public static int navigation_community = 2131362226;
        public static int navigation_info = 2131362228;
        public static int navigation_live = 2131362229;
        public static int navigation_radio = 2131362230;
        public static int navigation_videos = 2131362231;
        public static int parent_item_title = 2131362256;
        public static int parent_recyclerview = 2131362258;
        public static int textView2 = 2131362394;
        public static int textView3 = 2131362395;
        public static int textViewDeleteCacheSummary = 2131362396;
        public static int textViewDeleteCacheTitle = 2131362397;
        public static int textViewDownload = 2131362398;
        public static int textViewInfo = 2131362399;
        public static int textViewNeedPrayer = 2131362400;
        public static int textViewNeedPrayer2 = 2131362401;
        public static int textViewNeedPrayerSummary = 2131362402;
        public static int textViewOffer = 2131362403;
        public static int textViewOurMission = 2131362404;
        public static int textViewOurMissionSummary = 2131362405;
        public static int textViewPrayerOfferLink = 2131362406;
        public static int textViewRateOurAppSummary = 2131362407;
        public static int textViewRateOurAppTitle = 2131362408;
        public static int textViewSocialMedia = 2131362409;
        public static int textViewSocialMediaSummary = 2131362410;
        public static int textViewStudioAudienceLink = 2131362411;
        public static int textViewStudioAudienceSummary = 2131362412;
        public static int textViewStudioAudienceTitle = 2131362413;
        public static int textViewSummary = 2131362414;
        public static int textViewSummaryTitle = 2131362415;
        public static int textViewTechnicalSummary = 2131362416;
        public static int textViewTechnicalTitle = 2131362417;
        public static int textViewTitle = 2131362418;
        public static int videoInfoFragment = 2131362453;
        public static int videoView = 2131362454;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_tabbed_main = 2131558428;
        public static int activity_update = 2131558429;
        public static int activity_video_player = 2131558430;
        public static int audio_list_item = 2131558431;
        public static int fragment_audio_info = 2131558481;
        public static int fragment_audios = 2131558482;
        public static int fragment_community = 2131558483;
        public static int fragment_info = 2131558484;
        public static int fragment_live = 2131558485;
        public static int fragment_video_info = 2131558486;
        public static int fragment_videos = 2131558487;
        public static int video_child_item = 2131558566;
        public static int video_list_item = 2131558567;
        public static int video_parent_item = 2131558568;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131820544;
        public static int nav_graph = 2131820545;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2132017182;
        public static int btn_delete_all_cache = 2132017218;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017248;
        public static int default_web_client_id = 2132017270;
        public static int first_fragment_label = 2132017350;
        public static int gcm_defaultSenderId = 2132017351;
        public static int google_api_key = 2132017352;
        public static int google_app_id = 2132017353;
        public static int google_crash_reporting_api_key = 2132017354;
        public static int google_storage_bucket = 2132017355;
        public static int hello_blank_fragment = 2132017356;
        public static int info_audio_download = 2132017359;
        public static int info_download = 2132017360;
        public static int label_Our_Mission_title = 2132017362;
        public static int label_Our_mission_summary = 2132017363;
        public static int label_delete_cache_title = 2132017364;
        public static int label_delete_cahce_summary = 2132017365;
        public static int label_delete_episode = 2132017366;
        public static int label_download_episode = 2132017367;
        public static int label_joinOurStudioAudience = 2132017368;
        public static int label_listen_now = 2132017369;
        public static int label_live_ViewInfo = 2132017370;
        public static int label_live_title = 2132017371;
        public static int label_live_welcome_summary = 2132017372;
        public static int label_live_welcome_text = 2132017373;
        public static int label_needPrayer_summary = 2132017374;
        public static int label_need_prayer = 2132017375;
        public static int label_offer = 2132017376;
        public static int label_prayerRequest = 2132017377;
        public static int label_radio_on_demand = 2132017378;
        public static int label_rate_our_app = 2132017379;
        public static int label_rate_our_app_summary = 2132017380;
        public static int label_socialMedia_summary = 2132017381;
        public static int label_socialmedia_title = 2132017382;
        public static int label_studio_audience_link = 2132017383;
        public static int label_studio_audience_summary = 2132017384;
        public static int label_technical_summary = 2132017385;
        public static int label_technical_title = 2132017386;
        public static int label_videos_on_demand = 2132017387;
        public static int label_viewmore_video_archive = 2132017388;
        public static int label_watch_isn_now = 2132017389;
        public static int label_watch_now = 2132017390;
        public static int lorem_ipsum = 2132017391;
        public static int next = 2132017493;
        public static int previous = 2132017525;
        public static int project_id = 2132017526;
        public static int rateOurAppURL = 2132017527;
        public static int second_fragment_label = 2132017532;
        public static int title_activity_main2 = 2132017538;
        public static int title_activity_tabbed_main = 2132017539;
        public static int title_community = 2132017540;
        public static int title_dashboard = 2132017541;
        public static int title_home = 2132017542;
        public static int title_info = 2132017543;
        public static int title_live = 2132017544;
        public static int title_notifications = 2132017545;
        public static int title_radio = 2132017546;
        public static int title_update_isn = 2132017547;
        public static int title_videos = 2132017548;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_ISN = 2132083284;
        public static int Theme_ISN_FullScreen = 2132083285;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213762;
        public static int default_values = 2132213763;

        private xml() {
        }
    }
}
