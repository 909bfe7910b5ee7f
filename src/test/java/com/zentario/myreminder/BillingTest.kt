/*
 * Checks the app's Play billing helpers under Robolectric without a store: each test drives a
 * helper's billing callbacks by hand, then asserts on the purchase flags in Prefs, on toasts and
 * on log lines. Where a helper must talk to Play, a RecordingBillingClient is put into the
 * helper's private mBillingClient field by reflection, so acknowledgements, consumptions and
 * launches are recorded and answered OK at once. The subscription screen's helper is read out of
 * SubscriptionActivityMulti the same way, while the other helpers are built directly around a
 * BillingCaller. Purchases and SKU details are made from JSON strings, so each test chooses the
 * product, state and acknowledgement itself.
 */
package com.zentario.myreminder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.zentario.myreminder.billing.BillingHelperOneTimeAlt
import com.zentario.myreminder.billing.BillingHelperSubscription
import com.zentario.myreminder.billing.BillingHelperSubscriptionSubsPref
import com.zentario.myreminder.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.zentario.myreminder.billing.ConsumablePurchaseHelper
import com.zentario.myreminder.billing.ConsumeInfo
import com.zentario.myreminder.billing.PriceInfo
import com.zentario.myreminder.premiumversion.SubscriptionActivityMulti
import com.zentario.myreminder.utilskotlin.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** A caller of the billing helpers, as their constructors ask for one. */
class BillingCaller : Activity(), PriceInfo, ConsumeInfo {
    /**
     * Holds the latest price text for each SKU, as passed to ThePurchaseInfo.
     */
    val prices = mutableMapOf<String, String>()
    val products = mutableListOf<ProductDetails>()
    override fun ThePurchaseInfo(sku: String, price: String) { prices[sku] = price }
    override fun theSKUList(skulist: List<SkuDetails>) {}
    /**
     * Appends, so a second product details response adds to the first list instead of replacing
     * it.
     */
    override fun theProductsList(skulist: List<ProductDetails>) { products.addAll(skulist) }
    /**
     * Set from getSuccess; the consumable test reads it after a consumption.
     */
    var consumed = false
    override fun getSuccess(isSuccess: Boolean) { consumed = isSuccess }
}

