/*
 * Popup that slides up from the bottom and lists two fixed sort options. Tapping a row passes that
 * row's FindFiltrate to the listener registered through setOnSubmitListener, then closes the
 * popup. onCreateContentView builds the option list, then the adapter, then the click handler.
 * That order is needed because initEvent uses the adapter that initAdapter creates, and
 * initAdapter shows the list that initData fills. The listener must be set before a row is tapped,
 * since it is called directly.
 */
package com.evsato.driver.ec.main.finds.filtrate;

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
import com.ralneno.latte.ec.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelFindFiltrateItemDialog extends BasePopupWindow {

    private FindFiltrate findFiltrate;

    private RecyclerView rv_list;
    private AppCompatTextView tv_ok;
    private SelFindFiltrateAdapter selFindFiltrateAdapter;

    private List<FindFiltrate> selTextEntities = new ArrayList<>();

    private IOnInputResultListener mIOnInputResultListener;

    public SelFindFiltrateItemDialog(Context context) {
        super(context);
        // Anchors the popup to the bottom of the screen, where the slide animations start and end.
        setPopupGravity(Gravity.BOTTOM);
    }

    private void initEvent() {

        // This fires only for rl_item, the view the adapter registers for child clicks. The
        // position indexes the adapter's data list.
        selFindFiltrateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            findFiltrate = (FindFiltrate) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                mIOnInputResultListener.inputResult(findFiltrate);
                dismiss();
            }
        });
    }

    private void initData() {
        selTextEntities = new ArrayList<>();
        // Each option pairs a display name with a code. "0" and "1" become the filtrate code that
        // decides the sort parameter of the search request.
        selTextEntities.add(new FindFiltrate("创建时间", "0"));
        selTextEntities.add(new FindFiltrate("紧急程度", "1"));
    }

    private void initAdapter() {
        // Puts a 5 dp divider between rows but none after the last row.
        RecyclerViewDivider divider = RecyclerViewDivider.with(getContext()).size(ConvertUtils.dp2px(5)).color(ContextCompat.getColor(getContext(), R.color.app_main_background)).hideLastDivider().build();
        rv_list.addItemDecoration(divider);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        selFindFiltrateAdapter = new SelFindFiltrateAdapter();
        selFindFiltrateAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(selFindFiltrateAdapter);
        // The options are supplied after the adapter is attached, so the list shows them as soon
        // as the popup is built.
        selFindFiltrateAdapter.setNewData(selTextEntities);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_sel_find_filtrate);
        rv_list = view.findViewById(R.id.rv_list);
        tv_ok = view.findViewById(R.id.tv_ok);

        initData();
        initAdapter();
        initEvent();
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup slides from one full height below (1) to its resting place (0) over 350 ms.
        // Dismissing reverses the slide.
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    public SelFindFiltrateItemDialog setOnSubmitListener(IOnInputResultListener selListener) {
        this.mIOnInputResultListener = selListener;
        return this;
    }

    public interface IOnInputResultListener {
        void inputResult(FindFiltrate result);
    }
}
