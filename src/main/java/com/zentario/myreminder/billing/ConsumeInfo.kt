package com.zentario.myreminder.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface ConsumeInfo {
    //Billing interface which will be implemented by the class which wants to get the info
    fun getSuccess(isSuccess: Boolean)

    fun ThePurchaseInfo(sku: String, price: String)
    fun theSKUList(skulist: List<SkuDetails>)

    fun theProductsList(skulist: List<ProductDetails>)
}
