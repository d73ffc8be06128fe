package com.dranotix.authenticationsdk;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131099710;
        public static final int tm_blue = 2131100751;
        public static final int white = 2131100769;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_baseline_arrow_back_24 = 2131231187;
        public static final int ic_baseline_signal_wifi_off_24 = 2131231189;
        public static final int ic_info = 2131231259;
        public static final int ic_tm_logo = 2131231423;
        public static final int quick_login_background = 2131231726;
        public static final int verified_logo_horizontal_black = 2131235671;
        private drawable() {}
    }

    public static final class id {
        public static final int mfa_progress_bar = 2131428240;
        public static final int mfa_webview = 2131428241;
        private id() {}
    }

    public static final class layout {
        public static final int mfa_layout = 2131624187;
        public static final int mfa_layout_error = 2131624188;
        private layout() {}
    }

    public static final class string {
        public static final int create_new_account = 2132017422;
        public static final int email = 2132017471;
        public static final int error_non_chrome_browser = 2132017493;
        public static final int forgot_password = 2132017590;
        public static final int generic_error_message = 2132017613;
        public static final int get_your_x_tickets = 2132017616;
        public static final int hide_password = 2132017642;
        public static final int important_account_update = 2132017666;
        public static final int link_accounts = 2132017732;
        public static final int offline_error_message = 2132018015;
        public static final int ok = 2132018023;
        public static final int password = 2132018096;
        public static final int powered_by_ticketmaster = 2132018147;
        public static final int quick_login_body_text_1 = 2132018167;
        public static final int quick_login_body_text_2 = 2132018168;
        public static final int quick_login_body_text_3 = 2132018169;
        public static final int quick_login_body_text_4 = 2132018170;
        public static final int quick_login_body_text_5 = 2132018171;
        public static final int quick_login_body_text_6 = 2132018172;
        public static final int quick_login_body_url = 2132018173;
        public static final int show_password = 2132018256;
        public static final int sign_in = 2132018259;
        public static final int sign_in_host_modern_accounts = 2132018260;
        public static final int sign_in_team_modern_accounts = 2132018261;
        public static final int sign_in_to_x = 2132018262;
        public static final int sign_in_with_your_x_account = 2132018263;
        public static final int terms_and_conditions = 2132018331;
        public static final int version_x = 2132019131;
        private string() {}
    }

    public static final class style {
        public static final int MyDialogTheme = 2132083070;
        private style() {}
    }
}
