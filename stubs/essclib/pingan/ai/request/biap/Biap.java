// Stand-in for PingAn essclib (essclib.pingan.ai.request.biap): no face-check server here, so every photo check answers "not verified".
package essclib.pingan.ai.request.biap;

import java.util.HashMap;

public class Biap {
    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String checkPhoto(HashMap<String, String> request, String imageBase64, String imageDigest) {
        return "{\"msgCode\":\"-1\",\"result\":{}}";
    }
}
