package com.ixvelio.utilslibrary;

public final class R
{
    public static final class layout
    {
        public static final int dlg_loading                     = 0x7f03001c;
        public static final int activity_facebook_login         = 0x7f030003;
        public static final int activity_main                   = 0x7f030004;
        public static final int com_facebook_friendpickerfragment = 0x7f030009;
        public static final int com_facebook_login_activity_layout = 0x7f03000a;
        public static final int com_facebook_picker_activity_circle_row = 0x7f03000b;
        public static final int com_facebook_picker_checkbox    = 0x7f03000c;
        public static final int com_facebook_picker_image       = 0x7f03000d;
        public static final int com_facebook_picker_list_row    = 0x7f03000e;
        public static final int com_facebook_picker_list_section_header = 0x7f03000f;
        public static final int com_facebook_picker_search_box  = 0x7f030010;
        public static final int com_facebook_picker_title_bar   = 0x7f030011;
        public static final int com_facebook_picker_title_bar_stub = 0x7f030012;
        public static final int com_facebook_placepickerfragment = 0x7f030013;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f030014;
        public static final int com_facebook_search_bar_layout  = 0x7f030015;
        public static final int com_facebook_tooltip_bubble     = 0x7f030016;
        public static final int com_facebook_usersettingsfragment = 0x7f030017;
        public static final int main                            = 0x7f030030;
    }

    public static final class id
    {
        public static final int com_facebook_picker_list_view                   = 0x7f0e0039;
        public static final int com_facebook_picker_activity_circle             = 0x7f0e003a;
        public static final int com_facebook_picker_row_activity_circle         = 0x7f0e003c;
        public static final int com_facebook_picker_checkbox                    = 0x7f0e003d;
        public static final int com_facebook_picker_image                       = 0x7f0e003e;
        public static final int com_facebook_picker_profile_pic_stub            = 0x7f0e003f;
        public static final int com_facebook_picker_title                       = 0x7f0e0040;
        public static final int com_facebook_picker_checkbox_stub               = 0x7f0e0041;
        public static final int com_facebook_picker_list_section_header         = 0x7f0e0042;
        public static final int com_facebook_picker_top_bar                     = 0x7f0e0043;
        public static final int com_facebook_picker_done_button                 = 0x7f0e0044;
        public static final int com_facebook_picker_divider                     = 0x7f0e0045;
        public static final int com_facebook_picker_title_bar_stub              = 0x7f0e0046;
        public static final int com_facebook_picker_title_bar                   = 0x7f0e0047;
        public static final int picker_subtitle                                 = 0x7f0e0048;
        public static final int com_facebook_search_bar_view                    = 0x7f0e0049;
        public static final int com_facebook_picker_search_text                 = 0x7f0e004a;
        public static final int com_facebook_body_frame                         = 0x7f0e004b;
        public static final int com_facebook_button_xout                        = 0x7f0e004d;
        public static final int com_facebook_tooltip_bubble_view_top_pointer    = 0x7f0e004c;
        public static final int com_facebook_tooltip_bubble_view_text_body      = 0x7f0e004e;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0e004f;
        public static final int com_facebook_usersettingsfragment_logo_image    = 0x7f0e0050;
        public static final int com_facebook_usersettingsfragment_profile_name  = 0x7f0e0051;
        public static final int com_facebook_usersettingsfragment_login_button  = 0x7f0e0052;
        public static final int com_facebook_login_activity_progress_bar        = 0x7f0e003b;
        public static final int authButton      = 0x7f0e0097;
        public static final int shareButton     = 0x7f0e0098;
        public static final int linearLayout1   = 0x7f0e0066;
        public static final int progressBar     = 0x7f0e0067;
        public static final int tv_text         = 0x7f0e0068;
        public static final int large           = 0x7f0e0014;
        public static final int layout_main     = 0x7f0e0028;
        public static final int normal          = 0x7f0e0002;
        public static final int settings_fragment = 0x7f0e001d;
        public static final int small           = 0x7f0e0015;
    }

    public static final class style
    {
        public static final int tooltip_bubble_text                 = 0x7f0a000a;
        public static final int com_facebook_loginview_default_style = 0x7f0a0008;
        public static final int com_facebook_loginview_silver_style = 0x7f0a0009;
        public static final int AppTheme = 0x7f0a000c;
        public static final int AppBaseTheme = 0x7f0a000b;
    }

