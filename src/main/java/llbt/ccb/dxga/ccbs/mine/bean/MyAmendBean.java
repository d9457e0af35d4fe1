/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

public class MyAmendBean {

}
