package com.quamelio.peak.app;

public final class R {

    public static final class string {

        public static final int ftue_new_upsell_billing_price_free_trial = 0x7f140548;

        public static final int ftue_new_upsell_billing_price_free_trial_v2 = 0x7f140549;

        public static final int ftue_new_upsell_billing_price_free_trial_v2_dynamic = 0x7f14054a;

        public static final int ftue_new_upsell_billing_price_v1 = 0x7f14054b;

        public static final int ftue_new_upsell_billing_price_v2 = 0x7f14054c;

        public static final int ftue_new_upsell_billing_price_v3 = 0x7f14054d;

        public static final int ftue_new_upsell_billing_subscribe_v1 = 0x7f14054e;

        public static final int ftue_new_upsell_billing_subscribe_v2 = 0x7f14054f;

        public static final int ftue_new_upsell_billing_subscribe_v3 = 0x7f140550;

        public static final int ftue_new_upsell_billing_terms_conditions = 0x7f140551;

        public static final int ftue_new_upsell_billing_title_day4 = 0x7f140552;

        public static final int ftue_new_upsell_billing_title_day7 = 0x7f140553;

        public static final int ftue_new_upsell_billing_title_today = 0x7f140554;

        public static final int ftue_new_upsell_dialog_benefit_1 = 0x7f140555;

        public static final int ftue_new_upsell_dialog_benefit_2 = 0x7f140556;

        public static final int ftue_new_upsell_dialog_benefit_3 = 0x7f140557;

        public static final int ftue_new_upsell_dialog_benefit_4 = 0x7f140558;

        public static final int ftue_new_upsell_dialog_button_continue = 0x7f140559;

        public static final int ftue_new_upsell_dialog_get_free_account = 0x7f14055a;

        public static final int ftue_new_upsell_dialog_start_free_trial = 0x7f14055b;

        public static final int ftue_new_upsell_dialog_subtitle = 0x7f14055c;

        public static final int ftue_new_upsell_dialog_title = 0x7f14055d;

        public static final int ftue_new_upsell_dialog_with_trial_subtitle = 0x7f14055e;

        public static final int ftue_new_upsell_dialog_with_trial_text_1 = 0x7f14055f;

        public static final int ftue_new_upsell_dialog_with_trial_text_2 = 0x7f140560;

        public static final int ftue_new_upsell_dialog_with_trial_text_3 = 0x7f140561;

        public static final int ftue_new_upsell_dialog_with_trial_text_4 = 0x7f140562;

        public static final int ftue_new_upsell_enjoy_unlimited_access_msg_v1 = 0x7f140563;

        public static final int ftue_new_upsell_enjoy_unlimited_access_msg_v2 = 0x7f140564;

        public static final int ftue_new_upsell_enjoy_unlimited_access_msg_v3 = 0x7f140565;

        public static final int ftue_new_upsell_enjoy_unlimited_access_msg_v4 = 0x7f140566;

        public static final int ftue_new_upsell_purchase_lifetime_v1 = 0x7f140567;

        public static final int ftue_new_upsell_purchase_lifetime_v2 = 0x7f140568;

        public static final int ftue_new_upsell_purchase_lifetime_v3 = 0x7f140569;

        public static final int ftue_new_upsell_purchase_lifetime_v4 = 0x7f14056a;

        public static final int ftue_new_upsell_subtitle = 0x7f14056b;

        public static final int ftue_new_upsell_subtitle_peak_pro = 0x7f14056c;

        public static final int ftue_new_upsell_title = 0x7f14056d;

        public static final int ftue_password_error_minchars = 0x7f14056e;

        public static final int ftue_password_error_musthave_lowercase = 0x7f14056f;

        public static final int ftue_password_error_musthave_number = 0x7f140570;

        public static final int ftue_password_error_musthave_specialchar = 0x7f140571;

        public static final int ftue_password_error_musthave_uppercase = 0x7f140572;

        public static final int ftue_password_length_error_message = 0x7f140573;

        public static final int ftue_password_matched = 0x7f140574;

        public static final int ftue_password_not_matched = 0x7f140575;

        public static final int ftue_password_strength_strong = 0x7f140576;

        public static final int ftue_password_strength_weak = 0x7f140577;

        public static final int ftue_passwordless_trying_password_error = 0x7f140578;

