/*
 * Shows one waybill's route, goods and consignee details, and lets the driver attach and submit
 * photo vouchers for the pickup and unloading steps. The waybill comes in as a serializable
 * argument from newInstance and is read in onCreate. onBindView then binds views, fills the text
 * and builds an editable picture grid for each step the waybill status allows. A delayed log
 * request swaps a step's grid for a read-only one when the server already holds voucher images for
 * it. Submitting uploads the picked files, posts the returned file codes with status 2 or 3, and
 * on success shows the uploaded images read-only.
 */
package com.evsato.driver.ec.driver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.driver.order.WayBillListEntity;
import com.evsato.driver.ec.main.my.driver.detail.WaybillLogs;
import com.evsato.driver.ec.main.my.driver.img.ShowImagesAdapter;
import com.evsato.driver.ec.main.my.identity.personal.certificates.UploadMoreEntity;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.service.util.FullyGridLayoutManager;
import com.ralneno.driver.service.adapter.GridImageAdapter;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.ui.camera.BaoCamera;
import com.evsato.driver.util.callback.CallbackManager;
import com.evsato.driver.util.callback.CallbackType;
import com.evsato.driver.util.callback.IGlobalCallback;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fields come in pairs: "get" members belong to the pickup step and "put" members to the unloading
 * step, matching the two voucher prompts shown to the user.
 */
