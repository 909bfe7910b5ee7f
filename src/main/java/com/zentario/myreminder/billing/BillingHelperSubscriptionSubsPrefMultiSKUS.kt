/*
 * Sells four subscription products through the Play Billing client, fetches their details for
 * display, and keeps a subscriptionPurchase flag in Prefs saying whether the user owns any of
 * them. Construction runs initBilling, which fills the product id list and starts the connection.
 * Once setup reports OK, the details query and the owned-purchase query run. Details land in
 * onSkuDetailsResponse, are cached for purchaseProduct and handed to PriceInfo. Results of a
 * purchase flow come back through onPurchasesUpdated and handlePurchase, which acknowledge new
 * purchases and set the flag through applyPurchase.
 */
package com.zentario.myreminder.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.zentario.myreminder.R
import com.zentario.myreminder.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

// mContext is the context of the caller
class BillingHelperSubscriptionSubsPrefMultiSKUS (private val mContext: Context?,activity: Activity, priceIno : PriceInfo) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener,SkuDetailsResponseListener {

    /**
     * Created in setupBillingClient, which is why callers check for null before querying.
     */
    private var mBillingClient: BillingClient? = null
    /**
     * Holds the four product ids in a fixed order; every ownership check compares against indexes
     * 0 to 3, so the count and order added in initBilling must stay in step with those checks.
     */
    private val mSkuList = mutableListOf<String>()
    /**
     * Replaced on each successful details response; purchaseProduct searches it, so it stays empty
     * until Play answers.
     */
    private var mSkuDetailsList = mutableListOf<SkuDetails>()
    private var context : Context? = mContext
    private var theactivity : Activity  = activity
    /**
     * Prefs and resources are read during construction, so a null mContext throws here.
     */
    private val prefs = Prefs(context!!)
    private var res : Resources = context!!.resources
    private var mLastPurchaseClickTime : Long = 0
    /**
     * Receives the details list once Play returns it, so the caller can show prices.
     */
    private var getthePriceInfo = priceIno

    /**
     * Billing starts as soon as the object is built, but details and purchases arrive later on
     * callbacks.
     */
    init {
        initBilling()
    }

    /**
     * The ids are added before the connection starts because the details query and the purchase
     * checks read mSkuList once setup finishes.
     */
    fun initBilling(){

        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        mSkuList.add(res.getString(R.string.product_id_subscribe))
        setupBillingClient()
        applyUpgrades()
    }

