/*
 * Maps a certificate type string to the placeholder drawable shown in an empty upload slot.
 */
package com.evsato.driver.ec.main.my.identity.personal.idebtuty;

import androidx.annotation.DrawableRes;

import com.ralneno.latte.ec.R;

public class GetIdentityDefaultImg {
    public static final String TYPE_ID_CARD = "idcard";
    public static final String TYPE_LOGISTICS_LICENCE = "logistics_licence";

    @DrawableRes
    public static int getImg4Type(String type){
        @DrawableRes int ret;
        switch (type){
            case TYPE_ID_CARD:
                ret = R.mipmap.icon_id_card_back;
                break;
            case TYPE_LOGISTICS_LICENCE:
                ret = R.mipmap.icon_xuke;
                break;
            default:
                ret = R.mipmap.icon_xuke;
                break;
        }
        return ret;
    }
}