    public static final class drawable
    {
        public static final int com_facebook_button_blue                     = 0x7f020024;
        public static final int com_facebook_button_check_off                = 0x7f020029;
        public static final int com_facebook_tooltip_black_bottomnub         = 0x7f020042;
        public static final int com_facebook_picker_item_background          = 0x7f020034;
        public static final int com_facebook_button_check_on                 = 0x7f02002a;
        public static final int com_facebook_picker_default_separator_color  = 0x7f020108;
        public static final int com_facebook_picker_list_pressed             = 0x7f020037;
        public static final int com_facebook_picker_list_selector            = 0x7f020038;
        public static final int com_facebook_tooltip_black_xout              = 0x7f020044;
        public static final int com_facebook_picker_magnifier                = 0x7f02003b;
        public static final int com_facebook_tooltip_blue_background         = 0x7f020045;
        public static final int com_facebook_picker_list_selector_disabled   = 0x7f02003a;
        public static final int com_facebook_list_section_header_background  = 0x7f020031;
        public static final int com_facebook_picker_list_focused             = 0x7f020035;
        public static final int com_facebook_picker_list_longpressed         = 0x7f020036;
        public static final int com_facebook_loginbutton_silver              = 0x7f020032;
        public static final int ic_launcher                                  = 0x7f020089;
        public static final int com_facebook_button_blue_normal              = 0x7f020026;
        public static final int com_facebook_tooltip_blue_bottomnub          = 0x7f020046;
        public static final int com_facebook_button_blue_focused             = 0x7f020025;
        public static final int com_facebook_button_blue_pressed             = 0x7f020027;
        public static final int com_facebook_button_check                    = 0x7f020028;
        public static final int com_facebook_button_grey_focused             = 0x7f02002b;
        public static final int com_facebook_button_grey_normal              = 0x7f02002c;
        public static final int com_facebook_button_grey_pressed             = 0x7f02002d;
        public static final int com_facebook_close                           = 0x7f02002e;
        public static final int com_facebook_inverse_icon                    = 0x7f02002f;
        public static final int com_facebook_list_divider                    = 0x7f020030;
        public static final int com_facebook_logo                            = 0x7f020033;
        public static final int com_facebook_picker_list_selector_background_transition = 0x7f020039;
        public static final int com_facebook_picker_top_button               = 0x7f02003c;
        public static final int com_facebook_place_default_icon              = 0x7f02003d;
        public static final int com_facebook_profile_default_icon            = 0x7f02003e;
        public static final int com_facebook_profile_picture_blank_portrait  = 0x7f02003f;
        public static final int com_facebook_profile_picture_blank_square    = 0x7f020040;
        public static final int com_facebook_tooltip_black_background        = 0x7f020041;
        public static final int com_facebook_tooltip_black_topnub            = 0x7f020043;
        public static final int com_facebook_tooltip_blue_topnub             = 0x7f020047;
        public static final int com_facebook_tooltip_blue_xout               = 0x7f020048;
        public static final int com_facebook_top_background                  = 0x7f020049;
        public static final int com_facebook_top_button                      = 0x7f02004a;
        public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02004b;
    }

    public static final class dimen
    {
        public static final int activity_horizontal_margin                           = 0x7f0b0000;
        public static final int activity_vertical_margin                             = 0x7f0b0001;
        public static final int com_facebook_picker_place_image_size                 = 0x7f0b0002;
        public static final int com_facebook_picker_divider_width                    = 0x7f0b0003;
        public static final int com_facebook_usersettingsfragment_profile_picture_width  = 0x7f0b0004;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f0b0005;
        public static final int com_facebook_loginview_padding_left                  = 0x7f0b0006;
        public static final int com_facebook_loginview_padding_right                 = 0x7f0b0007;
        public static final int com_facebook_loginview_padding_top                   = 0x7f0b0008;
        public static final int com_facebook_loginview_padding_bottom                = 0x7f0b0009;
        public static final int com_facebook_loginview_compound_drawable_padding     = 0x7f0b000a;
        public static final int com_facebook_loginview_text_size                     = 0x7f0b000b;
        public static final int com_facebook_profilepictureview_preset_size_small    = 0x7f0b000c;
        public static final int com_facebook_profilepictureview_preset_size_normal   = 0x7f0b000d;
        public static final int com_facebook_profilepictureview_preset_size_large    = 0x7f0b000e;
        public static final int com_facebook_tooltip_horizontal_padding              = 0x7f0b000f;
    }

    public static final class color
    {
        public static final int com_facebook_usersettingsfragment_not_connected_text_color  = 0x7f08001c;
        public static final int com_facebook_loginview_text_color                           = 0x7f08001d;
        public static final int com_facebook_picker_search_bar_text                         = 0x7f080018;
        public static final int com_facebook_blue                                           = 0x7f080019;
        public static final int com_facebook_picker_search_bar_background                   = 0x7f080017;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color    = 0x7f08001b;
        public static final int com_facebook_usersettingsfragment_connected_text_color      = 0x7f08001a;
    }

