/*
 * Google Play Billing is wrapped here for a single subscription product, with the product id
 * passed in as sku. Construction connects a BillingClient. Once setup reports OK, it loads the
 * product's SkuDetails, passing the price to PriceInfo, and queries owned subscriptions to rebuild
 * the subscriptionPurchase flag in Prefs and acknowledge any that are still unacknowledged.
 * purchaseProduct launches checkout from the cached SkuDetails, so it can only work after that
 * detail query has finished. Checkout results come back through onPurchasesUpdated, and
 * acknowledgement results through onAcknowledgePurchaseResponse.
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
import com.zentario.myreminder.R
import com.zentario.myreminder.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class BillingHelperSubscriptionSubsPref(private val mContext: Context?, activity: Activity, sku: String, priceIno: PriceInfo) : PurchasesUpdatedListener,
     AcknowledgePurchaseResponseListener {
    /**
     * The !! makes a null mContext throw here, so construction fails instead of billing failing
     * later.
     */
    private val context: Context = mContext!!
    private val theactivity: Activity = activity
    private val prefs: Prefs = Prefs(context)
    private val skuname: String = sku
    private val res: Resources = context.resources
    private val getthePriceInfo : PriceInfo = priceIno
    private var mBillingClient: BillingClient? = null
    /**
     * Holds the product ids sent in the SkuDetails query, normally just skuname.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Replaced as a whole by each successful detail query; purchaseProduct searches only this
     * cached list.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var mLastPurchaseClickTime: Long = 0

    init {
        // Billing starts as soon as the object exists, so callbacks may arrive before the caller
        // does anything else.
        initBilling()

    }

    /**
     * Each call appends skuname to mSkuList again and builds a new client that replaces
     * mBillingClient.
     */
    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // Registering this as listener sends checkout results to onPurchasesUpdated; the billing
        // library refuses to build the client without enablePendingPurchases.
        mBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val billingResponseCode = billingResult.responseCode
                // Both queries run only after a successful setup. On any other code nothing is
                // fetched, mSkuDetailsList stays empty and purchaseProduct just logs.
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()  // Helps to automatically acknowledge the purchase which is not acknowledged.
                }
            }

            override fun onBillingServiceDisconnected() {
                // No reconnect is attempted, so later calls on the client fail until a new
                // instance is created.
                Log.e("Reminder", "onBillingServiceDisconnected")
            }
        })
    }
 //Queries purchase and helps to acknowledge subscriptions
 fun queryPurchaseList(){

     // The response code is not checked; checkPurchase receives the list as it is.
     mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
     { bresult, list -> checkPurchase(bresult, list) }

 }

   /**
    * Rebuilds the flag from scratch. For example, one acknowledged purchase whose skus contain
    * skuname gives true, and an empty list leaves it false. A PURCHASED but unacknowledged match
    * is acknowledged and marked true at once, before the acknowledgement result arrives.
    */
   fun checkPurchase(bresult:BillingResult,list:List<Purchase>){
       // The reset comes first so that a subscription no longer returned by the query clears the
       // flag.
       prefs.subscriptionPurchase = false
       if (list.isNotEmpty()){
           for (purchase in list) {
               // This branch does not look at purchaseState, so any acknowledged purchase with the
               // id counts.
               if (purchase.isAcknowledged) {
                   for (skuName in purchase.skus) {
                       Log.e("Reminder", skuName)
                       if (skuName == skuname) {
                           Log.e("Reminder", " Product is subscribed")
                           prefs.subscriptionPurchase = true
                       }
                   }
               }
               if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                   for (skuName in purchase.skus) {
                       Log.e("Reminder", skuName)
                       if (skuName == skuname) {
                           Log.e("Reminder", " Product purchasequery is purchased")
                           if (!purchase.isAcknowledged) {
                               Log.e("Reminder", " Product purchasequery is purchased but not acknowledged")
                               val params = AcknowledgePurchaseParams.newBuilder()
                                   .setPurchaseToken(purchase.purchaseToken)
                                   .build()
                               // Passing this routes the result to onAcknowledgePurchaseResponse.
                               mBillingClient!!.acknowledgePurchase(params, this)
                               applyPurchase(purchase)
                           }

                       }

                   }
               }
           }
           val status =  prefs.subscriptionPurchase
       }
   }

    /**
     * Does the same acknowledgement as checkPurchase, but never resets the flag to false; it can
     * only set it to true.
     */
    fun acknowledgeUnacknowledgedPurchases() {

        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        { billingResult, list ->
            if (list.isNotEmpty()){
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (skuName in purchase.skus) {
                            Log.e("Reminder", skuName)
                            if (skuName == skuname) {
                                Log.e("Reminder", " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e("Reminder", " Product purchasequery is purchased but not acknowledged")
                                    val params = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    mBillingClient!!.acknowledgePurchase(params, this)
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    private fun getAvailableProducts() {
        // If the client is not connected yet, no query is made and the cached list keeps its
        // previous contents.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                   // An empty list is also stored, which leaves purchaseProduct with nothing to
                   // match.
                   mSkuDetailsList = skuDetailsList!!
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()){
                        var sku: String
                        var price: String
                        for (skuDetails in skuDetailsList) {
                            sku = skuDetails.sku
                            price = skuDetails.price
                            // The price is matched against the product_id_subscribe resource, not
                            // skuname, so PriceInfo is called only when the two ids agree.
                            if (res.getString(R.string.product_id_subscribe) == sku){
                                Log.e("Reminder", " The price is $price")
                                //Notifies the element about the price
                                try {
                                    // The callback is wrapped so an exception from the price
                                    // receiver is printed and does not escape the billing
                                    // callback.
                                    getthePriceInfo.ThePurchaseInfo(sku,price)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            }

                        }
                        Log.e("Reminder", " SKU Detailist is not emptry")
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.e("Reminder", " onPurchasesUpdated Called")
        // Only an OK code with a non-null list is processed. Every other case, including the user
        // cancelling checkout, shows the problem toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            // Handle any other error codes, including a cancelled purchase flow.
            Toasty.error(context, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show();
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.e("Reminder", " Handle purchase called")

        // The purchase is recorded even when it was already acknowledged; acknowledgement is
        // requested only when it is still missing.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Reminder", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(params, this)
            }
            applyPurchase(purchase)
        }
        // A pending purchase is only logged. The flag changes only when a later update or query
        // reports it as PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // PENDING = 2
            Log.e("Reminder", " The subscription is pending / purchase not compleated")
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // The success message depends on the acknowledgement, so purchases that were already
        // acknowledged show no message.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets the flag only when the purchase includes skuname. It never clears it, so a non-matching
     * purchase leaves the previous value.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (skuName in purchase.skus) {
            Log.e("Reminder", skuName)
            if (skuName == skuname) {
                prefs.subscriptionPurchase = true
            }
        }
        val status = prefs.subscriptionPurchase
    }

    fun queryPurchases() {
        // Acknowledges and records purchases only; unlike checkPurchase it does not clear a stale
        // flag.
        acknowledgeUnacknowledgedPurchases()
    }

    private fun applyUpgrades() {}
    fun endConnection() {
        // Safe to call before setup finishes; the client is closed only if one was built.
        if (mBillingClient != null) {
            mBillingClient?.endConnection()
        }
    }

    /**
     * Launches checkout for the first cached SkuDetails whose id equals sku. If nothing matches,
     * it returns without a flow and without a log.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {
            var skuDetails: SkuDetails
            for (i in mSkuDetailsList.indices) {
                skuDetails = mSkuDetailsList.get(i)
                Log.e("Reminder", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("Reminder", " SKU found")
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    // Launching needs theactivity; the result comes back later through
                    // onPurchasesUpdated, not from this call.
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)
                    return
                }
            }
        } else {
            Log.e("Reminder", " Purchasebutton skudetails is empty")
        }
    }




}
