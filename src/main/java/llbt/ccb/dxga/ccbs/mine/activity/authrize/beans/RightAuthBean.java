package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

/**
 * 右侧事项
 */
public class RightAuthBean {
}
