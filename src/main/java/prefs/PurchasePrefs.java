/*
 * Reads and writes purchase flags as booleans in the preference file named after the package.
 * Every getter defaults to false. Every setter commits synchronously, so the flag is written
 * before it returns. The per-feature getters are fixed keys passed to isPurchased.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored purchases, in the same file as PremiumActivity's flags. VIP shares its key with
 * PremiumActivity ("is_VipAccess"), so a restored VIP purchase also unlocks that screen.
 */
public class PurchasePrefs {

    public static SharedPreferences prefs(Context context) {
        // Each call opens the file by name, so callers need not keep the instance.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean isVipPurchased(Context context) {
        return prefs(context).getBoolean("is_VipAccess", false);
    }

    public static void setVipPurchased(Context context, boolean purchased) {
        // commit blocks until the write finishes. Its success result is not checked.
        prefs(context).edit().putBoolean("is_VipAccess", purchased).commit();
    }

    /**
     * key: "ANIMATION_PURCHASE", "EMOJI_PURCHASE", "IMAGE_PURCHASE", "GRADIENT_PURCHASE" or
     * "MUSIC_PURCHASE".
     */
    public static boolean isPurchased(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setPurchased(Context context, String key, boolean purchased) {
        // Any key string is accepted. A key outside the documented list is stored but read by no
        // getter here.
        prefs(context).edit().putBoolean(key, purchased).commit();
    }

    public static boolean isAnimationPurchased(Context context) {
        return isPurchased(context, "ANIMATION_PURCHASE");
    }

    public static boolean isEmojiPurchased(Context context) {
        return isPurchased(context, "EMOJI_PURCHASE");
    }

    public static boolean isImagePurchased(Context context) {
        return isPurchased(context, "IMAGE_PURCHASE");
    }

    public static boolean isGradientPurchased(Context context) {
        return isPurchased(context, "GRADIENT_PURCHASE");
    }
}
