/*
 * Models one post with its author portrait URL, nickname, time, title, content, photo URLs, a
 * Zzang state and count, validity, review data and display state. Four constructors fill different
 * subsets of fields, and the rest stay null, false or 0 until setters run. equals and hashCode
 * cover every field, so two items are equal only when all twenty match, including the mutable
 * isStretch flag.
 */
package llbt.ccb.dxga.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class Item implements Serializable {
/**
 * Leaves photos as an empty list and every other field null, false or 0, so all values come
 * through setters.
 */
public Item() {

}

    /**
     * Fills only portrait, nickname, time and content. photos stays the empty list, isZzang stays
     * false, and zzangCount and isValid stay 0.
     */
    public Item(String portraitUrl, String nickName, String createdAt, String content) {
        this.publish_user_avator = portraitUrl;
        this.nickName = nickName;
        this.content = content;
        this.createdAt = createdAt;
    }

    /**
     * Sets title and isValid but not the Zzang pair, so isZzang stays false and zzangCount stays
     * 0. Passing null photos replaces the default empty list with null, and getPhotos then returns
     * null.
     */
    public Item(String portraitUrl, String nickName, String createdAt, String title, String content, ArrayList<String> photos, int isValid, String convenientlyId) {
        this.publish_user_avator = portraitUrl;
        this.nickName = nickName;
        this.createdAt = createdAt;
        this.title = title;
        this.content = content;
        this.photos = photos;
        this.isValid = isValid;
        this.convenientlyId = convenientlyId;
    }

    // 点赞
    public Item(String portraitUrl, String nickName, String createdAt, String content, boolean isZzang, int zzangCount, ArrayList<String> photos, int isValid, String convenientlyId) {
        // Unlike the constructor below, this one also sets isValid, while title stays null here.
        this.publish_user_avator = portraitUrl;
        this.nickName = nickName;
        this.createdAt = createdAt;
        this.content = content;
        this.isZzang = isZzang;
        this.zzangCount = zzangCount;
        this.photos = photos;
        this.isValid = isValid;
        this.convenientlyId = convenientlyId;
    }

    /**
     * Same as the constructor above except that isValid is not set and stays 0. So the same values
     * passed with isValid 1 to the other constructor give an item that is not equal to this one.
     */
    public Item(String portraitUrl, String nickName, String createdAt, String content, boolean isZzang, int zzangCount, ArrayList<String> photos, String convenientlyId) {
        this.publish_user_avator = portraitUrl;
        this.nickName = nickName;
        this.createdAt = createdAt;
        this.content = content;
        this.isZzang = isZzang;
        this.zzangCount = zzangCount;
        this.photos = photos;
        this.convenientlyId = convenientlyId;
    }

    /**
     * The portraitUrl accessors read and write the field publish_user_avator, and toString prints
     * that field under the label portraitUrl.
     */
    public String getPortraitUrl() {
        return publish_user_avator;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.publish_user_avator = portraitUrl;
    }

    /**
     * 昵称
     */
    private String nickName;
    /**
     * 帖子发布时间
     */
    private String createdAt;
    /**
     * 帖子内容
     */
    private String content;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 是否已经点赞了
     */
    private boolean isZzang;
    /**
     * 点赞数
     */
    private int zzangCount;

    public boolean getIsZzang() {
        return isZzang;
    }

    public void setIsZzang(boolean zzang) {
        isZzang = zzang;
    }

    public int getZzangCount() {
        return zzangCount;
    }

    /**
     * Nothing here keeps zzangCount in step with isZzang, so setting one leaves the other
     * unchanged.
     */
    public void setZzangCount(int zzangCount) {
        this.zzangCount = zzangCount;
    }


    /**
     * 图片地址
     */
    private ArrayList<String> photos = new ArrayList<>();
    private String publish_user_avator;//头像地址
    /**
     * Returns the list itself, so adding to it changes this item, its equals result and its
     * hashCode.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    /**
     * Stores the given reference as is, and null is accepted.
     */
    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    private int isValid;

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }


    private String convenientlyId;

    public String getConvenientlyId() {
        return convenientlyId;
    }

    public void setConvenientlyId(String convenientlyId) {
        this.convenientlyId = convenientlyId;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String audit_time;
    private String audit_user_id;
    private String audit_user_name;
    private String conveniently_type;

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getAudit_user_id() {
        return audit_user_id;
    }

    public void setAudit_user_id(String audit_user_id) {
        this.audit_user_id = audit_user_id;
    }

    public String getAudit_user_name() {
        return audit_user_name;
    }

    public void setAudit_user_name(String audit_user_name) {
        this.audit_user_name = audit_user_name;
    }

    public String getConveniently_type() {
        return conveniently_type;
    }

    public void setConveniently_type(String conveniently_type) {
        this.conveniently_type = conveniently_type;
    }


    private String title;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    /**
     * Prints all twenty fields in a fixed order, with null fields shown as null and photos printed
     * in list form such as [a, b].
     */
    @Override
    public String toString() {
        return "Item{" +
                "portraitUrl='" + publish_user_avator + '\'' +
                ", nickName='" + nickName + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", content='" + content + '\'' +
                ", isZzang=" + isZzang +
                ", zzangCount=" + zzangCount +
                ", isValid=" + isValid +
                ", photos=" + photos +
                ", convenientlyId='" + convenientlyId + '\'' +
                ", status='" + status + '\'' +
                ", audit_time='" + audit_time + '\'' +
                ", audit_user_id='" + audit_user_id + '\'' +
                ", audit_user_name='" + audit_user_name + '\'' +
                ", conveniently_type='" + conveniently_type + '\'' +
                ", title='" + title + '\'' +
                ", reportReason='" + reportReason + '\'' +
                ", remark='" + remark + '\'' +
                ", tabTitle='" + tabTitle + '\'' +
                ", category_id='" + category_id + '\'' +
                ", isStretch=" + isStretch +
                '}';
    }

    private String reportReason;
    private String remark;

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    private String tabTitle;
    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
    /**
     * isStretch is public and, unlike the other fields, has no accessor. It still takes part in
     * equals and hashCode, so flipping it changes both.
     */
    public boolean isStretch = false;

    private String category_id;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }




    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals an Item.
     * Primitives are compared first, then each object field through Objects.equals, which treats
     * two nulls as equal. photos is compared element by element in order, so [a, b] and [b, a]
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item item = (Item) o;
        return isZzang == item.isZzang &&
                zzangCount == item.zzangCount &&
                isValid == item.isValid &&
                isStretch == item.isStretch &&
                Objects.equals(publish_user_avator, item.publish_user_avator) &&
                Objects.equals(nickName, item.nickName) &&
                Objects.equals(createdAt, item.createdAt) &&
                Objects.equals(content, item.content) &&
                Objects.equals(photos, item.photos) &&
                Objects.equals(convenientlyId, item.convenientlyId) &&
                Objects.equals(status, item.status) &&
                Objects.equals(audit_time, item.audit_time) &&
                Objects.equals(audit_user_id, item.audit_user_id) &&
                Objects.equals(audit_user_name, item.audit_user_name) &&
                Objects.equals(conveniently_type, item.conveniently_type) &&
                Objects.equals(title, item.title) &&
                Objects.equals(reportReason, item.reportReason) &&
                Objects.equals(remark, item.remark) &&
                Objects.equals(tabTitle, item.tabTitle) &&
                Objects.equals(category_id, item.category_id);
    }

    /**
     * Hashes the same twenty fields that equals compares, which keeps equal items at equal hashes.
     * Every field is mutable, so changing one after the item is placed in a HashSet or used as a
     * HashMap key leaves it under the old hash, where lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(publish_user_avator, nickName, createdAt, content, isZzang, zzangCount, isValid, photos, convenientlyId, status, audit_time, audit_user_id, audit_user_name, conveniently_type, title, reportReason, remark, tabTitle, category_id, isStretch);
    }
}
