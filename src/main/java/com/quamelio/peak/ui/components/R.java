package com.quamelio.peak.ui.components;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int activity_transition_fade_in = 2130771980;
        public static final int activity_transition_fade_out = 2130771981;
        public static final int activity_transition_slide_in_left = 2130771982;
        public static final int activity_transition_slide_in_right = 2130771983;
        public static final int activity_transition_slide_out_left = 2130771984;
        public static final int activity_transition_slide_out_right = 2130771985;
        public static final int fab_to_toolbar_transition = 2130772016;
        public static final int transition_fade_in = 2130772057;
        public static final int transition_fade_out = 2130772058;
        public static final int transition_fade_out_and_slide_out_to_left = 2130772059;
        public static final int transition_fade_out_and_slide_out_to_right = 2130772060;
        public static final int transition_push_in_from_left_with_alpha = 2130772061;
        public static final int transition_push_in_from_right_with_alpha = 2130772062;
        public static final int transition_push_out_to_left_with_alpha = 2130772063;
        public static final int transition_push_out_to_right_with_alpha = 2130772064;
        public static final int transition_slide_in_from_left = 2130772065;
        public static final int transition_slide_in_from_right = 2130772066;

        private anim() {
        }
    }

    public static final class attr {
        public static final int animationDuration = 2130968646;
        public static final int backgroundColor = 2130968670;
        public static final int backgroundTextColor = 2130968678;
        public static final int button_subtitle = 2130968759;
        public static final int button_subtitle_size = 2130968760;
        public static final int button_text_color = 2130968761;
        public static final int button_title = 2130968762;
        public static final int button_title_size = 2130968763;
        public static final int check_color = 2130968792;
        public static final int check_icon = 2130968793;
        public static final int check_progress = 2130968794;
        public static final int collapsedMaxLine = 2130968852;
        public static final int collapsedTarget = 2130968854;
        public static final int componentHeight = 2130968943;
        public static final int content_background = 2130968968;
        public static final int customFont = 2130969004;
        public static final int deltaValue = 2130969029;
        public static final int displayMode = 2130969043;
        public static final int displayTooltip = 2130969045;
        public static final int drawAreaGradient = 2130969062;
        public static final int emptyColor = 2130969091;
        public static final int emptyProgressBarHeight = 2130969092;
        public static final int emptyProgressColor = 2130969093;
        public static final int fadeEnd = 2130969170;
        public static final int fadeStart = 2130969171;
        public static final int filledColor = 2130969179;
        public static final int frontTextColor = 2130969238;
        public static final int goalBorderColor = 2130969244;
        public static final int goalBorderCornerRadius = 2130969245;
        public static final int goalBorderSize = 2130969246;
        public static final int goalColor = 2130969247;
        public static final int goalCornerRadius = 2130969248;
        public static final int goalHeight = 2130969249;
        public static final int goalIcon = 2130969250;
        public static final int goalMarkIcon = 2130969251;
        public static final int goalValue = 2130969252;
        public static final int goalWidth = 2130969253;
        public static final int graphDisplayMode = 2130969255;
        public static final int graphRadius = 2130969256;
        public static final int header_label = 2130969261;
        public static final int header_label_size = 2130969262;
        public static final int header_value = 2130969263;
        public static final int header_value_size = 2130969264;
        public static final int inner_oval_stroke = 2130969318;
        public static final int inner_radius = 2130969319;
        public static final int insetForeground = 2130969321;
        public static final int labelMargin = 2130969365;
        public static final int label_font = 2130969368;
        public static final int label_text_size = 2130969369;
        public static final int lineColor = 2130969461;
        public static final int lineStroke = 2130969464;
        public static final int lottie_scale_multiplier = 2130969502;
        public static final int maxProgress = 2130969566;
        public static final int maxValue = 2130969567;
        public static final int metaButtonBarButtonStyle = 2130969621;
        public static final int metaButtonBarStyle = 2130969622;
        public static final int milestoneAchievedColor = 2130969624;
        public static final int milestoneColor = 2130969625;
        public static final int milestoneCornerRadius = 2130969626;
        public static final int milestoneDistance = 2130969627;
        public static final int milestoneHeight = 2130969628;
        public static final int milestoneWidth = 2130969629;
        public static final int outer_oval_stroke = 2130969716;
        public static final int outer_radius = 2130969717;
        public static final int outlineColor = 2130969718;
        public static final int outlineSize = 2130969719;
        public static final int progressBarHeight = 2130969793;
        public static final int progressColor = 2130969796;
        public static final int radarChartStyle = 2130969804;
        public static final int sectionSpacing = 2130969870;
        public static final int sectionValue = 2130969872;
        public static final int section_angle = 2130969874;
        public static final int section_background_color = 2130969875;
        public static final int section_color = 2130969876;
        public static final int section_spacing = 2130969877;
        public static final int sections_completed = 2130969878;
        public static final int showFadingOverlay = 2130969911;
        public static final int start_angle = 2130969973;
        public static final int startingAngle = 2130969974;
        public static final int startingValue = 2130969975;
        public static final int statusBarAlpha = 2130969985;
        public static final int step = 2130969989;
        public static final int stroke = 2130969990;
        public static final int systemNavigationBarColor = 2130970023;
        public static final int textPositionOffset = 2130970119;
        public static final int theme_actionBarStyle = 2130970126;
        public static final int theme_bgAssociatedColor = 2130970127;
        public static final int theme_colorAccent = 2130970128;
        public static final int theme_colorControlActivated = 2130970129;
        public static final int theme_colorControlHighlight = 2130970130;
        public static final int theme_colorControlNormal = 2130970131;
        public static final int theme_colorPrimary = 2130970132;
        public static final int theme_colorPrimaryDark = 2130970133;
        public static final int theme_color_1 = 2130970134;
        public static final int theme_color_2 = 2130970135;
        public static final int theme_color_3 = 2130970136;
        public static final int theme_color_4 = 2130970137;
        public static final int theme_color_5 = 2130970138;
        public static final int theme_textColor = 2130970139;
        public static final int theme_textColorSecondary = 2130970140;
        public static final int theme_windowBackground = 2130970141;
        public static final int tooltipBackgroundColor = 2130970193;
        public static final int tooltipTextColor = 2130970198;
        public static final int total = 2130970200;
        public static final int total_sections = 2130970201;
        public static final int total_value = 2130970202;
        public static final int typeface = 2130970232;
        public static final int value = 2130970246;
        public static final int valueTypeface = 2130970247;
        public static final int value_font = 2130970248;
        public static final int value_text_size = 2130970249;

        private attr() {
        }
    }

    public static final class color {
        public static final int adrenaline_1 = 2131099675;
        public static final int adrenaline_2 = 2131099676;
        public static final int adrenaline_3 = 2131099677;
        public static final int black = 2131099713;
        public static final int billing_discount_highlight = 2131099712;
        public static final int black_10_alpha = 2131099714;
        public static final int black_11_alpha = 2131099715;
        public static final int black_20_alpha = 2131099716;
        public static final int black_30_alpha = 2131099717;
        public static final int black_50_alpha = 2131099718;
        public static final int black_54_alpha = 2131099719;
        public static final int black_6_alpha = 2131099720;
        public static final int black_80_alpha = 2131099721;
        public static final int black_87_alpha = 2131099722;
        public static final int black_overlay = 2131099723;
        public static final int blue_button_background = 2131099724;
        public static final int blue_button_dark_background = 2131099725;
        public static final int blue_dark = 2131099726;
        public static final int blue_darker = 2131099727;
        public static final int blue_default = 2131099728;
        public static final int blue_light = 2131099729;
        public static final int blue_lighter = 2131099730;
        public static final int blueberry_dark = 2131099732;
        public static final int blueberry_darker = 2131099733;
        public static final int blueberry_default = 2131099734;
        public static final int blueberry_light = 2131099735;
        public static final int blueberry_lighter = 2131099736;
        public static final int bottom_bar_touch_background = 2131099745;
        public static final int brainmap_background_light_grey = 2131099746;
        public static final int bronze = 2131099753;
        public static final int button_filled_text_color = 2131099761;
        public static final int chart_legend_grey = 2131099770;
        public static final int circular_meter_goal_end_color = 2131099771;
        public static final int circular_meter_goal_start_color = 2131099772;
        public static final int coffee_break_1 = 2131099773;
        public static final int coffee_break_2 = 2131099774;
        public static final int coffee_break_3 = 2131099775;
        public static final int coffee_break_4 = 2131099776;
        public static final int coffee_break_5 = 2131099777;
        public static final int competition_darker = 2131099812;
        public static final int competition_default = 2131099813;
        public static final int competition_lighter = 2131099814;
        public static final int coordination_1 = 2131099815;
        public static final int coordination_2 = 2131099816;
        public static final int coordination_3 = 2131099817;
        public static final int coordination_4 = 2131099818;
        public static final int coordination_5 = 2131099819;
        public static final int countdown_dark_green = 2131099820;
        public static final int countdown_light_green = 2131099821;
        public static final int crm_tile_darker = 2131099822;
        public static final int crm_tile_lighter = 2131099823;
        public static final int dark_grey = 2131099825;
        public static final int dark_grey_alpha_50 = 2131099826;
        public static final int dark_grey_border = 2131099827;
        public static final int dark_grey_ftue_workoutsummary = 2131099828;
        public static final int dark_grey_game_summary = 2131099829;
        public static final int dark_grey_highlight = 2131099830;
        public static final int dark_grey_highlight_light = 2131099831;
        public static final int dark_grey_transparency = 2131099832;
        public static final int darker_grey = 2131099833;
        public static final int darker_grey_20_alpha = 2131099834;
        public static final int delete_account_warning_background = 2131099835;
        public static final int emotion_1 = 2131099879;
        public static final int emotion_2 = 2131099880;
        public static final int emotion_3 = 2131099881;
        public static final int emotion_4 = 2131099882;
        public static final int emotion_5 = 2131099883;
        public static final int endurarance_1 = 2131099884;
        public static final int endurarance_2 = 2131099885;
        public static final int endurarance_3 = 2131099886;
        public static final int endurarance_4 = 2131099887;
        public static final int endurarance_5 = 2131099888;
        public static final int even_darker_grey = 2131099891;
        public static final int even_darker_grey_background = 2131099892;
        public static final int even_darker_grey_highlight = 2131099893;
        public static final int fb_blue = 2131099902;
        public static final int focus_1 = 2131099903;
        public static final int focus_2 = 2131099904;
        public static final int focus_3 = 2131099905;
        public static final int focus_4 = 2131099906;
        public static final int focus_5 = 2131099907;
        public static final int free_trial_last_chance_bg = 2131099910;
        public static final int gold = 2131099911;
        public static final int google_plus_red = 2131099912;
        public static final int gray_action_bar_color = 2131099913;
        public static final int green_dark = 2131099914;
        public static final int green_darker = 2131099915;
        public static final int green_default = 2131099916;
        public static final int green_light = 2131099917;
        public static final int green_lighter = 2131099918;
        public static final int grey = 2131099919;
        public static final int grey_dark = 2131099920;
        public static final int grey_darker = 2131099921;
        public static final int grey_default = 2131099922;
        public static final int grey_light = 2131099923;
        public static final int grey_light_new = 2131099924;
        public static final int grey_lighter = 2131099925;
        public static final int grey_medium_new = 2131099926;
        public static final int grey_separator = 2131099927;
        public static final int grey_very_light = 2131099928;
        public static final int hardto_master_1 = 2131099929;
        public static final int hardto_master_2 = 2131099930;
        public static final int hardto_master_3 = 2131099931;
        public static final int hardto_master_4 = 2131099932;
        public static final int hardto_master_5 = 2131099933;
        public static final int high_rank_1 = 2131099936;
        public static final int high_rank_2 = 2131099937;
        public static final int high_rank_3 = 2131099938;
        public static final int high_rank_4 = 2131099939;
        public static final int high_rank_5 = 2131099940;
        public static final int joker_dark_blue = 2131099968;
        public static final int joker_dark_blue_lighter = 2131099969;
        public static final int language_1 = 2131099970;
        public static final int language_2 = 2131099971;
        public static final int language_3 = 2131099972;
        public static final int language_4 = 2131099973;
        public static final int language_5 = 2131099974;
        public static final int leaf_dark = 2131099975;
        public static final int leaf_darker = 2131099976;
        public static final int leaf_default = 2131099977;
        public static final int leaf_light = 2131099978;
        public static final int leaf_lighter = 2131099979;
        public static final int lifetime_blue = 2131099980;
        public static final int lifetime_blue_darker = 2131099981;
        public static final int light_blue = 2131099982;
        public static final int light_gray = 2131099983;
        public static final int light_grey = 2131099984;
        public static final int light_grey_alpha_100 = 2131099985;
        public static final int light_grey_background = 2131099986;
        public static final int light_grey_background_2 = 2131099987;
        public static final int light_grey_ftue_workoutsummary = 2131099988;
        public static final int lighter_grey_background = 2131099990;
        public static final int lightish_grey = 2131099992;
        public static final int lightish_grey_background = 2131099993;
        public static final int lightish_grey_background_highlight = 2131099994;
        public static final int lilac_dark = 2131099995;
        public static final int lilac_darker = 2131099996;
        public static final int lilac_default = 2131099997;
        public static final int lilac_light = 2131099998;
        public static final int lilac_lighter = 2131099999;
        public static final int line_green = 2131100001;
        public static final int list_separator_grey = 2131100002;
        public static final int low_rank_1 = 2131100003;
        public static final int low_rank_2 = 2131100004;
        public static final int low_rank_3 = 2131100005;
        public static final int low_rank_4 = 2131100006;
        public static final int low_rank_5 = 2131100007;
        public static final int memory_1 = 2131100667;
        public static final int memory_2 = 2131100668;
        public static final int memory_3 = 2131100669;
        public static final int memory_4 = 2131100670;
        public static final int memory_5 = 2131100671;
        public static final int mentalagility_1 = 2131100672;
        public static final int mentalagility_2 = 2131100673;
        public static final int mentalagility_3 = 2131100674;
        public static final int mentalagility_4 = 2131100675;
        public static final int mentalagility_5 = 2131100676;
        public static final int meter_clear = 2131100677;
        public static final int meter_green = 2131100678;
        public static final int meter_light_green = 2131100679;
        public static final int meter_orange = 2131100680;
        public static final int meter_red = 2131100681;
        public static final int meter_yellow = 2131100682;
        public static final int new_peak_blue_dark = 2131100738;
        public static final int new_peak_blue_light = 2131100739;
        public static final int orange_dark = 2131100747;
        public static final int orange_darker = 2131100748;
        public static final int orange_darkish = 2131100749;
        public static final int orange_default = 2131100750;
        public static final int orange_light = 2131100751;
        public static final int orange_lighter = 2131100752;
        public static final int paypal_blue = 2131100753;
        public static final int peak_blue_1 = 2131100754;
        public static final int peak_blue_2 = 2131100755;
        public static final int peak_blue_3 = 2131100756;
        public static final int peak_blue_3_20 = 2131100757;
        public static final int peak_blue_3_67 = 2131100758;
        public static final int peak_blue_4 = 2131100759;
        public static final int peak_blue_5 = 2131100760;
        public static final int peak_blue_dark = 2131100761;
        public static final int peak_blue_dark_80_alpha = 2131100762;
        public static final int peak_blue_darker = 2131100763;
        public static final int peak_blue_default = 2131100764;
        public static final int peak_blue_default_60_alpha = 2131100765;
        public static final int peak_blue_default_80_alpha = 2131100766;
        public static final int peak_blue_highlight = 2131100767;
        public static final int peak_blue_light = 2131100768;
        public static final int peak_blue_lighter = 2131100769;
        public static final int peak_blue_overlay = 2131100770;
        public static final int peak_grey_1 = 2131100771;
        public static final int peak_grey_2 = 2131100772;
        public static final int peak_grey_3 = 2131100773;
        public static final int peak_grey_4 = 2131100774;
        public static final int peak_grey_5 = 2131100775;
        public static final int peak_grey_6 = 2131100776;
        public static final int pink_80_alpha = 2131100777;
        public static final int pink_90_alpha = 2131100778;
        public static final int pink_overlay = 2131100779;
        public static final int problem_solving_1 = 2131100790;
        public static final int problem_solving_2 = 2131100791;
        public static final int problem_solving_3 = 2131100792;
        public static final int problem_solving_4 = 2131100793;
        public static final int problem_solving_5 = 2131100794;
        public static final int purple_dark = 2131100795;
        public static final int purple_darker = 2131100796;
        public static final int purple_default = 2131100797;
        public static final int purple_light = 2131100798;
        public static final int purple_lighter = 2131100799;
        public static final int raspberry_dark = 2131100800;
        public static final int raspberry_darker = 2131100801;
        public static final int raspberry_default = 2131100802;
        public static final int raspberry_light = 2131100803;
        public static final int raspberry_lighter = 2131100804;
        public static final int red_violet_dark = 2131100806;
        public static final int red_violet_darker = 2131100807;
        public static final int red_violet_default = 2131100808;
        public static final int red_violet_light = 2131100809;
        public static final int red_violet_lighter = 2131100810;
        public static final int salmon_dark = 2131100813;
        public static final int salmon_darker = 2131100814;
        public static final int salmon_default = 2131100815;
        public static final int salmon_light = 2131100816;
        public static final int salmon_lighter = 2131100817;
        public static final int silver = 2131100824;
        public static final int smooth_sailing_1 = 2131100825;
        public static final int smooth_sailing_2 = 2131100826;
        public static final int smooth_sailing_3 = 2131100827;
        public static final int smooth_sailing_4 = 2131100828;
        public static final int smooth_sailing_5 = 2131100829;
        public static final int stats_button_blue = 2131100830;
        public static final int stats_button_blue_dark = 2131100831;
        public static final int stats_button_green = 2131100832;
        public static final int stats_button_orange = 2131100833;
        public static final int stats_button_orange_dark = 2131100834;
        public static final int stats_button_red = 2131100835;
        public static final int tangerine_dark = 2131100845;
        public static final int tangerine_darker = 2131100846;
        public static final int tangerine_default = 2131100847;
        public static final int tangerine_light = 2131100848;
        public static final int tangerine_lighter = 2131100849;
        public static final int teal_dark = 2131100855;
        public static final int teal_darker = 2131100856;
        public static final int teal_default = 2131100857;
        public static final int teal_light = 2131100858;
        public static final int teal_lighter = 2131100859;
        public static final int topaz_dark = 2131100866;
        public static final int topaz_darker = 2131100867;
        public static final int topaz_default = 2131100868;
        public static final int topaz_light = 2131100869;
        public static final int topaz_lighter = 2131100870;
        public static final int transparent = 2131100871;
        public static final int turquoise_dark = 2131100887;
        public static final int turquoise_darker = 2131100888;
        public static final int turquoise_default = 2131100889;
        public static final int turquoise_light = 2131100890;
        public static final int turquoise_lighter = 2131100891;
        public static final int tutx_postgame_overlay = 2131100892;
        public static final int violet_dark = 2131100893;
        public static final int violet_darker = 2131100894;
        public static final int violet_default = 2131100895;
        public static final int violet_light = 2131100896;
        public static final int violet_lighter = 2131100897;
        public static final int weakest_rank_1 = 2131100898;
        public static final int weakest_rank_2 = 2131100899;
        public static final int weakest_rank_3 = 2131100900;
        public static final int weakest_rank_4 = 2131100901;
        public static final int weakest_rank_5 = 2131100902;
        public static final int white = 2131100903;
        public static final int white_10_alpha = 2131100904;
        public static final int white_13_alpha = 2131100905;
        public static final int white_20_alpha = 2131100906;
        public static final int white_30_alpha = 2131100907;
        public static final int white_40_alpha = 2131100908;
        public static final int white_50_alpha = 2131100909;
        public static final int white_60_alpha = 2131100910;
        public static final int white_70_alpha = 2131100911;
        public static final int white_90_alpha = 2131100912;
        public static final int workout_summary_grey = 2131100914;
        public static final int workout_summary_light_grey = 2131100915;
        public static final int workout_summary_meter_clear = 2131100916;
        public static final int workout_summary_tip_background = 2131100917;
        public static final int xmas_dark = 2131100918;
        public static final int xmas_darker = 2131100919;
        public static final int xmas_default = 2131100920;
        public static final int xmas_default_50_alpha = 2131100921;
        public static final int xmas_light = 2131100922;
        public static final int xmas_lighter = 2131100923;

        private color() {
        }
    }

    public static final class dimen {
        public static final int action_bar_elevation = 2131165265;
        /**
         * BarChartView specific
         */
        public static final int barchartview_bar_corner_radius = 2131165286;
        public static final int barchartview_bar_space = 2131165287;
        /**
         * BarChartView specific
         */
        public static final int barchartview_bar_width = 2131165288;
        public static final int barchartview_grid_thickness = 2131165289;
        /**
         * BarChartView specific
         */
        public static final int barchartview_label_text_size = 2131165290;
        public static final int barchartview_label_vertical_margin = 2131165291;
        public static final int barchartview_value_horizontal_margin = 2131165292;
        /**
         * BarChartView specific
         */
        public static final int barchartview_value_text_size = 2131165293;
        public static final int body_text_size_max = 2131165296;
        public static final int bottom_sheet_rounded_corner_radius = 2131165297;
        public static final int bottom_sheet_rounded_corner_radius_left_padding = 2131165298;
        public static final int bottom_sheet_rounded_corner_radius_right_padding = 2131165299;
        public static final int bottom_sheet_rounded_corner_radius_top_padding = 2131165300;
        public static final int button_view_with_header_label_size = 2131165319;
        public static final int button_view_with_header_subtitle_size = 2131165320;
        public static final int button_view_with_header_title_size = 2131165321;
        public static final int button_view_with_header_value_size = 2131165322;
        public static final int chart_tooltip_helper_text_size = 2131165333;
        public static final int chart_tooltip_helper_tooltip_connector_height = 2131165334;
        public static final int chart_tooltip_helper_tooltip_connector_width = 2131165335;
        public static final int chart_tooltip_helper_tooltip_min_height = 2131165336;
        public static final int chart_tooltip_helper_tooltip_min_width = 2131165337;
        public static final int chart_tooltip_helper_tooltip_padding = 2131165338;
        public static final int chart_tooltip_helper_tooltip_radius = 2131165339;
        public static final int circular_progress_view_default_stroke_width = 2131165340;
        public static final int countdownbarview_left_padding = 2131165365;
        public static final int crm_card_gradient_angle = 2131165366;
        public static final int distributionchartview_grid_thickness = 2131165430;
        public static final int distributionchartview_label_horizontal_margin = 2131165431;
        public static final int distributionchartview_label_text_size = 2131165432;
        public static final int ftue_revamp_circular_image_max = 2131165477;
        public static final int ftue_revamp_circular_image_min = 2131165478;
        public static final int ftue_revamp_margin_sides = 2131165479;
        public static final int ftue_revamp_margin_top = 2131165480;
        public static final int gradient_angle_default = 2131165488;
        public static final int h1_text_size = 2131165489;
        public static final int h2_text_size = 2131165490;
        public static final int horizontalbarchartview_color_ribbon_width = 2131165502;
        public static final int horizontalbarchartview_icon_left_margin = 2131165503;
        public static final int horizontalbarchartview_icon_right_margin = 2131165504;
        public static final int horizontalbarchartview_label_size = 2131165505;
        public static final int line_chart_view_default_tooltip_height = 2131165551;
        public static final int line_chart_view_default_tooltip_width = 2131165552;
        public static final int line_chart_view_rounded_tooltip_radius = 2131165553;
        public static final int line_chart_view_tooltip_connector_height = 2131165554;
        public static final int line_chart_view_tooltip_connector_width = 2131165555;
        public static final int line_chart_view_tooltip_padding_horizontal = 2131165556;
        public static final int line_chart_view_tooltip_padding_vertical = 2131165557;
        public static final int line_chart_view_tooltip_text_size = 2131165558;
        public static final int nav_drawer_width = 2131166197;
        public static final int overlay_action_bar_elevation = 2131166221;
        public static final int page_indicator_default_size = 2131166223;
        public static final int page_indicator_default_spacing = 2131166224;
        public static final int page_indicator_selected_size = 2131166225;
        public static final int pbs_progress_bar_label_size = 2131166226;
        /**
         * RadarChartView specific
         */
        public static final int radarchartview_label_size = 2131166258;
        /**
         * RadarChartView specific
         */
        public static final int radarchartview_label_size_share = 2131166259;
        /**
         * RingChartView specific
         */
        public static final int ringchartview_inner_oval_stroke = 2131166276;
        /**
         * RingChartView specific
         */
        public static final int ringchartview_inner_radius = 2131166277;
        /**
         * RingChartView specific
         */
        public static final int ringchartview_label_text_size = 2131166278;
        /**
         * RingChartView specific
         */
        public static final int ringchartview_outer_oval_stroke = 2131166279;
        /**
         * RingChartView specific
         */
        public static final int ringchartview_outer_radius = 2131166280;
        /**
         * RingChartView specific
         */
        public static final int ringchartview_value_text_size = 2131166281;
        public static final int revamp_body_text_size_max = 2131166268;
        public static final int revamp_body_text_size_min = 2131166269;
        public static final int revamp_h1_text_size_max = 2131166270;
        public static final int revamp_h1_text_size_min = 2131166271;
        public static final int revamp_h2_text_size_max = 2131166272;
        public static final int revamp_h2_text_size_min = 2131166273;
        public static final int revamp_text_size_granularity = 2131166274;
        public static final int target_circularmeter_stroke = 2131166289;
        public static final int title_text_size = 2131166291;
        /**
         * Padding for background with WordChartView
         */
        public static final int wordchartview_background_background_vertical_margin = 2131166311;
        public static final int wordchartview_background_corner_radius = 2131166312;
        public static final int wordchartview_value_text_size = 2131166313;
        public static final int workout_item_game_icon_size = 2131166352;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_authentication_button = 2131231222;
        public static final int bg_filled_button = 2131231223;
        public static final int bg_green_outlined_button = 2131231224;
        public static final int bg_outlined_button = 2131231226;
        public static final int bg_rounded = 2131231227;
        public static final int bg_rounded_bottom_sheet = 2131231228;
        public static final int bg_rounded_outlined = 2131231229;
        public static final int bg_text_button = 2131231230;
        public static final int button_background = 2131231266;
        public static final int button_background_on_primary = 2131231285;
        public static final int button_text_background_with_ripple = 2131231342;
        public static final int button_white_round_with_grey_border = 2131231347;
        public static final int button_with_border_background = 2131231349;
        public static final int dotted_line_separator = 2131231531;
        public static final int expandable_text_view_fade = 2131231647;
        public static final int grid_divider = 2131231844;
        public static final int ic_circle_flag = 2131231901;
        public static final int icon_check_upsell_benefits = 2131232006;
        public static final int left_header = 2131232066;
        public static final int letter_cell_background = 2131232068;
        public static final int line_divider = 2131232073;
        public static final int page_indicator = 2131232433;
        public static final int right_header = 2131232640;
        public static final int rounded_background_white = 2131232651;
        public static final int rounded_corner_rectangle = 2131232653;
        public static final int row_drawable_selector = 2131232662;
        public static final int snackbar_background = 2131232715;
        public static final int white_button = 2131233061;

        private drawable() {
        }
    }

    public static final class font {
        public static final int gotham = 2131296256;
        public static final int gotham_ssm_bold = 2131296257;
        public static final int gotham_ssm_book = 2131296258;
        public static final int gotham_ssm_medium = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int absolute = 2131361818;
        public static final int activity_content_framelayout = 2131361909;
        public static final int activity_toolbar_layout = 2131361938;
        public static final int bright = 2131362201;
        public static final int button = 2131362223;
        public static final int category_compare_progress = 2131362288;
        public static final int category_progress = 2131362292;
        public static final int complete = 2131362340;
        public static final int dark = 2131362378;
        public static final int emptyView = 2131362779;
        public static final int fullWidthTextButton = 2131362969;
        public static final int iv_workout_item_icon = 2131363333;
        public static final int letter_cell_framelayout = 2131363362;
        public static final int letter_textview = 2131363363;
        public static final int light = 2131363369;
        public static final int link_row_arrow_imageview = 2131363374;
        public static final int link_row_icon_imageview = 2131363375;
        public static final int link_row_title_textview = 2131363376;
        public static final int list_section_header_title_textview = 2131363385;
        public static final int pb_progress_dialog = 2131363863;
        public static final int percentage = 2131363894;
        public static final int progressBar = 2131364116;
        public static final int progressBarBackground = 2131364117;
        public static final int settings_info_inline_row_editable_subtitle_editview = 2131364434;
        public static final int settings_info_inline_row_editable_subtitle_textview = 2131364435;
        public static final int settings_info_inline_row_editable_title_textview = 2131364436;
        public static final int settings_info_inline_row_subtitle_textview = 2131364437;
        public static final int settings_info_inline_row_title_textview = 2131364438;
        public static final int settings_info_inline_row_viewswitcher = 2131364439;
        public static final int settings_info_two_lines_row_action_button = 2131364440;
        public static final int settings_info_two_lines_row_icon_imageview = 2131364441;
        public static final int settings_info_two_lines_row_subtitle_textview = 2131364442;
        public static final int settings_info_two_lines_row_title_textview = 2131364443;
        public static final int settings_link_row_icon_imageview = 2131364444;
        public static final int settings_link_row_loading_progressbar = 2131364445;
        public static final int settings_link_row_title_textview = 2131364446;
        public static final int settings_link_row_two_lines_desc_textview = 2131364447;
        public static final int settings_link_row_two_lines_icon_imageview = 2131364448;
        public static final int settings_link_row_two_lines_loading_progressbar = 2131364449;
        public static final int settings_link_row_two_lines_title_textview = 2131364450;
        public static final int simplified = 2131364495;
        public static final int toggle_line_icon_imageview = 2131364661;
        public static final int toggle_line_label_textview = 2131364662;
        public static final int toggle_line_switch = 2131364663;
        public static final int toggle_two_lines_icon_imageview = 2131364664;
        public static final int toggle_two_lines_subtitle_textview = 2131364665;
        public static final int toggle_two_lines_switch = 2131364666;
        public static final int toggle_two_lines_title_textview = 2131364667;
        public static final int toolbar = 2131364668;
        public static final int toolbar_centered_label_textview = 2131364669;
        public static final int toolbar_label_textview = 2131364670;
        public static final int toolbar_logo_imageview = 2131364671;
        public static final int tv_category_label = 2131364727;
        public static final int tv_category_value = 2131364728;
        public static final int tv_main = 2131364739;
        public static final int tv_progress_dialog_message = 2131364748;
        public static final int tv_workout_item_game = 2131364757;
        public static final int tv_workout_item_game_category = 2131364758;
        public static final int word_row_word_textview = 2131364865;

        private id() {
        }
    }

    public static final class integer {
        public static final int alpha_10_percent = 2131427330;
        public static final int circular_progress_view_default_section_angle = 2131427335;
        public static final int circular_progress_view_default_section_spacing = 2131427336;
        public static final int circular_progress_view_default_startingAngle = 2131427337;
        public static final int circular_progress_view_default_total_sections = 2131427338;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_label_left = 2131558484;
        public static final int activity_label_left_transparent = 2131558485;
        public static final int activity_logo = 2131558489;
        public static final int component_category_comparative_progress = 2131558577;
        public static final int component_category_fading_progress = 2131558578;
        public static final int component_category_progress = 2131558579;
        public static final int dialog_progress = 2131558645;
        public static final int empty_view = 2131558660;
        public static final int filled_button_with_loading_indicator = 2131558680;
        public static final int home_list_section_header = 2131558753;
        public static final int info_inline_row = 2131558804;
        public static final int info_inline_row_editable = 2131558805;
        public static final int info_two_lines_row = 2131558806;
        public static final int info_two_lines_row_with_button = 2131558807;
        public static final int letter_cell = 2131558839;
        public static final int link_row = 2131558848;
        public static final int link_row_image = 2131558849;
        public static final int link_row_two_lines = 2131558850;
        public static final int list_section_header = 2131558852;
        public static final int rv_big_vertical_spacer = 2131559076;
        public static final int rv_horizontal_spacer = 2131559077;
        public static final int rv_vertical_spacer = 2131559078;
        public static final int toggle_line = 2131559110;
        public static final int toggle_two_lines = 2131559111;
        public static final int toolbar_centered_label = 2131559112;
        public static final int toolbar_label_align_left = 2131559113;
        public static final int toolbar_label_align_left_light = 2131559114;
        public static final int toolbar_label_align_left_pinned = 2131559115;
        public static final int toolbar_transparent_label_align_left = 2131559118;
        public static final int toolbar_transparent_label_centered = 2131559119;
        public static final int view_component_body = 2131559129;
        public static final int view_component_full_width_text_button = 2131559135;
        public static final int view_component_workout_item = 2131559141;
        public static final int word_cell = 2131559143;
        public static final int word_row = 2131559144;

        private layout() {
        }
    }

    public static final class raw {
        public static final int rays_and_confetti_lottie_animation = 2131951706;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017280;

        private string() {
        }
    }

    public static final class style {
        public static final int Body = 2132082990;
        /**
         * Texts
         */
        public static final int Body2 = 2132082993;
        public static final int Body_Bold = 2132082991;
        public static final int Body_IconText = 2132082992;
        public static final int BottomSheetDialog = 2132082994;
        /**
         * Bottom sheet
         */
        public static final int BottomSheetDialog_Rounded = 2132082995;
        public static final int BottomSheetStyle_Rounded = 2132082996;
        public static final int Button = 2132082998;
        public static final int Button_Authentication = 2132082999;
        /**
         * Buttons
         */
        public static final int Button_Filled = 2132083000;
        public static final int Button_Filled_White = 2132083001;
        public static final int Button_Outlined = 2132083002;
        public static final int Button_Outlined_Blue = 2132083003;
        public static final int Button_Text = 2132083004;
        public static final int Button_Text_Normal = 2132083005;
        public static final int Button_Text_White = 2132083006;
        public static final int Footnote = 2132083073;
        public static final int Footnote_Large = 2132083074;
        public static final int H1 = 2132083076;
        public static final int H2 = 2132083077;
        public static final int MainButton = 2132083083;
        public static final int Platform_BottomSheetDialog = 2132083130;
        /**
         * Progress bars
         */
        public static final int ProgressBar = 2132083175;
        public static final int ProgressBar_Category = 2132083176;
        public static final int ProgressBar_CategoryComparison = 2132083177;
        public static final int ProgressBar_CategoryLabel = 2132083178;
        public static final int ProgressBar_CategoryProgressLabel = 2132083179;
        public static final int ProgressBar_FadingCategory = 2132083180;
        public static final int ProgressBar_FadingPeakScore = 2132083181;
        public static final int ProgressBar_PeakScore = 2132083182;
        public static final int ProgressBar_Simple = 2132083183;
        public static final int SmallButton = 2132083263;
        public static final int SmallButtonOnPrimary = 2132083264;
        public static final int Snackbar = 2132083266;
        /**
         * Tabs Definitions
         */
        public static final int TabLayout = 2132083269;
        public static final int TabLayout_Blue = 2132083270;
        public static final int TabLayout_Blue_TextAppearance = 2132083271;
        public static final int Title = 2132083651;
        public static final int Title2 = 2132083652;
        public static final int Title2_Bold = 2132083653;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static final int ButtonWithGraph_android_color = 0;
        public static final int ButtonWithSubtitleView_button_subtitle = 0;
        public static final int ButtonWithSubtitleView_button_subtitle_size = 1;
        public static final int ButtonWithSubtitleView_button_text_color = 2;
        public static final int ButtonWithSubtitleView_button_title = 3;
        public static final int ButtonWithSubtitleView_button_title_size = 4;
        public static final int CircularMeter_android_text = 2;
        public static final int CircularMeter_android_textColor = 1;
        public static final int CircularMeter_android_textSize = 0;
        public static final int CircularMeter_emptyColor = 3;
        public static final int CircularMeter_graphRadius = 4;
        public static final int CircularMeter_sectionSpacing = 5;
        public static final int CircularMeter_sectionValue = 6;
        public static final int CircularMeter_startingAngle = 7;
        public static final int CircularMeter_stroke = 8;
        public static final int CircularMeter_textPositionOffset = 9;
        public static final int CircularMeter_total = 10;
        public static final int CircularMeter_typeface = 11;
        public static final int CircularMeter_value = 12;
        public static final int CircularProgressView_check_icon = 0;
        public static final int CircularProgressView_section_angle = 1;
        public static final int CircularProgressView_section_background_color = 2;
        public static final int CircularProgressView_section_color = 3;
        public static final int CircularProgressView_section_spacing = 4;
        public static final int CircularProgressView_sections_completed = 5;
        public static final int CircularProgressView_startingAngle = 6;
        public static final int CircularProgressView_stroke = 7;
        public static final int CircularProgressView_total_sections = 8;
        public static final int CommonProgress_goalHeight = 0;
        public static final int CommonProgress_goalValue = 1;
        public static final int CommonProgress_goalWidth = 2;
        public static final int CommonProgress_progressColor = 3;
        public static final int CountdownBarView_android_color = 2;
        public static final int CountdownBarView_android_text = 1;
        public static final int CountdownBarView_android_textSize = 0;
        public static final int CountdownBarView_backgroundColor = 3;
        public static final int CountdownBarView_emptyColor = 4;
        public static final int CountdownBarView_filledColor = 5;
        public static final int CountdownBarView_maxValue = 6;
        public static final int CountdownBarView_typeface = 7;
        public static final int CountdownBarView_value = 8;
        public static final int ExpandableTextViewWithFont_animationDuration = 0;
        public static final int ExpandableTextViewWithFont_collapsedMaxLine = 1;
        public static final int ExpandableTextViewWithFont_showFadingOverlay = 2;
        public static final int FilledButtonWithLoadingIndicator_android_text = 0;
        public static final int HeaderView_header_label = 0;
        public static final int HeaderView_header_label_size = 1;
        public static final int HeaderView_header_value = 2;
        public static final int HeaderView_header_value_size = 3;
        public static final int HorizontalBarChartView_android_color = 2;
        public static final int HorizontalBarChartView_android_text = 1;
        public static final int HorizontalBarChartView_android_textSize = 0;
        public static final int HorizontalBarChartView_backgroundColor = 3;
        public static final int HorizontalBarChartView_backgroundTextColor = 4;
        public static final int HorizontalBarChartView_displayMode = 5;
        public static final int HorizontalBarChartView_filledColor = 6;
        public static final int HorizontalBarChartView_frontTextColor = 7;
        public static final int HorizontalBarChartView_maxValue = 8;
        public static final int HorizontalBarChartView_typeface = 9;
        public static final int HorizontalBarChartView_value = 10;
        public static final int HorizontalBarChartView_valueTypeface = 11;
        public static final int LineChartView_android_color = 1;
        public static final int LineChartView_android_textSize = 0;
        public static final int LineChartView_displayTooltip = 2;
        public static final int LineChartView_drawAreaGradient = 3;
        public static final int LineChartView_graphDisplayMode = 4;
        public static final int LineChartView_labelMargin = 5;
        public static final int LineChartView_lineColor = 6;
        public static final int LineChartView_lineStroke = 7;
        public static final int LineChartView_maxValue = 8;
        public static final int LineChartView_startingValue = 9;
        public static final int LineChartView_step = 10;
        public static final int LineChartView_tooltipBackgroundColor = 11;
        public static final int LineChartView_tooltipTextColor = 12;
        public static final int MilestoneProgressBar_android_fadingEdgeLength = 0;
        public static final int MilestoneProgressBar_fadeEnd = 1;
        public static final int MilestoneProgressBar_fadeStart = 2;
        public static final int MilestoneProgressBar_goalBorderColor = 3;
        public static final int MilestoneProgressBar_goalBorderCornerRadius = 4;
        public static final int MilestoneProgressBar_goalBorderSize = 5;
        public static final int MilestoneProgressBar_goalColor = 6;
        public static final int MilestoneProgressBar_goalCornerRadius = 7;
        public static final int MilestoneProgressBar_goalHeight = 8;
        public static final int MilestoneProgressBar_goalValue = 9;
        public static final int MilestoneProgressBar_goalWidth = 10;
        public static final int MilestoneProgressBar_milestoneAchievedColor = 11;
        public static final int MilestoneProgressBar_milestoneColor = 12;
        public static final int MilestoneProgressBar_milestoneCornerRadius = 13;
        public static final int MilestoneProgressBar_milestoneDistance = 14;
        public static final int MilestoneProgressBar_milestoneHeight = 15;
        public static final int MilestoneProgressBar_milestoneWidth = 16;
        public static final int OutlinedProgressBar_android_fadingEdgeLength = 0;
        public static final int OutlinedProgressBar_fadeEnd = 1;
        public static final int OutlinedProgressBar_fadeStart = 2;
        public static final int OutlinedProgressBar_goalHeight = 3;
        public static final int OutlinedProgressBar_goalIcon = 4;
        public static final int OutlinedProgressBar_goalValue = 5;
        public static final int OutlinedProgressBar_goalWidth = 6;
        public static final int OutlinedProgressBar_outlineColor = 7;
        public static final int OutlinedProgressBar_outlineSize = 8;
        public static final int ProfileImageBehavior_collapsedTarget = 0;
        public static final int ProgressBar_android_animationDuration = 1;
        public static final int ProgressBar_android_fadingEdgeLength = 0;
        public static final int ProgressBar_componentHeight = 2;
        public static final int ProgressBar_emptyProgressBarHeight = 3;
        public static final int ProgressBar_emptyProgressColor = 4;
        public static final int ProgressBar_fadeEnd = 5;
        public static final int ProgressBar_fadeStart = 6;
        public static final int ProgressBar_maxProgress = 7;
        public static final int ProgressBar_progressBarHeight = 8;
        public static final int ProgressBar_progressColor = 9;
        public static final int RadarChartView_android_textSize = 0;
        public static final int RadarChartView_deltaValue = 1;
        public static final int RadarChartView_maxValue = 2;
        public static final int RadarChartView_radarChartStyle = 3;
        public static final int RadarChartView_startingAngle = 4;
        public static final int RadarChartView_stroke = 5;
        public static final int RadarChartView_typeface = 6;
        public static final int RadarChartView_valueTypeface = 7;
        public static final int RingChartView_inner_oval_stroke = 0;
        public static final int RingChartView_inner_radius = 1;
        public static final int RingChartView_label_font = 2;
        public static final int RingChartView_label_text_size = 3;
        public static final int RingChartView_outer_oval_stroke = 4;
        public static final int RingChartView_outer_radius = 5;
        public static final int RingChartView_start_angle = 6;
        public static final int RingChartView_total_value = 7;
        public static final int RingChartView_value_font = 8;
        public static final int RingChartView_value_text_size = 9;
        public static final int SHRCheckMarkView_check_color = 0;
        public static final int SHRCheckMarkView_check_progress = 1;
        public static final int ScalableLottieAnimationView_lottie_scale_multiplier = 0;
        public static final int ScoreProgressBar_goalMarkIcon = 0;
        public static final int ScoreProgressBar_progressColor = 1;
        public static final int ScrimInsetsView_insetForeground = 0;
        public static final int TextViewWithFont_android_includeFontPadding = 0;
        public static final int TextViewWithFont_customFont = 1;
        public static final int ToggleImageButton_android_checked = 0;
        public static final int[] BarChartView = {};
        public static final int[] ButtonBarContainerTheme = { 2130969621, 2130969622 };
        public static final int[] ButtonWithGraph = { 16843173 };
        public static final int[] ButtonWithSubtitleView = { 2130968759, 2130968760, 2130968761, 2130968762,
                2130968763 };
        public static final int[] CircularMeter = { 16842901, 16842904, 16843087, 2130969091, 2130969256,
                2130969870, 2130969872, 2130969974, 2130969990, 2130970119, 2130970200, 2130970232, 2130970246 };
        public static final int[] CircularProgressView = { 2130968793, 2130969874, 2130969875, 2130969876,
                2130969877, 2130969878, 2130969974, 2130969990, 2130970201 };
        public static final int[] CommonProgress = { 2130969249, 2130969252, 2130969253, 2130969796 };
        public static final int[] CountdownBarView = { 16842901, 16843087, 16843173, 2130968670, 2130969091,
                2130969179, 2130969567, 2130970232, 2130970246 };
        public static final int[] DistributionChartView = {};
        public static final int[] ExpandableTextViewWithFont = { 2130968646, 2130968852, 2130969911 };
        public static final int[] FilledButtonWithLoadingIndicator = { 16843087 };
        public static final int[] HeaderView = { 2130969261, 2130969262, 2130969263, 2130969264 };
        public static final int[] HorizontalBarChartView = { 16842901, 16843087, 16843173, 2130968670, 2130968678,
                2130969043, 2130969179, 2130969238, 2130969567, 2130970232, 2130970246, 2130970247 };
        public static final int[] LineChartView = { 16842901, 16843173, 2130969045, 2130969062, 2130969255,
                2130969365, 2130969461, 2130969464, 2130969567, 2130969975, 2130969989, 2130970193, 2130970198 };
        public static final int[] MilestoneProgressBar = { 16842976, 2130969170, 2130969171, 2130969244, 2130969245,
                2130969246, 2130969247, 2130969248, 2130969249, 2130969252, 2130969253, 2130969624, 2130969625,
                2130969626, 2130969627, 2130969628, 2130969629 };
        public static final int[] OutlinedProgressBar = { 16842976, 2130969170, 2130969171, 2130969249, 2130969250,
                2130969252, 2130969253, 2130969718, 2130969719 };
        public static final int[] ProfileImageBehavior = { 2130968854 };
        public static final int[] ProgressBar = { 16842976, 16843026, 2130968943, 2130969092, 2130969093,
                2130969170, 2130969171, 2130969566, 2130969793, 2130969796 };
        public static final int[] RadarChartView = { 16842901, 2130969029, 2130969567, 2130969804, 2130969974,
                2130969990, 2130970232, 2130970247 };
        public static final int[] RingChartView = { 2130969318, 2130969319, 2130969368, 2130969369, 2130969716,
                2130969717, 2130969973, 2130970202, 2130970248, 2130970249 };
        public static final int[] SHRCheckMarkView = { 2130968792, 2130968794 };
        public static final int[] ScalableLottieAnimationView = { 2130969502 };
        public static final int[] ScoreProgressBar = { 2130969251, 2130969796 };
        public static final int[] ScrimInsetsView = { 2130969321 };
        public static final int[] TextViewWithFont = { 16843103, 2130969004 };
        public static final int[] ToggleImageButton = { 16843014 };

        private styleable() {
        }
    }
}
