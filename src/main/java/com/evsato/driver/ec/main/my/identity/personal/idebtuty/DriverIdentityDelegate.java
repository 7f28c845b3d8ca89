/*
 * A two-step identity flow for a logistics driver: one screen picks business-scope categories, the
 * other collects certificate photos, and both post their results to the server under the logistics
 * type and the current uid. The scope screen fetches categories, records the selected ids and,
 * once they are committed, replaces itself with the certificate screen, handing on the same
 * IdentityEntity. The certificate screen fills its list from that entity or from the server, then
 * runs tap, camera, crop, upload for each slot. It submits only when every slot holds an uploaded
 * file id.
 */
package com.evsato.driver.ec.main.my.identity.personal.idebtuty;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.IdentityEntity;
import com.evsato.driver.ec.main.my.identity.NewAuthInfoDelegate;
import com.evsato.driver.ec.main.my.identity.personal.base.ExitAuthWarningDialog;
import com.evsato.driver.ec.main.my.identity.personal.certificates.CertificatesTypeEntity;
import com.evsato.driver.ec.main.my.identity.personal.certificates.SelectCertificateEntity;
import com.evsato.driver.ec.main.my.identity.personal.certificates.UploadIdentityEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.GlideRoundTransform;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.callback.CallbackManager;
import com.evsato.driver.util.callback.CallbackType;
import com.evsato.driver.util.callback.IGlobalCallback;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tapped ImageView and its row between the tap and the crop callback, because the
 * cropped path arrives later through a global callback rather than as a direct result.
 */
public class DriverIdentityDelegate extends BaseDelegate {

    private static final String PARAMS_USER_AUTH_INFO = "userAuthInfo";
    private IdentityEntity identityEntity;
    private RecyclerView rv_list;
    private IdentityImageAdapter identityImageAdapter;
    private AppCompatImageView sleImg;
    private CertificatesTypeEntity.DataBean selItem;

