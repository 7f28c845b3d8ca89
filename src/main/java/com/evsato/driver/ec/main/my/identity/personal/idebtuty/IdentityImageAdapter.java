/*
 * Binds one upload slot per certificate type, showing a placeholder and an upload prompt until the
 * row has a file id, then a view prompt and the server image for that id.
 */
package com.evsato.driver.ec.main.my.identity.personal.idebtuty;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.identity.personal.certificates.CertificatesTypeEntity;
import com.evsato.driver.ec.utils.GlideRoundTransform;

public class IdentityImageAdapter
        extends BaseQuickAdapter<CertificatesTypeEntity.DataBean, BaseViewHolder> {

    public IdentityImageAdapter() {
        super(R.layout.item_identity_img);
        // Registers iv_id_card for child clicks, so taps reach the delegate's child-click listener
        // with that image view.
        addChildClickViewIds(R.id.iv_id_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertificatesTypeEntity.DataBean item) {
        // Text and placeholder are reset on every bind, so a recycled row never keeps the image or
        // prompt of the row it showed before.
        helper.setText(R.id.tv_item_name, item.getName())
                .setText(R.id.tv_info, "点击上传" + item.getName())
                .setImageResource(
                        R.id.iv_id_card,
                        GetIdentityDefaultImg.getImg4Type(item.getCertificates())
                );
        // A file id switches the prompt to the view wording and loads the stored image by id with
        // the same rounded transform the delegate uses for local crops.
        if (!TextUtils.isEmpty(item.getLicenceFile())) {
            helper.setText(R.id.tv_info, "点击查看" + item.getName());
            RequestOptions options = new RequestOptions();
            options.transform(new GlideRoundTransform(10));
            options.autoClone();
            Glide.with(getContext())
                    .load("https://api.freight-app.example/file/getCertificateById?id=" + item.getLicenceFile())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_id_card));
        }
    }
}
