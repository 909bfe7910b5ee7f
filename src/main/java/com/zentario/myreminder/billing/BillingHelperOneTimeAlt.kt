/*
 * Wraps a Play Billing client for one in-app product whose id is passed in as sku. Building the
 * object connects at once, and a successful setup starts two asynchronous queries: product
 * details, which are cached for purchaseProduct and whose price goes to PriceInfo, and owned
 * purchases, which rebuild the one-time-purchase flag in Prefs. A purchase made through
 * launchBillingFlow comes back in onPurchasesUpdated. There a non-consumable product is
 * acknowledged and recorded in Prefs, while a consumable product is consumed and never touches
 * Prefs. purchaseProduct does nothing useful until the details query has filled the cache.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zentario.myreminder.R
import com.zentario.myreminder.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.util.ArrayList

/**
 * mContext must be non-null, because init dereferences it with !! and throws NullPointerException
 * otherwise. The object is itself the purchases-updated, acknowledge and consume listener for the
 * client it builds.
 */
class BillingHelperOneTimeAlt(private val mContext: Context?, activity: Activity, sku: String, consumable: Boolean, priceIno: PriceInfo):
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener {

    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * This list stays empty until querySkuDetailsAsync succeeds. Until then purchaseProduct finds
     * no match and only logs.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private val context: Context
    private val theactivity: Activity
    private val prefs : Prefs
    private val skuname : String
    private val isconsumable : Boolean
    private val res : Resources
    private val getthePriceInfo : PriceInfo

    /**
     * Every field is assigned before initBilling runs, because setupBillingClient needs context
     * and the billing callbacks read prefs, skuname and isconsumable.
     */
    init {
        context = mContext!!
        theactivity = activity
        prefs = Prefs(context)
        skuname = sku
        isconsumable = consumable
        res = context.resources
        getthePriceInfo = priceIno
        initBilling()
    }

    fun initBilling() {

        // Each call appends skuname again and replaces mBillingClient with a new connection, so
        // calling initBilling a second time puts the same id in the details query twice.
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()

    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener(this@BillingHelperOneTimeAlt)
            .build()
        // startConnection is asynchronous. The detail and purchase queries run only when setup
        // reports OK; any other result sends no query, and a later disconnect is only logged.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Reminder","onBillingServiceDisconnected")
            }
        })
    }

    fun queryPurchaseList(){
        // The owned INAPP purchases are handed to checkPurchase on the billing callback.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP, {billingResult, purchaseList ->
            checkPurchase(billingResult, purchaseList)
        })

    }

    /**
     * For a non-consumable product the flag is cleared first and then set true only if an
     * acknowledged purchase lists skuname. For example, one acknowledged purchase with skus [x,
     * skuname] gives true, while an unacknowledged one or an empty list leaves false. For a
     * consumable product Prefs is never written here.
     */
    fun checkPurchase(bresult : BillingResult, list : MutableList<Purchase>){
        if (!isconsumable){
            prefs.setOneTimePurchase(false)
        }
        if (!(list.isNullOrEmpty())) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("Reminder", s)
                        if (s == skuname) {
                            Log.e("Reminder", " Product one time purchase is found and purchased")
                            if (!isconsumable) {
                                prefs.setOneTimePurchase(true)
                            }
                        }

                    }
                }
            }
            if(!isconsumable){
                prefs.getOneTimePurchase()
            }
        }
    }

    /**
     * Only PURCHASED entries that name skuname are acted on. A non-consumable entry is
     * acknowledged and applied only if it is still unacknowledged, while a consumable entry is
     * consumed whatever its acknowledgement state.
     */
    fun acknowledgeUnacknowledgedPurchases(){
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP, {billingResult, purchaseList ->
            //Needed for one time purchase only
            //For consumable product, consumePurchase needs to be used
            if (!(purchaseList.isNullOrEmpty())) {
                for (purchase in purchaseList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (s in purchase.skus) {
                            Log.e("Reminder", s)
                            if (s == skuname) {
                                if (!isconsumable) {
                                    Log.e("Reminder", " Product onetimepurchase is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e(
                                            "Reminder",
                                            " Product purchaseonetime is purchased but not acknowledged"
                                        )
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams
                                            .newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()
                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams,
                                            this@BillingHelperOneTimeAlt
                                        )
                                        // The flag is set as soon as the request is sent, before
                                        // onAcknowledgePurchaseResponse reports the outcome.
                                        applyPurchase(purchase)
                                    }
                                } else {
                                    consumePurchase(purchase)
                                }
                            }

                        }
                    }
                }
            }
        })
    }


    /**
     * Details are requested only when the client reports ready. The price goes to PriceInfo only
     * for the SKU equal to the product_id_purchase string resource, which is compared
     * independently of skuname. An exception thrown by the PriceInfo callback is caught and
     * printed, so the loop goes on.
     */
    private fun getAvailableProducts() {
        if(mBillingClient!!.isReady()){
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    mSkuDetailsList = skuDetailsList!!
                    for (skuDetails in skuDetailsList) {
                        val sku = skuDetails.sku
                        val price = skuDetails.price
                        if (res.getString(R.string.product_id_purchase) == sku) {
                            Log.e("Reminder", " The price is $price")
                            try {
                                getthePriceInfo.ThePurchaseInfo(sku, price)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The billing client calls this after launchBillingFlow finishes or when purchases change. Any
     * non-OK code, a user cancel included, and a null list both show the problem toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Reminder","on purchase updated called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context, res.getString(R.string.inapp_purchase_problem),Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only PURCHASED entries are acted on, and a pending purchase is handled only when it shows up
     * again in a later update or query. A non-consumable purchase is acknowledged if needed and
     * then recorded. A consumable purchase is consumed, which under Play Billing lets the user buy
     * it again.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Reminder"," Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!isconsumable) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                }
                applyPurchase(purchase)
            } else {
                consumePurchase(purchase)
            }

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
     * Every acknowledge request this class sends ends here, and an OK result shows the
     * purchase-success text. A failed acknowledgement produces no message.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            Toasty.error(context, res.getString(R.string.inapp_purchase_success),Toast.LENGTH_LONG).show()
        }

    }

    /**
     * The flag is set only when skuname appears among the purchase's skus, and other ids are
     * ignored. This method never sets the flag back to false.
     */
    private fun applyPurchase(purchase: Purchase) {

        for (s in purchase.skus) {
            Log.e("Reminder", s)
            if (s == skuname) {
                prefs.setOneTimePurchase(true)
            }
        }

        prefs.getOneTimePurchase()
    }

    /**
     * The consume request carries the purchase token, and its result arrives in onConsumeResponse.
     * If the client is null, nothing is sent.
     */
    fun consumePurchase(purchase: Purchase) {

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        if (mBillingClient != null) {
            //When the purchase is consumed, onConsumeResponse is called
            mBillingClient!!.consumeAsync(consumeParams,this)
        }
    }



    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("Reminder", " Purchase sucessfully consumed ")
        }

    }

    /**
     * This delegates to acknowledgeUnacknowledgedPurchases, which finishes purchases that are
     * still unacknowledged or unconsumed.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * After endConnection the client must not be used again, so another purchase needs a new
     * helper.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * The sku argument is matched against the cached details, not against skuname, and the first
     * match launches the flow. The outcome comes back through onPurchasesUpdated.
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
