/*
 * Holds one page of a list response: a paging block of four counts and a list of items, each item
 * carrying publish, audit, author and counter fields. TxnCommCom and PhotoListItem are inner
 * (non-static) classes, so creating either one needs an enclosing PhotoListJsonBean instance. Both
 * nested classes define value equality and hashing over every field. The outer class keeps
 * Object's identity equality and only adds a readable toString.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

import java.util.ArrayList;
import java.util.Objects;

public class PhotoListJsonBean {

    /**
     * Paging counts for the list below; stays null until assigned, and toString then prints "null"
     * for it.
     */
    public TxnCommCom txnCommCom;
    /**
     * The toString label spells this field zmhdConvenientlyDoList with a capital L, so the printed
     * text does not match the field name exactly.
     */
    public ArrayList<PhotoListItem> zmhdConvenientlyDolist;

    /**
     * Delegates to TxnCommCom.toString and ArrayList.toString, so each item is printed through
     * PhotoListItem.toString.
     */
    @Override
    public String toString() {
        return "PhotoListJsonBean{" +
                "txnCommCom=" + txnCommCom +
                ", zmhdConvenientlyDoList=" + zmhdConvenientlyDolist +
                '}';
    }

    /**
     * Being an inner class, it can only be built as outer.new TxnCommCom().
     */
    public class TxnCommCom {
        public int tCurrTotalPage;
        public int tCurrTotalRec;
        public int totalPage;
        public int totalRec;



        @Override
        public String toString() {
            return "TxnCommCom{" +
                    "tCurrTotalPage=" + tCurrTotalPage +
                    ", tCurrTotalRec=" + tCurrTotalRec +
                    ", totalPage=" + totalPage +
                    ", totalRec=" + totalRec +
                    '}';
        }
        /**
         * The getClass comparison makes a subclass instance never equal to a plain TxnCommCom,
         * even with the same four counts.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TxnCommCom that = (TxnCommCom) o;
            return tCurrTotalPage == that.tCurrTotalPage &&
                    tCurrTotalRec == that.tCurrTotalRec &&
                    totalPage == that.totalPage &&
                    totalRec == that.totalRec;
        }

        /**
         * Hashes the same four ints that equals compares, so equal objects give equal hashes; a
         * field added to one method must be added to the other.
         */
        @Override
        public int hashCode() {
            return Objects.hash( tCurrTotalPage, tCurrTotalRec, totalPage, totalRec);
        }
    }

    /**
     * One list entry; like TxnCommCom it needs an enclosing PhotoListJsonBean instance to be
     * created.
     */
    public class PhotoListItem {
        public String audit_time;
        public String audit_user_id;
        public String audit_user_name;
        public String content;
        public String conveniently_type;
        public int countComment;
        public int countPraise;
        public String del_flag;
        public String id;
        public String isLike;
        /**
         * Held as a long, while audit_time is held as a String.
         */
        public long publish_time;
        public String publish_user_avator;
        public String publish_user_id;
        public String publish_user_name;
        public String status;
        public String tenant;
        public long tms;
        public String url;
        public String title;
        public String report_reason;
        public String remark;
        public String category_id;

        /**
         * String fields are wrapped in single quotes and numeric fields are not, so a null string
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "PhotoListItem{" +
                    "audit_time='" + audit_time + '\'' +
                    ", audit_user_id='" + audit_user_id + '\'' +
                    ", audit_user_name='" + audit_user_name + '\'' +
                    ", content='" + content + '\'' +
                    ", conveniently_type='" + conveniently_type + '\'' +
                    ", countComment=" + countComment +
                    ", countPraise=" + countPraise +
                    ", del_flag='" + del_flag + '\'' +
                    ", id='" + id + '\'' +
                    ", isLike='" + isLike + '\'' +
                    ", publish_time=" + publish_time +
                    ", publish_user_avator='" + publish_user_avator + '\'' +
                    ", publish_user_id='" + publish_user_id + '\'' +
                    ", publish_user_name='" + publish_user_name + '\'' +
                    ", status='" + status + '\'' +
                    ", tenant='" + tenant + '\'' +
                    ", tms=" + tms +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", report_reason='" + report_reason + '\'' +
                    ", remark='" + remark + '\'' +
                    ", category_id='" + category_id + '\'' +
                    '}';
        }

        /**
         * Compares the two ints and two longs with == first, then all eighteen strings with
         * Objects.equals, where two nulls count as equal and null against a value does not.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PhotoListItem that = (PhotoListItem) o;
            return countComment == that.countComment &&
                    countPraise == that.countPraise &&
                    publish_time == that.publish_time &&
                    tms == that.tms &&
                    Objects.equals(audit_time, that.audit_time) &&
                    Objects.equals(audit_user_id, that.audit_user_id) &&
                    Objects.equals(audit_user_name, that.audit_user_name) &&
                    Objects.equals(content, that.content) &&
                    Objects.equals(conveniently_type, that.conveniently_type) &&
                    Objects.equals(del_flag, that.del_flag) &&
                    Objects.equals(id, that.id) &&
                    Objects.equals(isLike, that.isLike) &&
                    Objects.equals(publish_user_avator, that.publish_user_avator) &&
                    Objects.equals(publish_user_id, that.publish_user_id) &&
                    Objects.equals(publish_user_name, that.publish_user_name) &&
                    Objects.equals(status, that.status) &&
                    Objects.equals(tenant, that.tenant) &&
                    Objects.equals(url, that.url) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(report_reason, that.report_reason) &&
                    Objects.equals(remark, that.remark) &&
                    Objects.equals(category_id, that.category_id);
        }

        /**
         * Uses the same 22 fields as equals, so keep both lists in step when fields change.
         */
        @Override
        public int hashCode() {
            return Objects.hash(audit_time, audit_user_id, audit_user_name, content, conveniently_type, countComment, countPraise, del_flag, id, isLike, publish_time, publish_user_avator, publish_user_id, publish_user_name, status, tenant, tms, url, title, report_reason, remark, category_id);
        }
    }
}
