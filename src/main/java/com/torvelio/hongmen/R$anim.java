/*
 * Holds the integer resource IDs for animation resources as named constants, so code can pass a
 * symbolic name to resource-loading calls instead of a raw number. Every value shares the upper
 * half 0x7f01, and its lower half counts up by one in the alphabetical order of the names, so the
 * table has no gaps and no duplicates. The class only stores values; nothing here reads or changes
 * them at run time.
 */
package com.torvelio.hongmen;

public final class R$anim {
  /**
   * For example, 0x7f010000 splits into the shared upper half 0x7f01 and entry 0x0000, the first
   * slot; each later name takes the next entry in turn.
   */
  public static final int abc_fade_in=0x7f010000;
  public static final int abc_fade_out=0x7f010001;
  public static final int abc_grow_fade_in_from_bottom=0x7f010002;
  public static final int abc_popup_enter=0x7f010003;
  public static final int abc_popup_exit=0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom=0x7f010005;
  public static final int abc_slide_in_bottom=0x7f010006;
  public static final int abc_slide_in_top=0x7f010007;
  public static final int abc_slide_out_bottom=0x7f010008;
  public static final int abc_slide_out_top=0x7f010009;
  public static final int abc_tooltip_enter=0x7f01000a;
  public static final int abc_tooltip_exit=0x7f01000b;
  /**
   * The act_ names resume at entry 0x000c, which is 12, straight after the twelve abc_ entries
   * 0x0000 to 0x000b.
   */
  public static final int act_enter_left=0x7f01000c;
  public static final int act_enter_right=0x7f01000d;
  public static final int act_exit_left=0x7f01000e;
  public static final int act_exit_right=0x7f01000f;
  public static final int act_main_enter_anim=0x7f010010;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation=0x7f010011;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation=0x7f010012;
  public static final int btn_checkbox_to_checked_icon_null_animation=0x7f010013;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f010014;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f010015;
  public static final int btn_checkbox_to_unchecked_icon_null_animation=0x7f010016;
  public static final int btn_radio_to_off_mtrl_dot_group_animation=0x7f010017;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010018;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010019;
  public static final int btn_radio_to_on_mtrl_dot_group_animation=0x7f01001a;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation=0x7f01001b;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f01001c;
  public static final int design_bottom_sheet_slide_in=0x7f01001d;
  public static final int design_bottom_sheet_slide_out=0x7f01001e;
  public static final int design_snackbar_in=0x7f01001f;
  public static final int design_snackbar_out=0x7f010020;
  public static final int dialog_bottom_anim_enter=0x7f010021;
  public static final int dialog_bottom_anim_exit=0x7f010022;
  public static final int dialog_centre_anim_enter=0x7f010023;
  public static final int dialog_centre_anim_exit=0x7f010024;
  public static final int dialog_top_anim_enter=0x7f010025;
  public static final int dialog_top_anim_exit=0x7f010026;
  /**
   * door_shake sorts ahead of doorimg_alpha_anim because the underscore comes before the letter i
   * in character order, which is why it holds the lower entry.
   */
  public static final int door_shake=0x7f010027;
  public static final int doorimg_alpha_anim=0x7f010028;
  public static final int fragment_fast_out_extra_slow_in=0x7f010029;
  public static final int mtrl_bottom_sheet_slide_in=0x7f01002a;
  public static final int mtrl_bottom_sheet_slide_out=0x7f01002b;
  public static final int mtrl_card_lowers_interpolator=0x7f01002c;
  public static final int pickerview_dialog_scale_in=0x7f01002d;
  public static final int pickerview_dialog_scale_out=0x7f01002e;
  public static final int pickerview_slide_in_bottom=0x7f01002f;
  public static final int pickerview_slide_out_bottom=0x7f010030;
  public static final int picture_anim_album_dismiss=0x7f010031;
  public static final int picture_anim_album_show=0x7f010032;
  public static final int picture_anim_anticipate_interpolator=0x7f010033;
  public static final int picture_anim_down_out=0x7f010034;
  public static final int picture_anim_enter=0x7f010035;
  public static final int picture_anim_exit=0x7f010036;
  public static final int picture_anim_fade_in=0x7f010037;
  public static final int picture_anim_fade_out=0x7f010038;
  public static final int picture_anim_modal_in=0x7f010039;
  public static final int picture_anim_modal_out=0x7f01003a;
  public static final int picture_anim_overshoot_interpolator=0x7f01003b;
  public static final int picture_anim_up_in=0x7f01003c;
  /**
   * The ucrop_ names take the last entries; the final one, 0x42 or 66, means the table holds 67
   * constants counting from entry 0.
   */
  public static final int ucrop_anim_fade_in=0x7f01003d;
  public static final int ucrop_close=0x7f01003e;
  public static final int ucrop_item_animation_fall_down=0x7f01003f;
  public static final int ucrop_layout_animation_fall_down=0x7f010040;
  public static final int ucrop_loader_circle_path=0x7f010041;
  public static final int ucrop_loader_circle_scale=0x7f010042;
  /**
   * The private constructor, together with the final class, keeps the type from being instantiated
   * or extended, so all access goes through the static constants. Java inlines these compile-time
   * constants into the code that reads them, so a changed value reaches only code recompiled
   * against it.
   */
  private R$anim() {}
}
