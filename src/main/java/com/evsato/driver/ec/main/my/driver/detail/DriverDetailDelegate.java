/*
 * A fragment screen that adds a driver and vehicle, shows an existing one, or turns that view into
 * an edit form, depending on the DriverPageType passed through newInstance. onBindView looks up
 * the views and calls initView, which dispatches on the page type. The add path wires the input
 * dialogs and upload lists at once. The detail path fetches the record after a short delay, then
 * fills the fields, certificate image ids and GPS data from it. Certificate images are uploaded
 * one at a time through the ON_CROP callback, or in batches through the SEL_MORE_IMG callback; the
 * returned ids go into string fields that the add and update requests send. GPS binding and
 * operating scope choices arrive as EventBus objects, and the static selectImgsType decides where
 * a multi-image result goes.
 */
package com.evsato.driver.ec.main.my.driver.detail;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.my.driver.DriverPageType;
import com.evsato.driver.ec.main.my.driver.edit.VehicleDialog;
import com.evsato.driver.ec.main.my.driver.gps.BindGpsDelegate;
import com.evsato.driver.ec.main.my.driver.gps.GpsPlatformAccountEntity;
import com.evsato.driver.ec.main.my.driver.img.AptitudeImgAdapter;
import com.evsato.driver.ec.main.my.driver.img.AptitudeImgEntity;
import com.evsato.driver.ec.main.my.driver.img.ShowImagesAdapter;
import com.evsato.driver.ec.main.my.identity.personal.certificates.UploadIdentityEntity;
import com.evsato.driver.ec.main.my.identity.personal.certificates.UploadMoreEntity;
import com.evsato.driver.ec.main.orders.detail.NewOrderDetailDelegate;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.CarSizeInputDialog;
import com.evsato.driver.ec.utils.dialog.car.CarTypeFiltrateDialog;
import com.evsato.driver.ec.utils.dialog.input.UnitInputDialog;
import com.ralneno.driver.service.util.FullyGridLayoutManager;
import com.ralneno.driver.service.adapter.GridImageAdapter;
import com.evsato.driver.ec.utils.storage.SPUtil;
import com.evsato.driver.ec.utils.toast.ShowToast;
import cc.shinichi.library.ImagePreview;
import com.evsato.driver.ui.camera.BaoCamera;
import com.evsato.driver.ui.recycler.RecyclerItemDecoration;
import com.evsato.driver.util.callback.CallbackManager;
import com.evsato.driver.util.callback.CallbackType;
import com.evsato.driver.util.callback.IGlobalCallback;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * The add and update requests read only the string fields of this class, never the views. Those
 * fields are filled from the fetched record (initSubData, initIdentityImgs), from dialogs and
 * events, or copied from the views at submit time by checkInput.
 */
public class DriverDetailDelegate extends BaseDelegate {

    //页面类型 不会变动
    private static final String PARAMS_PAGE_TYPE = "pageType";

    //页面类型
    public static final String PAGE_TYPE_ADD_DRIVER = "addDriver";
    /**
     * initPageTpe has no case for this value; the edit form is reached from the detail page
     * through openEdit instead.
     */
    public static final String PAGE_TYPE_EDIT_DRIVER = "editDriver";
    public static final String PAGE_TYPE_DETAIL_DRIVER = "driverDetail";

    /**
     * Posted on the activity-scoped bus after a successful add or after a successful update, just
     * before the page pops.
     */
    public static final String EVENT_ADD_DRIVER_SUCCESS = "addDriverSuccess"; // 添加司机成功
    /**
     * Set once in onCreate from the arguments. initPageTpe dereferences it, so the fragment has to
     * be created through newInstance.
     */
    private DriverPageType driverPageType;

    private XEditText et_driver_name;
    private XEditText et_driver_phone;
    private XEditText et_car_id_card;
    private XEditText et_urgent_name;
    private XEditText et_urgent_phone;
    private AppCompatImageView iv_id_card;
    private RelativeLayout rl_gps_info;
    private AppCompatTextView tv_gps_info;
    private AppCompatTextView tv_right_car_num;
    private AppCompatTextView tv_right_trailer_num;
    private AppCompatTextView tv_right_car_type;
    private AppCompatTextView tv_right_car_load;
    private AppCompatTextView tv_right_car_size;
    private RecyclerView rv_scope_list;
    private RecyclerView rv_list;
    private static String pageType = PAGE_TYPE_DETAIL_DRIVER;
    /**
     * Static, so it is shared by every instance. The value 0 (PARAMS_SEL_WORK) sends picker
     * results to the work image grid and batch upload ids to qualificationCertificateImg. Any
     * other value sends them to the certificate adapter and inspectionReportImg.
     */
    private static int selectImgsType = 1;
    //查询到的司机详情实体
    private DriverDetailEntity driverDetailEntity;
    /**
     * Filled from the fetched record in initSubData and sent as id in the update request.
     */
    private String driverId;
    //提交的基础参数
    private String driverName;
    private String driverPhone;
    private String contactName;
    private String contactPhone;
    private String cardNum;
    private String trailerNum;
    private String cardSize;
    /**
     * Holds the vehicle type id as text, not the shown name. It comes either from the type
     * dialog's bean id or from the record's vehicle type.
     */
    private String cardType;
    /**
     * Tonnage as typed, without the unit suffix the text view shows. checkInput validates this
     * field, not the view.
     */
    private String cardLoad;
    private String carIdCard;
    /**
     * Set from SelectScopeEntity.getSelIds or from the record's operation category; sent as
     * operationCategory.
     */
    private String scope;
    //提交的证件信息参数
    private String mainCardJustImg;
    /**
     * Like mainCardJustImg above, each certificate field holds the id string returned by an
     * upload. initIdentityImgs seeds them from the record, so an edit resends the images that were
     * not replaced.
     */
    private String mainCardBackImg;
    private String deputyCardJustImg;
    private String deputyCardBackImg;
    private String driverLicenseImg;
    private String drivingLicenseMainImg;
    private String drivingLicenseCoupletImg;
    private String hangLicenseMainImg;
    private String hangLicenseCoupletImg;
    /**
     * Set by the batch upload when selectImgsType is 0. initIdentityImgs also splits it on commas
     * to build showImages.
     */
    private String qualificationCertificateImg;
    private String insurancePolicyImg;
    /**
     * Set by the batch upload when selectImgsType is anything other than 0.
     */
    private String inspectionReportImg;
    private String compulsoryInsuranceImg;

