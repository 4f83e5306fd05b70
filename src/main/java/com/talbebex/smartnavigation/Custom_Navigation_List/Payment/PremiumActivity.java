/*
 * Lists the app's premium unlocks with prices and descriptions fetched from the Play billing
 * service, restores earlier Play purchases into stored flags, and takes new payments through
 * Razorpay Checkout. onCreate applies saved unlock flags, hides the content behind a progress view
 * and calls connectBillingClient, whose setup callback runs restorePurchases and then a
 * product-details query that fills the price views and reveals the content. A purchase button
 * records the chosen product in purchaseType and opens checkout with the matching price field.
 * onPaymentSuccess and onPaymentError branch on that same purchaseType, so a button tap must
 * always come before those callbacks. The dataLoaded flag links restorePurchases to the polling
 * loop in onPurchasesUpdated.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billing.AdLoader;
import billing.BillingBroadcastManager;
import billing.BillingClient;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;
import billing.Purchase;
import billing.PurchaseHistoryQueryTask;
import billing.PurchaseHistoryRecord;
import billing.PurchaseHistoryResponseListener;
import billing.PurchaseHistoryTimeoutTask;
import billing.PurchasesUpdatedListener;
import billing.SkuDetails;
import billing.SkuDetailsParams;
import billing.SkuDetailsQueryTask;
import billing.SkuDetailsResponseListener;
import billing.SkuDetailsTimeoutTask;

import com.talbebex.smartnavigation.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import logging.BillingLogger;

import network.NetworkUtils;

import org.json.JSONObject;

import prefs.PurchasePrefs;

public class PremiumActivity extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener, PaymentResultListener {
    public TextView vipPrice, animationPrice, emojiPrice, imagePrice, gradientPrice, musicPrice;
    public ImageView closeButton;
    public LinearLayout contentLayout;
    public RelativeLayout progressLayout;
    public Activity activity;
    public SharedPreferences prefs;
    /**
     * Set false when a history query starts and true when its listener runs on any outcome, so the
     * poll in onPurchasesUpdated only ends once that listener has run.
     */
    public boolean dataLoaded;
    public Button animationPurchaseButton, emojiPurchaseButton, imagePurchaseButton, gradientPurchaseButton,
            musicPurchaseButton, vipPurchaseButton;
    public TextView vipDescription, animationDescription, emojiDescription, imageDescription, gradientDescription,
            musicDescription;
    /**
     * Product IDs sent in the details query; each must match a productId literal compared in the
     * details and history callbacks, or that product's price and unlock are never applied.
     */
    public List<String> skuList;
    public SkuDetailsParams skuParams;
    public BillingClient billingClient;
    /**
     * Formatted price strings taken from the details response and copied into the price views only
     * after the whole list has been processed.
     */
    public String animationPriceText, emojiPriceText, imagePriceText, gradientPriceText, vipPriceText,
            musicPriceText;
    /**
     * Micro-unit prices divided by 10000 (two decimal places), passed directly as the checkout
     * amount; they stay 0 until a details response for that product arrives.
     */
    public long animationPriceMicros, emojiPriceMicros, imagePriceMicros, gradientPriceMicros, vipPriceMicros,
            musicPriceMicros;
    /**
     * Set by onClick just before checkout opens and read by both payment callbacks; its values
     * must match the literals compared there exactly, apart from case, including
     * "IS_IMAGR_ACCESS".
     */
    public String purchaseType = "";

    /**
     * Currency code of the last product processed in the details loop, used for every checkout.
     */
    public String currencyCode;


    /**
     * Changes only button labels and stores nothing; callers persist the VIP flag themselves, as
     * onPaymentSuccess and the history listener do.
     */
    public final void unlockAllPurchases() {
        vipPurchaseButton.setText("Unlocked");
        animationPurchaseButton.setText("Unlocked");
        emojiPurchaseButton.setText("Unlocked");
        gradientPurchaseButton.setText("Unlocked");
        imagePurchaseButton.setText("Unlocked");
        musicPurchaseButton.setText("Unlocked");
    }

    /**
     * Builds the checkout options from the given amount and description plus the shared
     * currencyCode, sending the amount as a string; any exception from building the JSON or
     * opening checkout is shown as a toast, so no payment callback follows.
     */
    public final void startCheckout(Activity activity, long amount, String description) {
        Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Custom Navigation Bar");
            options.put("description", description);
            options.put("currency", currencyCode);
            options.put("amount", amount + "");
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Views are bound and listeners attached before any billing call, because the billing
     * callbacks write into these views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Checkout.preload(getApplicationContext());

        vipPrice = findViewById(R.id.tvPriceVipAccess);
        animationPrice = findViewById(R.id.tvPriceAnimation);
        emojiPrice = findViewById(R.id.tvPriceemoji);
        imagePrice = findViewById(R.id.tvPriceImage);
        gradientPrice = findViewById(R.id.tvPriceGradient);
        musicPrice = findViewById(R.id.tvPricemusic);

        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);

        contentLayout = findViewById(R.id.llPremiumLayout);
        progressLayout = findViewById(R.id.rlProgress);

        vipPurchaseButton = findViewById(R.id.btnVipPurchase);
        vipPurchaseButton.setOnClickListener(this);
        animationPurchaseButton = findViewById(R.id.btnAnimationPurchase);
        animationPurchaseButton.setOnClickListener(this);
        emojiPurchaseButton = findViewById(R.id.btnEmojiPurchase);
        emojiPurchaseButton.setOnClickListener(this);
        imagePurchaseButton = findViewById(R.id.btnImagePurchase);
        imagePurchaseButton.setOnClickListener(this);
        gradientPurchaseButton = findViewById(R.id.btnGradientPurchase);
        gradientPurchaseButton.setOnClickListener(this);
        musicPurchaseButton = findViewById(R.id.btnMusicPurchase);
        musicPurchaseButton.setOnClickListener(this);

        vipDescription = findViewById(R.id.tvDesVipAccess);
        animationDescription = findViewById(R.id.tvDesanimationAccess);
        emojiDescription = findViewById(R.id.tvDesemoji);
        gradientDescription = findViewById(R.id.tvDesgradient);
        imageDescription = findViewById(R.id.tvDesimageAccess);
        musicDescription = findViewById(R.id.tvDesmusic);

        // Unlock states stored after earlier payments
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Reads the "is_..." flags that onPaymentSuccess writes; VIP takes precedence and unlocks
        // every label, otherwise only the single label chosen below is changed.
        if (prefs.getBoolean("is_VipAccess", false)) {
            unlockAllPurchases();
        } else {
            if (prefs.getBoolean("is_Image", false)) {
                emojiPurchaseButton.setText("Unlocked");
            } else if (prefs.getBoolean("is_Animation", false) || prefs.getBoolean("is_Gradient", false)
                    || prefs.getBoolean("is_Music", false) || prefs.getBoolean("is_Emoji", false)) {
                animationPurchaseButton.setText("Unlocked");
            }
        }

        activity = this;
        // finish() only schedules closing, so the remaining setup, including the billing
        // connection, still runs after the toast.
        if (!NetworkUtils.isConnected(activity)) {
            finish();
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // The content stays hidden until the details listener receives a non-empty product list; a
        // failed or empty response leaves the progress view showing.
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        skuList = new ArrayList<>();
        skuList.add("vip_access");
        skuList.add("navigation_image_access");
        skuList.add("navigation_animation_access");
        skuList.add("navigation_emoji_access");
        skuList.add("navigation_gradient_access");
        skuList.add("navigation_music_access");

        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // This activity is passed as the purchases-updated listener, which is how
        // onPurchasesUpdated gets called.
        this.billingClient = new BillingClientImpl(activity, 0, 0, true, this);
        connectBillingClient();
    }

    /**
     * Begins binding to the Play billing service and hands it a setup listener; on binding success
     * the listener's callback comes later through the service connection, and on every other path
     * it is called directly at the end with the result computed here.
     */
    public final void connectBillingClient() {
        BillingClient client = this.billingClient;
        // The setup callback does not look at its result argument; each query it starts checks
        // isReady() again and reports SERVICE_DISCONNECTED through its own listener if the service
        // is not bound.
        AdLoader setupListener = new AdLoader() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                skuParams = new SkuDetailsParams(null);
                skuParams.setSkusList(skuList);
                skuParams.skuType = "inapp";
                // The history query is started before the details query; the two run independently
                // and update different state.
                restorePurchases();

                BillingClient billingClient = PremiumActivity.this.billingClient;
                SkuDetailsParams skuParams = PremiumActivity.this.skuParams;
                SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
                    public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                        // Response code 0 is success; a null list, as passed by the fallback call
                        // below, skips all UI updates.
                        if (responseCode.responseCode == 0 && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // Overwritten on every loop pass, so with mixed currencies the
                                // last product's code is used for all payments.
                                currencyCode = skuDetails.parsedJson.optString("price_currency_code");
                                String productId = skuDetails.parsedJson.optString("productId");
                                String price = skuDetails.parsedJson.optString("price");
                                String description = skuDetails.parsedJson.optString("description");

                                // Amounts are kept in currency subunits for the checkout
                                if ("vip_access".equals(productId)) {
                                    // Example: a price of 49.00 arrives as 49,000,000 micros and
                                    // is stored as 4900.
                                    vipPriceMicros = skuDetails.getPriceAmountMicros() / 10000;
                                    vipPriceText = price;
                                    vipDescription.setText("\n" + description);
                                } else if ("navigation_animation_access".equals(productId)) {
                                    animationPriceMicros = skuDetails.getPriceAmountMicros() / 10000;
                                    animationPriceText = price;
                                    animationDescription.setText("\n" + description);
                                } else if ("navigation_emoji_access".equals(productId)) {
                                    emojiPriceMicros = skuDetails.getPriceAmountMicros() / 10000;
                                    emojiPriceText = price;
                                    emojiDescription.setText("\n" + description);
                                } else if ("navigation_image_access".equals(productId)) {
                                    imagePriceMicros = skuDetails.getPriceAmountMicros() / 10000;
                                    imagePriceText = price;
                                    imageDescription.setText("\n" + description);
                                } else if ("navigation_music_access".equals(productId)) {
                                    musicPriceMicros = skuDetails.getPriceAmountMicros() / 10000;
                                    musicPriceText = price;
                                    musicDescription.setText("\n" + description);
                                } else if ("navigation_gradient_access".equals(productId)) {
                                    gradientPriceMicros = skuDetails.getPriceAmountMicros() / 10000;
                                    gradientPriceText = price;
                                    gradientDescription.setText("\n" + description);
                                }
                            }
                            // Checked after the loop so the price views get all six strings at
                            // once; a product missing from the response leaves its view set to
                            // null text.
                            if (skuDetailsList.size() != 0) {
                                vipPrice.setText(vipPriceText);
                                animationPrice.setText(animationPriceText);
                                emojiPrice.setText(emojiPriceText);
                                gradientPrice.setText(gradientPriceText);
                                imagePrice.setText(imagePriceText);
                                musicPrice.setText(musicPriceText);

                                progressLayout.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };

                // The checks below return early with a fixed result instead of queuing a task;
                // whichever path is taken, the listener is called exactly once.
                BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
                BillingResult result;
                if (!billingClientImpl.isReady()) {
                    result = BillingResults.SERVICE_DISCONNECTED;
                } else if (TextUtils.isEmpty(skuParams.skuType)) {
                    BillingLogger.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = BillingResults.EMPTY_SKU_TYPE;
                } else if (skuParams.skusList == null) {
                    BillingLogger.logWarn("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
                    result = BillingResults.EMPTY_SKU_LIST;
                } else {
                    // The query task delivers its result to skuDetailsListener; if it has not
                    // finished within 30000 ms the timeout task calls the same listener.
                    Future<Void> future = (Future) billingClientImpl.executeAsync(new SkuDetailsQueryTask(billingClientImpl, skuParams.skuType, skuParams.skusList, skuDetailsListener), 30000, new SkuDetailsTimeoutTask(skuDetailsListener));
                    // A non-null future means the task was queued and will report by itself; a
                    // null one falls through so the client's current connection result is reported
                    // with a null list.
                    if (future != null) return;
                    result = billingClientImpl.getConnectionResult();
                }
                // Runs only for the early-failure branches, so the progress view stays up in those
                // cases.
                skuDetailsListener.onSkuDetailsResponse(result, null);
            }
        };

        // Bind to the Play Store billing service
        BillingClientImpl billingClientImpl = (BillingClientImpl) client;
        BillingResult setupResult;
        // An already bound service is reported as OK straight away, and the setup callback then
        // runs its queries again.
        if (billingClientImpl.isReady()) {
            BillingLogger.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = BillingResults.OK;
        } else {
            // Per the log messages, state 1 means connecting and 3 means closed; state 0 is
            // restored below when binding fails so a later call can retry.
            int clientState = billingClientImpl.clientState;
            if (clientState == 1) {
                BillingLogger.logWarn("BillingClient", "Client is already in the process of connecting to billing service.");
                setupResult = BillingResults.CLIENT_CONNECTING;
            } else if (clientState == 3) {
                BillingLogger.logWarn("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = BillingResults.SERVICE_DISCONNECTED;
            } else {
                // State moves to connecting before any binding work, so a second call meanwhile
                // returns CLIENT_CONNECTING instead of binding twice.
                billingClientImpl.clientState = 1;
                BillingBroadcastManager broadcastManager = billingClientImpl.broadcastManager;
                BillingBroadcastManager.BillingBroadcastReceiver receiver = broadcastManager.receiver;
                Context receiverContext = broadcastManager.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag stops the purchases-updated receiver from being registered
                // again on reconnects.
                if (!receiver.registered) {
                    receiverContext.registerReceiver(receiver, filter);
                    receiver.registered = true;
                }
                BillingLogger.logVerbose("BillingClient", "Starting in-app billing setup.");
                // The service connection wraps setupListener, which is how onBillingSetupFinished
                // runs after a successful bind.
                billingClientImpl.serviceConnection = billingClientImpl.new BillingServiceConnection(setupListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service that resolves the bind intent is used, and only if it
                // belongs to the Play Store package and names a class.
                List<ResolveInfo> services = billingClientImpl.context.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ResolveInfo info = services.get(0);
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = info.serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", billingClientImpl.libraryVersion);
                            // bindService returning true only means binding started; setup
                            // completes asynchronously, so the method returns without calling the
                            // listener here.
                            if (billingClientImpl.context.bindService(bindIntent, billingClientImpl.serviceConnection, Context.BIND_AUTO_CREATE)) {
                                BillingLogger.logVerbose("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        BillingLogger.logWarn("BillingClient", message);
                    }
                }
                // Reached when no suitable service resolves or binding is refused; the listener
                // then gets BILLING_UNAVAILABLE synchronously.
                billingClientImpl.clientState = 0;
                BillingLogger.logVerbose("BillingClient", "Billing service unavailable on device.");
                setupResult = BillingResults.BILLING_UNAVAILABLE;
            }
        }
        setupListener.onBillingSetupFinished(setupResult);
    }


    /**
     * Queries the in-app purchase history and marks each owned product both as a button label and
     * in PurchasePrefs, which onClick later reads to block buying again; dataLoaded drops to false
     * first so the poll in onPurchasesUpdated waits for this fresh query.
     */
    public final void restorePurchases() {
        dataLoaded = false;
        BillingClient billingClient = PremiumActivity.this.billingClient;
        PurchaseHistoryResponseListener purchasesUpdatedListener = new PurchaseHistoryResponseListener() {
            public void onPurchaseHistoryResponse(BillingResult responseCode, List<PurchaseHistoryRecord> purchases) {
                // On failure or a null list nothing is unlocked, but dataLoaded is still set
                // below.
                if (responseCode.responseCode == 0 && purchases != null) {
                    for (PurchaseHistoryRecord purchase : purchases) {
                        // Records are matched by SKU string; an unknown SKU is skipped, and a
                        // repeated SKU only rewrites the same flag and label.
                        if (purchase.getSku().equals("vip_access")) {
                            PurchasePrefs.setVipPurchased(activity, true);
                            unlockAllPurchases();
                        } else if (purchase.getSku().equals("navigation_animation_access")) {
                            PurchasePrefs.setPurchased(activity, "ANIMATION_PURCHASE", true);
                            animationPurchaseButton.setText("Unlocked");
                        } else if (purchase.getSku().equals("navigation_emoji_access")) {
                            PurchasePrefs.setPurchased(activity, "EMOJI_PURCHASE", true);
                            emojiPurchaseButton.setText("Unlocked");
                        } else if (purchase.getSku().equals("navigation_image_access")) {
                            PurchasePrefs.setPurchased(activity, "IMAGE_PURCHASE", true);
                            imagePurchaseButton.setText("Unlocked");
                        } else if (purchase.getSku().equals("navigation_gradient_access")) {
                            PurchasePrefs.setPurchased(activity, "GRADIENT_PURCHASE", true);
                            gradientPurchaseButton.setText("Unlocked");
                        } else if (purchase.getSku().equals("navigation_music_access")) {
                            PurchasePrefs.setPurchased(activity, "MUSIC_PURCHASE", true);
                            musicPurchaseButton.setText("Unlocked");
                        }
                    }
                }
                // Set on every path, including the timeout and the not-ready fallback, so the
                // waiting loop can always finish.
                dataLoaded = true;
            }
        };

        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        BillingResult result;
        if (!billingClientImpl.isReady()) {
            result = BillingResults.SERVICE_DISCONNECTED;
        } else {
            // Same pattern as the details query: a queued task or its 30000 ms timeout reports
            // later, and only a null future falls through to the direct call below.
            Future<Void> future = (Future) billingClientImpl.executeAsync(new PurchaseHistoryQueryTask(billingClientImpl, "inapp", purchasesUpdatedListener), 30000, new PurchaseHistoryTimeoutTask(purchasesUpdatedListener));
            if (future == null) {
                result = billingClientImpl.getConnectionResult();
            } else {
                return;
            }
        }
        purchasesUpdatedListener.onPurchaseHistoryResponse(result, null);
    }

    /**
     * Static entry point that reruns the full connection sequence for the given activity.
     */
    public static void reconnectBilling(PremiumActivity billingClientActivity) {
        billingClientActivity.connectBillingClient();
    }

    /**
     * Called by the billing client with its purchase result; codes 0, 1 and 7 match the success,
     * user-canceled and item-owned meanings shown in the log messages.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        // An already owned item triggers a history refresh so its flags and labels get restored,
        // and the screen stays open.
        if (responseCode.responseCode == 7) {
            restorePurchases();
            Log.e("Billing", "onPurchasesUpdated: Item Owned");
            return;
        }
        if (responseCode.responseCode == 0 && responseCode.responseCode != 7) {
            restorePurchases();
            // The dialog cannot be dismissed by the user, so it blocks interaction until the
            // delayed runnable closes the activity.
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Poll until the restored purchases are loaded, then close with a result
            final Handler handler = new Handler();
            // Checks dataLoaded every 1000 ms by reposting itself; because the history listener
            // sets the flag on every outcome, the loop ends at the latest after the 30000 ms query
            // timeout.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dataLoaded) {
                        // Once the history is loaded, an extra 2000 ms wait happens before the
                        // dialog closes, so the screen stays at least about 3 seconds after a
                        // successful purchase.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Intent result = new Intent();
                                // Returns RESULT_OK with "isBack" set to true so the launching
                                // screen can tell that a purchase finished here.
                                result.putExtra("isBack", true);
                                setResult(RESULT_OK, result);
                                finish();
                            }
                        }, 2000);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        } else if (responseCode.responseCode == 1) {
            Log.e("Billing", "onPurchasesUpdated: User Canceled");
        } else {
            Log.e("Billing", "onPurchasesUpdated: Other");
        }
    }


    /**
     * Each purchase button follows the same steps: skip if VIP or that item is already stored as
     * purchased, require a ready billing client, then set purchaseType and open checkout with the
     * matching price field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.btnVipPurchase: {
                // An already owned item returns without any feedback.
                if (!PurchasePrefs.isVipPurchased(activity)) {
                    // Checkout is gated on the billing connection even though payment goes through
                    // Razorpay, because the prices and currency come from the billing details
                    // query.
                    if (billingClient.isReady()) {
                        purchaseType = "IS_VIP_ACCESS";
                        startCheckout(activity, vipPriceMicros, "Payment For VIP Access");
                    } else {
                        Toast.makeText(activity, "Server Failed!!!\nPlease Try Again",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
            }
            break;
            case R.id.btnAnimationPurchase: {
                if (!PurchasePrefs.isVipPurchased(activity) && !PurchasePrefs.isAnimationPurchased(activity)) {
                    if (billingClient.isReady()) {
                        purchaseType = "IS_ANIMATION_ACCESS";
                        startCheckout(activity, animationPriceMicros, "Payment For Animation");
                    } else {
                        Toast.makeText(activity, "Server Failed!!!\nPlease Try Again",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
            }
            break;
            case R.id.btnEmojiPurchase: {
                if (!PurchasePrefs.isVipPurchased(activity) && !PurchasePrefs.isEmojiPurchased(activity)) {
                    if (billingClient.isReady()) {
                        purchaseType = "IS_EMOJI_ACCESS";
                        startCheckout(activity, emojiPriceMicros, "Payment For Emoji");
                    } else {
                        Toast.makeText(activity, "Server Failed!!!\nPlease Try Again",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
            }
            break;
            case R.id.btnGradientPurchase: {
                if (!PurchasePrefs.isVipPurchased(activity) && !PurchasePrefs.isGradientPurchased(activity)) {
                    if (billingClient.isReady()) {
                        purchaseType = "IS_GRADIENT_ACCESS";
                        startCheckout(activity, gradientPriceMicros, "Payment For Gradient");
                    } else {
                        Toast.makeText(activity, "Server Failed!!!\nPlease Try Again",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
            }
            break;
            case R.id.btnImagePurchase: {
                if (!PurchasePrefs.isVipPurchased(activity) && !PurchasePrefs.isImagePurchased(activity)) {
                    if (billingClient.isReady()) {
                        // This literal must stay identical to the one compared in both payment
                        // callbacks.
                        purchaseType = "IS_IMAGR_ACCESS";
                        startCheckout(activity, imagePriceMicros, "Payment For Image");
                    } else {
                        Toast.makeText(activity, "Server Failed!!!\nPlease Try Again",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
            }
            break;
            case R.id.btnMusicPurchase: {
                // Uses the generic isPurchased lookup with the same "MUSIC_PURCHASE" key that the
                // history listener and onPaymentSuccess write.
                if (!PurchasePrefs.isVipPurchased(activity) && !PurchasePrefs.isPurchased(activity, "MUSIC_PURCHASE")) {
                    if (billingClient.isReady()) {
                        purchaseType = "IS_MUSIC_ACCESS";
                        startCheckout(activity, musicPriceMicros, "Payment For Music");
                    } else {
                        Toast.makeText(activity, "Server Failed!!!\nPlease Try Again",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Checkout reports success here; the product is taken from purchaseType, not from the payment,
     * and both the activity's own preferences read in onCreate and the PurchasePrefs flags read in
     * onClick are updated.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            Toast toast;
            if (purchaseType.equalsIgnoreCase("IS_VIP_ACCESS")) {
                // commit() writes synchronously, so the flag is stored before the label changes
                // and the toast appears.
                prefs.edit().putBoolean("is_VipAccess", true).commit();
                unlockAllPurchases();
                PurchasePrefs.setVipPurchased(activity, true);
                toast = Toast.makeText(PremiumActivity.this, "Vip Access Payment Success", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_ANIMATION_ACCESS")) {
                prefs.edit().putBoolean("is_Animation", true).commit();
                PurchasePrefs.setPurchased(activity, "ANIMATION_PURCHASE", true);
                animationPurchaseButton.setText("Unlocked");
                toast = Toast.makeText(PremiumActivity.this, "Animation Payment Success", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_EMOJI_ACCESS")) {
                prefs.edit().putBoolean("is_Emoji", true).commit();
                PurchasePrefs.setPurchased(activity, "EMOJI_PURCHASE", true);
                emojiPurchaseButton.setText("Unlocked");
                toast = Toast.makeText(PremiumActivity.this, "Emoji Payment Success", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_GRADIENT_ACCESS")) {
                prefs.edit().putBoolean("is_Gradient", true).commit();
                PurchasePrefs.setPurchased(activity, "GRADIENT_PURCHASE", true);
                gradientPurchaseButton.setText("Unlocked");
                toast = Toast.makeText(PremiumActivity.this, "Alphabet Payment Success", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_IMAGR_ACCESS")) {
                prefs.edit().putBoolean("is_Image", true).commit();
                PurchasePrefs.setPurchased(activity, "IMAGE_PURCHASE", true);
                imagePurchaseButton.setText("Unlocked");
                toast = Toast.makeText(PremiumActivity.this, "Alphabet Payment Success", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_MUSIC_ACCESS")) {
                prefs.edit().putBoolean("is_Music", true).commit();
                PurchasePrefs.setPurchased(activity, "MUSIC_PURCHASE", true);
                musicPurchaseButton.setText("Unlocked");
                toast = Toast.makeText(PremiumActivity.this, "Alphabet Payment Success", Toast.LENGTH_SHORT);
            } else {
                // An empty or unknown purchaseType returns without storing anything or showing a
                // toast.
                return;
            }
            toast.show();
        } catch (Exception e) {
            // Any exception from storing or showing is only logged, so the user sees no message in
            // that case.
            Log.e("Billing", "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Picks the failure message from purchaseType alone; the error code and description passed in
     * do not affect what is shown, and nothing stored is changed.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast toast;
            if (purchaseType.equalsIgnoreCase("IS_VIP_ACCESS")) {
                toast = Toast.makeText(PremiumActivity.this, "Vip Access Payment Fail", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_ANIMATION_ACCESS")) {
                toast = Toast.makeText(PremiumActivity.this, "Animation Payment Fail", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_EMOJI_ACCESS")) {
                toast = Toast.makeText(PremiumActivity.this, "EMOJI Payment Fail", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_GRADIENT_ACCESS")) {
                toast = Toast.makeText(PremiumActivity.this, "Gradient Payment Fail", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_IMAGR_ACCESS")) {
                toast = Toast.makeText(PremiumActivity.this, "Image Payment Fail", Toast.LENGTH_SHORT);
            } else if (purchaseType.equalsIgnoreCase("IS_MUSIC_ACCESS")) {
                toast = Toast.makeText(PremiumActivity.this, "Music Payment Fail", Toast.LENGTH_SHORT);
            } else {
                // An empty or unknown purchaseType returns with no message.
                return;
            }
            toast.show();
        } catch (Exception e) {
            Log.e("Billing", "Exception in onPaymentFail", e);
        }
    }
}
