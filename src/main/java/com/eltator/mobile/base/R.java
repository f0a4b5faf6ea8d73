package com.eltator.mobile.base;

import android.content.Context;
import android.content.res.Resources;

public final class R {

    private static String layoutType = "layout";
    private static String drawableType = "drawable";
    private static String colorType = "color";
    private static String idType = "id";
    private static String styleType = "style";
    private static String stringType = "string";
    private static String animType = "anim";
    private static String dimenType = "dimen";

    public static final class anim {
        public static int tw_login_anim;
    }

    public static final class color {
        public static int tw_white;
        public static int tw_black;
        public static int tw_blue;
    }

    public static final class dimen {
        public static int tw_margin_size;
        public static int tw_option_item_marginLeft;
        public static int tw_register_agreement_text_size;
        public static int tw_portrait_add_text_size;//默认头像文字大小
        public static int tw_option_margin_top;
        public static int tw_pay_tip_text_size;//支付方式提示框文字大小
        public static int tw_platform_image_size;
        public static int tw_20;
    }

    public static final class drawable {

        public static int tw_toolbar_normalbtn_small;
        public static int tw_toolbar_normalbtn;
        public static int tw_homepage_check;
        public static int tw_download_check;
        public static int tw_msg_notice;
        public static int tw_msg_notice_already;
        public static int tw_rbtn_gift_selector;
        public static int tw_already_gotomsg;
        public static int tw_gotomsg;
        public static int tw_login_to_login_selector;
        public static int tw_login_to_register_selector;
        public static int tw_pay_alipay_bgl;
        public static int tw_progress_large;
        public static int tw_square_checkbox_button;
        public static int tw_title_back_bg;
        public static int tw_title_bg;
        public static int tw_title_right;
        public static int tw_top_close;
        public static int tw_pay_upmp_port;
        public static int tw_inputlayoutbg;
        public static int tw_register_auto_selector;
        public static int tw_platform_logo;//默认平台logo
        public static int tw_progressdialog_bg;// 等待框背景
        public static int tw_progressdialog_icon;// 等待框图标
        public static int tw_pop_back;
        public static int tw_alipay_port;
    }

    public static final class id {
        public static int tw_topbar;
        public static int tw_titlepanel;
        public static int tw_content;
        public static int tw_account_layout;
        public static int tw_account_is_select;
        public static int tw_account_login_account;
        public static int tw_account_login_password;
        public static int tw_account_login_more;
        public static int tw_login_forget_password;
        public static int tw_account_login_reg_tips;
        public static int tw_account_login_reg;
        public static int tw_account_login_log;
        public static int tw_login_progress;
        public static int tw_login_remote;
        public static int tw_login_del_account;
        public static int tw_login_del_password;
        public static int tw_history_account;
        public static int tw_account_register_account;
        public static int tw_account_register_password;
        public static int tw_account_register_is_agree;
        public static int tw_account_register_show_password;
        public static int tw_register_button;
        public static int tw_register_login_button;
        public static int tw_error_image;
        public static int tw_error_desc;
        public static int tw_logout_account;
        public static int tw_current_account;
        public static int tw_alipayButton;
        public static int tw_weChatButton;
        public static int tw_upmpButton;
        public static int tw_web_recharge_layout;
        public static int tw_show_exchange_rate_text;
        public static int tw_sure_button;
        public static int tw_personcenter_homepage;
        public static int tw_personcenter_msg;
        public static int tw_personcenter_gift;
        public static int tw_personcenter_bbs;
        public static int tw_frame_scroll;
        public static int tw_help_scroll;
        public static int tw_icon_show_2;
        public static int tw_text_2;
        public static int tw_icon_2;
        public static int tw_pay_intercept_okButtom;
        public static int tw_pay_intercept_msg;
        public static int tw_icon_show;
        public static int tw_icon;
        public static int tw_login_progress_dialog;
        public static int tw_login_remote_dialog;
        public static int tw_progressdialog_content;
        public static int tw_account_register_quick;
        public static int tw_set_password_old;
        public static int tw_set_password_new;
        public static int tw_set_password_confirm;
        public static int tw_set_password_btn;
        public static int tw_home_game_guide;
        public static int tw_home_game_exchange;
        public static int tw_home_feedback;
        public static int tw_bbs_game_icon;
        public static int tw_title_bar_button_left;
        public static int tw_title_bar_title;
        public static int tw_webview_control;
        public static int tw_bbs_game_name;
        public static int tw_frame_service_tel;
        public static int tw_personal_center_changebindphone_layout;
        public static int tw_personal_center_changebindemail_layout;
        public static int tw_personal_center_changebindphone_status;
        public static int tw_personal_center_changebindemail_status;
        public static int tw_personal_center_changepwd_layout;
        public static int tw_personal_center_persondata_layout;
        public static int tw_personal_center_fcm_layout;
        public static int tw_realname_edit;
        public static int tw_idCard;
        public static int tw_fcm_confirm_btn;
        public static int tw_changepwd_confirm_btn;
        public static int tw_changepwd_confirm_pwd;
        public static int tw_changepwd_new_pwd;
        public static int tw_changepwd_old_pwd;
        public static int tw_bindingphone_code_btn;
        public static int tw_bindingphone_code_edit;
        public static int tw_bindingphone_phone_Btn;
        public static int tw_bindingphone_phone_edit;
        public static int tw_bindingphone_tips;
        public static int tw_forgetpwd_account_edit;
        public static int tw_forgetpwd_code_btn;
        public static int tw_forgetpwd_code_edit;
        public static int tw_forgetpwd_phone_btn;
        public static int tw_forgetpwd_phone_edit;
        public static int tw_pay_kinds;
        public static int tw_pay_money;
        public static int tw_pay_fragment_pay_money;
        public static int tw_pay_fragment_pay_game;
        public static int tw_pay_fragment_pay_account;
        public static int tw_pay_account_layout;
        public static int tw_pay_game_layout;
        public static int tw_img_gamenotife;
        public static int tw_tv_noticetitle;
        public static int tw_img_closegamenotice;
        public static int tw_ll_login_progress;
        public static int tw_personcenter_fragment;
        public static int tw_msg_img;
        public static int tw_tv_msg_title;
        public static int tw_tv_msg_date;
        public static int tw_msg_gotomsg;
        public static int tw_tv_msg_content;
        public static int tw_listview_fragment_msg;
        public static int tw_listview_fragment_download;
        public static int tw_img_gameicon;
        public static int tw_tv_gamename;
        public static int tw_tv_game_introduce;
        public static int tw_btn_download;
        public static int tw_rbtn_gift_allgift;
        public static int tw_rbtn_gift_alreadygift;
        public static int tw_ll_getgiftdata;
        public static int tw_listview_fragment_gift;
        public static int tw_gift_gameicon;
        public static int tw_tv_gift_name;
        public static int tw_tv_gift_surplus;
        public static int tw_tv_gift_deadline;
        public static int tw_btn_getgift;
        public static int tw_gift_gameicon_detail;
        public static int tw_tv_gift_name_detail;
        public static int tw_tv_gift_surplus_detail;
        public static int tw_tv_gift_deadline_detail;
        public static int tw_tv_back_detail;
        public static int tw_tv_gift_content_detail;
        public static int tw_btn_lookforgamecode;
        public static int tw_tv_gift_getgift_detail;
        public static int tw_btn_lookforgamecode_port;
        public static int tw_tv_msg_account_detail;
        public static int tw_tv_msg_content_detail;
        public static int tw_tv_msg_from_detail;
        public static int tw_tv_msg_date_detail;
        public static int tw_tv_msg_back_detail;
        public static int tw_img_detail_gameicon;
        public static int tw_tv_detail_gamename;
        public static int tw_tv_detail_gameintroduce;
        public static int tw_img_detail_back;
        public static int tw_img_icon_suregame;
        public static int tw_tv_gamename_suregame;
        public static int tw_download_cencal;
        public static int tw_download_sure;
        public static int tw_relat_gifttitle;
        public static int tw_relat_giftcode;
        public static int tw_relat_getgift_getting;
        public static int tw_img_icon_giftdetail;
        public static int tw_giftname_detail;
        public static int tw_tv_giftcode;
        public static int tw_getgiftcode_copy;
        public static int tw_rl_float_layout;
        public static int img_floatwindows;
        public static int tw_web_recharge;
        public static int tw_rbtn_float_homepage_right;
        public static int tw_rbtn_float_msg_right;
        public static int tw_rbtn_float_gift_right;
        public static int tw_rbtn_float_suggest_right;
        public static int tw_rbtn_float_homepage_left;
        public static int tw_rbtn_float_msg_left;
        public static int tw_rbtn_float_gift_left;
        public static int tw_rbtn_float_suggest_left;
        public static int tw_rg_float_radiogroup_right;
        public static int tw_rg_float_radiogroup_left;

