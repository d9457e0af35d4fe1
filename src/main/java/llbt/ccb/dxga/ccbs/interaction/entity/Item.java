/*
 * Serializable record of one post: author picture and name, creation time, title and content, like
 * state and count, a photo list, an id, plus audit, report and category fields. Five constructors
 * fill different subsets and leave the rest at their defaults, and every private field has a
 * getter and setter while isStretch is public. equals and hashCode both cover every field,
 * isStretch included, and toString prints them all.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping fields breaks reading of previously serialized instances.
 */
public class Item implements Serializable {

    private String portraitUrl;//用户头像url
    private String nickName;//用户昵称
    /**
     * Kept as a string; nothing here parses or checks its format.
     */
    private String createdAt;//创建时间
    private String content;//帖子内容
    private boolean isZzang;//是否赞
    private int zzangCount;//赞的数量
    /**
     * Stored and compared as given; the constructors that take no isValid leave it 0.
     */
    private int isValid;
    /**
     * Starts as an empty list, but the constructors and setPhotos that take photos store the given
     * list as is, null included.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private String convenientlyId;

    /**
     * The audit and type fields are set only through setters; no constructor takes them.
     */
    private String status;
    private String audit_time;
    private String audit_user_id;
    private String audit_user_name;
    private String conveniently_type;

    /**
     * title is set by one constructor only; reportReason, remark, tabTitle and category_id only
     * through setters.
     */
    private String title;
    private String reportReason;
    private String remark;
    private String tabTitle;

    private String category_id;

    /**
     * Public and part of equals and hashCode, so changing it while the item is a key in a
     * hash-based collection makes it unfindable there.
     */
    public boolean isStretch = false;



    /**
     * Leaves every field at its default, with photos empty, for filling through setters.
     */
    public Item() {
    }

    /**
     * Argument order here puts content before createdAt, unlike the other constructors where
     * createdAt comes third; photos stays the empty default.
     */
    public Item(String portraitUrl, String nickName, String content, String createdAt) {
        this.portraitUrl = portraitUrl;
        this.nickName = nickName;
        this.content = content;
        this.createdAt = createdAt;
    }

    /**
     * Sets title, photos, isValid and id; isZzang stays false and zzangCount stays 0.
     */
    public Item(String portraitUrl, String nickName, String createdAt, String title, String content, ArrayList<String> photos, int isValid, String convenientlyId) {
        this.portraitUrl = portraitUrl;
        this.nickName = nickName;
        this.createdAt = createdAt;
        this.title = title;
        this.content = content;
        this.photos = photos;
        this.isValid = isValid;
        this.convenientlyId = convenientlyId;
    }


    /**
     * Fills the like state together with isValid; title stays null.
     */
    public Item(String portraitUrl, String nickName, String createdAt,  String content, boolean isZzang, int zzangCount, ArrayList<String> photos, int isValid, String convenientlyId) {
        this.portraitUrl = portraitUrl;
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
     * Differs from the 9-argument form only by lacking isValid, which stays 0; the two 8-argument
     * constructors are told apart by their parameter types.
     */
    public Item(String portraitUrl, String nickName, String createdAt, String content, boolean isZzang, int zzangCount, ArrayList<String> photos, String convenientlyId) {
        this.portraitUrl = portraitUrl;
        this.nickName = nickName;
        this.createdAt = createdAt;
        this.content = content;
        this.isZzang = isZzang;
        this.zzangCount = zzangCount;
        this.photos = photos;
        this.convenientlyId = convenientlyId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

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

    public boolean getIsZzang() {
        return isZzang;
    }

    public void setIsZzang(boolean zzang) {
        isZzang = zzang;
    }

    public int getZzangCount() {
        return zzangCount;
    }

    public void setZzangCount(int zzangCount) {
        this.zzangCount = zzangCount;
    }

    /**
     * Returns the stored list itself, so changes through it alter this item and its equals and
     * hashCode.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list show up here.
     */
    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getConvenientlyId() {
        return convenientlyId;
    }

    public void setConvenientlyId(String convenientlyId) {
        this.convenientlyId = convenientlyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Prints every field including the photos list, whose elements appear through the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "Item{" +
                "portraitUrl='" + portraitUrl + '\'' +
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

    /**
     * getClass rather than instanceof means an instance of a subclass never equals a plain Item.
     * Photos compare element by element, in order, and strings go through Objects.equals, so two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item item = (Item) o;
        return isZzang == item.isZzang && zzangCount == item.zzangCount && isValid == item.isValid && isStretch == item.isStretch && Objects.equals(portraitUrl, item.portraitUrl) && Objects.equals(nickName, item.nickName) && Objects.equals(createdAt, item.createdAt) && Objects.equals(content, item.content) && Objects.equals(photos, item.photos) && Objects.equals(convenientlyId, item.convenientlyId) && Objects.equals(status, item.status) && Objects.equals(audit_time, item.audit_time) && Objects.equals(audit_user_id, item.audit_user_id) && Objects.equals(audit_user_name, item.audit_user_name) && Objects.equals(conveniently_type, item.conveniently_type) && Objects.equals(title, item.title) && Objects.equals(reportReason, item.reportReason) && Objects.equals(remark, item.remark) && Objects.equals(tabTitle, item.tabTitle) && Objects.equals(category_id, item.category_id);
    }

    /**
     * Hashes the same twenty fields equals compares, keeping equal items at equal hashes; any new
     * field belongs in both.
     */
    @Override
    public int hashCode() {
        return Objects.hash(portraitUrl, nickName, createdAt, content, isZzang, zzangCount, isValid, photos, convenientlyId, status, audit_time, audit_user_id, audit_user_name, conveniently_type, title, reportReason, remark, tabTitle, category_id, isStretch);
    }
}