    //关联gps 实体
    private GpsPlatformAccountEntity gpsPlatformEntity;
    /**
     * Shows scopes just chosen on another screen. scopeAdapter is used when displaying a fetched
     * record. Both attach themselves to rv_scope_list, so the last one set wins.
     */
    private SelScopeAdapter selScopeAdapter;
    //上传多张照片 View
    private AppCompatTextView tv_upload_more;
    /**
     * Expanding panel that holds the work image grid; rl_click_show toggles it.
     */
    private LinearLayoutCompat rl_more_img;
    private AppCompatTextView tv_cancel;

    private ScopeAdapter scopeAdapter;
    /**
     * Used by both initMoreImgAdapter (the editable GridImageAdapter) and initShowMoreImgAdapter
     * (the read-only ShowImagesAdapter); whichever ran last owns it.
     */
    private RecyclerView rv_work_list;
    public GridImageAdapter adapter;
    private AptitudeImgAdapter aptitudeImgAdapter;
    /**
     * The certificate row last tapped, together with its position in mSelPosition. The
     * single-upload callback fills this row, so tapping another row before an upload returns
     * retargets the result.
     */
    private AptitudeImgEntity aptitudeImgEntity;
    private int mSelPosition;
    /**
     * Media picked for the work image grid; the SEL_MORE_IMG callback replaces the whole list.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Work images already on the server, built from qualificationCertificateImg for read-only
     * display.
     */
    public List<LocalMedia> showImages = new ArrayList<>();

    /**
     * files holds the certificate adapter's batch pick and workFiles the work grid's pick.
     * uploadFiles is assigned one of those lists, not a copy, before uploadMoreFiles sends it.
     */
    private List<File> files = new ArrayList<>();
    private List<File> workFiles = new ArrayList<>();
    private List<File> uploadFiles = new ArrayList<>();

    /**
     * Value stored in selectImgsType when the work grid's picker is used.
     */
    private static final int PARAMS_SEL_WORK = 0;

    @Override
    public Object setLayout() {
        return R.layout.delegate_driver_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Unregistered in onDestroyView, so onTabSelectedEvent receives events only while the view
        // exists.
        EventBusActivityScope.getDefault(_mActivity).register(this);

        //车辆信息
        tv_right_car_num = $(R.id.tv_right_car_num);
        tv_right_trailer_num = $(R.id.tv_right_trailer_num);
        et_car_id_card = $(R.id.et_car_id_card);
        tv_right_car_type = $(R.id.tv_right_car_type);
        tv_right_car_load = $(R.id.tv_right_car_load);
        tv_right_car_size = $(R.id.tv_right_car_size);
        rv_scope_list = $(R.id.rv_scope_list);

        //司机信息
        et_driver_name = $(R.id.et_driver_name);
        et_driver_phone = $(R.id.et_driver_phone);
        et_urgent_name = $(R.id.et_urgent_name);
        et_urgent_phone = $(R.id.et_urgent_phone);
        rl_gps_info = $(R.id.rl_gps_info);
        tv_gps_info = $(R.id.tv_gps_info);

        //证件上传
        rv_list = $(R.id.rv_list);
        iv_id_card = $(R.id.iv_id_card);

        //多图上传
        rv_work_list = $(R.id.rv_work_list);
        tv_upload_more = $(R.id.tv_upload_more);
        rl_more_img = $(R.id.rl_more_img);

        tv_cancel = $(R.id.tv_cancel);

        // Runs after all the lookups above, because initPageTpe can reach initEvent and the
        // adapters, which use these views.
        initView();

        // Builds the certificate list in add mode (type 0) before any record exists. The method
        // runs again with type 1 or 2 as the page changes; each call reuses the adapter but adds
        // another divider decoration to rv_list.
        initDriverUploadImgAdapter(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments driverPageType stays null; newInstance supplies them.
        if (arguments != null) {
            driverPageType = (DriverPageType) arguments.getSerializable(PARAMS_PAGE_TYPE);

        }
    }

    public static DriverDetailDelegate newInstance(DriverPageType driverPageType) {
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_PAGE_TYPE, driverPageType);
        DriverDetailDelegate fragment = new DriverDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // tv_opera is made visible for every page type; each mode sets its text and click action
        // later.
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.rl_back).setOnClickListener(v -> pop());

