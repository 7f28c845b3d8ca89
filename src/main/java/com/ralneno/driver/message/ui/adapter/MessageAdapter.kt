/*
 * Binds each MessageEntity into the shared item layout as a row with title, creation time, content
 * and a count badge driven by ssiCount.
 */
package com.ralneno.driver.message.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.message.R
import com.ralneno.driver.message.data.entity.MessageEntity
import androidx.appcompat.widget.AppCompatTextView

class MessageAdapter :
    BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_message) {

    override fun convert(holder: BaseViewHolder, item: MessageEntity) {

       holder.setText(R.id.mMenuTextTv, item.title)
            .setText(R.id.mDateTv, item.createTimeStr)
            .setText(R.id.mContentTv, item.content)


        val countTv = holder.getView<AppCompatTextView>(R.id.mCountTv)
        // Caps the badge text, so 150 shows as "99+" while 99 shows as "99".
        countTv.text =  if (item.ssiCount>99) "99+" else "${item.ssiCount}"

        // A zero count hides the badge. Both branches are needed because a recycled holder keeps
        // the previous row's visibility.
        if(item.ssiCount==0){
            countTv.visibility=View.GONE
        }else{
            countTv.visibility=View.VISIBLE
        }

    }


}
