/*
 * Wraps a single text message in a mutable holder object.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

public class MessageEvent {

    private String message;
    public  MessageEvent(String message){
        this.message = message;
    }

    public String getEventMessage(){
        return message;
    }
    public void setEventMessage(String message){
        this.message = message;
    }
}
