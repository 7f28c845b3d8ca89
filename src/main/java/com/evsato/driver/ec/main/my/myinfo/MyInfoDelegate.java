/*
 * Shows the signed-in user's profile (an avatar image or a text placeholder, nickname, account,
 * sex and email) and lets the user edit the nickname, sex, email and avatar. Edits are held in the
 * pending fields and sent together by updateUserInfo. Only after a successful reply does
 * changeInfo copy them into the views and clear them. An avatar change runs a camera or album
 * pick, a square UCrop crop, the ON_CROP callback registered in initEvent, a file upload, and
 * finally updateUserInfo with the returned logo URL. The login and pay password screens are
 * started from here as child delegates.
 */
package com.evsato.driver.ec.main.my.myinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.yalantis.ucrop.UCrop;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.MyDelegate;
import com.evsato.driver.ec.main.my.identity.personal.certificates.UploadIdentityEntity;
import com.evsato.driver.ec.main.my.myinfo.sex.SelTextItemDialog;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.input.KeyboardInputDialog;
import com.evsato.driver.ec.utils.head.GlideCircleBorderTransform;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.ui.camera.BaoCamera;
import com.evsato.driver.ui.camera.CameraImageBean;
import com.evsato.driver.util.callback.CallbackManager;
import com.evsato.driver.util.callback.CallbackType;
import com.evsato.driver.util.callback.IGlobalCallback;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class MyInfoDelegate extends BaseDelegate {
    private AppCompatImageView iv_head;
    private AppCompatTextView tv_nickname, tv_account, tv_address_detail, tv_right_address, tv_right_sex,
            tv_right_name, tv_name, tv_right_mail;
    private AppCompatImageView iv_sex;
    //update
    private String userHeadUrl, mNickName, mEmail, mSex, mAddress, mAddressDetail;

    @Override
    public Object setLayout() {
        return R.layout.delegate_my_info;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_account = $(R.id.tv_account);
        tv_nickname = $(R.id.tv_nickname);
        tv_right_name = $(R.id.tv_right_name);
        tv_right_mail = $(R.id.tv_right_mail);
        tv_right_sex = $(R.id.tv_right_sex);
        iv_sex = $(R.id.iv_sex);
        // initView runs first, so the title, back button and initial values are in place before
        // the listeners and the crop callback are registered.
        initView();
        initEvent();
    }

    private void initView() {
        $(R.id.rl_back).setOnClickListener(v -> pop());
        ((AppCompatTextView) $(R.id.tv_title)).setText("我的信息");
        initContent();
    }

    private void initContent() {
        String headUrl = getUserEntity().getLogo();
        String nickName = getUserEntity().getNickName();
        String account = getUserEntity().getMobile();
        // Sex defaults to "1" when the entity has none. "1" shows the male label and icon, and any
        // other value shows the female ones, so "2" and "0" both display as female.
        String sex = "1";
        if (getUserEntity().getSex() != null && !TextUtils.isEmpty(getUserEntity().getSex()))
            sex = getUserEntity().getSex();
        String userAccount = String.format(getString(R.string.text_user_account), account);
        String mail = getUserEntity().getEmail();
        // With no logo URL, tv_name shows the entity's getImageHead text in the avatar slot.
        // Otherwise the image is loaded through a circular border transform.
        if (TextUtils.isEmpty(headUrl)) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(getUserEntity().getImageHead());
        } else {
            showImgHead();
            RequestOptions options = RequestOptions.bitmapTransform(new
                    GlideCircleBorderTransform(4, R.color.app_main_color));
            Glide.with(_mActivity).load(headUrl).apply(options).into(iv_head);
        }
        tv_nickname.setText(nickName);
        tv_right_name.setText(nickName);
        tv_account.setText(userAccount);
        tv_right_sex.setText(sex.equals("1") ? "男" : "女");
        iv_sex.setImageResource(sex.equals("1") ? R.mipmap.icon_male : R.mipmap.icon_female);
        tv_right_mail.setText(mail);
    }

    /**
     * Runs only after the server has accepted an update. Each non-empty pending value is pushed
     * into its views and then cleared, so a later updateUserInfo does not resend it. For example,
     * once a nickname-only edit succeeds, a following sex edit sends just uid and sex. A failed
     * update leaves the values set, so they go out again with the next update.
     */
    private void changeInfo() {
        if (!TextUtils.isEmpty(userHeadUrl)) {
            showImgHead();
            RequestOptions options = RequestOptions.bitmapTransform(new
                    GlideCircleBorderTransform(4, R.color.app_main_color));
            Glide.with(_mActivity).load(userHeadUrl).apply(options).into(iv_head);
            userHeadUrl = "";
        }
        if (!TextUtils.isEmpty(mNickName)) {
            tv_nickname.setText(mNickName);
            tv_right_name.setText(mNickName);
            mNickName = "";
        }
        if (!TextUtils.isEmpty(mSex)) {
            tv_right_sex.setText(mSex.equals("1") ? "男" : "女");
            iv_sex.setImageResource(mSex.equals("1") ? R.mipmap.icon_male : R.mipmap.icon_female);
            mSex = "";
        }
        if (!TextUtils.isEmpty(mEmail)) {
            tv_right_mail.setText(mEmail);
            mEmail = "";
        }
    }

    private void initEvent() {
        $(R.id.view_set_img).setOnClickListener(v -> startCameraWithCheck());
        $(R.id.rl_nick_name).setOnClickListener(v ->
                new KeyboardInputDialog(_mActivity).setHindInfo("请输入姓名").setTitle("修改姓名").setOnSubmitListener(text -> {
                    // The right-hand name row changes at once, while the header tv_nickname
                    // changes only in changeInfo, after the server confirms.
                    mNickName = text;
                    tv_right_name.setText(mNickName);
                    updateUserInfo();
                })
                        .showPopupWindow());
        $(R.id.rl_sex).setOnClickListener(v ->
                new SelTextItemDialog(_mActivity).setOnSubmitListener(entity -> {
                    // The dialog entity's id is the sex code sent to the server, and its text is
                    // shown as it is.
                    mSex = entity.getId();
                    tv_right_sex.setText(entity.getText());
                    iv_sex.setImageResource(entity.getId().equals("1") ? R.mipmap.icon_male : R.mipmap.icon_female);
                    updateUserInfo();
                }).showPopupWindow());
        $(R.id.rl_mail).setOnClickListener(v -> {
            new KeyboardInputDialog(_mActivity).setHindInfo("请输入邮箱地址").isEmail(true)
                    .setTitle("修改邮箱").setOnSubmitListener(text -> {
                // Unlike nickname and sex, the email row is left unchanged until the server
                // confirms.
                mEmail = text;
                updateUserInfo();
            }).showPopupWindow();
        });
        $(R.id.tv_update_pass).setOnClickListener(v -> start(new UpdatePasswordDelegate(), 2));
        //有支付密码
        if (MyDelegate.isSetPass) {
            ((AppCompatTextView) $(R.id.tv_pay_pass)).setText("修改支付密码");
            $(R.id.tv_pay_pass).setOnClickListener(v -> start(UpdatePayPassDelegate.newInstance("updatePayPass"), 2));
        } else {
            $(R.id.tv_pay_pass).setOnClickListener(v -> start(UpdatePayPassDelegate.newInstance("addPayPass"), 2));
        }

        // onActivityResult invokes this with the cropped file path. The local file is shown at
        // once, then uploaded to obtain a server URL.
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, (IGlobalCallback<String>) args -> {
            showImgHead();
            RequestOptions options = RequestOptions.bitmapTransform(new
                    GlideCircleBorderTransform(4, R.color.app_main_color));
            Glide.with(_mActivity).load(args).apply(options).into(iv_head);
            uploadFile(args);
        });
    }

    /**
     * 修改个人资料
     */
    private void updateUserInfo() {
        // Sends uid plus only the pending fields that are non-empty. For an avatar change,
        // userHeadUrl is set by uploadFile just before this call.
        PostRequest request = OkGo.post("https://api.driver-app.example/user/submitUserInfoById");
        request.tag(this);
        request.params("uid", AccountStatusManager.getUserID());
        if (!TextUtils.isEmpty(userHeadUrl)) request.params("logo", userHeadUrl);
        if (!TextUtils.isEmpty(mNickName)) request.params("nickName", mNickName);
        if (!TextUtils.isEmpty(mSex)) request.params("sex", mSex);
        if (!TextUtils.isEmpty(mEmail)) request.params("email", mEmail);
        request.execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
            @Override
            public void onSuccess(String s, BaseEntity entity) {
                super.onSuccess(s, entity);
                // A reply whose isSuccess is false leaves both the views and the pending fields
                // unchanged.
                if (!entity.isSuccess()) return;
                changeInfo();
                ShowToast.showShortToast("修改成功");
            }
        });
    }

    /**
     * 上传文件
     *
     * @param path 文件路径
     */
    private void uploadFile(String path) {
        PostRequest request = OkGo.post("https://api.driver-app.example/file/upload").tag(this);
        // The file is sent as the "proxyfile" parameter. On success, the returned data string
        // becomes userHeadUrl and a profile update follows, so an avatar change takes two requests
        // in a row.
        request.params("proxyfile", new java.io.File(path));
        request.execute(new StringDataCallBack<UploadIdentityEntity>(this, UploadIdentityEntity.class) {
            @Override
            public void onSuccess(String s, UploadIdentityEntity entity) {
                super.onSuccess(s, entity);
                if (entity.isSuccess()) {
                    userHeadUrl = entity.getData();
                    updateUserInfo();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK, so cancelled results are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                //拍照
                case 4:
                    // The capture location from CameraImageBean serves as both crop input and
                    // output, so the crop overwrites the photo. Both pick paths crop to a 1:1
                    // ratio capped at 400 x 400.
                    Uri source = CameraImageBean.getInstance().getPath();
                    if (getContext() != null) {
                        UCrop.of(source, source)
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(400, 400)
                                .start(getContext(), this);
                    }
                    break;
                //打开相册
                case 5:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Album picks are cropped into a new file from BaoCamera.createCropFile,
                        // which leaves the gallery image untouched.
                        String cachePhoto = BaoCamera.createCropFile().getPath();
                        if (!(uri == null)&&getContext() != null){
                            UCrop.of(uri, Uri.parse(cachePhoto))
                                    .withAspectRatio(1, 1)
                                    .withMaxResultSize(400, 400)
                                    .start(getContext(), this);
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped path goes to the ON_CROP callback. Nothing happens if no
                    // callback is registered or UCrop returned no output.
                    Uri resultUri = UCrop.getOutput(data);
                    IGlobalCallback callback = CallbackManager
                            .getInstance()
                            .getCallback(CallbackType.ON_CROP);
                    if (callback != null && resultUri != null) {
                        callback.executeCallback(resultUri.getPath());
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(getContext(), "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * 显示图片头像
     */
    private void showImgHead() {
        // Switches the avatar slot from the text placeholder to the image, and is called before
        // every avatar load.
        iv_head.setVisibility(View.VISIBLE);
        tv_name.setVisibility(View.GONE);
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
    public Context getBaseContext() {
        return _mActivity;
    }

    /**
     * This screen gives BaseDelegate no main view id and no VaryViewHelper.
     */
    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }
}
