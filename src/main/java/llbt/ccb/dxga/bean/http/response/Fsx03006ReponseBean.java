/*
 * Maps a response object into two nested lists, using Gson's SerializedName so that the keys "00"
 * and "01" fill fields with valid Java names. Each key holds an array of arrays of rows. Both row
 * types carry the same four fields: three strings and an integer ROW_ID. The class only stores and
 * returns what was set; it does no grouping, checking or merging of the two lists.
 */
package llbt.ccb.dxga.bean.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Fsx03006ReponseBean implements Serializable {

    /**
     * The outer list has one entry per inner array; a key missing from the input leaves this field
     * null rather than an empty list.
     */
    @SerializedName("00")
    private List<List<Type00Bean>> type00;
    @SerializedName("01")
    private List<List<Type01Bean>> type01;

    public List<List<Type00Bean>> getType00() {
        return type00;
    }

    public void setType00(List<List<Type00Bean>> type00) {
        this.type00 = type00;
    }

    public List<List<Type01Bean>> getType01() {
        return type01;
    }

    public void setType01(List<List<Type01Bean>> type01) {
        this.type01 = type01;
    }

    /**
     * Has the same fields as Type00Bean but is a separate type, so a change to one row shape is
     * not picked up by the other.
     */
    public static class Type01Bean {

        private String TYPE_ID;
        private String SERVICEOBJECT;
        private String TYPE_NAME;
        /**
         * An absent ROW_ID stays 0, which a caller cannot tell apart from a real 0.
         */
        private int ROW_ID;

        public String getTYPE_ID() {
            return TYPE_ID;
        }

        public void setTYPE_ID(String TYPE_ID) {
            this.TYPE_ID = TYPE_ID;
        }

        public String getSERVICEOBJECT() {
            return SERVICEOBJECT;
        }

        public void setSERVICEOBJECT(String SERVICEOBJECT) {
            this.SERVICEOBJECT = SERVICEOBJECT;
        }

        public String getTYPE_NAME() {
            return TYPE_NAME;
        }

        public void setTYPE_NAME(String TYPE_NAME) {
            this.TYPE_NAME = TYPE_NAME;
        }

        public int getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(int ROW_ID) {
            this.ROW_ID = ROW_ID;
        }
    }

    public static class Type00Bean {

        private String TYPE_ID;
        private String SERVICEOBJECT;
        private String TYPE_NAME;
        private int ROW_ID;

        public String getTYPE_ID() {
            return TYPE_ID;
        }

        public void setTYPE_ID(String TYPE_ID) {
            this.TYPE_ID = TYPE_ID;
        }

        public String getSERVICEOBJECT() {
            return SERVICEOBJECT;
        }

        public void setSERVICEOBJECT(String SERVICEOBJECT) {
            this.SERVICEOBJECT = SERVICEOBJECT;
        }

        public String getTYPE_NAME() {
            return TYPE_NAME;
        }

        public void setTYPE_NAME(String TYPE_NAME) {
            this.TYPE_NAME = TYPE_NAME;
        }

        public int getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(int ROW_ID) {
            this.ROW_ID = ROW_ID;
        }
    }
}
