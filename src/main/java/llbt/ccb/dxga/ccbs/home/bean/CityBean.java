/*
 * Read-only reverse-geocode result: result holds formatted_address and an addressComponent with
 * district and adcode. There are no setters, so values arrive only through reflection-based
 * parsing, and any level may be null.
 */
package llbt.ccb.dxga.ccbs.home.bean;

/**
 * 逆地理编码答复（去掉 renderReverse 回调外壳后）：result 里的格式化地址与行政区。
 */
public class CityBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String formatted_address;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponentBean {
        private String district;
        /**
         * Kept as a string, so no numeric conversion happens to it.
         */
        private String adcode;

        public String getDistrict() {
            return district;
        }

        public String getAdcode() {
            return adcode;
        }
    }
}