    @Override
    public Object setLayout() {
        return R.layout.delegate_driver_identity_demo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            // Stays null if no arguments were set, which makes initEvent fetch the certificate
            // types from the server.
            identityEntity = (IdentityEntity) args.getSerializable(PARAMS_USER_AUTH_INFO);
        }
    }

    /**
     * Use this factory instead of the constructor so that the entity survives in the fragment
     * arguments and onCreate can read it back.
     */
    public static DriverIdentityDelegate newInstance(IdentityEntity identityEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_USER_AUTH_INFO, identityEntity);
        DriverIdentityDelegate delegate = new DriverIdentityDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Back is consumed by onBackPressedSupport, so the back icon is hidden, swipe-back is
        // disabled, and both next controls run the same submit.
        setSwipeBackEnable(false);
        ((AppCompatTextView) $(R.id.tv_title)).setText("(第1/2步) 上传资质证明");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.rl_back_icon).setVisibility(View.GONE);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("下一步");
        $(R.id.tv_opera).setOnClickListener(v -> submit());
        $(R.id.tv_next).setOnClickListener(v -> submit());
        rv_list = $(R.id.rv_list);
        // The adapter must exist before initEvent, which fills it and attaches its listeners.
        initAdapter();
        initEvent();
    }

    private void initAdapter() {
        identityImageAdapter = new IdentityImageAdapter();
        RecyclerViewDivider divider = RecyclerViewDivider
                .with(_mActivity)
                .size(ConvertUtils.dp2px(10))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran)).build();
        rv_list.addItemDecoration(divider);
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        identityImageAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(identityImageAdapter);
    }

    private void initEvent() {
        // Certificates already carried by the passed entity are shown directly; a null entity or
        // an empty list falls back to the server request.
        if (identityEntity != null
                && identityEntity.getData().getCertificates() != null
                && identityEntity.getData().getCertificates().size() > 0) {
            identityImageAdapter.setNewData(identityEntity.getData().getCertificates());
        } else {
            getIdentityInfo();
        }
        // Only taps on iv_id_card start the camera, but the view and row are stored first so the
        // crop callback knows which slot to fill.
        identityImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            sleImg = (AppCompatImageView) view;
            selItem = (CertificatesTypeEntity.DataBean) adapter.getItem(position);
            if (view.getId() == R.id.iv_id_card) {
                startCameraWithCheck();
            }
        });
        // Show the cropped image in the tapped slot and upload it
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_CROP, (IGlobalCallback<String>) s -> {
                    RequestOptions options = new RequestOptions();
                    options.transform(new GlideRoundTransform(10));
                    options.autoClone();
                    Glide.with(_mActivity)
                            .load(s)
                            .apply(options)
                            .into(sleImg);
                    uploadIdentityFiles(s);
                });
    }

    /**
     * Sends the file as the proxyfile part; on success the returned id is written into the
     * selected row in place, which is what checkSel and formatImgIds later read. The row is not
     * rebound, so the slot keeps showing the local image.
     */
    private void uploadIdentityFiles(String path) {
        OkGo.<String>post("https://api.freight-app.example/file/certificatesUpload")
                .tag(this)
                .params("proxyfile", new File(path))
                .execute(new StringDataCallBack<UploadIdentityEntity>(this, UploadIdentityEntity.class) {
                    @Override
                    public void onSuccess(String data, UploadIdentityEntity entity) {
                        super.onSuccess(data, entity);
                        // A failed upload leaves the row's licence file empty, so submit will keep
                        // asking for that certificate.
                        if (!entity.isSuccess()) return;
                        KLog.e(data);
                        selItem.setLicenceFile(entity.getData());
                    }
                });
    }

    /**
     * The certificates parameter is the JSON array built by formatImgIds; only after a successful
     * commit is this screen replaced by the auth-info screen.
     */
    private void submitCertificates() {
        OkGo.<String>post("https://api.freight-app.example/user_auth/commitAuthCertificates")
                .tag(this)
                .params(
                        "certificates",
                        formatImgIds()
                )
                .params("type", "logistics")
                .params("uid", getUserId())
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String data, BaseEntity entity) {
                        super.onSuccess(data, entity);
                        KLog.e(data);
                        if (entity.isSuccess()) {
                            startWithPop(NewAuthInfoDelegate.newInstance(identityEntity));
                        }
                    }
                });
    }

    /**
     * Fetches the required certificate types and replaces the adapter data with them; a failed
     * response leaves the list as it was.
     */
    private void getIdentityInfo() {
        OkGo.<String>post("https://api.freight-app.example/user_auth/getCertificatesType")
                .tag(this)
                .params("uid", getUserId())
                .params("type", "logistics")
                .execute(new StringDataCallBack<CertificatesTypeEntity>(this, CertificatesTypeEntity.class) {
                    @Override
                    public void onSuccess(String data, CertificatesTypeEntity entity) {
                        super.onSuccess(data, entity);
                        if (entity.isSuccess()) {
                            identityImageAdapter.setNewData(entity.getData());
                        }
                    }
                });
    }

    private void submit() {
        if (checkSel()) {
            submitCertificates();
        }
    }

    /**
     * Stops at the first row without an uploaded file and names it in a toast, so with three rows
     * and only the first filled, the second row's name is shown. An empty list passes, and an
     * empty array is then submitted.
     */
    private boolean checkSel() {
        List<CertificatesTypeEntity.DataBean> dataBeans = identityImageAdapter.getData();
        for (CertificatesTypeEntity.DataBean dataBean : dataBeans) {
            if (TextUtils.isEmpty(dataBean.getLicenceFile())) {
                ShowToast.showShortToast("请上传您的" + dataBean.getName());
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one SelectCertificateEntity of file id and licence type for each row, in adapter
     * order, and returns it as JSON array text; the parse and reserialize step yields the same
     * array text.
     */
    private String formatImgIds() {
        List<SelectCertificateEntity> data = new ArrayList<>();
        List<CertificatesTypeEntity.DataBean> dataBeans = identityImageAdapter.getData();
        for (CertificatesTypeEntity.DataBean dataBean : dataBeans) {
            data.add(new SelectCertificateEntity(dataBean.getLicenceFile(), dataBean.getLicenceType()));
        }
        JSONArray ret = JSONArray.parseArray(JSON.toJSONString(data));
        return ret.toJSONString();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes back; the warning dialog is shown instead of leaving the screen.
        ExitAuthWarningDialog.show(this);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }
}
