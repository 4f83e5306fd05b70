/*
 * Answers per-feature access from the stored purchase flags, so every screen applies the same
 * VIP-or-own-purchase rule.
 */
package access;

import android.content.Context;

import prefs.PurchasePrefs;

/**
 * Each feature is open with VIP or with its own purchase; the GIF screen is the animation
 * purchase.
 */
public class FeatureAccess {

    /**
     * With nothing stored, both reads default to false, so access starts closed.
     */
    public static boolean isGradientAllowed(Context context) {
        return PurchasePrefs.isVipPurchased(context) || PurchasePrefs.isGradientPurchased(context);
    }

    public static boolean isGifAllowed(Context context) {
        return PurchasePrefs.isVipPurchased(context) || PurchasePrefs.isAnimationPurchased(context);
    }
}
