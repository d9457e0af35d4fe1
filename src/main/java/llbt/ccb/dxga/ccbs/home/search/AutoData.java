/*
 * Data holder for one search result row. SearchMoreActivity fills one from each info_list entry
 * and reads it back when a row is clicked. The fields are package-private, each with a getter and
 * setter. Strings start as null and Info_Icon starts at 0.
 */
package llbt.ccb.dxga.ccbs.home.search;

public class AutoData {
	String Info_Name =null;
	String Info_Id =null;
	String Info_Url =null;
	/**
	 * SearchMoreActivity never sets this. It stores the "info_icon" string in Icon_Url instead, so
	 * this stays 0 for rows it builds.
	 */
	int Info_Icon =0;
	String Icon_Url =null;
	String inlineApply = null;
	String faceHandleFlag = null;
	String openFlag = null;
	String loginFlag = null;
	String visitFlag = null;
	String handleWay = null;
	/**
	 * Left null when the response has no businessId or a JSON null, because the parser sets it
	 * only when a value is present.
	 */
	String businessId;
	String detailId;
	String id;

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(String loginFlag) {
		this.loginFlag = loginFlag;
	}

	public String getInlineApply() {
		return inlineApply;
	}

	public void setInlineApply(String inlineApply) {
		this.inlineApply = inlineApply;
	}

	public String getFaceHandleFlag() {
		return faceHandleFlag;
	}

	public void setFaceHandleFlag(String faceHandleFlag) {
		this.faceHandleFlag = faceHandleFlag;
	}
	
	public String getOpenFlag() {
		return openFlag;
	}

	public void setOpenFlag(String openFlag) {
		this.openFlag = openFlag;
	}

	public String getVisitFlag() {
		return visitFlag;
	}

	public void setVisitFlag(String visitFlag) {
		this.visitFlag = visitFlag;
	}

	public String getHandleWay() {
		return handleWay;
	}

	public void setHandleWay(String handleWay) {
		this.handleWay = handleWay;
	}
	
	public String getIcon_Url() {
		return Icon_Url;
	}
	public void setIcon_Url(String icon_Url) {
		Icon_Url = icon_Url;
	}
	public int getInfo_Icon() {
		return Info_Icon;
	}
	public void setInfo_Icon(int info_Icon) {
		Info_Icon = info_Icon;
	}
	public void setInfo_Name(String info_Name){
		Info_Name =info_Name;
	}
	public void setInfo_Id(String info_Id){
		Info_Id =info_Id;
	}
	public void setInfo_Url(String info_Url){
		Info_Url =info_Url;
	}
	public String getInfo_Name(){
		return Info_Name;
	}
	public String getInfo_Id(){
		return Info_Id;
	}
	public String getInfo_Url(){
		return Info_Url;
	}
	

}
