/*
 * Binds a list of selectable scope rows, each of which can hold a nested three-column grid of
 * sub-entries, and keeps one shared selection list in step with the check boxes. Every bind runs
 * convert, which ties the row's check box to its bean, builds the sub-grid, and then, in
 * openAndCloseSubView, updates the selection and reports the comma-joined ids. selAll marks one
 * row so that its next bind copies its checked state down to all its sub-entries, and
 * setSelectScope can swap in a selection list from outside.
 */
package com.evsato.driver.ec.main.my.identity.personal.scope;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.identity.personal.scope.ScopeEntity.DataBean;
import com.evsato.driver.ui.smoothcheckbox.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

public class ScopeAdapter extends BaseQuickAdapter<ScopeEntity.DataBean, BaseViewHolder> {

    /**
     * Position waiting for a select-all pass, or -1 when none is pending; openAndCloseSubView
     * clears it after one use.
     */
    private int mPosition = -1;
    /**
     * Holds both leaf rows and sub-entries; its order is the order of ids in itemIds.
     */
    private List<ScopeEntity.DataBean> mCheckSubItem = new ArrayList<>();
    private IOnSelectItemListener mIOnSelectItemListener;
    /**
     * Rebuilt by formatSelItemsId before each listener call, and null until the first rebuild.
     */
    private StringBuilder itemIds;

    /**
     * Receives the joined ids and the selection list object itself after every bind and every
     * sub-entry click.
     */
    public interface IOnSelectItemListener {
        void onSelectedItem(String ids, List<ScopeEntity.DataBean> selectedItems);
    }

    public ScopeAdapter() {
        super(R.layout.item_scopre);
        addChildClickViewIds(R.id.ll_item, R.id.scb_select, R.id.rl_sub_items);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        SmoothCheckBox checkBox = helper.getView(R.id.scb_select);
        LinearLayoutCompat linearLayoutCompatSub = helper.getView(R.id.ll_sub_item_view);
        // Hidden on every bind because row views are recycled; it is shown again below only for a
        // checked row that has sub-entries.
        linearLayoutCompatSub.setVisibility(View.GONE);
        // The listener is replaced before setChecked runs, so setting a recycled view's state
        // writes into this row's bean and not into the one bound before.
        checkBox.setOnCheckedChangeListener((checkBox1, isChecked) -> item.setChecked(isChecked));
        helper.setText(R.id.tv_item, item.getNameCh());
        checkBox.setChecked(item.isChecked());
        initSubItemView(helper, item, linearLayoutCompatSub);
        openAndCloseSubView(helper, item, linearLayoutCompatSub);
        if (item.isChecked() && item.getList().size() > 0) {
            linearLayoutCompatSub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every bind; a checked leaf row is added to mCheckSubItem only if not already present.
     * Calls the listener without a null check, so setOnSelectItemListener must be called before
     * the first bind.
     */
    private void openAndCloseSubView(BaseViewHolder helper, DataBean item, LinearLayoutCompat linearLayoutCompatSub) {
        //只有isClass为"0"的item才直接加入选中数组
        if (item.getIsClass().equals("0")) {
            if (item.isChecked()) {
                if (!mCheckSubItem.contains(item))
                    mCheckSubItem.add(item);
            } else
                mCheckSubItem.remove(item);
        }
        //全选时同步子item的选中状态和展开状态
        if (helper.getAdapterPosition() == mPosition) {
            // Each sub-entry takes the parent's state: for example, a checked parent with three
            // sub-entries shows its grid and adds all three, while an unchecked one hides the grid
            // and removes them. With no sub-entries nothing changes.
            int size = item.getList().size();
            for (int i = 0; i < size; i++) {
                DataBean dataBean = item.getList().get(i);
                dataBean.setChecked(item.isChecked());
                if (item.isChecked()) {
                    linearLayoutCompatSub.setVisibility(View.VISIBLE);
                    if (!mCheckSubItem.contains(dataBean))
                        mCheckSubItem.add(dataBean);
                } else {
                    linearLayoutCompatSub.setVisibility(View.GONE);
                    mCheckSubItem.remove(dataBean);
                }
            }
            // Cleared so that later binds of this row, such as from scrolling, leave the
            // sub-entries' own states alone.
            mPosition = -1;
        }
        formatSelItemsId();
        mIOnSelectItemListener.onSelectedItem(itemIds.toString(), mCheckSubItem);
    }

    //初始化子类展开和收起的点击事件
    private void initSubItemView(BaseViewHolder helper, DataBean item, LinearLayoutCompat linearLayoutCompatSub) {
        if (item.getIsClass().equals("0")) {
            helper.setVisible(R.id.rl_sub_items, false);
        } else {
            // A new sub-adapter is built on every bind and shows the bean's own list, so toggling
            // a sub-entry changes the parent's data directly.
            initSubItemsAdapter(helper, item);
            helper.getView(R.id.rl_sub_items).setOnClickListener(view -> {
                // Rows whose isClass is neither "0" nor "1" show the expand control, but tapping
                // it does nothing.
                if (item.getIsClass().equals("1")) {
                    if (linearLayoutCompatSub.getVisibility() == View.GONE) {
                        linearLayoutCompatSub.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutCompatSub.setVisibility(View.GONE);
                    }
                }
            });
            helper.setVisible(R.id.rl_sub_items, true);
        }
    }

    //初始化子类的列表
    private void initSubItemsAdapter(BaseViewHolder helper, DataBean item) {
        RecyclerView recyclerViewSub = helper.getView(R.id.rv_sub_items);
        SubScopeAdapter subScopeAdapter = new SubScopeAdapter();
        recyclerViewSub.setLayoutManager(new GridLayoutManager(getContext(), 3));
        subScopeAdapter.setAnimationFirstOnly(true);
        recyclerViewSub.setAdapter(subScopeAdapter);
        subScopeAdapter.setNewData(item.getList());
        subScopeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping a sub-entry flips its bean, animates its check box to match and adds or
            // removes it from the shared selection.
            if (view.getId() == R.id.ll_item) {
                DataBean dataBean = (DataBean) adapter.getData().get(position);
                dataBean.setChecked(!dataBean.isChecked());
                ((SmoothCheckBox) view.findViewById(R.id.scb_select)).setChecked(dataBean.isChecked(), true);
                //添加或移除选中状态到数组
                if (dataBean.isChecked())
                    mCheckSubItem.add(dataBean);
                else
                    mCheckSubItem.remove(dataBean);
            }
            // Runs for any child click in the grid, not only ll_item.
            formatSelItemsId();
            mIOnSelectItemListener.onSelectedItem(itemIds.toString(), mCheckSubItem);
        });
    }

