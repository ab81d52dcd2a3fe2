/*
 * Holds named int constants, a few assigned in the declaration and the rest set once in the static
 * initializer, in runs that rise by one.
 */
package app.resources;

public final class StringIds {
	/**
	 * Fields with = are compile-time constants copied into callers; blank ones are read at run
	 * time and hold their values only after the static block has run.
	 */
	public static final int abc_action_bar_home_description= 2131820544, abc_action_bar_up_description, abc_action_menu_overflow_description= 2131820546, abc_action_mode_done= 2131820547, abc_activity_chooser_view_see_all= 2131820548, abc_activitychooserview_choose_application= 2131820549, abc_capital_off= 2131820550, abc_capital_on= 2131820551, abc_menu_alt_shortcut_label               ,  abc_menu_ctrl_shortcut_label          ,  abc_menu_delete_shortcut_label, abc_menu_enter_shortcut_label         ,  abc_menu_function_shortcut_label, abc_menu_meta_shortcut_label               ,  abc_menu_shift_shortcut_label   ,
	abc_menu_space_shortcut_label           ,  abc_menu_sym_shortcut_label           ,  abc_prepend_shortcut_label      , abc_search_hint= 2131820562, abc_searchview_description_clear           = 2131820563,  abc_searchview_description_query           = 2131820564,  abc_searchview_description_search     , abc_searchview_description_submit= 2131820566, abc_searchview_description_voice= 2131820567, abc_shareactionprovider_share_with= 2131820568,
	abc_shareactionprovider_share_with_application    = 2131820569, abc_toolbar_collapse_description= 2131820570, search_menu_title= 2131820796, status_bar_notification_info_overflow= 2131820804;

	static {
		// Fills 2131820545, between the declared values 2131820544 and 2131820546.
		abc_action_bar_up_description = 2131820545;
		// The shortcut-label fields take 2131820552 through 2131820561, filling the whole gap
		// between abc_capital_on at 2131820551 and abc_search_hint at 2131820562.
		abc_menu_alt_shortcut_label = 2131820552;
		abc_menu_ctrl_shortcut_label = 2131820553;
		abc_menu_delete_shortcut_label = 2131820554;
		abc_menu_enter_shortcut_label = 2131820555;
		abc_menu_function_shortcut_label = 2131820556;
		abc_menu_meta_shortcut_label = 2131820557;
		abc_menu_shift_shortcut_label = 2131820558;
		abc_menu_space_shortcut_label = 2131820559;
		abc_menu_sym_shortcut_label = 2131820560;
		abc_prepend_shortcut_label = 2131820561;
		// 2131820565 sits between abc_searchview_description_query at 2131820564 and
		// abc_searchview_description_submit at 2131820566.
		abc_searchview_description_search = 2131820565;
	}
}
