package zendesk.core;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int alpha = 0x7f040041;
    public static final int font = 0x7f040332;
    public static final int fontProviderAuthority = 0x7f040334;
    public static final int fontProviderCerts = 0x7f040335;
    public static final int fontProviderFetchStrategy = 0x7f040337;
    public static final int fontProviderFetchTimeout = 0x7f040338;
    public static final int fontProviderPackage = 0x7f040339;
    public static final int fontProviderQuery = 0x7f04033a;
    public static final int fontStyle = 0x7f04033c;
    public static final int fontVariationSettings = 0x7f04033d;
    public static final int fontWeight = 0x7f04033e;
    public static final int ttcIndex = 0x7f040801;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 0x7f0604a9;
    public static final int notification_icon_bg_color = 0x7f0604aa;
    public static final int ripple_material_light = 0x7f0604be;
    public static final int secondary_text_default_material_light = 0x7f0604c0;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f070082;
    public static final int compat_button_inset_vertical_material = 0x7f070083;
    public static final int compat_button_padding_horizontal_material = 0x7f070084;
    public static final int compat_button_padding_vertical_material = 0x7f070085;
    public static final int compat_control_corner_material = 0x7f070086;
    public static final int compat_notification_large_icon_max_height = 0x7f070087;
    public static final int compat_notification_large_icon_max_width = 0x7f070088;
    public static final int notification_action_icon_size = 0x7f0705e3;
    public static final int notification_action_text_size = 0x7f0705e4;
    public static final int notification_big_circle_margin = 0x7f0705e5;
    public static final int notification_content_margin_start = 0x7f0705e6;
    public static final int notification_large_icon_height = 0x7f0705e7;
    public static final int notification_large_icon_width = 0x7f0705e8;
    public static final int notification_main_column_padding_top = 0x7f0705e9;
    public static final int notification_media_narrow_margin = 0x7f0705ea;
    public static final int notification_right_icon_size = 0x7f0705eb;
    public static final int notification_right_side_padding_top = 0x7f0705ec;
    public static final int notification_small_icon_background_padding = 0x7f0705ed;
    public static final int notification_small_icon_size_as_large = 0x7f0705ee;
    public static final int notification_subtext_size = 0x7f0705ef;
    public static final int notification_top_pad = 0x7f0705f0;
    public static final int notification_top_pad_large_text = 0x7f0705f1;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 0x7f080444;
    public static final int notification_bg = 0x7f080445;
    public static final int notification_bg_low = 0x7f080446;
    public static final int notification_bg_low_normal = 0x7f080447;
    public static final int notification_bg_low_pressed = 0x7f080448;
    public static final int notification_bg_normal = 0x7f080449;
    public static final int notification_bg_normal_pressed = 0x7f08044a;
    public static final int notification_icon_background = 0x7f08044b;
    public static final int notification_template_icon_bg = 0x7f08044d;
    public static final int notification_template_icon_low_bg = 0x7f08044e;
    public static final int notification_tile_bg = 0x7f08044f;
    public static final int notify_panel_notification_icon_bg = 0x7f080450;
  }

  public static final class id {
    private id() {}

    public static final int action_container = 0x7f0b0093;
    public static final int action_divider = 0x7f0b0099;
    public static final int action_image = 0x7f0b009e;
    public static final int action_text = 0x7f0b00b3;
    public static final int actions = 0x7f0b00b7;
    public static final int async = 0x7f0b0115;
    public static final int blocking = 0x7f0b014a;
    public static final int chronometer = 0x7f0b023d;
    public static final int forever = 0x7f0b0396;
    public static final int icon = 0x7f0b03ef;
    public static final int icon_group = 0x7f0b03f8;
    public static final int info = 0x7f0b0474;
    public static final int italic = 0x7f0b048e;
    public static final int line1 = 0x7f0b0587;
    public static final int line3 = 0x7f0b0588;
    public static final int normal = 0x7f0b0652;
    public static final int notification_background = 0x7f0b0655;
    public static final int notification_main_column = 0x7f0b0658;
    public static final int notification_main_column_container = 0x7f0b0659;
    public static final int right_icon = 0x7f0b074d;
    public static final int right_side = 0x7f0b074e;
    public static final int tag_transition_group = 0x7f0b080c;
    public static final int tag_unhandled_key_event_manager = 0x7f0b080d;
    public static final int tag_unhandled_key_listeners = 0x7f0b080e;
    public static final int text = 0x7f0b0835;
    public static final int text2 = 0x7f0b0836;
    public static final int time = 0x7f0b09ba;
    public static final int title = 0x7f0b09bb;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 0x7f0c0081;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 0x7f0e0289;
    public static final int notification_action_tombstone = 0x7f0e028a;
    public static final int notification_template_custom_big = 0x7f0e0291;
    public static final int notification_template_icon_group = 0x7f0e0292;
    public static final int notification_template_part_chronometer = 0x7f0e0296;
    public static final int notification_template_part_time = 0x7f0e0297;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 0x7f140556;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f150302;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f150303;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f150305;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f150308;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f15030a;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f150546;
    public static final int Widget_Compat_NotificationActionText = 0x7f150547;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f040041, 0x7f04040e };
    public static final int ColorStateListItem_alpha = 3;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_lStar = 2;
    public static final int ColorStateListItem_lStar = 4;
    public static final int[] FontFamily = { 0x7f040334, 0x7f040335, 0x7f040336, 0x7f040337, 0x7f040338, 0x7f040339, 0x7f04033a, 0x7f04033b };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFallbackQuery = 2;
    public static final int FontFamily_fontProviderFetchStrategy = 3;
    public static final int FontFamily_fontProviderFetchTimeout = 4;
    public static final int FontFamily_fontProviderPackage = 5;
    public static final int FontFamily_fontProviderQuery = 6;
    public static final int FontFamily_fontProviderSystemFontFamily = 7;
    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040332, 0x7f04033c, 0x7f04033d, 0x7f04033e, 0x7f040801 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };
    public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
  }

  public static final class xml {
    private xml() {}

    public static final int zendesk_user_attachments = 0x7f180013;
  }
}
