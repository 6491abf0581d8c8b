package com.quamelio.peak.common.games;

public final class R {
  private R() { }

  public static final class array {
    public static final int frame_length=2130903045;

    public static final int hud_label_color=2130903050;

    public static final int hud_separator_color=2130903051;

    public static final int hud_value_color=2130903052;

    private array() { }
  }

  public static final class bool {
    public static final int include_font_padding=2131034122;

    public static final int incremental_font_loader=2131034123;

    public static final int mipmap_filters_for_fonts=2131034125;

    private bool() { }
  }

  public static final class id {
    public static final int fragment_container_framelayout=2131362913;

    private id() { }
  }

  public static final class layout {
    public static final int activity_advgame_dashboard=2131558432;

    private layout() { }
  }

  public static final class raw {
    public static final int letter_ligature_da=2131951650;

    public static final int letter_ligature_de=2131951651;

    public static final int letter_ligature_en=2131951652;

    public static final int letter_ligature_es=2131951653;

    public static final int letter_ligature_fr=2131951654;

    public static final int letter_ligature_it=2131951655;

    public static final int letter_ligature_ja=2131951656;

    public static final int letter_ligature_nb=2131951657;

    public static final int letter_ligature_nl=2131951658;

    public static final int letter_ligature_pt=2131951659;

    public static final int letter_ligature_sv=2131951660;

    public static final int letter_list_da=2131951661;

    public static final int letter_list_de=2131951662;

    public static final int letter_list_en=2131951663;

    public static final int letter_list_es=2131951664;

    public static final int letter_list_fr=2131951665;

    public static final int letter_list_it=2131951666;

    public static final int letter_list_ja=2131951667;

    public static final int letter_list_nb=2131951668;

    public static final int letter_list_nl=2131951669;

    public static final int letter_list_pt=2131951670;

    public static final int letter_list_sv=2131951671;

    public static final int letter_missing_da=2131951672;

    public static final int letter_missing_de=2131951673;

    public static final int letter_missing_en=2131951674;

    public static final int letter_missing_es=2131951675;

    public static final int letter_missing_fr=2131951676;

    public static final int letter_missing_it=2131951677;

    public static final int letter_missing_ja=2131951678;

    public static final int letter_missing_nb=2131951679;

    public static final int letter_missing_nl=2131951680;

    public static final int letter_missing_pt=2131951681;

    public static final int letter_missing_sv=2131951682;

    public static final int letter_scores_da=2131951683;

    public static final int letter_scores_de=2131951684;

    public static final int letter_scores_en=2131951685;

    public static final int letter_scores_es=2131951686;

    public static final int letter_scores_fr=2131951687;

    public static final int letter_scores_ja=2131951688;

    public static final int letter_scores_nb=2131951689;

    public static final int letter_scores_nl=2131951690;

    public static final int letter_scores_pt=2131951691;

    public static final int letter_scores_sv=2131951692;

    public static final int wpa_config_test=2131951748;

    private raw() { }
  }

  public static final class string {
    public static final int assets_quality=2132017319;

    public static final int bonus_label=2132017391;

    public static final int button_false=2132017462;

    public static final int button_no=2132017463;

    public static final int button_partly=2132017464;

    public static final int button_true=2132017465;

    public static final int button_yes=2132017466;

    public static final int font_berry_rotunda=2132018259;

    public static final int font_electronic_hw=2132018260;

    public static final int font_gotham_black=2132018261;

    public static final int font_gotham_bold=2132018262;

    public static final int font_gotham_book=2132018263;

    public static final int font_gotham_light=2132018264;

    public static final int font_gotham_medium=2132018265;

    public static final int font_montserrat_bold=2132018266;

    public static final int font_montserrat_regular=2132018267;

    public static final int font_ubuntu_bold=2132018268;

    public static final int game_default_bg_color=2132018711;

    public static final int game_hud_rounds_label=2132018712;

    public static final int game_hud_score_label=2132018713;

    public static final int game_hud_timer_label=2132018714;

    public static final int gameshud_finalscore=2132018912;

    public static final int gameshud_multiplier=2132018914;

    public static final int key_submit_button=2132019471;

    public static final int keyboard_keys_row_one=2132019472;

    public static final int keyboard_keys_row_three=2132019473;

    public static final int keyboard_keys_row_two=2132019474;

    public static final int language_code=2132019476;

    public static final int pause_panel_exit_button=2132019811;

    public static final int pause_panel_help_button=2132019812;

    public static final int pause_panel_restart_button=2132019813;

    public static final int pause_panel_resume_button=2132019814;

    public static final int pause_panel_skip_button=2132019815;

    public static final int pause_panel_sound_label=2132019816;

    public static final int pause_panel_title=2132019817;

    public static final int pro_badge_text=2132020063;

    public static final int restart_norestartleft_text=2132020202;

    public static final int restart_one_remains_free_restart_left_text=2132020203;

    public static final int restart_remains_free_restart_left_text=2132020204;

    public static final int restart_unlockable_text=2132020205;

    public static final int score_points=2132020354;

    public static final int start_animation_get_ready=2132020615;

    public static final int tap_for_bonus_label=2132020800;

    private string() { }
  }
}