        public static final int ftue_performance_actionbar_title = 0x7f140579;

        public static final int ftue_performance_description = 0x7f14057a;

        public static final int ftue_performance_title = 0x7f14057b;

        public static final int ftue_performance_title_guest = 0x7f14057c;

        public static final int ftue_plan_duration = 0x7f14057d;

        public static final int ftue_play_with_no_limits = 0x7f14057e;

        public static final int ftue_presignup_facebookpolicy = 0x7f14057f;

        public static final int ftue_presignup_policy = 0x7f140580;

        public static final int ftue_presignup_terms = 0x7f140581;

        public static final int ftue_privacy_sign_action = 0x7f140582;

        public static final int ftue_privacy_sign_body = 0x7f140583;

        public static final int ftue_privacy_sign_policy = 0x7f140584;

        public static final int ftue_privacy_sign_terms = 0x7f140585;

        public static final int ftue_privacy_sign_title = 0x7f140586;

        public static final int ftue_progress_back_cta = 0x7f140587;

        public static final int ftue_questions_button_no = 0x7f140588;

        public static final int ftue_questions_button_yes = 0x7f140589;

        public static final int ftue_questions_ca_fo = 0x7f14058a;

        public static final int ftue_questions_ca_fo_1 = 0x7f14058b;

        public static final int ftue_questions_ca_fo_2 = 0x7f14058c;

        public static final int ftue_questions_ca_fo_3 = 0x7f14058d;

        public static final int ftue_questions_ca_fo_4 = 0x7f14058e;

        public static final int ftue_questions_ca_fo_description = 0x7f14058f;

        public static final int ftue_questions_ca_fo_science = 0x7f140590;

        public static final int ftue_questions_ca_la = 0x7f140591;

        public static final int ftue_questions_ca_la_1 = 0x7f140592;

        public static final int ftue_questions_ca_la_2 = 0x7f140593;

        public static final int ftue_questions_ca_la_3 = 0x7f140594;

        public static final int ftue_questions_ca_la_4 = 0x7f140595;

        public static final int ftue_questions_ca_la_description = 0x7f140596;

        public static final int ftue_questions_ca_la_science = 0x7f140597;

        public static final int ftue_questions_ca_ma = 0x7f140598;

        public static final int ftue_questions_ca_ma_1 = 0x7f140599;

        public static final int ftue_questions_ca_ma_2 = 0x7f14059a;

        public static final int ftue_questions_ca_ma_3 = 0x7f14059b;

        public static final int ftue_questions_ca_ma_4 = 0x7f14059c;

        public static final int ftue_questions_ca_ma_description = 0x7f14059d;

        public static final int ftue_questions_ca_ma_science = 0x7f14059e;

        public static final int ftue_questions_ca_me = 0x7f14059f;

        public static final int ftue_questions_ca_me_1 = 0x7f1405a0;

        public static final int ftue_questions_ca_me_2 = 0x7f1405a1;

        public static final int ftue_questions_ca_me_3 = 0x7f1405a2;

        public static final int ftue_questions_ca_me_4 = 0x7f1405a3;

        public static final int ftue_questions_ca_me_description = 0x7f1405a4;

        public static final int ftue_questions_ca_me_science = 0x7f1405a5;

        public static final int ftue_questions_ca_pe_1 = 0x7f1405a6;

        public static final int ftue_questions_ca_pe_2 = 0x7f1405a7;

        public static final int ftue_questions_ca_pe_3 = 0x7f1405a8;

        public static final int ftue_questions_ca_pe_4 = 0x7f1405a9;

        public static final int ftue_questions_ca_pe_description = 0x7f1405aa;

        public static final int ftue_questions_ca_pe_science = 0x7f1405ab;

        public static final int ftue_questions_ca_ps = 0x7f1405ac;

        public static final int ftue_questions_ca_ps_1 = 0x7f1405ad;

        public static final int ftue_questions_ca_ps_2 = 0x7f1405ae;

        public static final int ftue_questions_ca_ps_3 = 0x7f1405af;

        public static final int ftue_questions_ca_ps_4 = 0x7f1405b0;

        public static final int ftue_questions_ca_ps_description = 0x7f1405b1;

        public static final int ftue_questions_ca_ps_science = 0x7f1405b2;

