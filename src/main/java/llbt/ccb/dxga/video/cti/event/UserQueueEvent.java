/*
 * Extends CtiEvent with the caller's current queue position, boxed so it can be null.
 */
package llbt.ccb.dxga.video.cti.event;

public class UserQueueEvent extends CtiEvent {
  private Integer currentPosition;

  public Integer getCurrentPosition() {
    return currentPosition;
  }

  public void setCurrentPosition(Integer currentPosition) {
    this.currentPosition = currentPosition;
  }
}
