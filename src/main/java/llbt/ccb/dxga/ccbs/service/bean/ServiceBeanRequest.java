/*
 * Declares no fields or methods, so its Serializable instances carry only their type.
 */
package llbt.ccb.dxga.ccbs.service.bean;

import java.io.Serializable;

public class ServiceBeanRequest implements Serializable{
}
