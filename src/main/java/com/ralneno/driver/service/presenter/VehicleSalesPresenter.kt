/*
 * Backs the vehicle buy and sell screens by running backend requests and passing their results to
 * VehicleSalesView callbacks. Each public method first calls checkNetWork and returns at once when
 * it fails. Most requests go through execute with lifecycleProvider and a BaseSubscriber built on
 * mView, which supplies default error handling. Some of these subscribers add showLoading and
 * hideLoading around the call. The image upload method joins already hosted URLs and newly
 * uploaded ones into one comma-separated string before handing it to the view.
 */
package com.ralneno.driver.service.presenter

import com.blankj.utilcode.util.LogUtils
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.LocalOrNetImageEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.BuyCarParams
import com.ralneno.driver.service.data.params.CarParams
import com.ralneno.driver.service.data.params.SellCarParams
import com.ralneno.driver.service.presenter.view.VehicleSalesView
import com.ralneno.driver.service.service.ServiceCenterService
import java.io.File
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VehicleSalesPresenter @Inject constructor(
) : BasePresenter<VehicleSalesView>() {
    /**
     * Field-injected and read only by getAddressData.
     */
    @Inject
    lateinit var addressService: AddressService

    /**
     * Field-injected backend that serves every request in this class except the address lookup.
     */
    @Inject
    lateinit var service: ServiceCenterService

    /**
     * Normalises the fee bounds in carParams, then loads the buy list or the sell list depending
     * on type.
     */
    fun getBuyCarInfoList(carParams: CarParams, type: String?) {
        if (!checkNetWork()) return
        // A highFee of 600000 or an empty highFee means no upper limit and is sent as empty. Other
        // values are integer-divided by 10000, so 350000 becomes 35 and 15000 becomes 1. A
        // non-numeric value makes toInt throw before loading starts.
        if (carParams.highFee == "600000" || carParams.highFee.isEmpty()) {
            carParams.highFee = ""
        } else {
            if (carParams.highFee.isNotEmpty()) {
                // carParams is changed in place, so each call needs the raw amounts. Reusing an
                // object that was already converted divides it again and turns 35 into 0.
                carParams.highFee = (carParams.highFee.toInt() / 10000).toString()
            }
        }
        // lowFee has no cap value and gets the same integer division, so 50000 becomes 5. An empty
        // lowFee stays empty.
        if (carParams.lowFee.isEmpty()) {
            carParams.lowFee = ""
        } else {

            carParams.lowFee = (carParams.lowFee.toInt() / 10000).toString()
        }
        mView.showLoading()
        // Any type other than this exact buy-car literal, including null, takes the sell branch.
        if ("我要买车" == type) {
            execute(service.getServiceBuyCarInfoList(carParams), object : BaseSubscriber<List<BuyCarEntity>>(mView) {
                override fun onNext(t: List<BuyCarEntity>) {
                    // The view receives a mutable copy of the list. Loading is hidden after the
                    // emitted list or after an error.
                    mView.onShowBuyCarInfoList(t.toMutableList())
                    mView.hideLoading()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.hideLoading()
                }
            }, lifecycleProvider)
        } else {
            execute(service.getServiceSellCarInfoList(carParams), object : BaseSubscriber<List<SellCarEntity>>(mView) {
                override fun onNext(t: List<SellCarEntity>) {
                    mView.onShowSellCarInfoList(t.toMutableList())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // In the sell branch loading is hidden on completion rather than in onNext, which
                // is after the list has been delivered.
                override fun onCompleted() {
                    super.onCompleted()
                    mView.hideLoading()
                }
            }, lifecycleProvider)
        }
    }

    /**
     * 发布我要买车
     */
    fun addBuCarInfo(buyCarParams: BuyCarParams) {
        if (!checkNetWork()) return
        // No loading view is shown here, unlike the sell-car methods. onAddBuyOrSellCarInfoSuccess
        // is called from onNext only.
        execute(service.addBuyCarInfo(buyCarParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAddBuyOrSellCarInfoSuccess()
            }

            override fun onError(e: Throwable) {
                LogUtils.i("")
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * 编辑我要买车
     */
    fun editBuCarInfo(buyCarParams: BuyCarParams) {
        if (!checkNetWork()) return
        // Follows the same flow as addBuCarInfo but calls the edit endpoint. Both report success
        // through the same onAddBuyOrSellCarInfoSuccess callback, so the view cannot tell an add
        // from an edit.
        execute(service.editBuyCarInfo(buyCarParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAddBuyOrSellCarInfoSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * 发布我要卖车
     */
    fun addSellCarInfo(sellCarParams: SellCarParams) {
        if (!checkNetWork()) return
        // Loading is shown before the request and hidden on success or on error.
        mView.showLoading()
        execute(service.addSellCarInfo(sellCarParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAddBuyOrSellCarInfoSuccess()
                mView.hideLoading()

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.hideLoading()
            }
        }, lifecycleProvider)
    }

    /**
     * 编辑我要卖车
     */
    fun editSellCarInfo(sellCarParams: SellCarParams) {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(service.editSellCarInfo(sellCarParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAddBuyOrSellCarInfoSuccess()
                mView.hideLoading()

            }

            override fun onError(e: Throwable) {
                // Here hideLoading runs before the base error handling, the reverse of the order
                // in addSellCarInfo.
                mView.hideLoading()

                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取地址选择器数据
     */
    fun getAddressData() {
        if (!checkNetWork()) return
        mView.showLoading()
        // The address picker data goes to onAddressResult, and errors are left to BaseSubscriber's
        // default handling.
        execute(addressService.getAddress(), object : BaseSubscriber<List<AddressEntity>>(mView) {
            override fun onNext(t: List<AddressEntity>) {

                mView.onAddressResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取字典类型
     */
    fun getSysDict(type: String) {
        if (!checkNetWork()) return
        // The dictionary entries for the given type go to onDictResult. No loading view is shown
        // for this request.
        execute(service.getSysDict(type), object : BaseSubscriber<List<SysDictEntity>>(mView) {
            override fun onNext(t: List<SysDictEntity>) {

                mView.onDictResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     *批量上传图片
     */
    fun uploadImageList(localOrNetImageList: List<LocalOrNetImageEntity>) {

        // Holds the local file paths to upload. An entry that has both a netImgUrl and a
        // localMedia contributes its URL and also an upload.
        val localImgList = ArrayList<String>()
        // Collects URLs with a comma before each one, so the result is taken with substring(1) to
        // drop the first comma. Network URLs a and b plus upload c give ",a,b,c", which becomes
        // "a,b,c".
        var imaeges = ""
        if (!checkNetWork()) return
        mView.showLoading()

        for (localOrNetImageEntity in localOrNetImageList) {
            if (localOrNetImageEntity.netImgUrl != null) {
                imaeges += ","
                imaeges += localOrNetImageEntity.netImgUrl
            }
            if (localOrNetImageEntity.localMedia != null)
                // The realPath of localMedia is the file that gets uploaded.
                localImgList.add(localOrNetImageEntity.localMedia!!.realPath)
        }
        // Branches on the number of local files. The network URLs gathered above always come first
        // in the result string.
        when (localImgList.size) {
            1 -> {
                val path1 = localImgList[0]
                // The single upload goes through execute, so it is bound to lifecycleProvider and
                // to BaseSubscriber's error handling. The joined string reaches the view in
                // onCompleted.
                execute(service.uploadImage(File(path1)), object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String) {
                        // The uploaded URL comes after every network URL that was already
                        // collected.
                        imaeges += ","
                        imaeges += t
                    }

                    // This override logs the failure, passes it to the base subscriber and hides
                    // the loading view. Rx does not call onCompleted after onError, so
                    // onImagesUpload is not reached when the upload fails.
                    override fun onError(e: Throwable) {
                        LogUtils.i("onError$e")
                        super.onError(e)
                        mView.hideLoading()
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        mView.onImagesUpload(imaeges.substring(1, imaeges.length))
                        mView.hideLoading()
                    }
                }, lifecycleProvider)
            }
            2 -> {
                val path1 = localImgList[0]
                val path2 = localImgList[1]
                val pic1 = service.uploadImage(File(path1))
                val pic2 = service.uploadImage(File(path2))
                // merge emits results in the order the uploads finish, so the returned URLs may
                // not follow the order of localImgList. Network URLs always come before uploaded
                // ones. If any upload fails, the error handler logs it and hides the loading view;
                // the completion block does not run, so onImagesUpload is not called.
                Observable.merge(pic1, pic2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    imaeges += ","
                    imaeges += it
                }, {
                    LogUtils.i("onError$it")
                    mView.hideLoading()
                }, {
                    mView.hideLoading()
                    mView.onImagesUpload(imaeges.substring(1, imaeges.length))
                })
            }
            3 -> {
                val path1 = localImgList[0]
                val path2 = localImgList[1]
                val path3 = localImgList[2]
                val pic1 = service.uploadImage(File(path1))
                val pic2 = service.uploadImage(File(path2))
                val pic3 = service.uploadImage(File(path3))
                // Works like the two-file case, with a third upload merged in.
                Observable.merge(pic1, pic2, pic3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    imaeges += ","
                    imaeges += it
                }, {
                    LogUtils.i("onError$it")
                    mView.hideLoading()
                }, {
                    mView.hideLoading()
                    mView.onImagesUpload(imaeges.substring(1, imaeges.length))
                })
            }
            4 -> {
                val path1 = localImgList[0]
                val path2 = localImgList[1]
                val path3 = localImgList[2]
                val path4 = localImgList[3]
                val pic1 = service.uploadImage(File(path1))
                val pic2 = service.uploadImage(File(path2))
                val pic3 = service.uploadImage(File(path3))
                val pic4 = service.uploadImage(File(path4))
                // Four uploads are merged the same way. These merged uploads are subscribed
                // directly rather than through execute, so lifecycleProvider and BaseSubscriber
                // play no part. Work is subscribed on the io scheduler, and results arrive on the
                // main thread.
                Observable.merge(pic1, pic2, pic3, pic4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    imaeges += ","
                    imaeges += it

                }, {
                    LogUtils.i("onError$it")
                    mView.hideLoading()
                }, {
                    mView.hideLoading()
                    mView.onImagesUpload(imaeges.substring(1, imaeges.length))
                })
            }
            // With no local files nothing is uploaded. The view gets the existing URLs without the
            // leading comma, or an empty string when there are none.
            0 -> {
                if (imaeges.isNotEmpty()) {
                    mView.onImagesUpload(imaeges.substring(1, imaeges.length))
                    mView.hideLoading()
                } else {
                    mView.onImagesUpload("")
                    mView.hideLoading()
                }
            }
        }
    }

    fun addCollect(id: String, type: String) {
        if (!checkNetWork()) return
        // onCollectSuccess is called only on success.
        execute(service.addCollect(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                // BaseSubscriber's own onNext handles the response before the view is told.
                super.onNext(t)
                mView.onCollectSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)

            }
        }, lifecycleProvider)
    }

    fun removeCollect(id: String, type: String) {
        if (!checkNetWork()) return

        // onRemoveCollectSuccess is called only on success.
        execute(service.removeCollect(id, type), object : BaseSubscriber<String>(mView) {
            // Mirrors addCollect: the base handling runs first, then the view gets the removal
            // callback.
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onRemoveCollectSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)

            }
        }, lifecycleProvider)
    }


    /**
     * Sends the contact request. On success the view receives no callback; only BaseSubscriber's
     * own onNext and onError run.
     */
    fun addContact(id: String, type: String) {
        if (!checkNetWork()) return
        execute(service.addContact(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }
 
}
