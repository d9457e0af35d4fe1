/*
 * Serializable type with no fields; an instance carries no data beyond its presence.
 */
package llbt.ccb.dxga.bean.http.response;

import java.io.Serializable;

public class Uc10101ReponseBean implements Serializable {

}
