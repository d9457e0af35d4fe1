/*
 * Declares a serializable response type with no fields, so it carries no data.
 */
package llbt.ccb.dxga.bean.http.response;

import java.io.Serializable;

public class Fsx03007ReponseBean implements Serializable {
}
