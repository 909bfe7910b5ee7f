/*
 * Shows a premium screen with three subscription plans (monthly, three-month and yearly), fills in
 * their prices and starts a purchase when a plan button is tapped. onCreate builds the views,
 * hides the system bars, creates BillingHelperSubscriptionSubsPrefMultiSKUS with this activity as
 * its PriceInfo listener, and wires the buttons. The helper sends prices back through
 * theProductsList or theSKUList. Each matches product ids against three string resources and
 * writes the price into the matching text view. The purchase buttons read prefs.isPurchased, which
 * onResume recomputes from two stored purchase flags before the user can tap anything.
 */
package com.zentario.myreminder.premiumversion

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.zentario.myreminder.R
import com.zentario.myreminder.billing.BillingHelperSubscriptionSubsPref
import com.zentario.myreminder.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.zentario.myreminder.billing.PriceInfo
import com.zentario.myreminder.databinding.ActivityPremiumSubscriptionMultiBinding
import com.zentario.myreminder.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

class SubscriptionActivityMulti : AppCompatActivity(),  PriceInfo {
    private lateinit var binding: ActivityPremiumSubscriptionMultiBinding
    private var preferences: SharedPreferences? = null
    private lateinit var mContext: Context
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    private lateinit var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS
    /**
     * Holds this same activity; it is handed to the billing helper as the receiver of price
     * callbacks.
     */
    private lateinit var priceInfo: PriceInfo
    private lateinit var prefs: Prefs

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this
        binding = ActivityPremiumSubscriptionMultiBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // On API 30 and above, only the status bar is hidden through the insets controller. Older
        // versions use systemUiVisibility flags, which hide both the status and navigation bars in
        // immersive mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = window.insetsController
                controller?.hide(WindowInsets.Type.statusBars())
            }else{
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }


        // The helper is created after binding is assigned. Its price callbacks write into binding
        // views, and reaching them earlier would throw an uninitialized-property error.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this, priceInfo )




        // This button opens the Play Store subscription management page. It checks no purchase
        // state, so it works whether or not the user is subscribed.
        binding.managesubsbutton.setOnClickListener{

            val browseIntent = Intent(Intent.ACTION_VIEW)
            browseIntent.data =
                Uri.parse("https://play.google.com/store/account/subscriptions")


            startActivity(browseIntent)
        }


        // Each of the three plan listeners differs only in the product id resource it passes to
        // purchaseProduct. When isPurchased is already true, the listener shows an info toast and
        // starts no purchase.
        binding.premiumbuttonmonthly.setOnClickListener{
            if(!prefs.isPurchased) {
                val myitem = mContext.getResources().getString(R.string.product_id_subscribe_monthly);
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(myitem);
            }else{

                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }

        }


        binding.premiumbuttonthreemonths.setOnClickListener{

            if(!prefs.isPurchased) {
                val myitem = mContext.getResources().getString(R.string.product_id_subscribe_threemonth);
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(myitem);
            }else{

                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }

        }

        binding.premiumbuttonyearly.setOnClickListener {

            if(!prefs.isPurchased) {
                val myitem = mContext.getResources().getString(R.string.product_id_subscribe_yearly);
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(myitem);
            }else{

                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }

        }


    }




    /**
     * Compares sku against the monthly, three-month and yearly ids, in that order, and stops at
     * the first match; an unknown sku changes nothing. For example, the yearly id with the price
     * "$9.99" sets priceyearly to " $9.99 ", with a space on each side.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        val result = sku == getResources().getString(R.string.product_id_subscribe_monthly)
        if (result) {
            binding.pricemonthly.setText(" $price ")
        } else if (sku == getResources().getString(R.string.product_id_subscribe_threemonth)) {
            binding.pricethreemonth.setText(" $price ")
        } else if (sku == getResources().getString(R.string.product_id_subscribe_yearly)) {
            binding.priceyearly.setText(" $price ")
        }
    }


        /**
         * Handles the SkuDetails form of the product list by passing each entry's id and price to
         * ThePurchaseInfo.
         */
        override fun theSKUList( skulist: List<SkuDetails>) {
        for (skuDetails in skulist) ThePurchaseInfo(skuDetails.sku, skuDetails.price)
    }

    /**
     * Handles the ProductDetails form of the product list. It repeats the same id matching as
     * ThePurchaseInfo inline, but first pulls the price out of the product's offer details.
     */
    override fun theProductsList(theSKUList: List<ProductDetails>) {
        if (theSKUList == null || theSKUList.isEmpty()) {
            Log.e("Reminder", " theSKUList is empty or null")
        }
        if (theSKUList != null && !theSKUList.isEmpty()) {
            Log.e("Reminder", " theSKUList is not null and size is " + theSKUList.size)
            for (s in theSKUList.indices) {
                Log.e("Reminder", " S is $s")
                // Price of the first pricing phase of the first offer
                val price = theSKUList[s].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

                Log.e("Reminder", "When SKU called  and SKU is " + theSKUList[s].productId)
                // Product ids that match none of the three resources are logged and skipped.
                if (theSKUList[s].productId == mContext.getResources().getString(R.string.product_id_subscribe_monthly)) {
                    Log.e("Reminder", " The price monthly is $price")
                    binding.pricemonthly.setText(" $price ")
                } else if (theSKUList[s].productId == mContext.getResources().getString(R.string.product_id_subscribe_threemonth)) {
                    Log.e("Reminder", " The price threemonth is $price")
                    binding.pricethreemonth.setText(" $price ")
                } else if (theSKUList[s].productId == mContext.getResources().getString(R.string.product_id_subscribe_yearly)) {
                    Log.e("Reminder", " The price yearly is $price")
                    binding.priceyearly.setText(" $price ")
                }
            }
        } else {
            Log.e("Reminder", " SKU Detailist is emptry")
        }

    }


    override fun onResume() {

        super.onResume()
        // isPurchased becomes the OR of the two flags and is rewritten on every resume. For
        // example, with oneTimePurchase false and subscriptionPurchase true it becomes true, so
        // every plan button then shows the already-bought toast.
        if(prefs.oneTimePurchase || prefs.subscriptionPurchase){
            prefs.isPurchased = true
        }else{
            prefs.isPurchased = false
        }

    }

    companion object

}
