/*
 * Shows a list of LocalMedia as a four-column grid of images, and turns that list into upload
 * files. The chained setters only store the RecyclerView, the list and the delegate. showImages
 * then builds the adapter from them, so setListView and setDelegate must come first. Tapping the
 * add cell passes the delegate and the current localMedias field to BaoCamera.startMore, and
 * tapping an image may open a full-screen preview of the same list.
 */
package com.evsato.driver.ec.driver.order;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.ralneno.driver.service.util.FullyGridLayoutManager;
import com.ralneno.driver.service.adapter.GridImageAdapter;
import com.evsato.driver.ui.camera.BaoCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开系统相机，选择图片帮助类
 */
public class ImgEditHelper {
    /**
     * Starts as an empty list, so showImages works without setListData. The grid, the add-click
     * camera call and the item-click lookup all read this field.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();               //图片数据
    private RecyclerView rv_list;                  //图片展示控件recyclerView
    private GridImageAdapter gridImageAdapter;
    /**
     * Provides the Context for the layout manager and adapter, and is also handed to the camera
     * and preview calls. It is dereferenced in initMoreImgAdapter, so it must be set before
     * showImages.
     */
    private BaseDelegate activity;


    //添加图片点击事件
    private GridImageAdapter.onAddPicClickListener onGetAddPicClickListener = () -> BaoCamera.startMore(activity, localMedias);

    public ImgEditHelper setListView(RecyclerView rv_list) {
        this.rv_list = rv_list;
        return this;
    }

    public ImgEditHelper setListData(List<LocalMedia> localMedias) {
        this.localMedias = localMedias;
        return this;
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing any earlier ones on the
     * RecyclerView.
     */
    public ImgEditHelper showImages() {
        initMoreImgAdapter();
        return this;
    }

    public ImgEditHelper setDelegate(BaseDelegate activity) {
        this.activity = activity;
        return this;
    }

    private void initMoreImgAdapter() {
        // Four columns per row; the remaining arguments are passed through unchanged.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity.getContext(), 4, 1, false);
        rv_list.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(activity.getContext(), onGetAddPicClickListener);
        // The adapter gets the list held by the field at this moment, so a later setListData call
        // does not rebind the grid.
        gridImageAdapter.setList(localMedias);
        // Caps the selection at 50 images.
        gridImageAdapter.setSelectMax(50);
        rv_list.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            // Guards the lookup below, since position indexes straight into localMedias.
            if (localMedias.size() > 0) {
                LocalMedia media = localMedias.get(position);
                // Maps the media's MIME string to an int. Only the value 1 opens a preview; any
                // other value falls through the switch and the tap does nothing.
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case 1:
                        // 预览照片 有多种类型选择预览最简单的写法
                        PictureSelector.create(activity).themeStyle(R.style.picture_default_style).openExternalPreview(position, localMedias);
                        break;
                }
            }
        });
    }

    /**
     * Static and independent of the helper's state. It returns one File per entry, in the same
     * order, each built from the entry's compressed path. An empty input gives an empty list.
     */
    public static List<File> convertUploadFile(List<LocalMedia> list) {
        List<File> files = new ArrayList<>();
        for (LocalMedia l : list) {
            File file = new File(l.getCompressPath());
            files.add(file);
        }
        return files;
    }
}
