package com.zentalix.king;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int icon = 2130771968;
        public static final int qk_game_load01 = 2130771969;
        public static final int qk_game_load02 = 2130771970;
        public static final int qk_game_load03 = 2130771971;
        public static final int qk_game_load04 = 2130771972;
        public static final int qk_game_load05 = 2130771973;
        public static final int qk_game_load06 = 2130771974;
        public static final int qk_game_load07 = 2130771975;
        public static final int qk_game_load08 = 2130771976;
        public static final int qk_game_loadbg = 2130771977;
        public static final int qk_game_loading = 2130771978;
        public static final int splash = 2130771979;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 2130837504;
        public static final int alipay_real_name_authentication = 2130837505;
        public static final int app_name = 2130837506;
        public static final int china_mobile = 2130837507;
        public static final int china_telecom = 2130837508;
        public static final int china_unicom = 2130837509;
        public static final int confirm_format = 2130837510;
        public static final int device_imei_failed = 2130837511;
        public static final int fabulous_comment_post = 2130837512;
        public static final int getting_payment_results = 2130837513;
        public static final int integral_deficiency = 2130837514;
        public static final int limit_automatic_logon = 2130837515;
        public static final int no_news_at_all = 2130837516;
        public static final int ooooo = 2130837517;
        public static final int please_enter__the_correct_id_number = 2130837518;
        public static final int please_enter_id_number = 2130837519;
        public static final int please_enter_name = 2130837520;
        public static final int please_enter_the_correct_name = 2130837521;
        public static final int please_enter_the_exchange_quantity = 2130837522;
        public static final int please_login_again = 2130837523;
        public static final int real_name_authentication = 2130837524;
        public static final int replication_success = 2130837525;
        public static final int reply_comment_post = 2130837526;
        public static final int srl_commodity_format = 2130837527;
        public static final int srl_component_falsify = 2130837528;
        public static final int srl_content_empty = 2130837529;
        public static final int srl_footer_failed = 2130837530;
        public static final int srl_footer_finish = 2130837531;
        public static final int srl_footer_loading = 2130837532;
        public static final int srl_footer_nothing = 2130837533;
        public static final int srl_footer_pulling = 2130837534;
        public static final int srl_footer_refreshing = 2130837535;
        public static final int srl_footer_release = 2130837536;
        public static final int srl_header_failed = 2130837537;
        public static final int srl_header_finish = 2130837538;
        public static final int srl_header_loading = 2130837539;
        public static final int srl_header_pulling = 2130837540;
        public static final int srl_header_refreshing = 2130837541;
        public static final int srl_header_release = 2130837542;
        public static final int srl_header_secondary = 2130837543;
        public static final int srl_header_update = 2130837544;
        public static final int srl_unknown = 2130837545;
        public static final int you_don_have_enough_points = 2130837546;
    }

    public static final class style {
        private style() {}

        public static final int qk_game_style_loading = 2130903040;
    }
}
