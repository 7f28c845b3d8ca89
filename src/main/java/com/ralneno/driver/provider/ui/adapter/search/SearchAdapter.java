/*
 * Shows AuditCompanyEntity names one per row in a TextView and filters them by whole-string match
 * against a typed query. The constructor computes one pinyin spelling set per entity, in list
 * order, and the filter looks these up by index against a snapshot of the unfiltered list. The
 * first filtering pass copies the current list into mOriginalValues, and each published result
 * replaces mObjects, which getCount, getItem and getView read.
 */
package com.ralneno.driver.provider.ui.adapter.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ralneno.driver.provider.data.protocol.entity.AuditCompanyEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchAdapter extends BaseAdapter implements Filterable {
    public final static int ALL = -1;

    private List<AuditCompanyEntity> mObjects;
    private ArrayList<AuditCompanyEntity> mOriginalValues;
    private ArrayFilter mFilter;
    private final Object mLock = new Object();
    private LayoutInflater mInflater;

    private int mFieldId = 0;
    private int mResource;

    /**
     * Entry i holds the spellings of entity i in the original list, so that list must not be
     * reordered or resized after construction or the filter will pair names with the wrong
     * spellings.
     */
    private List<Set<String>> pinyinList;
    /**
     * Only positive values cap the results; zero or a negative value such as ALL lets the filter
     * return every match.
     */
    private int maxMatch = 10;

    public SearchAdapter(Context context, int resource, List<AuditCompanyEntity> objects, int maxMatch) {
        init(context, resource, 0, objects);
        // Runs after init and also replaces blank or null company names in the caller's list with
        // empty strings, so later toLowerCase and setText calls get a non-null name.
        pinyinList = getHanziSpellList(objects);
        this.maxMatch = maxMatch;
    }

    private void init(Context context, int resource, int textViewResourceId, List<AuditCompanyEntity> objects) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResource = resource;
        mObjects = objects;
        // The constructor always passes zero, so the inflated root view itself is treated as the
        // TextView.
        mFieldId = textViewResourceId;
    }

    private List<Set<String>> getHanziSpellList(List<AuditCompanyEntity> list) {
        List<Set<String>> pinyinList = new ArrayList<>();
        PinYin4j pinYin4j = new PinYin4j();
        for (int x = 0; x < list.size(); x++) {
            if (StringUtils.isTrimEmpty(list.get(x).getCompanyName())) {
                list.get(x).setCompanyName("");
            }
            // Every entity adds exactly one set, even with an empty name, which keeps pinyinList
            // aligned with the entity list by index.
            pinyinList.add(pinYin4j.getPinyin(list.get(x).getCompanyName()));
        }
        return pinyinList;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public AuditCompanyEntity getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(AuditCompanyEntity item) {
        return mObjects.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent,
                                        int resource) {
        View view;
        TextView text;

        // Recycles the row the list passes back and inflates the layout only for rows that have
        // none.
        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        // If the root view (or the mFieldId child) is not a TextView, the cast fails and is
        // rethrown as an IllegalStateException.
        try {
            if (mFieldId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(mFieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }
        if (StringUtils.isTrimEmpty(getItem(position).getCompanyName())) {
            getItem(position).setCompanyName("");
        }
        text.setText(getItem(position).getCompanyName());
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The first call snapshots the full list under mLock, and later calls search that
            // snapshot, so an earlier narrow result never shrinks the search base.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mObjects);
                }
            }
            // A null or empty query restores a copy of the whole snapshot.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<AuditCompanyEntity> list = new ArrayList<>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Both sides are lowercased, so matching ignores case, but the whole string must
                // be equal, not just a prefix.
                String prefixString = prefix.toString().toLowerCase();

                // Index i here matches pinyinList index i because both follow the order of the
                // list given to the constructor.
                List<AuditCompanyEntity> values = mOriginalValues;
                int count = values.size();

                // The set keeps an entity once even when several of its spellings match, but it
                // does not keep list order, so results come back in hash order.
                final Set<AuditCompanyEntity> newValues = new HashSet<>(count);

                // An entry matches when one of its pinyin spellings or its full name equals the query
                for (int i = 0; i < count; i++) {
                    final AuditCompanyEntity value = values.get(i);
                    if (StringUtils.isTrimEmpty(value.getCompanyName())) {
                        value.setCompanyName("");
                    }
                    final String valueText = value.getCompanyName().toLowerCase();
                    Set<String> newPinyinSet = pinyinList.get(i);
                    // The name check sits inside the spelling loop, so an entity whose pinyin set
                    // is empty can never match, even on its exact name.
                    for (String pinyinName : newPinyinSet) {
                        if (pinyinName.toString().toLowerCase().equals(prefixString)) {
                            newValues.add(value);
                        } else if (valueText.equals(prefixString)) {
                            newValues.add(value);
                        }
                    }
                    // With maxMatch 10, the scan stops as soon as 10 distinct entities are
                    // collected, because the size then exceeds 9.
                    if (maxMatch > 0) {
                        if (newValues.size() > maxMatch - 1) {
                            break;
                        }
                    }
                }
                List<AuditCompanyEntity> newValuesList = Set2List(newValues);
                results.values = newValuesList;
                results.count = newValuesList.size();
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The published list becomes the adapter's data; an empty result invalidates the view
            // instead of just reporting a change.
            mObjects = (List<AuditCompanyEntity>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public <T> Set<T> List2Set(List<T> list) {
        return new HashSet<>(list);
    }

    /**
     * Copies the match set into a new list in the set's iteration order.
     */
    public <T> List<T> Set2List(Set<T> set) {
        return new ArrayList<>(set);
    }

}
