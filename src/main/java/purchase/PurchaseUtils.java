/*
 * Checks emoji access in the same VIP-or-own-purchase form, and returns false when no flags are
 * stored.
 */
package purchase;

import android.content.Context;

import prefs.PurchasePrefs;

public class PurchaseUtils {

    /** The emoji feature: VIP or the emoji purchase. */
    public static boolean isPremium(Context context) {
        return PurchasePrefs.isVipPurchased(context) || PurchasePrefs.isEmojiPurchased(context);
    }
}
