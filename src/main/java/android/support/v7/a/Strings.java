/*
 * Declares named int constants for text entries in one class with no behavior; as compile-time
 * constants they are inlined into referring classes, which need recompiling to see a change.
 */
package android.support.v7.a;

public final class Strings {
  /**
   * Declaration order is not value order: the seventeen values fill 2131296294 to 2131296310 with
   * each number used once, lowest abc_action_mode_done, highest
   * abc_shareactionprovider_share_with.
   */
  public static final int abc_action_bar_home_description = 2131296295;
  public static final int abc_action_bar_home_description_format = 2131296299;
  public static final int abc_action_bar_home_subtitle_description_format = 2131296300;
  public static final int abc_action_bar_up_description = 2131296296;
  public static final int abc_action_menu_overflow_description = 2131296297;
  public static final int abc_action_mode_done = 2131296294;
  public static final int abc_activity_chooser_view_see_all = 2131296308;
  public static final int abc_activitychooserview_choose_application = 2131296307;
  public static final int abc_search_hint = 2131296302;
  public static final int abc_searchview_description_clear = 2131296304;
  public static final int abc_searchview_description_query = 2131296303;
  public static final int abc_searchview_description_search = 2131296301;
  public static final int abc_searchview_description_submit = 2131296305;
  public static final int abc_searchview_description_voice = 2131296306;
  public static final int abc_shareactionprovider_share_with = 2131296310;
  public static final int abc_shareactionprovider_share_with_application = 2131296309;
  public static final int abc_toolbar_collapse_description = 2131296298;
}
