// Stands in for the parkingwang vehicle keyboard's KeyboardInputController.
package com.parkingwang.keyboard;

import android.util.Log;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

/** Puts the keys of a PopupKeyboard into its InputView and tells the listeners. */
public class KeyboardInputController {
    /** A plate has 7 characters; the 8th field is for new-energy plates. */
    static final int MIN_LENGTH = 7;

    private final List<OnInputChangedListener> mListeners = new ArrayList<>();
    private InputView mInputView;
    private boolean mDebug;

    void bind(InputView inputView) {
        mInputView = inputView;
    }

    public void addOnInputChangedListener(OnInputChangedListener listener) {
        mListeners.add(listener);
    }

    /** Logs each key and the number it makes. */
    public void setDebugEnabled(boolean debug) {
        mDebug = debug;
    }

    void onKey(String key) {
        mInputView.input(key);
        String number = mInputView.getNumber();
        if (mDebug) Log.d("KeyboardInputController", key + " -> " + number);
        boolean full = number.length() == InputView.FIELDS;
        for (OnInputChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onChanged(number, full);
        }
        if (full) {
            complete(number, true);
        }
    }

    void onDelete() {
        mInputView.removeLast();
        String number = mInputView.getNumber();
        for (OnInputChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onChanged(number, false);
        }
    }

    void onConfirm() {
        String number = mInputView.getNumber();
        if (number.length() >= MIN_LENGTH) {
            complete(number, false);
        }
    }

    private void complete(String number, boolean auto) {
        for (OnInputChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onCompleted(number, auto);
        }
    }
}
