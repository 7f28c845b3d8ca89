/*
 * Renders a waybill's log entries as a timeline, one row per entry, each with status text and
 * operation time. When an entry has a voucher image or driver images, the row reveals its image
 * area and fills a nested three-column grid. Each image is fetched by appending its id string to a
 * fixed file endpoint. Tapping an image opens ImagePreview on that same address.
 */
package com.evsato.driver.ec.driver.order.timeline;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.driver.detail.WaybillLogs;
import com.evsato.driver.ec.utils.GlideRoundTransform;
import cc.shinichi.library.ImagePreview;

import java.util.ArrayList;
import java.util.List;

/***
 * 订单运输进度、时间轴
 */
public class DriverTimeLineAdapter extends BaseQuickAdapter<WaybillLogs.DataBean, BaseViewHolder> {

    /**
     * Shared by every image cell: caches all variants on disk, skips the fade, center-crops, then
     * rounds corners with the value 6 passed to GlideRoundTransform.
     */
    private static final RequestOptions BANNER_OPTIONS =
            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new GlideRoundTransform(6));

    public DriverTimeLineAdapter() {
        super(R.layout.item_driver_order_time_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaybillLogs.DataBean item) {
        helper.setText(R.id.tv_content, item.getOperatorStatusStr())
                .setText(R.id.tv_date, item.getOperatorTimeStr());
        // Hidden first because rows are recycled; otherwise an image area shown for an earlier
        // entry would stay visible on an entry without images.
        helper.setVisible(R.id.ll_img, false);

        List<String> imgList = new ArrayList<>();
        // A voucher image is wrapped into a one-element list so it can use the same grid code as
        // driver images.
        if (!TextUtils.isEmpty(item.getVoucherImg())) {
            imgList.add(item.getVoucherImg());
            helper.setVisible(R.id.ll_img, true);
            initDriverImgAdapter(helper, imgList);
        }
        // Runs after the voucher branch. When an entry has both, the second call installs a new
        // adapter, and the grid ends up showing the driver images.
        if (item.getDriverImgs() != null && item.getDriverImgs().size() > 0) {
            helper.setVisible(R.id.ll_img, true);
            initDriverImgAdapter(helper, item.getDriverImgs());
        }
    }

    //初始化运输凭证照片
    private void initDriverImgAdapter(BaseViewHolder holder, List<String> list) {
        // A new GridLayoutManager and DriverImgsAdapter are created on every bind of the row.
        RecyclerView rv_img = holder.getView(R.id.rv_img);
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 3));
        DriverImgsAdapter driverImgsAdapter = new DriverImgsAdapter();
        driverImgsAdapter.setAnimationFirstOnly(true);
        // Disabled so the inner grid does not scroll on its own inside the outer timeline list.
        rv_img.setNestedScrollingEnabled(false);
        rv_img.setAdapter(driverImgsAdapter);
        driverImgsAdapter.setNewData(list);

        driverImgsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_img) {
                // Items are image id strings, not full addresses; the id is appended to the same
                // endpoint used when loading the thumbnail.
                String imgPath = (String) adapter.getData().get(position);
                ImagePreview
                        .getInstance()
                        .setContext(getContext())
                        .setImage("https://api.files.example/file/getCertificateById?id=" + imgPath)
                        .start();
            }
        });
    }

    /**
     * Loads each id string into iv_img. Registering iv_img as a child-click view is what lets the
     * listener in initDriverImgAdapter receive taps.
     */
    public class DriverImgsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public DriverImgsAdapter() {
            super(R.layout.item_time_line_img);
            addChildClickViewIds(R.id.iv_img);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            Glide.with(getContext())
                    .load("https://api.files.example/file/getCertificateById?id=" + item)
                    .apply(BANNER_OPTIONS)
                    .into((AppCompatImageView) holder.getView(R.id.iv_img));
        }
    }
}
