/*
 * Bottom popup for choosing a sex from two fixed options. onCreateContentView builds the list and
 * then wires events: initData fills the entries, initAdapter hands them to a SelTextAdapter and
 * initEvent needs that adapter. Tapping a row records its entry and marks it. OK passes the
 * recorded entry to the listener set through setOnSubmitListener and dismisses, or shows a toast
 * if nothing was chosen.
 */
package com.evsato.driver.ec.main.my.myinfo.sex;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.toast.ShowToast;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelTextItemDialog extends BasePopupWindow{

    private RecyclerView rv_list;
    private AppCompatTextView tv_ok;

    private SelTextAdapter selTextAdapter;
    private List<SelTextEntity> selTextEntities = new ArrayList<>();
    /**
     * Last tapped entry; it stays null until a row is tapped, which is how OK detects that nothing
     * was picked.
     */
    private SelTextEntity selTextEntity;

    /**
     * Must be set through setOnSubmitListener before OK is pressed with a selection, since it is
     * called without a null check.
     */
    private IOnInputResultListener mIOnInputResultListener;

    public SelTextItemDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    private void initEvent() {
        selTextAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The entry is taken from the adapter's current data by the tapped position, before
            // the view id is checked.
            selTextEntity = (SelTextEntity) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                selTextAdapter.selSex(position);
            }
        });

        tv_ok.setOnClickListener(v -> {
            // Both a null entry and one with empty text count as no selection.
            if (selTextEntity != null && !TextUtils.isEmpty(selTextEntity.getText())) {
                mIOnInputResultListener.inputResult(selTextEntity);
                dismiss();
            }else{
                ShowToast.showShortCenterToast("请选择您的性别");
            }

        });
    }

    private void initData() {
        selTextEntities = new ArrayList<>();
        // First argument is the id, second the shown text; the dialog hands back the whole entry.
        selTextEntities.add(new SelTextEntity("1", "男"));
        selTextEntities.add(new SelTextEntity("2", "女"));
    }

    private void initAdapter() {
        RecyclerViewDivider build = RecyclerViewDivider.with(getContext())
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(getContext(), R.color.app_main_background))
                .hideLastDivider()
                .build();
        rv_list.addItemDecoration(build);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        selTextAdapter = new SelTextAdapter();
        selTextAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(selTextAdapter);
        // The adapter receives the list built by initData, so initData must run first.
        selTextAdapter.setNewData(selTextEntities);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_sel_sex);
        rv_list = view.findViewById(R.id.rv_list);
        tv_ok = view.findViewById(R.id.tv_ok);
        initData();
        initAdapter();
        initEvent();
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height below to its place over 350 ms; dismiss reverses it.
        return getTranslateVerticalAnimation(1f, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0,1f, 350);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public SelTextItemDialog setOnSubmitListener(IOnInputResultListener input){
        mIOnInputResultListener = input;
        return this;
    }

    public interface IOnInputResultListener{
        void inputResult(SelTextEntity selTextEntity);
    }

}
