/*
 * Checks image access from the stored flags, and returns false when none are stored.
 */
package helpers;

import android.content.Context;

import prefs.PurchasePrefs;

public class StatusChecker {

    /** The image feature: VIP or the image purchase. */
    public static boolean isActive(Context context) {
        return PurchasePrefs.isVipPurchased(context) || PurchasePrefs.isImagePurchased(context);
    }
}
