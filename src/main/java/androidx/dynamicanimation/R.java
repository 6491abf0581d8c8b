package androidx.dynamicanimation;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int alpha = 0x7f04003e;

    public static final int font = 0x7f040283;

    public static final int fontProviderAuthority = 0x7f040285;

    public static final int fontProviderCerts = 0x7f040286;

    public static final int fontProviderFetchStrategy = 0x7f040288;

    public static final int fontProviderFetchTimeout = 0x7f040289;

    public static final int fontProviderPackage = 0x7f04028a;

    public static final int fontProviderQuery = 0x7f04028b;

    public static final int fontStyle = 0x7f04028d;

    public static final int fontVariationSettings = 0x7f04028e;

    public static final int fontWeight = 0x7f04028f;

    public static final int ttcIndex = 0x7f040677;

    private attr() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f060444;

    public static final int notification_icon_bg_color = 0x7f060445;

    public static final int ripple_material_light = 0x7f06048c;

    public static final int secondary_text_default_material_light = 0x7f060493;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f0700ae;

    public static final int compat_button_inset_vertical_material = 0x7f0700af;

    public static final int compat_button_padding_horizontal_material = 0x7f0700b0;

    public static final int compat_button_padding_vertical_material = 0x7f0700b1;

    public static final int compat_control_corner_material = 0x7f0700b2;

    public static final int compat_notification_large_icon_max_height = 0x7f0700b3;

    public static final int compat_notification_large_icon_max_width = 0x7f0700b4;

    public static final int notification_action_icon_size = 0x7f0703fc;

    public static final int notification_action_text_size = 0x7f0703fd;

    public static final int notification_big_circle_margin = 0x7f0703fe;

    public static final int notification_content_margin_start = 0x7f0703ff;

    public static final int notification_large_icon_height = 0x7f070400;

    public static final int notification_large_icon_width = 0x7f070401;

    public static final int notification_main_column_padding_top = 0x7f070402;

    public static final int notification_media_narrow_margin = 0x7f070403;

    public static final int notification_right_icon_size = 0x7f070404;

    public static final int notification_right_side_padding_top = 0x7f070405;

    public static final int notification_small_icon_background_padding = 0x7f070406;

    public static final int notification_small_icon_size_as_large = 0x7f070407;

    public static final int notification_subtext_size = 0x7f070408;

    public static final int notification_top_pad = 0x7f070409;

    public static final int notification_top_pad_large_text = 0x7f07040a;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f080683;

    public static final int notification_bg = 0x7f080684;

    public static final int notification_bg_low = 0x7f080685;

    public static final int notification_bg_low_normal = 0x7f080686;

    public static final int notification_bg_low_pressed = 0x7f080687;

    public static final int notification_bg_normal = 0x7f080688;

    public static final int notification_bg_normal_pressed = 0x7f080689;

    public static final int notification_icon_background = 0x7f08068a;

    public static final int notification_template_icon_bg = 0x7f08068c;

    public static final int notification_template_icon_low_bg = 0x7f08068d;

    public static final int notification_tile_bg = 0x7f08068e;

    public static final int notify_panel_notification_icon_bg = 0x7f08068f;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 0x7f0a0062;

    public static final int action_divider = 0x7f0a0064;

    public static final int action_image = 0x7f0a0066;

    public static final int action_text = 0x7f0a0070;

    public static final int actions = 0x7f0a0072;

    public static final int async = 0x7f0a010a;

    public static final int blocking = 0x7f0a014a;

    public static final int chronometer = 0x7f0a0205;

    public static final int forever = 0x7f0a0459;

    public static final int icon = 0x7f0a05a7;

    public static final int icon_group = 0x7f0a05aa;

    public static final int info = 0x7f0a05ca;

    public static final int italic = 0x7f0a05ee;

    public static final int line1 = 0x7f0a062a;

    public static final int line3 = 0x7f0a062b;

    public static final int normal = 0x7f0a07b2;

    public static final int notification_background = 0x7f0a07b9;

    public static final int notification_main_column = 0x7f0a07bc;

    public static final int notification_main_column_container = 0x7f0a07bd;

    public static final int right_icon = 0x7f0a09c9;

    public static final int right_side = 0x7f0a09ca;

    public static final int tag_transition_group = 0x7f0a0b05;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0b06;

    public static final int tag_unhandled_key_listeners = 0x7f0a0b07;

    public static final int text = 0x7f0a0b09;

    public static final int text2 = 0x7f0a0b0b;

    public static final int time = 0x7f0a0b20;

    public static final int title = 0x7f0a0b22;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0b005c;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 0x7f0d0248;

    public static final int notification_action_tombstone = 0x7f0d0249;

    public static final int notification_template_custom_big = 0x7f0d0254;

    public static final int notification_template_icon_group = 0x7f0d0255;

    public static final int notification_template_part_chronometer = 0x7f0d0259;

    public static final int notification_template_part_time = 0x7f0d025a;

    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f140e0b;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f150279;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f15027a;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f15027c;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f15027f;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f150281;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f150429;

    public static final int Widget_Compat_NotificationActionText = 0x7f15042a;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] ColorStateListItem = {
        0x10101a5, 0x101031f, 0x1010647, 0x7f04003e,
        0x7f040313 };

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] FontFamily = {
        0x7f040285, 0x7f040286, 0x7f040287, 0x7f040288,
        0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] FontFamilyFont = {
        0x1010532, 0x1010533, 0x101053f, 0x101056f,
        0x1010570, 0x7f040283, 0x7f04028d, 0x7f04028e,
        0x7f04028f, 0x7f040677 };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] GradientColor = {
        0x101019d, 0x101019e, 0x10101a1, 0x10101a2,
        0x10101a3, 0x10101a4, 0x1010201, 0x101020b,
        0x1010510, 0x1010511, 0x1010512, 0x1010513 };

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_type = 2;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int[] GradientColorItem = {
        0x10101a5, 0x1010514 };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    private styleable() {
    }
  }
}