public class DriverOrderInfoDelegate extends BaseDelegate {
    private LinearLayoutCompat ll_get_goods, ll_put_goods, ll_call,ll_opera_get,ll_opera_put;
    private AppCompatTextView tv_end_location;
    private AppCompatTextView tv_end_district;
    private AppCompatTextView tv_start_district;
    private AppCompatTextView tv_start_location;
    private AppCompatTextView tv_contacts_name;
    private AppCompatTextView tv_goods_contact_phone;
    private AppCompatTextView tv_get_upload_more,tv_put_upload_more;
    private AppCompatTextView tv_get_cargo;
    private AppCompatTextView tv_put_cargo;
    private AppCompatTextView tv_get_cancel,  tv_put_cancel;
    private AppCompatTextView tv_waybill_num, tv_waybill_goods_name;
    private RecyclerView rv_get_list, rv_put_list;
    private GridImageAdapter getImageAdapter;
    private GridImageAdapter putImageAdapter;
    /**
     * getFiles and putFiles are rebuilt from the compressed paths on every selection callback.
     * uploadFiles is assigned one of these two lists itself, not a copy, just before an upload.
     */
    private List<File> getFiles = new ArrayList<>();
    private List<File> putFiles = new ArrayList<>();
    private List<File> uploadFiles = new ArrayList<>();
    private UploadMoreEntity uploadMoreEntity;
    private static final String PARAMS_WAYBILL_INFO = "waybillInfo";
    private WayBillListEntity.DataBean wayBillInfo;
    /**
     * Sent as the new waybill status in changeStatus; stays 0 until a selection callback or a
     * submit tap sets it to 2 (get) or 3 (put).
     */
    private int status = 0;
    /**
     * Holds the formatted codes from the last successful upload; changeStatus sends them as
     * voucherImg.
     */
    private String fileCodes = "";
    private static final String TYPE_GET = "get";
    private static final String TYPE_PUT = "put";
    /**
     * Names the step a picker result or a status update belongs to. It is set by the add-picture
     * listeners and the submit handlers, and read by the selection callback and changeStatus. It
     * is null until one of those setters runs.
     */
    private String selectType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // When no arguments were supplied, wayBillInfo stays null and initViewData leaves
            // every text and grid untouched.
            wayBillInfo = (WayBillListEntity.DataBean) args.getSerializable(PARAMS_WAYBILL_INFO);
        }
    }

    /**
     * Use this factory rather than the constructor, because onCreate only finds the waybill under
     * PARAMS_WAYBILL_INFO in the arguments Bundle.
     */
    public static DriverOrderInfoDelegate newInstance(WayBillListEntity.DataBean wayBillInfo) {
        final Bundle args = new Bundle();
        args.putSerializable(PARAMS_WAYBILL_INFO, wayBillInfo);
        final DriverOrderInfoDelegate delegate = new DriverOrderInfoDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_driver_order_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        tv_start_location = $(R.id.tv_start_location);
        tv_start_district = $(R.id.tv_start_district);
        tv_end_location = $(R.id.tv_end_location);
        tv_end_district = $(R.id.tv_end_district);
        tv_contacts_name = $(R.id.tv_contacts_name);
        tv_goods_contact_phone = $(R.id.tv_goods_contact_phone);
        tv_get_cargo = $(R.id.tv_get_cargo);
        tv_put_cargo = $(R.id.tv_put_cargo);
        ll_call = $(R.id.ll_call);
        rv_get_list = $(R.id.rv_get_list);
        rv_put_list = $(R.id.rv_put_list);
        ll_get_goods = $(R.id.ll_get_goods);
        ll_put_goods = $(R.id.ll_put_goods);
        tv_get_upload_more = $(R.id.tv_get_upload_more);
        tv_put_upload_more = $(R.id.tv_put_upload_more);
        tv_get_cancel = $(R.id.tv_get_cancel);
        tv_put_cancel = $(R.id.tv_put_cancel);
        tv_waybill_goods_name = $(R.id.tv_waybill_goods_name);
        tv_waybill_num = $(R.id.tv_waybill_num);
        ll_opera_get = $(R.id.ll_opera_get);
        ll_opera_put = $(R.id.ll_opera_put);
        // initViewData and initEvent read the views bound above, so the lookups must come first.
        initView();
        initViewData();
        initEvent();
    }

    private void initEvent() {
        //回调时更新界面
        CallbackManager.getInstance().addCallback(CallbackType.SEL_MORE_IMG, (IGlobalCallback<List>) data -> {
            if (selectType.equals(TYPE_GET)) {
                selectGetList = (List<LocalMedia>) data;
                getImageAdapter.setList(selectGetList);
                getImageAdapter.notifyDataSetChanged();
                getFiles.clear();
                if (selectGetList != null) {
                    for (LocalMedia media : selectGetList) {
                        // The compressed path is used, so the file later uploaded is the
                        // compressed copy, not the original media.
                        getFiles.add(new File(media.getCompressPath()));
                    }
                }
                status = 2;
                uploadFiles = getFiles;
            }
            if (selectType.equals(TYPE_PUT)) {
                selectPutList = (List<LocalMedia>) data;
                putImageAdapter.setList(selectPutList);
                putImageAdapter.notifyDataSetChanged();
                putFiles.clear();
                if (selectPutList != null) {
                    for (LocalMedia media : selectPutList) {
                        putFiles.add(new File(media.getCompressPath()));
                    }
                }
                status = 3;
                uploadFiles = putFiles;
            }
        });
    }

    /**
     * Current picked media per step. It is passed to BaoCamera.startMore so the picker reopens
     * with the earlier picks, and it is replaced wholesale by the selection callback.
     */
    public List<LocalMedia> selectGetList = new ArrayList<>();
    public List<LocalMedia> selectPutList = new ArrayList<>();

    /**
     * Posts every file in uploadFiles under the single "file" parameter. On success it keeps the
     * response, because changeStatus later builds the read-only grid from its data, and saves the
     * formatted codes as fileCodes. It then chains to changeStatus. A response whose isSuccess is
     * false ends the chain and leaves the editable grid in place.
     */
    private void uploadMoreFiles() {
        PostRequest<UploadMoreEntity> requestPost = OkGo.<UploadMoreEntity>post("https://api.cargo-service.example/file/certificatesBatchUpload")
                .tag(this);
        requestPost.addFileParams("file", uploadFiles)
                .execute(new StringDataCallBack<UploadMoreEntity>(this, UploadMoreEntity.class) {

                    @Override
                    public void onSuccess(String s, UploadMoreEntity response) {
                        super.onSuccess(s, response);
                        if (!response.isSuccess()) return;
                        uploadMoreEntity = response;
                        fileCodes = response.getFormatData();
                        // Both cancel buttons are hidden whichever step was submitted, since the
                        // chain ends by showing a read-only grid.
                        tv_get_cancel.setVisibility(View.GONE);
                        tv_put_cancel.setVisibility(View.GONE);
                        changeStatus();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                });
    }

    /**
     * Fetches the waybill's log entries by order number and hands successful results to convertImg
     * to show any vouchers already on file.
     */
    private void getLogs() {
        OkGo.<WaybillLogs>post("https://api.cargo-service.example/logisticsOrderWaybillLog/getLogisticsOrderWaybillLogByOrderNo")
                .tag(this)
                .params("waybillOrderNo", wayBillInfo.getOrderNo())
                .execute(new StringDataCallBack<WaybillLogs>(this, WaybillLogs.class) {
                    @Override
                    public void onSuccess(String s, WaybillLogs logs) {
                        super.onSuccess(s, logs);
                        if (!logs.isSuccess()) return;
                        convertImg(logs);
                        ShowToast.showLongCenterToast("");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                });
    }

    /**
     * Walks the log entries in order. An entry with operator status 2 and a non-empty voucherImg
     * fills the pickup grid, and status 3 fills the unloading grid; other entries are skipped.
     * voucherImg is split on commas, so "a,b" gives two images. A later matching entry overwrites
     * an earlier one: two status-2 entries leave only the second one's images shown.
     */
    private void convertImg(WaybillLogs logs) {
        for (WaybillLogs.DataBean dataBean : logs.getData()) {
            if (dataBean.getOperatorStatus() == 2 && !TextUtils.isEmpty(dataBean.getVoucherImg())) {
                getImages = ShowImagesAdapter.convertImageList(Arrays.asList(dataBean.getVoucherImg().split(",")));
                initShowGetImgAdapter();
            }
            if (dataBean.getOperatorStatus() == 3&& !TextUtils.isEmpty(dataBean.getVoucherImg())) {
                putImages = ShowImagesAdapter.convertImageList(Arrays.asList(dataBean.getVoucherImg().split(",")));
                initShowPutImgAdapter();
            }
        }

    }

    //更改订单状态
    private void changeStatus() {
        // Sends the user id, both order numbers, status and fileCodes. The success branch reads
        // uploadMoreEntity, so this must run only after uploadMoreFiles has succeeded, which is
        // the only caller shown.
        PostRequest<BaseEntity> requestPost = OkGo.<BaseEntity>post("https://api.cargo-service.example/logisticsOrderWaybill/updateLogisticsOrderWaybillByOrderNo")
                .tag(this);
        requestPost.params("uid", AccountStatusManager.getUserID())
                .params("orderNo", wayBillInfo.getOrderNo())
                .params("logisticsOrderNo", wayBillInfo.getLogisticsOrderNo())
                .params("status", status)
                .params("voucherImg", fileCodes)
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {

                    @Override
                    public void onSuccess(String s, BaseEntity response) {
                        super.onSuccess(s, response);
                        if (!response.isSuccess()) return;
                        // selectType still holds the step that was submitted, so only that step's
                        // grid switches to the uploaded images.
                        if (selectType.equals(TYPE_GET)) {
                            getImages = ShowImagesAdapter.convertImageList(uploadMoreEntity.getData());
                            initShowGetImgAdapter();
                        }
                        if (selectType.equals(TYPE_PUT)) {
                            putImages = ShowImagesAdapter.convertImageList(uploadMoreEntity.getData());
                            initShowPutImgAdapter();
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                });
    }

    /**
     * Replaces whatever adapter rv_get_list holds with a read-only adapter over getImages. Tapping
     * an item's fiv child opens a preview at that position. getUpdate then turns the button into a
     * resubmit action.
     */
    private void initShowGetImgAdapter() {
        ShowImagesAdapter getAdapter = new ShowImagesAdapter();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(_mActivity, 4, GridLayoutManager.VERTICAL, false);
        rv_get_list.setLayoutManager(manager);
        rv_get_list.setAdapter(getAdapter);
        getAdapter.setNewData(getImages);
        getAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.fiv) {
                PictureSelector.create(_mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, getImages);
            }
        });
        getUpdate();
        // At waybill status 4 the operation area is hidden. The check is repeated after every grid
        // rebuild so that a rebuild cannot leave it visible.
        if (wayBillInfo != null && wayBillInfo.getStatus() == 4) {
            ll_opera_get.setVisibility(View.GONE);
        }
    }
    /**
     * Read-only image lists, filled from the logs or from an upload response. A non-empty list is
     * what enables the cancel button in getAdd and putAdd.
     */
    public List<LocalMedia> getImages = new ArrayList();
    public List<LocalMedia> putImages = new ArrayList();
    /**
     * Same as initShowGetImgAdapter, for rv_put_list, putImages and ll_opera_put.
     */
    private void initShowPutImgAdapter() {
        ShowImagesAdapter putAdapter = new ShowImagesAdapter();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(_mActivity, 4, GridLayoutManager.VERTICAL, false);
        rv_put_list.setLayoutManager(manager);
        rv_put_list.setAdapter(putAdapter);
        putAdapter.setNewData(putImages);
        putAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.fiv) {
                PictureSelector.create(_mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, putImages);
            }
        });
        putUpdate();
        if (wayBillInfo != null && wayBillInfo.getStatus() == 4) {
            ll_opera_put.setVisibility(View.GONE);
        }
    }

    //重新提交
    private void getUpdate() {
        // A resubmit click rebuilds the editable grid. Through getAdd, that restores the submit
        // label and, since getImages is non-empty, the cancel button.
        tv_get_upload_more.setText("重新提交");
        tv_get_upload_more.setOnClickListener(v -> {
            initMoreImgAdapter();
        });
    }

    /**
     * Same as getUpdate, for the unloading step.
     */
    private void putUpdate() {
        tv_put_upload_more.setText("重新提交");
        tv_put_upload_more.setOnClickListener(v -> {
            initPutMoreImgAdapter();
        });
    }

    /**
     * The submit click uploads only when getFiles has entries; otherwise it shows a prompt.
     * selectType, status and uploadFiles are set again here because the last selection may have
     * been for the other step. For example, after picking unloading photos, uploadFiles would
     * still point to putFiles.
     */
    public void getAdd() {
        tv_get_upload_more.setText("提交凭证");
        tv_get_upload_more.setOnClickListener(v -> {
            if (getFiles != null && getFiles.size() != 0){
                selectType = TYPE_GET;
                status = 2;
                uploadFiles = getFiles;
                uploadMoreFiles();
            } else {
                ShowToast.showLongCenterToast("请选择提货凭证图片");
            }
        });
        // The cancel button appears only when read-only images already exist, meaning the editable
        // grid was reached through resubmit. Cancel rebuilds the read-only grid and hides itself.
        if (getImages != null && getImages.size() > 0) {
            tv_get_cancel.setVisibility(View.VISIBLE);
            tv_get_cancel.setOnClickListener(view -> {
                initShowGetImgAdapter();
                tv_get_cancel.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Same as getAdd, for the unloading step and putFiles.
     */
    public void putAdd() {
        tv_put_upload_more.setText("提交凭证");
        tv_put_upload_more.setOnClickListener(v -> {
            if (putFiles != null && putFiles.size() != 0){
                selectType = TYPE_PUT;
                status = 3;
                uploadFiles = putFiles;
                uploadMoreFiles();
            } else {
                ShowToast.showLongCenterToast("请选择卸货凭证图片");
            }
        });
        if (putImages != null && putImages.size() > 0) {
            tv_put_cancel.setVisibility(View.VISIBLE);
            tv_put_cancel.setOnClickListener(view -> {
                initShowPutImgAdapter();
                tv_put_cancel.setVisibility(View.GONE);
            });
        }
    }


    /**
     * Sets the page title and makes the back area pop this delegate.
     */
    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("运单详情");
        $(R.id.rl_back).setOnClickListener(view -> pop());
    }

    @SuppressLint("SetTextI18n")
    private void initViewData() {
        // The log callback replaces grids, so it has to land after the editable grids below are
        // installed. Posting with a 300 ms delay defers the request until this method has
        // finished.
        Bao.getHandler().postDelayed(this::getLogs, 300);
        if (wayBillInfo != null) {
            tv_start_location.setText(wayBillInfo.getStartCity());
            tv_start_district.setText(wayBillInfo.getStartCounty());
            tv_end_location.setText(wayBillInfo.getEndCity());
            tv_end_district.setText(wayBillInfo.getEndCounty());
            tv_waybill_goods_name.setText(wayBillInfo.getGoodsName());
            tv_waybill_num.setText(wayBillInfo.getOrderNo());
            tv_get_cargo.setText(wayBillInfo.getStartCity());
            tv_put_cargo.setText(wayBillInfo.getEndCity());
            tv_start_location.setText(wayBillInfo.getStartCity());
            tv_start_district.setText(wayBillInfo.getStartCounty());
            tv_end_location.setText(wayBillInfo.getEndCity());
            tv_end_district.setText(wayBillInfo.getEndCounty());
            tv_contacts_name.setText(wayBillInfo.getConsignee());
            tv_goods_contact_phone.setText(wayBillInfo.getConsigneeTel());
            // Tapping the call area dials the consignee's phone number through the hosting
            // activity.
            $(R.id.ll_call).setOnClickListener(view -> CommonUtils.callPhone(wayBillInfo.getConsigneeTel(), _mActivity));
            // Any status of 0 or more shows the pickup step, and above 1 the unloading step is
            // shown too. For example, status 1 shows pickup only, while status 2 shows both.
            if (wayBillInfo.getStatus() >= 0) {
                showGetView();
                initMoreImgAdapter();
                if (wayBillInfo.getStatus() > 1) {
                    showPutView();
                    initPutMoreImgAdapter();
                }
            }
        }
    }

    /**
     * Builds a new editable adapter on each call. Because it reuses selectGetList, picks survive a
     * resubmit then cancel round trip. The adapter receives the add-picture listener that opens
     * the picker for this step.
     */
    private void initMoreImgAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(_mActivity, 4, GridLayoutManager.VERTICAL, false);
        rv_get_list.setLayoutManager(manager);
        getImageAdapter = new GridImageAdapter(_mActivity, onGetAddPicClickListener);
        getImageAdapter.setList(selectGetList);
        // 50 is passed to the adapter as its selection maximum.
        getImageAdapter.setSelectMax(50);
        rv_get_list.setAdapter(getImageAdapter);
        getImageAdapter.setOnItemClickListener((v, position) -> {
            // Preview opens only for items whose type maps to 1 from getMimeType. Other media
            // are not opened.
            if (selectGetList.size() > 0) {
                int mediaType = PictureMimeType.getMimeType(selectGetList.get(position).getMimeType());
                if (mediaType == 1) {
                    PictureSelector.create(_mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectGetList);
                }
            }
        });
        // getAdd rewires the shared button to submit, after the editable grid is in place.
        getAdd();
        if (wayBillInfo != null && wayBillInfo.getStatus() == 4) {
            ll_opera_get.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors initMoreImgAdapter for the unloading step, including the preview rule that only
     * media mapped to type 1 open a preview.
     */
    private void initPutMoreImgAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(_mActivity, 4, GridLayoutManager.VERTICAL, false);
        rv_put_list.setLayoutManager(manager);
        putImageAdapter = new GridImageAdapter(_mActivity, onPutAddPicClickListener);
        putImageAdapter.setList(selectPutList);
        putImageAdapter.setSelectMax(50);
        rv_put_list.setAdapter(putImageAdapter);
        putImageAdapter.setOnItemClickListener((v, position) -> {
            if (selectPutList.size() > 0) {
                int mediaType = PictureMimeType.getMimeType(selectPutList.get(position).getMimeType());
                if (mediaType == 1) {
                    PictureSelector.create(_mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectPutList);
                }
            }
        });
        putAdd();
        if (wayBillInfo != null && wayBillInfo.getStatus() == 4) {
            ll_opera_put.setVisibility(View.GONE);
        }
    }

    /**
     * selectType must be set before the picker starts so the SEL_MORE_IMG callback routes the
     * result to the pickup step. The current picks are passed along so the picker starts from
     * them.
     */
    private GridImageAdapter.onAddPicClickListener onGetAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectType = TYPE_GET;
            BaoCamera.startMore(DriverOrderInfoDelegate.this, selectGetList);
        }
    };
    /**
     * Same as the pickup listener, for the unloading step.
     */
    private GridImageAdapter.onAddPicClickListener onPutAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectType = TYPE_PUT;
            BaoCamera.startMore(DriverOrderInfoDelegate.this, selectPutList);
        }
    };

    /**
     * The step's layout visibility is only ever set to visible here, never hidden again.
     */
    private void showGetView() {
        ll_get_goods.setVisibility(View.VISIBLE);
    }


    private void showPutView() {
        ll_put_goods.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the hosting activity as the context.
     */
    @Override
    public Context getBaseContext() {
        return _mActivity;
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