    public static final class attr
    {
        public static final int preset_size            = 0x7f010030;
        public static final int is_cropped             = 0x7f010031;
        public static final int show_pictures          = 0x7f010020;
        public static final int confirm_logout         = 0x7f01002c;
        public static final int extra_fields           = 0x7f010021;
        public static final int show_title_bar         = 0x7f010022;
        public static final int title_text             = 0x7f010023;
        public static final int done_button_text       = 0x7f010024;
        public static final int title_bar_background   = 0x7f010025;
        public static final int done_button_background = 0x7f010026;
        public static final int multi_select           = 0x7f010027;
        public static final int radius_in_meters       = 0x7f010028;
        public static final int results_limit          = 0x7f010029;
        public static final int search_text            = 0x7f01002a;
        public static final int show_search_box        = 0x7f01002b;
        public static final int fetch_user_info        = 0x7f01002d;
        public static final int login_text             = 0x7f01002e;
        public static final int logout_text            = 0x7f01002f;
    }

    public static final class styleable
    {
        public static final int[] com_facebook_login_view                       = {0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f};
        public static final int[] com_facebook_picker_fragment                  = {0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026};
        public static final int[] com_facebook_place_picker_fragment            = {0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b};
        public static final int[] com_facebook_profile_picture_view             = {0x7f010030, 0x7f010031};
        public static final int[] com_facebook_friend_picker_fragment           = {0x7f010027};
        public static final int com_facebook_profile_picture_view_preset_size   = 0;
        public static final int com_facebook_picker_fragment_title_bar_background = 0x00000005;
        public static final int com_facebook_picker_fragment_extra_fields       = 0x00000001;
        public static final int com_facebook_picker_fragment_show_pictures      = 0x00000000;
        public static final int com_facebook_picker_fragment_title_text         = 0x00000003;
        public static final int com_facebook_friend_picker_fragment_multi_select = 0x00000000;
        public static final int com_facebook_picker_fragment_done_button_text   = 0x00000004;
        public static final int com_facebook_picker_fragment_show_title_bar     = 0x00000002;
        public static final int com_facebook_profile_picture_view_is_cropped    = 0x00000001;
        public static final int com_facebook_picker_fragment_done_button_background = 0x00000006;
        public static final int com_facebook_login_view_logout_text             = 0x00000003;
        public static final int com_facebook_place_picker_fragment_results_limit = 0x00000001;
        public static final int com_facebook_place_picker_fragment_show_search_box = 0x00000003;
        public static final int com_facebook_login_view_fetch_user_info         = 0x00000001;
        public static final int com_facebook_place_picker_fragment_search_text  = 0x00000002;
        public static final int com_facebook_login_view_confirm_logout          = 0x00000000;
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0x00000000;
        public static final int com_facebook_login_view_login_text              = 0x00000002;
    }

    public static final class string
    {
        public static final int com_facebook_picker_done_button_text                    = 0x7f07004c;
        public static final int com_facebook_loading                                    = 0x7f07004f;
        public static final int com_facebook_loginview_cancel_action                    = 0x7f070044;
        public static final int com_facebook_loginview_log_out_action                   = 0x7f070043;
        public static final int com_facebook_loginview_logged_in_as                     = 0x7f070041;
        public static final int com_facebook_loginview_logged_in_using_facebook          = 0x7f070042;
        public static final int com_facebook_loginview_log_in_button                    = 0x7f070040;
        public static final int com_facebook_logo_content_description                   = 0x7f070045;
        public static final int com_facebook_usersettingsfragment_log_in_button         = 0x7f070046;
        public static final int com_facebook_usersettingsfragment_logged_in             = 0x7f070047;
        public static final int app_name                                                = 0x7f070027;
        public static final int com_facebook_usersettingsfragment_not_logged_in         = 0x7f070048;
        public static final int com_facebook_requesterror_relogin                       = 0x7f070053;
        public static final int com_facebook_internet_permission_error_title            = 0x7f070050;
        public static final int com_facebook_loginview_log_out_button                   = 0x7f07003f;
        public static final int action_settings                                         = 0x7f070058;
        public static final int com_facebook_choose_friends                             = 0x7f07004d;
        public static final int com_facebook_dialogloginactivity_ok_button              = 0x7f07003e;
        public static final int com_facebook_internet_permission_error_message          = 0x7f070051;
        public static final int com_facebook_nearby                                     = 0x7f07004e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format  = 0x7f07004a;
        public static final int com_facebook_placepicker_subtitle_format                = 0x7f070049;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f07004b;
        public static final int com_facebook_requesterror_password_changed              = 0x7f070054;
        public static final int com_facebook_requesterror_permissions                   = 0x7f070056;
        public static final int com_facebook_requesterror_reconnect                     = 0x7f070055;
        public static final int com_facebook_requesterror_web_login                     = 0x7f070052;
        public static final int com_facebook_tooltip_default                            = 0x7f070057;
        public static final int hello_world                                             = 0x7f070059;
        public static final int login_error                                             = 0x7f07005b;
        public static final int permission_not_granted                                  = 0x7f07005a;
    }
}