        $(R.id.rl_click_show).setOnClickListener(v -> {
            // The scroll is posted to the handler, so it runs after this click has been handled
            // and the panel's new visibility can affect layout.
            if (rl_more_img.getVisibility() == View.GONE) {
                final Animation animation = AnimationUtils.loadAnimation(_mActivity, R.anim.open);
                rl_more_img.startAnimation(animation);
                rl_more_img.setVisibility(View.VISIBLE);
                Bao.getHandler().post(() -> ((NestedScrollView) $(R.id.ll_main)).fullScroll(NestedScrollView.FOCUS_DOWN));
            } else {
                final Animation animation = AnimationUtils.loadAnimation(_mActivity, R.anim.close);
                rl_more_img.startAnimation(animation);
                rl_more_img.setVisibility(View.GONE);
                Bao.getHandler().post(() -> ((NestedScrollView) $(R.id.ll_main)).fullScroll(NestedScrollView.FOCUS_DOWN));
            }
        });
        //添加不同的业务页面
        initPageTpe();
    }

    /**
     * Wires the vehicle input rows and registers the global callbacks. The add and edit setups
     * call it; the read-only detail mode does not.
     */
    private void initEvent() {
        $(R.id.rl_car_num).setOnClickListener(v -> {
            hideSoftInput();
            new VehicleDialog()
                    .setOnInputCarNumCompletedListener(s -> tv_right_car_num.setText(s))
                    .show(_mActivity.getSupportFragmentManager());
        });
        $(R.id.rl_trailer_num).setOnClickListener(v -> {
            hideSoftInput();
            new VehicleDialog()
                    .setOnInputCarNumCompletedListener(s -> tv_right_trailer_num.setText(s))
                    .show(_mActivity.getSupportFragmentManager());
        });
        $(R.id.rl_car_type).setOnClickListener(v -> {
            hideSoftInput();
            // With no cached vehicle types, this tap calls getCarType instead of opening the
            // filter dialog.
            if (SPUtil.getCarType() == null || SPUtil.getCarType().getData() == null) {
                getCarType();
            } else {
                CarTypeFiltrateDialog carTypeFiltrateDialog = new CarTypeFiltrateDialog(_mActivity);
                carTypeFiltrateDialog.setOnSubmitListener(bean -> {
                    tv_right_car_type.setText(bean.getNameCh());
                    // Only the name goes to the view; the numeric id is kept as text for
                    // submission.
                    cardType = String.valueOf(bean.getId());
                }).showPopupWindow();
            }
        });
        $(R.id.rl_car_load).setOnClickListener(v -> {
            hideSoftInput();
            UnitInputDialog unitInputDialog = new UnitInputDialog(_mActivity);
            unitInputDialog.setOnInputResultLisrener(car -> {
                // Loads above 100 are rejected. For example, "120" shows a toast and leaves
                // cardLoad as it was, while "30" stores "30" and shows "30 吨". Double.parseDouble
                // throws on text that is not a number.
                if (Double.parseDouble(car) > 100) {
                    ShowToast.showShortToast("请输入正确的车辆载重");
                } else {
                    cardLoad = car;
                    tv_right_car_load.setText(car + " 吨");
                }
            }).showPopupWindow();
        });
        $(R.id.rl_car_size).setOnClickListener(v -> {
            CarSizeInputDialog carSizeInputDialog = new CarSizeInputDialog(_mActivity);
            carSizeInputDialog.setOnInputResultListener(car -> {
                // Only the view is set; checkInput later copies its text into cardSize. This row
                // does not hide the soft keyboard first.
                tv_right_car_size.setText(car);
            }).showPopupWindow();
        });
        // A cropped image path delivered through ON_CROP is uploaded as the certificate for the
        // row last tapped.
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_CROP, (IGlobalCallback<String>) this::uploadIdentityFiles);
        initSelImgEvent();
    }

    /**
     * type is the page mode passed to the adapter and to initImgAdapterEvent: 0 add, 1 edit, 2
     * read-only, as the callers use it. The adapter is created once and reused.
     */
    private void initDriverUploadImgAdapter(int type) {
        if (aptitudeImgAdapter == null) {
            aptitudeImgAdapter = new AptitudeImgAdapter(_mActivity);
        }
        RecyclerViewDivider build =
                RecyclerViewDivider.with(_mActivity)
                        .size(ConvertUtils.dp2px(5))
                        .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                        .build();
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv_list.addItemDecoration(build);
        rv_list.setNestedScrollingEnabled(false);
        aptitudeImgAdapter.setAnimationFirstOnly(true);
        aptitudeImgAdapter.setPageType(type);
        rv_list.setAdapter(aptitudeImgAdapter);

        // Rows are rebuilt from driverDetailEntity, which is still null on the add page and before
        // the detail fetch returns.
        aptitudeImgAdapter.setNewData(AptitudeImgEntity.initData(driverDetailEntity));

        initImgAdapterEvent(type);
    }

    /**
     * Puts the editable work image grid into rv_work_list: four columns, up to 50 picks, with the
     * add tile opening the multi-picker. It also rebinds tv_upload_more to the work batch upload
     * through uploadImg.
     */
    private void initMoreImgAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(_mActivity, 4, GridLayoutManager.VERTICAL, false);
        rv_work_list.setLayoutManager(manager);
        adapter = new GridImageAdapter(_mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(50);
        rv_work_list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            if (selectList.size() > 0) {
                // The size check guards the get against an empty list. Only media whose mime type
                // maps to 1 open the preview.
                int pictureType = PictureMimeType.getMimeType(selectList.get(position).getMimeType());
                if (pictureType == 1) {
                    // 预览图片
                    PictureSelector.create(_mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                }
            }
        });
        uploadImg();
    }

    /**
     * Replaces the work grid with a read-only view of showImages, where tapping an image (view id
     * fiv) previews it. It also hides the cancel button that reUploadImg shows.
     */
    private void initShowMoreImgAdapter() {
        ShowImagesAdapter adapter1 = new ShowImagesAdapter();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(_mActivity, 4, GridLayoutManager.VERTICAL, false);
        rv_work_list.setLayoutManager(manager);
        rv_work_list.setAdapter(adapter1);

        adapter1.setNewData(showImages);
        adapter1.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.fiv == view.getId()) {
                PictureSelector.create(_mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, showImages);
            }
        });
        tv_cancel.setVisibility(View.GONE);
    }

    private void initImgAdapterEvent(int type) {
        // Every tap first records the row and its position, so a later single-upload result lands
        // on that row.
        aptitudeImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            aptitudeImgEntity = (AptitudeImgEntity) adapter.getData().get(position);
            mSelPosition = position;
            if (view.getId() == R.id.rl_click) {
                // Type 0 rows with no image open the camera, but only in add or edit mode. With an
                // image, a tap toggles the row open or closed. Type 1 rows always toggle.
                if (aptitudeImgEntity.getType() == 0) {
                    if (TextUtils.isEmpty(aptitudeImgEntity.getImgUrl())) {
                        if (type == 0 || type == 1) {
                            startCameraWithCheck();
                        }
                    } else {
                        aptitudeImgEntity.setOpen(!aptitudeImgEntity.isOpen());
                        aptitudeImgAdapter.openOrClose(position);
                    }
                }
                if (aptitudeImgEntity.getType() == 1) {
                    aptitudeImgEntity.setOpen(!aptitudeImgEntity.isOpen());
                    aptitudeImgAdapter.openOrClose(position);
                }
            }
            if (view.getId() == R.id.iv_id_card) {
                // In read-only mode, tapping the image previews it from the server by its stored
                // id. In add or edit mode it opens the camera to replace the image.
                if (type == 2) {
                    ImagePreview.getInstance()
                            .setContext(_mActivity)
                            .setImage("https://api.freight.example/file/getCertificateById?id=" + aptitudeImgEntity.getImgUrl())
                            .start();
                }
                if (type == 1 || type == 0) {
                    startCameraWithCheck();
                }
            }
        });
        aptitudeImgAdapter.setIOnSelImgListener(() -> {
            // Value 1 makes the SEL_MORE_IMG result fill files and the adapter's own picked list.
            selectImgsType = 1;
            BaoCamera.startMore(this, aptitudeImgAdapter.selectList);
        });

        aptitudeImgAdapter.setOnUploadMoreClickListener(() -> {
            // With nothing picked, only a toast is shown. Otherwise uploadFiles points at files,
            // and selectImgsType 1 sends the returned id to inspectionReportImg.
            if (files == null || files.size() == 0) {
                ShowToast.showLongCenterToast("请点击加号选择图片");
                return;
            }
            selectImgsType = 1;
            uploadFiles = files;
            uploadMoreFiles();
        });
    }

    /**
     * Add tile of the work grid. selectImgsType 0 routes the picked result to selectList and
     * workFiles.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        selectImgsType = PARAMS_SEL_WORK;
        BaoCamera.startMore(this, selectList);
    };

    private void initSelImgEvent() {
        // One handler serves both pickers, told apart only by the static selectImgsType set before
        // the picker opened. Each item's compressed path becomes the file queued for upload.
        CallbackManager.getInstance().addCallback(CallbackType.SEL_MORE_IMG, (IGlobalCallback<List>) list -> {
            if (selectImgsType == 0) {
                // The picked list replaces selectList, and workFiles is rebuilt from it, so only
                // the current pick is queued for upload.
                selectList = list;
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                workFiles.clear();
                for (Object item : list) {
                    LocalMedia media = (LocalMedia) item;
                    workFiles.add(new File(media.getCompressPath()));
                }
            } else {
                // Certificate adapter branch: its picked list and inner grid are replaced the same
                // way, and files is rebuilt from the new pick.
                aptitudeImgAdapter.selectList = list;
                aptitudeImgAdapter.adapter.setList(list);
                aptitudeImgAdapter.adapter.notifyDataSetChanged();
                files.clear();
                for (Object item : list) {
                    LocalMedia media = (LocalMedia) item;
                    files.add(new File(media.getCompressPath()));
                }
            }
        });
    }

    /**
     * Sends every file in uploadFiles as repeated "file" parts of one request. selectImgsType is
     * read when the response arrives, not when the request is sent, so a picker opened in between
     * changes where the id is stored.
     */
    private void uploadMoreFiles() {
        PostRequest postRequest = OkGo.post("https://api.freight.example/file/certificatesBatchUpload")//
                .tag(this)//
                .addFileParams("file", uploadFiles);
        postRequest.execute(new StringDataCallBack<UploadMoreEntity>(this, UploadMoreEntity.class) {
                    @Override
                    public void onSuccess(String response, UploadMoreEntity entity) {
                        super.onSuccess(response, entity);
                        // A failed response leaves both stored ids unchanged.
                        if (!entity.isSuccess()) return;
                        ShowToast.showLongCenterToast("上传成功");
                        if (selectImgsType == PARAMS_SEL_WORK) {
                            qualificationCertificateImg = entity.getFormatData();
                            KLog.e(qualificationCertificateImg);
                        } else {
                            inspectionReportImg = entity.getFormatData();
                            KLog.e(inspectionReportImg);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                });
    }

    /**
     * Uploads one file as proxyfile. The returned id is written into the row last tapped and into
     * the field named by that row's image name; a name not listed changes only the row.
     */
    private void uploadIdentityFiles(String s) {
        PostRequest postRequest = OkGo.post("https://api.freight.example/file/certificatesUpload")//
                .tag(this)//
                .params("proxyfile", new File(s));
        postRequest.execute(new StringDataCallBack<UploadIdentityEntity>(this, UploadIdentityEntity.class) {
                    @Override
                    public void onSuccess(String response, UploadIdentityEntity entity) {
                        super.onSuccess(response, entity);
                        if (!entity.isSuccess()) return;
                        aptitudeImgEntity.setImgUrl(entity.getData());
                        aptitudeImgEntity.setOpen(true);
                        aptitudeImgAdapter.openOrClose(mSelPosition);
                        // qualificationCertificateImg and inspectionReportImg have no case here;
                        // only the batch upload sets them.
                        switch (aptitudeImgEntity.getImgName()) {
                            case "mainCardJustImg":
                                mainCardJustImg = entity.getData();
                                break;
                            case "mainCardBackImg":
                                mainCardBackImg = entity.getData();
                                break;
                            case "deputyCardJustImg":
                                deputyCardJustImg = entity.getData();
                                break;
                            case "deputyCardBackImg":
                                deputyCardBackImg = entity.getData();
                                break;
                            case "driverLicenseImg":
                                driverLicenseImg = entity.getData();
                                break;
                            case "drivingLicenseMainImg":
                                drivingLicenseMainImg = entity.getData();
                                break;
                            case "drivingLicenseCoupletImg":
                                drivingLicenseCoupletImg = entity.getData();
                                break;
                            case "hangLicenseMainImg":
                                hangLicenseMainImg = entity.getData();
                                break;
                            case "hangLicenseCoupletImg":
                                hangLicenseCoupletImg = entity.getData();
                                break;
                            case "insurancePolicyImg":
                                insurancePolicyImg = entity.getData();
                                break;
                            case "compulsoryInsuranceImg":
                                compulsoryInsuranceImg = entity.getData();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void initPageTpe() {
        // Only the add and detail types act here. The detail fetch is posted 200 ms later on the
        // handler, and ll_main is made visible only when its response succeeds.
        switch (driverPageType.getType()) {
            case PAGE_TYPE_ADD_DRIVER:
                initAddDriver();
                break;
            case PAGE_TYPE_DETAIL_DRIVER:
                Bao.getHandler().postDelayed(this::getDriverDetail, 200);
                break;
            default:
                break;
        }
    }

    /**
     * 整体页面初始化
     */
    private void initAddDriver() {
        ((AppCompatTextView) $(R.id.tv_opera)).setText("提交");
        ((AppCompatTextView) $(R.id.tv_bottom_rob)).setText("提交");
        ((AppCompatTextView) $(R.id.tv_title)).setText("添加司机");
        //整体页面
        $(R.id.ll_main).setVisibility(View.VISIBLE);
        // 事件处理 司机详情页面无需进行事件处理
        initEvent();
        // GPS binding happens on BindGpsDelegate. Its result comes back as a
        // GpsPlatformAccountEntity event to onTabSelectedEvent.
        $(R.id.rl_gps_info).setOnClickListener(v -> start(new BindGpsDelegate()));
        $(R.id.tv_bottom_rob).setOnClickListener(v -> addDriver());
        $(R.id.tv_opera).setOnClickListener(v -> addDriver());
        // With no record to wait for, the certificate list and the editable work grid are set up
        // right away.
        initDriverUploadImgAdapter(0);
        initMoreImgAdapter();
    }

    /**
     * Turns the read-only detail into the edit form. It relabels the page, wires the input rows
     * through initEvent and points both buttons at updateInfo. Field values and image ids stay as
     * loaded from the record.
     */
    private void initEditDriver() {
        ((AppCompatTextView) $(R.id.tv_opera)).setText("修改");
        ((AppCompatTextView) $(R.id.tv_bottom_rob)).setText("修改");
        ((AppCompatTextView) $(R.id.tv_title)).setText("修改信息");

        initEvent();
        $(R.id.rl_gps_info).setOnClickListener(v -> start(new BindGpsDelegate()));
        $(R.id.tv_bottom_rob).setOnClickListener(v -> updateInfo());
        $(R.id.tv_opera).setOnClickListener(v -> updateInfo());

        //重置上传事件
        reUploadImg();
        // Type 1 lets empty certificate rows and image taps open the camera.
        initDriverUploadImgAdapter(1);
    }

    /**
     * Offers a re-upload of the work images. Tapping swaps in the editable grid. Cancel swaps back
     * to the saved images and restores this same offer.
     */
    private void reUploadImg() {
        tv_upload_more.setText("重新上传");
        tv_upload_more.setVisibility(View.VISIBLE);
        tv_upload_more.setOnClickListener(v -> {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setOnClickListener(v1 -> {
                initShowMoreImgAdapter();
                reUploadImg();
            });
            initMoreImgAdapter();
        });
    }

    /**
     * Binds tv_upload_more to upload the work grid's picks; an empty pick only shows a toast.
     */
    private void uploadImg() {
        tv_upload_more.setText("点击上传");
        tv_upload_more.setOnClickListener(v -> {
            if (workFiles == null || workFiles.size() == 0) {
                ShowToast.showLongCenterToast("请点击加号选择图片");
                return;
            }
            uploadFiles = workFiles;
            selectImgsType = PARAMS_SEL_WORK;
            uploadMoreFiles();
        });
    }

    /**
     * Read-only mode for a driver whose taskStatus is 0; both buttons open the edit form.
     */
    private void initDriverDetail() {
        ((AppCompatTextView) $(R.id.tv_opera)).setText("编辑");
        ((AppCompatTextView) $(R.id.tv_bottom_rob)).setText("编辑");
        $(R.id.tv_bottom_rob).setOnClickListener(v -> openEdit());
        $(R.id.tv_opera).setOnClickListener(v -> openEdit());
        ((AppCompatTextView) $(R.id.tv_title)).setText("司机详情");

        //初始化图片上传
        initDriverUploadImgAdapter(2);
    }

    /**
     * Mode for taskStatus 1: both buttons open the driver's current task order instead of editing.
     * The certificate list keeps the type 2 setup from initIdentityImgs.
     */
    private void initWorkDriverDetail() {
        ((AppCompatTextView) $(R.id.tv_opera)).setText("查看订单");
        ((AppCompatTextView) $(R.id.tv_bottom_rob)).setText("查看订单");
        $(R.id.tv_bottom_rob).setOnClickListener(v -> orderInfoPage());
        $(R.id.tv_opera).setOnClickListener(v -> orderInfoPage());
        ((AppCompatTextView) $(R.id.tv_title)).setText("司机详情-承运中");
    }

    /**
     * Copies the record into the submission fields, so an edit with no changes resends the stored
     * values. Numbers become text by concatenation; for example, vehicle type 3 becomes "3". The
     * GPS entity is rebuilt only when the record has a platform; otherwise gpsPlatformEntity is
     * left as it was.
     */
    private void initSubData() {
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) return;
        driverId = driverDetailEntity.getData().getId() + "";
        driverName = driverDetailEntity.getData().getMainDriver();
        driverPhone = driverDetailEntity.getData().getMainDriverMobile();
        contactName = driverDetailEntity.getData().getDeputyDriver();
        contactPhone = driverDetailEntity.getData().getDeputyDriverMobile();
        cardNum = driverDetailEntity.getData().getNumberPlates();
        cardType = driverDetailEntity.getData().getVehicleType() + "";
        cardSize = driverDetailEntity.getData().getSpecifications();
        cardLoad = driverDetailEntity.getData().getLoads() + "";
        scope = driverDetailEntity.getData().getOperationCategory();
        //gps 信息
        if (driverDetailEntity.getData().getLogisticsGpsPlatforms() != null) {
            gpsPlatformEntity = new GpsPlatformAccountEntity();
            gpsPlatformEntity.setGpsCode(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsCode());
            gpsPlatformEntity.setGpsAccount(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsAcount());
            gpsPlatformEntity.setGpsName(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsName());
            gpsPlatformEntity.setGpsPass(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsPassword());
            gpsPlatformEntity.setGpsId(driverDetailEntity.getData().getLogisticsGpsPlatforms().getId() + "");
        }
    }

    private void showDriverInfo() {
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) return;
        // Only taskStatus 0 and 1 choose a mode; any other value keeps the labels set so far.
        int taskStatus = driverDetailEntity.getData().getTaskStatus();
        if (taskStatus == 0) {
            initDriverDetail();
        } else if (taskStatus == 1) {
            initWorkDriverDetail();
        }
    }

    private void setDriverData() {
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) return;
        // Load and GPS name are formatted through string resources. Without a GPS platform the
        // label keeps the unbound text.
        String carLoad = String.format(getString(R.string.text_card_load), String.valueOf(driverDetailEntity.getData().getLoads()));
        String gpsName = "暂未绑定";
        if (driverDetailEntity.getData().getLogisticsGpsPlatforms() != null) {
            gpsName = driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsName();
            gpsName = String.format(getString(R.string.text_card_gps), gpsName);
        }
        et_driver_name.setTextEx(driverDetailEntity.getData().getMainDriver());
        et_driver_phone.setTextEx(driverDetailEntity.getData().getMainDriverMobile());
        et_urgent_name.setTextEx(driverDetailEntity.getData().getDeputyDriver());
        et_car_id_card.setTextEx(driverDetailEntity.getData().getMainDrivingNumber());

        et_urgent_phone.setTextEx(driverDetailEntity.getData().getDeputyDriverMobile());
        tv_right_car_num.setText(driverDetailEntity.getData().getNumberPlates());
        tv_right_car_type.setText(driverDetailEntity.getData().getVehicleTypeText());
        tv_right_car_load.setText(carLoad);
        tv_right_trailer_num.setText(driverDetailEntity.getData().getMountNumber());
        tv_right_car_size.setText(driverDetailEntity.getData().getSpecifications());
        rl_gps_info.setBackgroundResource(R.drawable.border_blue_2dp);
        tv_gps_info.setText(gpsName);
        // The record's scopes use the display adapter, and the editable scope row rl_scope is
        // hidden.
        initScopeItemsAdapter();
        $(R.id.rl_scope).setVisibility(View.GONE);
        $(R.id.rv_scope_list).setVisibility(View.VISIBLE);
        //设置为不可编辑
        closeEdit();
    }

    private void addDriver() {
        // checkInput both validates and copies the views into the submission fields, so it has to
        // run before commitDriverInfo.
        if (!checkInput()) return;
        commitDriverInfo();
    }

    private void initSubItemsAdapter() {
        // A new SelScopeAdapter is created on each scope event, and each call adds another
        // RecyclerItemDecoration to rv_scope_list.
        selScopeAdapter = new SelScopeAdapter();
        rv_scope_list.addItemDecoration(new RecyclerItemDecoration(6, 4));
        rv_scope_list.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        rv_scope_list.setNestedScrollingEnabled(false);
        selScopeAdapter.setAnimationFirstOnly(true);
        rv_scope_list.setAdapter(selScopeAdapter);
    }

    private void initScopeItemsAdapter() {
        scopeAdapter = new ScopeAdapter();
        rv_scope_list.addItemDecoration(new RecyclerItemDecoration(6, 4));
        rv_scope_list.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        rv_scope_list.setNestedScrollingEnabled(false);
        scopeAdapter.setAnimationFirstOnly(true);
        rv_scope_list.setAdapter(scopeAdapter);
    }

    /**
     * 添加司机信息
     */
    private void commitDriverInfo() {
        // Sends every submission field plus the user id and GPS account. gpsPlatformEntity is
        // dereferenced, and checkInput has already required it to be non-null. Image fields that
        // were never uploaded are passed as null.
        PostRequest postRequest = OkGo.post("https://api.freight.example/user/vehicle/insertUserVehicle")//
                .tag(this)//
                .params("uid", AccountStatusManager.getUserID())
                .params("gpsPlatform", gpsPlatformEntity.getGpsCode())
                .params("gpsAcount", gpsPlatformEntity.getGpsAccount())
                .params("gpsPassword", gpsPlatformEntity.getGpsPass())
                .params("mainDriverMobile", driverPhone)
                .params("specifications", cardSize)
                .params("loads", cardLoad)
                .params("deputyDriverMobile", contactPhone)
                .params("numberPlates", cardNum)
                .params("deputyDriver", contactName)
                .params("mainDriver", driverName)
                .params("vehicleType", cardType)
                .params("operationCategory", scope)
                .params("mountNumber", trailerNum)
                .params("mainDrivingNumber", carIdCard)
                .params("passWord", "123456")
                .params("mainCardBackImg", mainCardBackImg)
                .params("mainCardJustImg", mainCardJustImg)
                .params("deputyCardBackImg", deputyCardBackImg)
                .params("deputyCardJustImg", deputyCardJustImg)
                .params("driverLicenseImg", driverLicenseImg)
                .params("drivingLicenseMainImg", drivingLicenseMainImg)
                .params("drivingLicenseCoupletImg", drivingLicenseCoupletImg)
                .params("hangLicenseMainImg", hangLicenseMainImg)
                .params("hangLicenseCoupletImg", hangLicenseCoupletImg)
                .params("qualificationCertificateImg", qualificationCertificateImg)
                .params("insurancePolicyImg", insurancePolicyImg)
                .params("inspectionReportImg", inspectionReportImg)
                .params("compulsoryInsuranceImg", compulsoryInsuranceImg);
        postRequest.execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
            @Override
            public void onSuccess(String response, BaseEntity entity) {
                super.onSuccess(response, entity);
                // On success other screens are told through EVENT_ADD_DRIVER_SUCCESS and this page
                // closes. On failure the page stays open with the form intact.
                if (entity.isSuccess()) {
                    ShowToast.showLongCenterToast("添加成功");
                    EventBusActivityScope.getDefault(_mActivity).post(EVENT_ADD_DRIVER_SUCCESS);
                    pop();
                }
            }
        });
    }

    private void updateInfo() {
        // Same order as addDriver: checkInput fills the fields that the request then reads.
        if (!checkInput()) return;
        updateDriverInfo();
    }

    private void updateDriverInfo() {
        KLog.e(insurancePolicyImg);
        KLog.e(inspectionReportImg);
        // Same fields as the add request plus id; mainDrivingNumber and passWord are not sent. uid
        // comes from getUserId rather than AccountStatusManager.
        PostRequest postRequest = OkGo.post("https://api.freight.example/user/vehicle/updateUserVehicle")//
                .tag(this)//
                .params("id", driverId)
                .params("uid", getUserId())
                .params("gpsPlatform", gpsPlatformEntity.getGpsCode())
                .params("gpsAcount", gpsPlatformEntity.getGpsAccount())
                .params("gpsPassword", gpsPlatformEntity.getGpsPass())
                .params("mainDriverMobile", driverPhone)
                .params("specifications", cardSize)
                .params("loads", cardLoad)
                .params("deputyDriverMobile", contactPhone)
                .params("numberPlates", cardNum)
                .params("deputyDriver", contactName)
                .params("mainDriver", driverName)
                .params("vehicleType", cardType)
                .params("operationCategory", scope)
                .params("mountNumber", trailerNum)
                .params("mainCardBackImg", mainCardBackImg)
                .params("mainCardJustImg", mainCardJustImg)
                .params("deputyCardBackImg", deputyCardBackImg)
                .params("deputyCardJustImg", deputyCardJustImg)
                .params("driverLicenseImg", driverLicenseImg)
                .params("drivingLicenseMainImg", drivingLicenseMainImg)
                .params("drivingLicenseCoupletImg", drivingLicenseCoupletImg)
                .params("hangLicenseMainImg", hangLicenseMainImg)
                .params("hangLicenseCoupletImg", hangLicenseCoupletImg)
                .params("qualificationCertificateImg", qualificationCertificateImg)
                .params("insurancePolicyImg", insurancePolicyImg)
                .params("inspectionReportImg", inspectionReportImg)
                .params("compulsoryInsuranceImg", compulsoryInsuranceImg);
        postRequest.execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
            @Override
            public void onSuccess(String response, BaseEntity entity) {
                super.onSuccess(response, entity);
                if (entity.isSuccess()) {
                    KLog.e();
                    ShowToast.showLongCenterToast("修改成功");
                    EventBusActivityScope.getDefault(_mActivity).post(EVENT_ADD_DRIVER_SUCCESS);
                    pop();
                }
            }
        });
    }

    private void getDriverDetail() {
        // Fetches the record by the id carried in driverPageType.
        PostRequest postRequest = OkGo.post("https://api.freight.example/user/vehicle/selectVehicleById")//
                .tag(this)//
                .params("uid", getUserId())
                .params("id", driverPageType.getId());
        postRequest.execute(new StringDataCallBack<DriverDetailEntity>(this, DriverDetailEntity.class) {
            @Override
            public void onSuccess(String response, DriverDetailEntity entity) {
                super.onSuccess(response, entity);
                if (entity.isSuccess()) {
                    // The order matters. initIdentityImgs seeds the image ids and the read-only
                    // image lists. initSubData copies the form values. setDriverData fills and
                    // locks the views. showDriverInfo runs last, so its labels and button actions
                    // override the earlier setup.
                    driverDetailEntity = entity;

                    $(R.id.ll_main).setVisibility(View.VISIBLE);
                    //初始化身份证信息
                    initIdentityImgs();
                    //初始基础内容
                    initSubData();
                    setDriverData();
                    //显示不同业务状态的司机详情
                    showDriverInfo();
                }
            }
        });
    }

    /**
     * With no data it shows a toast and closes the page. Otherwise it seeds every certificate id
     * field from the record and builds the saved work images by splitting
     * qualificationCertificateImg on commas; for example, "a,b" gives two images. The upload
     * button is hidden, because this runs only for the fetched record.
     */
    private void initIdentityImgs() {
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) {
            ShowToast.showLongCenterToast("司机数据异常, 请联系管理员");
            pop();
            return;
        }
        DriverDetailEntity.DataBean data = driverDetailEntity.getData();
        mainCardJustImg = data.getMainCardJustImg();
        mainCardBackImg = data.getMainCardBackImg();
        deputyCardJustImg = data.getDeputyCardJustImg();
        deputyCardBackImg = data.getDeputyCardBackImg();
        driverLicenseImg = data.getDriverLicenseImg();
        drivingLicenseMainImg = data.getDrivingLicenseMainImg();
        drivingLicenseCoupletImg = data.getDrivingLicenseCoupletImg();
        hangLicenseMainImg = data.getHangLicenseMainImg();
        hangLicenseCoupletImg = data.getHangLicenseCoupletImg();
        qualificationCertificateImg = data.getQualificationCertificateImg();
        insurancePolicyImg = data.getInsurancePolicyImg();
        inspectionReportImg = data.getInspectionReportImg();
        compulsoryInsuranceImg = data.getCompulsoryInsuranceImg();
        // The certificate adapter's saved images come from the record's inspection report list.
        aptitudeImgAdapter.showImages = ShowImagesAdapter.convertImageData(data.getUserVehicleInspectionReport());
        showImages = ShowImagesAdapter.convertImageList(Arrays.asList(qualificationCertificateImg.split(",")));
        initShowMoreImgAdapter();
        tv_upload_more.setVisibility(View.GONE);
        initDriverUploadImgAdapter(2);
    }

    /**
     * Copies the text inputs into the submission fields before any check, so those fields change
     * even when a check fails. Checks run in order and stop at the first failure with a toast.
     * cardType and cardLoad are not read from views; only the dialogs or the fetched record set
     * them.
     */
    private boolean checkInput() {
        driverName = et_driver_name.getTextEx();
        driverPhone = et_driver_phone.getTextEx();
        carIdCard = et_car_id_card.getTextEx();
        contactName = et_urgent_name.getTextEx();
        contactPhone = et_urgent_phone.getTextEx();
        cardNum = tv_right_car_num.getText().toString();
        trailerNum = tv_right_trailer_num.getText().toString();
        cardSize = tv_right_car_size.getText().toString();
        if (TextUtils.isEmpty(driverName)) {
            ShowToast.showShortToast("司机姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverPhone)) {
            ShowToast.showShortToast("司机联系方式不能为空");
            return false;
        }
        if (!RegexUtils.isMobileExact(driverPhone)) {
            ShowToast.showShortToast("司机联系方式有误，请确认后再试");
            return false;
        }
        if (TextUtils.isEmpty(carIdCard)) {
            ShowToast.showShortToast("驾驶证号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(contactName)) {
            ShowToast.showShortToast("副驾驶姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            ShowToast.showShortToast("副驾驶联系方式不能为空");
            return false;
        }
        // Identical phone strings are rejected even when both are valid, and this runs before the
        // co-driver's format check.
        if (contactPhone.equals(driverPhone)) {
            ShowToast.showShortToast("副驾驶联系方式不能与司机相同");
            return false;
        }
        if (!RegexUtils.isMobileExact(contactPhone)) {
            ShowToast.showShortToast("副驾驶联系方式有误，请确认后再试");
            return false;
        }
        if (TextUtils.isEmpty(cardNum)) {
            ShowToast.showShortToast("车牌号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(trailerNum)) {
            ShowToast.showShortToast("挂车车牌号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cardType)) {
            ShowToast.showShortToast("车辆类型不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cardLoad)) {
            ShowToast.showShortToast("车辆载重不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cardSize)) {
            ShowToast.showShortToast("请点击输入您的车辆规格");
            return false;
        }
        //需要绑定 gps 信息
        if (gpsPlatformEntity == null || TextUtils.isEmpty(gpsPlatformEntity.getGpsName())) {
            ShowToast.showShortToast("请设置您的 GPS 平台信息");
            return false;
        }
        return true;
    }

    /**
     * Locks only the five text inputs. The vehicle rows get listeners from this class only when
     * initEvent runs in edit mode.
     */
    private void closeEdit() {
        //司机信息
        et_driver_name.setEnabled(false);
        et_driver_phone.setEnabled(false);
        et_car_id_card.setEnabled(false);
        et_urgent_name.setEnabled(false);
        et_urgent_phone.setEnabled(false);
    }

    /**
     * Shows the keyboard on the name field, unlocks the inputs, then rebuilds the page as the edit
     * form.
     */
    private void openEdit() {
        //司机信息
        KeyboardUtils.showSoftInput(et_driver_name);
        et_driver_name.setEnabled(true);
        et_driver_phone.setEnabled(true);
        et_car_id_card.setEnabled(true);
        et_urgent_name.setEnabled(true);
        et_urgent_phone.setEnabled(true);
        //更新页面信息为可编辑状态
        initEditDriver();
    }

    private void orderInfoPage() {
        // Replaces this page with the order detail for the driver's current task. The button that
        // calls it is wired only after the fetch has set driverDetailEntity.
        startWithPop(NewOrderDetailDelegate.newInstance(driverDetailEntity.getData().getTaskOrder()));
    }

    @Subscribe
    public void onTabSelectedEvent(Object object) {
        if (object == null) return;
        if (object instanceof GpsPlatformAccountEntity) {
            gpsPlatformEntity = ((GpsPlatformAccountEntity) object);
            rl_gps_info.setBackgroundResource(R.drawable.border_blue_2dp);
            tv_gps_info.setText("已绑定 " + gpsPlatformEntity.getGpsName() + " GPS 平台");
        }
        if (object instanceof SelectScopeEntity) {
            SelectScopeEntity entity = (SelectScopeEntity) object;
            initSubItemsAdapter();
            // An empty selection shows the placeholder row and keeps the previous scope value. A
            // non-empty one shows the chosen scopes and stores their ids.
            if (entity.getScopes().size() == 0) {
                $(R.id.rl_scope).setVisibility(View.VISIBLE);
                $(R.id.rv_scope_list).setVisibility(View.GONE);
            } else {
                $(R.id.rl_scope).setVisibility(View.GONE);
                $(R.id.rv_scope_list).setVisibility(View.VISIBLE);
                selScopeAdapter.setNewData(entity.getScopes());
                scope = entity.getSelIds();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onBindView.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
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
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
    }

}
