/*
 * Holds one order's detail answer as Gson builds it from JSON. data splits into orderinfo, which
 * has the goods, the parties, the addresses, the payment texts and the status. It also holds
 * carrierinfo with its list of vehicles and drivers, and logList with its status-and-time steps.
 * Fields are matched to JSON keys by name, so renaming one leaves it at its default without any
 * error. The whole tree can go into a Bundle or Intent extra as Serializable only because every
 * nested bean implements Serializable too.
 */
package com.evsato.driver.ec.main.orders.detail;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class OrderInfoEntity extends BaseEntity {

    /**
     * Null when the JSON has no data key, so check isSuccess and null before walking down to
     * orderinfo or carrierinfo.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private OrderinfoBean orderinfo;
        private CarrierinfoBean carrierinfo;
        /**
         * Null, not empty, when the key is absent; entries keep the order the JSON gives them.
         */
        private List<LogListBean> logList;

        public OrderinfoBean getOrderinfo() {
            return orderinfo;
        }

        public CarrierinfoBean getCarrierinfo() {
            return carrierinfo;
        }

        public List<LogListBean> getLogList() {
            return logList;
        }

        public static class CarrierinfoBean implements Serializable {

            /**
             * Each entry pairs a number plate with its main driver and the driver's mobile; null
             * when the key is absent.
             */
            private List<VehiclesBean> vehicles;

            public List<VehiclesBean> getVehicles() {
                return vehicles;
            }

            public static class VehiclesBean implements Serializable {

                private String createUid;
                private String taskOrder;
                private String taskOrderNo;
                private String imgMainDriverName;
                private String numberPlates;
                private String mainDriver;
                private String mainDriverMobile;
                /**
                 * An int here, while SelectDriverEntity.DataBean keeps its id as a String, so
                 * comparing the two needs a conversion.
                 */
                private int id;

                public String getCreateUid() {
                    return createUid;
                }

                public String getTaskOrder() {
                    return taskOrder;
                }

                public String getTaskOrderNo() {
                    return taskOrderNo;
                }

                /**
                 * The only setter in this tree, so a screen can change the task order number after
                 * the entity is read; every other field keeps what the JSON gave.
                 */
                public void setTaskOrderNo(String taskOrderNo) {
                    this.taskOrderNo = taskOrderNo;
                }

                public String getImgMainDriverName() {
                    return imgMainDriverName;
                }

                public String getNumberPlates() {
                    return numberPlates;
                }

                public String getMainDriver() {
                    return mainDriver;
                }

                public String getMainDriverMobile() {
                    return mainDriverMobile;
                }

                public int getId() {
                    return id;
                }
            }
        }

        public static class LogListBean implements Serializable {

            /**
             * Both are texts ready to show; a log entry carries no numeric status code or parsed
             * time.
             */
            private String operationStatusStr;
            private String operationTimeStr;

            public String getOperationStatusStr() {
                return operationStatusStr;
            }

            public String getOperationTimeStr() {
                return operationTimeStr;
            }
        }

        public static class OrderinfoBean implements Serializable {

            /**
             * Left at 0 when the JSON omits it, because Gson keeps a primitive's default, so 0
             * cannot be told apart from an absent status.
             */
            private int status;
            private String orderno;
            private String goodsUnit;
            /**
             * goodsWeight and goodsPrice are numbers while totalAmount is a String, so something
             * like CommonUtils.convertPrice2Text can take goodsPrice directly but totalAmount must
             * be parsed first.
             */
            private double goodsWeight;
            private double goodsPrice;
            private String totalAmount;
            private String consignor;
            private String consignorTel;
            private String consigneeTel;
            /**
             * The loading place is split into province, city, county and street address;
             * endProvince through endAddress do the same for the unloading place.
             */
            private String startProvince;
            private String startCity;
            private String startCounty;
            private String startAddress;
            private String consignee;
            private String endProvince;
            private String endCity;
            private String endCounty;
            private String endAddress;
            private String invoiceTypeText;
            private String vehicleTypeText;
            private String payStyleText;
            private String otherDescribe;
            /**
             * Both times stay as the server's raw text; nothing here parses them, so any
             * formatting is up to the screen.
             */
            private String updateTime;
            private String createTime;
            private String goodsName;

            public int getStatus() {
                return status;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public double getGoodsWeight() {
                return goodsWeight;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getConsignor() {
                return consignor;
            }

            public String getConsignorTel() {
                return consignorTel;
            }

            public String getConsigneeTel() {
                return consigneeTel;
            }

            public String getStartProvince() {
                return startProvince;
            }

            public String getStartCity() {
                return startCity;
            }

            public String getStartCounty() {
                return startCounty;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getEndProvince() {
                return endProvince;
            }

            public String getEndCity() {
                return endCity;
            }

            public String getEndCounty() {
                return endCounty;
            }

            public String getEndAddress() {
                return endAddress;
            }

            public String getInvoiceTypeText() {
                return invoiceTypeText;
            }

            public String getVehicleTypeText() {
                return vehicleTypeText;
            }

            public String getPayStyleText() {
                return payStyleText;
            }

            public String getOtherDescribe() {
                return otherDescribe;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getGoodsName() {
                return goodsName;
            }
        }
    }
}