        public static final int ftue_questions_header = 0x7f1405b3;

        public static final int ftue_questions_subtitle = 0x7f1405b4;

        public static final int ftue_quiz_intro_cta = 0x7f1405b5;

        public static final int ftue_quiz_intro_description = 0x7f1405b6;

        public static final int ftue_quiz_intro_title = 0x7f1405b7;

        public static final int ftue_reminders_actionbar_title = 0x7f1405b8;

        public static final int ftue_reminders_cta_maybe_later = 0x7f1405b9;

        public static final int ftue_reminders_cta_set_reminders = 0x7f1405ba;

        public static final int ftue_reminders_subtitle = 0x7f1405bb;

        public static final int ftue_reminders_title = 0x7f1405bc;

        public static final int ftue_report_congrats_message = 0x7f1405bd;

        public static final int ftue_report_congrats_title = 0x7f1405be;

        public static final int ftue_report_info_pbs_explanation_body = 0x7f1405bf;

        public static final int ftue_report_info_pbs_explanation_subtitle = 0x7f1405c0;

        public static final int ftue_report_info_pbs_explanation_title = 0x7f1405c1;

        public static final int ftue_report_info_pbs_title = 0x7f1405c2;

        public static final int ftue_report_results_pbs_item_subtitle = 0x7f1405c3;

        public static final int ftue_report_results_pbs_item_title = 0x7f1405c4;

        public static final int ftue_report_results_subtitle = 0x7f1405c5;

        public static final int ftue_report_results_title = 0x7f1405c6;

        public static final int ftue_resend_otp = 0x7f1405c7;

        public static final int ftue_revamp_brainteaser_bt_gmm_question = 0x7f1405c8;

        public static final int ftue_revamp_brainteaser_bt_lgc_question = 0x7f1405c9;

        public static final int ftue_revamp_brainteaser_bt_lng_easiest_answer_1 = 0x7f1405ca;

        public static final int ftue_revamp_brainteaser_bt_lng_easiest_answer_2 = 0x7f1405cb;

        public static final int ftue_revamp_brainteaser_bt_lng_easiest_answer_3 = 0x7f1405cc;

        public static final int ftue_revamp_brainteaser_bt_lng_easiest_answer_4 = 0x7f1405cd;

        public static final int ftue_revamp_brainteaser_bt_lng_easy_answer_1 = 0x7f1405ce;

        public static final int ftue_revamp_brainteaser_bt_lng_easy_answer_2 = 0x7f1405cf;

        public static final int ftue_revamp_brainteaser_bt_lng_easy_answer_3 = 0x7f1405d0;

        public static final int ftue_revamp_brainteaser_bt_lng_easy_answer_4 = 0x7f1405d1;

        public static final int ftue_revamp_brainteaser_bt_lng_hard_answer_1 = 0x7f1405d2;

        public static final int ftue_revamp_brainteaser_bt_lng_hard_answer_2 = 0x7f1405d3;

        public static final int ftue_revamp_brainteaser_bt_lng_hard_answer_3 = 0x7f1405d4;

        public static final int ftue_revamp_brainteaser_bt_lng_hard_answer_4 = 0x7f1405d5;

        public static final int ftue_revamp_brainteaser_bt_lng_hardest_answer_1 = 0x7f1405d6;

        public static final int ftue_revamp_brainteaser_bt_lng_hardest_answer_2 = 0x7f1405d7;

        public static final int ftue_revamp_brainteaser_bt_lng_hardest_answer_3 = 0x7f1405d8;

        public static final int ftue_revamp_brainteaser_bt_lng_hardest_answer_4 = 0x7f1405d9;

        public static final int ftue_revamp_brainteaser_bt_lng_medium_answer_1 = 0x7f1405da;

        public static final int ftue_revamp_brainteaser_bt_lng_medium_answer_2 = 0x7f1405db;

        public static final int ftue_revamp_brainteaser_bt_lng_medium_answer_3 = 0x7f1405dc;

        public static final int ftue_revamp_brainteaser_bt_lng_medium_answer_4 = 0x7f1405dd;

        public static final int ftue_revamp_brainteaser_bt_lng_question_part1 = 0x7f1405de;

        public static final int ftue_revamp_brainteaser_bt_lng_question_part2 = 0x7f1405df;

