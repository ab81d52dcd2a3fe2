/*
 * Holds a flat set of public int constants, one per name, with values given in two ways. Fields
 * initialized in their declaration are compile-time constants, while the rest are declared blank
 * and get their values in the static initializer when the class is first initialized. No method
 * reads or writes these fields, and no other state is kept. The values fall into runs that rise by
 * one, with gaps between some runs.
 */
package app.resources;

/**
 * Final, so no subclass can add or shadow fields; every member is static and is reached through
 * the class name.
 */
public final class DrawableIds {
	/**
	 * A single declaration lists every field. Fields written with = are constant variables that
	 * the compiler copies into any class reading them, so a changed value only reaches callers
	 * once they are recompiled, and only these fields can serve as switch case labels. Fields
	 * without = are blank finals read from this class at run time. Declaration order does not
	 * follow value order: abc_action_bar_item_background_material = 2131230727 appears after
	 * abc_btn_check_to_on_mtrl_000 = 2131230731.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha,							 abc_btn_borderless_material          , abc_btn_check_material         , abc_btn_check_material_anim               , abc_btn_check_to_on_mtrl_000 = 2131230731, abc_btn_check_to_on_mtrl_015 = 2131230732, abc_action_bar_item_background_material= 2131230727, abc_btn_colored_material, abc_btn_default_mtrl_shape, abc_btn_radio_material        , abc_btn_radio_material_anim           , abc_btn_radio_to_on_mtrl_000 = 2131230737, abc_btn_radio_to_on_mtrl_015 = 2131230738, abc_btn_switch_to_on_mtrl_00001 = 2131230739, abc_btn_switch_to_on_mtrl_00012= 2131230740, abc_cab_background_internal_bg,  abc_cab_background_top_material      ,  abc_cab_background_top_mtrl_alpha , abc_control_background_material= 2131230744 , abc_dialog_material_background,  abc_edit_text_material, abc_ic_ab_back_material,
	abc_ic_arrow_drop_right_black_24dp= 2131230748, abc_ic_clear_material = 2131230749, abc_ic_commit_search_api_mtrl_alpha     , abc_ic_go_search_api_material= 2131230751, abc_ic_menu_copy_mtrl_am_alpha,  abc_ic_menu_cut_mtrl_alpha ,
	abc_ic_menu_overflow_material = 2131230754, abc_ic_menu_paste_mtrl_am_alpha,  abc_ic_menu_selectall_mtrl_alpha, abc_ic_menu_share_mtrl_alpha           , abc_ic_search_api_material= 2131230758, abc_ic_star_black_16dp = 2131230759, abc_ic_star_black_36dp = 2131230760, abc_ic_star_black_48dp = 2131230761, abc_ic_star_half_black_16dp= 2131230762,
	abc_ic_star_half_black_36dp   = 2131230763, abc_ic_star_half_black_48dp = 2131230764, abc_ic_voice_search_api_material= 2131230765, abc_item_background_holo_dark = 2131230766, abc_item_background_holo_light= 2131230767, abc_list_divider_material = 2131230768, abc_list_divider_mtrl_alpha           ,  abc_list_focused_holo         = 2131230770, abc_list_longpressed_holo = 2131230771,
	abc_list_pressed_holo_dark    = 2131230772, abc_list_pressed_holo_light = 2131230773, abc_list_selector_background_transition_holo_dark= 2131230774, abc_list_selector_background_transition_holo_light= 2131230775, abc_list_selector_disabled_holo_dark= 2131230776, abc_list_selector_disabled_holo_light= 2131230777, abc_list_selector_holo_dark = 2131230778, abc_list_selector_holo_light = 2131230779, abc_menu_hardkey_panel_mtrl_mult, abc_popup_background_mtrl_mult      ,  abc_ratingbar_indicator_material  ,
	abc_ratingbar_material        , abc_ratingbar_small_material , abc_scrubber_control_off_mtrl_alpha= 2131230785, abc_scrubber_control_to_pressed_mtrl_000= 2131230786, abc_scrubber_control_to_pressed_mtrl_005= 2131230787, abc_scrubber_primary_mtrl_alpha= 2131230788, abc_scrubber_track_mtrl_alpha= 2131230789, abc_seekbar_thumb_material     ,  abc_seekbar_tick_mark_material    ,  abc_seekbar_track_material    ,
	abc_spinner_mtrl_am_alpha     ,  abc_spinner_textfield_background_material, abc_switch_thumb_material, abc_switch_track_mtrl_alpha             , abc_tab_indicator_material , abc_tab_indicator_mtrl_alpha = 2131230798, abc_text_cursor_material,
	abc_text_select_handle_left_mtrl_dark   , abc_text_select_handle_left_mtrl_light, abc_text_select_handle_middle_mtrl_dark,abc_text_select_handle_middle_mtrl_light, abc_text_select_handle_right_mtrl_dark, abc_text_select_handle_right_mtrl_light, abc_textfield_activated_mtrl_alpha, abc_textfield_default_mtrl_alpha,
	abc_textfield_search_activated_mtrl_alpha, abc_textfield_search_default_mtrl_alpha,
	abc_textfield_search_material, abc_vector_test = 2131230811, btn_checkbox_checked_mtrl= 2131230819, btn_checkbox_checked_to_unchecked_mtrl_animation= 2131230820, btn_checkbox_unchecked_mtrl = 2131230821, btn_checkbox_unchecked_to_checked_mtrl_animation= 2131230822, btn_radio_off_mtrl = 2131230825, btn_radio_off_to_on_mtrl_animation= 2131230826, btn_radio_on_mtrl = 2131230827, btn_radio_on_to_off_mtrl_animation= 2131230828, notification_action_background  = 2131230958,  notification_bg= 2131230959, notification_bg_low  = 2131230960, notification_bg_low_normal= 2131230961, notification_bg_low_pressed= 2131230962, notification_bg_normal = 2131230963, notification_bg_normal_pressed= 2131230964, notification_icon_background= 2131230965, notification_template_icon_bg= 2131230966, notification_template_icon_low_bg= 2131230967, notification_tile_bg    = 2131230968,
	notify_panel_notification_icon_bg     = 2131230969, tooltip_frame_dark                     = 2131230974, tooltip_frame_light                = 2131230975;

	static {
		// Each blank final from the declaration must be assigned exactly once in this block;
		// leaving one out or assigning it twice fails to compile. The first values here,
		// 2131230726 and 2131230728 to 2131230730, together with 2131230727 and 2131230731 from
		// the declaration, form one unbroken run.
		abc_ab_share_pack_mtrl_alpha = 2131230726;
		abc_btn_borderless_material = 2131230728;
		abc_btn_check_material = 2131230729;
		abc_btn_check_material_anim = 2131230730;
		abc_btn_colored_material = 2131230733;
		abc_btn_default_mtrl_shape = 2131230734;
		abc_btn_radio_material = 2131230735;
		abc_btn_radio_material_anim = 2131230736;
		abc_cab_background_internal_bg = 2131230741;
		abc_cab_background_top_material = 2131230742;
		abc_cab_background_top_mtrl_alpha = 2131230743;
		abc_dialog_material_background = 2131230745;
		abc_edit_text_material = 2131230746;
		abc_ic_ab_back_material = 2131230747;
		// 2131230750 sits between abc_ic_clear_material at 2131230749 and
		// abc_ic_go_search_api_material at 2131230751, so a value set here can fill a slot left
		// open in the declaration.
		abc_ic_commit_search_api_mtrl_alpha = 2131230750;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
		abc_ic_menu_cut_mtrl_alpha = 2131230753;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
		abc_ic_menu_selectall_mtrl_alpha = 2131230756;
		abc_ic_menu_share_mtrl_alpha = 2131230757;
		// Fills 2131230769, between abc_list_divider_material at 2131230768 and
		// abc_list_focused_holo at 2131230770.
		abc_list_divider_mtrl_alpha = 2131230769;
		abc_menu_hardkey_panel_mtrl_mult = 2131230780;
		abc_popup_background_mtrl_mult = 2131230781;
		abc_ratingbar_indicator_material = 2131230782;
		abc_ratingbar_material = 2131230783;
		abc_ratingbar_small_material = 2131230784;
		abc_seekbar_thumb_material = 2131230790;
		abc_seekbar_tick_mark_material = 2131230791;
		abc_seekbar_track_material = 2131230792;
		abc_spinner_mtrl_am_alpha = 2131230793;
		abc_spinner_textfield_background_material = 2131230794;
		abc_switch_thumb_material = 2131230795;
		abc_switch_track_mtrl_alpha = 2131230796;
		abc_tab_indicator_material = 2131230797;
		// Continues straight on from abc_tab_indicator_mtrl_alpha = 2131230798 in the declaration,
		// and the run carries on through the text-handle and textfield entries below.
		abc_text_cursor_material = 2131230799;
		abc_text_select_handle_left_mtrl_dark = 2131230800;
		abc_text_select_handle_left_mtrl_light = 2131230801;
		abc_text_select_handle_middle_mtrl_dark = 2131230802;
		abc_text_select_handle_middle_mtrl_light = 2131230803;
		abc_text_select_handle_right_mtrl_dark = 2131230804;
		abc_text_select_handle_right_mtrl_light = 2131230805;
		abc_textfield_activated_mtrl_alpha = 2131230806;
		abc_textfield_default_mtrl_alpha = 2131230807;
		abc_textfield_search_activated_mtrl_alpha = 2131230808;
		abc_textfield_search_default_mtrl_alpha = 2131230809;
		// 2131230810 is followed by abc_vector_test = 2131230811, and the next declared value,
		// btn_checkbox_checked_mtrl, jumps to 2131230819, so no field in this class uses
		// 2131230812 through 2131230818.
		abc_textfield_search_material = 2131230810;
	}
}
