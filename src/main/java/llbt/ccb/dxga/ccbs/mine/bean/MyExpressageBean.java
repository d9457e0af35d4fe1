/*
 * Holds one parcel entry as five strings: two title lines, arrival time, tracking number and
 * location. The class only stores and returns them; no field is checked, parsed or defaulted, so
 * any of them is null until set.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

/**
 * 快递信息
 */
public class MyExpressageBean {
    private String firstTitle;
    private String secondTitle;
    /**
     * Kept as text with no date parsing.
     */
    private String arriveTime;
    private String trackingNum;
    private String location;

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getTrackingNum() {
        return trackingNum;
    }

    public void setTrackingNum(String trackingNum) {
        this.trackingNum = trackingNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