        public static int tw_contorl_center_promtlayout;
        public static int tw_contorl_center_inputlayout;
        public static int tw_contorl_center_clauselayout;
        public static int tw_contorl_center_buttomlayout;
        public static int tw_titlebar;
        public static int phone_binding;
        public static int game_specifiedmsglayout;

        public static int tw_title_bar_progressbar;
        public static int tw_title_left_btn_id;
        public static int tw_title_progress_bar_id;
        public static int tw_title_right_btn_id;
        public static int tw_title_txt_id;
        public static int tw_exit_sure;
        public static int tw_exit_cencal;
        public static int tw_pay_text_clause;

        public static int tw_personal_center_fcm_status;
        public static int tw_tv_notify_percentum;
        public static int tw_pb_notify;
        public static int tw_tv_notify_apkname;
        public static int tw_tv_notify_apklength;
        public static int tw_tv_notify_speed;
        public static int tw_img_notify_gameicon;

        public static int tw_pay_help_3_item_tv;

    }

    public static final class string {
        public static int tw_topbar_ret;
        public static int tw_network_error;//网络连接不成功的提示信息
        public static int tw_show_cancel;// 提示取消
        public static int tw_show_ensure;// 提示确定
        public static int tw_title_back;// 返回键
        public static int tw_title_exit;// 退出键
        public static int tw_important_update;
        public static int tw_version_force_normal_2;
        public static int tw_version_force_normal;
        public static int tw_version_intro_normal_2;
        public static int tw_version_intro_normal;
        public static int tw_update_tip;
        public static int tw_update_now;
        public static int tw_cancel;
        public static int tw_app_download_progress_1;
        public static int tw_app_download_progress_2;
        public static int tw_app_download_progress_3;
        public static int tw_version_update_download_percent;
        public static int tw_downapp_finish_instant;
        public static int tw_downapp_install_confirm_title;
        public static int tw_instant;// 提示及时
        public static int tw_version_update_loaded;
        public static int tw_version_update_loading;
        public static int tw_version_download_progress;
        public static int tw_version_download_progress_2;
        public static int tw_operation_frequently;
        public static int tw_personal_center_bindphone_no;
    }

    public static final class style {
        public static int tw_AppTheme;
        public static int tw_LoginDialog;
        public static int tw_login_input_area;
        public static int tw_help_1_level_style;
        public static int tw_help_2_level_style;
        public static int tw_help_3_level_style;
        public static int tw_pay_outer_area;
        public static int tw_pay_inner_area;
        public static int tw_pay_choice_view_style;
        public static int tw_pay_help_level_1;
        public static int tw_pay_help_level_2;
        public static int tw_pay_help_level_3;

        public static int tw_title_text_style;
        public static int tw_title_btn_text_style;
        public static int tw_content_text_style;
        public static int tw_pay_text_clause;
        public static int tw_pay_text_yellow;
        public static int tw_pay_text_yellow_more;
        public static int tw_option_edittext_style;
        public static int tw_option_textview_style;
        public static int tw_option_margin_style;
        public static int tw_option_item_margin_style;
        public static int tw_textview_0;
        public static int tw_popwindow_anim_style;
    }

    public static final class layout {