    // setup billing client
    private fun setupBillingClient() {
        // setListener(this) routes results of launchBillingFlow to onPurchasesUpdated;
        // enablePendingPurchases lets PENDING purchases reach handlePurchase.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this)
            .build()
        if (mBillingClient != null){
            // startConnection is asynchronous, so the queries placed in the callback run only
            // after setup has finished.
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // On any non-OK result nothing is queried: no details are cached and the Prefs
                    // flag keeps its previous value.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }
                // Only logs; no reconnect is attempted here, and getAvailableProducts checks
                // isReady before querying.
                override fun onBillingServiceDisconnected() {
                    Log.e("Reminder", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList(){
        if ( mBillingClient != null){
            // Only subscriptions are queried; the owned list is handed to checkPurchase on the
            // callback.
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { bresult, list ->
                this.checkPurchase(bresult,list)
            }
        }
    }

    /**
     * Recomputes the flag from scratch by resetting it to false first, so a subscription no longer
     * in the owned list clears the entitlement. Example: an empty list leaves false; an
     * acknowledged yearly purchase sets true; a PURCHASED but unacknowledged monthly one is
     * acknowledged and set true through applyPurchase.
     */
    fun checkPurchase(bresult: BillingResult, list: MutableList<Purchase>){
            // Process the result.
            prefs.subscriptionPurchase = false
            if (list.isNotEmpty()) {
                for (purchase in list) {
                    // Grant entitlement to the user.
                    if (purchase.isAcknowledged) {
                        // In this branch an acknowledged purchase grants the flag for a matching
                        // id whatever its purchaseState.
                        for (sku in purchase.skus) {
                            Log.e("Reminder", sku)
                            if ( sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku  == mSkuList[3]){
                                Log.e("Reminder"," Product is subscribed and setting purchase to true ")
                                prefs.subscriptionPurchase = true
                            }
                        }
                    }
                    // Catches purchases completed but never acknowledged, for example when the app
                    // closed before handlePurchase ran.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (sku in purchase.skus) {
                            Log.e("Reminder", sku)
                            if ( sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku  == mSkuList[3]) {
                                Log.e("Reminder", " Product purchasequery is purchased")
                                // grant entitlement to the user, this time we are not consuming the purchase
                                if (!purchase.isAcknowledged) {
                                    Log.e("Reminder", " Product purchasequery is purchased but not acknowledged")
                                    // Acknowledge purchase and grant the entitlement to the user.
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken).build()
                                    // The acknowledgement result arrives in
                                    // onAcknowledgePurchaseResponse; the flag is set right away
                                    // rather than after that reply.
                                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams,this)
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }
                prefs.subscriptionPurchase
            }
    }

    // Process all the unacknowledged purchases in Google Play.
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { bresult, list ->
                if (list.isNotEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            for (sku in purchase.skus) {
                                Log.e("Reminder", sku)
                                if ( sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku  == mSkuList[3]) {
                                    Log.e("Reminder", " Product purchasequery is purchased")
                                    // grant entitlement to the user, this time we are not consuming the purchase
                                    if (!purchase.isAcknowledged) {
                                        Log.e("Reminder", " Product purchasequery is purchased but not acknowledged")
                                        // Acknowledge purchase and grant the entitlement to the user.
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken).build()
                                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams,this)
                                        applyPurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Answers querySkuDetailsAsync from getAvailableProducts; any non-OK code leaves the previous
     * cache untouched.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?) {
        Log.e("Reminder", "SKU Details Response called ")
        val responseCode = billingResult.responseCode
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The returned list may hold fewer entries than the four requested ids, and
                // purchaseProduct can only launch ids present here.
                mSkuDetailsList = skuDetails!!
                getthePriceInfo.theSKUList(skuDetails)
            }
        }
    }

    // get the products available on the google play console using the  sku
    private fun getAvailableProducts(){
        // Skips the query if the connection dropped after setup; mBillingClient is already built
        // because this runs from the setup callback.
        if (mBillingClient!!.isReady) {

            // query skuDetails
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(mSkuList).build()

            mBillingClient!!.querySkuDetailsAsync(params,this )
        }
    }


    // listener for purchases
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("Reminder"," onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    // handle the purchase
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Reminder"," Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Reminder"," The subscription purchased ")
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build(), this)
            }
            // delivery of entitlements occurs inside applyPurchase
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Reminder"," The subscription is pending / purchase not compleated")

        }
    }

    /**
     * A toast appears only on OK; a failed acknowledgement shows nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    // handle the purchase once purchase is sucessful
    private fun applyPurchase(purchase: Purchase) {
        for (sku in purchase.skus) {
            Log.e("Reminder", sku)
            if ( sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku  == mSkuList[3]){
                prefs.subscriptionPurchase = true
            }
        }
        prefs.subscriptionPurchase
    }

    // Query the owned subscriptions and acknowledge the ones not yet acknowledged
    fun queryPurchases(){
        acknowledgeUnacknowledgedPurchases()

    }

    /**
     * After ending, a new connection needs initBilling, which builds a fresh client.
     */
    fun endConnection() {
        if (mBillingClient != null)
            mBillingClient!!.endConnection()
    }

    // start the purchase
    fun purchaseProduct(sku: String){           // sku has the product id to be used for futhur use
        if ( mSkuDetailsList.isNotEmpty()) {
            for (skudetails in mSkuDetailsList) {
                Log.e("Reminder", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skudetails.sku) {
                        Log.e("Reminder", " SKU found")
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skudetails)
                            .build()
                        mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                        // Stops after the first matching entry so only one flow is launched.
                        return

                }
            }
        }else{
            Log.e("Reminder"," Purchasebutton skudetails is empty")
        }
    }



    private fun applyUpgrades(){

    }

}
