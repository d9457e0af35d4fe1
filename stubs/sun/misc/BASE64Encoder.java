// Stand-in for the JDK-internal sun.misc.BASE64Encoder (gone since Java 9): patched into jdk.unsupported by tools/android-prebuild.sh.
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.getMimeEncoder().encodeToString(bytes);
    }
}
