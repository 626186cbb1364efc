package com.lantavel.headViewSet;

public final class R {
    public static final class anim {
        public static final int down_out=0x7f050011;
        public static final int up_in=0x7f05001e;
    }
    public static final class attr {
        public static final int bmpNomal = 0x7f010193;
        public static final int bmpSelect = 0x7f010194;
        public static final int font=0x7f0101e2;
        public static final int fontProviderAuthority=0x7f0101db;
        public static final int fontProviderCerts=0x7f0101de;
        public static final int fontProviderFetchStrategy=0x7f0101df;
        public static final int fontProviderFetchTimeout=0x7f0101e0;
        public static final int fontProviderPackage=0x7f0101dc;
        public static final int fontProviderQuery=0x7f0101dd;
        public static final int fontStyle=0x7f0101e1;
        public static final int fontWeight=0x7f0101e3;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f0c0000;
    }
    
    public static final class color {
        public static final int btn_send_textcolor=0x7f0e0014;
        public static final int notification_action_color_filter=0x7f0e0000;
        public static final int notification_icon_bg_color=0x7f0e0051;
        public static final int notification_material_background_media_default_color=0x7f0e0052;
        public static final int primary_text_default_material_dark=0x7f0e0061;
        public static final int ripple_material_light=0x7f0e0068;
        public static final int secondary_text_default_material_dark=0x7f0e0069;
        public static final int secondary_text_default_material_light=0x7f0e006a;
        public static final int spilt_line=0x7f0e006f;
        public static final int toolbar_btn_nomal=0x7f0e0078;
        public static final int toolbar_btn_select=0x7f0e0079;
        public static final int toolbar_spilt_line=0x7f0e007a;
        public static final int white=0x7f0e008d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0a0057;
        public static final int activity_vertical_margin = 0x7f0a0058;
        public static final int bar_tool_btn_width = 0x7f0a005e;
        public static final int compat_button_inset_horizontal_material=0x7f0a0069;
        public static final int compat_button_inset_vertical_material=0x7f0a006a;
        public static final int compat_button_padding_horizontal_material=0x7f0a006b;
        public static final int compat_button_padding_vertical_material=0x7f0a006c;
        public static final int compat_control_corner_material=0x7f0a006d;
        public static final int horizontalspit_view_height=0x7f0a00ab;
        public static final int indicator_margin=0x7f0a00ad;
        public static final int item_emoticon_size_default=0x7f0a00ae;
        public static final int menu_height=0x7f0a00b3;
        public static final int notification_action_icon_size=0x7f0a00e4;
        public static final int notification_action_text_size=0x7f0a00e5;
        public static final int notification_big_circle_margin=0x7f0a00e6;
        public static final int notification_content_margin_start=0x7f0a0019;
        public static final int notification_large_icon_height=0x7f0a00e7;
        public static final int notification_large_icon_width=0x7f0a00e8;
        public static final int notification_main_column_padding_top=0x7f0a001a;
        public static final int notification_media_narrow_margin=0x7f0a001b;
        public static final int notification_right_icon_size=0x7f0a00e9;
        public static final int notification_right_side_padding_top=0x7f0a0017;
        public static final int notification_small_icon_background_padding=0x7f0a00ea;
        public static final int notification_small_icon_size_as_large=0x7f0a00eb;
        public static final int notification_subtext_size=0x7f0a00ec;
        public static final int notification_top_pad=0x7f0a00ed;
        public static final int notification_top_pad_large_text=0x7f0a00ee;
        public static final int verticalspit_view_width=0x7f0a011f;
        public static final int view_height=0x7f0a0122;
    }
    public static final class drawable {
        public static final int bg_emoticon = 0x7f020057;
        public static final int bg_emoticon_pressed = 0x7f020058;
        public static final int btn_multi_bg = 0x7f020059;
        public static final int btn_send_bg = 0x7f02005a;
        public static final int btn_send_bg_disable = 0x7f02005b;
        public static final int btn_toolbtn_bg = 0x7f02005c;
        public static final int btn_voice = 0x7f02005d;
        public static final int btn_voice_nomal = 0x7f02005e;
        public static final int btn_voice_or_text = 0x7f02005f;
        public static final int btn_voice_or_text_keyboard = 0x7f020060;
        public static final int btn_voice_press = 0x7f020061;
        public static final int ic_chat_bq = 0x7f02007c;
        public static final int ic_chat_gift = 0x7f02007d;
        public static final int icon_add_nomal = 0x7f020086;
        public static final int icon_add_press = 0x7f020087;
        public static final int icon_face_nomal = 0x7f020088;
        public static final int icon_softkeyboard_nomal = 0x7f020089;
        public static final int icon_softkeyboard_press = 0x7f02008a;
        public static final int icon_voice_nomal = 0x7f02008b;
        public static final int icon_voice_press = 0x7f02008c;
        public static final int indicator_point_nomal = 0x7f02008d;
        public static final int indicator_point_select = 0x7f02008e;
        public static final int notification_action_background = 0x7f020095;
        public static final int notification_bg = 0x7f020096;
        public static final int notification_bg_low = 0x7f020097;
        public static final int notification_bg_low_normal = 0x7f020098;
        public static final int notification_bg_low_pressed = 0x7f020099;
        public static final int notification_bg_normal = 0x7f02009a;
        public static final int notification_bg_normal_pressed = 0x7f02009b;
        public static final int notification_icon_background = 0x7f02009c;
        public static final int notification_template_icon_bg = 0x7f020108;
        public static final int notification_template_icon_low_bg = 0x7f020109;
        public static final int notification_tile_bg = 0x7f02009d;
        public static final int notify_panel_notification_icon_bg = 0x7f02009e;
    }
    public static final class id {
        public static final int action0 = 0x7f0f025b;
        public static final int action_container = 0x7f0f0258;
        public static final int action_divider=0x7f0f025f;
        public static final int action_image = 0x7f0f0259;
        public static final int action_text = 0x7f0f025a;
        public static final int actions = 0x7f0f0267;
        public static final int async = 0x7f0f008f;
        public static final int blocking = 0x7f0f0090;
        public static final int bottomLayout = 0x7f0f02b4;
        public static final int cancel_action = 0x7f0f025c;
        public static final int chronometer = 0x7f0f0264;
        public static final int end_padder = 0x7f0f026a;
        public static final int expressionBtn = 0x7f0f02b0;
        public static final int forever = 0x7f0f0091;
        public static final int gv_emotion = 0x7f0f021a;
        public static final int hsv_toolbar = 0x7f0f02aa;
        public static final int icon = 0x7f0f00bf;
        public static final int icon_group = 0x7f0f0268;
        public static final int id_autolayout = 0x7f0f0020;
        public static final int id_tag_pageset = 0x7f0f0021;
        public static final int id_toolbar_left = 0x7f0f0022;
        public static final int id_toolbar_right = 0x7f0f0023;
        public static final int info = 0x7f0f0265;
        public static final int inputChat = 0x7f0f02b2;
        public static final int italic = 0x7f0f0092;
        public static final int iv_emoticon = 0x7f0f0218;
        public static final int iv_icon = 0x7f0f0239;
        public static final int line1 = 0x7f0f0025;
        public static final int line3 = 0x7f0f0026;
        public static final int ly_root = 0x7f0f0217;
        public static final int ly_tool = 0x7f0f02ab;
        public static final int media_actions = 0x7f0f025e;
        public static final int menuBtn = 0x7f0f02b3;
        public static final int normal = 0x7f0f005d;
        public static final int notification_background = 0x7f0f0266;
        public static final int notification_main_column = 0x7f0f0261;
        public static final int notification_main_column_container = 0x7f0f0260;
        public static final int right_icon = 0x7f0f0269;
        public static final int right_side = 0x7f0f0262;
        public static final int sendBtn = 0x7f0f0160;
        public static final int status_bar_latest_event_content = 0x7f0f025d;
        public static final int text = 0x7f0f003a;
        public static final int text2 = 0x7f0f003b;
        public static final int time = 0x7f0f0263;
        public static final int title = 0x7f0f003f;
        public static final int tv_content = 0x7f0f0219;
        public static final int view_eiv = 0x7f0f02ae;
        public static final int view_epv = 0x7f0f02af;
        public static final int view_etv = 0x7f0f02ad;
        public static final int view_spit=0x7f0f02ac;
        public static final int voiceBtn = 0x7f0f02b1;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f0d0006;
        public static final int status_bar_notification_info_maxnum=0x7f0d000f;
    }
    
