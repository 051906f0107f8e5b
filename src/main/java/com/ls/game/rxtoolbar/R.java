package com.ls.game.rxtoolbar;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int ProgressStockColor = 2131034349;
        public static final int anwser_bg_color = 2131034350;
        public static final int anwser_bottom_button_color = 2131034351;
        public static final int anwser_middle_button_color = 2131034352;
        public static final int anwser_top_button_color = 2131034353;
        public static final int background_color = 2131034359;
        public static final int black_grey1 = 2131034360;
        public static final int black_grey2 = 2131034361;
        public static final int black_grey3 = 2131034362;
        public static final int black_grey4 = 2131034363;
        public static final int black_grey5 = 2131034364;
        public static final int blue = 2131034365;
        public static final int cahs_guid_tips = 2131034366;
        public static final int cash_draw_origen = 2131034367;
        public static final int cash_everyday_bg = 2131034368;
        public static final int cash_everyday_tips = 2131034369;
        public static final int colorGray = 2131034371;
        public static final int colorGreen = 2131034372;
        public static final int colorLight = 2131034373;
        public static final int colorLightGrey = 2131034374;
        public static final int colorOriginLight = 2131034375;
        public static final int colorOriginLight2 = 2131034376;
        public static final int colorOriginToRed = 2131034377;
        public static final int colorWhite = 2131034381;
        public static final int color_cash_item = 2131034382;
        public static final int color_invation_bg = 2131034383;
        public static final int color_origen_light = 2131034384;
        public static final int color_redpackage_grey = 2131034385;
        public static final int color_redpackage_isopen = 2131034386;
        public static final int color_redpackage_text = 2131034387;
        public static final int color_redpackage_text_200 = 2131034388;
        public static final int golden_light = 2131034393;
        public static final int green = 2131034394;
        public static final int home_item_desc_color = 2131034395;
        public static final int home_item_title_color = 2131034396;
        public static final int light_blue = 2131034432;
        public static final int light_blue_grey = 2131034433;
        public static final int lucky_draw_button = 2131034434;
        public static final int origin = 2131034437;
        public static final int origin_deep = 2131034438;
        public static final int red = 2131034439;
        public static final int red2 = 2131034440;
        public static final int rx_white = 2131034441;
        public static final int shap_anwser_fail_button = 2131034442;
        public static final int shap_anwser_title_bg = 2131034443;
        public static final int shap_origen_circle_invation = 2131034444;
        public static final int task_dialog_buttom = 2131034446;
        public static final int transparent = 2131034449;

        private color() {
        }
    }

    public static final class dimen {
        public static final int close_2_margin_right = 2131099927;
        public static final int dp_10 = 2131099928;
        public static final int dp_18 = 2131099930;
        public static final int dp_2 = 2131099931;
        public static final int dp_20 = 2131099932;
        public static final int dp_25 = 2131099934;
        public static final int dp_30 = 2131099935;
        public static final int dp_4 = 2131099936;
        public static final int dp_40 = 2131099937;
        public static final int dp_50 = 2131099938;
        public static final int dp_6 = 2131099939;
        public static final int dp_60 = 2131099940;
        public static final int dp_8 = 2131099941;
        public static final int dp_80 = 2131099942;
        public static final int icon_close_button_size = 2131099944;
        public static final int icon_close_button_size2 = 2131099945;
        public static final int insert_margin_top_hro = 2131099946;
        public static final int insert_margin_top_pro = 2131099947;

        private dimen() {
        }
    }

    public static final class id {
        public static final int iv_back = 2131231526;
        public static final int iv_share = 2131231529;
        public static final int tv_title = 2131232228;

        private id() {
        }
    }

    public static final class layout {
        public static final int rx_toolbar = 2131427780;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int go_back = 2131492876;
        public static final int share = 2131492885;

        private mipmap() {
        }
    }
}
