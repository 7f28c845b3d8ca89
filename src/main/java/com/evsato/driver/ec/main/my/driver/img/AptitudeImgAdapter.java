/*
 * Binds the list of certificate entries to expandable rows. When a row is the expanded one, it
 * shows either a single rounded image loaded by id or a nested grid of several images. The mode
 * passed to setPageType picks the binding path for add, edit or view. Add and edit can turn the
 * nested grid into a picker backed by selectList, while view and edit show the uploaded images in
 * showImages. openOrClose records the one position allowed to expand and rebinds it. Image picking
 * and upload requests go to listeners the host must set before those controls are tapped.
 */
package com.evsato.driver.ec.main.my.driver.img;

import android.annotation.SuppressLint;
import android.app.Activity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.GlideRoundTransform;
import com.ralneno.driver.service.util.FullyGridLayoutManager;
import com.ralneno.driver.service.adapter.GridImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class AptitudeImgAdapter extends BaseQuickAdapter<AptitudeImgEntity, BaseViewHolder> {

    /**
     * mPageType starts at -1, which matches none of these cases, so until setPageType is called
     * convert only sets the title and hides the image area.
     */
    public static final int PAGE_TYPE_ADD = 0;
    public static final int PAGE_TYPE_EDIT = 1;
    public static final int PAGE_TYPE_SHOW = 2;
    private int mPageType = -1;
    /**
     * Layout position of the single row allowed to show its images; -1 means no row qualifies.
     */
    private int mPosition = -1;
    /**
     * These two views are overwritten on every convert call, so they belong to whichever row was
     * bound last; the re-upload and cancel handlers read them again from their own row before use.
     */
    private AppCompatTextView tv_upload_more;
    private AppCompatTextView tv_cancel;
    private IOnSelImgListener mIOnSelImgListener;
    private IOnUploadMoreClickListener mOnUploadMoreClickListener;
    /**
     * Replaced with a new instance each time initMoreImgAdapter runs, so it refers to the picker
     * grid built most recently.
     */
    public GridImageAdapter adapter;
    /**
     * The same selectList instance is passed to every picker grid and to the preview, and
     * showImages feeds every read-only grid, so all multi-image rows share these two lists.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    public List<LocalMedia> showImages = new ArrayList<>();
    private Activity mActivity;

    public AptitudeImgAdapter(Activity activity) {
        super(R.layout.view_driver_base_certificate);
        // Registering these ids routes taps on the row header, the upload button and the single
        // image to the host's item child click listener.
        addChildClickViewIds(R.id.rl_click, R.id.tv_upload_more, R.id.iv_id_card);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, AptitudeImgEntity item) {

        // The image area is hidden on every bind because rows are recycled; only showImg makes it
        // visible again, and only for the expanded row.
        LinearLayoutCompat ll_id_card = holder.getView(R.id.ll_id_card);
        tv_upload_more = holder.getView(R.id.tv_upload_more);
        tv_cancel = holder.getView(R.id.tv_cancel);
        ll_id_card.setVisibility(View.GONE);

        holder.setText(R.id.tv_item_name, item.getTitleName())
        ;

        switch (mPageType) {
            case PAGE_TYPE_ADD:
                showAddView(holder, item, ll_id_card);
                break;

            case PAGE_TYPE_EDIT:
                showEditImg(holder, item, ll_id_card);
                break;

            case PAGE_TYPE_SHOW:
                showView(holder, item, ll_id_card);
                break;
        }

    }

    private void showAddView(BaseViewHolder holder, AptitudeImgEntity item, LinearLayoutCompat ll_id_card) {
        showAddImg(holder, item);
        showImg(holder, item, ll_id_card);
    }

    /**
     * A single-image entry with no id shows the add icon instead of its image; a multi-image entry
     * always goes through showImg.
     */
    private void showEditImg(BaseViewHolder holder, AptitudeImgEntity item, LinearLayoutCompat ll_id_card) {
        holder.setImageResource(R.id.iv_right_img, R.mipmap.icon_edit_identity);
        holder.setVisible(R.id.iv_right_img, true);
        holder.setVisible(R.id.tv_empty, false);
        holder.setImageResource(R.id.iv_right_img, R.mipmap.icon_back_down);
        if (item.getType() == AptitudeImgEntity.TYPE_SINGLE) {
            if (TextUtils.isEmpty(item.getImgUrl())) {
                showAddImg(holder, item);
            } else {
                showImg(holder, item, ll_id_card);
            }
        }
        if (item.getType() == AptitudeImgEntity.TYPE_MORE) {
            showImg(holder, item, ll_id_card);
        }
    }

    /**
     * The empty placeholder replaces the arrow when imgUrl is empty; otherwise the info label
     * reads "点击查看". For a multi-image entry an empty showImages also shows the placeholder,
     * whatever imgUrl holds.
     */
    private void showView(BaseViewHolder holder, AptitudeImgEntity item, LinearLayoutCompat ll_id_card) {
        showImg(holder, item, ll_id_card);
        holder.setImageResource(R.id.iv_right_img, R.mipmap.icon_back_down);
        if (TextUtils.isEmpty(item.getImgUrl())) {
            showText(holder);
        } else {
            holder.setText(R.id.tv_info, "点击查看");
        }
        if (item.getType() == AptitudeImgEntity.TYPE_MORE) {
            if (showImages.size() == 0) {
                showText(holder);
            }
        }
    }

    /**
     * Single entries get the add icon and multi-image entries the down arrow, with the placeholder
     * text hidden either way.
     */
    private void showAddImg(BaseViewHolder holder, AptitudeImgEntity item) {
        holder.setImageResource(R.id.iv_right_img, R.mipmap.icon_add);

        if (item.getType() == AptitudeImgEntity.TYPE_MORE) {
            holder.setImageResource(R.id.iv_right_img, R.mipmap.icon_back_down);
        }

        holder.setVisible(R.id.iv_right_img, true);
        holder.setVisible(R.id.tv_empty, false);
    }

    private void showText(BaseViewHolder holder) {
        holder.setVisible(R.id.iv_right_img, false);
        holder.setVisible(R.id.tv_empty, true);
    }

    @SuppressLint("CheckResult")
    private void showImg(BaseViewHolder holder, AptitudeImgEntity item, LinearLayoutCompat ll_id_card) {
        LinearLayoutCompat ll_single = holder.getView(R.id.ll_single);
        LinearLayoutCompat rl_more_img = holder.getView(R.id.rl_more_img);

        // Content is drawn only when this holder's position equals mPosition and the entity is
        // open. The arrow is set for the matching row even when isOpen is false. For example,
        // after openOrClose(3) with row 3 closed, row 3 shows the arrow but stays collapsed.
        if (holder.getLayoutPosition() == mPosition) {
            if (item.isOpen()) {
                if (item.getType() == AptitudeImgEntity.TYPE_SINGLE) {

                    ll_id_card.setVisibility(View.VISIBLE);
                    ll_single.setVisibility(View.VISIBLE);
                    rl_more_img.setVisibility(View.GONE);
                    // transform is called before autoClone, so it changes this instance in place
                    // and its return value can be ignored; that ignored result is why CheckResult
                    // is suppressed. The radius passed to the rounding transform is 10.
                    RequestOptions options = new RequestOptions();
                    options.transform(new GlideRoundTransform(10));
                    options.autoClone();


                    // imgUrl is treated as an id and appended to the certificate file endpoint
                    // rather than loaded as a full URL.
                    Glide.with(getContext())
                            .load("https://api.certificates.example/file/getCertificateById?id=" + item.getImgUrl())
                            .apply(options)
                            .into((AppCompatImageView) holder.getView(R.id.iv_id_card));

                }

                if (item.getType() == AptitudeImgEntity.TYPE_MORE) {

                    ll_id_card.setVisibility(View.VISIBLE);
                    ll_single.setVisibility(View.GONE);
                    rl_more_img.setVisibility(View.VISIBLE);

                    // View mode gets the read-only grid with the upload button hidden. Add mode
                    // gets the picker grid. Edit mode gets the read-only grid plus a "重新上传" button
                    // that can switch it to the picker.
                    if (mPageType == PAGE_TYPE_SHOW) {

                        initShowMoreImgAdapter(holder);
                        tv_upload_more.setVisibility(View.GONE);

                    } else if (mPageType == PAGE_TYPE_ADD) {

                        initMoreImgAdapter(holder);

                    } else if (mPageType == PAGE_TYPE_EDIT) {

                        // reUploadImg runs first so that initShowMoreImgAdapter can then hide the
                        // cancel button held for this row.
                        reUploadImg(holder);
                        initShowMoreImgAdapter(holder);

                    }

                }

            }
            holder.setImageResource(R.id.iv_right_img, R.mipmap.icon_back_down);
        }

    }

    /**
     * Sets up a two-state toggle. The first tap relabels the button, shows cancel and swaps in the
     * picker grid; that grid's setup replaces this click handler, so the next tap asks the host to
     * upload. Cancel restores the read-only grid and calls this method again to re-arm it. Views
     * are fetched again from the holder inside the handlers because the fields may point at
     * another row by then.
     */
    private void reUploadImg(BaseViewHolder holder) {
        tv_upload_more = holder.getView(R.id.tv_upload_more);
        tv_upload_more.setText("重新上传");
        tv_upload_more.setVisibility(View.VISIBLE);
        tv_upload_more.setOnClickListener(view -> {
            tv_upload_more = holder.getView(R.id.tv_upload_more);
            tv_cancel = holder.getView(R.id.tv_cancel);
            tv_upload_more.setText("点击上传");
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setOnClickListener(view1 -> {
                tv_cancel = holder.getView(R.id.tv_cancel);
                initShowMoreImgAdapter(holder);
                reUploadImg(holder);
            });
            initMoreImgAdapter(holder);
        });
    }

    private void initMoreImgAdapter(BaseViewHolder holder) {
        // Each call builds a new four-column layout manager and a new picker adapter over
        // selectList, capped at 50 selections.
        RecyclerView rv_list_img = holder.getView(R.id.rv_list);
        rv_list_img.setLayoutManager(new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(getContext()
                , onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(50);
        rv_list_img.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            // getMimeType returning 1 is the only type that opens the preview; other values do
            // nothing.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                if (pictureType == 1) {
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectList);
                }
            }
        });

        // This replaces any handler set by reUploadImg, and it needs setOnUploadMoreClickListener
        // to have been called first, or the tap throws a NullPointerException.
        tv_upload_more.setOnClickListener(view -> {
            mOnUploadMoreClickListener.uploadMore();
        });

    }

    /**
     * Builds a fresh read-only adapter over showImages. A tap on an image opens the external
     * preview at that index within showImages.
     */
    private void initShowMoreImgAdapter(BaseViewHolder holder) {
        RecyclerView rv_list_img = holder.getView(R.id.rv_list);
        ShowImagesAdapter showImagesAdapter = new ShowImagesAdapter();
        rv_list_img.setLayoutManager(new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false));
        rv_list_img.setAdapter(showImagesAdapter);
        showImagesAdapter.setNewData(showImages);
        showImagesAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (R.id.fiv == view.getId()) {
                PictureSelector.create(mActivity)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(i, showImages);
            }
        });
        tv_cancel.setVisibility(View.GONE);
    }

    /**
     * Forwards a tap on the grid's add cell to the host through mIOnSelImgListener, which must be
     * set before the picker is shown.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener
            = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            mIOnSelImgListener.selImg();
        }
    };

    /**
     * Only the given row is rebound. The row that held mPosition before is not notified here, and
     * isOpen is not changed, so the caller must set it on the entity.
     */
    public void openOrClose(int position) {
        mPosition = position;
        notifyItemChanged(position);
    }

    /**
     * This does not rebind anything, so it must be called before rows are bound or be followed by
     * a notify call.
     */
    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public void setIOnSelImgListener(IOnSelImgListener IOnSelImgListener) {
        mIOnSelImgListener = IOnSelImgListener;
    }

    public void setOnUploadMoreClickListener(IOnUploadMoreClickListener uploadMoreClickListener) {
        mOnUploadMoreClickListener = uploadMoreClickListener;
    }

    public interface IOnSelImgListener {
        void selImg();
    }

    public interface IOnUploadMoreClickListener {
        void uploadMore();
    }
}
