/*
 * Drawable resource IDs held as int constants; the notification entries take consecutive values.
 */
package app.res;

public final class DrawableIds {

    public static final int abc_vector_test;
    public static final int notification_action_background = 2131230896;
    public static final int notification_bg = 2131230897;
    public static final int notification_bg_low = 2131230898;
    public static final int notification_bg_low_normal = 2131230899;
    public static final int notification_bg_low_pressed = 2131230900;
    public static final int notification_bg_normal = 2131230901;
    public static final int notification_bg_normal_pressed = 2131230902;
    public static final int notification_icon_background = 2131230903;
    public static final int notification_template_icon_bg = 2131230904;
    public static final int notification_template_icon_low_bg = 2131230905;
    public static final int notification_tile_bg = 2131230906;
    public static final int notify_panel_notification_icon_bg = 2131230907;

    static {
        // Because abc_vector_test is assigned here rather than inline, it is not a compile-time
        // constant and is read at runtime instead of being inlined into callers, unlike the other
        // fields.
        abc_vector_test = 2131230811;
    }
}
