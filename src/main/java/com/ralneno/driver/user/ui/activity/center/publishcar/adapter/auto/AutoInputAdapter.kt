/*
 * Feeds a list of name and phone entries to a filterable list view, such as an auto-complete
 * dropdown, and narrows the list as the user types. getFilter hands out one ArrayFilter. Its
 * performFiltering keeps the entries whose name or mobile starts with the typed prefix.
 * publishResults then swaps that result into dataBeans, which getCount, getItem and getView read.
 * The first filtering pass saves the list held at that moment, so later prefixes always search
 * that full list rather than the last result.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.adapter.auto

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.AutoInputEntity

class AutoInputAdapter(dataList: MutableList<AutoInputEntity>, context: Context) : BaseAdapter(),
    Filterable {
    private var dataBeans: MutableList<AutoInputEntity> = ArrayList()
    private val mContext: Context
    private var mFilter: ArrayFilter? = ArrayFilter()
    // Original, unfiltered data; captured on the first filtering pass
    private var mUnfilteredData: List<AutoInputEntity>? = null
    /**
     * The count follows dataBeans, which publishResults replaces after every filtering pass.
     */
    override fun getCount(): Int {
        return dataBeans!!.size
    }

    override fun getItem(position: Int): Any? {
        return dataBeans!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses a recycled row when one is passed in, finding its two text views through the
     * ViewHolder kept in the tag. A new row is inflated only when convertView is null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_auto_company_input, null)
            holder = ViewHolder()
            holder.tv_name = view.findViewById(R.id.tv_name)
            holder.tv_phone = view.findViewById(R.id.tv_phone)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val entity = dataBeans!![position]
        holder.tv_name!!.text = entity.name
        holder.tv_phone!!.text = entity.mobile
        return view
    }

    override fun getFilter(): Filter? {
        return mFilter
    }

    class ViewHolder {
        var tv_name: TextView? = null
        var tv_phone: TextView? = null
    }

    /**
     * [数组过滤]
     */
    private inner class ArrayFilter : Filter() {
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val results = FilterResults()
            // The list is captured once, on the first call. It is the same list object that
            // dataBeans held then, so every later prefix is matched against it.
            if (mUnfilteredData == null) {
                mUnfilteredData = dataBeans
            }
            // A null prefix publishes the whole saved list unchanged.
            if (prefix == null) {
                val filterList = mUnfilteredData
                println("filterList:$filterList")
                results.values = filterList
                results.count = filterList!!.size
            } else {
                val prefixString = prefix.toString()
                val filterList = mUnfilteredData
                val count = filterList!!.size
                val newValues = ArrayList<AutoInputEntity>(count)
                // Each entity's name and mobile must be non-null here. An entity joins the result
                // once, on a name match or else on a mobile match. For example, the prefix "13"
                // keeps an entry whose mobile begins "138" even when its name does not match.
                for (i in 0 until count) {
                    val entity = filterList[i]
                    if (entity.name!!.startsWith(prefixString)) {
                        newValues.add(entity)
                    } else if (entity.mobile!!.startsWith(prefixString)) {
                        newValues.add(entity)
                    }
                }
                results.values = newValues
                results.count = newValues.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The filtered list becomes the data source. A non-empty result refreshes the rows,
            // and an empty one invalidates the list.
            dataBeans = results.values as MutableList<AutoInputEntity>
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    init {
        dataBeans = dataList
        mContext = context
    }
}
