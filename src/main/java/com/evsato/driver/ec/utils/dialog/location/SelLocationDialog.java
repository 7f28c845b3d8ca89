/*
 * Shows a popup anchored at the bottom of the screen in which the user picks a province, then a
 * city, then optionally a district, from lists fetched with OkGo and parsed by Gson into
 * LocationItemEntity. onCreateContentView binds the views, starts the province request and wires
 * the adapter and click handlers. Each item click appends that area to the selection and then
 * either loads the area's children through getChild or collapses the list. The OK handler reads
 * the collected entries in selLocations by position and passes them to the IOnInputResultListener.
 * The delete icon calls showList, which resets all selection state and reloads provinces.
 */
package com.evsato.driver.ec.utils.dialog.location;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.toast.ShowToast;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelLocationDialog extends BasePopupWindow {

    private RecyclerView rv_list;
    private AppCompatTextView tv_ok;
    private AppCompatImageView iv_delete;
    private SelLocationAdapter selLocationAdapter;
    /**
     * Picked entries in click order: index 0 is the province, 1 the city and 2 the district, and
     * the OK handler reads them by these positions.
     */
    private List<LocationItemEntity.DataBean> selLocations = new ArrayList<>();
    private LocationItemEntity.DataBean mLocationItemEntity;
    private AppCompatTextView tv_sel_location;
    private AppCompatTextView tv_close;
    private LinearLayoutCompat ll_content;

    /**
     * Text shown in tv_sel_location, made of the fixed prefix followed by each picked name and a
     * space; it is recreated in onCreateContentView and in showList.
     */
    private StringBuffer stringBuffer;
    /**
     * Holds the same names without the prefix, so picking "A" then "B" gives "A B ", which is
     * passed to inputResult on OK.
     */
    private StringBuffer resultLocation = new StringBuffer();

    /**
     * When true, each picked item triggers getChild to load its children; when false, the first
     * pick collapses the list.
     */
    private boolean onlyProvince = true;
    /**
     * When true, getChild collapses the list once a second item has been picked, so the chain
     * stops after province and city.
     */
    private boolean onlyCity = false;
    /**
     * Number of item clicks since the last reset; getChild compares it with 2 to detect that a
     * city was just picked.
     */
    private int count = 0;

    public SelLocationDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    private void initEvent(){
        // Each click increments count and records the entry; only rl_item clicks with a non-empty
        // name extend both buffers and then move to the next level or close the list.
        selLocationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            count++;
            mLocationItemEntity = (LocationItemEntity.DataBean ) adapter.getData().get(position);
            selLocations.add(mLocationItemEntity);
            if (view.getId() == R.id.rl_item) {
                String areaName = mLocationItemEntity.getAreaName();
                if (!TextUtils.isEmpty(areaName)) {
                    stringBuffer.append(areaName).append(" ");
                    tv_sel_location.setText(stringBuffer.toString());
                    resultLocation.append(areaName).append(" ");
                    if (onlyProvince) {
                        getChild();
                    } else {
                        hideList();
                    }
                }
            }
        });

        // A province must be picked before anything else is checked; the listener is called
        // without a null check, so setOnSubmitListener must have been called first.
        tv_ok.setOnClickListener(view -> {
            if (selLocations.size() == 0 || selLocations.get(0) == null) {
                ShowToast.showShortCenterToast("请选择省份");
            }else {
                mProvince = selLocations.get(0);
                // Submit needs at least two entries; a third entry is passed as the district,
                // otherwise the listener gets the district as null.
                if(selLocations.size() >= 2 && selLocations.get(1) != null){
                    mCity = selLocations.get(1);
                    mDistrict = selLocations.size() > 2 ? selLocations.get(2) : null;
                    mIOnInputResultListener.inputResult(resultLocation.toString());
                    mIOnInputResultListener.selLocations(mProvince,mCity,mDistrict);
                    dismiss();
                }else {
                    ShowToast.showLongCenterToast("请选择城市");
                }
            }
        });

        tv_close.setOnClickListener(view -> dismiss());

        // Lets the user start over after the list has collapsed.
        iv_delete.setOnClickListener(view -> showList());
    }

    /**
     * Loads the top-level list into the adapter; with onlyProvince set, an empty response
     * collapses the list and the delete icon becomes visible so the user can reset.
     */
    private void getProvince(){
        OkGo.<String>post("https://api.logistics.example/area/getProvinceList")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The request is asynchronous, so this callback runs after
                        // onCreateContentView has gone on to create selLocationAdapter.
                        LocationItemEntity locationItemEntity = new Gson().fromJson(response.body(), LocationItemEntity.class);
                        selLocationAdapter.setNewData(locationItemEntity.getData());
                        if (onlyProvince) {
                            if (selLocationAdapter.getData().size() == 0) {
                                hideList();
                            }
                            if (iv_delete.getVisibility() == View.GONE){
                                iv_delete.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the children of the last picked area, using mLocationItemEntity's area code, and
     * shows them in place of the current list.
     */
    private void getChild(){
        OkGo.<String>post("https://api.logistics.example/area/selectChildList")
                .tag(this)
                .params("areaCode",mLocationItemEntity.getAreaCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LocationItemEntity locationItemEntity = new Gson().fromJson(response.body(), LocationItemEntity.class);
                        selLocationAdapter.setNewData(locationItemEntity.getData());
                        // Trace with onlyCity set: picking a province (count 1) loads its cities,
                        // then picking a city (count 2) loads its districts but collapses the list
                        // here, so no district can be picked.
                        if (onlyCity && count == 2){
                            hideList();
                            return;
                        }
                        // An area with no children ends the chain: the list collapses and the
                        // current picks stand.
                        if (selLocationAdapter.getData().size() == 0) {
                            hideList();
                        }
                        if (iv_delete.getVisibility() == View.GONE){
                            iv_delete.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Resets to the starting state by clearing count, picks, label and both buffers; the province
     * request is asynchronous, so this reset completes before its response replaces the list.
     */
    private void showList(){
        ll_content.setVisibility(View.VISIBLE);
        iv_delete.setVisibility(View.GONE);
        getProvince();

        count = 0;
        selLocations.clear();

        tv_sel_location.setText("");
        stringBuffer = new StringBuffer();
        resultLocation = new StringBuffer();
        stringBuffer.append("已选择: ");
    }

    /**
     * Fluent setters that return this for chaining; the flags are read on each click and response,
     * not at construction.
     */
    public SelLocationDialog isOnlyProvince(boolean onlyProvince) {
        this.onlyProvince = onlyProvince;
        return this;
    }
    public SelLocationDialog isOnlyCity(boolean onlyCity) {
        this.onlyCity = onlyCity;
        return this;
    }

    /**
     * Collapses the list and shows the delete icon, whose handler calls showList to pick again.
     */
    private void hideList(){
        ll_content.setVisibility(View.GONE);
        iv_delete.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the list with a 5 dp divider in the app background colour and none after the last
     * row, a vertical layout, and item animation only on first display.
     */
    private void initAdapter() {
        RecyclerViewDivider divider = RecyclerViewDivider.with(getContext())
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(getContext(), R.color.app_main_background))
                .hideLastDivider()
                .build();
        rv_list.addItemDecoration(divider);

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        selLocationAdapter = new SelLocationAdapter();
        selLocationAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(selLocationAdapter);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_sel_location);
        rv_list = view.findViewById(R.id.rv_list);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_sel_location = view.findViewById(R.id.tv_sel_location);
        tv_close = view.findViewById(R.id.tv_close);
        ll_content = view.findViewById(R.id.ll_content);
        iv_delete = view.findViewById(R.id.iv_delete);

        stringBuffer = new StringBuffer();
        resultLocation = new StringBuffer();
        stringBuffer.append("已选择: ");

        getProvince();

        initAdapter();

        initEvent();

        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    private IOnInputResultListener mIOnInputResultListener;
    /**
     * These three fields are assigned only in the OK handler, from the entries current at that
     * moment.
     */
    private LocationItemEntity.DataBean mProvince;
    private LocationItemEntity.DataBean mCity;
    private LocationItemEntity.DataBean mDistrict;

    /**
     * Registers the receiver of the OK result; it must be set before the user presses OK.
     */
    public SelLocationDialog setOnSubmitListener(IOnInputResultListener listener) {
        this.mIOnInputResultListener = listener;
        return this;
    }

    /**
     * 输入内容回调接口
     */
    public interface IOnInputResultListener {
        void inputResult(String selLocation);
        /**
         * Called after inputResult on each successful OK; province and city are never null here
         * because the OK handler checks both.
         */
        void selLocations(LocationItemEntity.DataBean province,LocationItemEntity.DataBean city,LocationItemEntity.DataBean district);
    }

}
