/*
 * Popup that gathers the filters for a needs search: a sort option, a city, a vehicle type and a
 * keyword. Tapping the sort, location or vehicle field opens that field's own picker dialog. Each
 * picker's submit callback writes the choice onto the field's label and into one shared
 * NeedFindEntity. The OK button adds the typed keyword, hands that same entity to the listener and
 * dismisses the popup. The listener must be registered with setOnFiltrateInfoListener before OK is
 * tapped, because onFiltrate is called on it directly.
 */
package com.evsato.driver.ec.main.finds.filtrate;

import android.app.Activity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.Animation;

import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.dialog.car.CarTypeFiltrateDialog;
import com.evsato.driver.ec.utils.dialog.location.LocationItemEntity;
import com.evsato.driver.ec.utils.dialog.location.SelLocationDialog;

import razerdp.basepopup.BasePopupWindow;

public class NeedFiltrateDialog extends BasePopupWindow {
    private View popupView;

    private AppCompatTextView tv_filtrate;

    /**
     * Holds the last sort option picked. The picker's result replaces it, and only its value is
     * copied into resultEntity.
     */
    private FindFiltrate filtrateEntity = new FindFiltrate();

    private AppCompatTextView tv_location;

    private String location;

    private AppCompatTextView tv_sel_car_type;

    private AppCompatEditText et_search_key;

    private AppCompatTextView tv_ok;

    /**
     * Collects every choice across repeated picker uses. A field the user never picks stays null,
     * so the search list leaves that filter out of its request.
     */
    private NeedFindEntity resultEntity = new NeedFindEntity();

    private String searchKey;

    private Activity mContext;

    private IOnFiltrateInfoListener mIOnFiltrateInfoListener;

    public NeedFiltrateDialog(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateContentView() {
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // that initView looks up.
        popupView = createPopupById(R.layout.popup_nide_filtrate);
        initView();
        initEvent();
        return popupView;
    }

    private void initView() {
        tv_filtrate = popupView.findViewById(R.id.tv_filtrate);
        tv_location = popupView.findViewById(R.id.tv_location);
        tv_sel_car_type = popupView.findViewById(R.id.tv_sel_car_type);
        et_search_key = popupView.findViewById(R.id.et_search_key);
        tv_ok = popupView.findViewById(R.id.tv_ok);
    }

    private void initEvent() {
        tv_filtrate.setOnClickListener(view -> {
            new SelFindFiltrateItemDialog(mContext)
                    .setOnSubmitListener(filtrateEntity -> {
                        this.filtrateEntity = filtrateEntity;
                        KLog.e(this.filtrateEntity.getVal());
                        tv_filtrate.setText(filtrateEntity.getName());
                        resultEntity.setFiltrateCode(filtrateEntity.getVal());
                    })
                    .showPopupWindow();
        });

        tv_location.setOnClickListener(view -> {
            new SelLocationDialog(mContext)
                    .isOnlyProvince(true)
                    .isOnlyCity(true)
                    .setOnSubmitListener(new SelLocationDialog.IOnInputResultListener() {
                        @Override
                        public void selLocations(LocationItemEntity.DataBean dataBeanP, LocationItemEntity.DataBean dataBeanC, LocationItemEntity.DataBean dataBeanA) {
                            // The picker reports province, city and area, but only the city's name
                            // is kept. That name is stored as the location.
                            location = dataBeanC.getAreaName();
                            tv_location.setText(location);
                            resultEntity.setLocation(location);
                        }

                        // Free-text location input is not used here; only a picked location
                        // reaches resultEntity.
                        @Override
                        public void inputResult(String result) {

                        }
                    })
                    .showPopupWindow();
        });

        tv_sel_car_type.setOnClickListener(view -> {
            new CarTypeFiltrateDialog(mContext)
                    .setOnSubmitListener(car -> {
                        tv_sel_car_type.setText(car.getNameCh());
                        // The vehicle id is stored as a string, for example 7 becomes "7", and is
                        // sent to the search list in that form.
                        resultEntity.setCarType(String.valueOf(car.getId()));
                    })
                    .showPopupWindow();
        });

        tv_ok.setOnClickListener(view -> {
            // The keyword is read only when OK is tapped. An empty field gives "", not null, so
            // the keyword is always set once OK is used.
            searchKey = et_search_key.getText().toString();
            resultEntity.setKeyText(searchKey);
            mIOnFiltrateInfoListener.onFiltrate(resultEntity);
            dismiss();
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup fades in, and onCreateDismissAnimation fades it out the same way.
        return CommonUtils.getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return CommonUtils.getDefaultAlphaAnimation(false);
    }

    public NeedFiltrateDialog setOnFiltrateInfoListener(IOnFiltrateInfoListener selListener) {
        this.mIOnFiltrateInfoListener = selListener;
        return this;
    }

    public interface IOnFiltrateInfoListener {
        void onFiltrate(NeedFindEntity resultEntity);
    }
}
