/*
 * Holds one banner page whose root view is the ImageView itself; the constructor casts the root,
 * so any other root type throws ClassCastException.
 */
package com.ralneno.driver.service.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner page: the banner_image layout is one ImageView.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