        public static final int ftue_revamp_brainteaser_bt_lng_question_part3 = 0x7f1405e0;

        public static final int ftue_revamp_brainteaser_bt_vtg_question = 0x7f1405e1;

        public static final int ftue_revanp_brainteaser_bt_mth_question = 0x7f1405e2;

        public static final int ftue_seconds_timer = 0x7f1405e3;

        public static final int ftue_secure_with_store = 0x7f1405e4;

        public static final int ftue_signup_confirm_password = 0x7f1405e5;

        public static final int ftue_subscription_terms = 0x7f1405e6;

        public static final int ftue_try_free_unlock = 0x7f1405e7;

        public static final int ftue_try_with_new_mail = 0x7f1405e8;

        public static final int ftue_unlock_all_features = 0x7f1405e9;

        public static final int ftue_update_profile = 0x7f1405ea;

        public static final int ftue_upsell_free_limitation = 0x7f1405eb;

        public static final int ftue_upsell_no_thanks = 0x7f1405ec;

        public static final int ftue_userdetails_done = 0x7f1405ed;

        public static final int ftue_userdetails_next = 0x7f1405ee;

        public static final int ftue_userdetails_previous = 0x7f1405ef;

        public static final int ftue_userdetails_subtitle = 0x7f1405f0;

        public static final int ftue_userdetails_title = 0x7f1405f1;

        public static final int ftue_validate_email_dialog_done_msg = 0x7f1405f2;

        public static final int ftue_validate_email_dialog_waiting_msg = 0x7f1405f3;

        public static final int ftue_validate_otp_dialog_waiting_msg = 0x7f1405f4;

        public static final int ftue_welcome_carousel_subtitle_0 = 0x7f1405f5;

        public static final int ftue_welcome_carousel_subtitle_1 = 0x7f1405f6;

        public static final int ftue_welcome_carousel_subtitle_2 = 0x7f1405f7;

        public static final int ftue_welcome_carousel_subtitle_3 = 0x7f1405f8;

        public static final int ftue_welcome_carousel_subtitle_4 = 0x7f1405f9;

        public static final int ftue_welcome_carousel_title_0 = 0x7f1405fa;

        public static final int ftue_welcome_carousel_title_1 = 0x7f1405fb;

        public static final int ftue_welcome_carousel_title_2 = 0x7f1405fc;

        public static final int ftue_welcome_carousel_title_3 = 0x7f1405fd;

        public static final int ftue_welcome_carousel_title_4 = 0x7f1405fe;

        public static final int ftue_welcome_screen_button_skip = 0x7f1405ff;

        public static final int ftue_welcome_screen_button_start = 0x7f140600;

        public static final int ftue_welcome_screen_focus_description = 0x7f140601;

        public static final int ftue_welcome_screen_focus_title = 0x7f140602;

        public static final int ftue_welcome_screen_intro_title = 0x7f140603;

        public static final int ftue_welcome_screen_memory_description = 0x7f140604;

        public static final int ftue_welcome_screen_memory_title = 0x7f140605;

        public static final int ftue_welcome_screen_problems_description = 0x7f140606;

        public static final int ftue_welcome_screen_problems_title = 0x7f140607;

        public static final int ftue_welcome_screen_terms_and_privacy = 0x7f140608;

        public static final int ftue_welcome_signin_label_cta = 0x7f140609;

        public static final int ftue_welcome_start_label_cta = 0x7f14060a;

        public static final int ftue_why_real_email_needed_fraccountcreation = 0x7f14060b;

        public static final int ftue_why_real_email_needed_point1 = 0x7f14060c;

        public static final int ftue_why_real_email_needed_point2 = 0x7f14060d;

        public static final int ftue_why_real_email_needed_point3 = 0x7f14060e;

        public static final int ftue_workout_upsell_badge = 0x7f14060f;

        public static final int ftue_workout_upsell_benefits_1 = 0x7f140610;

        public static final int ftue_workout_upsell_benefits_2 = 0x7f140611;

        public static final int ftue_workout_upsell_billing_terms_conditions = 0x7f140612;

        public static final int ftue_workout_upsell_skip_cta = 0x7f140613;

        public static final int ftue_workout_upsell_title = 0x7f140614;

        public static final int ftue_workout_upsell_workout_subtitle = 0x7f140615;

