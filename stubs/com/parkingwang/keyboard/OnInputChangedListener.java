// Stands in for the parkingwang vehicle keyboard's OnInputChangedListener.
package com.parkingwang.keyboard;

/** Told of every change of the plate typed into an InputView. */
public interface OnInputChangedListener {

    /** After each key; isCompleted is true once every field, the optional last one too, is filled. */
    void onChanged(String number, boolean isCompleted);

    /** The plate is done: by the OK key (isAutoCompleted false) or by filling the last field (true). */
    void onCompleted(String number, boolean isAutoCompleted);
}