    public class SubScopeAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

        SubScopeAdapter() {
            super(R.layout.item_sub_scopre);
            addChildClickViewIds(R.id.ll_item, R.id.rl_sub_items);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataBean item) {
            SmoothCheckBox checkBox = helper.getView(R.id.scb_select);
            checkBox.setOnCheckedChangeListener((checkBox1, isChecked) -> item.setChecked(isChecked));
            checkBox.setChecked(item.isChecked());
            helper.setText(R.id.tv_item, item.getNameCh());
        }
    }

    public void setOnSelectItemListener(IOnSelectItemListener onSelectItemListener) {
        mIOnSelectItemListener = onSelectItemListener;
    }

    /**
     * Rebinds only that row, which lets openAndCloseSubView push the row's checked state down to
     * its sub-entries.
     */
    public void selAll(int position) {
        mPosition = position;
        notifyItemChanged(position);
    }

    /**
     * Keeps the given list object, so later adds and removes here also change the caller's list;
     * itemIds is rebuilt but the listener is not called.
     */
    public void setSelectScope(List<DataBean> mCheckSubItem) {
        this.mCheckSubItem = mCheckSubItem;
        formatSelItemsId();
    }

    private void formatSelItemsId() {
        int dataSize = mCheckSubItem.size();
        itemIds = null;
        itemIds = new StringBuilder();
        // For ids 3 and 7 the loop builds "3,7," and the last character is cut, giving "3,7"; an
        // empty list leaves an empty string, and this guard keeps the cut from running at length
        // zero.
        if (dataSize > 0) {
            for (int i = 0; i < dataSize; i++) {
                itemIds.append(mCheckSubItem.get(i).getId()).append(",");
            }
            itemIds.replace(itemIds.length() - 1, itemIds.length(), "");
        }
    }
}
