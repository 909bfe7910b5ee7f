package com.zentario.myreminder.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {                               //This interface will be implemented by the class that will get the price of the product
    fun ThePurchaseInfo(sku: String, price: String)

    fun theSKUList(skulist: List<SkuDetails>)

    fun theProductsList(skulist: List<ProductDetails>)
}
