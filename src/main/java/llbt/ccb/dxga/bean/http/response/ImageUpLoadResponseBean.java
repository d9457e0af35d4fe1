/*
 * result is a list of strings that may be null or empty, so check it before reading its first
 * element.
 */
package llbt.ccb.dxga.bean.http.response;

import java.util.List;

/**
 * 图片上传的返回，result 第一项是存储后的文件名
 */
public class ImageUpLoadResponseBean {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
