/*
 * Shows one industry news article. onCreate reads the "NewID" extra and asks IndustryNewsPresenter
 * for that article. The presenter answers through the IndustryNewsView callbacks this class
 * implements, and onNewsInfoSuccess fills the title, tag, time and HTML body. The header's right
 * image button opens a ShareDialog.
 */
package com.ralneno.driver.service.ui.activity

import android.os.Bundle
import android.text.Html
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.service.R
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.IndustryNewsPresenter
import com.ralneno.driver.service.presenter.view.IndustryNewsView
import com.ralneno.driver.service.ui.ShareDialog
import com.ralneno.driver.service.util.HtmlImageGetter
import kotlinx.android.synthetic.main.activity_news.*

/**
 *@name NewsActivity
 */
class NewsActivity : BaseMvpActivity<IndustryNewsPresenter>(),IndustryNewsView{
    // Holds -1 until onCreate reads the extra. An intent without "NewID" also leaves -1, which is
    // then sent to the presenter as the string "-1".
    var mNewId :Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        initView()
        mNewId = intent.getIntExtra("NewID", -1)
        initData(mNewId)
    }
    // Assigned at the end of initView. The header click that shows it can only arrive after that,
    // so the lateinit is set by then.
    lateinit var shareDialog: ShareDialog
    private fun initData(i: Int ) {
        mPresenter.getNewsInfoById(i.toString())
    }

    private fun initView(){
        mHeadBar.showRightImageBtn()
        mHeadBar.setRightImageRes(R.mipmap.icon_more)
        mHeadBar.setRightClickEnable(true)
        mHeadBar.setOnRightClickListener(object : HeaderBar.IOnRightClickListener {
            override fun onClick() {
                shareDialog.show()
            }
        })
        shareDialog = ShareDialog(this)
    }

    override fun injectComponent() {
        DaggerServiceComponent
            .builder()
            .serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)

        // Registers this activity as the presenter's view so results come back to onTypeSuccess
        // and onNewsInfoSuccess.
        mPresenter.setMView(this)
    }

    override fun onTypeSuccess(list: MutableList<SysDictEntity>) {

    }

    override fun onNewsInfoSuccess(industryNewsEntity: IndustryNewsEntity) {

        mtitle.text = industryNewsEntity.title

        mTag.text = industryNewsEntity.newsTypeStr

        mTime.text = industryNewsEntity.createTime

        // The body is parsed as HTML. Img tags are resolved by HtmlImageGetter, which is given the
        // content TextView, and the null tag handler means unrecognised tags are dropped.
        content.text = Html.fromHtml(industryNewsEntity.content, HtmlImageGetter(this,content), null)
    }
}
