/*
 * A bottom-anchored popup that lists the car types stored through SPUtil so the user can pick one.
 * Building the content view finds the views, loads the stored list, sets up the adapter and then
 * the click handler, in that order. Tapping a row passes the chosen entry to the listener given to
 * setOnSubmitListener and closes the popup at once.
 */
package com.evsato.driver.ec.utils.dialog.car;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.index.staticdata.CarTypeEntity;
import com.evsato.driver.ec.utils.storage.SPUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 *  Desc : 选择车型的 dialog
 *
 */

public class CarTypeFiltrateDialog extends BasePopupWindow {

    private RecyclerView rv_list;
    private AppCompatTextView tv_ok;
    private CarTypeFiltrateAdapter selFindFiltrateAdapter;
    /**
     * Starts as an empty list, so the adapter gets an empty list rather than null when nothing is
     * stored.
     */
    private List<CarTypeEntity.DataBean> carTypeEntitys = new ArrayList<>();
    private CarTypeEntity.DataBean carTypeEntity;
    private IOnInputResultListener mIOnInputResultListener;

    public CarTypeFiltrateDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_sel_car);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        tv_ok = (AppCompatTextView) view.findViewById(R.id.tv_ok);
        // initData must run before initAdapter so that setNewData receives the loaded list.
        // initEvent must come after initAdapter because it registers on the adapter that
        // initAdapter creates.
        initData();
        initAdapter();
        initEvent();
        return view;
    }

    /**
     * 添加点击监听
     */
    private void initEvent() {
        selFindFiltrateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            carTypeEntity = (CarTypeEntity.DataBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                // The listener is not null-checked, so setOnSubmitListener must be called before
                // the user can tap a row.
                mIOnInputResultListener.inputResult(carTypeEntity);
                dismiss();
            }
        });
    }

    private void initData() {
        // When no car type data is stored, the empty default list is kept.
        if (SPUtil.getCarType() != null) carTypeEntitys = SPUtil.getCarType().getData();
        KLog.e(carTypeEntitys);
    }

    private void initAdapter() {
        RecyclerViewDivider recyclerViewDivider = RecyclerViewDivider.with(getContext())
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(getContext(), R.color.app_main_background))
                .hideLastDivider()
                .build();
        rv_list.addItemDecoration(recyclerViewDivider);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        selFindFiltrateAdapter = new CarTypeFiltrateAdapter();
        // Rows animate only the first time they appear, not again when they are scrolled back into
        // view.
        selFindFiltrateAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(selFindFiltrateAdapter);
        selFindFiltrateAdapter.setNewData(carTypeEntitys);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up into place from one full height below over 350 ms; the dismiss animation
        // reverses this.
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    public interface IOnInputResultListener {
        void inputResult(CarTypeEntity.DataBean carTypeEntity);
    }

    public CarTypeFiltrateDialog setOnSubmitListener(IOnInputResultListener mIOnInputResultListener) {
        this.mIOnInputResultListener = mIOnInputResultListener;
        return this;
    }
}
