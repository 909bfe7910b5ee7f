/*
 * Wraps the Play Billing client for a fixed list of product ids. Construction copies the ids,
 * builds a product query list and connects. Once the connection succeeds, the client fetches
 * product details and owned in-app purchases. Details go to the context through
 * ConsumeInfo.theProductsList. For a non-consumable helper, owned purchases set the one-time
 * purchase flag in Prefs. A purchase is launched through purchaseProduct, which does nothing until
 * product details have arrived, and completed purchases come back through onPurchasesUpdated,
 * where they are consumed and reported with getSuccess; endConnection closes the client.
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
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zentario.myreminder.R
import com.zentario.myreminder.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null and must implement ConsumeInfo, or the init block throws; consumable
 * chooses between consuming matched purchases and recording them as a one-time purchase in Prefs.
 */
class ConsumablePurchaseHelper(
    private val mContext: Context?,
    activity: Activity,
    skulist: List<String>,
    consumable: Boolean
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    private val context: Context?
    private val theactivity: Activity
    private val prefs: Prefs
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    private var isconsumable = false
    private var mSkuList: List<String> = ArrayList()
    /**
     * Built in initBilling from mSkuList and sent as the product list in getAvailableProducts.
     */
    private val skuListConsumable: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    /**
     * Matching elsewhere tests whether an entry contains a purchase's first product id as a
     * substring, so entry "pro_year" matches purchased id "pro".
     */
    private val consumableProductsList: MutableList<String> = ArrayList()
    /**
     * Replaced by onProductDetailsResponse on each OK response, even an empty one; purchaseProduct
     * refuses to run while it is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()

    private val res: Resources
    private val gettheConsumeInfo: ConsumeInfo

    /**
     * Fields are assigned before initBilling because client setup needs context and the billing
     * callbacks use prefs, res and gettheConsumeInfo.
     */
    init {
        context = mContext
        theactivity = activity
        prefs = Prefs(context!!)
        res = context!!.resources
        // Throws ClassCastException when the context does not implement ConsumeInfo.
        gettheConsumeInfo = context as ConsumeInfo
        isconsumable = consumable
        this.mSkuList = skulist
        initBilling()
    }

    /**
     * Public and appending: calling it again adds every id a second time and builds and connects a
     * new client.
     */
    fun initBilling() {
        for (i in mSkuList.indices) {
            consumableProductsList.add(mSkuList[i])
        }
        for (i in consumableProductsList.indices) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(consumableProductsList[i])
                .setProductType(BillingClient.ProductType.SUBS).build()
            skuListConsumable.add(product)
        }
        setupBillingClient()
        applyUpgrades()
    }

    /**
     * Changing this after construction switches the branch taken by later checkPurchase and
     * acknowledgeUnacknowledgedPurchases runs.
     */
    var setConsumable: Boolean
        get() = isconsumable
        set(theconsumable) {
            isconsumable = theconsumable
        }

    private fun setupBillingClient() {
        // Registers this as the PurchasesUpdatedListener, so purchase flow results arrive in
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                // Only an OK setup triggers the two queries; any other code, or a disconnection,
                // is just dropped or logged, with no reconnect.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("Reminder", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { billingResult, purchaseList -> checkPurchase(billingResult, purchaseList) }
        }
    }

    /**
     * For a non-consumable helper the flag is cleared first and then set again only by an
     * acknowledged purchase whose first product id matches an entry. An empty list therefore
     * leaves it false. For example, entries ["pro_year"] and one acknowledged purchase of "pro"
     * end with the flag true. bresult is not read.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        if (!isconsumable) prefs.setOneTimePurchase(false)

        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    val id = purchase.products[0]
                    for (j in consumableProductsList.indices) {
                        if (consumableProductsList[j].contains(id)) {
                            Log.e("Reminder", " Product one time purchase is found and purchased")
                            if (!isconsumable) prefs.setOneTimePurchase(true)
                        }
                    }
                }
            }
            if (!isconsumable) {
                prefs.getOneTimePurchase()
            }
        }
    }

    /**
     * Re-queries owned in-app purchases and handles only PURCHASED ones that match an entry.
     * Non-consumable purchases that are still unacknowledged are acknowledged and the flag is set
     * at once, without waiting for the acknowledge response. Consumable purchases are consumed.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, purchaseList ->
            if (purchaseList.isNotEmpty()) {
                for (purchase in purchaseList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val id = purchase.products[0]
                        for (j in consumableProductsList.indices) {
                            Log.e("Reminder", " OneTimeProduct is purchased")
                            if (consumableProductsList[j].contains(id)) {
                                if (!isconsumable) {
                                    Log.e("Reminder", " Product onetimepurchase is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e("Reminder", " Product purchaseonetime is purchased but not acknowledged")
                                        val params = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken).build()
                                        mBillingClient!!.acknowledgePurchase(params, this)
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
        }
    }


    /**
     * The list is passed to the ConsumeInfo callback only when it is non-empty; a non-OK response
     * changes nothing.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productsDetailsList = productDetails
            if (productDetails.isNotEmpty()) {
                productsDetailsList = productDetails
                gettheConsumeInfo.theProductsList(productDetails)
            } else {
                Log.e("Reminder", " theOneTimeSKUList is empty or null")
            }
        }
    }

    /**
     * Reached only from the successful setup callback; the result arrives asynchronously in
     * onProductDetailsResponse.
     */
    private fun getAvailableProducts() {

        if (mBillingClient!!.isReady()) {
            if (mBillingClient!!.isReady()) {
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(skuListConsumable)
                    .build()
                mBillingClient!!.queryProductDetailsAsync(params, this)
            }
        }
    }

    /**
     * Every purchase in an OK result goes to handlePurchase. ITEM_ALREADY_OWNED and ERROR are only
     * logged, and every other code, user cancellation included, shows the problem toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Reminder", "on purchase updated called ConsumablePurchaseHelper")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e("Reminder", "Error onPurchasesUpdated = Item already owned")
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {
            Log.e(
                "Reminder",
                "Error onPurchasesUpdated = Error 6 Fatal error during the API action"
            )
        } else {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Only PURCHASED items are consumed here; pending ones are left until a later
     * acknowledgeUnacknowledgedPurchases run sees them as PURCHASED.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Reminder", " Handle purchase called")
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> consumePurchase(purchase)
            Purchase.PurchaseState.PENDING -> {}
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {}
        }
    }

    /**
     * The toast appears only on an OK acknowledgement; any other response code is silently
     * ignored.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Sets the one-time flag when any entry contains the purchase's first product id.
     */
    private fun applyPurchase(purchase: Purchase) {
        val id = purchase.products[0]
        for (j in consumableProductsList.indices) {
            if (consumableProductsList[j].contains(id)) {
                Log.e(
                    "Reminder",
                    "The OneTimeProduct is purchased and setting purchase to true "
                )
                prefs.setOneTimePurchase(true)
            }
        }
        prefs.getOneTimePurchase()
    }

    /**
     * Consumption is asynchronous; only an OK result reaches getSuccess(true), and failures are
     * not reported to the caller.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        if (mBillingClient != null) {
            mBillingClient!!.consumeAsync(consumeParams)
            { billingResult, outToken ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    Log.e("Reminder", "Item Consumed!!!")
                    gettheConsumeInfo.getSuccess(true)
                }
            }
        }
    }

    /**
     * Public entry point that runs the owned-purchase check on the existing client.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Nothing rebuilds the client afterwards except another initBilling call.
     */
    fun endConnection() {
        if (mBillingClient != null) mBillingClient!!.endConnection()
    }

    /**
     * Re-queries details for the single id and launches the billing flow on the activity given at
     * construction. It uses the first result and the first offer token from that result's
     * subscription offers. An empty result, or a product with no subscription offers, throws
     * inside the callback.
     */
    fun purchaseProduct(sku: String) {
        if (productsDetailsList.isNotEmpty()) {
            val skulist = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP).build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(skulist).build()
            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetails ->
                val offerToken =
                    productDetails[0].subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails[0])
                        .setOfferToken(offerToken!!).build()
                )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
            }
        }
    }

    private fun applyUpgrades() {}

}
