/*
 * Stateless static helpers the screens share. parseGmt reads a server time as GMT, and GTMToLocal
 * and getRemainDateByCreateTime turn it into local display text or a count of days left. Other
 * helpers format prices and amounts, mask card numbers, detect emoji, and run small view, dialer
 * and clipboard actions. Every formatter is made fresh in each call, so nothing is shared between
 * threads.
 */
package com.evsato.driver.ec.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.evsato.driver.app.Bao;
import com.ralneno.driver.base.utils.ConvertObjUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers of the screens: dates, prices, phone calls, the clipboard, animations.
 */
public final class CommonUtils {

    /**
     * Milliseconds in one day; it is a long so that term * DAY in getRemainDateByCreateTime is
     * computed in long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Tried in this order. The first two read offsets such as +0800, the next two also read ISO
     * ones such as Z or +08:00, and the last has no offset, so it is read as GMT.
     */
    private static final String[] GMT_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd HH:mm:ss"};

    private CommonUtils() {
    }

    public static Animation getDefaultAlphaAnimation(boolean in) {
        Animation animation = in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }

    public static void callPhone(String phone, Context context) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void copyText(CharSequence text) {
        // Uses the application context, so it works without an activity.
        ClipboardManager clipboard = (ClipboardManager) Bao.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Returns the first pattern's result that parses, or null for null input or for text no
     * pattern accepts; each try gets a new SimpleDateFormat because that class is not thread-safe.
     */
    private static Date parseGmt(String time) {
        if (time == null) return null;
        for (String pattern : GMT_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(time);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** A time the server gives in GMT, as local "yyyy-MM-dd HH:mm"; an unreadable one as it is. */
    public static String GTMToLocal(String gmtTime) {
        Date date = parseGmt(gmtTime);
        return date == null ? gmtTime : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** [0]: the day a listing made at createTime ends after term days; [1]: the days left (0 once past). */
    public static String[] getRemainDateByCreateTime(String createTime, int term) {
        Date created = parseGmt(createTime);
        // An unreadable createTime gives an empty end date and the full term as the days left.
        if (created == null) return new String[]{"", String.valueOf(term)};
        // The end is the creation time plus term whole days.
        long end = created.getTime() + term * DAY;
        // Rounds up to whole days: with 1.5 days left, (1.5 DAY + DAY - 1) / DAY gives 2. Once the
        // end has passed the numerator turns negative and max clamps it to 0.
        long left = Math.max(0, (end - System.currentTimeMillis() + DAY - 1) / DAY);
        return new String[]{new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(end)), String.valueOf(left)};
    }

    /** 12345.6 -> "1.23万", 980 -> "980". */
    public static String convertPrice2Text(double price) {
        DecimalFormat format = new DecimalFormat("0.##");
        // 0.## keeps at most two decimals and drops trailing zeros, so exactly 10000 shows as
        // "1万".
        return price >= 10000 ? format.format(price / 10000) + "万" : format.format(price);
    }

    /** 1234567.8 -> "1,234,567.80". */
    public static String getCommaFormat(BigDecimal value) {
        return new DecimalFormat("#,##0.00").format(value);
    }

    /** All but the first four and last four digits as '*'. */
    public static String bankCardReplaceWithStar(String card) {
        // Null and cards of eight or fewer characters come back unchanged, since nothing lies
        // between the first four and the last four.
        if (card == null || card.length() <= 8) return card;
        StringBuilder sb = new StringBuilder(card.substring(0, 4));
        // For a 16-character card, positions 4 to 11 become '*', as in 1234********3456.
        for (int i = 4; i < card.length() - 4; i++) sb.append('*');
        return sb.append(card.substring(card.length() - 4)).toString();
    }

    /** Emoji and other symbols outside plain text. */
    public static boolean isEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            // A surrogate char means a code point outside the basic plane, so any such character
            // counts, not only emoji; OTHER_SYMBOL catches symbols inside the basic plane. Empty
            // text gives false.
            int type = Character.getType(text.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return true;
        }
        return false;
    }

    /** Turns the arrow half round as the detail it opens shows or hides. */
    public static void startAnimation(View arrow, View detail) {
        // The rotation is absolute, so repeated calls do not add up. The target is read from the
        // detail's visibility at call time, so every caller must call this on the same side of the
        // visibility toggle.
        arrow.animate().rotation(detail.getVisibility() == View.VISIBLE ? 0f : 180f).setDuration(300).start();
    }

    public static String obj2Str(Object obj) throws IOException {
        return ConvertObjUtils.INSTANCE.obj2Str(obj);
    }

    public static Object str2Obj(String str) throws IOException {
        return ConvertObjUtils.INSTANCE.str2Obj(str);
    }
}
