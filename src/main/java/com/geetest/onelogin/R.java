package com.geetest.onelogin;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int gt_onelogin_protocol_shake_interpolator = 2130771999;
        public static final int gt_onelogin_protocol_shake_style_h = 2130772000;
        public static final int gt_onelogin_protocol_shake_style_v = 2130772001;

        private anim() {
        }
    }

    public static final class color {
        public static final int gt_one_login_auth_dialog_disagree_btn_normal = 2131099766;
        public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 2131099767;
        public static final int gt_one_login_bg_color = 2131099768;
        public static final int gt_one_login_btn_normal_color = 2131099769;
        public static final int gt_one_login_btn_pressed_color = 2131099770;
        public static final int gt_one_login_btn_unchecked_normal_color = 2131099771;
        public static final int gt_one_login_btn_unchecked_pressed_color = 2131099772;
        public static final int gt_one_login_nav_color = 2131099773;
        public static final int gt_one_login_nav_text_color = 2131099774;
        public static final int gt_one_login_number_color = 2131099775;
        public static final int gt_one_login_slogan_text_color = 2131099776;
        public static final int gt_one_login_switch_text_color = 2131099777;

        private color() {
        }
    }

    public static final class drawable {
        public static final int gt_one_login_auth_dialog_disagree_btn = 2131230866;
        public static final int gt_one_login_auth_dialog_disagree_btn_normal = 2131230867;
        public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 2131230868;
        public static final int gt_one_login_bg = 2131230869;
        public static final int gt_one_login_btn = 2131230870;
        public static final int gt_one_login_btn_normal = 2131230871;
        public static final int gt_one_login_btn_pressed = 2131230872;
        public static final int gt_one_login_btn_unchecked = 2131230873;
        public static final int gt_one_login_btn_unchecked_normal = 2131230874;
        public static final int gt_one_login_btn_unchecked_pressed = 2131230875;
        public static final int gt_one_login_checked = 2131230876;
        public static final int gt_one_login_dialog_bg = 2131230877;
        public static final int gt_one_login_ic_chevron_left_black = 2131230878;
        public static final int gt_one_login_logo = 2131230879;
        public static final int gt_one_login_unchecked = 2131230880;
        public static final int umcsdk_load_dot_white = 2131231214;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_bar_container = 2131296328;
        public static final int gt_access_agree_btn = 2131296674;
        public static final int gt_access_disagree_btn = 2131296675;
        public static final int gt_one_login_auth_dialog_content = 2131296676;
        public static final int gt_one_login_auth_dialog_title = 2131296677;
        public static final int gt_one_login_check = 2131296678;
        public static final int gt_one_login_check_wrapper = 2131296679;
        public static final int gt_one_login_login_tv = 2131296680;
        public static final int gt_one_login_logo = 2131296681;
        public static final int gt_one_login_logo_weight = 2131296682;
        public static final int gt_one_login_main_layout = 2131296683;
        public static final int gt_one_login_nav_iv = 2131296684;
        public static final int gt_one_login_nav_layout = 2131296685;
        public static final int gt_one_login_nav_title = 2131296686;
        public static final int gt_one_login_number_tv = 2131296687;
        public static final int gt_one_login_param_tv = 2131296688;
        public static final int gt_one_login_privacy_ll = 2131296689;
        public static final int gt_one_login_root_layout = 2131296690;
        public static final int gt_one_login_scroll_child = 2131296691;
        public static final int gt_one_login_second_root_layout = 2131296692;
        public static final int gt_one_login_submit_gif = 2131296693;
        public static final int gt_one_login_submit_iv = 2131296694;
        public static final int gt_one_login_submit_layout = 2131296695;
        public static final int gt_one_login_submit_tv = 2131296696;
        public static final int gt_one_login_switch_layout = 2131296697;
        public static final int gt_one_login_switch_tv = 2131296698;
        public static final int gt_one_login_web_bg_layout = 2131296699;
        public static final int gt_one_login_web_nav_layout = 2131296700;
        public static final int gt_one_login_weight = 2131296701;
        public static final int immersion_fits_layout_overlap = 2131296738;
        public static final int immersion_navigation_bar_view = 2131296739;
        public static final int immersion_status_bar_view = 2131296740;

        private id() {
        }
    }

    public static final class layout {
        public static final int gt_activity_one_login = 2131492967;
        public static final int gt_activity_one_login_scroll = 2131492968;
        public static final int gt_activity_one_login_web = 2131492969;
        public static final int gt_dialog_one_login = 2131492970;
        public static final int gt_dialog_one_login_privacy = 2131492971;
        public static final int gt_one_login_content = 2131492972;
        public static final int gt_one_login_nav = 2131492973;

        private layout() {
        }
    }

    public static final class string {
        public static final int gt_one_login_auth_btn = 2131820714;
        public static final int gt_one_login_back = 2131820715;
        public static final int gt_one_login_checked = 2131820716;
        public static final int gt_one_login_slogan_cm = 2131820717;
        public static final int gt_one_login_slogan_ct = 2131820718;
        public static final int gt_one_login_slogan_cu = 2131820719;
        public static final int gt_one_login_switch_account = 2131820720;
        public static final int gt_one_login_term_agree = 2131820721;
        public static final int gt_one_login_term_connect_1 = 2131820722;
        public static final int gt_one_login_term_connect_2 = 2131820723;
        public static final int gt_one_login_term_connect_3 = 2131820724;
        public static final int gt_one_login_term_connect_4 = 2131820725;
        public static final int gt_one_login_term_disagree = 2131820726;
        public static final int gt_one_login_term_guidelines = 2131820727;
        public static final int gt_one_login_term_name_cm = 2131820728;
        public static final int gt_one_login_term_name_ct = 2131820729;
        public static final int gt_one_login_term_name_cu = 2131820730;
        public static final int gt_one_login_terms_unchecked_toast = 2131820731;
        public static final int gt_one_login_unchecked = 2131820732;

        private string() {
        }
    }

    public static final class style {
        public static final int GtOneLoginDialogTheme = 2131886326;
        public static final int GtOneLoginTheme = 2131886327;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132017153;

        private xml() {
        }
    }
}
