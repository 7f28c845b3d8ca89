/*
 * Describes one certificate slot: its title, expanded flag, prompt text, image id, detail field
 * name, and whether it takes one image or several. initData builds a fixed list of twelve slots in
 * display order. Eleven of them are single-image, and the inspection report is last and
 * multi-image. Image ids come from the driver detail when it is present, and are empty strings
 * otherwise. The adapter reads type, isOpen and imgUrl from each slot to decide how the row is
 * drawn.
 */
package com.evsato.driver.ec.main.my.driver.img;

import com.evsato.driver.ec.main.my.driver.detail.DriverDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class AptitudeImgEntity {

    private  String titleName;
    /**
     * Slots built by initData start closed; the adapter expands a row only when this is true and
     * its position matches the one passed to openOrClose.
     */
    private  boolean isOpen;
    private  String desc;
    /**
     * Holds an image id rather than a full address; the adapter appends it to the certificate file
     * endpoint.
     */
    private  String imgUrl;
    /**
     * The detail field name for this slot, matching the getter used to fill imgUrl, as in
     * "mainCardJustImg" and getMainCardJustImg.
     */
    private  String imgName;
    private  int type;

    /**
     * TYPE_SINGLE rows show one image and TYPE_MORE rows show a grid. The adapter compares type
     * against these two values only, so any other value renders neither.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_MORE = 1;

    /**
     * Builds the slots in one order whether or not detail data exists. The list has the same
     * length, titles, names and types either way, so adapter positions always map to the same
     * slot.
     */
    public static List<AptitudeImgEntity> initData(DriverDetailEntity detailEntity) {

        List<AptitudeImgEntity> aptitudeImgEntities = new ArrayList<>();

        // Stored ids are used only when both the entity and its data object are non-null;
        // otherwise every slot gets an empty id.
        if (detailEntity != null && detailEntity.getData() != null) {

            aptitudeImgEntities.add(new AptitudeImgEntity("身份证-正面", false, "点击上传身份证正面", detailEntity.getData().getMainCardJustImg(), "mainCardJustImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("身份证-反面", false, "点击上传身份证正面", detailEntity.getData().getMainCardBackImg(), "mainCardBackImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("副驾身份证-正面", false, "点击上传驾驶证正面", detailEntity.getData().getDeputyCardJustImg(), "deputyCardJustImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("副驾身份证-反面", false, "点击上传行驶证", detailEntity.getData().getDeputyCardBackImg(), "deputyCardBackImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("驾驶证", false, "点击上传行驶证", detailEntity.getData().getDriverLicenseImg(), "driverLicenseImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("行驶证-主联", false, "点击上传行驶证", detailEntity.getData().getDrivingLicenseMainImg(), "drivingLicenseMainImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("行驶证-副联", false, "点击上传行驶证", detailEntity.getData().getDrivingLicenseCoupletImg(), "drivingLicenseCoupletImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("挂车行驶证-主联", false, "点击上传行驶证", detailEntity.getData().getHangLicenseMainImg(), "hangLicenseMainImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("挂车行驶证-副联", false, "点击上传行驶证", detailEntity.getData().getHangLicenseCoupletImg(), "hangLicenseCoupletImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("机动车交通事故保险单", false, "", detailEntity.getData().getInsurancePolicyImg(), "insurancePolicyImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("交强险保单", false, "点击上传交强险保单", detailEntity.getData().getCompulsoryInsuranceImg(), "compulsoryInsuranceImg", TYPE_SINGLE));

            // The only multi-image slot. Its imgUrl takes the single value from
            // getInspectionReportImg, while the grid itself draws from the adapter's image lists.
            aptitudeImgEntities.add(new AptitudeImgEntity("液体危险货物罐式车辆检验报告书", false, "点击上传液体危险货物罐式车辆检验报告书",detailEntity.getData().getInspectionReportImg(), "inspectionReportImg", TYPE_MORE));

        } else {

            aptitudeImgEntities.add(new AptitudeImgEntity("身份证-正面", false, "点击上传身份证正面", "", "mainCardJustImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("身份证-反面", false, "点击上传身份证正面", "", "mainCardBackImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("副驾身份证-正面", false, "点击上传驾驶证正面", "", "deputyCardJustImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("副驾身份证-反面", false, "点击上传行驶证", "", "deputyCardBackImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("驾驶证", false, "点击上传行驶证", "", "driverLicenseImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("行驶证-主联", false, "点击上传行驶证", "", "drivingLicenseMainImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("行驶证-副联", false, "点击上传行驶证", "", "drivingLicenseCoupletImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("挂车行驶证-主联", false, "点击上传行驶证", "", "hangLicenseMainImg", TYPE_SINGLE));
            aptitudeImgEntities.add(new AptitudeImgEntity("挂车行驶证-副联", false, "点击上传行驶证", "", "hangLicenseCoupletImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("机动车交通事故保险单", false, "", "", "insurancePolicyImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("交强险保单", false, "点击上传交强险保单", "", "compulsoryInsuranceImg", TYPE_SINGLE));

            aptitudeImgEntities.add(new AptitudeImgEntity("液体危险货物罐式车辆检验报告书", false, "点击上传液体危险货物罐式车辆检验报告书", "", "inspectionReportImg", TYPE_MORE));
        }

        return aptitudeImgEntities;
    }


    /**
     * Leaves every string null and isOpen false. type stays 0, which equals TYPE_SINGLE.
     */
    public AptitudeImgEntity() {

    }

    public AptitudeImgEntity(String titleName, boolean isOpen, String desc, String imgUrl, String imgName, int type) {
        this.titleName = titleName;
        this.isOpen = isOpen;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.imgName = imgName;
        this.type = type;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type is not included in this output.
     */
    @Override
    public String toString() {
        return "AptitudeImgEntity{" +
                "titleName='" + titleName + '\'' +
                ", isOpen=" + isOpen +
                ", desc='" + desc + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgName='" + imgName + '\'' +
                '}';
    }
}