    public static final class layout {
        public static final int ic_spitview_horizontal = 0x7f0400b2;
        public static final int ic_spitview_vertical = 0x7f0400b3;
        public static final int item_emoticon = 0x7f0400d4;
        public static final int item_emoticon_text = 0x7f0400d5;
        public static final int item_emoticonpage = 0x7f0400d6;
        public static final int item_toolbtn = 0x7f0400ee;
        public static final int view_emoticonstoolbar = 0x7f040137;
        public static final int view_func_emoticon = 0x7f040138;
        public static final int view_keyboard_xhs = 0x7f040139;
        public static final int notification_action = 0x7f040112;
        public static final int notification_action_tombstone = 0x7f040113;
        public static final int notification_media_action = 0x7f040114;
        public static final int notification_media_cancel_action = 0x7f040115;
        public static final int notification_template_big_media = 0x7f040116;
        public static final int notification_template_big_media_custom = 0x7f040117;
        public static final int notification_template_big_media_narrow = 0x7f040118;
        public static final int notification_template_big_media_narrow_custom = 0x7f040119;
        public static final int notification_template_custom_big = 0x7f04011a;
        public static final int notification_template_icon_group = 0x7f04011b;
        public static final int notification_template_lines_media = 0x7f04011c;
        public static final int notification_template_media = 0x7f04011d;
        public static final int notification_template_media_custom = 0x7f04011e;
        public static final int notification_template_part_chronometer = 0x7f04011f;
        public static final int notification_template_part_time = 0x7f040120;
    }
    public static final class mipmap {
        public static final int emoji_0x1f319 = 0x7f030001;
        public static final int emoji_0x1f31f = 0x7f030002;
        public static final int emoji_0x1f339 = 0x7f030003;
        public static final int emoji_0x1f33b = 0x7f030004;
        public static final int emoji_0x1f341 = 0x7f030005;
        public static final int emoji_0x1f343 = 0x7f030006;
        public static final int emoji_0x1f37a = 0x7f030007;
        public static final int emoji_0x1f380 = 0x7f030008;
        public static final int emoji_0x1f381 = 0x7f030009;
        public static final int emoji_0x1f382 = 0x7f03000a;
        public static final int emoji_0x1f385 = 0x7f03000b;
        public static final int emoji_0x1f3e0 = 0x7f03000c;
        public static final int emoji_0x1f431 = 0x7f03000d;
        public static final int emoji_0x1f436 = 0x7f03000e;
        public static final int emoji_0x1f444 = 0x7f03000f;
        public static final int emoji_0x1f446 = 0x7f030010;
        public static final int emoji_0x1f447 = 0x7f030011;
        public static final int emoji_0x1f448 = 0x7f030012;
        public static final int emoji_0x1f449 = 0x7f030013;
        public static final int emoji_0x1f44a = 0x7f030014;
        public static final int emoji_0x1f44c = 0x7f030015;
        public static final int emoji_0x1f44d = 0x7f030016;
        public static final int emoji_0x1f44e = 0x7f030017;
        public static final int emoji_0x1f44f = 0x7f030018;
        public static final int emoji_0x1f457 = 0x7f030019;
        public static final int emoji_0x1f466 = 0x7f03001a;
        public static final int emoji_0x1f467 = 0x7f03001b;
        public static final int emoji_0x1f468 = 0x7f03001c;
        public static final int emoji_0x1f469 = 0x7f03001d;
        public static final int emoji_0x1f47b = 0x7f03001e;
        public static final int emoji_0x1f47f = 0x7f03001f;
        public static final int emoji_0x1f48e = 0x7f030020;
        public static final int emoji_0x1f494 = 0x7f030021;
        public static final int emoji_0x1f4a3 = 0x7f030022;
        public static final int emoji_0x1f4aa = 0x7f030023;
        public static final int emoji_0x1f4f1 = 0x7f030024;
        public static final int emoji_0x1f50d = 0x7f030025;
        public static final int emoji_0x1f559 = 0x7f030026;
        public static final int emoji_0x1f601 = 0x7f030027;
        public static final int emoji_0x1f602 = 0x7f030028;
        public static final int emoji_0x1f603 = 0x7f030029;
        public static final int emoji_0x1f604 = 0x7f03002a;
        public static final int emoji_0x1f609 = 0x7f03002b;
        public static final int emoji_0x1f60a = 0x7f03002c;
        public static final int emoji_0x1f60c = 0x7f03002d;
        public static final int emoji_0x1f60d = 0x7f03002e;
        public static final int emoji_0x1f60f = 0x7f03002f;
        public static final int emoji_0x1f612 = 0x7f030030;
        public static final int emoji_0x1f613 = 0x7f030031;
        public static final int emoji_0x1f614 = 0x7f030032;
        public static final int emoji_0x1f616 = 0x7f030033;
        public static final int emoji_0x1f618 = 0x7f030034;
        public static final int emoji_0x1f61a = 0x7f030035;
        public static final int emoji_0x1f61c = 0x7f030036;
        public static final int emoji_0x1f61d = 0x7f030037;
        public static final int emoji_0x1f61e = 0x7f030038;
        public static final int emoji_0x1f620 = 0x7f030039;
        public static final int emoji_0x1f621 = 0x7f03003a;
        public static final int emoji_0x1f622 = 0x7f03003b;
        public static final int emoji_0x1f623 = 0x7f03003c;
        public static final int emoji_0x1f625 = 0x7f03003d;
        public static final int emoji_0x1f628 = 0x7f03003e;
        public static final int emoji_0x1f62a = 0x7f03003f;
        public static final int emoji_0x1f62d = 0x7f030040;
        public static final int emoji_0x1f630 = 0x7f030041;
        public static final int emoji_0x1f631 = 0x7f030042;
        public static final int emoji_0x1f632 = 0x7f030043;
        public static final int emoji_0x1f633 = 0x7f030044;
        public static final int emoji_0x1f637 = 0x7f030045;
        public static final int emoji_0x1f64f = 0x7f030046;
        public static final int emoji_0x1f697 = 0x7f030047;
        public static final int emoji_0x2600 = 0x7f030048;
        public static final int emoji_0x2601 = 0x7f030049;
        public static final int emoji_0x2614 = 0x7f03004a;
        public static final int emoji_0x2615 = 0x7f03004b;
        public static final int emoji_0x26a1 = 0x7f03004c;
        public static final int emoji_0x26bd = 0x7f03004d;
        public static final int emoji_0x270a = 0x7f03004e;
        public static final int emoji_0x270c = 0x7f03004f;
        public static final int emoji_0x2764 = 0x7f030050;
        public static final int icon_del = 0x7f0300f5;
    }
    
    public static final class string {
        public static final int btn_text_send = 0x7f090051;
        public static final int btn_text_speak = 0x7f090052;
        public static final int status_bar_notification_info_overflow=0x7f090027;
    }
    
    public static final class style {
        public static final int PopupAnimation = 0x7f0b0109;
        public static final int TextAppearance_Compat_Notification=0x7f0b0079;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0b007a;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0b007b;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0b0139;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0b013a;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0b007c;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0b007d;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0b007e;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0b007f;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0b0080;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0b0085;
        public static final int Widget_Compat_NotificationActionText=0x7f0b0086;
    }
    
    public static final class styleable {
    
        public static final int[] EmoticonsIndicatorView = { R.attr.bmpNomal, R.attr.bmpSelect };
        public static final int EmoticonsIndicatorView_bmpNomal = 0;
        public static final int EmoticonsIndicatorView_bmpSelect = 1;
        public static final int[] FontFamily = {
            R.attr.fontProviderAuthority,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.fontStyle,
            R.attr.font,
            R.attr.fontWeight,
            0x7f0101e4,
            0x7f0101e5
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
