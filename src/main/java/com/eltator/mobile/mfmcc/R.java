package com.eltator.mobile.mfmcc;

public final class R {
    public static final class anim {
        public static final int tw_login_anim = 0x7f040000;
        public static final int tw_my_alpha_action = 0x7f040001;
        public static final int tw_my_scale_action = 0x7f040002;
    }
    public static final class attr {
    }
    public static final class color {
        /**  屏幕背景颜色 
         */
        public static final int tw_background = 0x7f060003;
        /**  插件公共字体颜色 
         */
        public static final int tw_black = 0x7f060001;
        /**  公用颜色 
         */
        public static final int tw_blue = 0x7f060002;
        /**  输入框的字体颜色 
         */
        public static final int tw_input_text_color = 0x7f060004;
        /**  输入框的“支付方式”文字颜色 
         */
        public static final int tw_paykind_text_color = 0x7f060005;
        public static final int tw_white = 0x7f060000;
        public static final int tw_forget_password = 0x7f060006;
        public static final int tw_pay_kind_color = 0x7f060007;
    }
    public static final class dimen {
        /**  公用边距 
         */
        public static final int tw_margin_size = 0x7f070000;
        /**  选项的item距离左侧边界的距离，注册时需要用到偏移 
         */
        public static final int tw_option_item_marginLeft = 0x7f070001;
        /**  注册协议字体大小 
         */
        public static final int tw_register_agreement_text_size = 0x7f070002;
        /**  游戏附加信息提示字体大小 
         */
        public static final int tw_portrait_add_text_size = 0x7f070003;
        /**  选项的marginTop距离 
         */
        public static final int tw_option_margin_top = 0x7f070004;
        /**  支付方式提示文字大小 
         */
        public static final int tw_pay_tip_text_size = 0x7f070005;
        /**  第三方平台图标宽度 
         */
        public static final int tw_platform_image_size = 0x7f070006;
        public static final int tw_20 = 0x7f070007;
    }
    public static final class drawable {
        public static final int icon = 0x7f020000;
        /**  账号登录 用户名 输入框 
         */
        public static final int tw_account_k21 = 0x7f020001;
        /**  账号登录 密码输入框 
         */
        public static final int tw_account_k22 = 0x7f020002;
        public static final int tw_alipay_port = 0x7f020003;
        public static final int tw_already_gotomsg = 0x7f020004;
        public static final int tw_binding_phone = 0x7f020005;
        public static final int tw_blue_bg = 0x7f020006;
        public static final int tw_blue_bg_press = 0x7f020007;
        public static final int tw_bluebutton = 0x7f020008;
        public static final int tw_bluebuttonpress = 0x7f020009;
        public static final int tw_btn_cencaldownload = 0x7f02000a;
        public static final int tw_btn_download_selector = 0x7f02000b;
        public static final int tw_btn_logout_background = 0x7f02000c;
        public static final int tw_btn_personcenter_suggest = 0x7f02000d;
        public static final int tw_choice_card_input = 0x7f02000e;
        public static final int tw_choosekindfragmentportrait = 0x7f02000f;
        public static final int tw_download_check_small = 0x7f020010;
        public static final int tw_fcm = 0x7f020011;
        public static final int tw_floatview_gift_check = 0x7f020012;
        public static final int tw_floatview_gift_nor = 0x7f020013;
        public static final int tw_floatview_homepage_check = 0x7f020014;
        public static final int tw_floatview_homepage_nor = 0x7f020015;
        public static final int tw_floatview_msg_check = 0x7f020016;
        public static final int tw_floatview_msg_nor = 0x7f020017;
        public static final int tw_floatview_suggest_check = 0x7f020018;
        public static final int tw_floatview_suggest_nor = 0x7f020019;
        public static final int tw_gamenotice_background = 0x7f02001a;
        public static final int tw_getcode_succe = 0x7f02001b;
        public static final int tw_gift_check_small = 0x7f02001c;
        public static final int tw_giftchange = 0x7f02001d;
        public static final int tw_giftcontent = 0x7f02001e;
        public static final int tw_gifttype_get_selector = 0x7f02001f;
        public static final int tw_gotomsg = 0x7f020020;
        public static final int tw_greenbutton = 0x7f020021;
        public static final int tw_greenbutton_choose = 0x7f020022;
        public static final int tw_head = 0x7f020023;
        public static final int tw_head_bg = 0x7f020024;
        public static final int tw_history_dropdown_select = 0x7f020025;
        public static final int tw_history_dropdown_user = 0x7f020026;
        public static final int tw_homepage_check_small = 0x7f020027;
        public static final int tw_img_back = 0x7f020028;
        public static final int tw_input_bg = 0x7f020029;
        public static final int tw_inputlayoutbg = 0x7f02002a;
        public static final int tw_left_k = 0x7f02002b;
        public static final int tw_left_top = 0x7f02002c;
        public static final int tw_login_bg = 0x7f02002d;
        public static final int tw_login_default_del = 0x7f02002e;
        public static final int tw_login_dropdown_icon = 0x7f02002f;
        public static final int tw_login_logo = 0x7f020030;
        public static final int tw_login_remote = 0x7f020031;
        public static final int tw_login_to_login_selector = 0x7f020032;
        public static final int tw_login_to_register_selector = 0x7f020033;
        public static final int tw_more = 0x7f020034;
        public static final int tw_msg_check_small = 0x7f020035;
        public static final int tw_msg_notice = 0x7f020036;
        public static final int tw_msg_notice_already = 0x7f020037;
        public static final int tw_nav_hot = 0x7f020038;
        public static final int tw_nickname = 0x7f020039;
        public static final int tw_orangebutton = 0x7f02003a;
        public static final int tw_orangebutton_choose = 0x7f02003b;
        public static final int tw_pass_horizontal_line = 0x7f02003c;
        public static final int tw_password = 0x7f02003d;
        public static final int tw_pay_choosekind = 0x7f02003e;
        public static final int tw_pay_content_bg = 0x7f02003f;
        public static final int tw_pay_kind_bg = 0x7f020040;
        public static final int tw_pay_upmp_port = 0x7f020041;
        public static final int tw_personcenter_msg_selector = 0x7f020042;
        public static final int tw_phone_binding = 0x7f020043;
        public static final int tw_platform_logo = 0x7f020044;
        public static final int tw_pop_back = 0x7f020045;
        public static final int tw_pop_suredownload_background = 0x7f020046;
        public static final int tw_popbackground_left = 0x7f020047;
        public static final int tw_popbackground_right = 0x7f020048;
        public static final int tw_progress_large = 0x7f020049;
        public static final int tw_progressdialog_bg = 0x7f02004a;
        public static final int tw_progressdialog_icon = 0x7f02004b;
        public static final int tw_rbtn_gift_selector = 0x7f02004c;
        public static final int tw_rbtn_homepage_selector = 0x7f02004d;
        public static final int tw_rbtn_msg_selector = 0x7f02004e;
        public static final int tw_rbtn_suggest_selector = 0x7f02004f;
        public static final int tw_register_auto_selector = 0x7f020050;
        public static final int tw_registerbox_off = 0x7f020051;
        public static final int tw_registerbox_on = 0x7f020052;
        public static final int tw_repeat_enter = 0x7f020053;
        public static final int tw_selector_blue = 0x7f020054;
        public static final int tw_square_checkbox_button = 0x7f020055;
        public static final int tw_text = 0x7f020056;
        public static final int tw_title_back = 0x7f020057;
        public static final int tw_title_back_bg = 0x7f020058;
        public static final int tw_title_back_press = 0x7f020059;
        public static final int tw_title_bg = 0x7f02005a;
        public static final int tw_title_leftback = 0x7f02005b;
        public static final int tw_title_right = 0x7f02005c;
        public static final int tw_toolbar_normalbtn = 0x7f02005d;
        public static final int tw_toolbar_normalbtn_small = 0x7f02005e;
        public static final int tw_top_close = 0x7f02005f;
        public static final int tw_transparent = 0x7f020060;
        public static final int tw_xuanxian = 0x7f020061;
    }
    public static final class id {
        public static final int areyousure = 0x7f090019;
        public static final int data = 0x7f090095;
        /**  礼包列表 礼包内容 
         */
        public static final int libao = 0x7f090090;
        public static final int tw_content = 0x7f090033;
        public static final int img_floatwindows = 0x7f0900a3;
        public static final int tw_img_gamenotife = 0x7f090035;
        public static final int tw_gift_gameicon = 0x7f09004e;
        public static final int imageView1 = 0x7f090083;
        public static final int tw_realname_edit = 0x7f09001f;
        public static final int shengyu = 0x7f090042;
        public static final int tw_btn_lookforgamecode = 0x7f090045;
        public static final int tw_btn_download = 0x7f09004d;
        public static final int tw_title_right_btn_id = 0x7f090001;
        public static final int tw_title_progress_bar_id = 0x7f090003;
        public static final int tw_topbar = 0x7f090031;
        public static final int tw_tv_little = 0x7f09007e;
        public static final int tw_btn_getgift = 0x7f09004f;
        public static final int tw_current_account = 0x7f090084;
        public static final int tw_tv_gift_deadline_detail = 0x7f090044;
        public static final int tw_login_del_password = 0x7f09005e;
        public static final int tw_forgetpwd_phone_edit = 0x7f09002d;
        public static final int tw_gift_gameicon_detail = 0x7f090040;
        public static final int tw_sure_button = 0x7f09007f;
        public static final int tw_msg_gotomsg = 0x7f090057;
        public static final int tw_frame_service_tel = 0x7f090034;
        public static final int tw_img_icon_giftdetail = 0x7f09003a;
        public static final int tw_rbtn_gift_allgift = 0x7f090091;
        public static final int tw_logout_account = 0x7f09009e;
        public static final int tw_set_password_new = 0x7f0900a5;
        public static final int tw_img_detail_gameicon = 0x7f09008c;
        public static final int tw_pay_fragment_pay_money = 0x7f090079;
        public static final int tw_img_detail_back = 0x7f09008e;
        public static final int tw_frame_scroll = 0x7f090080;
        public static final int tw_pay_account_layout = 0x7f09007c;
        public static final int tw_img_closegamenotice = 0x7f090036;
        public static final int tw_forgetpwd_phone_btn = 0x7f09002e;
        public static final int tw_img_gameicon = 0x7f09004a;
        public static final int tw_weChatButton = 0x7f090075;
        public static final int tw_btn_lookforgamecode_port = 0x7f090048;
        public static final int tw_title_bar_button_left = 0x7f0900a7;
        public static final int tw_bindingphone_phone_Btn = 0x7f090011;
        public static final int tw_login_del_account = 0x7f09005c;
        public static final int tw_pb_notify = 0x7f090071;
        public static final int tw_forgetpwd_account_edit = 0x7f09002c;
        public static final int tw_tv_msg_date_detail = 0x7f09006a;
        public static final int tw_rbtn_float_msg_left = 0x7f090024;
        public static final int tw_giftcode = 0x7f09003d;
        public static final int tw_rbtn_gift_alreadygift = 0x7f090092;
        public static final int xitongtongzhi = 0x7f090053;
        public static final int tw_pay_game_layout = 0x7f09007a;
        public static final int tw_tv_msg_account_detail = 0x7f090067;
        public static final int tw_tv_msg_from_detail = 0x7f09006b;
        public static final int tw_tv_gift_surplus = 0x7f090051;
        public static final int tw_tv_gift_surplus_detail = 0x7f090043;
        public static final int tw_alipayButton = 0x7f090076;
        public static final int tw_tv_gift_getgift_detail = 0x7f090047;
        public static final int tw_personcenter_gift = 0x7f090087;
        public static final int tw_exit_cencal = 0x7f09001d;
        public static final int tw_tv_back_detail = 0x7f090049;
        public static final int tw_contorl_center_inputlayout = 0x7f090005;
        public static final int tw_login_progress = 0x7f090063;
        public static final int tw_contorl_center_promtlayout = 0x7f090004;
        public static final int tw_ll_getgiftdata = 0x7f090093;
        public static final int tw_listview_fragment_msg = 0x7f09009f;
        public static final int tw_pay_intercept_ok = 0x7f090082;
        public static final int tw_title_txt_id = 0x7f090002;
        public static final int tw_account_login_log = 0x7f090062;
        public static final int tw_history_account = 0x7f090065;
        public static final int tw_tv_msg_title = 0x7f090055;
        public static final int tw_contorl_center_clauselayout = 0x7f090008;
        public static final int tw_login_remote = 0x7f090064;
        public static final int tw_tv_gift_deadline = 0x7f090052;
        public static final int tw_exit_sure = 0x7f09001e;
        public static final int tw_account_login_reg_tips = 0x7f090060;
        public static final int tw_tv_game_introduce = 0x7f09004c;
        public static final int tw_tv_giftcode = 0x7f09003e;
        public static final int tw_rg_float_radiogroup_left = 0x7f090022;
        public static final int tw_show_exchange_rate_text = 0x7f090078;
        public static final int tw_getgiftcode_copy = 0x7f09003f;
        public static final int tw_relat_getgift_getting = 0x7f090037;
        public static final int tw_rbtn_float_suggest_left = 0x7f090026;
        public static final int tw_bindingphone_tips = 0x7f09000f;
        public static final int tw_account_login_password = 0x7f09005b;
        public static final int tw_rbtn_float_suggest_right = 0x7f090028;
        public static final int tw_contorl_center_buttomlayout = 0x7f09000c;
        public static final int tw_rbtn_float_gift_right = 0x7f09002a;
        public static final int tw_tv_gift_name = 0x7f090050;
        public static final int tw_tv_gift_name_detail = 0x7f090041;
        public static final int tw_account_register_show_password = 0x7f09000b;
        public static final int tw_account_register_password = 0x7f090007;
        public static final int tw_forgetpwd_code_edit = 0x7f09002f;
        public static final int tw_tv_notify_speed = 0x7f09006e;
        public static final int tw_bindingphone_phone_edit = 0x7f090010;
        public static final int tw_title_bar_progressbar = 0x7f0900a9;
        public static final int tw_forgetpwd_code_btn = 0x7f090030;
        public static final int tw_tv_msg_content = 0x7f090058;
        public static final int tw_account_login_reg = 0x7f090061;
        public static final int tw_bindingphone_code_edit = 0x7f090012;
        public static final int tw_account_is_select = 0x7f090066;
        public static final int tw_tv_notify_apkname = 0x7f09006d;
        public static final int tw_personcenter_bbs = 0x7f090088;
        public static final int tw_account_register_agreement = 0x7f090009;
        public static final int tw_web_recharge = 0x7f0900aa;
        public static final int tw_title_left_btn_id = 0x7f090000;
        public static final int tw_account_login_more = 0x7f09005d;
        public static final int tw_personcenter_fragment = 0x7f09008a;
        public static final int tw_ll_login_progress = 0x7f090089;
        public static final int tw_tv_gamename_suregame = 0x7f09001a;
        public static final int tw_listview_fragment_gift = 0x7f090094;
        public static final int tw_rbtn_float_homepage_left = 0x7f090023;
        public static final int tw_progressdialog_content = 0x7f0900a2;
        public static final int tw_rg_float_radiogroup_right = 0x7f090027;
        public static final int tw_account_login_account = 0x7f09005a;
        public static final int tw_title_bar_title = 0x7f0900a8;
        public static final int tw_pay_money = 0x7f090073;
        public static final int tw_listview_fragment_download = 0x7f09008b;
        public static final int tw_login_forget_password = 0x7f09005f;
        public static final int tw_login_remote_dialog = 0x7f0900a1;
        public static final int tw_rbtn_float_msg_right = 0x7f090029;
        public static final int tw_account_layout = 0x7f090059;
        public static final int tw_tv_gamename = 0x7f09004b;
        public static final int tw_rbtn_float_gift_left = 0x7f090025;
        public static final int tw_web_recharge_layout = 0x7f0900ab;
        public static final int tw_pay_fragment_pay_account = 0x7f09007d;
        public static final int tw_tv_gift_content_detail = 0x7f090046;
        public static final int tw_tv_msg_back_detail = 0x7f090069;
        public static final int tw_tv_notify_apklength = 0x7f09006f;
        public static final int tw_tv_detail_gamename = 0x7f09008d;
        public static final int tw_titlepanel = 0x7f090032;
        public static final int tw_login_progress_dialog = 0x7f0900a0;
        public static final int tw_pay_kinds = 0x7f090072;
        public static final int tw_pay_intercept_msg = 0x7f090081;
        public static final int tw_tv_msg_date = 0x7f090056;
        public static final int tw_register_login_button = 0x7f09000d;
        public static final int tw_set_password_old = 0x7f0900a4;
        public static final int tw_personcenter_homepage = 0x7f090085;
        public static final int tw_personal_center_changepwd_layout = 0x7f090097;
        public static final int tw_msg_img = 0x7f090054;
        public static final int tw_upmpButton = 0x7f090077;
        public static final int tw_personcenter_msg = 0x7f090086;
        public static final int tw_idCard = 0x7f090020;
        public static final int tw_account_register_account = 0x7f090006;
        public static final int tw_pay_title_bar_layout = 0x7f090074;
        public static final int tw_pay_fragment_pay_game = 0x7f09007b;
        public static final int tw_img_notify_gameicon = 0x7f09006c;
        public static final int progressbar = 0x7f090038;
        public static final int tw_account_register_is_agree = 0x7f09000a;
        public static final int tw_bindingphone_code_btn = 0x7f090013;
        public static final int tw_changepwd_confirm_btn = 0x7f090017;
        public static final int tw_changepwd_confirm_pwd = 0x7f090016;
        public static final int tw_changepwd_new_pwd = 0x7f090015;
        public static final int tw_changepwd_old_pwd = 0x7f090014;
        public static final int tw_download_cencal = 0x7f09001b;
        public static final int tw_download_sure = 0x7f09001c;
        public static final int tw_fcm_confirm_btn = 0x7f090021;
        public static final int tw_giftname_detail = 0x7f09003b;
        public static final int tw_img_icon_suregame = 0x7f090018;
        public static final int tw_personal_center_changebindemail_layout = 0x7f09009c;
        public static final int tw_personal_center_changebindemail_status = 0x7f09009d;
        public static final int tw_personal_center_changebindphone_layout = 0x7f090098;
        public static final int tw_personal_center_changebindphone_status = 0x7f090099;
        public static final int tw_personal_center_fcm_layout = 0x7f09009a;
        public static final int tw_personal_center_fcm_status = 0x7f09009b;
        public static final int tw_personal_center_persondata_layout = 0x7f090096;
        public static final int tw_rbtn_float_homepage_right = 0x7f09002b;
        public static final int tw_register_button = 0x7f09000e;
        public static final int tw_relat_giftcode = 0x7f09003c;
        public static final int tw_relat_gifttitle = 0x7f090039;
        public static final int tw_set_password_confirm = 0x7f0900a6;
        public static final int tw_tv_detail_gameintroduce = 0x7f09008f;
        public static final int tw_tv_msg_content_detail = 0x7f090068;
        public static final int tw_tv_notify_percentum = 0x7f090070;
    }
    public static final class layout {
        public static final int tw_account_register_quick = 0x7f030000;
        public static final int tw_bindingphone_layout = 0x7f030001;
        public static final int tw_changepwd_layout = 0x7f030002;
        public static final int tw_downloadgame_sure = 0x7f030003;
        public static final int tw_exit_fragment = 0x7f030004;
        public static final int tw_fcm_layout = 0x7f030005;
        public static final int tw_floatview_left_bg = 0x7f030006;
        public static final int tw_floatview_right_bg = 0x7f030007;
        public static final int tw_forgetpwd_layout = 0x7f030008;
        public static final int tw_frame = 0x7f030009;
        public static final int tw_game_content = 0x7f03000a;
        public static final int tw_gamenotice = 0x7f03000b;
        public static final int tw_getgiftcode_pop = 0x7f03000c;
        public static final int tw_gift_fragment_detail = 0x7f03000d;
        public static final int tw_listview_fragment_personcenter_download = 0x7f03000e;
        public static final int tw_listview_fragment_personcenter_gift = 0x7f03000f;
        public static final int tw_listview_fragment_personcenter_msg = 0x7f030010;
        public static final int tw_login = 0x7f030011;
        public static final int tw_login_history_popup = 0x7f030012;
        public static final int tw_msg_fragment_detail = 0x7f030013;
        public static final int tw_notificationbar = 0x7f030014;
        public static final int tw_pay_fragement_center = 0x7f030015;
        public static final int tw_pay_fragement_kinds = 0x7f030016;
        public static final int tw_pay_fragement_money = 0x7f030017;
        public static final int tw_pay_frame = 0x7f030018;
        public static final int tw_pay_intercept = 0x7f030019;
        public static final int tw_personal_center = 0x7f03001a;
        public static final int tw_personcenter_download_fragment = 0x7f03001b;
        public static final int tw_personcenter_gameintroduce = 0x7f03001c;
        public static final int tw_personcenter_gift_fragment = 0x7f03001d;
        public static final int tw_personcenter_homepage_fragment = 0x7f03001e;
        public static final int tw_personcenter_msg_fragment = 0x7f03001f;
        public static final int tw_progressdialog = 0x7f030020;
        public static final int tw_service_floatwindow = 0x7f030021;
        public static final int tw_set_password = 0x7f030022;
        public static final int tw_title_bar = 0x7f030023;
        public static final int tw_web_recharge = 0x7f030024;
    }
    public static final class string {
        public static final int tw_img_desc = 0x7f050004;
        public static final int tw_progress_wait = 0x7f050003;
        public static final int tw_title_help = 0x7f050002;
        public static final int tw_title_back = 0x7f050000;
        public static final int tw_title_exit = 0x7f050001;
        public static final int tw_topbar_ret = 0x7f050005;
        public static final int tw_show_ensure = 0x7f050006;
        public static final int tw_show_cancel = 0x7f050007;
        public static final int tw_network_error = 0x7f050008;
        public static final int tw_operation_frequently = 0x7f050009;
        public static final int tw_important_update = 0x7f05000a;
        public static final int tw_version_force_normal_2 = 0x7f05000b;
        public static final int tw_version_force_normal = 0x7f05000c;
        public static final int tw_version_intro_normal_2 = 0x7f05000d;
        public static final int tw_version_intro_normal = 0x7f05000e;
        public static final int tw_update_tip = 0x7f05000f;
        public static final int tw_update_now = 0x7f050010;
        public static final int tw_cancel = 0x7f050011;
        /**  下载提示 重新下载 
         */
        public static final int tw_app_download_progress_1 = 0x7f050012;
        /**  下载提示、安装 
         */
        public static final int tw_app_download_progress_2 = 0x7f050013;
        /**  下载提示、已下载 
         */
        public static final int tw_app_download_progress_3 = 0x7f050014;
        public static final int tw_version_download_progress = 0x7f05001b;
        public static final int tw_version_download_progress_2 = 0x7f05001c;
        public static final int tw_version_update_download_percent = 0x7f050015;
        public static final int tw_downapp_finish_instant = 0x7f050016;
        public static final int tw_downapp_install_confirm_title = 0x7f050017;
        public static final int tw_instant = 0x7f050018;
        public static final int tw_version_update_loaded = 0x7f050019;
        public static final int tw_version_update_loading = 0x7f05001a;
        public static final int app_name = 0x7f05001d;
    }
    public static final class style {
        public static final int tw_AppTheme = 0x7f080000;
        public static final int tw_LoginDialog = 0x7f080001;
        public static final int tw_login_input_area = 0x7f080002;
        public static final int tw_help_1_level_style = 0x7f080003;
        public static final int tw_help_2_level_style = 0x7f080004;
        public static final int tw_help_3_level_style = 0x7f080005;
        public static final int tw_pay_outer_area = 0x7f080006;
        public static final int tw_pay_inner_area = 0x7f080007;
        public static final int tw_pay_choice_view_style = 0x7f080008;
        public static final int tw_pay_help_level_1 = 0x7f080009;
        public static final int tw_pay_help_level_2 = 0x7f08000a;
        public static final int tw_pay_help_level_3 = 0x7f08000b;
        public static final int tw_title_text_style = 0x7f08000c;
        public static final int tw_title_btn_text_style = 0x7f08000d;
        public static final int tw_content_text_style = 0x7f08000e;
        public static final int tw_pay_text_clause = 0x7f08000f;
        public static final int tw_pay_text_yellow = 0x7f080010;
        public static final int tw_pay_text_yellow_more = 0x7f080011;
        public static final int tw_option_edittext_style = 0x7f080012;
        public static final int tw_option_textview_style = 0x7f080013;
        public static final int tw_option_margin_style = 0x7f080014;
        public static final int tw_option_item_margin_style = 0x7f080015;
        public static final int tw_register_option_item_margin_style = 0x7f080016;
        public static final int tw_textview_0 = 0x7f080017;
        public static final int tw_popwindow_anim_style = 0x7f080018;
    }
}
