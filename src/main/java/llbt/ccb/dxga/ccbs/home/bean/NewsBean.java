/*
 * The detail payload sits two levels down, date then get_memo, so reading it takes
 * getDate().getGet_memo(), and date may be null.
 */
package llbt.ccb.dxga.ccbs.home.bean;

/**
 * 资讯详情
 */
public class NewsBean {
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    public static class DateBean {
        private String get_memo;

        public String getGet_memo() {
            return get_memo;
        }

        public void setGet_memo(String get_memo) {
            this.get_memo = get_memo;
        }
    }
}
