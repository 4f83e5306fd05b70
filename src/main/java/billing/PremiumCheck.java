package billing;

import android.content.Context;

import prefs.PurchasePrefs;

public class PremiumCheck {

    /** The gradient feature: VIP or the gradient purchase. */
    public static boolean isPremium(Context context) {
        return PurchasePrefs.isVipPurchased(context) || PurchasePrefs.isGradientPurchased(context);
    }
}
