/*
 * Shows a three-level region picker: a tab row for province, city and district sits above one
 * shared list of areas. Provinces are fetched when the view is built. Picking a row stores the
 * choice and its row index, clears the deeper levels and selects the next tab, whose listener
 * requests that area's children into the same list. When a district is picked, or a level comes
 * back empty, sure() gathers the chosen names and codes into one result for the registered
 * listener. Every request is tagged with this view, so detaching cancels it.
 */
package com.evsato.driver.ec.utils.dialog.location;

import android.content.Context;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.goods.filtrate.ReturnLocationEntity;
import com.evsato.driver.ec.utils.toast.ShowToast;

public class AddressPickerView extends RelativeLayout {
    private Context mContext;
    private RecyclerView rv_list;
    private TabLayout mTabLayout;
    /**
     * Holds the last parsed response from either request; each response overwrites it.
     */
    private LocationItemEntity locationItemEntity ;
    private SelLocationAdapter selLocationAdapter;
    /**
     * The area whose children getChild requests, so it must be set before every getChild call.
     */
    private LocationItemEntity.DataBean chaildLocation;
    /**
     * A null pick means that level has no choice yet, which keeps the deeper tabs locked and
     * leaves the level out of the result.
     */
    private LocationItemEntity.DataBean mSelectProvince,mSelectCity,mSelectDistrict;
    private OnAddressPickerSureListener mOnAddressPickerSureListener;
    /**
     * Written by the adapter's convert while rows are bound and read by the click handler, so a
     * click is handled for the level whose list was last bound.
     */
    private int tabSelectPosition;
    private String defaultProvince = "省份";
    private String defaultCity = "城市";
    private String defaultDistrict = "区县";
    private boolean isFreeSelect = false;
    /**
     * Holds the province, city and district lists now loaded; clicks and tab switches read rows
     * from here by index.
     */
    private SelectAddressEntity selectAddressEntity = new SelectAddressEntity();
    /**
     * Row indexes of the picks, used to highlight and scroll back to them; they go back to 0
     * whenever a higher level changes.
     */
    private int mSelectProvincePosition = 0 , mSelectCityPosition = 0 , mSelectDistrictPosition = 0;
    public AddressPickerView(Context context) {
        super(context);
        init(context);
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The tabs are added before the listener is attached, so adding the first tab, which selects
     * it, does not trigger a load.
     */
    private void init(Context context) {
        this.mContext = context;
        View childView = inflate(mContext, R.layout.address_picker_view,this);
        mTabLayout = childView.findViewById(R.id.tlTabLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultProvince));
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultCity));
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultDistrict));
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        rv_list = (RecyclerView) childView.findViewById(R.id.rvList);
        getProvince();
    }

    /**
     * Runs only from the province response, so the adapter stays null until provinces arrive; the
     * tab listener and onAttachedToWindow rely on that null.
     */
    private void initAdapter() {
        RecyclerViewDivider divider = RecyclerViewDivider
                .with(getContext())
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

    private void initEvent() {
        // Fires for the row root registered with addChildClickViewIds in the adapter.
        selLocationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_item) {
                switch (tabSelectPosition) {
                    case 0:
                        // The position indexes the list of the level being shown, so it is only
                        // valid while tabSelectPosition matches the loaded list.
                        mSelectProvince = selectAddressEntity.getSelProvinces().get(position);
                        chaildLocation = mSelectProvince;
                        mSelectProvincePosition = position;
                        mSelectCity = null;
                        mSelectDistrict = null;
                        mSelectCityPosition = 0;
                        mSelectDistrictPosition = 0;

                        // The deeper picks were just cleared, so their tab labels go back to the
                        // placeholders.
                        mTabLayout.getTabAt(1).setText(defaultCity);
                        mTabLayout.getTabAt(2).setText(defaultDistrict);

                        mTabLayout.getTabAt(0).setText(mSelectProvince.getAreaName());
                        // Selecting tab 1 fires onTabSelected, which requests this province's
                        // cities and fills the list with them.
                        mTabLayout.getTabAt(1).select();;
                        break;
                    case 1:
                        mSelectCity = selectAddressEntity.getSelCitys().get(position);
                        mSelectCityPosition = position;
                        chaildLocation = selectAddressEntity.getSelCitys().get(position);
                        mSelectDistrict = null;
                        mSelectDistrictPosition = 0;

                        mTabLayout.getTabAt(2).setText(defaultDistrict);
                        mTabLayout.getTabAt(1).setText(mSelectCity.getAreaName());
                        mTabLayout.getTabAt(2).select();;
                        break;
                    case 2:
                        // notifyDataSetChanged rebinds the rows so the new district gets the
                        // highlight colour; sure() then reports the full pick.
                        mSelectDistrict = selectAddressEntity.getSelDistricts().get(position);
                        mTabLayout.getTabAt(2).setText(mSelectDistrict.getAreaName());
                        mSelectDistrictPosition = position;
                        selLocationAdapter.notifyDataSetChanged();
                        sure();
                }
            }
        });
    }

    public void setCustonSel(boolean isFreeSelect) {
        this.isFreeSelect = isFreeSelect;
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_list.getLayoutManager();
            // Before provinces load there is no adapter, so any tab other than 0 is switched back
            // to 0.
            if (selLocationAdapter == null) {
                if (tab.getPosition() != 0) {
                    mTabLayout.getTabAt(0).select();
                }
                return;
            }
            switch (tab.getPosition()) {
                case 0:
                    selLocationAdapter.setNewData(selectAddressEntity.getSelProvinces());

                    // scrollToPositionWithOffset with offset 0 puts the chosen row at the top; for
                    // a province at index 12, row 12 becomes the first visible row.
                    rv_list.scrollToPosition(mSelectProvincePosition);
                    layoutManager.scrollToPositionWithOffset(mSelectProvincePosition, 0);
                    break;
                case 1:
                    if (mSelectProvince != null) {
                        // chaildLocation is reset from the stored index because a visit to tab 2
                        // leaves it pointing at a city.
                        chaildLocation = selectAddressEntity.getSelProvinces().get(mSelectProvincePosition);
                        // Cities are fetched again on every visit; passing the city index scrolls
                        // back to the earlier pick, or to row 0 when none was made.
                        getChild(mSelectCityPosition);
                    } else {
                        ShowToast.showShortToast("请您先选择省份");
                        mTabLayout.getTabAt(0).select();;
                    }
                    break;
                case 2:
                    if (mSelectProvince != null && mSelectCity != null) {
                        chaildLocation = selectAddressEntity.getSelCitys().get(mSelectCityPosition);
                        getChild(mSelectDistrictPosition);
                    } else {
                        ShowToast.showShortToast("请您先选择省份与城市");
                        // Sends the user to the first level still missing a pick.
                        if (mSelectProvince == null) {
                            mTabLayout.getTabAt(0).select();;
                        } else if (mSelectCity == null) {
                            mTabLayout.getTabAt(1).select();;
                        }
                    }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * On success the response is parsed, the adapter and click handler are built once, and the
     * provinces are shown.
     */
    private void getProvince() {
        OkGo.<String>post("https://api.area-service.example/area/getProvinceList")
            .tag(this)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    locationItemEntity = new Gson().fromJson(response.body(),LocationItemEntity.class);
                    selectAddressEntity.setSelProvinces(locationItemEntity.getData());
                    initAdapter();
                    initEvent();
                    selLocationAdapter.setNewData(selectAddressEntity.getSelProvinces());
                }
            });
    }

    // Loads the sub-areas of chaildLocation into the list of the currently selected tab
    private void getChild(int movePosition) {
        OkGo.<String>post("https://api.area-service.example/area/selectChildList")
            .tag(this)
            .params("areaCode",chaildLocation.getAreaCode())
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    locationItemEntity = new Gson().fromJson(response.body(),LocationItemEntity.class);
                    // The target list is chosen by the tab selected when the response arrives, not
                    // when it was sent; with tab 0 selected the list is left as it is.
                    if (mTabLayout.getSelectedTabPosition() == 1) {
                        selectAddressEntity.setSelCitys(locationItemEntity.getData());
                        selLocationAdapter.setNewData(selectAddressEntity.getSelCitys());
                    } else if (mTabLayout.getSelectedTabPosition() == 2) {
                        selectAddressEntity.setSelDistricts(locationItemEntity.getData());
                        selLocationAdapter.setNewData(selectAddressEntity.getSelDistricts());
                    }

                    // No further sub-areas: the selection is complete
                    if (locationItemEntity.getData().size() == 0) {
                        ShowToast.showShortToast("选择完成，请提交");
                        // On tab 1 an empty reply means the province has no cities, so the result
                        // holds the province alone.
                        sure();
                    }

                    // movePosition is the earlier pick at this level, or 0 for a fresh level.
                    rv_list.scrollToPosition(movePosition);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv_list.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(movePosition, 0);
                }
            });
    }


    /**
     * Appends each picked name followed by a space, so province A and city B with no district give
     * the address "A B ". The address is only set when a listener is registered.
     */
    private void sure() {
        StringBuilder stringBuilder = new StringBuilder();

        ReturnLocationEntity locationEntity = new ReturnLocationEntity();

        if (mSelectProvince != null && !TextUtils.isEmpty(mSelectProvince.getAreaName())){
            stringBuilder.append(mSelectProvince.getAreaName()).append(" ");
            locationEntity.setProvince(mSelectProvince.getAreaName());
            locationEntity.setProvinceCode(mSelectProvince.getAreaCode());
        }
        if (mSelectCity != null && !TextUtils.isEmpty(mSelectCity.getAreaName())){
            stringBuilder.append(mSelectCity.getAreaName()).append(" ");
            locationEntity.setCity(mSelectCity.getAreaName());
            locationEntity.setCityCode(mSelectCity.getAreaCode());
        }
        if (mSelectDistrict != null && !TextUtils.isEmpty(mSelectDistrict.getAreaName())){
            stringBuilder.append(mSelectDistrict.getAreaName()).append(" ");
            locationEntity.setDistrict(mSelectDistrict.getAreaName());
            locationEntity.setDistrictCode(mSelectDistrict.getAreaCode());
        }

        if (null != mOnAddressPickerSureListener) {
            locationEntity.setAddress(stringBuilder.toString());
            mOnAddressPickerSureListener.onSureClick(locationEntity);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null adapter means the province list never arrived, for example because a detach
        // cancelled it. Any request still pending is cancelled and a new one is started, so the
        // first attach replaces the request sent by init.
        if (selLocationAdapter == null) {
            OkGo.getInstance().cancelTag(this);
            getProvince();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending requests are cancelled when the view leaves the window.
        OkGo.getInstance().cancelTag(this);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        mOnAddressPickerSureListener = listener;
    }

    /**
     * Receives the result assembled in sure().
     */
    public interface OnAddressPickerSureListener {
        void onSureClick(ReturnLocationEntity locationEntity);
    }

    /**
     * Nested adapter; inside this view, new SelLocationAdapter() resolves to this class rather
     * than the top-level one of the same name.
     */
    public class SelLocationAdapter extends BaseQuickAdapter<LocationItemEntity.DataBean, BaseViewHolder> {

        public SelLocationAdapter() {
            super(R.layout.item_sel_location);
            addChildClickViewIds(R.id.rl_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocationItemEntity.DataBean item) {
            // Stores the current tab for the click handler as a side effect of binding.
            tabSelectPosition = mTabLayout.getSelectedTabPosition();
            int selPosition = helper.getAdapterPosition();
            helper.setText(R.id.item_text, item.getAreaName())
                    .setTextColor(R.id.item_text,mContext.getResources().getColor(R.color.app_main_text_color));

            switch (tabSelectPosition) {
                case 0:
                    // The null check keeps row 0 from being highlighted after the positions were
                    // reset to 0.
                    if (mSelectProvincePosition == selPosition && mSelectProvince != null) {
                        helper.setTextColor(R.id.item_text,mContext.getResources().getColor(R.color.app_main_color));
                    }
                    break;

                case 1:
                    if (mSelectCityPosition == helper.getAdapterPosition() && mSelectCity != null) {
                        helper.setTextColor(R.id.item_text,mContext.getResources().getColor(R.color.app_main_color));
                    }
                    break;

                case 2:
                    if (mSelectDistrictPosition == helper.getAdapterPosition() && mSelectDistrict != null) {
                        helper.setTextColor(R.id.item_text,mContext.getResources().getColor(R.color.app_main_color));
                    }

            }
        }
    }
}
