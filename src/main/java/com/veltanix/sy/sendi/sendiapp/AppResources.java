/*
 * Holds a flat table of named int constants inside a nested holder class, so other code can refer
 * to each number by name as AppResources.Ids.someName. There are no methods and no mutable state.
 * Each field is a compile-time constant, so javac copies its literal into every class that reads
 * it, and those reads never touch this table at run time. Callers should depend on the names, not
 * the numbers. A changed number only reaches a caller once that caller is recompiled.
 */
package com.veltanix.sy.sendi.sendiapp;

/**
 * Declared final so nothing can extend it. It works only as a namespace: its one member is the
 * nested Ids class, which callers reach through the class name without creating an AppResources
 * instance.
 */
public final class AppResources {
    /**
     * A static nested class, so a field is read as AppResources.Ids.add with no enclosing
     * instance. Each field is public static final with a literal initializer, which makes it a
     * constant variable in the Java sense and lets it appear as a case label in a switch. Two
     * fields that shared a number could not both be labels in one switch, because the compiler
     * rejects duplicate case values.
     */
    public static final class Ids {

        /**
         * Entries are listed by name in character order, not by value, so neighbouring lines can
         * hold far-apart numbers. For example, action0 is 2131689912 while
         * action_bar_activity_content, three lines below, is 2131689472. Code that sorts or
         * searches these by value cannot rely on the listing order.
         */
        public static final int action0 = 2131689912;
        public static final int action_bar = 2131689591;
        public static final int action_bar_activity_content = 2131689472;
        public static final int action_bar_container = 2131689590;
        /**
         * The suffixes _root, _container and _content mean nothing to the language. Each field is
         * just an int, and action_bar_root (2131689586) and action_bar_container (2131689590) are
         * treated no differently.
         */
        public static final int action_bar_root = 2131689586;
        public static final int action_bar_spinner = 2131689473;
        public static final int action_bar_subtitle = 2131689557;
        public static final int action_bar_title = 2131689556;
        public static final int action_container = 2131689909;
        public static final int action_context_bar = 2131689592;
        public static final int action_divider = 2131689916;
        public static final int action_image = 2131689910;
        public static final int action_menu_divider = 2131689474;
        public static final int action_menu_presenter = 2131689475;
        public static final int action_mode_bar = 2131689588;
        public static final int action_mode_bar_stub = 2131689587;
        public static final int action_mode_close_button = 2131689558;
        public static final int action_text = 2131689911;
        public static final int actions = 2131689925;
        public static final int activity_chooser_view_content = 2131689559;
        /**
         * Short names such as add, all, auto and always share one namespace with the longer ones.
         * Java requires every field name in Ids to be unique, so a new entry cannot reuse one of
         * them. Nothing in the language stops a new entry from reusing a number.
         */
        public static final int add = 2131689522;
        public static final int air_add_btn = 2131689622;
        public static final int air_controll_cool_btn = 2131689620;
        public static final int air_controll_hot_btn = 2131689623;
        public static final int air_remove_btn = 2131689619;
        public static final int air_submit_btn = 2131689624;
        /**
         * The air_ entries fill 2131689617 through 2131689624, but not in name order.
         * air_swipe_refresh_layout is 617, air_temperature_tv 618, air_remove_btn 619,
         * air_controll_cool_btn 620, air_temperature_num_tv 621, air_add_btn 622,
         * air_controll_hot_btn 623 and air_submit_btn 624 (all prefixed 2131689). Only these
         * literals fix that order.
         */
        public static final int air_swipe_refresh_layout = 2131689617;
        public static final int air_temperature_num_tv = 2131689621;
        public static final int air_temperature_tv = 2131689618;
        public static final int alarm_loading_info_tv = 2131689608;
        public static final int alarm_recycler = 2131689848;
        public static final int alarm_recycler_view = 2131689607;
        public static final int alarm_swipe_refresh_layout = 2131689606;
        public static final int alarm_tablayout = 2131689609;
        public static final int alarm_view_pager = 2131689610;
        public static final int alertTitle = 2131689579;
        public static final int all = 2131689504;
        public static final int always = 2131689549;
        public static final int auto = 2131689529;
        public static final int auto_focus = 2131689476;
        public static final int auto_test_recycler_view = 2131689613;
        public static final int auto_test_status_tv = 2131689612;
        public static final int back_btn = 2131689935;

