/*
 * Holds one bound bank card for a user as a serializable value that travels inside the user info
 * card lists. fastjson maps the JSON keys cardType, cardName and cardNo onto the short fields
 * type, name and no, naming them both on the fields and again on the setters. iD, ginsengArea and
 * ginsengType carry no annotation, so they keep their own names as keys.
 */
package llbt.ccb.dxga.ccbs.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CardBean implements Serializable {
    //银行卡类型
    @JSONField(name = "cardType")
    private String type;
    //银行卡名称
    @JSONField(name = "cardName")
    private String name;
    //银行卡号
    @JSONField(name = "cardNo")
    private String no;
    /**
     * Unlike the card fields, this one has no JSON key annotation and maps by its own name.
     * toString leaves it out, while it prints the other five fields.
     */
    private String iD;

    /**
     * 参保地
     */
    private String ginsengArea;
    /**
     * 参保类型
     */
    private String ginsengType;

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
    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    @JSONField(name = "cardName")
    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    @JSONField(name = "cardType")
    public void setType(String type) {
        this.type = type;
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

}