        public static final int ftue_workout_upsell_workout_title = 0x7f140616;

        public static final int game_name_bab = 0x7f14061b;

        public static final int game_name_bag = 0x7f14061c;

        public static final int game_name_blk = 0x7f14061d;

        public static final int game_name_bou = 0x7f14061e;

        public static final int game_name_dec = 0x7f14061f;

        public static final int game_name_dod = 0x7f140620;

        public static final int game_name_edf = 0x7f140621;

        public static final int game_name_flp = 0x7f140622;

        public static final int game_name_ftf = 0x7f140623;

        public static final int game_name_gro = 0x7f140624;

        public static final int game_name_jmp = 0x7f140625;

        public static final int game_name_lth = 0x7f140626;

        public static final int game_name_mam = 0x7f140627;

        public static final int game_name_mem = 0x7f140628;

        public static final int game_name_mon = 0x7f140629;

        public static final int game_name_monh = 0x7f14062a;

        public static final int game_name_mov = 0x7f14062b;

        public static final int game_name_msr = 0x7f14062c;

        public static final int game_name_nin = 0x7f14062d;

        public static final int game_name_obj = 0x7f14062e;

        public static final int game_name_pix = 0x7f14062f;

        public static final int game_name_rbp = 0x7f140630;

        public static final int game_name_rfc = 0x7f140631;

        public static final int game_name_rfp = 0x7f140632;

        public static final int game_name_rus = 0x7f140633;

        public static final int game_name_shp = 0x7f140634;

        public static final int game_name_sic = 0x7f140635;

        public static final int game_name_sli = 0x7f140636;

        public static final int game_name_smi = 0x7f140637;

        public static final int game_name_spi = 0x7f140638;

        public static final int game_name_sps = 0x7f140639;

        public static final int game_name_srb = 0x7f14063a;

        public static final int game_name_tap = 0x7f14063b;

        public static final int game_name_tcr = 0x7f14063c;

        public static final int game_name_tra = 0x7f14063d;

        public static final int game_name_tru = 0x7f14063e;

        public static final int game_name_tun = 0x7f14063f;

        public static final int game_name_tut = 0x7f140640;

        public static final int game_name_tutx = 0x7f140641;

        public static final int game_name_uni = 0x7f140642;

        public static final int game_name_wal = 0x7f140643;

        public static final int game_name_whu = 0x7f140644;

        public static final int game_name_wiz = 0x7f140645;

        public static final int game_name_wof = 0x7f140646;

        public static final int game_name_wpa = 0x7f140647;

        public static final int game_name_wpr = 0x7f140648;

        public static final int game_name_zag = 0x7f140649;

        public static final int game_of_the_day = 0x7f14064a;

        public static final int game_of_the_day_title = 0x7f14064b;

        public static final int game_rewards_continue = 0x7f14064c;

        public static final int game_rewards_friends_you_beat = 0x7f14064d;

        public static final int game_rewards_your_score = 0x7f14064e;

        public static final int game_summary_insights_block_message = 0x7f14064f;

        public static final int game_summary_insights_block_message_ftue = 0x7f140650;

        public static final int game_summary_insights_block_title = 0x7f140651;

        public static final int game_summary_insights_block_title_ftue = 0x7f140652;

        public static final int game_summary_score_evolution = 0x7f140653;

        public static final int game_summary_score_evolution_rank_down = 0x7f140654;

        public static final int game_summary_score_evolution_rank_up = 0x7f140655;

        public static final int game_summary_screen_title = 0x7f140656;

        public static final int game_summary_tip_card_title = 0x7f140657;

        public static final int gameinsight_all_words_title = 0x7f140658;

        public static final int gameinsight_bab_correct_words = 0x7f140659;

        public static final int gameinsight_bab_longest_word = 0x7f14065a;

        public static final int gameinsight_bag_cities_remembered = 0x7f14065b;

        public static final int gameinsight_bou_maximum_bumpers = 0x7f14065c;

        public static final int gameinsight_edf_destroyed_meteors = 0x7f14065d;

        public static final int gameinsight_flp_average_solving_time = 0x7f14065e;

        public static final int gameinsight_flp_correct_words = 0x7f14065f;

        public static final int gameinsight_ftf_average_solving_time = 0x7f140660;

