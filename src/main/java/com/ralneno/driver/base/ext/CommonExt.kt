package com.ralneno.driver.base.ext

import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.rx.BaseFunc
import com.ralneno.driver.base.rx.BaseFuncBoolean
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.DefaultTextWatcher
import com.trello.rxlifecycle.LifecycleProvider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 扩展Observable执行：io线程请求，主线程回调，随页面生命周期解绑
 */
fun <T> Observable<T>.execute(subscriber: BaseSubscriber<T>, lifecycleProvider: LifecycleProvider<*>) {
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle<T>())
        .subscribe(subscriber)
}

@JvmName("executeObservable")
fun <T> execute(observable: Observable<T>, subscriber: BaseSubscriber<T>, lifecycleProvider: LifecycleProvider<*>) {
    observable.execute(subscriber, lifecycleProvider)
}

/**
 * BaseResp<T> 转 T，失败时转为 BaseException
 */
fun <T> Observable<BaseResp<T>>.convert(): Observable<T> {
    return this.flatMap(BaseFunc())
}

/**
 * BaseResp<T> 转 Boolean
 */
fun <T> Observable<BaseResp<T>>.convertBoolean(): Observable<Boolean> {
    return this.flatMap(BaseFuncBoolean())
}

fun View.onClick(listener: View.OnClickListener): View {
    setOnClickListener(listener)
    return this
}

fun View.onClick(method: () -> Unit): View {
    setOnClickListener { method() }
    return this
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * 输入框内容变化时，按 method 的结果设置按钮是否可用
 */
fun View.enable(et: EditText, method: () -> Boolean) {
    val btn = this
    et.addTextChangedListener(object : DefaultTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            btn.isEnabled = method()
        }
    })
}

/**
 * 同上，并按是否可用切换按钮背景
 */
fun View.enable(et: EditText, resOn: Int, resOff: Int, method: () -> Boolean) {
    enable(et) { method().also { setBackgroundResource(if (it) resOn else resOff) } }
}

/**
 * 限制输入长度
 */
fun EditText.length(maxLength: Int) {
    filters = filters + InputFilter.LengthFilter(maxLength)
}

/**
 * 只能输入不大于 max 的整数
 */
fun EditText.number(max: Int) {
    inputType = InputType.TYPE_CLASS_NUMBER
    filters = filters + maxValueFilter(max.toDouble(), 0)
}

/**
 * 只能输入不大于 max、最多两位小数的数字
 */
fun EditText.numberDecimal(max: Double = Double.MAX_VALUE) {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    filters = filters + maxValueFilter(max, 2)
}

private fun maxValueFilter(max: Double, decimals: Int) =
    InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val value = result.toDoubleOrNull()
        val fraction = result.substringAfter('.', "")
        if (result.isEmpty() || (value != null && value <= max && fraction.length <= decimals)) null else ""
    }

/**
 * 加载网络图片
 */
fun ImageView.setSrc(url: String) {
    Glide.with(context).load(url).into(this)
}
