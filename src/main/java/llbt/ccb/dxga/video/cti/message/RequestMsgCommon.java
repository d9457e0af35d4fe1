/*
 * Serializable bean of text fields shared across requests, plus one list of ids. Every field
 * starts null and is read or written only through its own getter and setter. No value is parsed,
 * trimmed or checked here, so whatever text a caller sets is exactly what later readers see.
 */
package llbt.ccb.dxga.video.cti.message;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestMsgCommon implements Serializable{
	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 3495816590389011920L;

	private String chnl_id;
	private String txn_dt;
	private String txn_tm;

	private String stff_id;
	private String stff_nm;

	/**
	 * The prefix here is ins_ while the neighbouring fields use inst_; the getter and setter keep
	 * that same spelling, so bean-mapping code must match it exactly.
	 */
	private String ins_id;
	private String inst_nm;
	private String inst_lvl;
	private String multi_tenancy_id;
	private String lng_id;
	/**
	 * The list is stored and returned by reference, so changes the caller makes after setRl_ids
	 * are visible through getRl_ids; it stays null until set.
	 */
	private ArrayList<String> rl_ids;

	private String inst_SvrlLgPsn_ID;
	private String inst_SvrlLgPsn_NM;

	public String getChnl_id() {
		return chnl_id;
	}

	public void setChnl_id(String chnl_id) {
		this.chnl_id = chnl_id;
	}

	public String getTxn_dt() {
		return txn_dt;
	}

	public void setTxn_dt(String txn_dt) {
		this.txn_dt = txn_dt;
	}

	public String getTxn_tm() {
		return txn_tm;
	}

	public void setTxn_tm(String txn_tm) {
		this.txn_tm = txn_tm;
	}

	public String getStff_id() {
		return stff_id;
	}

	public void setStff_id(String stff_id) {
		this.stff_id = stff_id;
	}

	public String getStff_nm() {
		return stff_nm;
	}

	public void setStff_nm(String stff_nm) {
		this.stff_nm = stff_nm;
	}

	public String getIns_id() {
		return ins_id;
	}

	public void setIns_id(String ins_id) {
		this.ins_id = ins_id;
	}

	public String getInst_nm() {
		return inst_nm;
	}

	public void setInst_nm(String inst_nm) {
		this.inst_nm = inst_nm;
	}

	public String getInst_lvl() {
		return inst_lvl;
	}

	public void setInst_lvl(String inst_lvl) {
		this.inst_lvl = inst_lvl;
	}

	public String getMulti_tenancy_id() {
		return multi_tenancy_id;
	}

	public void setMulti_tenancy_id(String multi_tenancy_id) {
		this.multi_tenancy_id = multi_tenancy_id;
	}

	public String getLng_id() {
		return lng_id;
	}

	public void setLng_id(String lng_id) {
		this.lng_id = lng_id;
	}

	public ArrayList<String> getRl_ids() {
		return rl_ids;
	}

	/**
	 * No copy is taken, so the caller and this object share one list from here on.
	 */
	public void setRl_ids(ArrayList<String> rl_ids) {
		this.rl_ids = rl_ids;
	}

	public String getInst_SvrlLgPsn_ID() {
		return inst_SvrlLgPsn_ID;
	}

	public void setInst_SvrlLgPsn_ID(String inst_SvrlLgPsn_ID) {
		this.inst_SvrlLgPsn_ID = inst_SvrlLgPsn_ID;
	}

	public String getInst_SvrlLgPsn_NM() {
		return inst_SvrlLgPsn_NM;
	}

	public void setInst_SvrlLgPsn_NM(String inst_SvrlLgPsn_NM) {
		this.inst_SvrlLgPsn_NM = inst_SvrlLgPsn_NM;
	}

}
