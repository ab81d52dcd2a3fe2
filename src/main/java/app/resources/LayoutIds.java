/*
 * Holds named int constants, some given constant values in the declaration and the rest declared
 * as blank finals set in the static initializer, with values rising by one through most of the
 * list and jumping ahead in places.
 */
package app.resources;

public final class LayoutIds {
	/**
	 * Only the fields written with = are compile-time constants that get inlined into callers;
	 * reading any other field goes through this class at run time and first triggers its static
	 * initializer. The first two values, 2131492864 and 2131492865, are split between the block
	 * and the declaration.
	 */
	public static final int abc_action_bar_title_item          , abc_action_bar_up_container      = 2131492865, abc_action_menu_item_layout         , abc_action_menu_layout                , abc_action_mode_bar                 = 2131492868, abc_action_mode_close_item_material                ,
	abc_activity_chooser_view      = 2131492870, abc_activity_chooser_view_list_item= 2131492871, abc_alert_dialog_button_bar_material           = 2131492872,  abc_alert_dialog_material           = 2131492873,  abc_alert_dialog_title_material = 2131492874, abc_cascading_menu_item_layout           , abc_dialog_title_material , abc_expanded_menu_layout , abc_list_menu_item_checkbox     , abc_list_menu_item_icon         ,
	abc_list_menu_item_layout      , abc_list_menu_item_radio       , abc_popup_menu_header_item_layout, abc_popup_menu_item_layout           , abc_screen_content_include         = 2131492884, abc_screen_simple                          , abc_screen_simple_overlay_action_mode,  abc_screen_toolbar ,
	abc_search_dropdown_item_icons_2line           , abc_search_view        , abc_select_dialog_material         = 2131492890, abc_tooltip, custom_dialog= 2131492905, notification_action= 2131492982, notification_action_tombstone= 2131492983, notification_template_custom_big= 2131492990, notification_template_icon_group= 2131492991, notification_template_part_chronometer= 2131492995, notification_template_part_time= 2131492996, select_dialog_item_material        = 2131493013,  select_dialog_multichoice_material = 2131493014,
	select_dialog_singlechoice_material = 2131493015,
	support_simple_spinner_dropdown_item  ;

	static {
		// Every field left without a value in the declaration needs exactly one assignment in this
		// block, or the class does not compile.
		abc_action_bar_title_item = 2131492864;
		abc_action_menu_item_layout = 2131492866;
		abc_action_menu_layout = 2131492867;
		abc_action_mode_close_item_material = 2131492869;
		abc_cascading_menu_item_layout = 2131492875;
		abc_dialog_title_material = 2131492876;
		abc_expanded_menu_layout = 2131492877;
		abc_list_menu_item_checkbox = 2131492878;
		abc_list_menu_item_icon = 2131492879;
		abc_list_menu_item_layout = 2131492880;
		abc_list_menu_item_radio = 2131492881;
		abc_popup_menu_header_item_layout = 2131492882;
		abc_popup_menu_item_layout = 2131492883;
		abc_screen_simple = 2131492885;
		abc_screen_simple_overlay_action_mode = 2131492886;
		abc_screen_toolbar = 2131492887;
		abc_search_dropdown_item_icons_2line = 2131492888;
		abc_search_view = 2131492889;
		// abc_tooltip takes 2131492891, right after abc_select_dialog_material at 2131492890,
		// while the next declared value, custom_dialog, is 2131492905.
		abc_tooltip = 2131492891;
		// 2131493016 follows select_dialog_singlechoice_material at 2131493015 and is the highest
		// value in the class.
		support_simple_spinner_dropdown_item = 2131493016;
	}
}
