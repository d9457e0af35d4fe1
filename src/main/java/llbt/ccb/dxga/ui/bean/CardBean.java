/*
 * Holds one card's number, name, type, iD and two ginseng fields, and fastjson maps the JSON keys
 * cardNo, cardName and cardType onto no, name and type.
 */
package llbt.ccb.dxga.ui.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CardBean implements Serializable {
    /**
     * Each key is repeated on its setter below, so if a JSON key changes, the field annotation and
     * the setter annotation must change together.
     */
    @JSONField(name = "cardNo")
    private String no;
    @JSONField(name = "cardName")
    private String name;
    @JSONField(name = "cardType")
    private String type;
    private String iD;

    /**
     * iD is left out of the printed text, so two cards that differ only in iD print identically.
     */
    @Override
    public String toString() {
        return "CardBean{" +
                "no='" + no + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", ginsengArea='" + ginsengArea + '\'' +
                ", ginsengType='" + ginsengType + '\'' +
                '}';
    }

    private String ginsengArea;
    private String ginsengType;

    /**
     * The accessor names keep the lowercase i of the field iD, giving getiD and setiD.
     */
    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getNo() {
        return no;
    }

    @JSONField(name = "cardNo")
    public void setNo(String No) {
        this.no = No;
    }

    public String getName() {
        return name;
    }

    @JSONField(name = "cardName")
    public void setName(String Name) {
        this.name = Name;
    }

    public String getType() {
        return type;
    }

    @JSONField(name = "cardType")
    public void setType(String Type) {
        this.type = Type;
    }

    public String getGinsengArea() {
        return ginsengArea;
    }

    public void setGinsengArea(String ginsengArea) {
        this.ginsengArea = ginsengArea;
    }

    public String getGinsengType() {
        return ginsengType;
    }

    public void setGinsengType(String ginsengType) {
        this.ginsengType = ginsengType;
    }

}
