/*
 * Holds one timeline step: a name, a time string kept in the field named data, and an optional
 * list of DriverImg paths. initData returns a new, fixed list of six steps in display order. Only
 * the third and fifth steps carry two images each; the rest have a null image list.
 */
package com.evsato.driver.ec.driver.order.timeline;

import java.util.ArrayList;
import java.util.List;

/***
 * 订单运输进度、时间轴
 */

public class DriverTimeLineEntity {
    private String name;
    /**
     * Despite its name, this holds the step's time text.
     */
    private String data;
    /**
     * Null for steps without images, as in initData, so readers must check for null before
     * iterating.
     */
    private List<DriverImg> driverImgs;

    public static List<DriverTimeLineEntity> initData() {
        List<DriverTimeLineEntity> data = new ArrayList<>();

        DriverTimeLineEntity entity1 = new DriverTimeLineEntity("收到订单", "2019-5-13 15:22:13", null);
        DriverTimeLineEntity entity2 = new DriverTimeLineEntity("发车", "2019-5-15 16:02:01", null);

        DriverImg img_1 = new DriverImg("http://192.168.200.105/20190321/1553182373586.png");
        DriverImg img_2 = new DriverImg("http://192.168.200.105/20190321/1553182374808.png");
        List<DriverImg> list_1 = new ArrayList<>();
        list_1.add(img_1);
        list_1.add(img_2);
        DriverTimeLineEntity entity3 = new DriverTimeLineEntity("提货", "2019-5-15 16:02:01", list_1);

        DriverTimeLineEntity entity4 = new DriverTimeLineEntity("开始运输", "2019-5-15 16:02:01", null);

        DriverImg img_12 = new DriverImg("http://192.168.200.105/20190321/1553182376104.png");
        DriverImg img_21 = new DriverImg("http://192.168.200.105/20190327/1553678114519.jpg");
        List<DriverImg> list_2 = new ArrayList<>();
        list_2.add(img_12);
        list_2.add(img_21);
        DriverTimeLineEntity entity5 = new DriverTimeLineEntity("卸货", "2019-5-15 16:02:01", list_2);

        DriverTimeLineEntity entity6 = new DriverTimeLineEntity("运输已完成", "2019-6-15 16:02:01", null);

        // The order of these adds is the order the steps appear in the returned list.
        data.add(entity1);
        data.add(entity2);
        data.add(entity3);
        data.add(entity4);
        data.add(entity5);
        data.add(entity6);
        return data;
    }

    public DriverTimeLineEntity() {
    }

    public DriverTimeLineEntity(String name, String data, List<DriverImg> driverImgs) {
        this.name = name;
        this.data = data;
        this.driverImgs = driverImgs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<DriverImg> getDriverImgs() {
        return driverImgs;
    }

    public void setDriverImgs(List<DriverImg> driverImgs) {
        this.driverImgs = driverImgs;
    }

    /**
     * Wraps a single image path string. toString prints that path for logging.
     */
    public static class DriverImg {
        private String imgPath;

        public DriverImg() {
        }

        public DriverImg(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        @Override
        public String toString() {
            return "DriverImg{" +
                    "imgPath='" + imgPath + '\'' +
                    '}';
        }
    }
}
