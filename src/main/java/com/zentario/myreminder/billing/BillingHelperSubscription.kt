/*
 * Tracks one subscription SKU through Play Billing, using SUBS queries and the purchased flag in
 * Prefs. Once the connection is set up, the code clears the flag, loads the subscription details
 * that purchaseProduct needs, and rebuilds the flag from acknowledged subscriptions. Subscriptions
 * bought through the billing flow arrive at onPurchasesUpdated, where they are acknowledged if
 * needed and set the flag. queryPurchases later acknowledges any that are still pending
 * acknowledgement. Nothing is consumed, since a subscription is only acknowledged.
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

import java.util.ArrayList

/**
 * mContext must be non-null, because init dereferences it with !!. The object itself receives the
 * purchase updates and acknowledge results.
 */
class BillingHelperSubscription(private val mContext: Context?, activity: Activity, sku: String):
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * This list stays empty until the details query succeeds, so purchaseProduct only logs before
     * then.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()


    private val context: Context
    private val theactivity: Activity
    private val prefs : Prefs
    private val skuname : String
    private val res : Resources

    init {
        context = mContext!!
        theactivity = activity
        prefs = Prefs(context)
        skuname = sku
        res = context.resources
        initBilling()
    }

    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener(this@BillingHelperSubscription)
            .build()
        // The connection is asynchronous, and the queries run only after an OK setup.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    // The flag is cleared as soon as setup succeeds, so the subscription reads as
                    // not purchased until queryPurchaseList answers.
                    prefs.setPurchased(false)
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Reminder","onBillingServiceDisconnected")
            }
        })
    }

    fun queryPurchaseList(){

        // The owned subscriptions are passed to checkPurchase.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS, {billingResult, purchaseList ->
            checkPurchase(billingResult, purchaseList)
        })

    }

    /**
     * The flag is always cleared first and then set only by an acknowledged purchase that lists
     * skuname. For example, if the query no longer returns the subscription, or returns it
     * unacknowledged, the flag ends false.
     */
    fun checkPurchase(bresult : BillingResult, list : MutableList<Purchase>){

        prefs.setPurchased(false)
        if (!(list.isNullOrEmpty())){
            for (purchase in list){
                if (purchase.isAcknowledged){
                    for (s in purchase.skus){
                        Log.e("Reminder", s)
                        if (s == skuname) {
                            Log.e("Reminder", " Product is found and subscribed")
                            prefs.setPurchased(true)
                        }
                    }
                }
            }
            prefs.isPurchased
        }
    }

    /**
     * For each PURCHASED, unacknowledged entry that names skuname, this sends an acknowledge
     * request and sets the flag at once. Entries that are already acknowledged are left to
     * checkPurchase.
     */
    fun acknowledgeUnacknowledgedPurchases(){
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS, {billingResult, purchaseList ->
            if (!(purchaseList.isNullOrEmpty())){
                for (purchase in purchaseList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (s in purchase.skus) {
                            Log.e("Reminder", s)
                            if (s == skuname) {
                                Log.e("Reminder", " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e("Reminder", " Product purchasequery is purchased but not acknowledged")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams
                                        .newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    mBillingClient!!.acknowledgePurchase(
                                        acknowledgePurchaseParams,
                                        this@BillingHelperSubscription
                                    )
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * Details are fetched only when the client is ready. They are cached for purchaseProduct, and
     * no price is reported.
     */
    private fun getAvailableProducts() {
        if(mBillingClient!!.isReady()){
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    mSkuDetailsList = skuDetailsList!!
                    if (skuDetailsList != null && !skuDetailsList.isEmpty ()) {
                        Log.e("Reminder", " SKU Detailist is not emptry")
                    }
                }
            }
        }
    }


    /**
     * A non-OK code or a null list shows the subscription-problem toast, and a user cancel takes
     * that path too.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context, res.getString(R.string.sub_purchase_problem),Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The SKU is checked only inside applyPurchase. The flag is set without waiting for the
     * acknowledge result, and pending purchases change nothing here.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Reminder"," Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING -> {
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
            }
            else -> {
            }
        }
    }

    /**
     * An OK acknowledgement shows the subscription-success text, and a failed one is silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            Toasty.error(context, res.getString(R.string.sub_purchase_success),Toast.LENGTH_LONG).show()
        }

    }


    /**
     * The flag is set only when skuname is among the skus, and it is never cleared here.
     */
    private fun applyPurchase(purchase: Purchase) {

        for (s in purchase.skus) {
            Log.e("Reminder", s)
            if (s == skuname) {
                prefs.setPurchased(true)
            }

        }

        prefs.isPurchased
    }


    /**
     * This delegates to acknowledgeUnacknowledgedPurchases to finish subscriptions that are still
     * unacknowledged.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * The client cannot be reused after endConnection.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * The sku argument is matched against the cached details, and the first match launches the
     * flow. The result arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {

        if (!mSkuDetailsList.isNullOrEmpty()) {

            for (skuDetails in mSkuDetailsList) {
                Log.e("Reminder", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("Reminder", " SKU found")
                    val billingFlowParams =
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                            .build()
                    mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                    return
                }
            }
        } else
            Log.e("Reminder" , " Purchasebutton skudetails is empty")
    }

    private fun applyUpgrades() {

    }



}
