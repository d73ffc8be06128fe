package com.google.accompanist.drawablepainter;

public final class R {
    private R() {}

    public static final class color {
        public static final int vector_tint_color = 2131100765;
        public static final int vector_tint_theme_color = 2131100766;
        private color() {}
    }

    public static final class id {
        public static final int accessibility_custom_action_0 = 2131427378;
        public static final int accessibility_custom_action_1 = 2131427379;
        public static final int accessibility_custom_action_10 = 2131427380;
        public static final int accessibility_custom_action_11 = 2131427381;
        public static final int accessibility_custom_action_12 = 2131427382;
        public static final int accessibility_custom_action_13 = 2131427383;
        public static final int accessibility_custom_action_14 = 2131427384;
        public static final int accessibility_custom_action_15 = 2131427385;
        public static final int accessibility_custom_action_16 = 2131427386;
        public static final int accessibility_custom_action_17 = 2131427387;
        public static final int accessibility_custom_action_18 = 2131427388;
        public static final int accessibility_custom_action_19 = 2131427389;
        public static final int accessibility_custom_action_2 = 2131427390;
        public static final int accessibility_custom_action_20 = 2131427391;
        public static final int accessibility_custom_action_21 = 2131427392;
        public static final int accessibility_custom_action_22 = 2131427393;
        public static final int accessibility_custom_action_23 = 2131427394;
        public static final int accessibility_custom_action_24 = 2131427395;
        public static final int accessibility_custom_action_25 = 2131427396;
        public static final int accessibility_custom_action_26 = 2131427397;
        public static final int accessibility_custom_action_27 = 2131427398;
        public static final int accessibility_custom_action_28 = 2131427399;
        public static final int accessibility_custom_action_29 = 2131427400;
        public static final int accessibility_custom_action_3 = 2131427401;
        public static final int accessibility_custom_action_30 = 2131427402;
        public static final int accessibility_custom_action_31 = 2131427403;
        public static final int accessibility_custom_action_4 = 2131427404;
        public static final int accessibility_custom_action_5 = 2131427405;
        public static final int accessibility_custom_action_6 = 2131427406;
        public static final int accessibility_custom_action_7 = 2131427407;
        public static final int accessibility_custom_action_8 = 2131427408;
        public static final int accessibility_custom_action_9 = 2131427409;
        public static final int androidx_compose_ui_view_composition_context = 2131427475;
        public static final int compose_view_saveable_id_tag = 2131427675;
        public static final int consume_window_insets_tag = 2131427691;
        public static final int hide_in_inspector_tag = 2131428019;
        public static final int inspection_slot_table_set = 2131428063;
        public static final int wrapped_composition_tag = 2131429576;
        private id() {}
    }

    public static final class string {
        public static final int close_drawer = 2132017372;
        public static final int close_sheet = 2132017373;
        public static final int default_error_message = 2132017442;
        public static final int default_popup_window_title = 2132017450;
        public static final int dropdown_menu = 2132017470;
        public static final int in_progress = 2132017668;
        public static final int indeterminate = 2132017671;
        public static final int navigation_menu = 2132017982;
        public static final int not_selected = 2132017998;
        public static final int off = 2132018014;
        public static final int on = 2132018024;
        public static final int range_end = 2132018174;
        public static final int range_start = 2132018175;
        public static final int selected = 2132018237;
        public static final int switch_role = 2132018314;
        public static final int tab = 2132018316;
        public static final int template_percent = 2132018330;
        private string() {}
    }

    public static final class style {
        public static final int DialogWindowTheme = 2132082994;
        public static final int FloatingDialogTheme = 2132083047;
        public static final int FloatingDialogWindowTheme = 2132083048;
        private style() {}
    }
}
