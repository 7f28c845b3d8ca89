/*
 * Callbacks for address and dictionary options, image uploads, adding buy or sell entries, listing
 * both kinds, and collect changes.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.SysDictEntity

interface VehicleSalesView : BaseView {
    fun onAddressResult(result: List<AddressEntity>)

    /**
     * Takes no dictionary type, so the result by itself does not say which lookup it answers.
     */
    fun onDictResult(result: List<SysDictEntity>)

    /**
     * One of two upload callbacks: this one also carries an Int count, while onImagesUpload gets
     * only the url.
     */
    fun onImageUploadResult(url: String, count: Int)

    fun onAddBuyOrSellCarInfoSuccess()

    fun onShowBuyCarInfoList(result: MutableList<BuyCarEntity>)

    fun onShowSellCarInfoList(result: MutableList<SellCarEntity>)

    fun onCollectSuccess()

    fun onRemoveCollectSuccess()

    fun onImagesUpload(url: String)
}