        public static final int gameinsight_ftf_correct_answers = 0x7f140661;

        public static final int gameinsight_gro_correct_words = 0x7f140662;

        public static final int gameinsight_gro_highest_scoring_word = 0x7f140663;

        public static final int gameinsight_hap_average_solving_time = 0x7f140664;

        public static final int gameinsight_jmp_average_solving_time = 0x7f140665;

        public static final int gameinsight_legend_npeople = 0x7f140666;

        public static final int gameinsight_legend_other = 0x7f140667;

        public static final int gameinsight_legend_you = 0x7f140668;

        public static final int gameinsight_list_of_words_action_title = 0x7f140669;

        public static final int gameinsight_lth_correct_pops = 0x7f14066a;

        public static final int gameinsight_mem_maximum_tiles = 0x7f14066b;

        public static final int gameinsight_mon_maximum_obstacles = 0x7f14066c;

        public static final int gameinsight_quantile_01_10 = 0x7f14066d;

        public static final int gameinsight_quantile_100 = 0x7f14066e;

        public static final int gameinsight_quantile_10_45 = 0x7f14066f;

        public static final int gameinsight_quantile_45_55 = 0x7f140670;

        public static final int gameinsight_quantile_55_90 = 0x7f140671;

        public static final int gameinsight_quantile_90_99 = 0x7f140672;

        public static final int gameinsight_smi_smiley_faces = 0x7f140673;

        public static final int gameinsight_sps_monster_dismissed = 0x7f140674;

        public static final int gameinsight_title_bab_correct_words = 0x7f140675;

        public static final int gameinsight_title_bab_longest_word = 0x7f140676;

        public static final int gameinsight_title_bag_cities_remembered = 0x7f140677;

        public static final int gameinsight_title_bou_maximum_bumpers = 0x7f140678;

        public static final int gameinsight_title_edf_destroyed_meteors = 0x7f140679;

        public static final int gameinsight_title_flp_average_solving_time = 0x7f14067a;

        public static final int gameinsight_title_flp_correct_words = 0x7f14067b;

        public static final int gameinsight_title_ftf_average_solving_time = 0x7f14067c;

        public static final int gameinsight_title_ftf_correct_answers = 0x7f14067d;

        public static final int gameinsight_title_gro_correct_words = 0x7f14067e;

        public static final int gameinsight_title_gro_highest_scoring_word = 0x7f14067f;

        public static final int gameinsight_title_hap_average_solving_time = 0x7f140680;

        public static final int gameinsight_title_jmp_average_solving_time = 0x7f140681;

        public static final int gameinsight_title_lth_correct_pops = 0x7f140682;

        public static final int gameinsight_title_mem_maximum_tiles = 0x7f140683;

        public static final int gameinsight_title_mon_maximum_obstacles = 0x7f140684;

        public static final int gameinsight_title_smi_smiley_faces = 0x7f140685;

        public static final int gameinsight_title_sps_monster_dismissed = 0x7f140686;

        public static final int gameinsight_title_tru_average_accuracy = 0x7f140687;

        public static final int gameinsight_title_wof_correct_words = 0x7f140688;

        public static final int gameinsight_title_wof_highest_scoring_word = 0x7f140689;

        public static final int gameinsight_title_wpa_highest_scoring_word = 0x7f14068a;

        public static final int gameinsight_title_wpa_most_words_created = 0x7f14068b;

        public static final int gameinsight_title_xxx_average_reaction_time = 0x7f14068c;

        public static final int gameinsight_title_xxx_average_solving_time = 0x7f14068d;

        public static final int gameinsight_title_xxx_correct_answers = 0x7f14068e;

        public static final int gameinsight_title_xxx_fastest_round = 0x7f14068f;

        public static final int gameinsight_title_xxx_longest_streak = 0x7f140690;

        public static final int gameinsight_title_xxx_score = 0x7f140691;

        public static final int gameinsight_title_xxx_success_rate = 0x7f140692;

        public static final int gameinsight_title_zag_correct_orbs = 0x7f140693;

        public static final int gameinsight_title_zag_success_rate = 0x7f140694;

        public static final int gameinsight_tru_average_accuracy = 0x7f140695;

        public static final int gameinsight_unit_bad_peakster_pl = 0x7f140696;
    }

}
