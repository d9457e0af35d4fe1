/*
 * Holds two titles and a content text as plain mutable string fields, each read and written
 * through its own getter and setter, with no checks on null or empty values.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

public class MyInteractionBean {

    private String firstTitle;
    private String secongTitle;
    private String content;

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecongTitle() {
        return secongTitle;
    }

    public void setSecongTitle(String secongTitle) {
        this.secongTitle = secongTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
