/*
 * Drives a picker grid of chosen media that ends in an add cell: while fewer than selectMax items
 * are held, one extra cell after the last item calls onAddPicClickListener. Each picture cell
 * shows the cut, compressed or original file, a duration badge for video or audio, and a delete
 * icon that removes the item from the list and notifies the RecyclerView. The caller supplies the
 * list through setList and reads it back with getData. Item click and long-click listeners receive
 * the holder's current adapter position. Both cell kinds use one layout, switched by view
 * visibility.
 */
package com.ralneno.driver.service.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.listener.OnItemLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片Adapter
 * <p>
 * TYPE_CAMERA 为相机Item
 * TYPE_PICTURE 为图片Item
 *
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default cap is 9; once the list reaches the cap, the add cell is no longer counted.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * 删除位置键
     *
     * @param deletePosition
     */
    public void delete (int deletePosition) {
        try {
            // Ignores -1 and positions past the end. After removal, the range from that position
            // is rebound so later cells, including the add cell, refresh.
            if (deletePosition != -1 && list.size () > deletePosition) {
                list.remove(deletePosition);
                notifyItemRemoved(deletePosition);
                notifyItemRangeChanged(deletePosition, list.size ());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object itself, so later changes by either side are shared; no notify
     * call is made here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        // Returns a new empty list instead of null when setList was given null.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        // Removes from the list only; unlike delete, the RecyclerView is not notified here.
        if (list != null && position < list.size())
            list.remove(position);
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with selectMax 9 give 4 cells, the fourth being the add cell; 9 items
        // give 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position equal to the list size, one past the last item.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder shows or hides its parts per
        // type.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // INVISIBLE hides the delete icon but keeps its space; the image is taken out of
            // layout so only the add view shows.
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.mImg.setVisibility(View.GONE);
            holder.mAddShow.setVisibility(View.VISIBLE);
            holder.mAddShow.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind, because earlier
                // deletions shift the items.
                final int index = holder.getAbsoluteAdapterPosition();
                // 这里有时会返回-1造成数据下标越界,具体可参考getAdapterPosition()方法注释
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinding from the removed index onward refreshes the cells that moved up by
                    // one.
                    notifyItemRangeChanged(index, list.size());
                }
            });

            LocalMedia media = list.get(position);
            int chooseModel = media.getChooseModel();
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                // 原图
                path = media.getPath();
            } else {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());
            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Bytes are divided by 1024 with integer division, e.g. 153600 bytes logs 150k; a
                // missing file has length 0.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The badge shows for video MIME types, and audio forces it visible just below. Every
            // other type keeps it hidden, though it still receives duration text.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                                            ? View.VISIBLE
                                            : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // A content path is parsed to a Uri only for an untouched original; cut or
                // compressed results load as plain path strings. DiskCacheStrategy.ALL caches both
                // source and transformed data on disk.
                Glide.with(holder.itemView.getContext())
                     .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                           ? Uri.parse(path)
                           : path)
                     .centerCrop()
                     .placeholder(R.color.app_color_f6)
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                     .into(holder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The click handler is attached only when a listener was set before this bind, and
                // it passes the absolute adapter position so shifts after deletions are reflected.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no click fires on release.
                    return true;
                });
            }

        }
    }

    /**
     * 设置添加图片监听
     *
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ConstraintLayout mAddShow;
        ImageView mIvDel;
        TextView tvDuration;

        /**
         * Looks up all four views once; each bind decides which of them are visible.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.fiv);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            mAddShow = (ConstraintLayout) itemView.findViewById(R.id.addShow);
        }
    }

    /**
     * Must be set before binding, since onBindViewHolder only attaches a click handler when a
     * listener is present.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }
}
