/*
 * Delegates to FeatureAccess, so changing the gradient rule there changes this result too.
 */
package billing;

import android.content.Context;

import access.FeatureAccess;

public class PremiumCheck {

    /** The gradient feature: VIP or the gradient purchase, the rule of FeatureAccess. */
    public static boolean isPremium(Context context) {
        return FeatureAccess.isGradientAllowed(context);
    }
}
