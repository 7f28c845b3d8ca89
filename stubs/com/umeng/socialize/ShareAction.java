// Stand-in for Umeng share's ShareAction: the share board is a list dialog and a share opens the system share sheet (ACTION_SEND).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    // custom board buttons: {show word, keyword}
    private final List<String[]> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // This stub drops the icon and grayIcon names. Umeng's share board draws them on the
        // custom button.
        buttons.add(new String[]{showWord, keyword});
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    /** Sends the page's title, description and link through the system share sheet; the listener hears the end through UMShareAPI.onActivityResult. */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{web.getTitle(), web.getDescription(), web.getUrl()}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        UMShareAPI.get(activity).expect(platform, listener);
        activity.startActivityForResult(Intent.createChooser(send, "分享到" + label(platform)), UMShareAPI.REQUEST_SHARE);
    }

    /** Shows the share board: the display list's platforms, then the custom buttons. */
    public void open() {
        final int n = displayList.length;
        String[] items = new String[n + buttons.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = i < n ? label(displayList[i]) : buttons.get(i - n)[0];
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(items, (dialog, which) -> {
                    SHARE_MEDIA media = which < n ? displayList[which] : null;
                    SnsPlatform snsPlatform = new SnsPlatform();
                    snsPlatform.mKeyword = media != null ? media.name() : buttons.get(which - n)[1];
                    if (boardListener != null) {
                        boardListener.onclick(snsPlatform, media);
                    } else if (media != null) {
                        setPlatform(media).share();
                    }
                })
                .show();
    }

    private static String label(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN) {
            return "微信";
        }
        // Platforms other than the two WeChat ones get an empty label in this stub, while Umeng's
        // share board names each platform it shows.
        return media == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信朋友圈" : "";
    }
}
