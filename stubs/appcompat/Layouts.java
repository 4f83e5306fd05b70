package appcompat;

/**
 * Stand-in for AppCompat's layout ids as the menu popup names them: androidx.appcompat's R values.
 */
public final class Layouts {
    public static final int abc_popup_menu_item_layout = androidx.appcompat.R.layout.abc_popup_menu_item_layout;
    public static final int abc_popup_menu_header_item_layout = androidx.appcompat.R.layout.abc_popup_menu_header_item_layout;
}
