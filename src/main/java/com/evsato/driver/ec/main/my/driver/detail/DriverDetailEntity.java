/*
 * Models the full details of one vehicle and its drivers. The fields fall into a few groups: image
 * references for the drivers' ID cards and the vehicle's licences, insurance and inspection; the
 * driver names and mobile numbers; the plate, type, load and specification; and the task state.
 * Two nested beans hold the list of inspection report images and one linked GPS platform account.
 * Every field is read-only, so a screen can only display this data; any edit has to go through a
 * separate request.
 */
package com.evsato.driver.ec.main.my.driver.detail;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class DriverDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The just and back fields hold the two sides of the main and deputy drivers' ID cards,
         * one string each.
         */
        private String mainCardJustImg;
        private String mainCardBackImg;
        private String deputyCardJustImg;
        private String deputyCardBackImg;
        private String driverLicenseImg;
        /**
         * Main and couplet are separate images for both the driving licence and the hang licence.
         */
        private String drivingLicenseMainImg;
        private String drivingLicenseCoupletImg;
        private String hangLicenseMainImg;
        private String hangLicenseCoupletImg;
        private String qualificationCertificateImg;
        private String insurancePolicyImg;
        /**
         * A single report image, kept apart from the list in userVehicleInspectionReport, which
         * can hold several.
         */
        private String inspectionReportImg;
        private String compulsoryInsuranceImg;
        /**
         * May be null or empty; each element holds only one image string.
         */
        private List<UserVehicleInspectionReportBean> userVehicleInspectionReport;
        /**
         * One platform object rather than a list, so a vehicle carries at most one GPS account
         * here.
         */
        private LogisticsGpsPlatformsBean logisticsGpsPlatforms;
        /**
         * A String, so any number in it has to be parsed by the caller.
         */
        private String loads;
        private String mainDriver;
        private String mainDriverMobile;
        private String deputyDriver;
        private String mainDrivingNumber;
        private String deputyDriverMobile;
        private String numberPlates;
        /**
         * vehicleType holds the value and vehicleTypeText the text shown for it; neither is
         * derived from the other here.
         */
        private String vehicleTypeText;
        private String mountNumber;
        private String specifications;
        /**
         * An int that defaults to 0 when absent, while taskOrder beside it is a String.
         */
        private int taskStatus;
        private String id;
        private String vehicleType;
        private String operationCategory;
        private String taskOrder;

        public String getMainCardJustImg() {
            return mainCardJustImg;
        }

        public String getMainCardBackImg() {
            return mainCardBackImg;
        }

        public String getDeputyCardJustImg() {
            return deputyCardJustImg;
        }

        public String getDeputyCardBackImg() {
            return deputyCardBackImg;
        }

        public String getDriverLicenseImg() {
            return driverLicenseImg;
        }

        public String getDrivingLicenseMainImg() {
            return drivingLicenseMainImg;
        }

        public String getDrivingLicenseCoupletImg() {
            return drivingLicenseCoupletImg;
        }

        public String getHangLicenseMainImg() {
            return hangLicenseMainImg;
        }

        public String getHangLicenseCoupletImg() {
            return hangLicenseCoupletImg;
        }

        public String getQualificationCertificateImg() {
            return qualificationCertificateImg;
        }

        public String getInsurancePolicyImg() {
            return insurancePolicyImg;
        }

        public String getInspectionReportImg() {
            return inspectionReportImg;
        }

        public String getCompulsoryInsuranceImg() {
            return compulsoryInsuranceImg;
        }

        public List<UserVehicleInspectionReportBean> getUserVehicleInspectionReport() {
            return userVehicleInspectionReport;
        }

        public LogisticsGpsPlatformsBean getLogisticsGpsPlatforms() {
            return logisticsGpsPlatforms;
        }

        public String getLoads() {
            return loads;
        }

        public String getMainDriver() {
            return mainDriver;
        }

        public String getMainDriverMobile() {
            return mainDriverMobile;
        }

        public String getDeputyDriver() {
            return deputyDriver;
        }

        public String getMainDrivingNumber() {
            return mainDrivingNumber;
        }

        public String getDeputyDriverMobile() {
            return deputyDriverMobile;
        }

        public String getNumberPlates() {
            return numberPlates;
        }

        public String getVehicleTypeText() {
            return vehicleTypeText;
        }

        public String getMountNumber() {
            return mountNumber;
        }

        public String getSpecifications() {
            return specifications;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getId() {
            return id;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getOperationCategory() {
            return operationCategory;
        }

        public String getTaskOrder() {
            return taskOrder;
        }

        public static class UserVehicleInspectionReportBean implements Serializable {

            private String img;

            public String getImg() {
                return img;
            }
        }

        /**
         * The account and password arrive together with the platform name and code, so one object
         * is enough to show or reuse the login.
         */
        public static class LogisticsGpsPlatformsBean implements Serializable {

            private int id;
            private String gpsName;
            private String gpsCode;
            /**
             * The name is spelled gpsAcount, and the getter follows that spelling.
             */
            private String gpsAcount;
            private String gpsPassword;

            public int getId() {
                return id;
            }

            public String getGpsName() {
                return gpsName;
            }

            public String getGpsCode() {
                return gpsCode;
            }

            public String getGpsAcount() {
                return gpsAcount;
            }

            public String getGpsPassword() {
                return gpsPassword;
            }
        }
    }
}
