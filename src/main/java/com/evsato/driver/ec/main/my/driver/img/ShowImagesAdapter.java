/*
 * Shows uploaded images in a read-only grid, and converts server image ids into LocalMedia for
 * this grid and the picture preview. Each conversion stores the bare id in compressPath, which
 * convert appends to the certificate endpoint. It stores the full endpoint address in path, for
 * the external previewer.
 */
package com.evsato.driver.ec.main.my.driver.img;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.driver.detail.DriverDetailEntity;
import com.evsato.driver.ec.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ShowImagesAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private RequestOptions requestOptions;

    public ShowImagesAdapter() {
        super(R.layout.gv_filter_image);
        addChildClickViewIds(R.id.fiv);
        // Built once and shared by every bind; autoClone makes any later change produce a copy
        // instead of altering the shared options.
        requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(10))
                .autoClone();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // Hides the delete control, since this grid only displays images.
        helper.setVisible(R.id.ll_del, false);

        Glide.with(getContext())
                .load("https://api.certificates.example/file/getCertificateById?id=" + item.getCompressPath())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.fiv));

    }

    /**
     * Returns a new empty list, never null, when the input is null or empty; otherwise one
     * LocalMedia per report, in input order.
     */
    public static List<LocalMedia> convertImageData(List<DriverDetailEntity.DataBean.UserVehicleInspectionReportBean> imageEntityList) {
        List<LocalMedia> images = new ArrayList<>();
        if (imageEntityList != null && imageEntityList.size() > 0) {
            for (DriverDetailEntity.DataBean.UserVehicleInspectionReportBean image: imageEntityList) {
                LocalMedia media = new LocalMedia();
                media.setCompressPath(image.getImg());
                media.setPath("https://api.certificates.example/file/getCertificateById?id=" + image.getImg());
                images.add(media);
            }
        }
        return images;
    }

    /**
     * Does the same as convertImageData for a plain list of id strings.
     */
    public static List<LocalMedia> convertImageList(List<String> imageEntityList) {
        List<LocalMedia> images = new ArrayList<>();
        if (imageEntityList != null && imageEntityList.size() > 0) {
            for (String image: imageEntityList) {
                LocalMedia media = new LocalMedia();
                media.setCompressPath(image);
                media.setPath("https://api.certificates.example/file/getCertificateById?id=" + image);
                images.add(media);
            }
        }
        return images;
    }

}
