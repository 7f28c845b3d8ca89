/*
 * A popup that gathers goods filter criteria (vehicle type, start and end city, an invoice choice
 * and a search keyword) into one FiltrateEntity, and hands it to the registered listener when OK
 * is tapped. Each picker opens its own dialog and writes its result straight into that shared
 * entity. The radio group writes the invoice choice as soon as the selection changes.
 * onCreateContentView inflates the layout, looks up the views and then wires the listeners, in
 * that order.
 */
package com.evsato.driver.ec.main.goods.filtrate;

import android.app.Activity;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.socks.library.KLog;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.index.staticdata.CarTypeEntity;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.dialog.car.CarTypeFiltrateDialog;
import com.evsato.driver.ec.utils.dialog.location.LocationItemEntity;
import com.evsato.driver.ec.utils.dialog.location.SelLocationDialog;

import razerdp.basepopup.BasePopupWindow;

public class GoodsFiltrateDialog extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener {

    private Activity mContext;
    private View popupView;
    private AppCompatTextView tv_sel_car_type, tv_star_location, tv_end_location;
    private XEditText et_search_key;
    private RadioGroup rg_root;
    private AppCompatTextView tv_ok;
    /**
     * A single entity is shared by every picker and passed to the listener; it is never reset
     * here, so earlier picks stay until they are overwritten.
     */
    private FiltrateEntity filtrateEntity = new FiltrateEntity();

    public GoodsFiltrateDialog(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.popup_filtrate);
        // The views must be found before initEvent and the radio listener use them.
        initView();
        initEvent();

        rg_root.setOnCheckedChangeListener(this);

        return popupView;
    }

    private void initView() {
        tv_sel_car_type = popupView.findViewById(R.id.tv_sel_car_type);
        tv_star_location = popupView.findViewById(R.id.tv_star_location);
        tv_end_location = popupView.findViewById(R.id.tv_end_location);
        rg_root = popupView.findViewById(R.id.rg_root);
        et_search_key = popupView.findViewById(R.id.et_search_key);
        tv_ok = popupView.findViewById(R.id.tv_ok);
    }

    private void initEvent() {
        tv_sel_car_type.setOnClickListener(v ->
                new CarTypeFiltrateDialog(mContext).setOnSubmitListener(new CarTypeFiltrateDialog.IOnInputResultListener() {
                    @Override
                    public void inputResult(CarTypeEntity.DataBean mTypeEntity) {
                        tv_sel_car_type.setText(mTypeEntity.getNameCh());
                        // The label shows the Chinese name while the entity stores the type id as
                        // a string, e.g. id 3 is stored as "3".
                        filtrateEntity.setCarType(String.valueOf(mTypeEntity.getId()));
                    }
                }).showPopupWindow());

        // Only the city chosen in the location dialog is used; the province and district arguments
        // are ignored, and the city's area name, not an id, is stored as the start location.
        tv_star_location.setOnClickListener(v ->
                new SelLocationDialog(mContext)
                        .isOnlyProvince(true)
                        .isOnlyCity(true)
                        .setOnSubmitListener(new SelLocationDialog.IOnInputResultListener() {
                            @Override
                            public void selLocations(LocationItemEntity.DataBean proVinceEntity,
                                                     LocationItemEntity.DataBean cityEntity,
                                                     LocationItemEntity.DataBean disEntity) {
                                tv_star_location.setText(cityEntity.getAreaName());
                                filtrateEntity.setStartLocation(cityEntity.getAreaName());
                            }

                            // Free-text results from the location dialog are not used.
                            @Override
                            public void inputResult(String result) {
                            }
                        }).showPopupWindow());

        // Works like the start picker but writes the end location.
        tv_end_location.setOnClickListener(v ->
                new SelLocationDialog(mContext)
                        .isOnlyProvince(true)
                        .isOnlyCity(true)
                        .setOnSubmitListener(new SelLocationDialog.IOnInputResultListener() {
                            @Override
                            public void selLocations(LocationItemEntity.DataBean proVinceEntity,
                                                     LocationItemEntity.DataBean cityEntity,
                                                     LocationItemEntity.DataBean disEntity) {
                                tv_end_location.setText(cityEntity.getAreaName());
                                filtrateEntity.setEndLocation(cityEntity.getAreaName());
                            }

                            @Override
                            public void inputResult(String result) {
                            }
                        }).showPopupWindow());

        tv_ok.setOnClickListener(v -> {
            String key = et_search_key.getTextEx();

            // An empty key leaves searchName unchanged, so any keyword stored earlier in this
            // entity is still sent.
            if (!TextUtils.isEmpty(key)) {
                filtrateEntity.setSearchName(key);
            }

            // The listener must be set through setOnFiltrateInfoListener before OK is tapped; the
            // callback runs before the popup is dismissed.
            mIOnFiltrateInfoListener.onFiltrate(filtrateEntity);
            dismiss();
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Passing true builds the animation for showing and false the one for dismissing; both
        // come from CommonUtils.
        return CommonUtils.getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return CommonUtils.getDefaultAlphaAnimation(false);
    }

    private IOnFiltrateInfoListener mIOnFiltrateInfoListener;

    /**
     * Returns this so the call can be chained before showPopupWindow.
     */
    public GoodsFiltrateDialog setOnFiltrateInfoListener(IOnFiltrateInfoListener mIOnFiltrateInfoListener) {
        this.mIOnFiltrateInfoListener = mIOnFiltrateInfoListener;
        return this;
    }

    public interface IOnFiltrateInfoListener {
        void onFiltrate(FiltrateEntity mFiltrateEntity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = group.findViewById(checkedId);
        filtrateEntity.setNeedInvoice((String) rb.getTag());
        KLog.e(String.valueOf(rb.getTag()));
    }
}
