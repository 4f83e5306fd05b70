package appcompat;

/**
 * Stand-in for AppCompat's dimension ids as the menu popup names them: androidx.appcompat's R values.
 */
public final class Dimens {
    public static final int abc_config_prefDialogWidth = androidx.appcompat.R.dimen.abc_config_prefDialogWidth;
}
