/*
 * Declares a serializable class with no fields or methods, so an instance carries no data.
 */
package llbt.ccb.dxga.bean.http.request;

import java.io.Serializable;

public class Fsx11007RequestBean implements Serializable {
}