        public static int tw_service_floatwindow;
        public static int tw_floatview_right_bg;
        public static int tw_floatview_left_bg;
        public static int tw_getgiftcode_pop;
        public static int tw_fcm_layout;
        public static int tw_downloadgame_sure;
        public static int tw_personcenter_gameintroduce;
        public static int tw_msg_fragment_detail;
        public static int tw_gift_fragment_detail;
        public static int tw_listview_fragment_personcenter_gift;
        public static int tw_notificationbar;
        public static int tw_listview_fragment_personcenter_download;
        public static int tw_listview_fragment_personcenter_msg;
        public static int tw_personcenter_msg_fragment;
        public static int tw_personcenter_homepage_fragment;
        public static int tw_personcenter_gift_fragment;
        public static int tw_personcenter_download_fragment;
        public static int tw_account_register_quick;
        public static int tw_frame;
        public static int tw_login;
        public static int tw_login_history_popup;
        public static int tw_pay_frame;
        public static int tw_pay_help_3_item;
        public static int tw_pay_intercept;
        public static int tw_progressdialog;
        public static int tw_register;
        public static int tw_register_title;
        public static int tw_set_password;
        public static int tw_title_bar;
        public static int tw_personal_center;
        public static int tw_changepwd_layout;
        public static int tw_bindingphone_layout;
        public static int tw_forgetpwd_layout;
        public static int tw_pay_fragement_center;
        public static int tw_pay_fragement_kinds;
        public static int tw_pay_fragement_money;
        public static int tw_gamenotice;
        public static int tw_web_recharge;
        public static int tw_exit_fragment;
    }