        /**
         * base_layout_bg (2131689934) comes after back_btn (2131689935) in the listing but has the
         * smaller value. This is another case where name order and value order disagree.
         */
        public static final int base_layout_bg = 2131689934;
        public static final int base_map = 2131689908;
        public static final int basic = 2131689505;
        public static final int beginning = 2131689547;
        public static final int bind_car_num = 2131689614;
        public static final int bind_tbox_num = 2131689615;
        public static final int bottom = 2131689530;
        public static final int btn_add_qrcode = 2131689902;
        public static final int btn_cancel_scan = 2131689804;
        public static final int btn_scan_barcode = 2131689899;


        /**
         * buttonPanel keeps its mixed-case spelling. Field names are case-sensitive, so a
         * reference must match it exactly.
         */
        public static final int buttonPanel = 2131689566;
        public static final int cancel_action = 2131689913;
        public static final int car_controll_electricity_swipe_refresh_layout = 2131689644;
        public static final int car_controll_light_swipe_refresh_layout = 2131689625;
        public static final int car_controll_window_swipe_refresh_layout = 2131689632;
        public static final int car_electricity_current_tv = 2131689651;
        public static final int car_electricity_info_tv = 2131689645;
        public static final int car_electricity_logo_img = 2131689648;
        public static final int car_electricity_mileage_tv = 2131689646;
        public static final int car_electricity_speed_tv = 2131689649;
        public static final int car_electricity_submint_btn = 2131689652;
        public static final int car_electricity_version_tv = 2131689743;
        public static final int car_electricity_voltage_tv = 2131689650;
        public static final int car_light_car_type_img = 2131689626;
        public static final int car_light_interior_lights_btn = 2131689630;
        public static final int car_light_location_lights_btn = 2131689628;
        public static final int car_light_low_beam_lights_btn = 2131689629;
        public static final int car_light_submit_btn = 2131689631;
        /**
         * The car_window_ group fills 2131689633 through 2131689643. By value, each window's
         * button is followed by its status field: left_front_window_btn is 2131689634 and its
         * status is 2131689635, and the same holds for right_front (636, 637), left_rear (638,
         * 639) and right_rear (640, 641). This pairing comes only from these literals. The class
         * does not enforce it, and editing one value alone would end it.
         */
        public static final int car_window_car_type_img = 2131689633;
        public static final int car_window_close_btn = 2131689643;
        public static final int car_window_left_front_window_btn = 2131689634;
        public static final int car_window_left_front_window_status_tv = 2131689635;
        public static final int car_window_left_rear_window_btn = 2131689638;
        public static final int car_window_left_rear_window_status_tv = 2131689639;
        public static final int car_window_right_front_window_btn = 2131689636;
        public static final int car_window_right_front_window_status_tv = 2131689637;
        public static final int car_window_right_rear_window_btn = 2131689640;
        public static final int car_window_right_rear_window_status_tv = 2131689641;
        public static final int car_window_submit_btn = 2131689642;
        /**
         * center, center_horizontal and center_vertical are consecutive: 2131689531, 2131689532
         * and 2131689533.
         */
        public static final int center = 2131689531;
        public static final int center_horizontal = 2131689532;
        public static final int center_vertical = 2131689533;
        public static final int chains = 2131689506;
        public static final int chang_name_ed = 2131689653;
        public static final int chang_name_save_btn = 2131689654;
        public static final int checkbox = 2131689582;
        public static final int chronometer = 2131689921;
        public static final int clip_horizontal = 2131689542;
        public static final int clip_vertical = 2131689543;
        public static final int collapseActionView = 2131689550;
        public static final int conroll_open_fence_btn = 2131689661;
        public static final int contentPanel = 2131689569;
        public static final int controll_car_light_btn = 2131689851;
        public static final int controll_car_lock_btn = 2131689849;
        public static final int controll_car_status_recycler_view = 2131689852;
        public static final int controll_car_status_tv = 2131689662;
        public static final int controll_car_type_img = 2131689611;
        public static final int controll_car_window_btn = 2131689850;
        public static final int controll_electricity_img = 2131689658;
        public static final int controll_electricity_tv = 2131689659;
        public static final int controll_estimated_mileage_tv = 2131689660;
        public static final int controll_framelayout = 2131689664;
        public static final int controll_positioning_address_tv = 2131689663;
        public static final int controll_setting_btn = 2131689655;
        public static final int controll_swipe_refresh_layout = 2131689657;
        public static final int controll_user_info_btn = 2131689656;
        public static final int custom = 2131689576;
        public static final int customPanel = 2131689575;
        /**
         * decode, decode_failed and decode_succeeded take 2131689477 to 2131689479. encode_failed
         * and encode_succeeded continue at 2131689480 and 2131689481, so these five form one
         * unbroken run despite the listing separating them.
         */
        public static final int decode = 2131689477;
        public static final int decode_failed = 2131689478;
        public static final int decode_succeeded = 2131689479;
        public static final int decor_content_parent = 2131689589;
        public static final int default_activity_button = 2131689562;
        public static final int design_bottom_sheet = 2131689808;
        public static final int design_menu_item_action_area = 2131689815;
        public static final int design_menu_item_action_area_stub = 2131689814;
        public static final int design_menu_item_text = 2131689813;
        public static final int design_navigation_view = 2131689812;
        /**
         * The double underscore in dialog_alarm_info_msg__tv and dialog_alarm_info_type__tv is
         * part of the identifier. A reference written with a single underscore would not compile.
         */
        public static final int dialog_alarm_info_msg__tv = 2131689818;
        public static final int dialog_alarm_info_submint_btn = 2131689819;
        public static final int dialog_alarm_info_type__tv = 2131689817;
        public static final int dialog_choose_img_type_album = 2131689821;
        public static final int dialog_choose_img_type_del = 2131689822;
        public static final int dialog_choose_img_type_take_pictures = 2131689820;
        public static final int dialog_finger_close = 2131689824;
        public static final int dialog_finger_msg_tv = 2131689823;
        public static final int dialog_maintenance_info_tv = 2131689829;
        public static final int dialog_maintenance_mileage_tv = 2131689828;
        public static final int dialog_maintenance_next_btn = 2131689830;
        public static final int dialog_maintenance_no_btn = 2131689831;
        public static final int dialog_maintenance_yes_btn = 2131689832;
        public static final int dialog_pay_money_tv = 2131689833;
        public static final int dialog_pay_submit_btn = 2131689837;
        public static final int dialog_return_car_address_tv = 2131689842;
        public static final int dialog_return_car_distance_tv = 2131689843;
        public static final int dialog_return_car_name_tv = 2131689844;
        public static final int dialog_return_car_outlets_tv = 2131689840;
        public static final int dialog_return_car_phone_btn = 2131689846;
        public static final int dialog_return_car_phone_tv = 2131689845;
        /**
         * disableHome, homeAsUp and the other camelCase names live beside snake_case ones. home
         * and homeAsUp are distinct fields with values 2131689482 and 2131689512.
         */
        public static final int disableHome = 2131689511;
        public static final int edit_query = 2131689593;
        public static final int encode_failed = 2131689480;
        public static final int encode_succeeded = 2131689481;
        public static final int end = 2131689534;
        public static final int end_padder = 2131689931;
        public static final int enterAlways = 2131689517;
        public static final int enterAlwaysCollapsed = 2131689518;
        public static final int et_qr_string = 2131689901;
        public static final int exitUntilCollapsed = 2131689519;
        public static final int expand_activities_button = 2131689560;
        public static final int expanded_menu = 2131689581;
        /**
         * The fault_detection_ group fills 2131689665 through 2131689679. The numbered suffixes _1
         * to _4 on the door icons line up with ascending values 2131689671 to 2131689674. Java
         * still cannot turn an index into a field name without reflection, so code that picks one
         * of these by number needs its own explicit mapping.
         */
        public static final int fault_detection_air_error_icon = 2131689677;
        public static final int fault_detection_air_status_tv = 2131689666;
        public static final int fault_detection_door_error_icon_1 = 2131689671;
        public static final int fault_detection_door_error_icon_2 = 2131689672;
        public static final int fault_detection_door_error_icon_3 = 2131689673;
        public static final int fault_detection_door_error_icon_4 = 2131689674;
        public static final int fault_detection_electricity_error_icon = 2131689679;
        public static final int fault_detection_electricity_status_tv = 2131689670;
        public static final int fault_detection_gps_error_icon = 2131689678;
        public static final int fault_detection_gps_status_tv = 2131689668;
        public static final int fault_detection_light_error_icon_1 = 2131689675;
        public static final int fault_detection_light_error_icon_2 = 2131689676;
        public static final int fault_detection_light_status_tv = 2131689669;
        public static final int fault_detection_swipe_refresh_layout = 2131689665;
        public static final int fault_detection_window_status_tv = 2131689667;
        public static final int feed_back_info_ed = 2131689680;
        public static final int feed_back_info_recy = 2131689682;
        public static final int feed_back_list_add_btn = 2131689685;
        public static final int feed_back_list_recyclerview = 2131689684;
        public static final int feed_back_list_srl = 2131689683;
        public static final int feed_back_submit_btn = 2131689681;
        public static final int fill = 2131689544;
        public static final int fill_horizontal = 2131689545;
        public static final int fill_vertical = 2131689535;
        public static final int fixed = 2131689554;
        public static final int fragment_on_recyclerview = 2131689855;
        public static final int fragment_on_speed_tv = 2131689853;
        public static final int fragment_on_track_btn = 2131689854;
        /**
         * history_addTv mixes an underscore prefix with a camelCase tail, and it must be written
         * exactly so.
         */
        public static final int history_addTv = 2131689688;
        public static final int history_recycler_view = 2131689687;
        public static final int history_refresh = 2131689686;
        public static final int home = 2131689482;
        public static final int homeAsUp = 2131689512;
        public static final int icon = 2131689564;
        public static final int icon_group = 2131689926;
        public static final int ifRoom = 2131689551;
        public static final int image = 2131689561;
        public static final int img_close = 2131689826;
        public static final int img_logo = 2131689825;
        public static final int img_submit = 2131689827;
        public static final int info = 2131689922;
        public static final int info_window_msg = 2131689859;
        public static final int info_window_title = 2131689858;
        public static final int item_alarm_icon_img = 2131689865;
        public static final int item_alarm_info_tv = 2131689868;
        public static final int item_alarm_status_icon = 2131689869;
        public static final int item_alarm_time_tv = 2131689867;
        public static final int item_alarm_type_tv = 2131689866;
        public static final int item_controll_info_tv = 2131689877;
        public static final int item_controll_on_info_tv = 2131689881;
        /**
         * item_controll_on_infssso_tv (2131689880) sits by value between item_controll_on_title_tv
         * (2131689879) and item_controll_on_info_tv (2131689881). It is a separate field from the
         * latter, and callers must use the spelling as it stands.
         */
        public static final int item_controll_on_infssso_tv = 2131689880;
        public static final int item_controll_on_title_img = 2131689878;
        public static final int item_controll_on_title_tv = 2131689879;
        public static final int item_controll_title_img = 2131689875;
        public static final int item_controll_title_tv = 2131689876;
        public static final int item_error_info_tv = 2131689871;
        public static final int item_feed_back_list_problem_tv = 2131689891;
        public static final int item_feed_back_list_status_tv = 2131689889;
        public static final int item_feed_back_list_time_tv = 2131689890;
        public static final int item_history_day_img = 2131689892;
        public static final int item_history_day_in_img = 2131689860;
        public static final int item_history_electricity_tv = 2131689863;
        public static final int item_history_end_name_tv = 2131689894;
        public static final int item_history_mileage_tv = 2131689861;
        public static final int item_history_start_name_tv = 2131689893;
        public static final int item_history_time_tv = 2131689862;
        public static final int item_history_to_map_btn = 2131689895;
        public static final int item_info_deal_time_tv = 2131689888;
        public static final int item_info_deal_user_tv = 2131689887;
        public static final int item_info_problem_tv = 2131689884;
        public static final int item_info_result_method_tv = 2131689886;
        public static final int item_info_result_tv = 2131689885;
        public static final int item_info_status_tv = 2131689883;
        public static final int item_info_time_tv = 2131689882;
        public static final int item_loading_test_progress = 2131689873;
        public static final int item_pay_flow_tv = 2131689897;
        public static final int item_pay_layout_background = 2131689896;
        public static final int item_pay_money_tv = 2131689898;
        public static final int item_recycler_foot_tv = 2131689847;
        public static final int item_return_car_address_ic = 2131689841;
        public static final int item_return_car_outlets_ic = 2131689839;
        public static final int item_return_car_outlets_layout = 2131689838;
        public static final int item_test_status_img = 2131689874;
        public static final int item_touch_helper_previous_elevation = 2131689483;
        public static final int item_type_tv = 2131689870;
        public static final int item_wait_test_tv = 2131689872;
        public static final int iv_qr_image = 2131689903;
        /**
         * largeLabel is 2131689806 and smallLabel 2131689805, so the pair is adjacent in value
         * even though the listing places them far apart.
         */
        public static final int largeLabel = 2131689806;
        public static final int launch_product_query = 2131689484;
        public static final int left = 2131689536;
        public static final int line1 = 2131689927;
        public static final int line3 = 2131689929;
        public static final int listMode = 2131689508;
        public static final int list_item = 2131689563;
        /**
         * The login_ group fills 2131689690 through 2131689696, and logo takes the value just
         * before it, 2131689689.
         */
        public static final int login_chang_pwd = 2131689694;
        public static final int login_check_box = 2131689693;
        public static final int login_finger = 2131689695;
        public static final int login_pwd = 2131689691;
        public static final int login_register = 2131689696;
        public static final int login_submit_btn = 2131689692;
        public static final int login_user = 2131689690;
        public static final int logo = 2131689689;
        public static final int malfunction_frame_layout = 2131689857;
        public static final int malfunction_tablayout = 2131689856;
        /**
         * The map_ fields from map_back_btn (2131689698) to map_my_address_tv (2131689706) form
         * one run. The map_controll_ fields form a separate run from 2131689904 to 2131689907, so
         * a shared prefix says nothing about which range a value falls in.
         */
        public static final int map_back_btn = 2131689698;
        public static final int map_car_address_tv = 2131689705;
        public static final int map_car_location_btn = 2131689699;
        public static final int map_choose_type_btn = 2131689702;
        public static final int map_controll_flash_light_btn = 2131689905;
        public static final int map_controll_layout = 2131689904;
        public static final int map_controll_submit_btn = 2131689907;
        public static final int map_controll_whistle_btn = 2131689906;
        public static final int map_distance_tv = 2131689704;
        public static final int map_my_address_tv = 2131689706;
        public static final int map_my_location_btn = 2131689700;
        public static final int map_my_tracking_btn = 2131689701;
        public static final int map_navigation_btn = 2131689703;
        public static final int masked = 2131689938;
        public static final int media_actions = 2131689915;
        public static final int middle = 2131689548;
        public static final int mini = 2131689546;
        public static final int multiply = 2131689523;
        public static final int navigation_header_container = 2131689811;
        public static final int never = 2131689552;
        public static final int none = 2131689507;
        public static final int normal = 2131689509;
        public static final int notification_background = 2131689923;
        public static final int notification_main_column = 2131689918;
        public static final int notification_main_column_container = 2131689917;
        public static final int order_wait_img = 2131689936;
        /**
         * packed, spread, spread_inside and wrap together fill 2131689500 through 2131689503. In
         * value order they run spread, wrap, packed, spread_inside.
         */
        public static final int packed = 2131689502;
        public static final int parallax = 2131689540;
        public static final int parent = 2131689499;
        public static final int parentPanel = 2131689568;
        public static final int pay_equipment_phone_tv = 2131689707;
        public static final int pay_radio_froup = 2131689834;
        public static final int pay_recycler = 2131689708;
        public static final int pay_submit_btn = 2131689709;
        public static final int pin = 2131689541;
        public static final int preview_view = 2131689802;
        public static final int progress_circular = 2131689485;
        public static final int progress_horizontal = 2131689486;
        public static final int quit = 2131689487;
        public static final int radio = 2131689584;
        public static final int radio_button_wx_btn = 2131689835;
        public static final int radio_button_zfb_btn = 2131689836;
        public static final int recycler_foot = 2131689801;
        public static final int refresh_btn = 2131689733;
        /**
         * register_ fields fill 2131689710 through 2131689720. replace_phone_ continues at
         * 2131689721 to 2131689726, and reset_pwd_ at 2131689727 to 2131689732, giving three
         * back-to-back runs.
         */
        public static final int register_car_authorization_ed = 2131689713;
        public static final int register_car_vin_ed = 2131689712;
        public static final int register_ext_btn = 2131689716;
        public static final int register_id_card_ed = 2131689711;
        public static final int register_name_ed = 2131689710;
        public static final int register_next_btn = 2131689715;
        public static final int register_phone_ed = 2131689714;
        public static final int register_pwd_ed = 2131689719;
        public static final int register_submit_btn = 2131689720;
        public static final int register_verification_code_btn = 2131689718;
        public static final int register_verification_code_ed = 2131689717;
        public static final int replace_phone_car_vin_ed = 2131689723;
        public static final int replace_phone_id_card_ed = 2131689722;
        public static final int replace_phone_name_ed = 2131689721;
        public static final int replace_phone_submit_btn = 2131689726;
        public static final int replace_phone_verification_code_btn = 2131689725;
        public static final int replace_phone_verification_code_ed = 2131689724;
        public static final int reset_pwd_phone_ed = 2131689727;
        public static final int reset_pwd_pwd_ed = 2131689730;
        public static final int reset_pwd_re_pwd_ed = 2131689731;
        public static final int reset_pwd_submit_btn = 2131689732;
        public static final int reset_pwd_verification_code_btn = 2131689729;
        public static final int reset_pwd_verification_code_ed = 2131689728;
        public static final int restart_preview = 2131689488;
        public static final int return_scan_result = 2131689489;
        public static final int right = 2131689537;
        public static final int right_icon = 2131689924;
        public static final int right_side = 2131689919;
        /**
         * add, multiply, screen, src_atop, src_in and src_over fill 2131689522 through 2131689527.
         * These six consecutive values are scattered across the alphabetical listing.
         */
        public static final int screen = 2131689524;
        public static final int scroll = 2131689520;
        public static final int scrollIndicatorDown = 2131689574;
        public static final int scrollIndicatorUp = 2131689570;
        public static final int scrollView = 2131689571;
        public static final int scrollable = 2131689555;
        public static final int search_badge = 2131689595;
        public static final int search_bar = 2131689594;
        public static final int search_book_contents_failed = 2131689490;
        public static final int search_book_contents_succeeded = 2131689491;
        public static final int search_button = 2131689596;
        public static final int search_close_btn = 2131689601;
        public static final int search_edit_frame = 2131689597;
        public static final int search_go_btn = 2131689603;
        public static final int search_mag_icon = 2131689598;
        public static final int search_plate = 2131689599;
        public static final int search_src_text = 2131689600;
        public static final int search_voice_btn = 2131689604;
        public static final int select_dialog_listview = 2131689605;
        /**
         * setting_finger_sw is spelled with "setting", not "settings", so it sorts before the
         * settings_ fields. Its value, 2131689741, still falls inside their run of 2131689734 to
         * 2131689742.
         */
        public static final int setting_finger_sw = 2131689741;
        public static final int settings_alarm_btn = 2131689739;
        public static final int settings_analysis_btn = 2131689740;
        public static final int settings_battery_voltage_status_tv = 2131689737;
        public static final int settings_ext_btn = 2131689742;
        public static final int settings_history_btn = 2131689738;
        public static final int settings_mileage_tv = 2131689735;
        public static final int settings_motor_status_tv = 2131689736;
        public static final int settings_swipe_refresh_layout = 2131689734;
        public static final int shortcut = 2131689583;
        public static final int showCustom = 2131689513;
        public static final int showHome = 2131689514;
        public static final int showTitle = 2131689515;
        public static final int smallLabel = 2131689805;
        public static final int snackbar_action = 2131689810;
        public static final int snackbar_text = 2131689809;
        public static final int snap = 2131689521;
        public static final int spacer = 2131689567;
        public static final int split_action_bar = 2131689492;
        public static final int spread = 2131689500;
        public static final int spread_inside = 2131689503;
        public static final int src_atop = 2131689525;
        public static final int src_in = 2131689526;
        public static final int src_over = 2131689527;
        public static final int start = 2131689538;
        public static final int status_bar_latest_event_content = 2131689914;
        public static final int submenuarrow = 2131689585;
        public static final int submit_area = 2131689602;
        public static final int tabMode = 2131689510;
        public static final int tab_icon = 2131689933;
        public static final int tab_tv = 2131689932;
        /**
         * A test_ prefix does not imply a value range. Most test_ fields lie between 2131689744
         * and 2131689783, but test_bind is 2131689616 and test_list is 2131689697.
         */
        public static final int test_activtiy_layout = 2131689744;
        public static final int test_auto_btn = 2131689760;
        public static final int test_bind = 2131689616;
        public static final int test_bind_car_vin_ed = 2131689750;
        public static final int test_bind_car_vin_rq_btn = 2131689751;
        public static final int test_bind_layout = 2131689749;
        public static final int test_bind_submint_btn = 2131689754;
        public static final int test_bind_tbox_imsi_ed = 2131689752;
        public static final int test_bind_tbox_imsi_qr_btn = 2131689753;
        public static final int test_btn = 2131689759;
        public static final int test_car_num = 2131689745;
        public static final int test_car_vin_ed = 2131689756;
        public static final int test_car_vin_qr_btn = 2131689757;
        public static final int test_error_btn = 2131689762;
        public static final int test_layout = 2131689755;
        public static final int test_list = 2131689697;
        public static final int test_qr_btn = 2131689747;
        public static final int test_submit_btn = 2131689758;
        public static final int test_success_btn = 2131689761;
        public static final int test_tbox_bind_submint_btn = 2131689771;
        public static final int test_tbox_bind_tbox_imsi_ed = 2131689769;
        public static final int test_tbox_bind_tbox_imsi_qr_btn = 2131689770;
        public static final int test_tbox_bind_user_phone_ed = 2131689767;
        public static final int test_tbox_bind_user_phone_rq_btn = 2131689768;
        public static final int test_tbox_car_vin_ed = 2131689774;
        public static final int test_tbox_num = 2131689746;
        public static final int test_tbox_submit_btn = 2131689776;
        public static final int test_tbox_tbox_car_vin_btn = 2131689775;
        public static final int test_tbox_tbox_imsi_ed = 2131689772;
        public static final int test_tbox_tbox_imsi_qr_btn = 2131689773;
        public static final int test_tbox_test_auto_btn = 2131689778;
        public static final int test_tbox_test_btn = 2131689777;
        public static final int test_tbox_test_error_btn = 2131689780;
        public static final int test_tbox_test_success_btn = 2131689779;
        public static final int test_tbox_unbind_tbox_imsi_ed = 2131689781;
        public static final int test_tbox_unbind_tbox_imsi_qr_btn = 2131689782;
        public static final int test_tbox_unbund_btn = 2131689783;
        public static final int test_to = 2131689748;
        public static final int test_unbind_car_vin_ed = 2131689764;
        public static final int test_unbind_car_vin_qr_btn = 2131689765;
        public static final int test_unbind_layout = 2131689763;
        public static final int test_unbund_btn = 2131689766;
        /**
         * Numbered names carry no ordering of values. textView4 is 2131689864 while textView5 is
         * 2131689795, and text2 (2131689928) is smaller than text (2131689930).
         */
        public static final int text = 2131689930;
        public static final int text2 = 2131689928;
        public static final int textSpacerNoButtons = 2131689573;
        public static final int textSpacerNoTitle = 2131689572;
        public static final int textView = 2131689627;
        public static final int textView2 = 2131689647;
        public static final int textView3 = 2131689798;
        public static final int textView4 = 2131689864;
        public static final int textView5 = 2131689795;
        public static final int text_input_password_toggle = 2131689816;
        public static final int textinput_counter = 2131689493;
        public static final int textinput_error = 2131689494;
        public static final int time = 2131689920;
        public static final int title = 2131689565;
        public static final int titleDividerNoCustom = 2131689580;
        public static final int title_template = 2131689578;
        public static final int top = 2131689539;
        public static final int topPanel = 2131689577;
        public static final int touch_outside = 2131689807;
        public static final int trajectory_refresh_btn = 2131689784;
        public static final int transition_current_scene = 2131689495;
        public static final int transition_scene_layoutid_cache = 2131689496;
        public static final int tv_scan_result = 2131689900;
        public static final int up = 2131689497;
        /**
         * The update_pwd_ fields form a run from 2131689785 to 2131689788. By value the order is
         * pwd_ed, new_pwd_ed, re_pwd_ed, then submit_btn.
         */
        public static final int update_pwd_new_pwd_ed = 2131689786;
        public static final int update_pwd_pwd_ed = 2131689785;
        public static final int update_pwd_re_pwd_ed = 2131689787;
        public static final int update_pwd_submit_btn = 2131689788;
        public static final int useLogo = 2131689516;
        /**
         * user_info_swipe_refresh_layout and the userinfo_ fields differ in spelling but share the
         * run from 2131689789 to 2131689800. textView5 (2131689795) and textView3 (2131689798) are
         * interleaved within that run.
         */
        public static final int user_info_swipe_refresh_layout = 2131689789;
        public static final int userinfo_code_id_tv = 2131689793;
        public static final int userinfo_logo_img = 2131689791;
        public static final int userinfo_name_tv = 2131689792;
        public static final int userinfo_nic_name_tv = 2131689790;
        public static final int userinfo_pay_layout = 2131689800;
        public static final int userinfo_phone_layout = 2131689794;
        public static final int userinfo_phone_tv = 2131689796;
        public static final int userinfo_reset_pwd_layout = 2131689797;
        public static final int userinfo_return_layout = 2131689799;
        public static final int view_offset_helper = 2131689498;
        public static final int viewfinder_view = 2131689803;
        public static final int visible = 2131689937;
        public static final int withText = 2131689553;
        public static final int wrap = 2131689501;
        /**
         * A new field can go anywhere in the class body; placing it in name order matches the rest
         * of the table. Its value should be checked against the existing ones, because the
         * compiler rejects a repeated name but accepts a repeated number.
         */
        public static final int wrap_content = 2131689528;
    }
}
