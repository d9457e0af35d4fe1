/*
 * Holds one item that is either a title, built by the two short constructors, or a full entry,
 * built by the two long ones; every field is public, so most reads and writes bypass the few
 * accessors.
 */
package llbt.ccb.dxga.bean;

import java.io.Serializable;

public class FunctionItem implements Serializable {

    public boolean isSelect = false;
    public String imageUrl = "";
    public String name;
    public String background = "";
    public boolean isTitle = false;
    public int subItemCount = 0;
    public String urlH5 = "";
    public String matterid = "";
    public String id = "";
    public String visitFlag;
    public String loginFlag;
    public String serviceObj;
    public String type;
    public String detailId;
    public String businessId;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public boolean isEdit = false;


    /**
     * Leaves imageUrl, urlH5, matterid, id and background at their empty-string defaults and
     * subItemCount at 0, while the flag strings stay null.
     */
    public FunctionItem(String name, boolean isTitle) {

        this.name = name;

        this.isTitle = isTitle;
    }

    public FunctionItem(String name, boolean isTitle, int subItemCount) {
        this.name = name;
        this.isTitle = isTitle;
        this.subItemCount = subItemCount;
    }

    /**
     * Overwrites the empty-string defaults with whatever is passed, null included; visitFlag,
     * loginFlag and serviceObj are not set here and stay null.
     */
    public FunctionItem(String name, boolean isSelect, String imageUrl, String background, String urlH5, String matterid, String id, boolean isEdit, String inlineApply, String type, String detailId, String businessId) {
        this.businessId = businessId;
        this.name = name;
        this.isSelect = isSelect;
        this.imageUrl = imageUrl;
        this.background = background;
        this.urlH5 = urlH5;
        this.matterid = matterid;
        this.id = id;
        this.isEdit = isEdit;
        this.inlineApply = inlineApply;
        this.type = type;
        this.detailId = detailId;
    }

    public String inlineApply;

    /**
     * Delegates the shared twelve fields to the constructor above, then sets the three flags;
     * these three extra Strings sit between inlineApply and type, so a call with swapped String
     * arguments still compiles and stores values in the wrong fields.
     */
    public FunctionItem(String name, boolean isSelect, String imageUrl, String background, String urlH5, String matterid, String id, boolean isEdit, String inlineApply, String visitFlag, String
            loginFlag, String serviceObj, String type, String detailId, String businessId) {
        this(name, isSelect, imageUrl, background, urlH5, matterid, id, isEdit, inlineApply, type, detailId, businessId);
        this.visitFlag = visitFlag;
        this.loginFlag = loginFlag;
        this.serviceObj = serviceObj;
    }
}