    public static void init(Context context) {
        Resources res = context.getResources();
        String pkgName = context.getPackageName();
        R.string.tw_topbar_ret = res.getIdentifier("tw_topbar_ret", stringType, pkgName);
        R.string.tw_network_error = res.getIdentifier("tw_network_error", stringType, pkgName);
        R.string.tw_show_cancel = res.getIdentifier("tw_show_cancel", stringType, pkgName);
        R.string.tw_show_ensure = res.getIdentifier("tw_show_ensure", stringType, pkgName);
        R.string.tw_title_back = res.getIdentifier("tw_title_back", stringType, pkgName);
        R.string.tw_title_exit = res.getIdentifier("tw_title_exit", stringType, pkgName);
        R.string.tw_important_update = res.getIdentifier("tw_important_update", stringType, pkgName);
        R.string.tw_version_force_normal_2 = res.getIdentifier("tw_version_force_normal_2", stringType, pkgName);
        R.string.tw_version_force_normal = res.getIdentifier("tw_version_force_normal", stringType, pkgName);
        R.string.tw_version_intro_normal_2 = res.getIdentifier("tw_version_intro_normal_2", stringType, pkgName);
        R.string.tw_version_intro_normal = res.getIdentifier("tw_version_intro_normal", stringType, pkgName);
        R.string.tw_update_tip = res.getIdentifier("tw_update_tip", stringType, pkgName);
        R.string.tw_update_now = res.getIdentifier("tw_update_now", stringType, pkgName);
        R.string.tw_cancel = res.getIdentifier("tw_cancel", stringType, pkgName);
        R.string.tw_app_download_progress_1 = res.getIdentifier("tw_app_download_progress_1", stringType, pkgName);
        R.string.tw_app_download_progress_2 = res.getIdentifier("tw_app_download_progress_2", stringType, pkgName);
        R.string.tw_app_download_progress_3 = res.getIdentifier("tw_app_download_progress_3", stringType, pkgName);
        R.string.tw_version_update_download_percent = res.getIdentifier("tw_version_update_download_percent", stringType, pkgName);
        R.string.tw_downapp_finish_instant = res.getIdentifier("tw_downapp_finish_instant", stringType, pkgName);
        R.string.tw_downapp_install_confirm_title = res.getIdentifier("tw_downapp_install_confirm_title", stringType, pkgName);
        R.string.tw_instant = res.getIdentifier("tw_instant", stringType, pkgName);
        R.string.tw_version_update_loaded = res.getIdentifier("tw_version_update_loaded", stringType, pkgName);
        R.string.tw_version_update_loading = res.getIdentifier("tw_version_update_loading", stringType, pkgName);
        R.string.tw_version_download_progress = res.getIdentifier("tw_version_download_progress", stringType, pkgName);
        R.string.tw_version_download_progress_2 = res.getIdentifier("tw_version_download_progress_2", stringType, pkgName);
        R.string.tw_operation_frequently = res.getIdentifier("tw_operation_frequently", stringType, pkgName);
        R.string.tw_personal_center_bindphone_no = res.getIdentifier("tw_personal_center_bindphone_no", stringType, pkgName);

        R.style.tw_AppTheme = res.getIdentifier("tw_AppTheme", styleType, pkgName);
        R.style.tw_LoginDialog = res.getIdentifier("tw_LoginDialog", styleType, pkgName);
        R.style.tw_login_input_area = res.getIdentifier("tw_login_input_area", styleType, pkgName);
        R.style.tw_help_1_level_style = res.getIdentifier("tw_help_1_level_style", styleType, pkgName);
        R.style.tw_help_2_level_style = res.getIdentifier("tw_help_2_level_style", styleType, pkgName);
        R.style.tw_help_3_level_style = res.getIdentifier("tw_help_3_level_style", styleType, pkgName);
        R.style.tw_pay_outer_area = res.getIdentifier("tw_pay_outer_area", styleType, pkgName);
        R.style.tw_pay_inner_area = res.getIdentifier("tw_pay_inner_area", styleType, pkgName);
        R.style.tw_pay_choice_view_style = res.getIdentifier("tw_pay_choice_view_style", styleType, pkgName);
        R.style.tw_pay_help_level_1 = res.getIdentifier("tw_pay_help_level_1", styleType, pkgName);
        R.style.tw_pay_help_level_2 = res.getIdentifier("tw_pay_help_level_2", styleType, pkgName);
        R.style.tw_pay_help_level_3 = res.getIdentifier("tw_pay_help_level_3", styleType, pkgName);

        R.style.tw_title_text_style = res.getIdentifier("tw_title_text_style", styleType, pkgName);
        R.style.tw_title_btn_text_style = res.getIdentifier("tw_title_btn_text_style", styleType, pkgName);
        R.style.tw_content_text_style = res.getIdentifier("tw_content_text_style", styleType, pkgName);
        R.style.tw_pay_text_clause = res.getIdentifier("tw_pay_text_clause", styleType, pkgName);
        R.style.tw_pay_text_yellow = res.getIdentifier("tw_pay_text_yellow", styleType, pkgName);
        R.style.tw_pay_text_yellow_more = res.getIdentifier("tw_pay_text_yellow_more", styleType, pkgName);
        R.style.tw_option_edittext_style = res.getIdentifier("tw_option_edittext_style", styleType, pkgName);
        R.style.tw_option_textview_style = res.getIdentifier("tw_option_textview_style", styleType, pkgName);
        R.style.tw_option_margin_style = res.getIdentifier("tw_option_margin_style", styleType, pkgName);
        R.style.tw_option_item_margin_style = res.getIdentifier("tw_option_item_margin_style", styleType, pkgName);
        R.style.tw_textview_0 = res.getIdentifier("tw_textview_0", styleType, pkgName);
        R.style.tw_popwindow_anim_style = res.getIdentifier("tw_popwindow_anim_style", styleType, pkgName);
        R.anim.tw_login_anim = res.getIdentifier("tw_login_anim", animType, pkgName);

        R.color.tw_white = res.getIdentifier("tw_white", colorType, pkgName);
        R.color.tw_black = res.getIdentifier("tw_black", colorType, pkgName);
        R.color.tw_blue = res.getIdentifier("tw_blue", colorType, pkgName);

        R.dimen.tw_margin_size = res.getIdentifier("tw_margin_size", dimenType, pkgName);
        R.dimen.tw_option_item_marginLeft = res.getIdentifier("tw_option_item_marginLeft", dimenType, pkgName);
        R.dimen.tw_register_agreement_text_size = res.getIdentifier("tw_register_agreement_text_size", dimenType, pkgName);
        R.dimen.tw_portrait_add_text_size = res.getIdentifier("tw_portrait_add_text_size", dimenType, pkgName);
        R.dimen.tw_option_margin_top = res.getIdentifier("tw_option_margin_top", dimenType, pkgName);
        R.dimen.tw_pay_tip_text_size = res.getIdentifier("tw_pay_tip_text_size", dimenType, pkgName);
        R.dimen.tw_platform_image_size = res.getIdentifier("tw_platform_image_size", dimenType, pkgName);
        R.dimen.tw_20 = res.getIdentifier("tw_20", dimenType, pkgName);

        R.drawable.tw_toolbar_normalbtn_small = res.getIdentifier("tw_toolbar_normalbtn_small", drawableType, pkgName);
        R.drawable.tw_toolbar_normalbtn = res.getIdentifier("tw_toolbar_normalbtn", drawableType, pkgName);
        R.drawable.tw_homepage_check = res.getIdentifier("tw_homepage_check", drawableType, pkgName);
        R.drawable.tw_download_check = res.getIdentifier("tw_download_check", drawableType, pkgName);
        R.drawable.tw_msg_notice = res.getIdentifier("tw_msg_notice", drawableType, pkgName);
        R.drawable.tw_msg_notice_already = res.getIdentifier("tw_msg_notice_already", drawableType, pkgName);
        R.drawable.tw_rbtn_gift_selector = res.getIdentifier("tw_rbtn_gift_selector", drawableType, pkgName);
        R.drawable.tw_already_gotomsg = res.getIdentifier("tw_already_gotomsg", drawableType, pkgName);
        R.drawable.tw_gotomsg = res.getIdentifier("tw_gotomsg", drawableType, pkgName);
        R.drawable.tw_login_to_login_selector = res.getIdentifier("tw_login_to_login_selector", drawableType, pkgName);
        R.drawable.tw_login_to_register_selector = res.getIdentifier("tw_login_to_register_selector", drawableType, pkgName);
        R.drawable.tw_pay_alipay_bgl = res.getIdentifier("tw_pay_alipay_bgl", drawableType, pkgName);
        R.drawable.tw_progress_large = res.getIdentifier("tw_progress_large", drawableType, pkgName);
        R.drawable.tw_square_checkbox_button = res.getIdentifier("tw_square_checkbox_button", drawableType, pkgName);
        R.drawable.tw_title_back_bg = res.getIdentifier("tw_title_back_bg", drawableType, pkgName);
        R.drawable.tw_title_bg = res.getIdentifier("tw_title_bg", drawableType, pkgName);
        R.drawable.tw_title_right = res.getIdentifier("tw_title_right", drawableType, pkgName);
        R.drawable.tw_top_close = res.getIdentifier("tw_top_close", drawableType, pkgName);

        R.drawable.tw_pay_upmp_port = res.getIdentifier("tw_pay_upmp_port", drawableType, pkgName);
        R.drawable.tw_inputlayoutbg = res.getIdentifier("tw_inputlayoutbg", drawableType, pkgName);
        R.drawable.tw_register_auto_selector = res.getIdentifier("tw_register_auto_selector", drawableType, pkgName);
        R.drawable.tw_platform_logo = res.getIdentifier("tw_platform_logo", drawableType, pkgName);
        R.drawable.tw_progressdialog_bg = res.getIdentifier("tw_progressdialog_bg", drawableType, pkgName);
        R.drawable.tw_progressdialog_icon = res.getIdentifier("tw_progressdialog_icon", drawableType, pkgName);
        R.drawable.tw_pop_back = res.getIdentifier("tw_pop_back", drawableType, pkgName);
        R.drawable.tw_alipay_port = res.getIdentifier("tw_alipay_port", drawableType, pkgName);

        R.layout.tw_service_floatwindow = res.getIdentifier("tw_service_floatwindow", layoutType, pkgName);
        R.layout.tw_floatview_right_bg = res.getIdentifier("tw_floatview_right_bg", layoutType, pkgName);
        R.layout.tw_floatview_left_bg = res.getIdentifier("tw_floatview_left_bg", layoutType, pkgName);
        R.layout.tw_getgiftcode_pop = res.getIdentifier("tw_getgiftcode_pop", layoutType, pkgName);
        R.layout.tw_fcm_layout = res.getIdentifier("tw_fcm_layout", layoutType, pkgName);
        R.layout.tw_downloadgame_sure = res.getIdentifier("tw_downloadgame_sure", layoutType, pkgName);
        R.layout.tw_personcenter_gameintroduce = res.getIdentifier("tw_personcenter_gameintroduce", layoutType, pkgName);
        R.layout.tw_msg_fragment_detail = res.getIdentifier("tw_msg_fragment_detail", layoutType, pkgName);
        R.layout.tw_gift_fragment_detail = res.getIdentifier("tw_gift_fragment_detail", layoutType, pkgName);
        R.layout.tw_listview_fragment_personcenter_gift = res.getIdentifier("tw_listview_fragment_personcenter_gift", layoutType, pkgName);
        R.layout.tw_notificationbar = res.getIdentifier("tw_notificationbar", layoutType, pkgName);
        R.layout.tw_listview_fragment_personcenter_download = res.getIdentifier("tw_listview_fragment_personcenter_download", layoutType, pkgName);
        R.layout.tw_listview_fragment_personcenter_msg = res.getIdentifier("tw_listview_fragment_personcenter_msg", layoutType, pkgName);
        R.layout.tw_personcenter_msg_fragment = res.getIdentifier("tw_personcenter_msg_fragment", layoutType, pkgName);
        R.layout.tw_personcenter_homepage_fragment = res.getIdentifier("tw_personcenter_homepage_fragment", layoutType, pkgName);
        R.layout.tw_personcenter_gift_fragment = res.getIdentifier("tw_personcenter_gift_fragment", layoutType, pkgName);
        R.layout.tw_personcenter_download_fragment = res.getIdentifier("tw_personcenter_download_fragment", layoutType, pkgName);
        R.layout.tw_account_register_quick = res.getIdentifier("tw_account_register_quick", layoutType, pkgName);
        R.layout.tw_frame = res.getIdentifier("tw_frame", layoutType, pkgName);
        R.layout.tw_login = res.getIdentifier("tw_login", layoutType, pkgName);
        R.layout.tw_login_history_popup = res.getIdentifier("tw_login_history_popup", layoutType, pkgName);
        R.layout.tw_pay_frame = res.getIdentifier("tw_pay_frame", layoutType, pkgName);
        R.layout.tw_pay_help_3_item = res.getIdentifier("tw_pay_help_3_item", layoutType, pkgName);
        R.layout.tw_pay_intercept = res.getIdentifier("tw_pay_intercept", layoutType, pkgName);
        R.layout.tw_progressdialog = res.getIdentifier("tw_progressdialog", layoutType, pkgName);
        R.layout.tw_register = res.getIdentifier("tw_register", layoutType, pkgName);
        R.layout.tw_register_title = res.getIdentifier("tw_register_title", layoutType, pkgName);
        R.layout.tw_set_password = res.getIdentifier("tw_set_password", layoutType, pkgName);
        R.layout.tw_title_bar = res.getIdentifier("tw_title_bar", layoutType, pkgName);
        R.layout.tw_personal_center = res.getIdentifier("tw_personal_center", layoutType, pkgName);
        R.layout.tw_changepwd_layout = res.getIdentifier("tw_changepwd_layout", layoutType, pkgName);
        R.layout.tw_bindingphone_layout = res.getIdentifier("tw_bindingphone_layout", layoutType, pkgName);
        R.layout.tw_forgetpwd_layout = res.getIdentifier("tw_forgetpwd_layout", layoutType, pkgName);

        R.layout.tw_pay_fragement_center = res.getIdentifier("tw_pay_fragement_center", layoutType, pkgName);
        R.layout.tw_pay_fragement_kinds = res.getIdentifier("tw_pay_fragement_kinds", layoutType, pkgName);
        R.layout.tw_pay_fragement_money = res.getIdentifier("tw_pay_fragement_money", layoutType, pkgName);
        R.layout.tw_gamenotice = res.getIdentifier("tw_gamenotice", layoutType, pkgName);
        R.layout.tw_web_recharge = res.getIdentifier("tw_web_recharge", layoutType, pkgName);
        R.layout.tw_exit_fragment = res.getIdentifier("tw_exit_fragment", layoutType, pkgName);

        R.id.tw_account_register_account = res.getIdentifier("tw_account_register_account", idType, pkgName);
        R.id.tw_account_register_password = res.getIdentifier("tw_account_register_password", idType, pkgName);
        R.id.tw_account_register_is_agree = res.getIdentifier("tw_account_register_is_agree", idType, pkgName);
        R.id.tw_account_register_show_password = res.getIdentifier("tw_account_register_show_password", idType, pkgName);
        R.id.tw_register_button = res.getIdentifier("tw_register_button", idType, pkgName);
        R.id.tw_register_login_button = res.getIdentifier("tw_register_login_button", idType, pkgName);
        R.id.tw_topbar = res.getIdentifier("tw_topbar", idType, pkgName);
        R.id.tw_titlepanel = res.getIdentifier("tw_titlepanel", idType, pkgName);
        R.id.tw_content = res.getIdentifier("tw_content", idType, pkgName);
        R.id.tw_account_layout = res.getIdentifier("tw_account_layout", idType, pkgName);
        R.id.tw_account_login_account = res.getIdentifier("tw_account_login_account", idType, pkgName);
        R.id.tw_account_login_password = res.getIdentifier("tw_account_login_password", idType, pkgName);
        R.id.tw_account_login_more = res.getIdentifier("tw_account_login_more", idType, pkgName);
        R.id.tw_login_forget_password = res.getIdentifier("tw_login_forget_password", idType, pkgName);
        R.id.tw_account_login_reg_tips = res.getIdentifier("tw_account_login_reg_tips", idType, pkgName);
        R.id.tw_account_login_reg = res.getIdentifier("tw_account_login_reg", idType, pkgName);
        R.id.tw_account_login_log = res.getIdentifier("tw_account_login_log", idType, pkgName);
        R.id.tw_login_progress = res.getIdentifier("tw_login_progress", idType, pkgName);
        R.id.tw_login_remote = res.getIdentifier("tw_login_remote", idType, pkgName);
        R.id.tw_login_del_account = res.getIdentifier("tw_login_del_account", idType, pkgName);
        R.id.tw_login_del_password = res.getIdentifier("tw_login_del_password", idType, pkgName);
        R.id.tw_history_account = res.getIdentifier("tw_history_account", idType, pkgName);
        R.id.tw_account_is_select = res.getIdentifier("tw_account_is_select", idType, pkgName);
        R.id.tw_error_image = res.getIdentifier("tw_error_image", idType, pkgName);
        R.id.tw_error_desc = res.getIdentifier("tw_error_desc", idType, pkgName);
        R.id.tw_logout_account = res.getIdentifier("tw_logout_account", idType, pkgName);
        R.id.tw_current_account = res.getIdentifier("tw_current_account", idType, pkgName);
        R.id.tw_alipayButton = res.getIdentifier("tw_alipayButton", idType, pkgName);
        R.id.tw_weChatButton = res.getIdentifier("tw_weChatButton", idType, pkgName);
        R.id.tw_upmpButton = res.getIdentifier("tw_upmpButton", idType, pkgName);

        R.id.tw_web_recharge_layout = res.getIdentifier("tw_web_recharge_layout", idType, pkgName);
        R.id.tw_show_exchange_rate_text = res.getIdentifier("tw_show_exchange_rate_text", idType, pkgName);
        R.id.tw_sure_button = res.getIdentifier("tw_sure_button", idType, pkgName);
        R.id.tw_personcenter_homepage = res.getIdentifier("tw_personcenter_homepage", idType, pkgName);
        R.id.tw_personcenter_msg = res.getIdentifier("tw_personcenter_msg", idType, pkgName);
        R.id.tw_personcenter_gift = res.getIdentifier("tw_personcenter_gift", idType, pkgName);
        R.id.tw_personcenter_bbs = res.getIdentifier("tw_personcenter_bbs", idType, pkgName);
        R.id.tw_frame_scroll = res.getIdentifier("tw_frame_scroll", idType, pkgName);
        R.id.tw_help_scroll = res.getIdentifier("tw_help_scroll", idType, pkgName);

        R.id.tw_icon_show_2 = res.getIdentifier("tw_icon_show_2", idType, pkgName);
        R.id.tw_text_2 = res.getIdentifier("tw_text_2", idType, pkgName);
        R.id.tw_icon_2 = res.getIdentifier("tw_icon_2", idType, pkgName);
        R.id.tw_pay_help_3_item_tv = res.getIdentifier("tw_pay_help_3_item_tv", idType, pkgName);
        R.id.tw_pay_intercept_okButtom = res.getIdentifier("tw_pay_intercept_ok", idType, pkgName);
        R.id.tw_pay_intercept_msg = res.getIdentifier("tw_pay_intercept_msg", idType, pkgName);
        R.id.tw_icon_show = res.getIdentifier("tw_icon_show", idType, pkgName);
        R.id.tw_icon = res.getIdentifier("tw_icon", idType, pkgName);
        R.id.tw_login_progress_dialog = res.getIdentifier("tw_login_progress_dialog", idType, pkgName);
        R.id.tw_login_remote_dialog = res.getIdentifier("tw_login_remote_dialog", idType, pkgName);
        R.id.tw_progressdialog_content = res.getIdentifier("tw_progressdialog_content", idType, pkgName);
        R.id.tw_account_register_quick = res.getIdentifier("tw_account_register_quick", idType, pkgName);

        R.id.tw_set_password_old = res.getIdentifier("tw_set_password_old", idType, pkgName);
        R.id.tw_set_password_new = res.getIdentifier("tw_set_password_new", idType, pkgName);
        R.id.tw_set_password_confirm = res.getIdentifier("tw_set_password_confirm", idType, pkgName);
        R.id.tw_set_password_btn = res.getIdentifier("tw_set_password_btn", idType, pkgName);
        R.id.tw_home_game_guide = res.getIdentifier("tw_home_game_guide", idType, pkgName);
        R.id.tw_home_game_exchange = res.getIdentifier("tw_home_game_exchange", idType, pkgName);
        R.id.tw_home_feedback = res.getIdentifier("tw_home_feedback", idType, pkgName);

        R.id.tw_bbs_game_icon = res.getIdentifier("tw_bbs_game_icon", idType, pkgName);
        R.id.tw_title_bar_button_left = res.getIdentifier("tw_title_bar_button_left", idType, pkgName);
        R.id.tw_title_bar_title = res.getIdentifier("tw_title_bar_title", idType, pkgName);

        R.id.tw_title_bar_progressbar = res.getIdentifier("tw_title_bar_progressbar", idType, pkgName);
        R.id.tw_title_left_btn_id = res.getIdentifier("tw_title_left_btn_id", idType, pkgName);
        R.id.tw_title_progress_bar_id = res.getIdentifier("tw_title_progress_bar_id", idType, pkgName);
        R.id.tw_title_right_btn_id = res.getIdentifier("tw_title_right_btn_id", idType, pkgName);
        R.id.tw_title_txt_id = res.getIdentifier("tw_title_txt_id", idType, pkgName);


        R.id.tw_webview_control = res.getIdentifier("tw_webview_control", idType, pkgName);

        R.id.tw_bbs_game_name = res.getIdentifier("tw_bbs_game_name", idType, pkgName);
        R.id.tw_frame_service_tel = res.getIdentifier("tw_frame_service_tel", idType, pkgName);
        R.id.tw_personal_center_changebindphone_layout = res.getIdentifier("tw_personal_center_changebindphone_layout", idType, pkgName);
        R.id.tw_personal_center_changebindemail_layout = res.getIdentifier("tw_personal_center_changebindemail_layout", idType, pkgName);
        R.id.tw_personal_center_changebindphone_status = res.getIdentifier("tw_personal_center_changebindphone_status", idType, pkgName);
        R.id.tw_personal_center_changebindemail_status = res.getIdentifier("tw_personal_center_changebindemail_status", idType, pkgName);
        R.id.tw_personal_center_changepwd_layout = res.getIdentifier("tw_personal_center_changepwd_layout", idType, pkgName);
        R.id.tw_personal_center_persondata_layout = res.getIdentifier("tw_personal_center_persondata_layout", idType, pkgName);
        R.id.tw_personal_center_fcm_layout = res.getIdentifier("tw_personal_center_fcm_layout", idType, pkgName);
        R.id.tw_realname_edit = res.getIdentifier("tw_realname_edit", idType, pkgName);
        R.id.tw_idCard = res.getIdentifier("tw_idCard", idType, pkgName);
        R.id.tw_fcm_confirm_btn = res.getIdentifier("tw_fcm_confirm_btn", idType, pkgName);
        R.id.tw_changepwd_confirm_btn = res.getIdentifier("tw_changepwd_confirm_btn", idType, pkgName);
        R.id.tw_changepwd_confirm_pwd = res.getIdentifier("tw_changepwd_confirm_pwd", idType, pkgName);
        R.id.tw_changepwd_new_pwd = res.getIdentifier("tw_changepwd_new_pwd", idType, pkgName);
        R.id.tw_changepwd_old_pwd = res.getIdentifier("tw_changepwd_old_pwd", idType, pkgName);
        R.id.tw_bindingphone_code_btn = res.getIdentifier("tw_bindingphone_code_btn", idType, pkgName);
        R.id.tw_bindingphone_code_edit = res.getIdentifier("tw_bindingphone_code_edit", idType, pkgName);
        R.id.tw_bindingphone_phone_Btn = res.getIdentifier("tw_bindingphone_phone_Btn", idType, pkgName);
        R.id.tw_bindingphone_phone_edit = res.getIdentifier("tw_bindingphone_phone_edit", idType, pkgName);
        R.id.tw_bindingphone_tips = res.getIdentifier("tw_bindingphone_tips", idType, pkgName);
        R.id.tw_forgetpwd_account_edit = res.getIdentifier("tw_forgetpwd_account_edit", idType, pkgName);

        R.id.tw_forgetpwd_code_btn = res.getIdentifier("tw_forgetpwd_code_btn", idType, pkgName);
        R.id.tw_forgetpwd_code_edit = res.getIdentifier("tw_forgetpwd_code_edit", idType, pkgName);
        R.id.tw_forgetpwd_phone_btn = res.getIdentifier("tw_forgetpwd_phone_btn", idType, pkgName);
        R.id.tw_forgetpwd_phone_edit = res.getIdentifier("tw_forgetpwd_phone_edit", idType, pkgName);

        R.id.tw_pay_kinds = res.getIdentifier("tw_pay_kinds", idType, pkgName);
        R.id.tw_pay_money = res.getIdentifier("tw_pay_money", idType, pkgName);

        R.id.tw_pay_fragment_pay_money = res.getIdentifier("tw_pay_fragment_pay_money", idType, pkgName);
        R.id.tw_pay_fragment_pay_game = res.getIdentifier("tw_pay_fragment_pay_game", idType, pkgName);
        R.id.tw_pay_fragment_pay_account = res.getIdentifier("tw_pay_fragment_pay_account", idType, pkgName);

        R.id.tw_pay_account_layout = res.getIdentifier("tw_pay_account_layout", idType, pkgName);
        R.id.tw_pay_game_layout = res.getIdentifier("tw_pay_game_layout", idType, pkgName);

        R.id.tw_img_gamenotife = res.getIdentifier("tw_img_gamenotife", idType, pkgName);
        R.id.tw_tv_noticetitle = res.getIdentifier("tw_tv_noticetitle", idType, pkgName);
        R.id.tw_img_closegamenotice = res.getIdentifier("tw_img_closegamenotice", idType, pkgName);
        R.id.tw_ll_login_progress = res.getIdentifier("tw_ll_login_progress", idType, pkgName);

        R.id.tw_personcenter_fragment = res.getIdentifier("tw_personcenter_fragment", idType, pkgName);
        R.id.tw_msg_img = res.getIdentifier("tw_msg_img", idType, pkgName);
        R.id.tw_tv_msg_title = res.getIdentifier("tw_tv_msg_title", idType, pkgName);
        R.id.tw_tv_msg_date = res.getIdentifier("tw_tv_msg_date", idType, pkgName);
        R.id.tw_msg_gotomsg = res.getIdentifier("tw_msg_gotomsg", idType, pkgName);
        R.id.tw_tv_msg_content = res.getIdentifier("tw_tv_msg_content", idType, pkgName);

        R.id.tw_listview_fragment_msg = res.getIdentifier("tw_listview_fragment_msg", idType, pkgName);
        R.id.tw_listview_fragment_download = res.getIdentifier("tw_listview_fragment_download", idType, pkgName);
        R.id.tw_img_gameicon = res.getIdentifier("tw_img_gameicon", idType, pkgName);
        R.id.tw_tv_gamename = res.getIdentifier("tw_tv_gamename", idType, pkgName);
        R.id.tw_tv_game_introduce = res.getIdentifier("tw_tv_game_introduce", idType, pkgName);
        R.id.tw_btn_download = res.getIdentifier("tw_btn_download", idType, pkgName);

        R.id.tw_pay_text_clause = res.getIdentifier("tw_pay_text_clause", idType, pkgName);

        R.id.tw_personal_center_fcm_status = res.getIdentifier("tw_personal_center_fcm_status", idType, pkgName);
        R.id.tw_tv_notify_percentum = res.getIdentifier("tw_tv_notify_percentum", idType, pkgName);
        R.id.tw_pb_notify = res.getIdentifier("tw_pb_notify", idType, pkgName);
        R.id.tw_tv_notify_apkname = res.getIdentifier("tw_tv_notify_apkname", idType, pkgName);
        R.id.tw_tv_notify_apklength = res.getIdentifier("tw_tv_notify_apklength", idType, pkgName);
        R.id.tw_tv_notify_speed = res.getIdentifier("tw_tv_notify_speed", idType, pkgName);
        R.id.tw_img_notify_gameicon = res.getIdentifier("tw_img_notify_gameicon", idType, pkgName);

        R.id.tw_rbtn_gift_allgift = res.getIdentifier("tw_rbtn_gift_allgift", idType, pkgName);
        R.id.tw_rbtn_gift_alreadygift = res.getIdentifier("tw_rbtn_gift_alreadygift", idType, pkgName);
        R.id.tw_ll_getgiftdata = res.getIdentifier("tw_ll_getgiftdata", idType, pkgName);
        R.id.tw_listview_fragment_gift = res.getIdentifier("tw_listview_fragment_gift", idType, pkgName);
        R.id.tw_gift_gameicon = res.getIdentifier("tw_gift_gameicon", idType, pkgName);
        R.id.tw_tv_gift_name = res.getIdentifier("tw_tv_gift_name", idType, pkgName);
        R.id.tw_tv_gift_surplus = res.getIdentifier("tw_tv_gift_surplus", idType, pkgName);
        R.id.tw_tv_gift_deadline = res.getIdentifier("tw_tv_gift_deadline", idType, pkgName);
        R.id.tw_btn_getgift = res.getIdentifier("tw_btn_getgift", idType, pkgName);

        R.id.tw_gift_gameicon_detail = res.getIdentifier("tw_gift_gameicon_detail", idType, pkgName);
        R.id.tw_tv_gift_name_detail = res.getIdentifier("tw_tv_gift_name_detail", idType, pkgName);
        R.id.tw_tv_gift_surplus_detail = res.getIdentifier("tw_tv_gift_surplus_detail", idType, pkgName);
        R.id.tw_tv_gift_deadline_detail = res.getIdentifier("tw_tv_gift_deadline_detail", idType, pkgName);
        R.id.tw_tv_back_detail = res.getIdentifier("tw_tv_back_detail", idType, pkgName);
        R.id.tw_tv_gift_content_detail = res.getIdentifier("tw_tv_gift_content_detail", idType, pkgName);
        R.id.tw_btn_lookforgamecode = res.getIdentifier("tw_btn_lookforgamecode", idType, pkgName);
        R.id.tw_tv_gift_getgift_detail = res.getIdentifier("tw_tv_gift_getgift_detail", idType, pkgName);
        R.id.tw_btn_lookforgamecode_port = res.getIdentifier("tw_btn_lookforgamecode_port", idType, pkgName);

        R.id.tw_tv_msg_account_detail = res.getIdentifier("tw_tv_msg_account_detail", idType, pkgName);
        R.id.tw_tv_msg_content_detail = res.getIdentifier("tw_tv_msg_content_detail", idType, pkgName);
        R.id.tw_tv_msg_from_detail = res.getIdentifier("tw_tv_msg_from_detail", idType, pkgName);
        R.id.tw_tv_msg_date_detail = res.getIdentifier("tw_tv_msg_date_detail", idType, pkgName);
        R.id.tw_tv_msg_back_detail = res.getIdentifier("tw_tv_msg_back_detail", idType, pkgName);

        R.id.tw_img_detail_gameicon = res.getIdentifier("tw_img_detail_gameicon", idType, pkgName);
        R.id.tw_tv_detail_gamename = res.getIdentifier("tw_tv_detail_gamename", idType, pkgName);
        R.id.tw_tv_detail_gameintroduce = res.getIdentifier("tw_tv_detail_gameintroduce", idType, pkgName);
        R.id.tw_img_detail_back = res.getIdentifier("tw_img_detail_back", idType, pkgName);


        R.id.tw_img_icon_suregame = res.getIdentifier("tw_img_icon_suregame", idType, pkgName);
        R.id.tw_tv_gamename_suregame = res.getIdentifier("tw_tv_gamename_suregame", idType, pkgName);
        R.id.tw_download_cencal = res.getIdentifier("tw_download_cencal", idType, pkgName);
        R.id.tw_download_sure = res.getIdentifier("tw_download_sure", idType, pkgName);

        R.id.tw_relat_gifttitle = res.getIdentifier("tw_relat_gifttitle", idType, pkgName);
        R.id.tw_relat_giftcode = res.getIdentifier("tw_relat_giftcode", idType, pkgName);
        R.id.tw_relat_getgift_getting = res.getIdentifier("tw_relat_getgift_getting", idType, pkgName);
        R.id.tw_img_icon_giftdetail = res.getIdentifier("tw_img_icon_giftdetail", idType, pkgName);
        R.id.tw_giftname_detail = res.getIdentifier("tw_giftname_detail", idType, pkgName);
        R.id.tw_tv_giftcode = res.getIdentifier("tw_tv_giftcode", idType, pkgName);
        R.id.tw_getgiftcode_copy = res.getIdentifier("tw_getgiftcode_copy", idType, pkgName);

        R.id.tw_rl_float_layout = res.getIdentifier("tw_rl_float_layout", idType, pkgName);
        R.id.img_floatwindows = res.getIdentifier("img_floatwindows", idType, pkgName);
        R.id.tw_web_recharge = res.getIdentifier("tw_web_recharge", idType, pkgName);
        R.id.tw_rbtn_float_homepage_right = res.getIdentifier("tw_rbtn_float_homepage_right", idType, pkgName);
        R.id.tw_rbtn_float_msg_right = res.getIdentifier("tw_rbtn_float_msg_right", idType, pkgName);
        R.id.tw_rbtn_float_gift_right = res.getIdentifier("tw_rbtn_float_gift_right", idType, pkgName);
        R.id.tw_rbtn_float_suggest_right = res.getIdentifier("tw_rbtn_float_suggest_right", idType, pkgName);
        R.id.tw_rbtn_float_homepage_left = res.getIdentifier("tw_rbtn_float_homepage_left", idType, pkgName);
        R.id.tw_rbtn_float_msg_left = res.getIdentifier("tw_rbtn_float_msg_left", idType, pkgName);
        R.id.tw_rbtn_float_gift_left = res.getIdentifier("tw_rbtn_float_gift_left", idType, pkgName);
        R.id.tw_rbtn_float_suggest_left = res.getIdentifier("tw_rbtn_float_suggest_left", idType, pkgName);
        R.id.tw_rg_float_radiogroup_right = res.getIdentifier("tw_rg_float_radiogroup_right", idType, pkgName);
        R.id.tw_rg_float_radiogroup_left = res.getIdentifier("tw_rg_float_radiogroup_left", idType, pkgName);

        R.id.tw_contorl_center_promtlayout = res.getIdentifier("tw_contorl_center_promtlayout", idType, pkgName);
        R.id.tw_contorl_center_inputlayout = res.getIdentifier("tw_contorl_center_inputlayout", idType, pkgName);
        R.id.tw_contorl_center_clauselayout = res.getIdentifier("tw_contorl_center_clauselayout", idType, pkgName);
        R.id.tw_contorl_center_buttomlayout = res.getIdentifier("tw_contorl_center_buttomlayout", idType, pkgName);
        R.id.tw_titlebar = res.getIdentifier("tw_titlebar", idType, pkgName);
        R.id.phone_binding = res.getIdentifier("phone_binding", idType, pkgName);
        R.id.game_specifiedmsglayout = res.getIdentifier("game_specifiedmsglayout", idType, pkgName);

        R.id.tw_exit_sure = res.getIdentifier("tw_exit_sure", idType, pkgName);
        R.id.tw_exit_cencal = res.getIdentifier("tw_exit_cencal", idType, pkgName);

    }

}
