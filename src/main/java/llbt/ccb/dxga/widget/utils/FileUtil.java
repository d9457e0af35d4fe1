/*
 * Identifies an image format by reading the first four bytes of the file at path and comparing
 * them with fixed signatures. The file extension plays no part.
 */
package llbt.ccb.dxga.widget.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按文件头判断图片类型，不看扩展名
 */
public class FileUtil {

    /**
     * @return "jpg"、"png"、"bmp"，识别不了或读不到时返回 ""
     */
    public static String getFileType(String path) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            // A single read may return fewer than four bytes. Such short files, and any open or
            // read failure, give an empty string.
            if (in.read(head) < 4) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        // Masking with 0xFF turns the signed bytes into 0 to 255, so they compare with the hex
        // constants.
        int b0 = head[0] & 0xFF, b1 = head[1] & 0xFF, b2 = head[2] & 0xFF, b3 = head[3] & 0xFF;
        if (b0 == 0xFF && b1 == 0xD8 && b2 == 0xFF) {
            return "jpg";
        }
        if (b0 == 0x89 && b1 == 0x50 && b2 == 0x4E && b3 == 0x47) {
            return "png";
        }
        // Only two bytes are checked here, so any file starting with them counts as bmp.
        if (b0 == 0x42 && b1 == 0x4D) {
            return "bmp";
        }
        return "";
    }
}