/** Play's stand-in for these tests: records what a helper asks of billing and answers OK. */
class RecordingBillingClient : BillingClient() {
    /**
     * One shared OK result answers every call, so no failure path of a helper is reached through
     * this client.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    val acknowledged = mutableListOf<String>()
    val consumed = mutableListOf<String>()
    var launches = 0
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Records the token and calls the listener synchronously, so the test can assert right
        // after the helper call returns.
        acknowledged += params.purchaseToken
        listener.onAcknowledgePurchaseResponse(ok)
    }
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        consumed += params.purchaseToken
        listener.onConsumeResponse(ok, params.purchaseToken)
    }
    /**
     * Counts launches without showing any purchase UI; a launch alone records no purchase.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = ok.also { launches++ }
    /**
     * Always reports ready and connected; startConnection does nothing, so no connection callback
     * ever arrives.
     */
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun isFeatureSupported(feature: String) = ok
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
    override fun endConnection() {}
    override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) {}
    /**
     * Queries never answer; the tests feed query results by calling the helper's response methods
     * themselves.
     */
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {}
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) {}
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) {}
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) {}
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) {}
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) {}
    override fun startConnection(l: BillingClientStateListener) {}
}

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(context)
    private val ok = result(BillingResponseCode.OK)

    @After
    fun tearDown() = TestSupport.resetWorkManager()

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Purchase reads purchaseState 0 as purchased, and the tests pass 4 for the pending case. The
     * token is built from the product so assertions can name it, e.g. token-premium_threemonth.
     */
    private fun purchase(product: String, state: Int = 0, acknowledged: Boolean = false) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.zentario.myreminder","productId":"$product","purchaseTime":1,""" +
            """"purchaseState":$state,"purchaseToken":"token-$product","acknowledged":$acknowledged}""", "signature"
    )

    /**
     * Only productId and price matter to the tests; the other keys just fill out the JSON.
     */
    private fun sku(product: String, price: String) =
        SkuDetails("""{"productId":"$product","type":"subs","price":"$price","price_amount_micros":1,"price_currency_code":"EUR","title":"t","description":"d"}""")

    /**
     * setup() takes the screen through create, start and resume, so its helper exists before the
     * test reaches for it.
     */
    private fun openScreen(): ActivityController<SubscriptionActivityMulti> =
        Robolectric.buildActivity(SubscriptionActivityMulti::class.java).setup()

    /**
     * Reads the screen's private helper field by reflection; renaming that field breaks every test
     * that uses this method.
     */
    private fun helperOf(activity: SubscriptionActivityMulti) = SubscriptionActivityMulti::class.java
        .getDeclaredField("billingHelperSubscriptionSubsPrefMultiSKUS").apply { isAccessible = true }
        .get(activity) as BillingHelperSubscriptionSubsPrefMultiSKUS

    /**
     * Must run before the call under test, since only calls made after the swap reach the
     * recorder.
     */
    private fun recordingClient(helper: Any) = RecordingBillingClient().also {
        helper.javaClass.getDeclaredField("mBillingClient").apply { isAccessible = true }.set(helper, it)
    }

    private fun caller() = Robolectric.buildActivity(BillingCaller::class.java).setup().get()

    /**
     * Matches whole messages under the tag Reminder, so the text, including its leading space,
     * must be exact.
     */
    private fun logged(text: String) = ShadowLog.getLogsForTag("Reminder").any { it.msg == text }

    @Test
    fun subscriptionScreenShowsThePriceOfEachPlan() {
        val activity = openScreen().get()
        // The helper writes each plan's price into that plan's TextView with a space on both
        // sides, e.g. €1.99 is shown as " €1.99 ".
        helperOf(activity).onSkuDetailsResponse(ok, mutableListOf(
            sku("premium_monthly", "€1.99"), sku("premium_threemonth", "€4.99"), sku("premium_yearly", "€14.99")))
        assertEquals(" €1.99 ", activity.findViewById<TextView>(R.id.pricemonthly)!!.text.toString())
        assertEquals(" €4.99 ", activity.findViewById<TextView>(R.id.pricethreemonth)!!.text.toString())
        assertEquals(" €14.99 ", activity.findViewById<TextView>(R.id.priceyearly)!!.text.toString())
    }

    @Test
    fun aPlanButtonBuysThatPlanWhileUnpaid() {
        val activity = openScreen().get()
        assertFalse(prefs.isPurchased)
        activity.findViewById<View>(R.id.premiumbuttonyearly)!!.performClick()
        // With no SKU details yet, a click only logs that they are empty and finds no SKU.
        assertTrue(logged(" Purchasebutton skudetails is empty"))
        assertFalse(logged(" SKU found"))

        val client = recordingClient(helperOf(activity))
        // These details lack premium_yearly, so the yearly button still launches nothing.
        helperOf(activity).onSkuDetailsResponse(ok, mutableListOf(sku("premium_monthly", "€1.99")))
        activity.findViewById<View>(R.id.premiumbuttonyearly)!!.performClick()
        assertEquals(0, client.launches)
        helperOf(activity).onSkuDetailsResponse(ok, mutableListOf(sku("premium_monthly", "€1.99"), sku("premium_yearly", "€14.99")))
        // Once the yearly SKU is in the latest response, the click finds it and launches once;
        // subscriptionPurchase stays false because no purchase has been reported.
        activity.findViewById<View>(R.id.premiumbuttonyearly)!!.performClick()
        assertTrue(logged(" SKU found"))
        assertEquals(1, client.launches)
        assertFalse(prefs.subscriptionPurchase)
    }

    @Test
    fun aPlanButtonSaysPremiumIsBoughtAndManageOpensPlay() {
        // Setting the subscription flag before the screen opens makes isPurchased true, which
        // turns the plan buttons into a notice.
        prefs.subscriptionPurchase = true
        val activity = openScreen().get()
        assertTrue(prefs.isPurchased)
        val client = recordingClient(helperOf(activity))
        helperOf(activity).onSkuDetailsResponse(ok, mutableListOf(sku("premium_monthly", "€1.99")))
        activity.findViewById<View>(R.id.premiumbuttonmonthly)!!.performClick()
        assertEquals("You already have premium.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, client.launches)

        // Manage opens Play's subscription page with a view intent rather than a billing flow.
        activity.findViewById<View>(R.id.managesubsbutton)!!.performClick()
        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), browse.data)
    }

    @Test
    fun aReportedPlanPurchaseIsRecordedAndMakesTheAppPremium() {
        val controller = openScreen()
        val client = recordingClient(helperOf(controller.get()))
        // An unacknowledged plan purchase is acknowledged by its token and sets
        // subscriptionPurchase.
        helperOf(controller.get()).onPurchasesUpdated(ok, mutableListOf(purchase("premium_threemonth")))
        assertEquals(listOf("token-premium_threemonth"), client.acknowledged)
        assertTrue(prefs.subscriptionPurchase)
        // The flag survives a pause and resume of the screen and keeps isPurchased true.
        controller.pause().resume()
        assertTrue(prefs.isPurchased)
    }

    @Test
    fun otherProductsPendingPurchasesAndFailuresRecordNothing() {
        val helper = helperOf(openScreen().get())
        // A product the helper does not sell is ignored.
        helper.onPurchasesUpdated(ok, mutableListOf(purchase("someone_elses_product")))
        helper.onPurchasesUpdated(ok, mutableListOf(purchase("premium_monthly", state = 4)))
        assertFalse(prefs.subscriptionPurchase)
        // A cancelled flow with no purchase list only shows a failure toast.
        helper.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        assertEquals("The subscription could not be completed.", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.subscriptionPurchase)

        val client = recordingClient(helper)
        // checkPurchase accepts an already acknowledged purchase: it sets the flag and sends no
        // second acknowledgement.
        helper.checkPurchase(ok, mutableListOf(purchase("premium_yearly", acknowledged = true)))
        assertTrue(prefs.subscriptionPurchase)
        assertTrue(client.acknowledged.isEmpty())
        // A pending, unacknowledged purchase makes checkPurchase clear the flag it set just
        // before.
        helper.checkPurchase(ok, mutableListOf(purchase("premium_yearly", state = 4, acknowledged = false)))
        assertFalse(prefs.subscriptionPurchase)
    }

    @Test
    fun oneTimeAndSubscriptionHelpersRecordTheirPurchases() {
        val activity = caller()
        // The helper records only the product ID it was built with, so a subscription purchase
        // leaves oneTimePurchase false.
        val oneTime = BillingHelperOneTimeAlt(activity, activity, "premium_onetime", false, activity)
        oneTime.onPurchasesUpdated(ok, mutableListOf(purchase("premium_subscription")))
        assertFalse(prefs.oneTimePurchase)
        oneTime.onPurchasesUpdated(ok, mutableListOf(purchase("premium_onetime")))
        assertTrue(prefs.oneTimePurchase)

        val subscription = BillingHelperSubscription(activity, activity, "premium_subscription")
        // A pending subscription leaves isPurchased false; only the purchased state sets it.
        subscription.onPurchasesUpdated(ok, mutableListOf(purchase("premium_subscription", state = 4)))
        assertFalse(prefs.isPurchased)
        subscription.onPurchasesUpdated(ok, mutableListOf(purchase("premium_subscription")))
        assertTrue(prefs.isPurchased)

        val subsPref = BillingHelperSubscriptionSubsPref(activity, activity, "premium_subscription", activity)
        // An error with no purchase list shows a toast and records nothing.
        subsPref.onPurchasesUpdated(result(BillingResponseCode.ERROR), null)
        assertEquals("The subscription could not be completed.", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.subscriptionPurchase)
        subsPref.onPurchasesUpdated(ok, mutableListOf(purchase("premium_subscription")))
        assertTrue(prefs.subscriptionPurchase)
    }

    @Test
    fun consumableHelperHandsOnProductDetailsAndConsumesABoughtProduct() {
        val activity = caller()
        val helper = ConsumablePurchaseHelper(activity, activity, listOf("coins_100"), true)
        // The String constructor is made accessible by reflection so that details can be built
        // from JSON.
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        val details = constructor.newInstance("""{"productId":"coins_100","type":"inapp","title":"t","name":"n","description":"d"}""")
        // The helper passes the details straight on to the caller's theProductsList.
        helper.onProductDetailsResponse(ok, listOf(details))
        assertEquals("coins_100", activity.products.single().productId)

        val client = recordingClient(helper)
        // A pending purchase is not consumed.
        helper.onPurchasesUpdated(ok, mutableListOf(purchase("coins_100", state = 4)))
        assertTrue(client.consumed.isEmpty())
        // A purchased one is consumed by its token, and the OK consume result reaches
        // getSuccess(true).
        helper.onPurchasesUpdated(ok, mutableListOf(purchase("coins_100")))
        assertEquals(listOf("token-coins_100"), client.consumed)
        assertTrue(activity.consumed)
        helper.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        assertEquals("The purchase could not be completed.", ShadowToast.getTextOfLatestToast())
        // The consumable flow leaves oneTimePurchase false.
        assertFalse(prefs.oneTimePurchase)
    }
}
