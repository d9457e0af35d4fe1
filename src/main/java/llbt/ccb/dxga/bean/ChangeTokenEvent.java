/*
 * A class with no members, so an instance conveys nothing beyond its type.
 */
package llbt.ccb.dxga.bean;

public class ChangeTokenEvent {
}
