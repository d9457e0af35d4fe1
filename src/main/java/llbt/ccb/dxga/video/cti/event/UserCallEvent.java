/*
 * Extends CtiEvent with an agent id and a recording file name, each read and written through plain
 * accessors.
 */
package llbt.ccb.dxga.video.cti.event;

public class UserCallEvent extends CtiEvent {
  private String agentId;
  private String recordFileName;


  public String getAgentId() {
    return agentId;
  }

  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }

  public String getRecordFileName() {
    return recordFileName;
  }

  public void setRecordFileName(String recordFileName) {
    this.recordFileName = recordFileName;
  }
}
