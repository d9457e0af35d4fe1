package llbt.ccb.dxga.bean;

/**
 * Declares no members; all instances are interchangeable.
 */
public class FloatVideo {
}
